/*
 * Stores one user account and its server access permissions in a relational database. It also
 * keeps an optional NTC peer in step and recomputes the user's per-server effective rights.
 * Callers fill the fields through the setters, then add or update writes the USERS row, a per-user
 * virtual row in USER_GROUPS, the memberships and the permission rows in one transaction.
 * CalcAccessRights then rebuilds USER_SERVER_EFFEC_PERM and pushes the result through the NTC, and
 * deserialize reads all of it back into the fields. A parallel set of methods works on the
 * temporary tables USERTMP and SERVERTMPPERM, and further methods write event-log records and send
 * the user and its rights to every AMS. m_ID and m_DefaultUserGroup act as the shared key for
 * every private query helper, so they must be set before those helpers run.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogConstants;
import calypso.Network.NTC;
import calypso.Network.NTCRightsInterface;
import calypso.Network.NetworkException;
import calypso.Network.Protocol.Header;
import calypso.Network.Protocol.PROUpdateRights;
import calypso.Network.Protocol.PROUpdateUserDatabase;
import calypso.Network.Sockets.JMSAReqResServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Holds one user's fields in memory between database round trips; most methods read or write the
 * database through the inherited databaseConn and change only the fields they load or derive, so
 * an object's contents reflect whichever load or save ran last.
 */
