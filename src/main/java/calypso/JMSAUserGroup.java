/*
 * Maps one user group, its row in USER_GROUPS plus its member links and server-group permissions,
 * to and from the database through the inherited databaseConn. deserialize reads the name,
 * description and priority for m_ID, then fills eight lists with separate queries. add and update
 * write those lists back, replacing member and permission rows inside one manual transaction, and
 * remove deletes them. After the commit, each of these writes reruns JMSAUser.CalcAccessRights for
 * the users whose rights may have changed. Server entries are held by their VIRTUAL_GROUP value
 * and turned into SERVER_GROUP_CIID by getVirtualIDs before writing, while server-group entries
 * already hold SERVER_GROUP_CIID values.
 */
package calypso;

import calypso.Network.NetResolveAccess;

import java.util.Vector;

/**
* This class represents the properties and behaviours of
* User Groups. It is a subclass of the JMSASerializable
* class.
*
* @see	calypso.JMSASerializable
*/
public class JMSAUserGroup extends JMSASerializable
{
	/**
	 * Binds the superclass to the data source and id, then resets every field through init.
	 * Nothing is read from the database here; deserialize must be called to load the row for id.
	 */
	public JMSAUserGroup(JMSASerializableDatasource J,int id) throws NoDataException
	{
		super(J,id);
		try { init(id); }
		catch(Exception e) {throw new NoDataException(JMSAStringTable.getErrorString(45));}
	}

	/**
	 * Builds an empty group with m_ID 0, ready for the setters and add, which assigns the real id
	 * after inserting.
	 */
	public JMSAUserGroup (JMSASerializableDatasource J) throws NoDataException
	{
		super(J);
		try {init(0); }
		catch(Exception e) {throw new NoDataException(JMSAStringTable.getErrorString(45)); }
	}

	// property accessors
	public String getDescription () { return m_Description; }
	public void setDescription(String Description) { m_Description = Description; }
	public String getName () { return m_Name; }
	public void setName(String Name) { m_Name = Name; }
	public int getPriorityLevel () { return m_PriorityLevel; }
	public void setPriorityLevel(int PriorityLevel) { m_PriorityLevel = PriorityLevel; }
	public Vector getServerReadAccess() { return m_ServerReadAccess; }
	public void setServerReadAccess(Vector ServerReadAccess) { m_ServerReadAccess = ServerReadAccess; }
	public Vector getServerFullAccess() { return m_ServerFullAccess; }
	public void setServerFullAccess(Vector ServerFullAccess) { m_ServerFullAccess = ServerFullAccess; }
	public Vector getServerNoAccess() { return m_ServerNoAccess; }
	public void setServerNoAccess(Vector ServerNoAccess) { m_ServerNoAccess = ServerNoAccess; }
	public Vector getServerGroupReadAccess() { return m_ServerGroupReadAccess; }
	public void setServerGroupReadAccess(Vector ServerGroupReadAccess) { m_ServerGroupReadAccess = ServerGroupReadAccess; }
	public Vector getServerGroupFullAccess() { return m_ServerGroupFullAccess; }
	public void setServerGroupFullAccess(Vector ServerGroupFullAccess) { m_ServerGroupFullAccess = ServerGroupFullAccess; }
	public Vector getServerGroupNoAccess() { return m_ServerGroupNoAccess; }
	public void setServerGroupNoAccess(Vector ServerGroupNoAccess) { m_ServerGroupNoAccess = ServerGroupNoAccess; }
	public Vector getAssociatedUsers() { return m_AssociatedUsers; }
	/**
	 * The vector is stored as given. add and update treat each element as a single user id String,
	 * not the two-column rows that deserialize loads, so a flat id list must be set before saving.
	 */
	public void setAssociatedUsers(Vector AssociatedUsers) { m_AssociatedUsers = AssociatedUsers; }
	public Vector getUnAssociatedUsers() { return m_UnAssociatedUsers; }
	public void setUnAssociatedUsers(Vector UnAssociatedUsers) { m_UnAssociatedUsers = UnAssociatedUsers; }

	// Serializable interface methods

