/*
 * Loads, creates, updates and deletes one server group record and the membership and permission
 * rows tied to it, all through the inherited databaseConn. deserialize reads the group's name and
 * description, then fills eight lists by querying SERVER_GROUPS, SERVER_GROUP_MEMBERS, USER_GROUPS
 * and USER_GROUP_SERVER_GROUP_PERMISSIONS for m_ID. Rows with a non-null VIRTUAL_GROUP feed the
 * server and user lists, and rows with a null one feed the group lists. add and update write the
 * setter-supplied lists back inside one transaction, and remove deletes them. Each of these three
 * then asks JMSAUser to recalculate access rights, and the m_ fields are the shared state that the
 * setters fill and the save methods read and partly overwrite.
 */
package calypso;

import calypso.Network.NetResolveAccess;

import java.util.Vector;

/**
 * Relies on databaseConn and critical_error from JMSASerializable; right after construction every
 * getter returns an empty string or an empty Vector.
 */
public class JMSAServerGroup extends JMSASerializable {

    /**
     * Key of this group in SERVER_GROUP_CIID; it is 0 for a new group until add reads the id of
     * the inserted row, and it is concatenated directly into most queries below.
     */
    private int m_ID;
    private String m_Name;
    private String m_Description;
    /**
     * After deserialize each element is a row Vector of [SERVER_GROUP_NAME, VIRTUAL_GROUP]; add
     * and update instead cast each element to String and insert it as a SERVER_GROUP_MEMBERS
     * value, so before saving a setter must supply plain id strings.
     */
    private Vector m_AssociatedServers;
    private Vector m_UnAssociatedServers;
    private Vector m_AssociatedUserGroups;
    private Vector m_UnAssociatedUserGroups;
    /**
     * After deserialize the user lists hold rows of [USER_GROUP_NAME, VIRTUAL_GROUP]; before add
     * or update they must hold VIRTUAL_GROUP values, which getVirtualIDs turns into
     * USER_GROUP_CIID values and stores back here.
     */
    private Vector m_FullAccessUsers;
    private Vector m_ReadAccessUsers;
    private Vector m_NoAccessUsers;
    /**
     * After deserialize the group lists hold rows of [USER_GROUP_NAME, USER_GROUP_CIID]; on save
     * their elements are inserted unchanged as the USER_GROUP_CIID of a permission row.
     */
    private Vector m_FullAccessUserGroups;
    private Vector m_ReadAccessUserGroups;
    private Vector m_NoAccessUserGroups;



    /**
     * Only sets the id and reads nothing, so deserialize must be called to load the stored name,
     * description and lists.
     */
    public JMSAServerGroup(JMSASerializableDatasource db, int newID) throws NoDataException{
        //this method is invoked for Server Groups that already exist
        super(db, newID);
        // Any exception from init, including runtime ones, is reported as the same
        // NoDataException.
        try{
            init(newID);
        }
        catch(Exception e){
            throw new NoDataException(JMSAStringTable.getErrorString(45));
        }
    }

    /**
     * Builds an empty group with m_ID 0 for add to insert; add later replaces the id with the one
     * read back from the table.
     */
    public JMSAServerGroup(JMSASerializableDatasource db) throws NoDataException{

        super(db);
        try{
            init(0);
        }
        catch(Exception e){
            throw new NoDataException(JMSAStringTable.getErrorString(45));
        }
    }

    public String getDescription(){
        return m_Description;
    }

    public String getName(){
        return m_Name;
    }

    public void setName(String ServerGroupName){
        m_Name = ServerGroupName;
    }

    public void setDescription(String Description){
        m_Description = Description;
    }

    public Vector getFullAccessUserGroups(){
        return m_FullAccessUserGroups;
    }

    public void setFullAccessUserGroups(Vector FullAccessUserGroups){
        m_FullAccessUserGroups = FullAccessUserGroups;
    }

    public Vector getReadAccessUserGroups(){
        return m_ReadAccessUserGroups;
    }

    public void setReadAccessUserGroups(Vector ReadAccessUserGroups){
        m_ReadAccessUserGroups = ReadAccessUserGroups;
    }

    public Vector getNoAccessUserGroups(){
        return m_NoAccessUserGroups;
    }

