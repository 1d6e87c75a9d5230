package calypso.LogEvents;

import calypso.JMSAConstants;
import calypso.JMSASerializableDatasource;
import calypso.JMSAUser;
import calypso.LogEvents.Events.JMSADTLoginUserEvent;
import calypso.LogEvents.Events.JMSADTloginEvents;
import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.Events.JMSAloginEventsInterface;
import calypso.NoDataException;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

public class JMSAMTLoginEvent extends JMSAMTEvent implements LogConstants
{
    private byte m_ID;
	//list selected login events
    private Vector m_events;

    private String m_type;

	//get all user logs in activity
	private boolean m_allUsers;

    //user name of users given to the log
    private String m_userName;

	private Vector vEvents;

	//the users whose login activity is listed
	private Vector vAllUsers;

	/**
	 * contruct a JMSAMTLoginEvent class
	 * @param DatabaseConnection calypso.JMSASerializableDatasource
	 * @param bAllUsers boolean
	 */
    public JMSAMTLoginEvent(JMSASerializableDatasource DatabaseConnection,boolean bAllUsers)throws NoDataException
    {
        super(DatabaseConnection);
        this.m_allUsers = bAllUsers;
        this.vAllUsers=new Vector(0);
        JMSAUser user = new JMSAUser(this.databaseConn);
        this.vAllUsers=user.proxyList();
    }

    /**
	 * contruct a JMSAMTLoginEvent class
     * @param DatabaseConnection calypso.JMSASerializableDatasource
     * @param bAllUsers boolean
     * @param startDate String
     * @param endDate String
     */
    public JMSAMTLoginEvent(JMSASerializableDatasource DatabaseConnection,boolean bAllUsers, String startDate, String endDate)throws NoDataException
    {
		super(DatabaseConnection, startDate, endDate);
        this.m_allUsers = bAllUsers;
        this.vAllUsers=new Vector(0);
        JMSAUser user = new JMSAUser(this.databaseConn);
        this.vAllUsers=user.proxyList();
    }
	/**
	 * contruct a JMSAMTLoginEvent class
	 */
    public JMSAMTLoginEvent()
    {
        super();
    }
	/**
	 * contruct a JMSAMTLoginEvent class
	 * @param DatabaseConnection calypso.JMSASerializableDatasource
	 * @param type java.lang.String the user name
	 */
    public JMSAMTLoginEvent(JMSASerializableDatasource DatabaseConnection, String type)
    {
        super(DatabaseConnection);
        this.m_allUsers=false;
        this.m_userName=type;
        this.vAllUsers= new Vector(0);
        this.vAllUsers.add(type);
    }
	/**
	 * contruct a JMSAMTLoginEvent class
	 * @param DatabaseConnection calypso.JMSASerializableDatasource
	 * @param type java.lang.String the user name
     * @param startDate String
     * @param endDate String
     */
    public JMSAMTLoginEvent(JMSASerializableDatasource DatabaseConnection, String type, String startDate, String endDate)
    {
		super(DatabaseConnection, startDate, endDate);
        this.m_allUsers=false;
        this.m_userName=type;
        this.vAllUsers= new Vector(0);
        this.vAllUsers.add(type);
    }
	/**
	 * get the type ID of the first event
	 * @return byte
	 */
    public byte getTypeID()
    {

        byte val[]=new byte[1];
        try
        {
            //convert the first char to byte of a string to access it number value.
            val=((String)this.m_events.get(0)).getBytes("UnicodeBigUnmarked");
            return val[0];
        }
        catch(UnsupportedEncodingException e)
        {
            if(JMSAConstants.getDebugOn())
            {
                System.out.println("Error:  "+e);
            }
            return val[0];
        }
    }

	/**
	 * return a list of failed logins
	 * @return java.util.Vector
	 */
    public Vector getLoginsFailed()
    {
        Vector m_ALLEvents = new Vector(0);
        Vector vTempUserList = new Vector(0);
        Vector vTempEvents=new Vector(0);
        Vector v1 = new Vector(0);
        // Events of type 7 and 8 are reported as failed logins.
        byte loginTypes[]=new byte[2];
        loginTypes[0] = 7;
        loginTypes[1] = 8;

        //get the failed login events log list
        m_ALLEvents = getLogs(loginTypes);
        //user name of the user to check failed logins for
        if(this.m_allUsers)
        {
            v1=new Vector(0);
            for(int a=0; a<this.vAllUsers.size(); a++)
            {
                // With all users, each element of vAllUsers is a Vector whose first item is the
                // user name; otherwise vAllUsers holds the name string itself.
                vTempUserList.add(((Vector)this.vAllUsers.get(a)).get(0));
            }
        }
        else
        {
            vTempUserList.add(this.vAllUsers.get(0));
        }

      //for each user find the failed logins
        for(int z=0; z<vTempUserList.size();z++)
        {
            // Reused for every user, so it must be cleared before each pass.
            vTempEvents.removeAllElements();
            this.m_userName=(String)vTempUserList.get(z);

            for (int a=0; a< m_ALLEvents.size(); a++)
            {
                JMSAloginEventsInterface log = (JMSAloginEventsInterface)m_ALLEvents.get(a);
                if (this.m_userName.equals(log.getUserName()))
                {
                    vTempEvents.add(log);
                }
            }

            for(int b=0; b<vTempEvents.size(); b++)
            {
                // Each event is cast to JMSAlogDatasource, so every failed login event must also
                // implement that type or a ClassCastException is thrown.
                v1.add((JMSAlogDatasource)vTempEvents.get(b));
            }
       }
        return v1;
    }

