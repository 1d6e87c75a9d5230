package calypso.LogEvents;

import calypso.JMSAConstants;
import calypso.JMSADeviceAUP;
import calypso.JMSASerializableDatasource;
import calypso.JMSAServer;
import calypso.JMSAUser;
import calypso.LogEvents.Events.JMSADTSwitchEvents;
import calypso.LogEvents.Events.JMSADTSwitchUserEvent;
import calypso.LogEvents.Events.JMSASwitchEventsInterface;
import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.NoDataException;
import calypso.Utilities.JMSAUtility;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Builds switch log reports from the entries returned by getLogs for the type IDs in bb: failed
 * switches, and successful switches paired per user or per server.
 */
public class JMSAMTSwitchEvent extends JMSAMTEvent implements LogConstants{

	private byte m_ID;

	private Vector m_events;

	private String m_type;

	private String m_userName; 

	private String m_serverName;


	private Vector vEvents;
	/**
	 * Type IDs passed to getLogs by every report in this class. It stays empty (all zero) unless
	 * init() runs, and the no-argument constructor does not call it.
	 */
	byte bb[] = new byte[11];
	private String m_TimeOn;		
	private String m_TimeOff;


	public JMSAMTSwitchEvent(JMSASerializableDatasource source)
	{
		super(source);
		init();
	}

	public JMSAMTSwitchEvent()
	{

	}

	//this is the constructor when an switch event was done by a proxy on switches occurd at a specific devices
	public JMSAMTSwitchEvent(JMSASerializableDatasource source, String startDate, String endDate)
	{	
		super(source, startDate, endDate);
		init();
	}

	//this is the constructor that takes a date range and a name used both as server name and user name
	public JMSAMTSwitchEvent(JMSASerializableDatasource source, String sDate, String eDate, String serverName)
	{
		super(source, sDate, eDate);

		init();
		m_userName = serverName;
		m_serverName = serverName;
	}


	/**
	 * Despite the parameter name, the value is used as the user and server name filter, not as a
	 * date.
	 */
	public JMSAMTSwitchEvent(JMSASerializableDatasource source, String startDate)
	{	
		super(source);
		init();
		m_userName = startDate;
		m_serverName = startDate;
	}

	//the declarations and intinialization
	private void init()
	{
		bb[0] = (byte)65;
		bb[1] = (byte)66;
		bb[2] = (byte)67;
		bb[3] = (byte)68;
		bb[4] = (byte)69;
		bb[5] = (byte)70;
		bb[6] = (byte)71;
		bb[7] = (byte)72;
		bb[8] = (byte)73;
		bb[9] = (byte)74;
		bb[10] = (byte)75;
	}

/*
	Collects all different failed switches 
*/
	public Vector getSwitchFailed(boolean flag) throws NoDataException
	{
		Vector toReturn = new Vector(0);
		Vector servers = new Vector(0);
		Vector tempList = new Vector(0);
		Vector allLogs = new Vector(0);
		allLogs = this.getLogs(bb);		
		
		if(flag)
		{
			JMSAServer ServerObj = new JMSAServer( this.databaseConn);

			Vector proxies = ServerObj.proxyList();

			Vector ListOfServers = new Vector(0);

			for(int i = 0; i < proxies.size(); i++)
			{
				servers.add( ((Vector)proxies.get(i)).get(0));			
			}
		}
		else
		{
			servers.add( this.m_serverName);
		}

		for(int k = 0; k < servers.size(); k++)
		{
			tempList.removeAllElements();
			m_serverName = (String) servers.get(k);
			
			for(int i = 0; i < allLogs.size(); i++)
			{				
				JMSASwitchEventsInterface event = (JMSASwitchEventsInterface)allLogs.get(i);

				// Calls equals on the server name, so a null entry in the server list throws here.
				if(m_serverName.equals(event.getCIPName()))
				{
					if(event.getResult() > 0)
						tempList.add( event);
				}
			}

			for(int i = 0; i < tempList.size(); i++)
			{
				toReturn.add( (JMSAlogDatasource)tempList.get(i));
			}

		}			

		return toReturn;
	}