    public void setNoAccessUserGroups(Vector NoAccessUserGroups){
        m_NoAccessUserGroups = NoAccessUserGroups;
    }

    public Vector getFullAccessUsers(){
        return m_FullAccessUsers;
    }

    public void setFullAccessUsers(Vector FullAccessUsers){
        m_FullAccessUsers = FullAccessUsers;
    }

    public Vector getReadAccessUsers(){
        return m_ReadAccessUsers;
    }

    public void setReadAccessUsers(Vector ReadAccessUsers){
        m_ReadAccessUsers = ReadAccessUsers;
    }

    public Vector getNoAccessUsers(){
        return m_NoAccessUsers;
    }

    public void setNoAccessUsers(Vector NoAccessUsers){
        m_NoAccessUsers = NoAccessUsers;
    }

    public Vector getAssociatedServers(){
        return m_AssociatedServers;
    }

    public void setAssociatedServers(Vector AssociatedServers){
        m_AssociatedServers = AssociatedServers;
    }

    public Vector getUnAssociatedServers(){
        return m_UnAssociatedServers;
    }

    public void setUnAssociatedServers(Vector UnAssociatedServers){
        m_UnAssociatedServers = UnAssociatedServers;
    }

    /**
     * Deletes members, then permission rows, then the SERVER_GROUPS row in one transaction, then
     * recalculates access rights. It returns true or throws, and never returns false.
     */
    public boolean remove() throws NoDataException{

        // critical_error stays true after success and after a database failure; only a failed
        // access-rights recalculation, which runs after the commit, sets it to false.
        critical_error = true;

        try{
            databaseConn.setAutoCommit(false);

            String sQuery = "DELETE FROM SERVER_GROUP_MEMBERS WHERE SERVER_GROUP_CIID = " + m_ID;
            databaseConn.DeleteData(sQuery);

            sQuery = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_ID;
            databaseConn.DeleteData(sQuery);

            sQuery = "DELETE FROM SERVER_GROUPS WHERE SERVER_GROUP_CIID = " + m_ID;
            databaseConn.DeleteData(sQuery);


            databaseConn.Commit();

            databaseConn.setAutoCommit(true);

        }
        catch(DatabaseAccessException e){
            // Autocommit is restored before the NoDataException is thrown; a failure while
            // restoring it is ignored, so the original database error is the one reported.
            try{
              databaseConn.setAutoCommit(true);
            }
            catch(Exception sqle){}


            throw new NoDataException(JMSAStringTable.getErrorString(69) + e.toString());
        }

        // Runs only after the commit, so if the recalculation throws, the deletion has already
        // been committed.
        try{
            JMSAUser j = new JMSAUser(databaseConn);
            j.CalcAccessRights(new Vector(0),true,new NetResolveAccess());
        }
        catch(NoDataException e){
            critical_error = false;
            throw new NoDataException(JMSAStringTable.getErrorString(70) + "\n\n" + e.toString());
        }

        return true;
    }

    //retrieve all group information
    public boolean deserialize() throws NoDataException {
        // Reads the details row first and then the eight lists, each from its own query on m_ID.
        // If getDetails finds no row, Vector.get(0) throws ArrayIndexOutOfBoundsException and
        // false is returned with no field changed; query failures surface as NoDataException
        // instead.
        try{
            Vector v = new Vector(0);
            Vector row;


            row = (Vector)getDetails().get(0);
            m_Name = (String)row.get(0);
            m_Description = (String)row.get(1);
            m_UnAssociatedServers = UnAssociatedServers();
            m_AssociatedServers = AssociatedServers();
            m_FullAccessUserGroups = FullAccessUserGroups();
            m_ReadAccessUserGroups = ReadAccessUserGroups();
            m_NoAccessUserGroups = NoAccessUserGroups();
            m_NoAccessUsers = NoAccessUsers();
            m_ReadAccessUsers = ReadAccessUsers();
            m_FullAccessUsers = FullAccessUsers();
            return true;
        }
        catch(ArrayIndexOutOfBoundsException e){
           return false;
        }
    }