	/**
	 * return a list of admin and AUP logins
	 * @return java.util.Vector
	 */
    public Vector getAdminAUPLogins()
    {
        byte loginTypes[]=new byte[3];
        loginTypes[0] = 6;
        loginTypes[1] = 2;
        loginTypes[2] = 3;

        return getLogins(loginTypes);
    }
	/**
	 * return all user logins for a given user
	 * @return java.util.Vector
	 */
    public Vector getUserLogins()
    {
        byte loginTypes[]=new byte[3];
        loginTypes[0] = 1;
        loginTypes[1] = 4;
        loginTypes[2] = 5;

        return getLogins(loginTypes);
    }
	/**
	 * return a list of MSA logins
	 * @return java.util.Vector
	 */
    public Vector getMSALogins()
    {
        byte loginTypes[]=new byte[2];
        loginTypes[0] = 80;
        loginTypes[1] = 81;

        return getLogins(loginTypes);
    }
	/**
	 * return a list of failed MSA logins
	 * @return java.util.Vector
	 */
    public Vector getMSAFailedLogins()
    {
        byte loginTypes[]=new byte[1];
        loginTypes[0] = 82;
        // Unlike the other lists, failed MSA logins are returned as raw log events without session
        // grouping or per-user filtering.
        return getLogs(loginTypes);
    }

	/**
	 * get the header for the JMSADTLoginUserEvent class
	 * @return Vector
	 */
    public Vector getLoginsHeaders()
    {
        JMSADTLoginUserEvent temp = new JMSADTLoginUserEvent();
        return temp.getcolHeaders();
    }