	/**
	 * Returns one summary row per switch, built from successful entries (result 0) of each user.
	 * Entries are grouped by CIPEID, and each group is scanned in log order to pair an opening
	 * entry with the next closing one (type 69 or 75). Any exception is swallowed and null is
	 * returned instead of a partial list.
	 */
	public Vector getSwitchByUser(boolean flag) throws NoDataException
	{
		try
		{
			Vector toReturn = new Vector(0);
			Vector servers = new Vector(0);
			Vector allLogs = new Vector(0);
			boolean gotSwitchOnEvent = false;

			allLogs = this.getLogs(bb);		

			if(flag)
			{
				JMSAUser ServerObj = new JMSAUser( this.databaseConn);

				Vector vList = ServerObj.proxyList();
				Vector proxies = new Vector(0);

				for(int i = 0; i < vList.size(); i++)
				{
					servers.add( ((Vector)vList.get(i)).get(0));			
				}

			}
			else
			{
				servers.add( this.m_userName); //m_userName is the user name
			}

			Vector previousObjects = new Vector(0);
			Vector tempSwitchEvents = new Vector(0);

			//a temporary list where all the serialized switch events of type
			//JMSASwitchEventsInterface will be saved
			for(int k = 0; k < servers.size(); k++)
			{
				tempSwitchEvents.removeAllElements();
				// Overwrites the field, so after the call m_userName holds the last user
				// processed.
				m_userName = (String) servers.get(k);

				for(int i = 0; i < allLogs.size(); i++)
				{
					JMSASwitchEventsInterface event = (JMSASwitchEventsInterface)allLogs.get(i);

					if(m_userName.equals(event.getUserName()))
					//only requests having a specific user name
					{	
						if(event.getResult() == 0)
						//only successful switches will be logged to the screen
						//failed switches are calculated in methode getSwitchFailed(boolean)
						{
							tempSwitchEvents.add( event);
						}//end if
					}//end if
				}//end for

				//this is a temp vector containing lists (vectors) of similar CIPEIDList
				//multiple vectors vector
				Vector CIPEIDList = new Vector(0);
				//tempSwitchEvents are of type JMSASwitchEventsInterface
				while( tempSwitchEvents.size() > 0)
				{
					JMSASwitchEventsInterface currentOne = (JMSASwitchEventsInterface)tempSwitchEvents.get(0);
					Vector tempCIPEIDList = new Vector(0);
					tempCIPEIDList.add( currentOne);

					tempSwitchEvents.remove(0); // remove the first element

					String CIPEID = currentOne.getCIPEID();

					for(int i = 0; i < tempSwitchEvents.size(); i++)
					{
						//moves the events with the same CIPEID from
						//tempSwitchEvents to the new list
						currentOne = (JMSASwitchEventsInterface)tempSwitchEvents.get(i);

						if(CIPEID.equals(currentOne.getCIPEID()))
						{//if the CIPEID are same then adds the element to the same
						//list

							tempCIPEIDList.add( currentOne);
							tempSwitchEvents.remove(i);
							// Steps back after removal so the element shifted into index i is not
							// skipped.
							--i;
						}//end if
					}//end for

					//the new list is added to the multiple list vector
					//this is a vectors vector
					CIPEIDList.add( tempCIPEIDList);
				}//end while

				// Flushes an unpaired entry left over from the previous user before starting this
				// one.
				int sizeOfCIPEIDList = previousObjects.size();

				if(sizeOfCIPEIDList > 0)
				{
					toReturn.add( getEvent( previousObjects));
				}

				previousObjects.removeAllElements();

				//this is a multiple list vector or a vector of vectors
				for( int j = 0; j < CIPEIDList.size(); j++)
				{	
					// Flushes an unpaired entry left over from the previous group, so pairs never
					// span two CIPEIDs.
					sizeOfCIPEIDList = previousObjects.size();

					if(sizeOfCIPEIDList > 0)
					{
						toReturn.add( getEvent( previousObjects));
					}

					previousObjects.removeAllElements();

					int totalCount = 0;

					Vector singleList = (Vector) CIPEIDList.get( j);
									
					for(int count = 0; count < singleList.size(); count++)
					{
						JMSASwitchEventsInterface event = (JMSASwitchEventsInterface)singleList.get( count);

						// previousObjects never holds more than two entries here: one opening
						// entry, plus at most one closing entry that completes it.
						if( totalCount == 0)
						{
							if( !(event.getTypeID() == (byte)69 || 
								  event.getTypeID() == (byte)75))
							{
								previousObjects.add( event);
								gotSwitchOnEvent = true;
							}
							else
							{						
								// A closing entry at the start of a group has nothing to pair with
								// and is dropped. Keeping totalCount at 0 after the increment
								// makes the next entry count as the first again.
								totalCount--;				
							}
						}
						else if( gotSwitchOnEvent && 
						      ( event.getTypeID() == (byte)69 || 
							 	event.getTypeID() == (byte)75))
						{

							previousObjects.add( event);
							toReturn.add( getEvent( previousObjects));
							previousObjects.removeAllElements();
							gotSwitchOnEvent = false;
						}
						else
						{

							// A second opening entry, or a closing entry with no pending opening,
							// ends the pending entry as a single-entry row. The current entry then
							// starts a new pending one.
							sizeOfCIPEIDList = previousObjects.size();

							if(sizeOfCIPEIDList > 0)
							{
								toReturn.add( getEvent( previousObjects));
							}

							previousObjects.removeAllElements();
							previousObjects.add( event);
							
							if(event.getTypeID() == (byte)69 || event.getTypeID() == (byte)75)
							{
								
							}
							else
							{
								gotSwitchOnEvent = true;
							}	
							
						}

						totalCount++;
					}
					
				}	

			}

			// Emits the last unpaired entry once every user is processed.
			int sizeOfCIPEIDList = previousObjects.size();
			if(sizeOfCIPEIDList > 0)
			{					
				toReturn.add( getEvent( previousObjects));
			}

		return toReturn;
		}
		catch(Exception ex)
		{
			if( JMSAConstants.getDebugOn())
				System.out.println("Error  "+ex);
		}		
		return null;
	}