    //this function is called to create new ServerGroups
    protected boolean add() throws NoDataException{

        critical_error = true;

        // At most 64 non-virtual server groups may exist. The check counts proxyList rows before
        // anything is written, so with 64 already present the next add fails without touching the
        // database.
        if (proxyList().size() >= 64) {
          throw new NoDataException(JMSAStringTable.getString(147));
        }


        String sQuery = "";

        try{
          // Autocommit stays off from here until the Commit, so the group row and every batch
          // insert are committed together.
          databaseConn.setAutoCommit(false);

            //Save the details of the new Server Group.
            sQuery = "INSERT INTO SERVER_GROUPS (SERVER_GROUP_NAME,DESCRIPTION,VIRTUAL_GROUP) VALUES(?,?,?)";
            // VIRTUAL_GROUP is stored as null, which makes the new row one that proxyList and
            // exists will count.
            Object[] val = {m_Name,m_Description,null};
            databaseConn.SaveNewData(sQuery,val);

            // getNewID reads the highest SERVER_GROUP_CIID, which is taken as the new row's id;
            // when it is 0 the row is renumbered to 1, so the getNewID call below returns 1.
            if (getNewID() == 0) {
                UpdateServerGroupID();
            }

            // Translates the user lists from VIRTUAL_GROUP values to USER_GROUP_CIID values and
            // keeps the result in the fields. Values with no matching USER_GROUPS row are dropped,
            // so a list can shrink.
            m_ReadAccessUsers = getVirtualIDs(m_ReadAccessUsers);
            m_FullAccessUsers = getVirtualIDs(m_FullAccessUsers);

            //save all the remaining associations in a batch job.

            int i;
            // Must come after the renumbering above, because every statement built below embeds
            // m_ID.
            m_ID = getNewID();
            Vector v = new Vector(0);

            // Each member row is written as (element, m_ID) in the table's own column order.
            for(i=0;i<m_AssociatedServers.size();i++){
                sQuery = "INSERT INTO SERVER_GROUP_MEMBERS VALUES(" + (String)m_AssociatedServers.get(i) +
                    "," + m_ID +")";
                v.add(sQuery);
            }


            // Permission rows are (USER_GROUP_CIID, m_ID, access right, 0). Read lists get 1 and
            // full lists get 2, the same values the Read and Full queries filter on; for example,
            // full user id "7" with m_ID 4 yields values(7, 4,2,0 ).
            for(i=0;i<m_ReadAccessUsers.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_ReadAccessUsers.get(i)
                    + ", " + m_ID + "," + 1 + "," + 0 + " )";

                v.add(sQuery);
            }
            for(i=0;i<m_FullAccessUsers.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_FullAccessUsers.get(i)
                    + ", " + m_ID + "," + 2 + "," +  0 + " )";

                v.add(sQuery);
            }

            for(i=0;i<m_ReadAccessUserGroups.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_ReadAccessUserGroups.get(i)
                    + ", " + m_ID + "," + 1 + "," + 0 + " )";
                v.add(sQuery);
            }
            for(i=0;i<m_FullAccessUserGroups.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_FullAccessUserGroups.get(i)
                    + ", " + m_ID + "," + 2 + "," +  0 + " )";
                v.add(sQuery);
            }

            // All collected statements go to SaveBatchData in one call; when every list is empty,
            // an empty Vector is passed.
            databaseConn.SaveBatchData(v);


             databaseConn.Commit();

            databaseConn.setAutoCommit(true);
        }
        catch(DatabaseAccessException e)
        {
          // Same restore-and-rethrow handling as in remove.
          try {
          databaseConn.setAutoCommit(true);
          } catch (Exception ex) {
          }
          throw new NoDataException(JMSAStringTable.getString(148) + "\n\n" + e.toString());
        }

        // The recalculation runs after the commit; if it fails, critical_error is set to false and
        // the error is reported, but the new group stays saved.
        try{
          JMSAUser j = new JMSAUser(databaseConn);
          j.CalcAccessRights(new Vector(0), true, new NetResolveAccess());
        }
        catch (NoDataException e) {
          critical_error = false;
          throw new NoDataException(JMSAStringTable.getErrorString(70) + "\n\n" +
              e.toString());
        }


        return true;
    }

    /**
     * Renumbers the row stored with SERVER_GROUP_CIID 0 to 1. Any exception is ignored, and add
     * goes on to read the id again with getNewID.
     */
    private void UpdateServerGroupID() throws DatabaseAccessException {
      try {
        String sQuery = "UPDATE SERVER_GROUPS SET SERVER_GROUP_CIID = 1 where SERVER_GROUP_CIID = 0";
        databaseConn.SaveNewData(sQuery);
      } catch (Exception e) {
      }
    }