	public boolean remove() throws NoDataException {
	
		// Set before any database work. In this method it is cleared only in the catch around the
		// rights recalculation.
		critical_error = true;
	
		JMSAUser user;
		Vector SQLCollection;
		Vector Fields;
		String SQLstatement;
		Vector affectedUsers;
	
		try
		{
			// check this group actually exists
			SQLCollection = new Vector(0);
			
			// A group that proxyList does not list, including any virtual group, is left alone,
			// and the method still returns true.
			if (this.exists())
			{
				databaseConn.setAutoCommit(true);
				
				// Members are read before the deletes, because once the USER_GROUP_MEMBERS rows
				// are gone there is no record of whose rights need recalculating.
				SQLstatement = new StringBuffer("SELECT USER_CIID FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
				Fields = new Vector();
				Fields.add("USER_CIID");
				
				affectedUsers = databaseConn.QueryData(SQLstatement, Fields);
				
				// The three deletes share one transaction, with child rows in members and
				// permissions going first and the group row last, committed together.
				databaseConn.setAutoCommit(false);
				
				SQLstatement = new StringBuffer("DELETE FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
				databaseConn.DeleteData(SQLstatement);
				
				SQLstatement = new StringBuffer("DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
				databaseConn.DeleteData(SQLstatement);
				
				SQLstatement = new StringBuffer("DELETE FROM USER_GROUPS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
				databaseConn.DeleteData(SQLstatement);
				
				databaseConn.Commit();
				
				// Autocommit is restored before the recalculation, which then runs on the same
				// connection outside the transaction.
				databaseConn.setAutoCommit(true);
	
				try
				{
					user = new JMSAUser(databaseConn);
					user.CalcAccessRights(affectedUsers, false, new NetResolveAccess());
				}
				catch (NoDataException e)
				{
					critical_error = false;
					throw new NoDataException(e.toString());
				}
			}
		
			return true;
		}
		catch (DatabaseAccessException e) 
		{
			// Autocommit is switched back on, with its own failure ignored, so the shared
			// connection does not stay in manual mode. No Commit is issued on this path.
			try {databaseConn.setAutoCommit(true);} catch (Exception ex) {}
			throw new NoDataException(new StringBuffer().append(JMSAStringTable.getErrorString(60)).append(e.toString()).toString());
		}
		finally {}
	}
	
	/**
	 * Loads the details row first, then each list by its own query. Returns false when the details
	 * result has no rows, because get(0) then throws ArrayIndexOutOfBoundsException. A non-numeric
	 * priority throws NumberFormatException, which is not caught here.
	 */
	public boolean deserialize() throws NoDataException {
		
		Vector Set;
		Vector row;
		
		try
		{
			Set = new Vector(0);
			Set = getDetails(); 
			row = (Vector)Set.get(0);	
			
			// Positions follow the Fields order in getDetails: name, description, then priority,
			// each returned as a String.
			m_Name = (String)row.get(0);
			m_Description = (String) row.get(1);
			m_PriorityLevel = Integer.parseInt((String)row.get(2));
			// These lists hold two-column rows such as [name, id], while the server-group lists
			// hold [name, SERVER_GROUP_CIID].
			m_AssociatedUsers = AssociatedUsers();
			m_UnAssociatedUsers = UnAssociatedUsers();
			m_ServerReadAccess = getReadOnly();
			m_ServerFullAccess = getFullAccess();
			m_ServerNoAccess = getNoAccess();
			m_ServerGroupReadAccess = getReadOnlyGroups();
			m_ServerGroupFullAccess = getFullAccessGroups();
			m_ServerGroupNoAccess = getNoAccessGroups();
				
			return true;
		} 	
		catch (ArrayIndexOutOfBoundsException  AIOOBe) { return false; }
		finally {}
	}
	
	/**
	 * Works in two phases: first the group row, members and permissions are inserted and committed
	 * as one transaction, then access rights are recalculated for the members just stored. A
	 * failure in the second phase still leaves the group committed.
	 */
	protected boolean add() throws NoDataException {
		critical_error = true;
			
		Vector SQL;
		String SQLstatement;
		Object params[];
		JMSAUser user;
		Vector affectedUsers;
		Vector Fields;
	
		// no more then 64 groups allowed
		if (proxyList().size() >= 64)
		{
			// Only real groups from proxyList count toward the cap. With 64 already listed, a 65th
			// is refused before anything is written.
			throw new NoDataException(JMSAStringTable.getString(328));
		}
	
		try 
		{
			// add in this entry to the user groups table
			SQL = new Vector(0);
			// VIRTUAL_GROUP is inserted as NULL, and that is what makes the new group appear in
			// proxyList and pass exists().
			SQLstatement = "INSERT INTO USER_GROUPS (USER_GROUP_NAME,DESCRIPTION ,PRIORITY_LEVEL,VIRTUAL_GROUP) VALUES(?, ?, ?, ?)";
			
			params = new Object[4];
			params[0] = m_Name;
			params[1] = m_Description;
			params[2] = new Integer(m_PriorityLevel);
			params[3] = null;
	
			// translate the selected servers into their server group ids
			m_ServerReadAccess = getVirtualIDs(m_ServerReadAccess);
			m_ServerFullAccess = getVirtualIDs(m_ServerFullAccess);
			// getVirtualIDs turns autocommit on for its own query, so both translations must run
			// before autocommit is switched off here, or it would be switched back on inside the
			// transaction. The two fields now hold SERVER_GROUP_CIID values instead of the
			// original entries.
			databaseConn.setAutoCommit(false);
			databaseConn.SaveNewData(SQLstatement,params);
			
			// The largest USER_GROUP_CIID, read inside the still-uncommitted transaction, is taken
			// as the id of the row just inserted.
			m_ID = this.getNewID();
			if(m_ID == 0)
			{
				// The database row is renumbered from 0 to 1 here, and m_ID follows it.
				UpdateUserGroupID();
				m_ID = 1;
			}
	
			for (int z=0;z<m_AssociatedUsers.size();z++)
			{
				// Each member row is (user id, group id). idValue normalizes the user id, so " 17"
				// becomes "17", and a non-numeric value raises NoDataException.
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_MEMBERS values(")
					.append(idValue(m_AssociatedUsers.get(z)))
					.append(",")
					.append(m_ID)
					.append(")")
					.toString();
					
				SQL.add(SQLstatement);
			}
	
			// set up access rights for this group for various servers
			for (int x=0;x<m_ServerReadAccess.size();x++) {
				
				// A permission row is (user group, server group, access right, 0). Right 1 means
				// read-only and right 2 full access, matching the ACCESS_RIGHT filters in
				// getReadOnly and getFullAccess.
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerReadAccess.get(x)))
					.append(",")
					.append(1)
					.append(",0 ")
					.append(")")
					.toString();
				SQL.add(SQLstatement);
			}
	
			for (int y=0;y<m_ServerFullAccess.size();y++) {
				
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerFullAccess.get(y)))
					.append(",")
					.append(2)
					.append(",0 ")
					.append(")")
					.toString();
				SQL.add(SQLstatement);
			}
	
			//read only application/server groups..
			for (int x=0;x<m_ServerGroupReadAccess.size();x++) {
				
				// Server-group entries are written without translation because they already hold
				// SERVER_GROUP_CIID values.
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerGroupReadAccess.get(x)))
					.append(",")
					.append(1)
					.append(",0 ")
					.append(")").toString();
				SQL.add(SQLstatement);
			}
	
			//Full access application/server groups..
			for (int y=0;y<m_ServerGroupFullAccess.size();y++) {
	
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerGroupFullAccess.get(y)))
					.append(",")
					.append(2)
					.append(",0 ")
					.append(")").toString();
				SQL.add(SQLstatement);
			}
	
			// save all the security stuff..
			databaseConn.SaveBatchData(SQL);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
		}
		catch (DatabaseAccessException e) 
		{ 
			// Autocommit is restored even when that call fails, and the failure is reported with
			// error string 326.
			try {databaseConn.setAutoCommit(true);} catch (Exception ex) {}
			throw new NoDataException(new StringBuffer().append(JMSAStringTable.getString(326)).append("\n\n").append(e.toString()).toString());
		}	
		finally {};
	
		// calculate access rights based upon group changes...
		try 
		{
			// The group is committed by now. Members are re-read from the table rather than taken
			// from m_AssociatedUsers, so rights are computed for exactly the stored rows.
			critical_error = false;
			Fields = new Vector(0);
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT USER_CIID FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
			Fields.add("USER_CIID");
			affectedUsers = databaseConn.QueryData(SQLstatement, Fields);
			user = new JMSAUser(databaseConn);
			user.CalcAccessRights(affectedUsers,false,new NetResolveAccess());
		} 
		catch(DatabaseAccessException e) {throw new NoDataException(new StringBuffer().append(JMSAStringTable.getErrorString(61)).append("\n\n").append(e.toString()).toString());}
		finally {};
	
		return true;
	}

	/**
	 * Renumbers a group row from id 0 to 1 within the caller's open transaction. Any exception is
	 * caught and discarded, so add goes on with m_ID 1 whatever happened here.
	 */
	private void UpdateUserGroupID() throws DatabaseAccessException
	{
		String SQLstatement;
		
		try
		{
			SQLstatement = "UPDATE USER_GROUPS SET USER_GROUP_CIID = 1 where USER_GROUP_CIID = 0";
			databaseConn.SaveNewData(SQLstatement);
		}
		catch(Exception e) {}
	}

	/**
	 * Lists only real groups, those with VIRTUAL_GROUP NULL, as [name, id] rows sorted
	 * case-insensitively through UCASE. add uses the count as its cap and exists() scans the ids.
	 */
	public Vector proxyList() throws NoDataException
	{
		Vector Fields;
		String SQLstatement;
		
		try 
		{
			Fields = new Vector(0);
			SQLstatement = "SELECT USER_GROUP_NAME, USER_GROUP_CIID FROM USER_GROUPS  WHERE VIRTUAL_GROUP IS NULL ORDER BY UCASE(USER_GROUP_NAME)";
			Fields.add("USER_GROUP_NAME");
			Fields.add("USER_GROUP_CIID");
			databaseConn.setAutoCommit(true);
			return databaseConn.QueryData(SQLstatement,Fields);
		} 
		catch (DatabaseAccessException e) { throw new NoDataException(new StringBuffer().append(JMSAStringTable.getErrorString(62)).append(e.toString()).toString()); }
		finally {}
	}
	
	/**
	 * Replaces the group's descriptors, members and permissions in one transaction, then
	 * recalculates rights for both former and current members. The caller's lists must be flat id
	 * Strings, as in add.
	 */
	protected boolean update() throws NoDataException {
	
		critical_error = true;
		
		int changed = 0;
		JMSAUser user;
		Vector Fields;
		Vector affectedUsers;
		Vector SQL;
		Vector newusers;
		String SQLstatement;
		Object params[];
		
		/* get the list of users CURRENTLY in this User Group */
		affectedUsers = new Vector(0);
	
		try
		{
			Fields = new Vector(0);
			// Current members are read before anything is deleted, so users dropped from the group
			// still get their rights recalculated. If this query fails, the method carries on with
			// an empty list and only prints a message in debug mode.
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT USER_CIID FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
			Fields.add("USER_CIID");
			affectedUsers = databaseConn.QueryData(SQLstatement, Fields);
		}
		catch(DatabaseAccessException e)
		{
			if(JMSAConstants.getDebugOn())
				System.out.println("Update usergroup, Could not retrieve user list");
		}
	
		try 
		{
			// translate the selected servers into their server group ids
			m_ServerReadAccess = getVirtualIDs(m_ServerReadAccess);
			m_ServerFullAccess = getVirtualIDs(m_ServerFullAccess);
			// As in add, the getVirtualIDs calls above must come before autocommit is turned off.
			databaseConn.setAutoCommit(false);
			SQL = new Vector(0);
	
			// update the group descriptors
			SQLstatement = "UPDATE USER_GROUPS SET DESCRIPTION = ? , PRIORITY_LEVEL = ? , USER_GROUP_NAME = ? WHERE USER_GROUP_CIID = ?";
			
			// Parameters follow the placeholders: description, priority, name, then m_ID for the
			// WHERE clause.
			params = new Object[4];
			params[0] = m_Description;
			params[1] = new Integer(m_PriorityLevel);
			params[2] = m_Name;
			params[3] = new Integer(m_ID);
	
			databaseConn.SaveNewData(SQLstatement,params);
			
			/*clear all associations with this group so we can insert 
			/*into the database only those associations made here now...*/
			
			SQLstatement = new StringBuffer("DELETE FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
			// Members and permissions are replaced wholesale: every row for this group is deleted,
			// and the current lists are reinserted in the same transaction.
			databaseConn.DeleteData(SQLstatement);
	
			SQLstatement = new StringBuffer("DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
			databaseConn.DeleteData(SQLstatement);
			
			// construct batch statement to record all associated users
			// also insert CIIDs of users so we can calculate access rights..
			newusers = new Vector(0);
			
			// Each new member not already in affectedUsers is appended as a one-column row. For
			// example, old members 5 and 8 with a new list of 8 and 9 give affectedUsers 5, 8, 9.
			for (int z=0;z<m_AssociatedUsers.size();z++)
			{
				boolean flag = false;
				for (int k=0;k<affectedUsers.size();k++)
				{
					// Matching uses String equality between the stored USER_CIID and the list
					// element, so " 9" would not match "9" even though idValue would normalize it
					// for the insert.
					if(((String)((Vector)affectedUsers.get(k)).get(0)).equals((String)m_AssociatedUsers.get(z)))
					{
						flag = true;
						break;
					}
				}
				if(flag == false)
				{
					Vector temp = new Vector(1);
					temp.add(m_AssociatedUsers.get(z));
					affectedUsers.add(temp);
				}
				
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_MEMBERS values(")
					.append(idValue(m_AssociatedUsers.get(z)))
					.append(",")
					.append(m_ID)
					.append(")")
					.toString();
					
				SQL.add(SQLstatement);
			}
	
			if(JMSAConstants.getDebugOn())
				System.out.println(affectedUsers.toString());
			
			for (int x=0;x<m_ServerReadAccess.size();x++) {
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerReadAccess.get(x)))
					.append(",")
					.append(1)
					.append(",0 ")
					.append(")").toString();
					
				SQL.add(SQLstatement);	
			}
			
			for (int y=0;y<m_ServerFullAccess.size();y++) {
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerFullAccess.get(y)))
					.append(",")
					.append(2)
					.append(",0 ")
					.append(")").toString();
					
				SQL.add(SQLstatement);	
			}
	
	
			//we add the rights for the physical application server groups here...
			
			//read only physical app/server groups..
			for (int x=0;x<m_ServerGroupReadAccess.size();x++) {
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerGroupReadAccess.get(x)))
					.append(",")
					.append(1)
					.append(",0 ")
					.append(")").toString();
					
				SQL.add(SQLstatement);	
			}
			
			//full access phhysical app/server groups..
			for (int y=0;y<m_ServerGroupFullAccess.size();y++) {
				SQLstatement = new StringBuffer("INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(")
					.append(m_ID)
					.append(", ")
					.append(idValue(m_ServerGroupFullAccess.get(y)))
					.append(",")
					.append(2)
					.append(",0 ")
					.append(")").toString();
					
				SQL.add(SQLstatement);	
			}
	
			//save out all the associations with this group..
			databaseConn.SaveBatchData(SQL);
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
		} 
		catch(DatabaseAccessException e) 
		{
			try {databaseConn.setAutoCommit(true);} catch (Exception ex) {}
			throw new NoDataException(new StringBuffer().append("UserGroup Update Failed Details: \n ").append(e.toString()).toString());
		}	
		finally {};
	
		try 
		{
			// Cleared once the commit has succeeded, so only the rights recalculation remains.
			critical_error = false;
			user = new JMSAUser(databaseConn);
			// If the initial member query failed, affectedUsers holds only the new members, and
			// removed users are left out of this recalculation.
			user.CalcAccessRights(affectedUsers,false,new NetResolveAccess());
		}
		catch(NoDataException e) 
		{
			throw new NoDataException(new StringBuffer().append(JMSAStringTable.getErrorString(61)).append("\n\n").append(e.toString()).toString());
		}
		finally {};
	
		return true;
	}

	/**
	 * Scans proxyList for a row whose id column parses to m_ID. A virtual group is not found
	 * because proxyList excludes it, and each call runs a fresh query.
	 */
	public boolean exists() throws NoDataException {
		Vector SECTIONlist;
		Vector section;
		Vector Set;
		int size;
		int child_id;
		
		SECTIONlist = new Vector(0);
		Set = new Vector(0);
		
		Set = proxyList();
		size = Set.size();
		
		for(int z=0;z<size;z++) {
			section = (Vector)Set.get(z);
			child_id = Integer.parseInt((String)section.get(1));
			if (m_ID == child_id) {  
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Runs two queries. The group's member ids become a literal list through parseVector, then
	 * users outside that list whose PRIORITY_LEVEL is not 15 are returned as [name, id] rows. With
	 * no members, the list is "(0)", so the NOT IN clause stays valid SQL.
	 */
	private Vector UnAssociatedUsers() throws NoDataException {
		
		Vector Fields;
		String SQLstatement;
		String SQLparam;
		
		try 
		{
			databaseConn.setAutoCommit(true);
			Fields = new Vector(0);
			SQLstatement = new StringBuffer("SELECT USER_CIID FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = ").append(m_ID).toString();
			Fields.add("USER_CIID");
			SQLparam = parseVector(databaseConn.QueryData(SQLstatement,Fields)).toString();
			SQLstatement = new StringBuffer("SELECT USER_NAME, USER_CIID, PRIORITY_LEVEL FROM USERS WHERE USER_CIID NOT IN ")
					.append(SQLparam)
					.append(" AND PRIORITY_LEVEL <>15")
					.toString();
			// Fields is reused for the second query, so it is cleared before the new column names
			// are added.
			Fields.removeAllElements();
			Fields.add("USER_NAME");
			Fields.add("USER_CIID");
			return databaseConn.QueryData(SQLstatement,Fields);
		}
		catch(DatabaseAccessException e) 
		{
			throw new NoDataException(JMSAStringTable.getErrorString(90));
		}
		finally {}
	}

	/**
	 * Members are reported through virtual user groups: a USER_GROUPS row whose VIRTUAL_GROUP
	 * equals a member's USER_CIID supplies the name, and that VIRTUAL_GROUP value is the user id.
	 * The inner join drops any member that has no such row.
	 */
	private Vector AssociatedUsers () throws NoDataException {
		
		Vector Fields;																									  
		String SQLstatement;
		
		try 
		{
			databaseConn.setAutoCommit(true);
			Fields = new Vector(0);
			SQLstatement = new StringBuffer("SELECT USER_GROUPS.USER_GROUP_NAME, USER_GROUPS.VIRTUAL_GROUP FROM USER_GROUPS, ")
					.append("USER_GROUP_MEMBERS AS UM WHERE  USER_GROUPS.VIRTUAL_GROUP = UM.USER_CIID AND VIRTUAL_GROUP IS ")
					.append("NOT NULL AND UM.USER_GROUP_CIID = ")
					.append(m_ID)
					.toString();
			Fields.add("USER_GROUP_NAME");
			Fields.add("VIRTUAL_GROUP");
			return databaseConn.QueryData(SQLstatement,Fields);
		}
		catch(DatabaseAccessException e)
		{ 
			throw new NoDataException(JMSAStringTable.getErrorString(28));
		}
		finally {}
	}

	/**
	 * Returns read-only (right 1) entries among server groups that have a VIRTUAL_GROUP, as [name,
	 * VIRTUAL_GROUP] rows. DISTINCT collapses duplicate permission rows, and these VIRTUAL_GROUP
	 * values are what getVirtualIDs maps back on save.
	 */
	private Vector getReadOnly () throws NoDataException {
		
		Vector ERclass;
		String SQLstatement;
		
		try 
		{
			ERclass = new Vector();
			databaseConn.setAutoCommit(true);
			
			SQLstatement = new StringBuffer("SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.VIRTUAL_GROUP ")
					.append("FROM SERVER_GROUPS,USER_GROUP_SERVER_GROUP_PERMISSIONS AS U WHERE  U.USER_GROUP_CIID = ")
					.append(m_ID)
					.append(" AND U.ACCESS_RIGHT = ")
					.append(1)
					.append(" AND ")
					.append("SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL")
					.toString();
			
			ERclass.add("SERVER_GROUP_NAME");
			ERclass.add("VIRTUAL_GROUP");
			
			return databaseConn.QueryData(SQLstatement,ERclass);
		}
		catch(DatabaseAccessException e)
		{ 
			throw new NoDataException(JMSAStringTable.getErrorString(66));
		}
		finally {}
	}

	/**
	 * Returns server groups with a VIRTUAL_GROUP that have no permission row of any right for this
	 * group. The first query's ids are inlined through parseVector, so no permissions at all
	 * yields "NOT IN (0)".
	 */
	private Vector getNoAccess () throws NoDataException {
		
		Vector Set;
		Vector Fields;
		String SQLparam;
		String SQLstatement;
		
		try 
		{
			Set = new Vector ();
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT SERVER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = ")
				.append(m_ID).toString();
			
			Fields = new Vector(0);
			Fields.add("SERVER_GROUP_CIID");
			
			SQLparam = parseVector(databaseConn.QueryData(SQLstatement,Fields)).toString();
			SQLstatement = new StringBuffer("SELECT SERVER_GROUP_NAME, VIRTUAL_GROUP FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS ")
				.append("NOT NULL AND SERVER_GROUP_CIID NOT IN ")
				.append(SQLparam).toString();
	
			Fields.removeAllElements();
			Fields.add("SERVER_GROUP_NAME");
			Fields.add("VIRTUAL_GROUP");
			
			return databaseConn.QueryData(SQLstatement,Fields);
		}
		catch(DatabaseAccessException e) 
		{
			throw new NoDataException(JMSAStringTable.getErrorString(68)); 
		}
		finally {}
	}

	/**
	 * Same shape as getReadOnly, filtered on ACCESS_RIGHT 2.
	 */
	private Vector getFullAccess () throws NoDataException {
		
		Vector ERclass;
		String SQLstatement;
		
		try
		{
			ERclass = new Vector ();
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.VIRTUAL_GROUP ")
					.append("FROM SERVER_GROUPS,USER_GROUP_SERVER_GROUP_PERMISSIONS AS U WHERE  U.USER_GROUP_CIID = ")
					.append(m_ID)
					.append(" AND U.ACCESS_RIGHT = ")
					.append(2)
					.append(" AND ")
					.append("SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID AND SERVER_GROUPS.VIRTUAL_GROUP IS NOT NULL")
					.toString();
					
			ERclass.add("SERVER_GROUP_NAME");
			ERclass.add("VIRTUAL_GROUP");
			return databaseConn.QueryData(SQLstatement,ERclass);
		} 
		catch(DatabaseAccessException e) 
		{
			throw new NoDataException(JMSAStringTable.getErrorString(65));
		}
		finally {}
	}

	/**
	 * Counterpart of getReadOnly for server groups whose VIRTUAL_GROUP is NULL. These are
	 * identified by SERVER_GROUP_CIID, the value add and update write back unchanged.
	 */
	private Vector getReadOnlyGroups () throws NoDataException {
		
		Vector ERclass;
		String SQLstatement;
		
		try 
		{
			ERclass = new Vector();
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer ("SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.SERVER_GROUP_CIID ")
					.append("FROM SERVER_GROUPS,USER_GROUP_SERVER_GROUP_PERMISSIONS AS U WHERE  U.USER_GROUP_CIID = ")
					.append(m_ID)
					.append(" AND U.ACCESS_RIGHT = ")
					.append(1)
					.append(" AND ")
					.append("SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL")
					.toString();
			
			ERclass.add("SERVER_GROUP_NAME");
			ERclass.add("SERVER_GROUP_CIID");
			
			return databaseConn.QueryData(SQLstatement,ERclass);
		}
		catch(DatabaseAccessException e)
		{
			 throw new NoDataException(JMSAStringTable.getErrorString(64));
		}
		finally {}
	}

	/**
	 * Counterpart of getNoAccess for server groups whose VIRTUAL_GROUP is NULL, returned as [name,
	 * SERVER_GROUP_CIID] rows.
	 */
	private Vector getNoAccessGroups () throws NoDataException {
		
		Vector Set;
		Vector Fields;
		String SQLstatement;
		String SQLparam;
		
		try 
		{
			Set = new Vector ();
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT SERVER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = ")
					.append(m_ID)
					.toString();
			
			Fields = new Vector(0);
			Fields.add("SERVER_GROUP_CIID");
			SQLparam = parseVector(databaseConn.QueryData(SQLstatement,Fields)).toString();
			SQLstatement = new StringBuffer("SELECT SERVER_GROUP_NAME, SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS ")
					.append("NULL AND SERVER_GROUP_CIID NOT IN ")
					.append(SQLparam)
					.toString();
			
			Fields.removeAllElements();
			Fields.add("SERVER_GROUP_NAME");
			Fields.add("SERVER_GROUP_CIID");
			
			return databaseConn.QueryData(SQLstatement,Fields);
		} 
		catch (DatabaseAccessException e)
		{ 
			throw new NoDataException(JMSAStringTable.getErrorString(75));
		}
		finally {}
	}

	/**
	 * Same shape as getReadOnlyGroups, filtered on ACCESS_RIGHT 2.
	 */
	private Vector getFullAccessGroups () throws NoDataException
	{
    	Vector Fields;
		String SQLstatement;
		
		try 
		{
			Fields = new Vector ();
			
			databaseConn.setAutoCommit(true);
			SQLstatement = new StringBuffer("SELECT DISTINCT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.SERVER_GROUP_CIID ")
					.append("FROM SERVER_GROUPS,USER_GROUP_SERVER_GROUP_PERMISSIONS AS U WHERE  U.USER_GROUP_CIID = ")
					.append(m_ID)
					.append(" AND U.ACCESS_RIGHT = ")
					.append(2)
					.append(" AND ")
					.append("SERVER_GROUPS.SERVER_GROUP_CIID = U.SERVER_GROUP_CIID AND SERVER_GROUPS.VIRTUAL_GROUP IS NULL")
					.toString();
					
			Fields.add("SERVER_GROUP_NAME");
			Fields.add("SERVER_GROUP_CIID");
			
			return databaseConn.QueryData(SQLstatement,Fields);
		} 
		catch(DatabaseAccessException e)
		{ 
			throw new NoDataException(JMSAStringTable.getErrorString(55));
		}
		finally {}
	}

	/**
	 * Selects the whole row, but Fields names the three columns that deserialize reads by
	 * position.
	 */
	private Vector getDetails () throws NoDataException {
		
		Vector Fields;
		String SQLstatement;
		
		try {
				Fields = new Vector(0);
				SQLstatement = new StringBuffer("SELECT * FROM USER_GROUPS WHERE USER_GROUP_CIID = ")
					.append(m_ID)
					.toString();
				
				Fields.add("USER_GROUP_NAME");
				Fields.add("DESCRIPTION");
				Fields.add("PRIORITY_LEVEL");
				
				databaseConn.setAutoCommit(true);
				return databaseConn.QueryData(SQLstatement,Fields);
			} 		
			catch (DatabaseAccessException e) 
			{ 
				throw new NoDataException(JMSAStringTable.getErrorString(78)); 
			}
			finally {}
	}

	/**
	 * Returns the id of the group whose VIRTUAL_GROUP equals this object's m_ID. If the result has
	 * no rows, get(0) throws ArrayIndexOutOfBoundsException, which is not converted to
	 * NoDataException.
	 */
	private int getDefaultUserGroupID(int user_id) throws NoDataException
	{
			String SQLstatement;
			int default_id;
	
			try 
			{
				SQLstatement = new StringBuffer("SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP = ").append(m_ID).toString();
				Vector Set = new Vector(0);
				Vector Fields = new Vector(0);
				Fields.add("USER_GROUP_CIID");
				Set = databaseConn.QueryData(SQLstatement,Fields);
				default_id = Integer.parseInt((String)((Vector)Set.get(0)).get(0));
			}
			catch(DatabaseAccessException e) {throw new NoDataException(JMSAStringTable.getErrorString(91));}
			finally {};
	
			return default_id;	
	}

	/**
	 * Returns MAX(USER_GROUP_CIID) parsed as an int. add calls it right after its insert, so the
	 * table holds at least that row.
	 */
	private int getNewID() throws NoDataException
	{
		String SQLstatement;
		
		try
		{
			SQLstatement = "SELECT MAX(USER_GROUP_CIID) AS USER_GROUP_CIID FROM USER_GROUPS";
			Vector Set = new Vector(0);
			Vector Fields = new Vector(0);
			Fields.add("USER_GROUP_CIID");
			Set = databaseConn.QueryData(SQLstatement,Fields);
			return Integer.parseInt((String)((Vector)Set.get(0)).get(0));
		}
		catch(DatabaseAccessException e) {throw new NoDataException(JMSAStringTable.getErrorString(92));}
		finally {}
	}
	
	/**
	 * Turns the first column of each row into an SQL list, for example rows ["3"] and ["7"] give
	 * "(3,7," and the trailing comma is then replaced to give "(3,7)". An empty input gives "(0)"
	 * instead of "()", which is not valid SQL.
	 */
	private StringBuffer parseVector(Vector v) {
		
		StringBuffer Set = new StringBuffer("(");
		StringBuffer construct;
		Vector row = new Vector(0);
		
		if (v.size() >= 1)
		{
			for (int x=0;x<v.size();x++) {
				row = (Vector)v.elementAt(x);
				construct = new StringBuffer("");
				construct.append((String)row.get(0)).append(",");
				Set.append(construct);
			}
			
			int i = Set.length();
			i--;
			Set.replace(i,i+1,")");
		} else { Set.append("0)"); }
	
		return Set;
	}

	/**
	 * Parses the trimmed text as a long and prints it back, so " 042" becomes "42". Only a numeric
	 * value reaches the SQL text, and anything else raises NoDataException.
	 */
	private String idValue(Object id) throws NoDataException {
		try { return String.valueOf(Long.parseLong(String.valueOf(id).trim())); }
		catch (NumberFormatException e) { throw new NoDataException(e.toString()); }
	}

	/**
	 * Every list starts empty, so add and update can iterate them without null checks. m_Name is
	 * not set here and stays null until setName or deserialize.
	 */
	private void init(int id) throws NoDataException {
		
		m_Description = "";
		m_PriorityLevel = 1;
		m_ServerReadAccess = new Vector(0);
		m_ServerFullAccess = new Vector(0);
		m_ServerNoAccess = new Vector(0);
		m_ServerGroupReadAccess = new Vector(0);
		m_ServerGroupFullAccess = new Vector(0);
		m_ServerGroupNoAccess = new Vector(0);
		m_AssociatedUsers = new Vector(0);
		m_UnAssociatedUsers = new Vector(0);
		m_ID = id;
	}

	/**
	 * Maps server entries given by VIRTUAL_GROUP value to the SERVER_GROUP_CIID of every server
	 * group carrying them. For example, input ["4","9"] queries "VIRTUAL_GROUP IN (4, 9)" and
	 * returns the first column of each row, such as ["12","15"]. Empty input returns an empty
	 * vector without any query, and the result may hold fewer or more entries than the input.
	 */
	private Vector getVirtualIDs (Vector logical_ids) throws NoDataException {
		
		Vector Set;
		Vector Fields;
		Vector row;
		String SQLstatement;
		String SQLparam;
		
		try 
		{
			Set = new Vector (0);
			if (logical_ids.size() > 0)
			{
				Fields = new Vector();
				databaseConn.setAutoCommit(true);
				SQLparam = logical_ids.toString();				
				StringBuffer idList = new StringBuffer("(");
				for (int x=0;x<logical_ids.size();x++) {
					if (x > 0) { idList.append(", "); }
					idList.append(idValue(logical_ids.get(x)));
				}
				SQLparam = idList.append(")").toString();
				SQLstatement = new StringBuffer("SELECT SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IN ")
						.append(SQLparam)
						.toString();
				
				Fields.add("SERVER_GROUP_CIID");
				row = databaseConn.QueryData(SQLstatement,Fields);
				for (int x=0;x<row.size();x++) { Set.add((String)((Vector)row.get(x)).get(0)); }
				return Set;
			} 
			else { return Set; }
		}
		catch(DatabaseAccessException e)
		{ 
			throw new NoDataException(JMSAStringTable.getErrorString(20)); 
		}
		finally {}
	}

	// private member variables
	private int m_ID;
	private String m_Name;
	private String m_Description;
	private int m_PriorityLevel;
	/**
	 * After deserialize, holds [name, VIRTUAL_GROUP] rows. Before add or update it must hold flat
	 * ids, which those methods replace with translated SERVER_GROUP_CIID values.
	 */
	private Vector m_ServerReadAccess;
	private Vector m_ServerFullAccess;
	/**
	 * Filled by deserialize only; add and update do not write the no-access lists.
	 */
	private Vector m_ServerNoAccess;
	/**
	 * Server-group entries that are written as SERVER_GROUP_CIID values with no translation.
	 */
	private Vector m_ServerGroupReadAccess;
	private Vector m_ServerGroupFullAccess;
	private Vector m_ServerGroupNoAccess;
	private Vector m_AssociatedUsers;
	/**
	 * Filled by deserialize only, as [name, id] rows of users outside this group.
	 */
	private Vector m_UnAssociatedUsers;
}