	/**
	 * Same pairing as getSwitchByUser, but entries are filtered by server name (getCIPName) and
	 * grouped by user name instead of CIPEID. Exceptions also return null.
	 */
	public Vector getSwitchByServer(boolean flag) throws NoDataException
	{

		try
		{
			int totalCount = 0;

			Vector toReturn = new Vector(0);
			Vector servers = new Vector(0);
			Vector allLogs = new Vector(0);
			boolean gotSwitchOnEvent = false;

			allLogs = this.getLogs(bb);		

			if(flag)
			{
				JMSAServer ServerObj = new JMSAServer( this.databaseConn);

				Vector proxies = ServerObj.proxyList();
				Vector ListOfServers = new Vector(0);

				for(int i = 0; i < proxies.size(); i++)
				{
					servers.add( ((Vector)proxies.get(i)).get(0));			
				}

			}
			else
			{
				servers.add( this.m_serverName);
			}

			Vector previousObjects = new Vector(0);
			Vector tempSwitchEvents = new Vector(0);
			//a temporary list where all the serialized switch events of type
			//JMSASwitchEventsInterface will be saved
			for(int k = 0; k < servers.size(); k++)
			{
				tempSwitchEvents.removeAllElements();
				// Overwrites the field, so after the call m_serverName holds the last server
				// processed.
				m_serverName = (String) servers.get(k);

				for(int i = 0; i < allLogs.size(); i++)
				{
					JMSASwitchEventsInterface event = (JMSASwitchEventsInterface)allLogs.get(i);

					if(m_serverName.equals(event.getCIPName()))
					{	
						if(event.getResult() == 0)
						{
							tempSwitchEvents.add( event);
						}//end if
					}//end if
				}//end for

				//this is a temp vector containing lists (vectors) of events with the same user name
				//multiple vectors vector
				Vector userNameList = new Vector(0);
				//tempSwitchEvents are of type JMSASwitchEventsInterface
				while( tempSwitchEvents.size() > 0)
				{
					JMSASwitchEventsInterface currentOne = (JMSASwitchEventsInterface)tempSwitchEvents.get(0);
					Vector tempUserNameList = new Vector(0);
					tempUserNameList.add( currentOne);

					tempSwitchEvents.remove(0); // remove the first element

					String userName = currentOne.getUserName();

					for(int i = 0; i < tempSwitchEvents.size(); i++)
					{
						//sets information in currentOne from tempSwitchEvents
						//so that it can be added to the same vector
						
						currentOne = (JMSASwitchEventsInterface)tempSwitchEvents.get(i);

						if(userName.equals(currentOne.getUserName()))
						{//if the userName are same then adds the element to the same
						//list

							tempUserNameList.add( currentOne);
							tempSwitchEvents.remove(i);
							// Steps back after removal so the element shifted into index i is not
							// skipped.
							--i;
						}//end if
					}//end for

					//the list this list is added to the multiple list vector
					//this is a vectors vector
					userNameList.add( tempUserNameList);
				}//end while

				int sizeOfUserNameList = previousObjects.size();

				if(sizeOfUserNameList > 0)
				{
					toReturn.add( getEvent( previousObjects));
				}

				previousObjects.removeAllElements();

				//this is a multiple list vector or a vector of vectors
				for( int j = 0; j < userNameList.size(); j++)
				{	
					// Flushes a pending entry from the previous user group so pairs never span two
					// users.
					sizeOfUserNameList = previousObjects.size();

					if(sizeOfUserNameList > 0)
					{
						toReturn.add( getEvent( previousObjects));
					}

					previousObjects.removeAllElements();	

					// Reset for each user group. The counter stays at 0 after a leading closing
					// entry (-1 plus 1), so that entry is skipped.
					totalCount = 0;

					Vector singleList = (Vector) userNameList.get( j);

					for(int count = 0; count < singleList.size(); count++)
					{

						JMSASwitchEventsInterface event = (JMSASwitchEventsInterface)singleList.get( count);

						if( totalCount == 0)
						{
							if(!(event.getTypeID() == (byte)69 || event.getTypeID() == (byte)75))
							{
								previousObjects.add( event);
								gotSwitchOnEvent = true;
							}
							else
							{
								totalCount--;
							}

						}
						else if(gotSwitchOnEvent && (event.getTypeID() == (byte)69 || event.getTypeID() == (byte)75))
						{
							previousObjects.add( event);
							toReturn.add( getEvent( previousObjects));
							previousObjects.removeAllElements();
							gotSwitchOnEvent = false;
						}
						else
						{
							sizeOfUserNameList = previousObjects.size();

							if(sizeOfUserNameList > 0)
							{
								toReturn.add( getEvent( previousObjects));
							}

							previousObjects.removeAllElements();
							previousObjects.add( event);


							if(event.getTypeID() == (byte)69 || event.getTypeID() == (byte)75)
							{
							}
							else
							{
								gotSwitchOnEvent = true;
							}	
						}

						totalCount++;

					}

					
				}	

			}

			// Emits the last unpaired entry once every server is processed.
			int sizeOfUserNameList = previousObjects.size();

			if(sizeOfUserNameList > 0)
			{					
				toReturn.add( getEvent( previousObjects));
			}

		return toReturn;
		}
		catch(Exception ex)
		{
			if( JMSAConstants.getDebugOn())
				System.out.println("Error IN MT switch server "+ex);
		}		
		return null;

	}