    //this function returns a vector containing the name and ID
    //of every non-virtual Server Group
    public Vector proxyList() throws NoDataException{

        // Returns one row Vector per non-virtual group, with the name at index 0 and the CIID
        // string at index 1, sorted case-insensitively by name. add uses its size for the 64-group
        // limit, and exists scans index 1.
        try{
            Vector v = new Vector();
            String sQuery = "";
           databaseConn.setAutoCommit(true);

            sQuery = "SELECT SERVER_GROUP_NAME, SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS NULL ORDER BY UCASE(SERVER_GROUP_NAME)";
            v.add("SERVER_GROUP_NAME");
            v.add("SERVER_GROUP_CIID");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(71));
        }
    }


    //this function is called to update an existing Server Group
    protected boolean update() throws NoDataException {

        // Same critical_error rule as in add and remove.
        critical_error = true;

        try{

         // Everything from the details update to the Commit runs as one transaction. The group's
         // existing member and permission rows are deleted and then rebuilt from the fields, so
         // the fields must hold the complete wanted state, and an empty list removes all rows of
         // its kind.
         databaseConn.setAutoCommit(false);

            //Now, save the updated details
            String sQuery = "UPDATE SERVER_GROUPS SET DESCRIPTION = ?,SERVER_GROUP_NAME = ? WHERE SERVER_GROUP_CIID = ?";
            Object[] val1 = {m_Description,m_Name,new Integer(m_ID)};

            // A false result from SaveNewData aborts the update with NoDataException before any
            // row is deleted.
            if(!databaseConn.SaveNewData(sQuery,val1)){
                throw new NoDataException(JMSAStringTable.getErrorString(72));
            }

            sQuery= "DELETE FROM SERVER_GROUP_MEMBERS WHERE SERVER_GROUP_CIID = " + m_ID;
            databaseConn.DeleteData(sQuery);

            sQuery= "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_ID;
            databaseConn.DeleteData(sQuery);

            // Same translation as in add; here m_ID is already set and is used unchanged.
            m_ReadAccessUsers = getVirtualIDs(m_ReadAccessUsers);
            m_FullAccessUsers = getVirtualIDs(m_FullAccessUsers);

            //save all the remaining associations in a batch job.
            int i;

            Vector v = new Vector(0);

            for(i=0;i<m_AssociatedServers.size();i++){
                sQuery = "INSERT INTO SERVER_GROUP_MEMBERS VALUES(" + (String)m_AssociatedServers.get(i) +
                    "," + m_ID +")";
                v.add(sQuery);
            }

            // Same access-right codes as add: 1 for read lists and 2 for full lists, with 0 in the
            // last column.
            for(i=0;i<m_ReadAccessUsers.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_ReadAccessUsers.get(i)
                    + ", " + m_ID + "," + 1 + "," + 0 + " )";
                v.add(sQuery);
            }
            for(i=0;i<m_FullAccessUsers.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_FullAccessUsers.get(i)
                    + ", " + m_ID + "," + 2 + "," + 0 + " )";
                v.add(sQuery);
            }
            for(i=0;i<m_ReadAccessUserGroups.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_ReadAccessUserGroups.get(i)
                    + ", " + m_ID + "," + 1 + "," + 0 + " )";
                v.add(sQuery);
            }
            for(i=0;i<m_FullAccessUserGroups.size();i++){
                sQuery = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_FullAccessUserGroups.get(i)
                    + ", " + m_ID + "," + 2 + "," + 0 + " )";
                v.add(sQuery);
            }

            databaseConn.SaveBatchData(v);

            databaseConn.Commit();

            databaseConn.setAutoCommit(true);
        }
        catch(DatabaseAccessException e){
            try{
              databaseConn.setAutoCommit(true);
            }
            catch(Exception sqle){}
            throw new NoDataException(JMSAStringTable.getErrorString(63)+e.toString());
        }
        try{
            JMSAUser j = new JMSAUser(databaseConn);
            j.CalcAccessRights(new Vector(0),true,new NetResolveAccess());
        }
        catch(NoDataException e){
            critical_error = false;
            throw new NoDataException(JMSAStringTable.getErrorString(70) + "\n\n" + e.toString());
        }

        return true;
    }

    /**
     * Returns true only if m_ID matches the CIID of a non-virtual group; rows with a VIRTUAL_GROUP
     * value are not in proxyList and so report false. For example, rows [["A","3"],["B","5"]] with
     * m_ID 5 return true at the second row.
     */
    public boolean exists() throws NoDataException{

        Vector v = new Vector(0),w = new Vector(0);
        v = proxyList();

        int len = v.size();

        for(int i=0;i<len;i++){
            w = (Vector)v.get(i);
            int id = Integer.parseInt((String)w.get(1));

            if(this.m_ID == id){
                return true;
            }
        }

        return false;
    }

    /**
     * SELECT * is run, but only SERVER_GROUP_NAME and DESCRIPTION are requested from QueryData, so
     * each row is [name, description]; deserialize reads row 0.
     */
    public Vector getDetails() throws NoDataException {
      try {
        Vector v = new Vector();
        String sQuery = "";
        databaseConn.setAutoCommit(true);

        sQuery =
            "SELECT * FROM SERVER_GROUPS WHERE SERVER_GROUP_CIID = " + m_ID;
        v.add("SERVER_GROUP_NAME");
        v.add("DESCRIPTION");
        return databaseConn.QueryData(sQuery, v);
      } catch (DatabaseAccessException e) {
        throw new NoDataException(JMSAStringTable.getErrorString(74));
      }
    }


    /**
     * Lists the USER_GROUPS rows with a non-null VIRTUAL_GROUP that have a permission row for m_ID
     * with ACCESS_RIGHT 1; DISTINCT keeps one row per name and VIRTUAL_GROUP pair.
     */
    private Vector ReadAccessUsers() throws NoDataException{

        try{

            databaseConn.setAutoCommit(true);

            Vector v = new Vector(0);

            String sQuery = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, VIRTUAL_GROUP FROM USER_GROUPS," +
                            "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                            "WHERE  U.SERVER_GROUP_CIID = " + m_ID +
                            " AND U.ACCESS_RIGHT = " + 1 + " AND " +
                            "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";

            v.add("USER_GROUP_NAME");
            v.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
    }

    /**
     * Same as ReadAccessUsers but filtering on ACCESS_RIGHT 2.
     */
    private Vector FullAccessUsers() throws NoDataException{

        try{

            databaseConn.setAutoCommit(true);

            Vector v = new Vector(0);

            String sQuery = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, VIRTUAL_GROUP FROM USER_GROUPS," +
                            "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                            "WHERE  U.SERVER_GROUP_CIID = " + m_ID +
                            " AND U.ACCESS_RIGHT = " + 2 + " AND " +
                            "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";

            v.add("USER_GROUP_NAME");
            v.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
    }

    /**
     * Works in two steps: it collects every USER_GROUP_CIID with any permission row for m_ID,
     * whatever its access right, and then lists the USER_GROUPS rows with a non-null VIRTUAL_GROUP
     * outside that set, skipping the row named admin. With no permission rows, parseVector yields
     * (0), so NOT IN excludes only CIID 0.
     */
    private Vector NoAccessUsers() throws NoDataException{
        try{

            databaseConn.setAutoCommit(true);

            String sQuery = "SELECT USER_GROUP_CIID FROM " +
            "USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_ID;

            Vector v = new Vector(0);
            v.add("USER_GROUP_CIID");
            String sGroupList = parseVector(databaseConn.QueryData(sQuery,v)).toString();

            sQuery = "SELECT USER_GROUP_NAME, VIRTUAL_GROUP FROM USER_GROUPS WHERE VIRTUAL_GROUP IS NOT NULL AND " +
            "USER_GROUP_CIID NOT IN " + sGroupList + " AND USER_GROUP_NAME <> '"+"admin" + "'";

            // The column list is reused for the second query, so it is cleared first; otherwise
            // USER_GROUP_CIID would still be among the requested columns.
            v.removeAllElements();
            v.add("USER_GROUP_NAME");
            v.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(29));
        }
    }

    /**
     * Like FullAccessUsers but for rows with a null VIRTUAL_GROUP, and it returns USER_GROUP_CIID
     * as the second column, which is the value add and update insert for group lists.
     */
    private Vector FullAccessUserGroups() throws NoDataException{
        try{

            databaseConn.setAutoCommit(true);

            String sQuery = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, USER_GROUPS.USER_GROUP_CIID FROM USER_GROUPS," +
                            "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                            "WHERE  U.SERVER_GROUP_CIID = " + m_ID +
                            " AND U.ACCESS_RIGHT = " + 2 + " AND " +
                            "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND USER_GROUPS.VIRTUAL_GROUP IS NULL";
            Vector v = new Vector(0);
            v.add("USER_GROUP_NAME");
            v.add("USER_GROUP_CIID");

            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(30));
        }
    }

    /**
     * Read counterpart of FullAccessUserGroups, filtering on ACCESS_RIGHT 1.
     */
    private Vector ReadAccessUserGroups() throws NoDataException{
        try{

            databaseConn.setAutoCommit(true);

            String sQuery = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, USER_GROUPS.USER_GROUP_CIID FROM USER_GROUPS," +
                            "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                            "WHERE  U.SERVER_GROUP_CIID = " + m_ID +
                            " AND U.ACCESS_RIGHT = " + 1 + " AND " +
                            "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND USER_GROUPS.VIRTUAL_GROUP IS NULL";
            Vector v = new Vector(0);
            v.add("USER_GROUP_NAME");
            v.add("USER_GROUP_CIID");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(31));
        }
    }

    /**
     * Lists rows with a null VIRTUAL_GROUP that have no permission row of any access right for
     * m_ID; unlike NoAccessUsers, no name is excluded.
     */
    private Vector NoAccessUserGroups() throws NoDataException{
        try{

            databaseConn.setAutoCommit(true);

            String sQuery = "SELECT USER_GROUP_CIID FROM " +
            "USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_ID;

            Vector v = new Vector(0);
            v.add("USER_GROUP_CIID");
            String sGroupList = parseVector(databaseConn.QueryData(sQuery,v)).toString();

            sQuery = "SELECT USER_GROUP_NAME, USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP IS NULL AND " +
            "USER_GROUP_CIID NOT IN " + sGroupList;

            v.removeAllElements();
            v.add("USER_GROUP_NAME");
            v.add("USER_GROUP_CIID");
            return databaseConn.QueryData(sQuery,v);

        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(34));
        }
    }

    /**
     * Members are matched by equating SERVER_GROUP_MEMBERS.CIP_EID with a row's VIRTUAL_GROUP, so
     * each stored member value is the VIRTUAL_GROUP of another SERVER_GROUPS row.
     */
    private Vector AssociatedServers() throws NoDataException {
    try {
      Vector v = new Vector();
      String sQuery = "";
      databaseConn.setAutoCommit(true);

      sQuery =
          "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.VIRTUAL_GROUP FROM SERVER_GROUPS, SERVER_GROUP_MEMBERS AS UM " +
          "WHERE  SERVER_GROUPS.VIRTUAL_GROUP = UM.CIP_EID AND VIRTUAL_GROUP IS NOT NULL AND " +
          "UM.SERVER_GROUP_CIID = " + m_ID;

      v.add("SERVER_GROUP_NAME");
      v.add("VIRTUAL_GROUP");
      return databaseConn.QueryData(sQuery, v);
    } catch (DatabaseAccessException e) {
      throw new NoDataException(JMSAStringTable.getErrorString(24));
    }
    }

    /**
     * Complement of AssociatedServers: every SERVER_GROUPS row with a non-null VIRTUAL_GROUP that
     * is not among this group's CIP_EID values. An empty member set becomes (0), so the SQL stays
     * valid.
     */
    private Vector UnAssociatedServers() throws NoDataException{
        try{
            Vector v = new Vector();
            String sQuery = "";
            databaseConn.setAutoCommit(true);

            //Prepare a subquery which will contain a list of all CIP_EID's associated to the current Server Group.

            sQuery = "SELECT CIP_EID FROM SERVER_GROUP_MEMBERS WHERE SERVER_GROUP_CIID = " + m_ID;
            v.add("CIP_EID");
            String sEidList = parseVector(databaseConn.QueryData(sQuery,v)).toString();

            sQuery = "SELECT SERVER_GROUP_NAME, VIRTUAL_GROUP FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS NOT NULL AND " +
            "VIRTUAL_GROUP NOT IN " + sEidList;

            v.removeAllElements();
            v.add("SERVER_GROUP_NAME");
            v.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(sQuery,v);
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(23));
        }
    }

    /**
     * Returns the USER_GROUP_CIID of the first USER_GROUPS row whose VIRTUAL_GROUP equals m_ID; an
     * empty result throws ArrayIndexOutOfBoundsException from v.get(0).
     */
    private int getDefaultUserGroupID(int VirtualGroupID) throws NoDataException{

        String sQuery;
        try{
            sQuery = "SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
            Vector v = new Vector(0);
            Vector w = new Vector(0);
            w.add("USER_GROUP_CIID");
            v = databaseConn.QueryData(sQuery,w);

            //return the first row returned from the query.
            return Integer.parseInt((String)((Vector)v.get(0)).get(0));


        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(22));
        }
    }

    /**
     * Returns the largest SERVER_GROUP_CIID in the table; add calls it right after its insert,
     * inside the open transaction, to learn the new row's id.
     */
    private int getNewID() throws NoDataException{
        String sQuery;
        Vector v;
        try{
            sQuery = "SELECT MAX(SERVER_GROUP_CIID) AS SERVER_GROUP_CIID FROM SERVER_GROUPS";
            v = new Vector(0);
            Vector w = new Vector(0);
            w.add("SERVER_GROUP_CIID");
            v = databaseConn.QueryData(sQuery,w);
            return  ((Integer.parseInt((String)((Vector)v.get(0)).get(0))));

        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(21));
        }
    }

    /**
     * Builds an SQL list from the first column of each row. For example, rows [["3"],["9"]] give
     * "(3,9," and the trailing comma is then replaced to make "(3,9)"; an empty input gives "(0)",
     * so NOT IN still gets a non-empty list.
     */
    private StringBuffer parseVector(Vector v){
        StringBuffer sb = new StringBuffer("(");
        Vector row = new Vector(0);

        if(v.size() >= 1){
            for(int i = 0;i<v.size();i++){
                row = (Vector)v.elementAt(i);
                sb.append("" + (String)row.get(0) + ",");
            }
            // Overwrites the last comma with the closing parenthesis.
            sb.replace(sb.length()-1,sb.length(),")");
            return sb;
        }
        else{
            sb.append("0)");
            return sb;
        }
    }

    /**
     * Maps VIRTUAL_GROUP values to the USER_GROUP_CIID of their USER_GROUPS rows and skips the
     * query when the list is empty. Vector.toString gives "[5, 8]", which becomes "(5, 8)" for the
     * IN clause; the result order follows the query rather than the input, and values without a
     * matching row produce nothing.
     */
    private Vector getVirtualIDs(Vector DefaultList) throws NoDataException{
        try{
            Vector FullAccessIDs = new Vector(0);
            if (DefaultList.size() > 0) {
              Vector v = new Vector();
              String sQuery = "";

              //Create an SQL list from the list of user group ID's
              String sUserList = DefaultList.toString();
              sUserList = sUserList.replace('[','(').replace(']',')');
              sQuery =
                  "SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP IN " +
                  sUserList;
              v.add("USER_GROUP_CIID");
              Vector result = databaseConn.QueryData(sQuery, v);

              for (int i = 0; i < result.size(); i++) {
                FullAccessIDs.add((String)((Vector)result.get(i)).get(0));
              }
            }
            return FullAccessIDs;
        }
        catch(DatabaseAccessException e){
            throw new NoDataException(JMSAStringTable.getErrorString(20));
        }
    }


    /**
     * Resets every field to an empty string or an empty Vector and sets m_ID. Both constructors
     * call it after super, so a new object saved with add and no setters inserts only the group
     * row.
     */
    private void init(int newID) throws NoDataException{
        m_Name = "";
        m_Description = "";

        m_AssociatedServers = new Vector(0);
        m_UnAssociatedServers = new Vector(0);
        m_FullAccessUsers = new Vector(0);
        m_ReadAccessUsers = new Vector(0);
        m_NoAccessUsers = new Vector(0);

        m_FullAccessUserGroups = new Vector(0);
        m_ReadAccessUserGroups = new Vector(0);
        m_NoAccessUserGroups = new Vector(0);

        m_ID = newID;

    }

}
