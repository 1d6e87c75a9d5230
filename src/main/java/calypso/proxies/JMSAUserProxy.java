package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

/******************************************************************************
 *	Class:		JMSAUserProxy
 *
 *	Notes:	Maintains information about logged in users.
 *
 *	Access:	public
 *
 ******************************************************************************/
public class JMSAUserProxy {
	private int 						m_ID;
	private String 					m_Name;
	private Vector					mLoggedUsers;
	JMSASerializableDatasource	databaseConn;

	/**************************************************************************
	 *	Constructor:	JMSAUserProxy
	 *
	 *	Parameters:		dbConn - the datasource to query
	 *
	 *	Notes:		Constructor.
	 *
	 *	Access:		public
	 *
	 **************************************************************************/
	public JMSAUserProxy(JMSASerializableDatasource dbConn) throws NoDataException
	{
		databaseConn = dbConn;
		mLoggedUsers = new Vector(0);
		try {
				// Initialise with the default user ID
			this.init(0);
		} catch(Exception e) {
			// Any failure during init, checked or unchecked, is reported as error string 45, and
			// the original cause is not kept.
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}



	/************************************************************************
	 *	Method:	JMSAUserProxy				(JMSASerializableDatasource, int)
	 *
	 *	Notes:	Constructor which takes the user ID as parameter to
	 *			get hold of the User information
	 *
	 *	Access:	public
	 *
	 ************************************************************************/
	public JMSAUserProxy(JMSASerializableDatasource dbConn, int UserID) throws NoDataException
	{
		// This constructor leaves mLoggedUsers unassigned; it only gets a value when deserialize
		// succeeds.
		databaseConn = dbConn;
		try {
				// Initialise with the supplied user ID
			this.init(UserID);
		} catch(Exception e) {
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}

	/*
     * Gets the name of the user.
     * 
     * Preconditions: None.
     * 
     * Postconditions: None.
     * 
     * Results:
     *     The name of the user has been returned.
     * 
     */
	public String getName() { return m_Name; }


/**************************************************************************
 *	Method:		deserialize
 *
 *	Parameters:	None
 *
 *	Notes:		This method populates all current information into the
 *				current entity class object by assigning the values
 *				read from the database to the relevant data members of the
 *				class.
 *
 *	Access:		public
 *
 **************************************************************************/

	public boolean deserialize() throws NoDataException
	{
		// The name is read before the logged-in list, so when no row exists, m_Name and
		// mLoggedUsers keep their previous values.
		try {
				// Collection Object to store information in from the database
			Vector	UserDetails = new Vector(0);

				// Fetch information from the database
			UserDetails = this.getDetails();

			Vector resultsRow = null;

				// get the row of data from the vector
			resultsRow	= (Vector)UserDetails.get(0);

				// get the specific column from the details row
			m_Name = (String)resultsRow.get(0);
			
				// set all logged in users
			mLoggedUsers = loggedInUsers();

				// succeeded
			return true;

		} catch(ArrayIndexOutOfBoundsException e) {
			// Only a missing row or column lands here; a NoDataException from getDetails or
			// loggedInUsers propagates to the caller.
			return false;
		} // end trycatch to deserialise collection
	}

/**************************************************************************
*	Method:		proxyList
*
*	Parameters:	None
*
*	Notes:		This method reads data from the database and returns
*				a vector containing a list of user name and user ID pairs.
*
*	Access:		public
*
**************************************************************************/
public Vector proxyList() throws NoDataException
{
	try {
		Vector TraderInfo = new Vector(0);
		String strSQL = new String("SELECT USER_NAME, USER_CIID FROM USERS");
		// The column names passed to QueryData say which result columns are collected into each
		// row.
		TraderInfo.add("USER_NAME");
		TraderInfo.add("USER_CIID");
		// Auto-commit is switched on before every query, so each read runs on the shared
		// connection in its own transaction.
		databaseConn.setAutoCommit(true);
		return databaseConn.QueryData(strSQL, TraderInfo);
	} catch(DatabaseAccessException e){
		throw new NoDataException(JMSAStringTable.getErrorString(49));
	}
}


/**************************************************************************
*	Method:		getLoggedInUsers
*
*	Parameters:	None
*
*	Notes:		This method reads data from the database and returns
*				a vector containing a list of all logged in users.
*
*	Access:		public
*
**************************************************************************/
	public Vector getLoggedInUsers() throws NoDataException
	{
		Vector details;

		try {

			// Catching Exception means database errors and runtime errors both surface as error
			// string 49.
			details = this.loggedInUsers();

		} catch(Exception e){

			throw new NoDataException(JMSAStringTable.getErrorString(49));

		}

		return details;
	}



/**************************************************************************
 *	Method:		loggedInUsers
 *
 *	Parameters:	None
 *
 *	Notes:		This method reads data from the database and returns
 *				a vector containing a list of all users logged in.
 *
 *	Access:		private
 *
 **************************************************************************/
 	private Vector loggedInUsers() throws NoDataException
 	{
		String strSQL = null;

 		try {

 			Vector TraderInfo = new Vector(0);

 			// DISTINCT collapses users that have several AUP_LOGIN rows, so each logged-in user
 			// appears once.
 			strSQL = "SELECT DISTINCT USERS.USER_CIID, USERS.USER_NAME "
				+ "FROM USERS, AUP_LOGIN "
				+ "WHERE USERS.USER_CIID = AUP_LOGIN.USER_CIID";
				
 			TraderInfo.add("USER_NAME");
 			TraderInfo.add("USER_CIID");

 			databaseConn.setAutoCommit(true);

 			return databaseConn.QueryData(strSQL, TraderInfo);

		} catch (DatabaseAccessException e) {

			throw new NoDataException(JMSAStringTable.getErrorString(49));

		} // end trycatch to return vector of loggedInUsers
	}


/**************************************************************************
 *	Method:		getDetails
 *
 *	Parameters:	None
 *
 *	Notes:		This method reads data from the database and returns
 *				a vector containing the name of the current user.
 *
 *	Access:		private
 *
 **************************************************************************/
	private Vector getDetails() throws NoDataException
	{
		try {

			Vector TraderInfo = new Vector(0);

			// Looks up the name for the ID stored by init; deserialize uses only the first row
			// returned.
			String strSQL = new String("SELECT USER_NAME "
				+"FROM USERS "
				+"WHERE USER_CIID = " + m_ID
				);

			TraderInfo.add("USER_NAME");

			databaseConn.setAutoCommit(true);

			return databaseConn.QueryData(strSQL, TraderInfo);

		} catch(DatabaseAccessException e){

			// Detail lookups report error string 35, unlike the list queries, which use 49.
			throw new NoDataException(JMSAStringTable.getErrorString(35));

		} // end trycatch to return vector of getDetails information
	}


/**************************************************************************
 *	Method:		init
 *
 *	Parameters:	id - the user ID
 *
 *	Notes:		Initialises the class.
 *
 *	Access:		private
 *
 **************************************************************************/
	private void init (int id) throws NoDataException
	{
			// Set the Default names
		m_Name	= "";
		// init does no database access; the name stays empty until deserialize succeeds.
		m_ID		= id;
	}
}