	/**
	 * Column headers for the rows built by getEvent.
	 */
	public  Vector getSwitchHeaders()
	{

		JMSADTSwitchUserEvent switchSummary = new JMSADTSwitchUserEvent();

		return switchSummary.getcolHeaders();

	}
	/**
	 * Column headers for the entries returned by getSwitchFailed.
	 */
	public  Vector getSwitchFailedHeaders()
	{

		JMSADTSwitchEvents switchSummary = new JMSADTSwitchEvents();

		return switchSummary.getcolHeaders();

	}

	/**
	 * Turns one pending entry or one opening/closing pair into a summary row and a matching
	 * comma-separated string. A lone opening entry gets m_StringTable[SWITCH_AWAY_NOT_FOUND] in its missing columns,
	 * and a lone closing entry gets m_StringTable[SWITCH_TO_NOT_FOUND]. For two entries, only index 0 and index 1
	 * are read.
	 */
	private JMSAlogDatasource getEvent(Vector inEvents)
	{
		String displayString = "";
		String toHelp = "";

		Vector summary = new Vector( 0);
		JMSAlogDatasource toReturn;

		if(inEvents.size() == 1)
		{					
			JMSASwitchEventsInterface firstEvent = (JMSASwitchEventsInterface) inEvents.get(0);
			
			// A lone entry whose type is not 69 or 75 is an opening with no closing. Its date goes
			// in the first column.
			if(!(firstEvent.getTypeID() == (byte)69 || 
			     firstEvent.getTypeID() == (byte)75)){				 
				 summary.add( firstEvent.getDate());
				 displayString = displayString + firstEvent.getDate()+",";
				 
				 summary.add( LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND]);
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND]+",";
				 
				 summary.add( firstEvent.getUserName());// User Name
				 displayString = displayString + firstEvent.getUserName()+",";
				 
				 String aupName = getAUPName( firstEvent.getAUPEID()); //AUP Name
				 summary.add( aupName);
				 displayString = displayString + aupName+",";
				 
				 summary.add( LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND]);
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND]+",";
				 
				 summary.add(firstEvent.getCIPName());//Server
				 displayString = displayString + firstEvent.getCIPName()+",";
				 
				 summary.add( firstEvent.getCIPEID());//Server ID
				 displayString = displayString + firstEvent.getCIPEID()+",";
				 
				 summary.add( firstEvent.getstrMessage());//Message
				 displayString = displayString + firstEvent.getstrMessage()+",";

				 summary.add( LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND]);			
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_AWAY_NOT_FOUND];
				 
				 JMSAlogDatasource tempEvent = new JMSADTSwitchUserEvent(firstEvent.getstrMessage(), summary, displayString);

				 toReturn = tempEvent;
			}
			else
			{
				 // A lone closing entry has no start, so its date goes in the second column.
				 summary.add( LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]);
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]+",";
		
				 summary.add( firstEvent.getDate());
				 displayString = displayString + firstEvent.getDate()+",";

				 summary.add( firstEvent.getUserName());// User Name
				 displayString = displayString + firstEvent.getUserName()+",";

				 String aupName = getAUPName( firstEvent.getAUPEID()); //AUP Name
				 summary.add( aupName);
				 displayString = displayString + aupName+",";

				 summary.add( LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]);
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]+",";
		
				 summary.add( firstEvent.getCIPName());//Server
				 displayString = displayString + firstEvent.getCIPName()+",";
				 
				 summary.add( firstEvent.getCIPEID());//Server ID
				 displayString = displayString + firstEvent.getCIPEID()+",";

				 summary.add( LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]);
				 displayString = displayString + LogConstants.m_StringTable[SWITCH_TO_NOT_FOUND]+",";
				 
				 summary.add( firstEvent.getstrMessage());//Ending Message
				 displayString = displayString + firstEvent.getstrMessage();

				 JMSAlogDatasource tempEvent = new JMSADTSwitchUserEvent(firstEvent.getstrMessage(), summary, displayString);

				 toReturn = tempEvent;
			}
		}
		else
		{
			JMSASwitchEventsInterface firstEvent = (JMSASwitchEventsInterface)inEvents.get( 0);
			JMSASwitchEventsInterface lastEvent = (JMSASwitchEventsInterface)inEvents.get( 1);
			
			// Empty string when either date cannot be parsed.
			String duration = this.calculateDuration( firstEvent.getDate(), lastEvent.getDate());
			
			summary.add( firstEvent.getDate());
			displayString = displayString + firstEvent.getDate()+",";
			
			summary.add( lastEvent.getDate());
			displayString = displayString + lastEvent.getDate()+",";

			summary.add( firstEvent.getUserName());//User Name
			displayString = displayString + firstEvent.getUserName()+",";

			String aupName = getAUPName( firstEvent.getAUPEID()); //AUP Name
			summary.add( aupName);
			displayString = displayString + aupName+",";
			
			summary.add( duration);
			displayString = displayString + duration+","; //duration from switch on to switch off

			summary.add( firstEvent.getCIPName());//Server Name
			displayString = displayString + firstEvent.getCIPName()+",";
			
			summary.add( firstEvent.getCIPEID());//Server ID
			displayString = displayString + firstEvent.getCIPEID()+",";

			summary.add( firstEvent.getstrMessage());//Starting Message
			displayString = displayString + firstEvent.getstrMessage()+",";

			summary.add( lastEvent.getstrMessage());//Ending Message
			displayString = displayString + lastEvent.getstrMessage();
			
			JMSAlogDatasource tempEvent = new JMSADTSwitchUserEvent(firstEvent.getstrMessage(), summary, displayString);

			toReturn = tempEvent;
		}

		return toReturn;
	}

	//returns the duration in minutes between the two dates, or "" if they cannot be parsed
	private String calculateDuration(String startDate, String endDate)
	{
	
		try
		{				
			DateFormat df = JMSAConstants.DATE_FORMAT;
		
			Date d1 = new Date();
			Date d2 = new Date();
			Date d3 = new Date();
	
			d1 = df.parse(startDate);
			d2 = df.parse(endDate);
	
			long diffms = d2.getTime() - d1.getTime();
			d3 = new Date(diffms);
			// 60000 ms per minute.
			long time = diffms/60000;
			
			String toReturn = (new Long( time)).toString();
			
			return toReturn;
		}
		catch(Exception dp)
		{			
			return "";
		}
	}

	/**
	 * Looks up the device name for the id. Falls back to JMSAUtility.getHex of the id when the
	 * name is empty or the lookup throws.
	 */
	private String getAUPName(String AUPEID)
	{
		try
		{
			JMSADeviceAUP AUPObj = new JMSADeviceAUP( this.databaseConn,
									   AUPEID);

			AUPObj.deserialize( );

			String AUPName = AUPObj.getName();

			if(AUPName.equals(""))
				return JMSAUtility.getHex( AUPEID);
			else
				return AUPName;
		}
		catch(Exception ex)
		{
			//falls back to the hex form of the id
		}
		return JMSAUtility.getHex( AUPEID);
	}
}