	/**
	 * get the header for the JMSADTloginEvents class
	 * @return Vector
	 */
    public Vector getLoginsFailedHeaders()
    {
        JMSADTloginEvents temp = new JMSADTloginEvents();
        return temp.getcolHeaders();
    }
    /**
     * build a list of user login events
     * order them so that logins followed by switches followed by logout
     * if all users are to compared then all users comparisons are to be made
     * for all users if none then the current user is retrieved
	 *
     */
    public Vector getLogins(byte[] m_LoginIDs)
    {
        try
        {
            boolean bLogin=false;
            Vector v1 = new Vector(0);
            Vector m_ALLEvents = new Vector(0);
            Vector vTempUserList = new Vector(0);

            //get the list of events depending on the ones specified
            m_ALLEvents=getLogs(m_LoginIDs);

	          //no events retrieved then return empty vector
 		if(m_ALLEvents.size()==0)
		{
			// With no events the result is an empty vector; any exception instead gives null.
			return v1;
		}
            //retrieval all user login/logouts
            if(this.m_allUsers)
            {
                for(int a=0; a<this.vAllUsers.size(); a++)
                {
                    vTempUserList.add(((Vector)this.vAllUsers.get(a)).get(0));
                }
            }
            //get only this users activity
            else
            {
                vTempUserList.add(this.vAllUsers.get(0));
            }

            //the events of the current login session
            Vector vGroupUserData = new Vector(0);
            Vector vTempEvents=new Vector(0);
            JMSADTLoginUserEvent event;

            for(int a=0; a<vTempUserList.size(); a++)
            {
                vTempEvents.removeAllElements();
                this.m_userName=(String)vTempUserList.get(a);
                //extract all of the logins for this user
                for (int x=0; x< m_ALLEvents.size(); x++)
                {
                    JMSAloginEventsInterface log = (JMSAloginEventsInterface)m_ALLEvents.get(x);
                    if (this.m_userName.equals(log.getUserName()))
                    {
                        vTempEvents.add(log);
                    }
                }

                Vector EventGroups = new Vector(0);
                //get the list of events for each log
                while(vTempEvents.size()>0)
                {
                    //extract the first log entry
                    JMSAloginEventsInterface log = (JMSAloginEventsInterface )vTempEvents.get(0);
                    Vector tempVec = new Vector(0);
             	    tempVec.add(log);
                    //remove the first log entry from the vector
                    vTempEvents.remove(0);
                    String id = log.getAUPEID();
                    //get the id for the log entry&search for all logs with same id
                    for(int x=0; x<vTempEvents.size(); x++)
                    {
                        JMSAloginEventsInterface temp=(JMSAloginEventsInterface)vTempEvents.get(x);
                        //seperate x events of the selected id
                        if(id.equals(temp.getAUPEID()))
                        {
                            tempVec.add(temp);
                            //remember to remove this log from the vector
                            vTempEvents.remove(x);
                            // Step back after removal so the element that moved into this index is
                            // still compared.
                            x--;
                        }
                    }
                    //add the vector to the vector of groups associated with the user
                    EventGroups.add(tempVec);
                }

                //add the session left over from the previous user
                if(vGroupUserData.size() > 0)
                {
                    // Flushes a session left open by the previous user so it is not merged with
                    // this user's events.
                    v1.add(getEvent(vGroupUserData));
                }
                vGroupUserData.removeAllElements();
                //sort through each group associated with the user to look for a login,switch,logout events
                for	(int x=0; x<EventGroups.size(); x++)
                {
                    // y stays 0 until the first login type, 1, 2, 3 or 80, is met in the group;
                    // earlier events in the group are dropped.
                    int y=0;

                    //add the session left over from the previous group
                    if(vGroupUserData.size() > 0)
                    {
                        v1.add(getEvent(vGroupUserData));
                    }
                    //clear the vector before reuse
                    vGroupUserData.removeAllElements();
                    //get the group form the collection of groups
                    Vector tempgrouplog=(Vector)EventGroups.get(x);
                    //loop through the vector to sort out the events
                    //get the list of log entries for selected id
                    for(int z=0; z<tempgrouplog.size(); z++)
                    {
                    	    JMSAloginEventsInterface tempLog = (JMSAloginEventsInterface)tempgrouplog.get(z);
                        //is this the first log entry that is a login event
                        if(y==0)
                        {
                            if (tempLog.getTypeID() ==3||tempLog.getTypeID() ==1||tempLog.getTypeID() ==2
                              ||tempLog.getTypeID() ==80)
                            {
                                //add this log
                                vGroupUserData.add(tempLog);
                                //activate the start of the group
                                bLogin=true;
                                y++;
                            }
                            else
                            {
                                //entries before the first login are skipped
                            }
                        }
                        //ok not the first log entry
                        else
                        {
                            //Ok lets save this sign in session
                            //if there is already a login in the vector
                            if(bLogin==true && (tempLog.getTypeID() ==4||tempLog.getTypeID() ==5||tempLog.getTypeID()
                                ==6||tempLog.getTypeID()==81))
                            {
                                //don't lose the record of instance login out event
                                vGroupUserData.add(tempLog);

                                //add the session to the results
                                v1.add(getEvent(vGroupUserData));

                                //empty the vector
                                vGroupUserData.removeAllElements();

                                //dectivate the activity
                                bLogin=false;
                                y++;
                            }
                            //is this a login and switch
                            else if(tempLog.getTypeID() == 3|| tempLog.getTypeID() == 1||
								tempLog.getTypeID() == 2||tempLog.getTypeID()==80)
                            {
                                //add the previous session to the results seperately
                                if(vGroupUserData.size() > 0 )
                                {
                                    v1.add(getEvent(vGroupUserData));
                                    vGroupUserData.removeAllElements();
                                }
                                else
                                {
                                     vGroupUserData.removeAllElements();
                                }
                                //save this login details to the vector
                                vGroupUserData.add(tempLog);
                                //activate the sign on process
                                bLogin=true;
                             }
                             else
                             {
                                // Any other event, including a logout with no open login, closes
                                // what is pending and starts a new session holding just this
                                // event.
                                if(vGroupUserData.size() > 0 )
                                {
                                   //add the previous session to the results seperately
                                   event = getEvent(vGroupUserData);
                                   v1.add(event);
                                }
                                //lets remove all events associated with this instance of login activity
                                vGroupUserData.removeAllElements();
                                //start a new instance of login activity with this event
                                vGroupUserData.add(tempLog);
                            }
                         }
                    }
                }
             }
            // The last open session of the last group is added here, since the loops only flush on
            // the next group or user.
            if(vGroupUserData.size() > 0)
            {
            	//add the last of the events to the results
                v1.add(getEvent(vGroupUserData));
            }
            return v1;
       }
       catch(Exception e)
       {
            if(JMSAConstants.getDebugOn())
	    {
		System.out.println("Error  "+e);
	    }
            return null;
       }
}
	/**
	 * set up the login on /off/switch information of a session
	 * @param vTempEvents java.util.vector
	 */
private JMSADTLoginUserEvent getEvent(Vector vTempEvents)
{
    StringBuffer sb= new StringBuffer("");
    //the column values of the session
    Vector v=new Vector(0);
    JMSADTLoginUserEvent temp;
    String date2;

    // One event becomes a seven-column row with table entry 101 in the columns that need a second
    // event; a logout alone instead shows entry 100 in place of the login date.
    if(vTempEvents.size()==1)
    {
        //assign the vector's (log entry class)
        JMSAloginEventsInterface event =(JMSAloginEventsInterface)vTempEvents.get(0);

        //a single event that is not a logout
        if (event.getTypeID() !=4 && event.getTypeID() !=5 && event.getTypeID() !=6 && event.getTypeID() !=81)
        {
            date2=event.getDate();
            v.add(date2);
            sb.append(date2+",");

            date2=LogConstants.m_StringTable[LOGOUT_NOT_FOUND];
            v.add(date2);
            sb.append(date2+",");

            date2=event.getUserName();
            v.add(date2);
            sb.append(date2+",");

            date2=event.getAUPName();
            v.add(date2);
            sb.append(date2+",");

            date2=LogConstants.m_StringTable[LOGOUT_NOT_FOUND];
            v.add(date2);
            sb.append(date2+",");

            date2=event.getstrMessage();
            v.add(date2);
            sb.append(date2+",");

            date2=LogConstants.m_StringTable[LOGOUT_NOT_FOUND];
            v.add(date2);
            sb.append(date2);
          }
          else
          {
               //a logout without its login
               date2=LogConstants.m_StringTable[LOGIN_NOT_FOUND];
               v.add(date2);
               sb.append(date2+",");

               date2=event.getDate();
               v.add(date2);
               sb.append(date2+",");

               date2=event.getUserName();
               v.add(date2);
               sb.append(date2+",");

               date2=event.getAUPName();
               v.add(date2);
               sb.append(date2+",");

               date2=LogConstants.m_StringTable[LOGIN_NOT_FOUND];
               v.add(date2);
               sb.append(date2+",");

               date2=LogConstants.m_StringTable[LOGIN_NOT_FOUND];
               v.add(date2);
               sb.append(date2+",");

               date2=event.getstrMessage();
               v.add(date2);
               sb.append(date2);
          }
          temp=new JMSADTLoginUserEvent(event.getstrMessage(),v,sb.toString());
    }
    else
    {
        JMSAloginEventsInterface temp1;
        JMSAloginEventsInterface temp2;

        //the first two stored log entries
        temp1=(JMSAloginEventsInterface)vTempEvents.get(0);
        // Only the first two events are used for a session; the row shows login and logout dates,
        // user, AUP name, duration in minutes and both messages.
        temp2=(JMSAloginEventsInterface)vTempEvents.get(1);

		//lets calculate the time spent on the network
        String time = calculateDuration(temp1.getDate(),temp2.getDate());

        date2=temp1.getDate();
        v.add(date2);
        sb.append(date2+",");

        date2=temp2.getDate();
        v.add(date2);
        sb.append(date2+",");

        date2=temp1.getUserName();
        v.add(date2);
        sb.append(date2+",");

        date2=temp1.getAUPName();
        v.add(date2);
        sb.append(date2+",");

        date2=time;
        v.add(date2);
        sb.append(date2+",");

        date2=temp1.getstrMessage();
        v.add(date2);
        sb.append(date2+",");

        date2=temp2.getstrMessage();
        v.add(date2);
        sb.append(date2);

        temp=new JMSADTLoginUserEvent(temp1.getstrMessage(),v,sb.toString());
	}
    return temp;
}
	/**
	 * returns the duration in minutes of a selected group of events
	 * @param startTime java.lang.String
	 * @param endTime java.lang.String
	 * @return java.lang.String
	 */
	private String calculateDuration(String startTime, String endTime)
	{
        //time 'store' for both log entry times
        java.util.Date time1;
        java.util.Date time2;

        //the variable to hold the calculation between the two date
		long lTime;

		//the two log entry times in milliseconds
		long d1,d2;

		//holders for date conversions from milliseconds and minutes
		java.util.Date dTime;
		Long lSeconds;
                long lMinutes;

		//valid time
		String time="";
		try
		{
		      DateFormat myformat = null;
		      myformat = JMSAConstants.DATE_FORMAT;
                  //convert the dates to the same format
                  time1=myformat.parse(startTime);
                  time2=myformat.parse(endTime);

			//calculate how many minutes between dates
            d1=time1.getTime();
            d2=time2.getTime();
			lTime=d2-d1;

			dTime=new Date(lTime);
			// Whole minutes, truncated toward zero; e.g. 150000 ms gives "2", and a logout dated
			// before its login gives a negative value.
			lMinutes=(lTime/60000);
			lSeconds=lMinutes;

			time=lSeconds.toString();
		}
		catch(Exception e)
		{
		}
		// An empty string is returned when either date fails to parse.
		return time;
	}

}
