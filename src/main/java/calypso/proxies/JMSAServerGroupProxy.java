package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

/**
 * The <code>JMSAServerGroupProxy</code> class implements a data access object for
 * a ServerGroup.
 *
 */
public class JMSAServerGroupProxy {

	private int m_ID;
	private String m_Name;
	private String m_Description;
	/**
	 * Holds rows of name and VIRTUAL_GROUP, loaded by deserialize.
	 */
	private Vector m_AssociatedServers;
	    
	JMSASerializableDatasource databaseConn;

	/**
	 * Constructor
	 *
	 * @param theDatabaseConn the <code>JMSASerializableDatasource</code> to use.
	 * @param ID the ID (<code>int</code>) of the ServerGroup.
	 *
	 * @exception NoDataException if an error occurs.
	 */
	public JMSAServerGroupProxy( JMSASerializableDatasource theDatabaseConn,
								int ID )
								throws NoDataException {

		this.databaseConn = theDatabaseConn;

		try {
			// Any failure in init becomes a NoDataException with the same message in both
			// constructors.
			this.init(ID);
		} catch( Exception e ) {
			throw new NoDataException( JMSAStringTable.getErrorString(45) );
		}
	}

	/**
	 * Constructor for default instantiation.
	 *
	 * @param theDatabaseConn the <code>JMSASerializableDatasource</code> to use.
	 *
	 * @exception NoDataException if an error occurs.
	 */
	public JMSAServerGroupProxy( JMSASerializableDatasource theDatabaseConn ) throws NoDataException{

		this.databaseConn=theDatabaseConn;
		try {
			// ID 0 leaves the proxy usable only for proxyList. deserialize would look up CIID 0.
			this.init(0);
		} catch( Exception e ) {
			throw new NoDataException( JMSAStringTable.getErrorString(45) );			
		}
	}// JMSAServerGroupProxy()

	/**
	 * Returns the name of the ServerGroup.
	 *
	 * @return the name.
	 */
	public String getName(){
		return m_Name;
	}

	/**
	 * Returns the Associated Servers of the ServerGroup.
	 *
	 * @return the Associated Servers.
	 */
	public Vector getAssociatedServers(){
		return m_AssociatedServers;
	}

   
	/**
	 * Deserialization Method which will use the running
	 * database connection object to go to the database
	 * for the information
	 *
	 * @return <code>true</code> if ok, otherwise <code>false</code>.
	 * @exception NoDataException if an exception occurs.
	 */
    public boolean deserialize() throws NoDataException {

		// Name and servers stay at the init defaults until this runs. Vector.get on an empty
		// result throws ArrayIndexOutOfBoundsException, so a missing group returns false. Database
		// errors still propagate as NoDataException.
		try {
			Vector theDetails = new Vector(0);
			theDetails = this.getDetails();
			m_Name = (String)((Vector)theDetails.get(0)).get(0);
			//get the Associated Servers of this ServerGroup
			m_AssociatedServers = this.AssociatedServers();

        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
        return true;
    } //deserialize()

	/**
	 * Returns a list of 'Proxy' (Skeleton) server groups - really a
	 * list of names.
	 *
	 * @return a list of name and CIIDs of the proxies.
	 * @exception NoDataException if an exection occurs.
	 */
	public Vector proxyList() throws NoDataException {

		try {
			Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
			// A NULL VIRTUAL_GROUP marks a real group; rows with it set stand for single servers.
			String SQL = "SELECT SERVER_GROUP_NAME, SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS NULL";

			resultsList.add("SERVER_GROUP_NAME");
			resultsList.add("SERVER_GROUP_CIID");

			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(71));
		}
	} // proxyList()

     /**
     * Returns the details of the ServerGroup.
     *
     * @return a list of details.
     * @exception NoDataException if an exection occurs.
     */
    public Vector getDetails() throws NoDataException {
        try {
            Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
            // m_ID is an int concatenated into the SQL, so only numeric text can reach the query.
            String SQL = "SELECT SERVER_GROUP_NAME FROM SERVER_GROUPS" +
                " WHERE SERVER_GROUP_CIID = " + m_ID;

            resultsList.add("SERVER_GROUP_NAME");
            
            Vector returnVector = databaseConn.QueryData(SQL, resultsList);
            return returnVector;
        } catch (DatabaseAccessException e) {
           
            throw new NoDataException(
                JMSAStringTable.getErrorString(74));
        }
    }// getDetails()


	/**
	 * Retrieves all the associated servers to this server group
	 * 
	 * @return a list of name & CIIDs.
	 * @exception NoDataException if an exection occurs.
	 */
	private Vector AssociatedServers() throws NoDataException {
		try {
			Vector resultsList = new Vector();
			databaseConn.setAutoCommit(true);
			// Members are found through the virtual group rows whose VIRTUAL_GROUP equals a
			// member's CIP_EID. So each server is represented by its own one-server group.
			String SQL = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, " +
							"SERVER_GROUPS.VIRTUAL_GROUP " +
						"FROM SERVER_GROUPS, SERVER_GROUP_MEMBERS AS UM" +
						" WHERE " +
						" SERVER_GROUPS.VIRTUAL_GROUP = UM.CIP_EID AND " +
						"VIRTUAL_GROUP IS NOT NULL AND UM.SERVER_GROUP_CIID = " + m_ID;

			resultsList.add("SERVER_GROUP_NAME");
			resultsList.add("VIRTUAL_GROUP");
			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(24));
		}
	}

	/**
	 * Initializes the ServerGroupProxy class.
	 *
	 * @param ID the ID of the ServerGroup
	 *
	 * @exception NoDataException if an exception occurs.
	 */
	private void init( int ID ) throws NoDataException {

		// The defaults make the getters return empty values, not null, before deserialize runs.
		m_Name = "";

		m_AssociatedServers = new Vector(0);

		m_ID = ID;
	}
  }//JMSAServerGroupProxy
