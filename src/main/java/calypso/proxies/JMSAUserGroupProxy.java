package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

/**
 * The <code>JMSAUserGroupProxy</code> class implements a data access object for
 * a UserGroup.
 *
 */
public class JMSAUserGroupProxy {

	private int m_ID;
	private Vector m_AssociatedUsers;
	private String m_Name;

	JMSASerializableDatasource databaseConn;

	/**
	 * Constructor
	 *
	 * @param theDatabaseConn the <code>JMSASerializableDatasource</code> to use.
	 * @param ID the ID of the UserGroup.
	 *
	 * @exception NoDataException if an error occurs.
	 */
	public JMSAUserGroupProxy( JMSASerializableDatasource theDatabaseConn,
							   int ID )
							throws NoDataException{

		this.databaseConn = theDatabaseConn;

		try {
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
	public JMSAUserGroupProxy( JMSASerializableDatasource theDatabaseConn ) throws NoDataException{

		this.databaseConn = theDatabaseConn;
		try {
			this.init(0);
		} catch( Exception e ) {
			throw new NoDataException( JMSAStringTable.getErrorString(45) );
		}
	}//JMSAUserGroupProxy()

	/**
	 * Returns the name of the user group.
	 *
	 * @return the name.
	 */
	public String getName(){
		return m_Name;
	}

	/**
	 * Returns the associated users of the user group.
	 *
	 * @return the associated Users.
	 */
	public Vector getAssociatedUsers(){
		return m_AssociatedUsers;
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
		// Only ArrayIndexOutOfBoundsException, from an empty result, is turned into false.
		// Database errors propagate as NoDataException.
		try {
			Vector details = new Vector(0);
			details = this.getDetails();
			m_Name = (String)((Vector)details.get(0)).get(0);
			m_AssociatedUsers = this.AssociatedUsers();
		} catch( ArrayIndexOutOfBoundsException e ) {
			return false;
		}
		return true;
	}//deserialize()

	/**
	 * Returns a list of proxy (skeleton) user groups.
	 *
	 * @return a list of the names and CIIDs of the proxy user groups.
	 * @exception NoDataException if an exception occurs.
	 */
	public Vector proxyList() throws NoDataException {
		try {
			Vector resultsList = new Vector(0);
			String SQL = "SELECT USER_GROUP_NAME, USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP IS NULL";

			resultsList.add( "USER_GROUP_NAME" );
			resultsList.add( "USER_GROUP_CIID" );

			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData( SQL, resultsList );
		} catch( DatabaseAccessException e ) {
			// Unlike the other methods, this message has the underlying exception text added to
			// it.
			throw new NoDataException(JMSAStringTable.getErrorString(62) + e.toString());
		}
	} // proxyList()

	/**
	 * Returns the associated users of the user group.
	 *
	 * @return a list of the names and CIIDs of the associated user groups.
	 * @exception NoDataException if an exception occurs.
	 */

	private Vector AssociatedUsers() throws NoDataException {

		try {
			databaseConn.setAutoCommit(true);

			Vector resultsList = new Vector(0);
			// Member users are reached through virtual groups whose VIRTUAL_GROUP equals the
			// member's USER_CIID, one per user.
			String SQL = "SELECT USER_GROUPS.USER_GROUP_NAME, "
				+ "USER_GROUPS.VIRTUAL_GROUP "
				+ "FROM USER_GROUPS, USER_GROUP_MEMBERS AS UM"
				+ " WHERE "
				+ " USER_GROUPS.VIRTUAL_GROUP = UM.USER_CIID AND "
				+ "VIRTUAL_GROUP IS NOT NULL AND UM.USER_GROUP_CIID = "
				+ m_ID;

			resultsList.add("USER_GROUP_NAME");
			resultsList.add("VIRTUAL_GROUP");

			Vector returnVector = databaseConn.QueryData(SQL, resultsList);
			return returnVector;
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(28));
		}
	}

	/**
	 * Returns the details of the user group.
	 *
	 * @return a list of details.
	 * @exception NoDataException if an exception occurs.
	 */
	private Vector getDetails() throws NoDataException {
		try {
			Vector resultsList = new Vector(0);
			String SQL = "SELECT USER_GROUP_NAME FROM USER_GROUPS"
				+ " WHERE USER_GROUP_CIID = "
				+ m_ID ;
			resultsList.add( "USER_GROUP_NAME" );
			
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(SQL, resultsList);
		} catch (DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getErrorString(78));
		}
	} // getDetails()

	/**
	 * Initializes the UserGroupProxy class.
	 *
	 * @param ID the ID of the UserGroup.
	 *
	 * @exception NoDataException if an exception occurs.
	 */
	private void init( int ID ) throws NoDataException {
		m_Name = "";
		// It starts as an empty Vector so getAssociatedUsers never returns null before
		// deserialize.
		m_AssociatedUsers = new Vector(0);
		m_ID = ID;
	}
} // UserGroupProxy
