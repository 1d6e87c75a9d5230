package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSAConstants;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

/**
 * This class Represents a Server Object
 *
 */

public class JMSAServerProxy{

	private long m_ID;
        private int m_DefaultServerGroup;
	private String m_Name;
	private int m_DeviceType;
	private String m_Location;
        private JMSASerializableDatasource databaseConn;
	
	//System Access Rights
	static final int SAR_NO_ACCESS = 0;
	static final int SAR_READ_ONLY = 1;
	static final int SAR_FULL_ACCESS = 2;
					
	/**
	 * This constructor create a new getServerproxy   
         * @param ID the Server ID (eid)
	 * throws NoDataException.
	 */
	public JMSAServerProxy( JMSASerializableDatasource theDatabaseConn, String ID ) throws NoDataException{

 	// Any exception, including a non-numeric ID string, is only printed when debug is on. The
 	// object is then left with null fields and m_ID 0, and the constructor does not throw.
 	try
	{
		databaseConn = theDatabaseConn;
		// The ID parses as a decimal long; init then sets the same value again and resets the
		// other fields.
		m_ID= new Long( ID).longValue();
                this.init(m_ID);
	}
        catch ( Exception e)
        {
            if (JMSAConstants.getDebugOn()) System.out.println("Error   :" + e);
        }

	} // JMSAServerProxy()

        public JMSAServerProxy( JMSASerializableDatasource theDatabaseConn) throws NoDataException{

        try
        {
            databaseConn=theDatabaseConn;
            this.init(0L);
        }
        catch ( Exception e)
        {
            if (JMSAConstants.getDebugOn()) System.out.println("Error   :" + e);
        }

        } // JMSAServerProxy()

	/**
	* Returns the name of the Server.
	* @return the name.
	*/
	public String getName(){
		return m_Name;
	}
	/**
	* Returns the location of the Server.
	* @return the location.
	*/
	public String getLocation(){
		return m_Location;
	}
	/**
	* Returns the eid of the Server.
	* @return the eid.
	*/
	public String getEID(){
		return m_ID+"";
	}
	/**
	* Returns the Device type of the Server.
	* @return the Device type.
	*/
	public String getDeviceType(){
		// This is a display label for SERVER_TYPE codes 1-12. Any other code gives an empty
		// string.
		switch (m_DeviceType) {
		    case 1:
		    	return "PS/2 Single Port";
		    case 2:
		    	return "MD8 Single Port";
		    case 3:
		    	return "USB Single Port";
		    case 4:
		    	return "SERIAL Single Port";
		    case 5:
		    	return "PS/2 Dual Port";
		    case 6:
		    	return "MD8 Dual Port";
		    case 7:
		    	return "USB Dual Port";
		    case 8:
		    	return "SERIAL Dual Port";
		    case 9:
		    	return "PS/2 Quad Port";
		    case 10:
		    	return "MD8 Quad Port";
		    case 11:
		    	return "USB Quad Port";
		    case 12:
		    	return "SERIAL Quad Port";
		    default:
		    	break;
	    	 }
		return "";
	}
	
	/**
	* sets the name of the Server.
	* @param name the name.
	*/
	public void setName(String name){
		m_Name = name;
	}

	/**
	* Returns the default server group of the Server.
	* @return the server group id.
	*/
	public int getDefaultServerGroup(){
		return m_DefaultServerGroup;
	}

	/**
	* Deserialization Method which will use the running
	* database connection object to go to the database
	* for the information
	* @return true if ok, otherwise false.
	*/
	public boolean deserialize() throws NoDataException {

			// Any exception, including a missing row or a non-numeric SERVER_TYPE, returns false.
			// Fields set before the failure keep their new values.
			try{
				Vector details = new Vector( 0 );

				details = this.getDetails();
				details = ( Vector )details.get(0);
				m_Name = ( String ) details.get(0);
				m_Location = ( String ) details.get(1);
				// Columns are read by position in the order listed in getDetails: name, location,
				// type.
				m_DeviceType = ( Integer.parseInt(( String ) details.get(2) ) );
                                // This runs last, so a lookup failure here still leaves the name,
                                // location and type already set.
                                m_DefaultServerGroup = this.getDefaultServerGroupID( m_ID );

			}catch ( Exception e ){ return false; }
			return true;                
			
	}

	/**
	*
 	*This method reteived the  server group id of the server
	*/
	private int getDefaultServerGroupID( long cipID) throws NoDataException {
		// The cipID parameter is ignored; the query uses m_ID.
		try{
			 
			String SQL = "SELECT SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP = "+ m_ID;
			Vector resultsList = new Vector(0);

			resultsList.add( "SERVER_GROUP_CIID" );
			Vector serverGroup = databaseConn.QueryData( SQL, resultsList );

			if(serverGroup.size() > 0)
			{
				// It takes the first matching group only. No match gives 0, which is also the
				// default for no group.
				return Integer.parseInt(( String )((Vector)serverGroup.get(0)).get(0));
			}
			else
			{
				return 0;
			}
		}
		catch(DatabaseAccessException e)
		{
			throw new NoDataException( JMSAStringTable.getErrorString(37) );
		}
	}
	
        /**
	* Returns a <code>Vector</code> of SERVER_NAME and CIP_EID of
	* all servers, ordered by CIP_EID
	* @return the vector of data.
	* @exception NoDataException
	*/
	public Vector proxyCIPList() throws NoDataException {

		try {
			Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
			// This is the same query as proxyList but sorted by CIP_EID, and it fails with a
			// different error string.
			String SQL =  "SELECT SERVER_NAME, CIP_EID FROM SERVERS ORDER BY CIP_EID"; 
			resultsList.add("SERVER_NAME");
			resultsList.add("CIP_EID");

			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(82));
		}
	}

	/**
	* Returns a <code>Vector</code> of SERVER_NAME and CIP_EID of
	* all servers
	* @return the vector of data.
	* @exception NoDataException  
	*/
	public Vector proxyList() throws NoDataException {

		try {
			Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
			String SQL = "SELECT SERVER_NAME, CIP_EID FROM SERVERS";

			resultsList.add("SERVER_NAME");
			resultsList.add("CIP_EID");

			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(83));
		} 
	}

    /**
	* Returns the details of the Server
	* @return a list of <code>Vector</code>.
	* @exception NoDataException 
	*/
	public Vector getDetails() throws NoDataException 
	{
		try {
			Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
			String SQL = "SELECT SERVER_NAME,LOCATION,SERVER_TYPE" +
				" FROM SERVERS" +
				" WHERE CIP_EID = " + m_ID;

			resultsList.add("SERVER_NAME");
			resultsList.add("LOCATION");
                        resultsList.add("SERVER_TYPE");

			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(35));
		} 
	}
	
  /**
	* This method initialize the Server class
	* @exception NoDataException. 
	*/
	private void init( long ID ) throws NoDataException {
		m_Name = "";
		m_ID = ID;
		m_DeviceType = 0;
		m_Location = "";
	}
       
}