public class JMSAUser extends JMSASerializable 
	implements LogConstants, JMSAUserInterface {

	/**
	 * USER_CIID of this user, spliced straight into most SQL strings. The constructors,
	 * getUserByName, getTmpUserByName, add, addtmpTable and addtmpRights set it, and
	 * CalcAccessRights repoints it for each user it processes.
	 */
	private int					    m_ID;    
	private String                      m_Password;
	private int                         m_PriorityLevel;
	/**
	 * After deserialize this holds rows of (SERVER_GROUP_NAME, VIRTUAL_GROUP). Before add or
	 * update it must hold plain VIRTUAL_GROUP values, because getVirtualIDs turns it in place into
	 * SERVER_GROUP_CIIDs for the permission inserts.
	 */
	private Vector                      m_ServerReadAccess;
	private Vector                      m_ServerFullAccess;
	private Vector                      m_ServerNoAccess;
	/**
	 * The two group-permission lists are appended unchanged into
	 * USER_GROUP_SERVER_GROUP_PERMISSIONS rows, so before a save each element must print as a
	 * server group id; after deserialize they hold (name, id) rows instead.
	 */
	private Vector                      m_ServerGroupReadAccess;
	private Vector                      m_ServerGroupFullAccess;
	private Vector                      m_ServerGroupNoAccess;                      
	/**
	 * add and update append each element into a USER_GROUP_MEMBERS insert as it stands, so before
	 * a save it must hold user group ids, not the (name, id) rows that deserialize loads.
	 */
	private Vector                      m_AssociatedUserGroups;
	private Vector                      m_UnAssociatedUserGroups;    
	private String                      m_Name;
	/**
	 * Rows read from USER_SERVER_EFFEC_PERM by deserialize; init starts it empty and only
	 * getUserRights exposes it.
	 */
	private Vector                      m_userRights;

	/**
	 * USER_GROUP_CIID of the user's own virtual group, the USER_GROUPS row whose VIRTUAL_GROUP
	 * equals the user id; 0 when no such row exists. All the permission queries filter on it.
	 */
	private int 					    m_DefaultUserGroup;
	/**
	 * Stays null with the constructors that take no NTC, and then every NTC step in add, update
	 * and remove is skipped; those steps are also skipped when JMSAConstants reports standalone
	 * mode.
	 */
	private NTC ntc = null;

	/**
	 * Builds an empty user with id 0; any failure in init is rethrown as a NoDataException with
	 * error text 45, so callers see one exception type.
	 */
	public JMSAUser(JMSASerializableDatasource datasource) throws NoDataException{
		super(datasource);
		try {
			init(0);
		}catch(Exception e){
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}
	
	public JMSAUser(JMSASerializableDatasource datasource,NTC tmpntc) throws NoDataException{
		super(datasource);
		ntc = tmpntc;
		try {
			init(0);
		}catch(Exception e){
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}

	/**
	 * Binds the object to an existing user id but loads nothing; call deserialize afterwards to
	 * fill the fields from the database.
	 */
	public JMSAUser(JMSASerializableDatasource datasource,
		int userID) throws NoDataException{
	    	super(datasource, userID);
		try {
	    		init(userID);
		}catch(Exception e){
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}
	
	public JMSAUser(JMSASerializableDatasource datasource,
		int userID,NTC tmpntc) throws NoDataException{
	    	super(datasource, userID);
		ntc = tmpntc;
		try {
	    		init(userID);
		}catch(Exception e){
			throw new NoDataException(JMSAStringTable.getErrorString(45));
		}
	}

	public String getName(){
	    return m_Name;
	}

	public void setName(String n){
	    m_Name = n;
	}
		
	public String getPassword(){
	    return m_Password;
	}
		
	public void setPassword(String p){
	    m_Password = p;
	}
		
	public int getPriorityLevel(){
	    return m_PriorityLevel;
	}
		
	public void setPriorityLevel(int p){
	    m_PriorityLevel = p;
	}
		
	public Vector getServerReadAccess(){
	    return m_ServerReadAccess;
	}
		
	public void setServerReadAccess(Vector sra){
	    m_ServerReadAccess = sra;
	}
		
	public Vector getServerFullAccess(){
	    return m_ServerFullAccess;
	}
		
	public void setServerFullAccess(Vector sfa){
	    m_ServerFullAccess = sfa;
	}

	public Vector getServerNoAccess(){
	    return m_ServerNoAccess;
	}
		
	public void setServerNoAccess(Vector sna){
	    m_ServerNoAccess = sna;
	}

	public Vector getServerGroupReadAccess(){
	    return m_ServerGroupReadAccess;
	}
		
	public void setServerGroupReadAccess(Vector sgra){
	    m_ServerGroupReadAccess = sgra;
	}
		
	public Vector getServerGroupFullAccess(){
	    return m_ServerGroupFullAccess;
	}
		
	public void setServerGroupFullAccess(Vector sgfa){
	    m_ServerGroupFullAccess = sgfa;
	}

	public Vector getServerGroupNoAccess(){
	    return m_ServerGroupNoAccess;
	}
		
	public void setServerGroupNoAccess(Vector sgna){
	    m_ServerGroupNoAccess = sgna;
	}
		
	public Vector getAssociatedUserGroups(){
	    return m_AssociatedUserGroups;
	}
		
	public void setAssociatedUserGroups(Vector aug){
	    m_AssociatedUserGroups = aug;
	}
		
	public Vector getUnAssociatedUserGroups(){
	    return m_UnAssociatedUserGroups;
	}
		
	public void setUnAssociatedUserGroups(Vector uug){
	    m_UnAssociatedUserGroups = uug;
	}

	/**
	**This function removes user from the database
	**Removes user with the specified ID
	*/
	public boolean remove()throws NoDataException
	{
		// Set before any work; CalcAccessRights is the only code here that clears it, on its
		// failure paths.
		critical_error = true;
		Vector results = new Vector(0);
		String  sql;
		
		try	{
			// exists scans the full proxy list for m_ID; an unknown id returns false without
			// touching the database or the NTC.
			if(this.exists()){
				// The name lookup runs in auto-commit mode so it sees committed data before the
				// delete transaction begins.
				databaseConn.setAutoCommit(true);
				sql = "SELECT USER_NAME FROM USERS WHERE USER_CIID = " + m_ID;
				Vector names = new Vector(0);
				names.add("USER_NAME");     
				results = databaseConn.QueryData(sql,names);
				// Takes the stored name rather than the field, so the NTC delete and the event log
				// use the name the database holds even if setName changed it.
				m_Name = (String)((Vector)results.get(0)).get(0);
				//Return false if the NTC couldn't remove the user
				if(!JMSAConstants.getIsStandalone() && ntc != null){
					if(!ntc.deleteUser(m_Name))
						return false;
				} 
				// From here every delete belongs to one transaction that the Commit below closes.
				databaseConn.setAutoCommit(false);
				sql = "DELETE FROM USER_GROUP_MEMBERS WHERE USER_CIID = " + m_ID;
				databaseConn.DeleteData(sql);
				
				//Get the User Groups that exist for this user
				names.removeAllElements();
				// Collects the ids of the user's virtual groups so their server permissions can be
				// deleted before the group rows themselves.
				sql = "SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
				names.add("USER_GROUP_CIID");    
				// parseVector turns the ids into a list such as (12) or, with no rows, (0), which
				// keeps the IN clause valid SQL.
				StringBuffer usql = parseVector(databaseConn.QueryData(sql,names));
				sql = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID IN " + usql;
				databaseConn.DeleteData(sql);
				
				// Effective rights are dropped outright here; CalcAccessRights is not run for a
				// removed user.
				sql = "DELETE FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + m_ID;
				databaseConn.DeleteData(sql);
				
				// The group rows go only after their permission rows, and the USERS row goes last,
				// after every row that refers to its id.
				sql = "DELETE FROM USER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
				databaseConn.DeleteData(sql);
				sql = "DELETE FROM AUP_LOGIN WHERE USER_CIID = " + m_ID;
				databaseConn.DeleteData(sql);
				sql = "DELETE FROM USERS WHERE USER_CIID = " + m_ID;
				databaseConn.DeleteData(sql);

				// The deleted-user event is logged only after the commit, so a failed delete
				// writes no event.
				databaseConn.Commit();
				//Saves Event Log
				saveUserDeletedEvent();
			}
			else return false;				
		}
		catch(DatabaseAccessException dbae){
			// A database failure sets the commissioning flag in JMSAConstants before being turned
			// into a NoDataException with error text 46.
			JMSAConstants.setDoCommissioning(true);
			throw new NoDataException(JMSAStringTable.getErrorString(46));
		}
		finally{
			// Runs on every exit, including the early false returns, so the connection goes back
			// to auto-commit; any error doing so is swallowed.
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
		}
		return true;
	}

	/**
	**Initialise the object data from the database
	**for the user with the ID m_ID
	*/
	public boolean deserialize() throws NoDataException{
		// Returns false when no USERS row has this id: get(0) on an empty Vector throws
		// ArrayIndexOutOfBoundsException, which is caught below; database errors still come out as
		// NoDataException.
		boolean okay;
		try {
			Vector results = new Vector(0);
			Vector UserDetails = getDetails();
			results = (Vector) UserDetails.get(0);
			m_Name = (String)results.get(0);
			m_Password = (String)results.get(1);
			// The default group must be found before the permission loads below, because every one
			// of those queries filters on m_DefaultUserGroup.
			m_DefaultUserGroup = getDefaultUserGroupID(m_ID);
			// QueryData yields each column as a String, so PRIORITY_LEVEL is parsed here; a
			// non-numeric value would throw NumberFormatException, which is not caught.
			m_PriorityLevel = Integer.parseInt((String)results.get(2));
			m_AssociatedUserGroups = AssociatedUserGroups();
			m_UnAssociatedUserGroups = UnAssociatedUserGroups();
			m_ServerReadAccess = getReadOnly();
			m_ServerFullAccess = getFullAccess();
			m_ServerNoAccess = getNoAccess();
			m_ServerGroupReadAccess = getReadOnlyGroups();
			m_ServerGroupFullAccess = getFullAccessGroups();
			m_ServerGroupNoAccess = getNoAccessGroups(); 
			m_userRights = getRights();
			okay = true;
		} catch(ArrayIndexOutOfBoundsException aibe){
			okay = false;
		}
		return okay;
	}
	
	/**
	**Initialise the object data from the temporary tables
	**for the user with the ID m_ID
	*/
	public boolean deserializeTmp() throws NoDataException{
		// Loads only the name, password, priority and the three server lists from the temporary
		// tables; the group lists, memberships and m_DefaultUserGroup keep whatever they held
		// before.
		boolean okay;
		try {
			Vector results = new Vector(0);
			Vector UserDetails = getTmpDetails();
			results = (Vector) UserDetails.get(0);
			m_Name = (String)results.get(0);
			m_Password = (String)results.get(1);
			m_PriorityLevel = Integer.parseInt((String)results.get(2));
			m_ServerReadAccess = getTmpReadOnly();
			m_ServerFullAccess = getTmpFullAccess();
			m_ServerNoAccess = getTmpNoAccess(); 
			okay = true;
		} catch(ArrayIndexOutOfBoundsException aibe){
			okay = false;
		}
		return okay;
	}	
	

	/**
	**Remove all users and their permissions from the temporary tables
	*/
	public boolean removeAllFromTmps() throws NoDataException
	{
		try {
			// Runs in auto-commit mode, so each of the three deletes commits on its own; a failure
			// part way leaves the earlier tables already emptied.
			databaseConn.setAutoCommit(true);
			String sql = "DELETE FROM USERTMP";
			
			databaseConn.DeleteData(sql);
			sql = "DELETE FROM SERVERTMPPERM";		
			databaseConn.DeleteData(sql);
			sql = "DELETE FROM SERVERTMP";		
			databaseConn.DeleteData(sql);
		} catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(47));
		}
	return true;
	}

	//Add this object to the database
	protected boolean add() throws NoDataException {
		// Returns true or throws; the caller learns the new user id from m_ID, which this method
		// sets after the insert.
		critical_error = true;
		String sql;
		boolean groups = false;
		
		Vector results = new Vector(0);
		
		//We must not exceed 128 Users 
		//Test that we do not exceed this value before trying to add another to the MSA
		if(proxyList().size() > 128)
			throw new NoDataException(JMSAStringTable.getString(318));
		
		try	{
			//Throw if the NTC could not create the new user
			if(!JMSAConstants.getIsStandalone() && ntc != null && !ntc.newUser(m_Name,m_Password,m_PriorityLevel)){
				throw new NoDataException(JMSAStringTable.getString(597));				
			}
			Object[] values = new Object[4];
			Vector statements = new Vector(0);

			sql = "INSERT INTO USERS (USER_NAME,PASSWORD,PRIORITY_LEVEL, COMM_FLAG) VALUES (?, ?, ?, ?)";

			// All inserts up to the Commit below form one transaction; on a database error the
			// catch only restores auto-commit and rethrows.
			databaseConn.setAutoCommit(false);
			values[0] = m_Name;
			values[1] = m_Password;
			values[2] = new Integer(m_PriorityLevel);
			// COMM_FLAG starts at 1 for users added here; getAllCommFlagsAs0 lists only users
			// whose flag is 0.
			values[3] = new Integer(1);			
			databaseConn.SaveNewData(sql, values);

			// Takes the id as MAX(USER_CIID), which relies on the row just inserted carrying the
			// highest id; a result of 0 is moved to 1 by UpdateUserID.
			m_ID = getNewID();
			if (m_ID == 0) UpdateUserID(false);

			// Every user gets a personal user group named after it, with VIRTUAL_GROUP set to the
			// user id; this row is what getDefaultUserGroupID finds and what all direct server
			// permissions hang from.
			sql = "INSERT INTO USER_GROUPS (USER_GROUP_NAME,DESCRIPTION,PRIORITY_LEVEL,VIRTUAL_GROUP) VALUES(?,?,?,?)";
			values[0] = m_Name;
			values[1] = "Default Group, created by the MSA";
			values[2] = new Integer(1);
			values[3] = new Integer(m_ID);

			databaseConn.SaveNewData(sql, values);
			
			// If the new group came out with id 0 it is renumbered to 1; getDefaultUserGroupID
			// below then reads whichever id the group ended up with.
			if (getNewUserGroupID() == 0) UpdateUserGroupID();

			// Replaces the caller's VIRTUAL_GROUP values with the matching SERVER_GROUP_CIIDs,
			// e.g. ["5","7"] becomes the ids of the server groups whose VIRTUAL_GROUP is 5 or 7.
			m_ServerReadAccess = getVirtualIDs(m_ServerReadAccess);
			m_ServerFullAccess = getVirtualIDs(m_ServerFullAccess);
			m_DefaultUserGroup = getDefaultUserGroupID(m_ID);
			
			// groups records whether anything was queued; it is set for any membership and again
			// for any permission list that is not empty.
			for(int i = 0; i < m_AssociatedUserGroups.size(); i++)
			{
				groups = true;
				statements.add(new StringBuffer("INSERT INTO USER_GROUP_MEMBERS values(")
					.append(m_ID)
					.append(",")
					.append(m_AssociatedUserGroups.get(i))
					.append(")")
					.toString());
				
			}
			if((m_ServerReadAccess.size() > 0) || (m_ServerFullAccess.size() > 0)
				|| (m_ServerGroupReadAccess.size() > 0) || (m_ServerGroupFullAccess.size() > 0))
			{
				groups = true;
				for(int i = 0; i < m_ServerReadAccess.size(); i++)
				{
					// Each permission row is (user group id, server group id, access right, access
					// mode 0), with right 1 for read only and 2 for full access, the same codes
					// the read queries filter on.
					statements.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
						.append(m_DefaultUserGroup)
						.append(", ")
						.append(m_ServerReadAccess.get(i))
						.append(",")
						.append("1")
						.append(",")
						.append("0 ")
						.append(")")
						.toString());
						
				}			
				for(int i = 0; i < m_ServerFullAccess.size(); i++)
				{
					statements.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
						.append(m_DefaultUserGroup)
						.append(", ")
						.append(m_ServerFullAccess.get(i))
						.append(",")
						.append("2")
						.append(",")
						.append("0 ")
						.append(")")
						.toString());
						
				}
				for(int i = 0; i < m_ServerGroupReadAccess.size(); i++)
				{
					statements.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
						.append(m_DefaultUserGroup)
						.append(", ")
						.append(m_ServerGroupReadAccess.get(i))
						.append(",")
						.append("1")
						.append(",")
						.append("0 ")
						.append(")")
						.toString());
						
				}
				for(int i = 0; i < m_ServerGroupFullAccess.size(); i++)
				{
					statements.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
						.append(m_DefaultUserGroup)
						.append(", ")
						.append(m_ServerGroupFullAccess.get(i))
						.append(",")
						.append("2")
						.append(",")
						.append("0 ")
						.append(")")
						.toString());
						
				}
				
			}
			// SaveBatchData runs the queued inserts inside the same transaction as the USERS and
			// USER_GROUPS inserts, so one Commit covers them all.
			databaseConn.SaveBatchData(statements);
			databaseConn.Commit();
			//Saves New User Event
			saveNewUserEvent();
			// Effective rights are only recalculated when memberships or permissions were written;
			// a user with none gets no USER_SERVER_EFFEC_PERM rows.
			if(groups){
				//Update the effective permissions if any groups were added
				results = new Vector(0);
				// CalcAccessRights with notify false reads the id from index 0 of each row, so the
				// list is [[id]], e.g. [["42"]] for user 42.
				results.add((new StringBuffer().append("").append(m_ID)).toString());
				Vector v = new Vector(0);
				v.add(results);
				CalcAccessRights(v,false,ntc);
			}
			databaseConn.setAutoCommit(true);
		}
		catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			JMSAConstants.setDoCommissioning(true);
			throw new NoDataException(dbae.toString());
		}
		return true;
	}
	
	/**
	 * Renumbers a row whose USER_CIID equals m_ID to 1 in USERS or, with use_temp, in USERTMP;
	 * m_ID becomes 1 only if the update succeeds, and any exception is swallowed.
	 */
	private void UpdateUserID(boolean use_temp) throws DatabaseAccessException{
		String sql;
		String user = "";
		if(!use_temp) user = "USERS";
		else if(use_temp) user = "USERTMP";
		try {
			sql = "UPDATE " + user + " SET USER_CIID = 1 where USER_CIID = " + m_ID;
			databaseConn.SaveNewData(sql);
			m_ID = 1;
		} catch(Exception e){}
	
	}
	/**
	 * Renames user group 0 to 1 in the database without touching any field; errors are swallowed.
	 */
	private void UpdateUserGroupID() throws DatabaseAccessException{
		String sql;
		
		try {
			sql = "UPDATE USER_GROUPS SET USER_GROUP_CIID = 1 where USER_GROUP_CIID = 0" ;
			databaseConn.SaveNewData(sql);
		} catch(Exception e){}
	
	}
	/**
	**Add this object to the Temporary Database
	*/
	public boolean addtmpTable() throws NoDataException
	{
		try {	
			Object[] values = new Object[3];
			String  sql;
			Vector statements = new Vector(0);
		
			// Writes into the temporary tables inside one transaction, committed below, and sets
			// m_ID from MAX(USER_CIID) of USERTMP.
			sql = "INSERT INTO USERTMP (USER_NAME,PASSWORD,PRIORITY_LEVEL) VALUES(?,?,?)";
			databaseConn.setAutoCommit(false);
			values[0] = m_Name;
			values[1] = m_Password;
			values[2] = new Integer(m_PriorityLevel);
			databaseConn.SaveNewData(sql, values);
			
			m_ID = getNewTmpID();
			if (m_ID == 0) UpdateUserID(true);

			// The guard also counts the two group lists, but only the server read and full lists
			// produce SERVERTMPPERM rows.
			if((m_ServerReadAccess.size() > 0) || (m_ServerFullAccess.size() > 0)
			  || (m_ServerGroupReadAccess.size() > 0) || (m_ServerGroupFullAccess.size() > 0))
			  {
				for(int i = 0; i < m_ServerReadAccess.size(); i++){
					// Positional values are access right, access mode 0, user id, then the server
					// id, e.g. read access to server 17 for user 3 gives values(1,0 ,3, 17).
					statements.add(new StringBuffer("INSERT INTO SERVERTMPPERM values(")
						.append("1")
						.append(",")
						.append("0 ")
						.append(",")
						.append(m_ID)
						.append(", ")
						.append(m_ServerReadAccess.get(i))
						.append(")")
						.toString());
						
				}			
				for(int i = 0; i < m_ServerFullAccess.size(); i++) {
					statements.add(new StringBuffer("INSERT INTO SERVERTMPPERM values(")
						.append("2")
						.append(",")
						.append("0 ")
						.append(",")
						.append(m_ID)
						.append(", ")
						.append(m_ServerFullAccess.get(i))
						.append(")")
						.toString());
						
				}
			  }
			databaseConn.SaveBatchData(statements);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
		}catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			throw new NoDataException(JMSAStringTable.getErrorString(47));
		}
		return true;
	}

	/**
	**Add this user's server rights to the Temporary Database
	*/
	public boolean addtmpRights(int userID) throws NoDataException
	{
		try {	
			Vector statements = new Vector(0);
			databaseConn.setAutoCommit(false);
			// Writes permissions for an existing temporary user without inserting a USERTMP row,
			// and makes userID the object's m_ID for the queued rows.
			m_ID = userID;
						
			if((m_ServerReadAccess.size() > 0) || (m_ServerFullAccess.size() > 0)
			  || (m_ServerGroupReadAccess.size() > 0) || (m_ServerGroupFullAccess.size() > 0))
			{ // add a row for each server the user has rights to
				for(int i = 0; i < m_ServerReadAccess.size(); i++){
					statements.add(new StringBuffer("INSERT INTO SERVERTMPPERM values(")
						.append("1")
						.append(",")
						.append("0 ")
						.append(",")
						.append(m_ID)
						.append(", ")
						.append(m_ServerReadAccess.get(i))
						.append(")")
						.toString());
						
				}			
				for(int i = 0; i < m_ServerFullAccess.size(); i++) {
					statements.add(new StringBuffer("INSERT INTO SERVERTMPPERM values(")
						.append("2")
						.append(",")
						.append("0 ")
						.append(",")
						.append(m_ID)
						.append(", ")
						.append(m_ServerFullAccess.get(i))
						.append(")")
						.toString());
						
				}
			}
			databaseConn.SaveBatchData(statements);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
		} catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			throw new NoDataException(JMSAStringTable.getErrorString(47));
		}
		return true;
	}	
	
	//Get a Proxy List for all Users(proxy = inital identification of the objects in Views)
	public Vector proxyList() throws NoDataException{
		String sql;
		try {
			Vector results = new Vector(0);
		
			// Each row is (name, id) with the id as a String, sorted by the upper-cased name;
			// exists, CalcAccessRights and the 128-user check in add all read this list.
			sql = "SELECT USER_NAME, USER_CIID FROM USERS ORDER BY UCASE(USER_NAME)";

			results.add("USER_NAME");
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}

	//Get a Proxy List for all Users whose priority level is not 15
	public Vector UsersList() throws NoDataException{
		String sql;
		try {
			Vector results = new Vector(0);
		
			// Same row shape as proxyList, but unsorted and without users whose PRIORITY_LEVEL is
			// 15.
			sql = "SELECT USER_NAME, USER_CIID FROM USERS where PRIORITY_LEVEL <> 15";

			results.add("USER_NAME");
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}

	//Set the COMM_FLAG of this user
	public void setCommsFlag(int status) throws NoDataException  {
		String  sql;
		try	{
			databaseConn.setAutoCommit(true);
			// Updates only the row for m_ID in auto-commit mode; an id with no row updates nothing
			// and raises no error.
			sql = "UPDATE USERS SET COMM_FLAG = " + status + " WHERE USER_CIID = " + m_ID;
			databaseConn.SaveNewData(sql);
		} 
		catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(50));
		}
	}
	
	//Add this Commissioned Object to the database
	//If a user with this name already exists then update it instead
	public void saveCommissionedUser() throws NoDataException
	{
		try {
			// getUserByName also sets m_ID when it finds the name, which updateCommissionedUser
			// relies on to target the existing row; otherwise add creates a new user and sets m_ID
			// itself. Any NoDataException from either path is replaced by error text 51.
			if(getUserByName(getName()) != 0) updateCommissionedUser();
			else add();	
		}catch(NoDataException npe){
			throw new NoDataException(JMSAStringTable.getErrorString(51));
		}
	}

	//Get a Proxy List for all Users in the temporary table(proxy = inital identification of the objects in Views)
	public Vector tmpProxyList() throws NoDataException{
		String sql;
		try {
			Vector results = new Vector(0);
		
			sql = "SELECT USER_NAME, USER_CIID FROM USERTMP";

			results.add("USER_NAME");
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}

	//Returns the user id of user with the name 'tempName' 
	//that exists in the temporary table
	public int getTmpUserByName(String tempName) throws NoDataException
	{
		try {
			Vector results = new Vector(0);

			String sql = "SELECT USER_NAME, USER_CIID FROM USERTMP WHERE USER_NAME = ?";
			Object[] values = new Object[1];
			values[0] = tempName;
			results.add("USER_NAME");     
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			Vector temp = databaseConn.QueryData(sql,values,results);
			// Returns 0 when no temporary user has the name; with several matches the first row's
			// id is used and stored in m_ID.
			if(temp.size() == 0) return 0;
			m_ID = Integer.parseInt((String)((Vector)temp.get(0)).get(1));
			return m_ID;
		}catch(DatabaseAccessException dae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}
	
	//Returns the user id of user with the name 'tempName' 
	public int getUserByName(String tempName) throws NoDataException
	{
		try {
			Vector results = new Vector(0);

			String sql = "SELECT USER_NAME, USER_CIID FROM USERS WHERE USER_NAME = ?";
			Object[] values = new Object[1];
			values[0] = tempName;
			results.add("USER_NAME");     
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			Vector temp = databaseConn.QueryData(sql,values,results);
			if(temp.size() == 0) return 0;
			// The name is bound as a parameter rather than spliced into the SQL; 0 means no match
			// and leaves m_ID unchanged.
			m_ID = Integer.parseInt((String)((Vector)temp.get(0)).get(1));
			return m_ID;
		}catch(DatabaseAccessException dae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}
	
	//Get a list of all the users that are logged into the MSA
	public Vector getLoggedInUsers() throws NoDataException
	{
		try {
			Vector results = new Vector(0);
			// DISTINCT collapses a user with several AUP_LOGIN rows into one entry.
			String sql = "SELECT DISTINCT USERS.USER_CIID, USERS.USER_NAME FROM USERS, AUP_LOGIN " +
			"WHERE USERS.USER_CIID = AUP_LOGIN.USER_CIID";
			results.add("USER_NAME");
			results.add("USER_CIID");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dae){
			throw new NoDataException(JMSAStringTable.getErrorString(49));
		}
	}
	
	//Update this object in the database
	protected boolean update() throws NoDataException{
		critical_error = true;
		String  sql;
		Vector results = new Vector(1);
	
		try	{
			databaseConn.setAutoCommit(true);
			// Reads the stored name before anything changes, so the NTC can be told which user to
			// rename and the event log can record the old name.
			sql = "SELECT USER_NAME FROM USERS WHERE USER_CIID = " + m_ID;
			results = new Vector(0);
			results.add("USER_NAME");     
			results = databaseConn.QueryData(sql,results);
			String oldname = (String)((Vector)results.get(0)).get(0);
			
			// A refusal from the NTC returns false before the database is touched.
			if(!JMSAConstants.getIsStandalone() && ntc != null && !ntc.updateUser(oldname,m_Name,m_Password,m_PriorityLevel)){
				return false;
			}
			
			// The USERS update, group rename, membership and permission replacement below share
			// one transaction that the Commit closes.
			sql = "UPDATE USERS SET PASSWORD = ?, PRIORITY_LEVEL = ?, USER_NAME = ? WHERE USER_CIID = ?";
			
			databaseConn.setAutoCommit(false);
			Object[] values = new Object[4];
			Vector statments = new Vector(0);
			values[0] = m_Password;
			values[1] = new Integer(m_PriorityLevel);
			values[2] = m_Name;
			values[3] =  new Integer(m_ID);			
			databaseConn.SaveNewData(sql, values);

			// Keeps the user's virtual group named after the user when the name changes.
			sql = "UPDATE USER_GROUPS SET USER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
			Object[] groupvalues = new Object[2];
			groupvalues[0] = m_Name;
			groupvalues[1] =  new Integer(m_ID);			
			databaseConn.SaveNewData(sql, groupvalues);

			// Memberships and all default-group permissions are deleted and then rebuilt from the
			// fields, so the fields must hold the complete desired state, not just the changes.
			sql = "DELETE FROM USER_GROUP_MEMBERS WHERE USER_CIID = " + m_ID;
			databaseConn.DeleteData(sql);

			// Looked up inside the open transaction on the same connection, after the group rename
			// above.
			m_DefaultUserGroup = getDefaultUserGroupID(m_ID);
			
			sql = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = " + m_DefaultUserGroup;
			databaseConn.DeleteData(sql);

			// As in add, these two lists must hold VIRTUAL_GROUP values on entry and hold
			// SERVER_GROUP_CIIDs afterwards.
			m_ServerReadAccess = getVirtualIDs(m_ServerReadAccess);
			m_ServerFullAccess = getVirtualIDs(m_ServerFullAccess);			
			
			for(int i = 0; i < m_AssociatedUserGroups.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_MEMBERS values(")
					.append(m_ID)
					.append(",")
					.append(m_AssociatedUserGroups.get(i))
					.append(")")
					.toString());
			}
			for(int i = 0; i < m_ServerReadAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerReadAccess.get(i))
					.append(",")
					.append("1")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}			
			for(int i = 0; i < m_ServerFullAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerFullAccess.get(i))
					.append(",")
					.append("2")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}
			for(int i = 0; i < m_ServerGroupReadAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerGroupReadAccess.get(i))
					.append(",")
					.append("1")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}
			for(int i = 0; i < m_ServerGroupFullAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerGroupFullAccess.get(i))
					.append(",")
					.append("2")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}
			// After the commit the object is back in auto-commit mode before the event log and the
			// rights recalculation run.
			databaseConn.SaveBatchData(statments);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
			
			results = new Vector(0);
			results.add((new StringBuffer().append("").append(m_ID)).toString());
			Vector v = new Vector(0);
			v.add(results);
			// update Event Logs if the user name has been changed
			if(!oldname.equals(m_Name)){
				saveUserModifiedEvent(oldname);
			}
			// Runs for this user alone with the ntc field; if that field is null the rights are
			// written to the database but not pushed anywhere.
			CalcAccessRights(v,false,ntc);
		}catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			throw new NoDataException(JMSAStringTable.getErrorString(52) + "\n\n" + dbae.toString());
		}
		
	return true;	
	}

	//Update this Commissioned Object to the database
	protected boolean updateCommissionedUser() throws NoDataException{
		// Unlike update, this neither calls the NTC, nor touches memberships, nor recalculates
		// effective rights, and it commits in several steps rather than once.
		critical_error = true;
		String  sql;
		Vector statments = new Vector(1);
	
		try	{
			sql = "UPDATE USERS SET PASSWORD = ?, PRIORITY_LEVEL = ?, USER_NAME = ? WHERE USER_CIID = ?";
			
			databaseConn.setAutoCommit(false);
			Object[] values = new Object[4];
			values[0] = m_Password;
			values[1] = new Integer(m_PriorityLevel);
			values[2] = m_Name;
			values[3] =  new Integer(m_ID);			
			databaseConn.SaveNewData(sql, values);

			sql = "UPDATE USER_GROUPS SET USER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
			Object[] groupvalues = new Object[2];
			groupvalues[0] = m_Name;
			groupvalues[1] =  new Integer(m_ID);			
			databaseConn.SaveNewData(sql, groupvalues);
			
			// Relies on m_ID already pointing at the existing user, as saveCommissionedUser
			// arranges through getUserByName.
			m_DefaultUserGroup = getDefaultUserGroupID(m_ID);
			m_ServerReadAccess = getVirtualIDs(m_ServerReadAccess);
			m_ServerFullAccess = getVirtualIDs(m_ServerFullAccess);			

			// Ids of the real, non-virtual server groups, used below to spare their permission
			// rows.
			sql = "SELECT SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS NULL";
			Vector serverids = new Vector(1);
			//add the column names required from tybe database
			serverids.add("SERVER_GROUP_CIID");     
			//Query the database
 			serverids = databaseConn.QueryData(sql,serverids);
			// Commits the USERS and USER_GROUPS updates before the delete runs.
			databaseConn.Commit();
			StringBuffer notin = new StringBuffer("").append(parseVector(serverids));			
			// Deletes only the default group's permissions on server groups outside the real-group
			// list, i.e. the direct per-server ones; e.g. with real groups 4 and 9 the clause is
			// NOT IN (4,9), and with none it is NOT IN (0).
			sql = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = " 
				+ m_DefaultUserGroup + " AND SERVER_GROUP_CIID NOT IN " + notin;
				
			databaseConn.DeleteData(sql);
			databaseConn.Commit();
			
			// Only the direct server read and full lists are re-inserted; permissions on real
			// server groups were kept by the delete above.
			for(int i = 0; i < m_ServerReadAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerReadAccess.get(i))
					.append(",")
					.append("1")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}			
			for(int i = 0; i < m_ServerFullAccess.size(); i++)
			{
				statments.add(new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_DefaultUserGroup)
					.append(", ")
					.append(m_ServerFullAccess.get(i))
					.append(",")
					.append("2")
					.append(",")
					.append("0 ")
					.append(")")
					.toString());
						
			}
			databaseConn.SaveBatchData(statments);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
		}catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			throw new NoDataException(JMSAStringTable.getErrorString(52) + "\n\n" + dbae.toString());
		}
		
	return true;	
	}

	//Get the names and IDs of all Users with a COMM_FLAG of 0
	public Vector getAllCommFlagsAs0() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql = "";
		
			// Picks users whose COMM_FLAG is 0; add writes 1, and setCommsFlag can set any value.
			sql = "SELECT USER_NAME, USER_CIID FROM USERS WHERE COMM_FLAG = 0";
		
			databaseConn.setAutoCommit(true);
			results.add("USER_NAME");
			results.add("USER_CIID");	
			return databaseConn.QueryData(sql,results);
		}
		catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(53));
		}
	}

	//Check if the User exists for this user id (m_ID)
	public boolean exists() throws NoDataException{
		Vector results = new Vector(0);
		Vector IDs = new Vector(0);
		
		IDs = proxyList();
	
		// Linear scan of every user's (name, id) row, comparing the parsed id at index 1 with
		// m_ID.
		for(int i = 0; i < IDs.size();++i){
		results = (Vector)IDs.get(i);

			if(Integer.parseInt((String)results.get(1)) == m_ID) return true; 
		}

	return false;
	}

	//Get the Users associated Usergroups (name and ID)
	private Vector AssociatedUserGroups() throws NoDataException{
		try {
			Vector results = new Vector(0);
			String sql = "";		
		
			databaseConn.setAutoCommit(true);
			// Lists only real groups: the user's own virtual group is excluded by VIRTUAL_GROUP IS
			// NULL.
			sql = "SELECT USER_GROUPS.USER_GROUP_NAME, " +
				"USER_GROUPS.USER_GROUP_CIID " +
				"FROM USER_GROUPS, USER_GROUP_MEMBERS AS UM " +
				"WHERE " +
				" USER_GROUPS.USER_GROUP_CIID = UM.USER_GROUP_CIID " +
				"AND VIRTUAL_GROUP IS NULL " +
				"AND UM.USER_CIID = " + m_ID;		

				results.add("USER_GROUP_NAME");
				results.add("USER_GROUP_CIID");
				return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(33));
		}
	} 

	//Get the Usergroups the user is not a member of (name and ID)
	private Vector UnAssociatedUserGroups() throws NoDataException{
		try {
			Vector results = new Vector(0);
			String sql = "";		
		
			databaseConn.setAutoCommit(true);
			// Every group id the user belongs to, virtual ones included, goes into the NOT IN
			// list; with no memberships the list is (0).
			sql = "SELECT USER_GROUP_CIID FROM USER_GROUP_MEMBERS WHERE USER_CIID = " + m_ID;

			results.add("USER_GROUP_CIID");
			StringBuffer nots = parseVector(databaseConn.QueryData(sql,results));
			
			// The complement of AssociatedUserGroups among real groups, as (name, id) rows.
			sql = "SELECT USER_GROUP_NAME, USER_GROUP_CIID FROM USER_GROUPS " +
				"WHERE " +
				"VIRTUAL_GROUP IS NULL " +
				"AND USER_GROUP_CIID  NOT IN " + nots;		

			results.removeAllElements();
			results.add("USER_GROUP_NAME");
			results.add("USER_GROUP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(32));
		}
	} 

	//Get a specific User Object using the m_ID field
	private Vector getDetails() throws NoDataException{
		try {
			Vector results = new Vector(0);
			// deserialize reads the three named columns by position: name at 0, password at 1,
			// priority at 2.
			String sql = "SELECT * FROM USERS WHERE USER_CIID = " + m_ID;

			results.add("USER_NAME");
			results.add("PASSWORD");
			results.add("PRIORITY_LEVEL");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(35));
		}
	}

	//Get a specific temporary User Object using the m_ID field
	private Vector getTmpDetails() throws NoDataException{
		try {
			Vector results = new Vector(0);
			// Same shape as getDetails, read from USERTMP, for deserializeTmp.
			String sql = "SELECT * FROM USERTMP WHERE USER_CIID = " + m_ID;

			results.add("USER_NAME");
			results.add("PASSWORD");
			results.add("PRIORITY_LEVEL");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(35));
		}
	}
	
	public Vector getTmpReadOnly() throws NoDataException
	{
		try {
			Vector results = new Vector(0);
			String sql;
			results.removeAllElements();
			databaseConn.setAutoCommit(true);
			// Only SERVER_CIP_CIID is requested from QueryData, so each returned row holds just
			// the server id.
			sql = "SELECT DISTINCT SERVER_CIP_CIID, ACCESS_RIGHT, ACCESS_MODE" +
				" FROM SERVERTMPPERM AS SP " +
				"WHERE SP.USER_CIID = " + m_ID + " " +
				"AND SP.ACCESS_RIGHT = " + 1;
			results.add("SERVER_CIP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(67));
		}
	}
	public Vector getTmpNoAccess() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql;

			databaseConn.setAutoCommit(true);
			// Rows with ACCESS_RIGHT 0 for m_ID; the addtmp methods only ever write rights 1 and
			// 2.
			sql = "SELECT DISTINCT SERVER_CIP_CIID, ACCESS_RIGHT, ACCESS_MODE, USERTMP.USER_CIID" +
				" FROM USERTMP,SERVERTMPPERM AS SP " +
				"WHERE SP.USER_CIID = " + m_ID + " " +
				"AND SP.ACCESS_RIGHT = " + 0;
			results.add("SERVER_CIP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(67));
		}
	}
	public Vector getTmpFullAccess() throws NoDataException
	{
		try {
			Vector results = new Vector();
			String sql;
			
			databaseConn.setAutoCommit(true);
			// Rows with ACCESS_RIGHT 2, the full-access code used by addtmpTable and addtmpRights.
			sql = "SELECT DISTINCT SERVER_CIP_CIID, ACCESS_RIGHT, ACCESS_MODE" +
				" FROM SERVERTMPPERM AS SP " +
				"WHERE SP.USER_CIID = " + m_ID + " " +
				"AND SP.ACCESS_RIGHT = " + 2;

			results.add("SERVER_CIP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){	
			throw new NoDataException(JMSAStringTable.getErrorString(67));
		}
	}

	//Get the servers (server group name and virtual group) the user's
	//default group has Read Only Access to
	private Vector getReadOnly() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql;
			databaseConn.setAutoCommit(true);
			// Only virtual server groups are matched (VIRTUAL_GROUP IS NOT NULL), so these rows
			// stand for single servers with read right 1 granted to the default group.
			sql = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, " +
				"SERVER_GROUPS.VIRTUAL_GROUP " +
				"FROM SERVER_GROUPS," +
				"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
				"WHERE " +
				" U.USER_GROUP_CIID = " + m_DefaultUserGroup +
				" AND U.ACCESS_RIGHT = " + 1 + " AND " +
				"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
				"AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL" ;		

			results.add("SERVER_GROUP_NAME");
			results.add("VIRTUAL_GROUP");
	
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(66));
		}
	}
	
	//Returns the servers (server group name and virtual group) the user's
	//default group has no permissions for
	private Vector getNoAccess() throws NoDataException{
		try {
			Vector subresults;
			String sql = "";	
			StringBuffer notin;
			databaseConn.setAutoCommit(true);
			// Every server group the default group has any permission on, read or full, is
			// excluded from the result below.
			sql = "SELECT SERVER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS " +
				"WHERE USER_GROUP_CIID = " + m_DefaultUserGroup; 
			subresults = new Vector(0);
			subresults.add("SERVER_GROUP_CIID");
			notin = parseVector(databaseConn.QueryData(sql,subresults));
			// Virtual server groups with no permission row at all for the default group; with no
			// permissions the NOT IN list is (0).
			sql = "SELECT SERVER_GROUP_NAME, VIRTUAL_GROUP FROM SERVER_GROUPS " +
				"WHERE " +
				"VIRTUAL_GROUP IS NOT NULL " +
				"AND SERVER_GROUP_CIID NOT IN " + notin;  

			subresults.removeAllElements();
			subresults.add("SERVER_GROUP_NAME");
			subresults.add("VIRTUAL_GROUP");
			return databaseConn.QueryData(sql,subresults);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(68));
		}
	}

	/**
	 * Like getReadOnly but with access right 2, giving the directly granted full-access servers.
	 */
	private Vector getFullAccess() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql;
			databaseConn.setAutoCommit(true);
			sql = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, " +
				"SERVER_GROUPS.VIRTUAL_GROUP " +
				"FROM SERVER_GROUPS," +
				"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
				"WHERE " +
				" U.USER_GROUP_CIID = " + m_DefaultUserGroup +
				" AND U.ACCESS_RIGHT = " + 2 + " AND " +
				"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
				"AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL" ;		

			results.add("SERVER_GROUP_NAME");
			results.add("VIRTUAL_GROUP");
	
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(65));
		}
	}
	
	/**
	 * The real-group counterpart of getReadOnly: only server groups whose VIRTUAL_GROUP IS NULL,
	 * returned as (name, SERVER_GROUP_CIID).
	 */
	private Vector getReadOnlyGroups() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql;
			databaseConn.setAutoCommit(true);
			sql = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, " +
				"SERVER_GROUPS.SERVER_GROUP_CIID " +
				"FROM SERVER_GROUPS," +
				"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
				"WHERE " +
				" U.USER_GROUP_CIID = " + m_DefaultUserGroup +
				" AND U.ACCESS_RIGHT = " + 1 + " AND " +
				"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
				"AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL" ;		

			results.add("SERVER_GROUP_NAME");
			results.add("SERVER_GROUP_CIID");
	
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(64));
		}
	}
	
	//Returns the server groups (name and ID) the user's
	//default group has no permissions for
	private Vector getNoAccessGroups() throws NoDataException{
		// Real server groups on which the default group holds no permission of either kind.
		try {
			Vector subresults;
			String sql = "";	
			StringBuffer notin;
			databaseConn.setAutoCommit(true);
			sql = "SELECT SERVER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS " +
				"WHERE USER_GROUP_CIID = " + m_DefaultUserGroup; 
			subresults = new Vector(0);
			subresults.add("SERVER_GROUP_CIID");
			notin = parseVector(databaseConn.QueryData(sql,subresults));
			sql = "SELECT SERVER_GROUP_NAME, SERVER_GROUP_CIID FROM SERVER_GROUPS " +
				"WHERE " +
				"VIRTUAL_GROUP IS NULL " +
				"AND SERVER_GROUP_CIID NOT IN " + notin;  

			subresults.removeAllElements();
			subresults.add("SERVER_GROUP_NAME");
			subresults.add("SERVER_GROUP_CIID");
			return databaseConn.QueryData(sql,subresults);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(75));
		}
	}

	/**
	 * Real server groups granted full access, right 2, through the default group.
	 */
	private Vector getFullAccessGroups() throws NoDataException{
		try {
			Vector results = new Vector();
			String sql;
			databaseConn.setAutoCommit(true);
			sql = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, " +
				"SERVER_GROUPS.SERVER_GROUP_CIID " +
				"FROM SERVER_GROUPS," +
				"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
				"WHERE " +
				" U.USER_GROUP_CIID = " + m_DefaultUserGroup +
				" AND U.ACCESS_RIGHT = " + 2 + " AND " +
				"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
				"AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL" ;		

			results.add("SERVER_GROUP_NAME");
			results.add("SERVER_GROUP_CIID");
	
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(76));
		}
	}
	
	/**
	 * Returns the field itself, not a copy, as loaded by the last deserialize.
	 */
	public Vector getUserRights(){
		return m_userRights;
	}
	
	/**
	*This function takes in a Vector with the Vector of String specifying the
	*User ID's that rights should be calculated for.
	*The other parameter indicates weather the Vector should be generated
	*from the proxyList function. If set to true the passed Vector is ignored.
	*/
	public void CalcAccessRights(Vector users, boolean notify, NTCRightsInterface ntc) throws NoDataException {
	
		// Users come from proxyList when notify is true, with the id at index 1; otherwise from
		// the caller, with the id at index 0. m_ID is saved so it can be restored;
		// m_DefaultUserGroup is left at the value computed for the last user processed. The ntc
		// parameter, not the field, receives the updates.
		int tempid = m_ID;

                //Get the proxy list if processing all users
                if(notify)users = proxyList();
		// Throttling: after every batch of users pushed to the NTC the loop pauses for msSec
		// milliseconds.
		final int vectSize = 10;
		final int msSec = 9000;
	
		Vector subresults;
		Vector ua;	
		String sql;
		int cont = 0;
		try {
			for(int i = 0; i < users.size(); i++){
				
				//Slow down processing: pause once a batch of users has been updated
				if(cont == vectSize) {
					try {
						cont = 1;
						loop = true;
						timer = new Timer();
						timer.schedule(new RemindTask(this),msSec);
						// Busy-waits in 500 ms steps until RemindTask clears loop on the timer
						// thread, about 9 seconds later.
						while(loop){try {Thread.currentThread().sleep(500);}catch (InterruptedException e){}}
					} catch(Exception e){if(JMSAConstants.getDebugOn())System.out.println("Failed to Wait " + e.toString());}
				}
				//
				//Get the users ID and associated Vectors
				ua = (Vector)users.get(i);//Current Users vector
				int UserID;
				// Selects the id column by row shape, e.g. proxyList row ["alice","42"] gives 42,
				// caller row ["42"] gives 42.
				if(notify)UserID = Integer.parseInt((String)ua.get(1));
				else UserID = Integer.parseInt((String)ua.get(0));
				// The private helpers below read m_ID and m_DefaultUserGroup, so both are pointed
				// at this user first.
				m_ID = UserID;				
				m_DefaultUserGroup = getDefaultUserGroupID(UserID);	
				subresults = new Vector(0);
				
				//Associated User Groups
				Vector AssocUserGroups = AssociatedUserGroups();
				//Full Access Groups Effective
				Vector FullEffAccessGroups = getFullEffAccessGroups(AssocUserGroups);
				//Full Access Servers Effective
				Vector FullEffAccess = getFullEffAccess(AssocUserGroups);
				StringBuffer notin = new StringBuffer("");
			
				//Get the Full Access Groups
				notin.append(parseVector(FullEffAccess));
				StringBuffer groupin = new StringBuffer("");
				groupin.append(parseVector(FullEffAccessGroups));
				
				//Get all the servers in Server Groups that the user
				//wants to have Full Access to then remove any servers that
				//are already in the Full Access Servers vector
				databaseConn.setAutoCommit(true);
				// Adds the members of every full-access real server group, skipping servers
				// already granted directly; VIRTUAL_GROUP values and CIP_EID are compared as the
				// same kind of server id here.
				sql = "SELECT DISTINCT CIP_EID FROM SERVER_GROUP_MEMBERS " +
					"WHERE SERVER_GROUP_CIID IN " + groupin +
					" AND CIP_EID NOT IN " + notin;	
				
				subresults.add("CIP_EID");	     
				Vector nullV = databaseConn.QueryData(sql,subresults);
				
				// Merged rows all carry the server id at index 0, whether they came from
				// VIRTUAL_GROUP or from CIP_EID.
				for(int j = 0; j < nullV.size();j++){
					FullEffAccess.add(nullV.elementAt(j));
				}
				//
								
				//Get the Read Only Access Effective Servers and Groups
				Vector ReadEffAccessGroups = getReadEffAccessGroups(AssocUserGroups);
				Vector ReadEffAccess = getReadEffAccess(AssocUserGroups);
				StringBuffer notin2 = new StringBuffer("");
				notin2.append(parseVector(ReadEffAccess));
			
				//Get all the servers in Server Groups that the user
				//wants to have Read Only Access to then remove any servers that
				//are already in the Read Only Access Servers vector
				StringBuffer groupin2 = new StringBuffer("");
				groupin2.append(parseVector(ReadEffAccessGroups));
	
				sql = "SELECT DISTINCT CIP_EID FROM SERVER_GROUP_MEMBERS " +
					"WHERE SERVER_GROUP_CIID IN " + groupin2 +
					" AND CIP_EID NOT IN " + notin2;
				subresults.add("CIP_EID");
				nullV = databaseConn.QueryData(sql,subresults);
				
				for(int j = 0; j < nullV.size();j++){
					ReadEffAccess.add(nullV.elementAt(j));
				}
				//end
				
				//remove from ReadEffAccess the elements that are already in FullEffAccess
				//not in format string,string rather vector(element)vector(cip_eid)
				for(int j = 0; j < ReadEffAccess.size(); j++){
					Vector outside = (Vector)ReadEffAccess.get(j);
					for(int k = 0; k < FullEffAccess.size(); k++){
						Vector inside = (Vector)FullEffAccess.get(k);
						if(outside.elementAt(0).equals(inside.elementAt(0))){
							//Servers with Full Access are not
							//also kept as Read Only Access
							ReadEffAccess.removeElementAt(j);
							j--;
							break;	
						}
					}
				}
				

				//Build the list of all servers with effective rights
				StringBuffer notin3 = new StringBuffer("(");
				
				for(int j = 0; j < ReadEffAccess.size(); j++){
						Vector inside = (Vector)ReadEffAccess.elementAt(j);
						notin3.append("" + inside.elementAt(0) + ",");
				}
				
				for(int j = 0; j < FullEffAccess.size(); j++){
						Vector inside = (Vector)FullEffAccess.elementAt(j);
						notin3.append("" + inside.elementAt(0) + ",");
				}
				int notinIndex = notin3.length();
				// With no servers the buffer is just "(", so 0 is added to keep the list valid;
				// e.g. read [5] and full [9] give "(5,9," and the last comma becomes ")" to make
				// "(5,9)".
				if(notinIndex == 1) {
					notin3.append("0,");
					notinIndex = notin3.length();
				}
				notinIndex -=1;
				//Add right bracket
				notin3.replace(notinIndex,notinIndex+1,")");
				
				sql = "SELECT DISTINCT CIP_EID FROM SERVERS " +
					"WHERE CIP_EID NOT IN " + notin3;
				subresults.add("CIP_EID");
				databaseConn.QueryData(sql,subresults);
				
				subresults.removeAllElements();
				subresults.add("SERVER_CIP_CIID");
				subresults.add("ACCESS_RIGHT");
				
				// The rights currently stored, split by right, to compare with the freshly
				// computed sets.
				sql = "SELECT SERVER_CIP_CIID, ACCESS_RIGHT FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + UserID + " AND ACCESS_RIGHT = 1";
				Vector currentReadAccess = new Vector(0);
				currentReadAccess = databaseConn.QueryData(sql,subresults);
	
				sql = "SELECT SERVER_CIP_CIID, ACCESS_RIGHT FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + UserID + " AND ACCESS_RIGHT = 2";
				Vector currentFullAccess = new Vector(0);
				currentFullAccess = databaseConn.QueryData(sql,subresults);
				
				boolean cont1 = false;
				boolean cont2 = false;
				//Full Access Modified
				if(FullEffAccess.size() == currentFullAccess.size()){
					cont2 = true;
					for(int j = 0; j < currentFullAccess.size(); j++){
						Vector outside = (Vector)currentFullAccess.elementAt(j);
						for(int k = 0; k < FullEffAccess.size(); k++){
							Vector inside = (Vector)FullEffAccess.elementAt(k);
							if(((String)outside.get(0)).equals((String)inside.get(0))){
								cont1 = true;
								break;	
							}
						}
						if(cont1) cont1 = false;
						else {cont2 = false; break;}
					}
				}
				//Read Only Access Modified				
				if(cont2){
					cont1 = false;
					cont2 = false;
					if(ReadEffAccess.size() == currentReadAccess.size()){
						cont2 = true;
						for(int l = 0; l < currentReadAccess.size(); l++){
							Vector outside = (Vector)currentReadAccess.elementAt(l);
							for(int m = 0; m < ReadEffAccess.size(); m++){
								Vector inside = (Vector)ReadEffAccess.elementAt(m);
								if(((String)outside.get(0)).equals((String)inside.get(0))){
									cont1 = true;
									break;	
								}
							}
							if(cont1) cont1 = false;
							else {cont2 = false; break;}
						}
					}
				}
				//Only rewrite the effective rights if they have changed
				if(!cont2){
					sql = "DELETE FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + UserID;
					databaseConn.setAutoCommit(false);
					databaseConn.DeleteData(sql);
			
					Vector commitfinal = new Vector(0);
					for(int j = 0; j < FullEffAccess.size(); j++){
						Vector inside = (Vector)FullEffAccess.elementAt(j);
						commitfinal.add(new StringBuffer("INSERT INTO USER_SERVER_EFFEC_PERM VALUES (")
						.append("2")
						.append(",")
						.append("0")
						.append(", ").append(UserID)
						.append(",").append(inside.elementAt(0))
						.append(")")
						.toString());
					}			
					for(int j = 0; j < ReadEffAccess.size(); j++){
						Vector inside = (Vector)ReadEffAccess.elementAt(j);
						commitfinal.add(new StringBuffer("INSERT INTO USER_SERVER_EFFEC_PERM VALUES (")
						.append("1")
						.append(",")
						.append("0")
						.append(", ").append(UserID)
						.append(",").append(inside.elementAt(0))
						.append(")")
						.toString());
					}
					databaseConn.SaveBatchData(commitfinal);
					databaseConn.Commit();
					databaseConn.setAutoCommit(true);
					
					// A fresh object is loaded so the NTC receives the rights just committed; a
					// failed load throws, and that exception passes the catch below, which only
					// handles database errors.
					JMSAUser UserObject = new JMSAUser(databaseConn,UserID);
					if(!UserObject.deserialize()){
						throw new NoDataException("Error: Calculate Access Rights Failed");
					}
					else{
						if(ntc != null)	{
							// An NTC refusal clears critical_error and aborts the whole run; users
							// later in the list are not processed.
							if(!ntc.updateEffectRight(UserObject)){
								critical_error = false;
								throw new NoDataException(JMSAStringTable.getErrorString(77));
							}
							// Only successful NTC pushes count toward the throttling batch; with a
							// null ntc the loop never pauses.
							cont = cont + 1;
						}else{
							if(JMSAConstants.getDebugOn()){
								System.out.println("");
							}
						}
					}
				}
				// Restored after each user so that m_ID is back to its entry value whenever the
				// loop ends normally.
				m_ID = tempid;
			}
		}catch(DatabaseAccessException dbae){
			try{ databaseConn.setAutoCommit(true); }
			catch(Exception e){}
			// On a database error m_ID is put back, critical_error cleared and the error reported
			// as text 55.
			m_ID = tempid;
			critical_error = false;
			if(JMSAConstants.getDebugOn())
				System.out.println("eerrpr  :  " + dbae);
			
			throw new NoDataException(JMSAStringTable.getErrorString(55));
		}
	
	return;
	}
	
	//Get the Read Only Effective Servers 
	private Vector getReadEffAccess(Vector groups_accesor) 
			throws NoDataException
	{
		try {
			Vector results = new Vector();
			// Builds the IN list from column 1 of each membership row, then the default group,
			// e.g. rows [["Ops","4"],["Dev","7"]] with default group 12 give (4,7,12).
			StringBuffer notin = new StringBuffer("(");
			String sql;
			Vector sub2 = new Vector();
			for(int i = 0; i < groups_accesor.size(); i++){
				sub2 = (Vector)groups_accesor.elementAt(i);
				notin.append("" + (String)sub2.get(1) + ",");
			}
			notin.append(""+m_DefaultUserGroup+")");
			databaseConn.setAutoCommit(true);
			sql = "SELECT DISTINCT SERVER_GROUPS.VIRTUAL_GROUP " +
			"FROM SERVER_GROUPS," +
			"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
			"WHERE " +
			" U.USER_GROUP_CIID IN " + notin +
			" AND U.ACCESS_RIGHT = " + 1 + " AND " +
			"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
			"AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL" ;

			results.add("VIRTUAL_GROUP");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(66));
		}
	}

	//Returns the effective rights of this user
	//(access right, access mode and server id)
	private Vector getRights() throws NoDataException
	{
		try {
			Vector results = new Vector();
			String sql = "";
			databaseConn.setAutoCommit(true);
		
			// QueryData is asked for server id, right, then mode, so each row of m_userRights
			// holds them in that order.
			sql = "SELECT ACCESS_RIGHT, ACCESS_MODE, SERVER_CIP_CIID FROM USER_SERVER_EFFEC_PERM "+
				"WHERE USER_CIID = " + m_ID;

			results.add("SERVER_CIP_CIID");
			results.add("ACCESS_RIGHT");
			results.add("ACCESS_MODE");
		
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(65));
		}
	}

	
	//Get the Full Access Effective Servers 
	private Vector getFullEffAccess(Vector groups_accesor) 
			throws NoDataException
	{
		try {
			Vector results = new Vector();
			StringBuffer notin = new StringBuffer("(");
			String sql;
			Vector sub2 = new Vector();
			
			for(int i = 0; i < groups_accesor.size(); i++){
				sub2 = (Vector)groups_accesor.elementAt(i);
				// Each membership id is written as a quoted literal, so the list reads
				// ('4','7',12) for the example of getReadEffAccess.
				notin.append("'" + (String)sub2.get(1) + "',");
			}
			
			notin.append(""+ m_DefaultUserGroup +")");
			databaseConn.setAutoCommit(true);
			sql = "SELECT DISTINCT SERVER_GROUPS.VIRTUAL_GROUP " +
			"FROM SERVER_GROUPS," +
			"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
			"WHERE " +
			" U.USER_GROUP_CIID IN " + notin +
			" AND U.ACCESS_RIGHT = " + 2 + " AND " +
			"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
			"AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL" ;
			

			results.add("VIRTUAL_GROUP");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(65));
		}
	}	
	
	//Get the Read Only Effective Server Groups
	private Vector getReadEffAccessGroups(Vector groups_accesor)
			throws NoDataException
	{
		try {
			Vector results = new Vector();
			StringBuffer notin = new StringBuffer("(");
			String sql;
			Vector sub2 = new Vector();
			
			for(int i = 0; i < groups_accesor.size(); i++){
				sub2 = (Vector)groups_accesor.elementAt(i);
				notin.append("" + (String)sub2.get(1) + ",");
			}
			
			notin.append(""+ m_DefaultUserGroup + ")");
			databaseConn.setAutoCommit(true);
			// Returns ids of real server groups with read access through any of the user's groups,
			// which CalcAccessRights expands into their member servers.
			sql = "SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_CIID " +
			"FROM SERVER_GROUPS," +
			"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
			"WHERE " +
			" U.USER_GROUP_CIID IN " + notin +
			" AND U.ACCESS_RIGHT = " + 1 + " AND " +
			"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
			"AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL" ;
			
			results.add("SERVER_GROUP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(64));
		}
	}
	

	//Get the Full Access Effective Server Groups
	private Vector getFullEffAccessGroups(Vector groups_accesor)
			throws NoDataException
	{
		try {
			Vector results = new Vector();
			StringBuffer notin = new StringBuffer("(");
			String sql;
			Vector sub2 = new Vector();
			for(int i = 0; i < groups_accesor.size(); i++){
				sub2 = (Vector)groups_accesor.elementAt(i);
				notin.append("" + (String)sub2.get(1) + ",");
			}
			
			notin.append(""+ m_DefaultUserGroup +")");
			databaseConn.setAutoCommit(true);
			// Full-access counterpart of getReadEffAccessGroups.
			sql = "SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_CIID " +
			"FROM SERVER_GROUPS," +
			"USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
			"WHERE " +
			" U.USER_GROUP_CIID IN " + notin +
			" AND U.ACCESS_RIGHT = " + 2 + " AND " +
			"SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID " +
			"AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL" ;	

			results.add("SERVER_GROUP_CIID");
			return databaseConn.QueryData(sql,results);
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(55));
		}
	}
	
	//Gets the users default Usergroup ID
	private int getDefaultUserGroupID(int ID) throws NoDataException
	{
		try {
		// The query matches VIRTUAL_GROUP against m_ID, so callers set m_ID to the user first, as
		// CalcAccessRights does before passing the same id; 0 comes back when no virtual group
		// exists.
		String sql = "SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
		Vector results = new Vector(0);

		results = new Vector(0);
		//add the column names required from tybe database
		results.add("USER_GROUP_CIID");     
		//Query the database
		results = databaseConn.QueryData(sql,results);
		if(results.size() > 0) return Integer.parseInt((String)((Vector)results.get(0)).get(0));
		else return 0;
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(22));
		}
	}
	
	//Returns the highest user ID in the USERS table
	private int getNewID()throws NoDataException
	{
		try {
		// MAX over the whole table, so the result is the newest id only while inserts are not
		// interleaved with other writers.
		String sql = "SELECT MAX(USER_CIID) AS USER_CIID FROM USERS";
		Vector results = new Vector(0);

		results = new Vector(0);
		//add the column names required from tybe database
		results.add("USER_CIID");     
		//Query the database
		results = databaseConn.QueryData(sql,results);
		return Integer.parseInt((String)((Vector)results.get(0)).get(0));
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(21));
		}
	}
	
	//Returns the highest user ID in the USERTMP table
	private int getNewTmpID()throws NoDataException
	{
		try {
		// Same as getNewID but over USERTMP, for addtmpTable.
		String sql = "SELECT MAX(USER_CIID) AS USER_CIID FROM USERTMP";
		Vector results = new Vector(0);

		results = new Vector(0);
		//add the column names required from tybe database
		results.add("USER_CIID");     
		//Query the database
		results = databaseConn.QueryData(sql,results);
		return Integer.parseInt((String)((Vector)results.get(0)).get(0));
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(21));
		}
	}	
	
	//Returns the highest UserGroup ID
	private int getNewUserGroupID()throws NoDataException
	{
		try {
		// Used by add only to detect a new group that came out with id 0.
		String sql = "SELECT MAX(USER_GROUP_CIID) AS USER_GROUP_CIID FROM USER_GROUPS";
		Vector results = new Vector(0);

		results = new Vector(0);
		//add the column names required from tybe database
		results.add("USER_GROUP_CIID");     
		//Query the database
		results = databaseConn.QueryData(sql,results);
		return Integer.parseInt((String)((Vector)results.get(0)).get(0));
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(21));
		}
	}	
	//Turns the first element of each row in the vector parameter
	//into the form below and returns it as a StringBuffer
	//(NewStringElement1,new element2,......)
	//An empty vector gives (0)
	private StringBuffer parseVector(Vector topolgy){
			// Each row must be a Vector whose element 0 is a String, e.g. [["3"],["8"]] gives
			// "(3,8)"; the trailing comma is overwritten with the closing bracket.
			StringBuffer serverid = new StringBuffer("(");
			Vector segment = new Vector(0);

			if(topolgy.size() >= 1) {
				
				for(int i = 0; i < topolgy.size(); i++){
					segment = (Vector)topolgy.elementAt(i); 
					serverid.append("" + (String)segment.get(0) + ",");		    
				}
				//Replace the last "," with a ")"
				int length = serverid.length();
				length -= 1;
				serverid.replace(length,length + 1,")");
			}
			else serverid.append("0)");
	return serverid;
	}


	/**
	 * Works on a flat Vector of Strings and adds no brackets, e.g. ["5","6"] gives "5,6"; an empty
	 * Vector gives "(0)".
	 */
	private StringBuffer parseRightsVector(Vector topolgy){
			StringBuffer serverid = new StringBuffer("");

			if(topolgy.size() >= 1) {
				for(int i = 0; i < topolgy.size(); i++){
					serverid.append("" + (String)topolgy.get(i) + ",");		    
				}
				//Remove the last ","
				int length = serverid.length();
				length -= 1;
				serverid.replace(length,length + 1,"");
			}
			else serverid.append("(0)");
	return serverid;
	}
		
	//Setup the default data fields in of this object
	private void init(int userID) throws NoDataException {
		
	    // Every list starts empty rather than null, so size checks in add, update and the tmp
	    // methods work on a fresh object; m_DefaultUserGroup keeps its default of 0.
	    m_Password = "";
	    m_PriorityLevel = 1;
	    m_ServerReadAccess = new Vector(0);
	    m_ServerFullAccess = new Vector(0);
	    m_ServerNoAccess = new Vector(0);
	    m_ServerGroupReadAccess = new Vector(0);
	    m_ServerGroupFullAccess = new Vector(0);
	    m_ServerGroupNoAccess = new Vector(0);
		m_AssociatedUserGroups = new Vector(0);
		m_userRights = new Vector(0);
	    m_UnAssociatedUserGroups = new Vector(0);        
	    m_Name = "";
	    try {
			m_ID = userID;
	    }catch(Exception e){
		throw new NoDataException(JMSAStringTable.getErrorString(45));
	    }
	                    
	}
	/**
	 * Returns an empty Vector without querying when data is empty; unmatched values simply yield
	 * no id.
	 */
	private Vector getVirtualIDs(Vector data) throws NoDataException{
		try {
			Vector all = new Vector(0);
			if(data.size() > 0){
				Vector temp = new Vector();
				// Relies on Vector.toString, e.g. ["5","7"] prints as "[5, 7]" and becomes "(5,
				// 7)" for the IN clause, so each element must print as a number.
				String datain = data.toString().replace('[','(').replace(']',')');
				String sql = "SELECT SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IN " + datain;

				temp.add("SERVER_GROUP_CIID");
				temp = databaseConn.QueryData(sql,temp);
			
				for(int i = 0; i < temp.size(); i++) all.add((String)((Vector)temp.get(i)).get(0));
			}
			return all;	
		}catch(DatabaseAccessException dbae){
			throw new NoDataException(JMSAStringTable.getErrorString(38));
		}
	}
	/**
	 * Builds a fixed 127-byte record: bytes 0-19 zero, byte 20 the event nature, 21-28 zero, 29-58
	 * a blank first name field, 59-88 the user name, 89-96 the EID, 97-126 the message text.
	 */
	private void saveNewUserEvent(){
		try{
			Header header = new Header();
			byte[] tmp = new byte[127];
                        
			for(int i = 0; i < 20; i++){
				tmp[i] = 0;
			}

			// event nature
			tmp[20] = 34;

			// initialise the rfg bytes
			int index = 21;
			// Bytes 21 through 28 are the eight rfg bytes, all zero.
			for(int i = 0;i<8;i++){
				tmp[index++] = 0x00;	
			}

			// blank the first name field
			int temp = 29;
			// Padding uses spacer[0], the first byte of a single space in big-endian UTF-16
			// without a byte order mark.
			byte[] spacer = (" ").getBytes("UnicodeBigUnmarked");
			for(int i = 0;i<30;i+=1){
				tmp[temp++] = spacer[0];	
			}

			// add the user name
			index = 59;
			// The name's bytes must fit in the 30 bytes from 59 to 88; the padding loop then fills
			// what remains.
			byte[] user_string = header.StringToBytes(m_Name);
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}

			// fill out the blank space
			temp = 89 - index;
			// The pad count is 89 minus the end of the name, e.g. a 10-byte name ending at 69
			// leaves 20 pad bytes.
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}

			// add the eid
			byte[] eid_bytes = header.EIDToBytes(79390284513505280L);
			// The eight EID bytes fill 89 through 96, right before the message field.
			temp = 89;
			for(int i = 0;i<8;i+=1){
				tmp[temp++] = eid_bytes[i];	
			}

			// add the message
			index = 97;
			// The message must fit in the 30 bytes from 97 to 126, after which the rest is padded
			// to 127.
			user_string = header.StringToBytes(m_StringTable[MSA_ADMIN]);
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}

			temp = 127 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			// Encoding and EID conversion failures are only printed in debug mode, so a lost event
			// never fails the caller.
			SaveToEventLog event = new SaveToEventLog(tmp);
			event.Save_To_Event_Log(true);
			
		}catch(UnsupportedEncodingException use){
			if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
		}catch(IOException ioe){
			if(JMSAConstants.getDebugOn())System.out.println("Could not create pipes to convert eid");
		}
	}
	/**
	 * Same layout as saveNewUserEvent, but bytes 29-58 hold the old name passed in and bytes 59-88
	 * the new name in m_Name.
	 */
	private void saveUserModifiedEvent(String nameChange){
		try{
			Header header = new Header();
			byte[] tmp = new byte[127];
                        
			for(int i = 0; i < 20; i++){
				tmp[i] = 0;
			}

			// event nature
			tmp[20] = 32;
			// initialise the rfg bytes
			int index = 21;
			for(int i = 0;i<8;i++){
				tmp[index++] = 0x00;	
			}

			// add the old user name
			byte[] user_string = header.StringToBytes(nameChange);
			// The old name must fit in bytes 29 to 58; the loop after it pads up to 59.
			index = 29;
			byte[] spacer = (" ").getBytes("UnicodeBigUnmarked");
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}
			// fill out the blank space
			int temp = 59 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			// add the new user name
			index = 59;
			// The new name is written exactly as in saveNewUserEvent.
			user_string = header.StringToBytes(m_Name);
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}
			temp = 89 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			// add the eid
			byte[] eid_bytes = header.EIDToBytes(79390284513505280L);
			temp = 89;
			for(int i = 0;i<8;i+=1){
				tmp[temp++] = eid_bytes[i];	
			}

			// add the message
			index = 97;
			user_string = header.StringToBytes(m_StringTable[MSA_ADMIN]);
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}

			temp = 127 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			SaveToEventLog event = new SaveToEventLog(tmp);
			event.Save_To_Event_Log(true);
			
		}catch(UnsupportedEncodingException use){
			if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
		}catch(IOException ioe){
			if(JMSAConstants.getDebugOn())System.out.println("Could not create pipes to convert eid");
		}
	}
	/**
	 * Same layout, with the deleted user's name in bytes 29-58 and bytes 59-88 left blank.
	 */
	private void saveUserDeletedEvent(){
		try{
			Header header = new Header();
			byte[] tmp = new byte[127];
                        
			for(int i = 0; i < 20; i++){
				tmp[i] = 0;
			}

			// event nature
			tmp[20] = 33;

			// initialise the rfg bytes
			int index = 21;
			for(int i = 0;i<8;i++){
				tmp[index++] = 0x00;	
			}

			// add user name
			index = 29;
			byte[] user_string = header.StringToBytes(m_Name);
			byte[] spacer = (" ").getBytes("UnicodeBigUnmarked");
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}
			// fill out the blank space
			int temp = 59 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			
			// Bytes 59 through 88 are padded in full because a deletion record carries no second
			// name.
			index = 59;
			temp = 89 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			// add the eid
			byte[] eid_bytes = header.EIDToBytes(79390284513505280L);
			temp = 89;
			for(int i = 0;i<8;i+=1){
				tmp[temp++] = eid_bytes[i];	
			}

			// add the message
			index = 97;
			user_string = header.StringToBytes(m_StringTable[MSA_ADMIN]);
			for(int i = 0;i<user_string.length;i++){
				tmp[index++] = user_string[i];	
			}

			temp = 127 - index;
			for(int i = 0;i<temp;i++){
				tmp[index++] = spacer[0];	
			}
			SaveToEventLog event = new SaveToEventLog(tmp);
			event.Save_To_Event_Log(true);
			
		}catch(UnsupportedEncodingException use){
			if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
		}catch(IOException ioe){
			if(JMSAConstants.getDebugOn())System.out.println("Could not create pipes to convert eid");
		}
	}

	// This method takes a this user and updates the database on all AMSs
	public boolean updateUserRightsOnAMSs(){
		// Stops at the first AMS that fails and returns false, leaving later AMSs unsent; with no
		// AMS rows the loop is skipped and true is returned.
		boolean okay = true;
		Vector ams_servers = getAMSList(); // format (ip_addr, AMS_eid)
		// Loop through all AMS, send update and wait for reply
		for(int i = 0;i<ams_servers.size();i++){
			String ip_addr = (String)((Vector)ams_servers.get(i)).get(0);
			long ams_eid = Long.parseLong((String)((Vector)ams_servers.get(i)).get(1));
			// The user record is sent before its rights for each AMS, and a failure there skips
			// the rights message.
			if(!updateUserDatabaseOnAMS(ams_eid,ip_addr)){
				okay = false;
				break;
			}
			// Built from this object after updateUserDatabaseOnAMS has reloaded it from the
			// database.
			PROUpdateRights update_rights = new PROUpdateRights(ams_eid,this);
			byte[] reply = null;
			try{
				// Blocks until the AMS replies or startTask throws; a NetworkException or a null
				// reply both count as failure.
				reply = new JMSAReqResServer().startTask(48,update_rights.getMessageBytes(),1024000,ip_addr,9734);
			}catch(NetworkException ne){
				okay = false;
				break;
			}
			if(reply == null){
				okay = false;
				break;
			}
			// The reply is parsed as the same message type, and only its corruption flag is
			// checked.
			PROUpdateRights reply_pro = new PROUpdateRights(reply);
			if(reply_pro.isCorrupted()){
				okay = false;
				break;
			}
		}
		return okay;
	}

	// This method will update user from the MSAs local database on the AMS specified by ams_uid,ams_ip
	private boolean updateUserDatabaseOnAMS(long uid, String ams_ip){
		boolean okay = true;
		Vector use = new Vector(0);
		PROUpdateUserDatabase up_user = null;
		try{
			// deserialize reloads this object from the database first, so unsaved field changes
			// are replaced by the stored values before sending.
			if(deserialize()){
				use.add(this);
				up_user = new PROUpdateUserDatabase(uid,use);
			}else okay = false;
			if(okay){
				byte[] reply = null;
				try{
					// The request carries a one-element Vector holding this user; uid is the
					// target AMS id.
					reply = new JMSAReqResServer().startTask(19,up_user.getMessageBytes(),1024000,ams_ip,9734);
				}catch(NetworkException ne){
					okay = false;
				}
				if((reply != null)&&(okay)){
					PROUpdateUserDatabase pro_end = new PROUpdateUserDatabase(reply);
					// Succeeds only when the reply is intact and its Result equals 1.
					if(!pro_end.isCorrupted() && (pro_end.Result == 1)){
						okay = true;
					}else okay = false;
				}else okay = false;
			}else{
				okay = false;
			}
		}catch(NoDataException nde){
			okay = false;
			System.err.println("Error while updating AMS-UID: " + uid + " IP:" + ams_ip);
		}
		return okay;
	}

	// This method will return a vector of the IP address and EID of every AMS in the AMSS table
	private Vector getAMSList(){
		Vector ams_servers = new Vector();
		String sql = "SELECT IP_ADDRESS,AMS_EID FROM AMSS";
		Vector ams_parms = new Vector();
		ams_parms.add("IP_ADDRESS");
		ams_parms.add("AMS_EID");
		try{
			// A failed query is only logged to standard error, and the empty Vector is returned.
			ams_servers = databaseConn.QueryData(sql,ams_parms);
		}catch(DatabaseAccessException dbae){
			System.err.println("Could not retrieve AMS Names [" +dbae.getMessage()+ "]");
		}
		return ams_servers;
	}
	
    /**
     * Timer callback that releases the busy-wait in CalcAccessRights; it holds the waiting user
     * object so it can reach that object's timer and loop fields.
     */
    static class RemindTask extends TimerTask {
        final private JMSAUser user;
        RemindTask(JMSAUser tmpCaller) { user = tmpCaller; }
        public void run() {
            // Cancelling the timer ends its thread; CalcAccessRights creates a new Timer for each
            // pause.
            user.timer.cancel(); //Terminate the timer thread
            user.loop = false;
        }
    }

	/**
	 * Written by RemindTask on the timer thread and polled by CalcAccessRights; true while a pause
	 * is in progress.
	 */
	private boolean         loop;	
	/**
	 * Null until the first pause in CalcAccessRights; each pause replaces it with a new Timer.
	 */
	private Timer           timer = null;
}
