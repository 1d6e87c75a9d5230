/*
 * Keeps one server device record in step with the database: its SERVERS row, keyed by the numeric
 * id, and a default server group whose VIRTUAL_GROUP column holds that id. It also tracks the
 * server's rows in SERVER_GROUP_MEMBERS and the ACCESS_RIGHT rows that user groups hold on that
 * default group. deserialize() loads every field from those tables, callers change them through
 * the setters, and serialize() writes them back by calling add() for a new id or
 * update()/updateName() for an existing one. Writes that span several tables turn off autocommit
 * on the shared connection, commit at the end, and turn autocommit back on when they fail. Renames
 * of an existing server are pushed through the ntc object outside standalone mode, when one is
 * present, before the database changes, and then go to the event log; a full update() ends by
 * recalculating users' access rights.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.LogEvents.LogConstants;
import calypso.Network.NTC;
import calypso.Network.Protocol.Header;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * Extends the device base class, which supplies mName and the four version vectors (mHWVersions,
 * mAppVersions, mFPGAVersions, mBootVersions) used here. Implements LogConstants, whose string
 * table SaveServerModifiedEvent reads.
 */
public class JMSAServer extends JMSADeviceSerializable implements LogConstants
{
    /**
     * Server id. It is stored as CIP_EID in SERVERS and SERVER_GROUP_MEMBERS and as VIRTUAL_GROUP
     * of the server's default group. It is 0 for an object built without an id string.
     */
    private long m_ID;
    /**
     * SERVER_GROUP_CIID of the default group, or 0 when no group row has this id as VIRTUAL_GROUP.
     * The permission queries and deletes embed it in their SQL, so it must be set before they run.
     */
    private int m_DefaultServerGroup;
    /**
     * Type code that getDeviceType turns into text; 1 to 12 have names and init sets 0.
     */
    private int m_ServerType;
    private String m_Location;
    private String m_Comments;
    /**
     * Stored in the ACT_TIMEOUT column; init starts it at 50.
     */
    private int m_Act_Timeout;
    /**
     * After deserialize these are rows of [SERVER_GROUP_NAME, SERVER_GROUP_CIID]. update() runs
     * every element through numericIDs, so each element must reduce to a single number, such as a
     * bare id string or a one-value row.
     */
    private Vector m_AssociatedServerGroups;
    private Vector m_UnAssociatedServerGroups;
    /**
     * After deserialize these are rows of [USER_GROUP_NAME, VIRTUAL_GROUP] for per-user groups
     * with full access. update() needs each element to reduce to one VIRTUAL_GROUP number, and
     * afterwards replaces the list with the matching USER_GROUP_CIID strings.
     */
    private Vector m_FullAccessUsers;
    /**
     * Same shape and update() rule as m_FullAccessUsers, for per-user groups with read access
     * (ACCESS_RIGHT 1).
     */
    private Vector m_ReadAccessUsers;
    /**
     * Flat VIRTUAL_GROUP values of the full-access per-user groups. Only deserialize fills it; the
     * read-access list below works the same way.
     */
    private Vector m_FullAccessUsersList;
    private Vector m_ReadAccessUsersList;
    /**
     * Per-user groups with no permission row on the default group. Users whose PRIORITY_LEVEL is
     * 15 are left out, as NoAccessUsers shows.
     */
    private Vector m_NoAccessUsers;
    /**
     * Ordinary user groups (VIRTUAL_GROUP null) that hold ACCESS_RIGHT 2 on the default group.
     * Like the per-user lists, update() needs each element to reduce to one USER_GROUP_CIID.
     */
    private Vector m_FullAccessUserGroups;
    private Vector m_ReadAccessUserGroups;
    private Vector m_NoAccessUserGroups;
    private String m_DeviceType;
    private int m_OutputPorts;
    /**
     * Connection wrapper shared by every query and write in the class. The write methods change
     * its autocommit mode, so any path that fails while autocommit is off has to set it back to
     * true.
     */
    private JMSASerializableDatasource databaseConn;
    /**
     * When true, update() only rewrites the SERVERS row and the group name. Memberships and
     * permissions are left as stored, and the five id lists are not converted.
     */
    private boolean UpdateFromNetwork = false;
    /**
     * Created by the constructors and replaced by each serialize call. update() and updateName()
     * use it for the remote rename, and update() and calcAccessRights() pass it to the
     * access-right recalculation.
     */
    private NTC ntc = null;
    /**
     * Rows built by AllConnected: [connected port, hex device id, port, name], one per connection
     * whose CON_DEVICE_EID is this server.
     */
    private Vector m_AllConnected;
    /**
     * Name the ACCESS_RIGHT values. The SQL in this class writes and queries the matching literals
     * 1 (read) and 2 (full); rights are never written as 0, since a missing row already means no
     * access.
     */
    final static int SAR_NO_ACCESS = 0;
    final static int SAR_READ_ONLY = 1;
    final static int SAR_FULL_ACCESS = 2;
    /**
     * Write methods set this to true at the start. update() sets it to false only when its data
     * was committed but the later access-right recalculation failed. updateInfo() sets it to false
     * on any failure.
     */
    public boolean critical_error = true;

    /**
     * Builds the object for an existing id: the id string is parsed as a decimal long, init resets
     * every other field to its default, and a fresh NTC is created. Nothing is read from the
     * database until deserialize() is called.
     */
    public JMSAServer(JMSASerializableDatasource db, String id) throws NoDataException
    {
        super(db, id);
        try
        {
            databaseConn = db;
            m_ID = (new Long(id)).longValue();
            init(m_ID);
            ntc = new NTC();
        }
        catch (Exception  sde)
        {
            if (JMSAConstants.getDebugOn())
                System.out.println("Error   :" + sde);
        }
    }

    /**
     * Builds an object for a new server with id 0 and default field values. Nothing is read from
     * the database.
     */
    public JMSAServer(JMSASerializableDatasource db) throws NoDataException
    {
        super(db);
        try
        {
            databaseConn = db;
            init(0);
            ntc = new NTC();
        }
        catch (Exception  sde)
        {
            if (JMSAConstants.getDebugOn())
                System.out.println("Error   :" + sde);
        }
    }

    /**
     * Chooses the update() mode: pass true for updates that arrive from the network, so group
     * memberships and permissions stay as stored.
     */
    public void IsFromNetwork(boolean b)
    {
	     UpdateFromNetwork = b;
    }
    public int getServerType()
    {
        return m_ServerType;
    }

    public void setServerType(int type)
    {
        m_ServerType = type;
    }

    public void setDeviceType(String type)
    {
        m_DeviceType = type;
    }

    public String getComments()
    {
        return m_Comments;
    }

    public void setComments(String comments)
    {
        m_Comments = comments;
    }

    public int getAct_Timeout()
    {
        return m_Act_Timeout;
    }

    public void setAct_Timeout(int time)
    {
        m_Act_Timeout = time;
    }

    public int getDefaultServerGroup()
    {
        return m_DefaultServerGroup;
    }

    public String getLocation()
    {
        return m_Location;
    }

    public void setLocation(String location)
    {
        m_Location = location;
    }

    public Vector getFullAccessUserGroups()
    {
        return m_FullAccessUserGroups;
    }

    public void setFullAccessUserGroups(Vector fullAccess)
    {
        m_FullAccessUserGroups = fullAccess;
    }

    public Vector getReadAccessUserGroups()
    {
        return m_ReadAccessUserGroups;
    }

    public void setReadAccessUserGroups(Vector readAccess)
    {
        m_ReadAccessUserGroups = readAccess;
    }

    public Vector getNoAccessUserGroups()
    {
        return m_NoAccessUserGroups;
    }

    public void setNoAccessUserGroups(Vector noAccess)
    {
        m_NoAccessUserGroups = noAccess;
    }

    public Vector getFullAccessUsers()
    {
        return m_FullAccessUsers;
    }

    public void setFullAccessUsers(Vector fullAccess)
    {
        m_FullAccessUsers = fullAccess;
    }
	
    public Vector getReadAccessUsers()
    {
        return m_ReadAccessUsers;
    }

    public void setReadAccessUsers(Vector readAccess)
    {
        m_ReadAccessUsers = readAccess;
    }

    public Vector getNoAccessUsers()
    {
        return m_NoAccessUsers;
    }

    public void setNoAccessUsers(Vector noAccess)
    {
        m_NoAccessUsers = noAccess;
    }

    public Vector getAssociatedServerGroups()
    {
        return m_AssociatedServerGroups;
    }

    public void setAssociatedServerGroups(Vector association)
    {
        m_AssociatedServerGroups = association;
    }

    public Vector getUnAssociatedServerGroups()
    {
        return m_UnAssociatedServerGroups;
    }

    public void setUnAssociatedServerGroups(Vector unAssociated)
    {
        m_UnAssociatedServerGroups = unAssociated;
    }

    public Vector getAllConnected()
    {
        return m_AllConnected;
    }

    /**
     * Takes the label and value vectors from getDeviceInformation (indexes 0 and 1) and adds three
     * pairs to them in step: hex id, type text and output port count. It returns them as a new
     * two-element Vector [labels, values], so label i always describes value i.
     */
    public Vector getCIPDeviceInformation()
{
	  Vector devices = new Vector(0);
	  Vector labels = new Vector(0);
	  Vector values = new Vector(0);
	  Vector deviceInformation = getDeviceInformation();
	  labels = (Vector)deviceInformation.get(0);
	  values = (Vector)deviceInformation.get(1);
	  Vector result = new Vector(0);
	  
	  values.add(JMSAUtility.getHex(getEID()));
	  labels.add(JMSAStringTable.getString(202));
	  values.add(getDeviceType());
	  labels.add(JMSAStringTable.getString(205));
	  values.add(getOutputPorts()+"");
	  labels.add(JMSAStringTable.getString(209));
	  
	  result.add(0,labels);
	  result.add(1,values);
	    return result;
  }

    public String getDeviceType()
    {
        // The codes form three blocks of four, by port count: single (1-4), dual (5-8) and quad
        // (9-12). Each block lists PS/2, MD8, USB and SERIAL in that order. For example, 7 is the
        // third entry of the dual block, "USB Dual Port".
        switch (m_ServerType)
        {
            case 1 :
                return "PS/2 Single Port";
            case 2 :
                return "MD8 Single Port";
            case 3 :
                return "USB Single Port";
            case 4 :
                return "SERIAL Single Port";
            case 5 :
                return "PS/2 Dual Port";
            case 6 :
                return "MD8 Dual Port";
            case 7 :
                return "USB Dual Port";
            case 8 :
                return "SERIAL Dual Port";
            case 9 :
                return "PS/2 Quad Port";
            case 10 :
                return "MD8 Quad Port";
            case 11 :
                return "USB Quad Port";
            case 12 :
                return "SERIAL Quad Port";
            // Code 0, which init sets, and any value outside 1..12 both give an empty string.
            default :
                return "";
        }
    }

    /**
     * The value set by the last write method, which reads it through getNoOfOPPorts, or loaded
     * from CIP_OUTPUT_PORTS by deserialize.
     */
    public int getOutputPorts()
    {
        return m_OutputPorts;
    }

// Abstract Methods
    // Serializes the data in this object, to the database, updating if it already exists
    public boolean serialize(NTC ntc) throws NoDataException
    {
        // The caller's NTC replaces the stored one, so the rename push and the recalculation in
        // update() use the object passed here.
        this.ntc = ntc;
        if (exists())
            return update();
        else
            return add();
    }

    /**
     * Same dispatch as serialize(NTC), except that an existing record goes to updateName().
     * Groups, permissions, versions and port count stay as they are, whatever the flag's value.
     */
    public boolean serialize(NTC ntc, boolean done1) throws NoDataException
    {
        this.ntc = ntc;
        if (exists())
            return updateName();
        else
            return add();
    }

    // Adds data from this object to the database
    public boolean add() throws NoDataException
    {
        // Allows at most 1024 servers. proxyList returns one row per SERVERS row, so when 1024
        // exist the add is refused with string 149 before anything is written.
        if (proxyList().size() < 1024)
        {
            try
            {

                String mSWVersion1 = "";
                String mSWVersion2 = "";
                String mHWversion1 = "";
                String mHWVersion2 = "";
                String mFWVersion1 = "";
                String mFWVersion2 = "";
                String mFWVersion3 = "";
                String mAppVersion1 = "";
                String mAppVersion2 = "";
                // Refreshes the port count for this id so the new row stores it.
                m_OutputPorts = getNoOfOPPorts(m_ID);
                // Copies up to the first three FPGA versions into fixed slots. With a shorter
                // vector the remaining slots stay empty strings, and entries past the third are
                // ignored. The three loops below do the same with two slots each.
                for (int i = 0; i < mFPGAVersions.size(); i++)
                {
                    if (i == 0)
                        mFWVersion1 = (String) mFPGAVersions.get(i);
                    if (i == 1)
                        mFWVersion2 = (String) mFPGAVersions.get(i);
                    if (i == 2)
                        mFWVersion3 = (String) mFPGAVersions.get(i);
                }
                for (int i = 0; i < mHWVersions.size(); i++)
                {
                    if (i == 0)
                        mHWversion1 = (String) mHWVersions.get(i);
                    if (i == 1)
                        mHWVersion2 = (String) mHWVersions.get(i);
                }
                for (int i = 0; i < mAppVersions.size(); i++)
                {
                    if (i == 0)
                        mAppVersion1 = (String) mAppVersions.get(i);
                    if (i == 1)
                        mAppVersion2 = (String) mAppVersions.get(i);
                }

                for (int i = 0; i < mBootVersions.size(); i++)
                {
                    if (i == 0)
                        mSWVersion1 = (String) mBootVersions.get(i);
                    if (i == 1)
                        mSWVersion2 = (String) mBootVersions.get(i);
                }
                    
                // The two inserts and the possible id change below run as one transaction,
                // committed only after the last of them.
                databaseConn.setAutoCommit(false);
                // An empty name is replaced by the hex form of the id minus its first character.
                // The server row and its default group then get that derived name instead of an
                // empty one.
                if (mName.equals(""))
                {
                    String hexCIID = JMSAUtility.getHex(""+m_ID);
                    String devEID = "";
                    mName = hexCIID.substring(1);
                }
                // The insert has no column list, so the 20 parameters must follow the column order
                // of SERVERS. Slots 1, 4, 6, 7 and 8 get empty strings and slot 19 gets 1.
                String insSQL1 = "INSERT INTO SERVERS VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                Object[] paramList1 = new Object[20];
                paramList1[0] = new Long(m_ID);
                paramList1[1] = "";
                paramList1[2] = mHWversion1;
                paramList1[3] = mHWVersion2;
                paramList1[4] = "";
                paramList1[5] = mAppVersion1;
                paramList1[6] = "";
                paramList1[7] = "";
                paramList1[8] = "";
                paramList1[9] = mSWVersion1;
                paramList1[10] = mFWVersion1;
                paramList1[11] = mFWVersion2;
                paramList1[12] = mFWVersion3;
                paramList1[13] = mName;
                paramList1[14] = new Integer(m_OutputPorts);
                paramList1[15] = new Integer(m_ServerType);
                paramList1[16] = m_Location;
                paramList1[17] = m_Comments;
                paramList1[18] = new Integer(m_Act_Timeout);
                paramList1[19] = new Integer(1);
                databaseConn.SaveNewData(insSQL1, paramList1);
                // Creates the server's default group with the server's name and VIRTUAL_GROUP set
                // to the id. getDefaultServerGroupID, update() and remove() find the group later
                // by that VIRTUAL_GROUP value.
                insSQL1 = "INSERT INTO SERVER_GROUPS (SERVER_GROUP_NAME,DESCRIPTION,VIRTUAL_GROUP) VALUES(?,?,?)";
                paramList1 = new Object[3];
                paramList1[0] = mName;
                paramList1[1] = "Default Group, created by the MSA";
                paramList1[2] = new Long(m_ID);
                databaseConn.SaveNewData(insSQL1, paramList1);
                // If the largest SERVER_GROUP_CIID is still 0 after the insert,
                // UpdateServerGroupID moves rows with id 0 to id 1. Any other maximum leaves the
                // generated ids alone.
                if (getNewID() == 0)
                    UpdateServerGroupID();
                databaseConn.Commit();
                databaseConn.setAutoCommit(true);
                return true;
            }
            catch (DatabaseAccessException dae)
            {
                // Restores autocommit before rethrowing; the failed statement has already rolled
                // back the transaction.
                try
                {
                    databaseConn.setAutoCommit(true);
                }
                catch (Exception ex)
                {}
                // Any database error becomes error string 79, after autocommit has been turned
                // back on.
                throw new NoDataException(JMSAStringTable.getErrorString(79));
            }
        }
        else
            throw new NoDataException(JMSAStringTable.getString(149));

    }

    /**
     * Renumbers SERVER_GROUPS rows with SERVER_GROUP_CIID 0 to 1. Any exception is caught here,
     * and add() still goes on to commit.
     */
    private void UpdateServerGroupID() throws DatabaseAccessException
    {
        try
        {
            String insSQL = "UPDATE SERVER_GROUPS SET SERVER_GROUP_CIID = 1 where SERVER_GROUP_CIID = 0";
            databaseConn.SaveNewData(insSQL);
        }
        catch (Exception ex)
        {}

    }

    /**
     * Returns MAX(SERVER_GROUP_CIID) from the first result row, parsed as an int. add() calls it
     * right after inserting a group, so the table has at least one row at that point.
     */
    private int getNewID() throws NoDataException
    {
        String selSQL = "SELECT MAX(SERVER_GROUP_CIID) AS SERVER_GROUP_CIID FROM SERVER_GROUPS";
        Vector vc = new Vector(0);
        Vector vc1 = new Vector(0);
        vc1.add("SERVER_GROUP_CIID");
        try
        {
            vc = databaseConn.QueryData(selSQL, vc1);
            Vector vc2 = (Vector) vc.get(0);
            return Integer.parseInt((String) vc2.get(0));
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(21));
        }
    }

    // Removes data from this object from the database
    public boolean remove() throws NoDataException
    {

        // Deletes in dependency order inside one transaction: membership rows, then permissions on
        // the default group, then the default group, then the server row. Nothing is removed
        // unless all four deletes succeed.
        try
        {
            databaseConn.setAutoCommit(false);
            // delete all associations of this server with respect to groups
            String deleteSQL = "DELETE FROM SERVER_GROUP_MEMBERS WHERE CIP_EID = " + m_ID;
            databaseConn.DeleteData(deleteSQL);
            // delete all user permissions associated with this server
            m_DefaultServerGroup = getDefaultServerGroupID(m_ID);
            deleteSQL = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_DefaultServerGroup;
            databaseConn.DeleteData(deleteSQL);
            // delete associated groups
            deleteSQL = "DELETE FROM SERVER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
            databaseConn.DeleteData(deleteSQL);
            // delete device
            deleteSQL = "DELETE FROM SERVERS WHERE CIP_EID = " + m_ID;
            databaseConn.DeleteData(deleteSQL);
            databaseConn.Commit();
            databaseConn.setAutoCommit(true);
        }
        catch (DatabaseAccessException dae)
        {
            try
            {
                databaseConn.setAutoCommit(true);
            }
            catch (Exception ex)
            {}
            // Any database error becomes error string 80, after autocommit has been turned back
            // on.
            throw new NoDataException(JMSAStringTable.getErrorString(80));
        }
        return true;
    }

    // Recalculates the users' access rights
    public boolean calcAccessRights() throws NoDataException
    {
        JMSAUser user;
        try
        {
            // A new JMSAUser on the same connection does the recalculation, with the same
            // arguments update() passes: an empty Vector, true and the current ntc.
            user = new JMSAUser(databaseConn);
            user.CalcAccessRights(new Vector(0), true, ntc);
            return true;
        }
        catch (NoDataException ndf)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(81));
        }
    }

    ////////////////////////////////////
    // function deserialize
    ///////////////////////////////////

    public boolean deserialize() throws NoDataException
    {
        // Fields are loaded in a fixed order. The details and versions come first, then the
        // default group id, which every permission query after it embeds in its SQL.
        try
        {
            Vector temp = new Vector(0);
            // getDetails returns values in the order of its column list, so index 0 is SERVER_NAME
            // and index 6 is ACT_TIMEOUT. Type, port count and timeout are parsed as ints.
            temp = (Vector) getDetails().get(0);
            mName = (String) temp.get(0);
            m_ServerType = Integer.parseInt((String) temp.get(1));
            m_Location = (String) temp.get(2);
            m_Comments = (String) temp.get(3);
            m_OutputPorts = Integer.parseInt((String) temp.get(4));
            m_DeviceType = (String) temp.get(5);
            m_Act_Timeout = Integer.parseInt((String) temp.get(6));

            // Each version query returns the single row for this id. Row 0 gives vectors of 3, 3,
            // 3 and 2 entries, which the write methods later place into fixed slots.
            mHWVersions = (Vector) AllHWVersions().get(0);
            mAppVersions = (Vector) AllSWVersions().get(0);
            mFPGAVersions = (Vector) AllFPGAVersions().get(0);
            mBootVersions = (Vector) AllBootVersions().get(0);
            // Must run before the user and group queries below, which read m_DefaultServerGroup.
            m_DefaultServerGroup = getDefaultServerGroupID(m_ID);
            m_UnAssociatedServerGroups = UnAssociatedServerGroups();
            m_AssociatedServerGroups = AssociatedServerGroups();
            // user information
            m_FullAccessUserGroups = FullAccessUserGroups();
            m_ReadAccessUserGroups = ReadAccessUserGroups();
            m_NoAccessUserGroups = NoAccessUserGroups();
            m_NoAccessUsers = NoAccessUsers();
            m_ReadAccessUsers = ReadAccessUsers();
            m_FullAccessUsers = FullAccessUsers();
            m_ReadAccessUsersList = ReadAccessUsersList();
            m_FullAccessUsersList = FullAccessUsersList();
            m_AllConnected = AllConnected();
            return true;
        }
        catch (Exception ex)
        {
            // Any failure returns false, for example no SERVERS row for the id (get(0) on an empty
            // result) or a non-numeric type, port or timeout. Fields assigned before the failure
            // keep their new values.
            return false;
        }
    }

    /**
     * Lists every server as rows of [SERVER_NAME, CIP_EID], ordered by id.
     */
    public Vector proxyCIPList() throws NoDataException
{
	  
        try
        {
            Vector v = new Vector();
            databaseConn.setAutoCommit(true);
            String queryString = "SELECT SERVER_NAME, CIP_EID FROM SERVERS ORDER BY CIP_EID";
            v.add("SERVER_NAME");
            v.add("CIP_EID");
            return (databaseConn.QueryData(queryString, v));
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(82));
        }
        finally
        {}
    }

    /**
     * Same rows as proxyCIPList, ordered by name without regard to case. add() uses the row count
     * as its limit check.
     */
    public Vector proxyList() throws NoDataException
    {

        try
        {
            Vector v = new Vector();
            databaseConn.setAutoCommit(true);
            String queryString = "SELECT SERVER_NAME, CIP_EID FROM SERVERS ORDER BY UCASE(SERVER_NAME)";
            v.add("SERVER_NAME");
            v.add("CIP_EID");
            return (databaseConn.QueryData(queryString, v));
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(83));
        }
        finally
        {}
    }

    /**
     * Lists every server as rows of [SERVER_NAME, CIP_EID, SERVER_TYPE], with no ORDER BY, so row
     * order is up to the database.
     */
    public Vector serverList() throws NoDataException
    {
        try
        {
            Vector v = new Vector();
            databaseConn.setAutoCommit(true);
            String queryString = "SELECT SERVER_NAME, CIP_EID, SERVER_TYPE FROM SERVERS";
            v.add("SERVER_NAME");
            v.add("CIP_EID");
            v.add("SERVER_TYPE");
            return (databaseConn.QueryData(queryString, v));
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(83));
        }
    }

    /**
     * Returns rows of [SERVER_NAME, CIP_EID] for servers whose COMM_FLAG is 0.
     */
    public Vector getAllCommFlagsAs0() throws NoDataException
    {
        try
        {
            Vector v = new Vector();
            databaseConn.setAutoCommit(true);
            String queryString = "SELECT SERVER_NAME, CIP_EID FROM SERVERS WHERE COMM_FLAG = 0";
            v.add("SERVER_NAME");
            v.add("CIP_EID");
            return (databaseConn.QueryData(queryString, v));
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(83));
        }
    }

    /**
     * Writes the flag for this id only. The statement runs in whatever autocommit mode the
     * connection is in at the time.
     */
    public void setCommsFlag(int flag) throws NoDataException
    {
        try
        {
            String updateString = "UPDATE SERVERS SET COMM_FLAG = " + flag + " WHERE CIP_EID = " + m_ID;
            databaseConn.SaveNewData(updateString);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(84));
        }
    }

    protected boolean update() throws NoDataException
    {
        // Stays true for every failure up to the commit. Only a failed recalculation after the
        // commit clears it, which tells callers the server data itself was saved.
        critical_error = true;
        try
        {
            Vector associatedGroups = new Vector(0);
            Vector readUsers = new Vector(0);
            Vector fullUsers = new Vector(0);
            Vector readGroups = new Vector(0);
            Vector fullGroups = new Vector(0);
            // The ids are converted before any write, so a malformed entry throws NoDataException
            // while nothing has changed yet. Network updates skip the conversion and keep all five
            // lists empty.
            if (!UpdateFromNetwork)
            {
                associatedGroups = numericIDs(m_AssociatedServerGroups);
                readUsers = numericIDs(m_ReadAccessUsers);
                fullUsers = numericIDs(m_FullAccessUsers);
                readGroups = numericIDs(m_ReadAccessUserGroups);
                fullGroups = numericIDs(m_FullAccessUserGroups);
            }
            String mSWVersion1 = "";
            String mSWVersion2 = "";
            String mHWversion1 = "";
            String mHWVersion2 = "";
            String mFWVersion1 = "";
            String mFWVersion2 = "";
            String mFWVersion3 = "";
            String mAppVersion1 = "";
            String mAppVersion2 = "";
            // Reads the port count again for this id, so the UPDATE below stores the current
            // value.
            JMSADeviceAMS deviceAMS = new JMSADeviceAMS(databaseConn);
            m_OutputPorts = deviceAMS.getNoOfOPPorts(m_ID);
            for (int i = 0; i < mFPGAVersions.size(); i++)
            {
                if (i == 0)
                    mFWVersion1 = (String) mFPGAVersions.get(i);
                if (i == 1)
                    mFWVersion2 = (String) mFPGAVersions.get(i);
                if (i == 2)
                    mFWVersion3 = (String) mFPGAVersions.get(i);
            }
            for (int i = 0; i < mHWVersions.size(); i++)
            {
                if (i == 0)
                    mHWversion1 = (String) mHWVersions.get(i);
                if (i == 1)
                    mHWVersion2 = (String) mHWVersions.get(i);
            }
            for (int i = 0; i < mAppVersions.size(); i++)
            {
                if (i == 0)
                    mAppVersion1 = (String) mAppVersions.get(i);
                if (i == 1)
                    mAppVersion2 = (String) mAppVersions.get(i);
            }

            for (int i = 0; i < mBootVersions.size(); i++)
            {
                if (i == 0)
                    mSWVersion1 = (String) mBootVersions.get(i);
                if (i == 1)
                    mSWVersion2 = (String) mBootVersions.get(i);
            }
               
            // The old-name read and the remote rename run before the transaction opens, so a
            // refused rename leaves the database unchanged.
            databaseConn.setAutoCommit(true);
            if (mName.equals(""))
            {
                String hexCIID = JMSAUtility.getHex(""+m_ID);
                String devEID = "";
                mName = hexCIID.substring(1);
            }
            // Reads the stored name before it is overwritten. It is compared with mName for the
            // remote rename and logged as the old name. The record must exist, because row 0 is
            // read.
            String getServer = "SELECT SERVER_NAME FROM SERVERS WHERE CIP_EID = " + m_ID;
            Vector tempVector = new Vector(0);
            tempVector.add("SERVER_NAME");
            tempVector = databaseConn.QueryData(getServer, tempVector);
            Vector nameVector = (Vector) tempVector.get(0);
            String oldServerName = (String) nameVector.get(0);
            
            // Outside standalone mode a changed name goes through ntc first. A false result aborts
            // with string 597, and a null ntc skips the push.
            if (!JMSAConstants.getIsStandalone())
            {                                                                                                            
		if (!mName.equals(oldServerName))
		{
                    if (ntc != null)
                        if (!ntc.updateDeviceServer(""+m_ID, mName, oldServerName))
                            throw new NoDataException(JMSAStringTable.getString(597));
		}
            }
            	
            databaseConn.setAutoCommit(false);
            Vector vc = new Vector(0);
            // The placeholder order is fixed: app versions go to CIP_SW_VERSION_1/2 and boot
            // versions to CIP_SW_VERSION_4/5. Those are the columns AllSWVersions and
            // AllBootVersions read back.
            String insSQL1 = "UPDATE SERVERS SET LOCATION = ?, COMMENTS = ?, SERVER_TYPE = ?," +
                "SERVER_NAME = ?," +
                "ACT_TIMEOUT = ?," +
                "CIP_HW_VERSION_1 = ?," + "CIP_HW_VERSION_2 = ?," + "CIP_SW_VERSION_1 = ?," + "CIP_SW_VERSION_2 = ?," + "CIP_SW_VERSION_4 = ?," + "CIP_SW_VERSION_5 = ?," +
                "CIP_FPGA_VERSION_1 = ?," + "CIP_FPGA_VERSION_2 = ?," + "CIP_FPGA_VERSION_3 = ?," + "CIP_OUTPUT_PORTS = ?" + " WHERE CIP_EID = ?";
   
            Object[] paramList1 = new Object[16];
            paramList1[0] = m_Location;
            paramList1[1] = m_Comments;
            paramList1[2] = new Integer(m_ServerType);
            paramList1[3] = mName;
            paramList1[4] = new Integer(m_Act_Timeout);
            paramList1[5] = mHWversion1;
            paramList1[6] = mHWVersion2;
            paramList1[7] = mAppVersion1;
            paramList1[8] = mAppVersion2;
            paramList1[9] = mSWVersion1;
            paramList1[10] = mSWVersion2;
            paramList1[11] = mFWVersion1;
            paramList1[12] = mFWVersion2;
            paramList1[13] = mFWVersion3;
            paramList1[14] = new Integer(m_OutputPorts);
            paramList1[15] = new Long(m_ID);
            // A false result becomes an exception, so the catch below turns autocommit back on
            // without committing.
            if (!databaseConn.SaveNewData(insSQL1, paramList1))
                throw new NoDataException(JMSAStringTable.getErrorString(25));
            // Keeps the default group's name equal to the server name.
            insSQL1 = "UPDATE SERVER_GROUPS SET SERVER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
            paramList1 = new Object[2];
            paramList1[0] = mName;
            paramList1[1] = new Long(m_ID);
            databaseConn.SaveNewData(insSQL1, paramList1);

            // Non commissioning updates
            if (!UpdateFromNetwork)
            {
                // Permissions are rebuilt, not compared: every membership and every permission on
                // the default group is deleted, then the current lists are inserted again.
                String deleteSQL = "DELETE FROM SERVER_GROUP_MEMBERS WHERE CIP_EID = " + m_ID;
                int i;
                databaseConn.DeleteData(deleteSQL);
                m_DefaultServerGroup = getDefaultServerGroupID(m_ID);
                deleteSQL = "DELETE FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + m_DefaultServerGroup;
                databaseConn.DeleteData(deleteSQL);
                // Per-user entries hold VIRTUAL_GROUP values, and getVirtualIDs maps them to
                // USER_GROUP_CIID values. For readUsers ["4"] the query uses IN (4); a result of
                // 17 produces values(17, group, 1, 0 ). The two fields keep these ids afterwards.
                m_ReadAccessUsers = getVirtualIDs(readUsers);
                m_FullAccessUsers = getVirtualIDs(fullUsers);
                String temp;
                for (i = 0; i < associatedGroups.size(); i++)
                {
                    temp = (String) associatedGroups.get(i);
                    insSQL1 = "INSERT INTO SERVER_GROUP_MEMBERS values(" + m_ID + "," + temp + ")";
                    vc.add(insSQL1);
                }
                // The third inserted value is the ACCESS_RIGHT, 1 for read and 2 for full; all the
                // inserts here write 0 as the fourth.
                for (i = 0; i < m_ReadAccessUsers.size(); i++)
                {
                    insSQL1 = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_ReadAccessUsers.get(i) + ", " + m_DefaultServerGroup + "," + 1 + "," + 0 + " " + ")";
                    vc.add(insSQL1);
                }
                for (i = 0; i < m_FullAccessUsers.size(); i++)
                {
                    insSQL1 = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + m_FullAccessUsers.get(i) + ", " + m_DefaultServerGroup + "," + 2 + "," + 0 + " " + ")";
                    vc.add(insSQL1);
                }
                // Ordinary groups already hold USER_GROUP_CIID values, so they are inserted
                // without a lookup.
                for (i = 0; i < readGroups.size(); i++)
                {
                    temp = (String) readGroups.get(i);
                    insSQL1 = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + temp + ", " + m_DefaultServerGroup + "," + 1 + "," + 0 + " " + ")";
                    vc.add(insSQL1);
                }
                for (i = 0; i < fullGroups.size(); i++)
                {
                    temp = (String) fullGroups.get(i);
                    insSQL1 = "INSERT INTO USER_GROUP_SERVER_GROUP_PERMISSIONS values(" + temp + ", " + m_DefaultServerGroup + "," + 2 + "," + 0 + " " + ")";
                    vc.add(insSQL1);
                }
                // Runs all collected inserts inside the open transaction, so they commit together
                // with the deletes above.
                databaseConn.SaveBatchData(vc);
            }

            // The name-change event is logged after every successful commit, even when the old and
            // new names match.
            databaseConn.Commit();
            new SaveToEventLog(new LogBytes().deviceNameUpdatedEvent(oldServerName, mName, m_ID)).Save_To_Event_Log(true);
            databaseConn.setAutoCommit(true);
        }
        catch (DatabaseAccessException dae)
        {
            try
            {
                databaseConn.setAutoCommit(true);
            }
            catch (Exception ex)
            {}
            if (JMSAConstants.getDebugOn())
                System.out.println("JMSAServer Error Update " + dae.toString());
            throw new NoDataException(JMSAStringTable.getErrorString(25));
        }
        catch (NoDataException nde)
        {
            try
            {
                databaseConn.setAutoCommit(true);
            }
            catch (Exception ex)
            {}
            throw nde;
        }
        // Runs only after the data is committed. A failure here cannot undo the update, which is
        // why critical_error is cleared below.
        try
        {
            JMSAUser user = new JMSAUser(databaseConn, ntc);
            user.CalcAccessRights(new Vector(0), true, ntc);
            return true;
        }
        catch (NoDataException ndf)
        {
            // Marks the failure as coming after the commit, and adds the cause's text to error
            // string 26.
            critical_error = false;
            throw new NoDataException(JMSAStringTable.getErrorString(26) +"\n\n"+ ndf.toString());
        }
    }

    /**
     * updateInfo A  minimal update, name & info - no user permissions or associations updated
     */
    public boolean updateInfo() throws NoDataException
    {
        // Unlike update(), this runs with autocommit on, so the SERVERS and SERVER_GROUPS writes
        // commit as separate statements. It does not contact ntc, write the event log or
        // recalculate rights.
        try
        {
            String mSWVersion1 = "";
            String mSWVersion2 = "";
            String mHWversion1 = "";
            String mHWVersion2 = "";
            String mFWVersion1 = "";
            String mFWVersion2 = "";
            String mFWVersion3 = "";
            String mAppVersion1 = "";
            String mAppVersion2 = "";
            JMSADeviceAMS deviceAMS = new JMSADeviceAMS(databaseConn);
            m_OutputPorts = deviceAMS.getNoOfOPPorts(m_ID);
            for (int i = 0; i < mFPGAVersions.size(); i++)
            {
                if (i == 0)
                    mFWVersion1 = (String) mFPGAVersions.get(i);
                if (i == 1)
                    mFWVersion2 = (String) mFPGAVersions.get(i);
                if (i == 2)
                    mFWVersion3 = (String) mFPGAVersions.get(i);
            }
            for (int i = 0; i < mHWVersions.size(); i++)
            {
                if (i == 0)
                    mHWversion1 = (String) mHWVersions.get(i);
                if (i == 1)
                    mHWVersion2 = (String) mHWVersions.get(i);
            }
            for (int i = 0; i < mAppVersions.size(); i++)
            {
                if (i == 0)
                    mAppVersion1 = (String) mAppVersions.get(i);
                if (i == 1)
                    mAppVersion2 = (String) mAppVersions.get(i);
            }

            for (int i = 0; i < mBootVersions.size(); i++)
            {
                if (i == 0)
                    mSWVersion1 = (String) mBootVersions.get(i);
                if (i == 1)
                    mSWVersion2 = (String) mBootVersions.get(i);
            }
               
            databaseConn.setAutoCommit(true);
            if (mName.equals(""))
            {
                String hexCIID = JMSAUtility.getHex(""+m_ID);
                String devEID = "";
                mName = hexCIID.substring(1);
            }

            databaseConn.setAutoCommit(true);

            Vector vc = new Vector(0);
            String insSQL1 = "UPDATE SERVERS SET LOCATION = ?, COMMENTS = ?, SERVER_TYPE = ?," +
                "SERVER_NAME = ?," +
                "ACT_TIMEOUT = ?," +
                "CIP_HW_VERSION_1 = ?," + "CIP_HW_VERSION_2 = ?," + "CIP_SW_VERSION_1 = ?," +
                "CIP_SW_VERSION_2 = ?," + "CIP_SW_VERSION_4 = ?," + "CIP_SW_VERSION_5 = ?," +
                "CIP_FPGA_VERSION_1 = ?," + "CIP_FPGA_VERSION_2 = ?," + "CIP_FPGA_VERSION_3 = ?," +
                "CIP_OUTPUT_PORTS = ?" + " WHERE CIP_EID = ?";
   
            Object[] paramList1 = new Object[16];
            paramList1[0] = m_Location;
            paramList1[1] = m_Comments;
            paramList1[2] = new Integer(m_ServerType);
            paramList1[3] = mName;

            paramList1[4] = new Integer(m_Act_Timeout);
            paramList1[5] = mHWversion1;
            paramList1[6] = mHWVersion2;
            paramList1[7] = mAppVersion1;
            paramList1[8] = mAppVersion2;
            paramList1[9] = mSWVersion1;
            paramList1[10] = mSWVersion2;
            paramList1[11] = mFWVersion1;
            paramList1[12] = mFWVersion2;
            paramList1[13] = mFWVersion3;
            paramList1[14] = new Integer(m_OutputPorts);
            paramList1[15] = new Long(m_ID);
            // A false result from the SERVERS update throws before the group rename is tried.
            if (!databaseConn.SaveNewData(insSQL1, paramList1))
                throw new NoDataException(JMSAStringTable.getErrorString(25));
            else
            {
                insSQL1 = "UPDATE SERVER_GROUPS SET SERVER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
                paramList1 = new Object[2];
                paramList1[0] = mName;
                paramList1[1] = new Long(m_ID);
                databaseConn.SaveNewData(insSQL1, paramList1);
                return true;
            }
        }
        catch (Exception dae)
        {
            // Any failure, whether from the database or from a false save, clears critical_error
            // and adds the cause's text to error string 25.
            critical_error = false;
            throw new NoDataException(JMSAStringTable.getErrorString(25) +"\n\n"+ dae.toString());
        }
    }

//This is a minimal update, name & info - no user permissions or associations updated
    protected boolean updateName() throws NoDataException
    {
        // Used by serialize(NTC, boolean) for an existing record. The name handling and remote
        // rename are the same as in update(), but only four SERVERS columns are written.
        critical_error = true;
        try
        {
               
            databaseConn.setAutoCommit(true);
            if (mName.equals(""))
            {
                String hexCIID = JMSAUtility.getHex(""+m_ID);
                String devEID = "";
                mName = hexCIID.substring(1);
            }

            String getServer = "SELECT SERVER_NAME FROM SERVERS WHERE CIP_EID = " + m_ID;
            Vector tempVector = new Vector(0);
            tempVector.add("SERVER_NAME");
            tempVector = databaseConn.QueryData(getServer, tempVector);
            Vector nameVector = (Vector) tempVector.get(0);
            String oldServerName = (String) nameVector.get(0);
            // A refused remote rename throws string 597. No catch here handles NoDataException, so
            // it reaches the caller while autocommit is still true.
            if (!JMSAConstants.getIsStandalone())
            {
                if (!mName.equals(oldServerName))
                {
		    if (ntc != null)
                	if (!ntc.updateDeviceServer(""+m_ID, mName, oldServerName))
                            throw new NoDataException(JMSAStringTable.getString(597));
	        }
            }
            databaseConn.setAutoCommit(false);

            // Only location, comments, type and name change. Versions, port count and timeout keep
            // their stored values.
            String insSQL1 = "UPDATE SERVERS SET LOCATION = ? , COMMENTS = ?, SERVER_TYPE = ?," +
                "SERVER_NAME = ? WHERE CIP_EID = ?";
   
            Object[] paramList1 = new Object[5];
            paramList1[0] = m_Location;
            paramList1[1] = m_Comments;
            paramList1[2] = new Integer(m_ServerType);
            paramList1[3] = mName;

            paramList1[4] = new Long(m_ID);
            if (!databaseConn.SaveNewData(insSQL1, paramList1))
                throw new NoDataException(JMSAStringTable.getErrorString(25));
            else
            {
                insSQL1 = "UPDATE SERVER_GROUPS SET SERVER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
                paramList1 = new Object[2];
                paramList1[0] = mName;
                paramList1[1] = new Long(m_ID);
                databaseConn.SaveNewData(insSQL1, paramList1);
                // Commits the two writes together, then logs the old and new names.
                databaseConn.Commit();
                new SaveToEventLog(new LogBytes().deviceNameUpdatedEvent(oldServerName, mName, m_ID)).Save_To_Event_Log(true);
                databaseConn.setAutoCommit(true);
                return true;
            }
        }
        catch (DatabaseAccessException dae)
        {
            try
            {
                databaseConn.setAutoCommit(true);
            }
            catch (Exception ex)
            {}
            if (JMSAConstants.getDebugOn())
                System.out.println("JMSAServer Error Update " + dae.toString());
            throw new NoDataException(JMSAStringTable.getErrorString(25));
        }
    }

    // Updates the server name and the name of its default server group
    public boolean updateCommissioned() throws NoDataException
    {
        // Commissioning rename: the raw mName goes to SERVERS and the default group in one
        // transaction. There is no fallback for an empty name and no remote push.
        critical_error = true;
        try
        {
            // Refreshes m_OutputPorts from the device record. Only the two names below are
            // written.
            JMSADeviceAMS deviceAMS = new JMSADeviceAMS(databaseConn);
            m_OutputPorts = deviceAMS.getNoOfOPPorts(m_ID);
            databaseConn.setAutoCommit(false);
            Vector vc = new Vector(0);
            String insSQL1 = "UPDATE SERVERS SET SERVER_NAME = ? WHERE CIP_EID = ?";
            Object[] paramList1 = new Object[2];
            paramList1[0] = mName;
            paramList1[1] = new Long(m_ID);
            databaseConn.SaveNewData(insSQL1, paramList1);
            insSQL1 = "UPDATE SERVER_GROUPS SET SERVER_GROUP_NAME = ? WHERE VIRTUAL_GROUP = ?";
            paramList1 = new Object[2];
            paramList1[0] = mName;
            paramList1[1] = new Long(m_ID);
            databaseConn.SaveNewData(insSQL1, paramList1);
            databaseConn.Commit();
            databaseConn.setAutoCommit(true);
            return true;
        }
        catch (DatabaseAccessException dae)
        {
            try
            {
                databaseConn.setAutoCommit(true);
            }
            catch (Exception ex)
            {}
            throw new NoDataException(JMSAStringTable.getErrorString(25));
        }
    }

    //////////////////////////////////////////
    // function : exists
    //////////////////////////////////////////
    public boolean exists() throws NoDataException
    {
        try
        {
            Vector v = new Vector();
            databaseConn.setAutoCommit(true);

            String queryString = "SELECT CIP_EID FROM SERVERS WHERE CIP_EID = " + m_ID;
            v.add("CIP_EID");
            Vector temp = databaseConn.QueryData(queryString, v);
            // True when at least one SERVERS row has this id. The result drives whether serialize
            // adds or updates.
            if (temp.size() > 0)
                return true;
            else
                return false;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(27));
        }
    }

    //////////////////////////////////////////
    // function : ReadAccessUsers
    //////////////////////////////////////////
    private Vector ReadAccessUsers() throws NoDataException
    {
        // Returns rows of [USER_GROUP_NAME, VIRTUAL_GROUP] for per-user groups (VIRTUAL_GROUP not
        // null) with ACCESS_RIGHT 1 on the default group. DISTINCT drops repeats from the join.
        try
        {
            databaseConn.setAutoCommit(true);
            Vector vc = new Vector(0);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, VIRTUAL_GROUP " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 1 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";

            vc.add("USER_GROUP_NAME");
            vc.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
        finally
        {}
    }

    /**
     * Runs the same query as ReadAccessUsers but requests only VIRTUAL_GROUP, then flattens the
     * rows into a plain list. Result rows [["4"],["9"]] become ["4","9"].
     */
    private Vector ReadAccessUsersList() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            Vector vc = new Vector(0);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, VIRTUAL_GROUP " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 1 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";
            vc.add("VIRTUAL_GROUP");
            Vector temp = databaseConn.QueryData(query, vc);
            Vector result = new Vector(0);
            Vector result1 = new Vector(0);
            int i;
            for (i = 0; i < temp.size(); i++)
            {
                result.add(((Vector) temp.get(i)).get(0));
            }
            return result;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
        finally
        {}
    }

    /**
     * Full-access counterpart of ReadAccessUsers, using ACCESS_RIGHT 2, with the same
     * [USER_GROUP_NAME, VIRTUAL_GROUP] rows.
     */
    private Vector FullAccessUsers() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            Vector vc = new Vector(0);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, VIRTUAL_GROUP " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 2 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";

            vc.add("USER_GROUP_NAME");
            vc.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
        finally
        {}
    }

    /**
     * Flattens the full-access per-user groups into a list of VIRTUAL_GROUP values.
     * USER_GROUP_CIID is selected but not requested, so it does not appear in the result.
     */
    private Vector FullAccessUsersList() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            Vector vc = new Vector(0);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_CIID, VIRTUAL_GROUP " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 2 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NOT NULL";
            vc.add("VIRTUAL_GROUP");
            Vector temp = databaseConn.QueryData(query, vc);
            Vector result = new Vector(0);
            Vector result1 = new Vector(0);
            int i;
            for (i = 0; i < temp.size(); i++)
            {
                result.add(((Vector) temp.get(i)).get(0));
            }

            return result;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(28));
        }
        finally
        {}
    }

    /**
     * Two steps: collect every user group holding any permission on the default group, then select
     * per-user groups outside that set. The join maps VIRTUAL_GROUP to USERS.USER_CIID, and
     * PRIORITY_LEVEL 15 is excluded.
     */
    private Vector NoAccessUsers() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            Vector vc = new Vector(0);
            String query1 = "SELECT USER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS " +
                "WHERE SERVER_GROUP_CIID = " + m_DefaultServerGroup;
            Vector vc1 = new Vector(0);
            vc1.add("USER_GROUP_CIID");
            // parseVector turns the result rows into an SQL list. For rows 5 and 7 it gives
            // "(5,7)", and with no rows it gives "(0)", so the NOT IN clause stays well formed.
            String users = parseVector(databaseConn.QueryData(query1, vc1)).toString();
            String query = "SELECT USER_GROUPS.USER_GROUP_CIID, USER_GROUPS.USER_GROUP_NAME, " +
                "USER_GROUPS.VIRTUAL_GROUP, USERS.USER_CIID, USERS.PRIORITY_LEVEL FROM USER_GROUPS, USERS WHERE USER_GROUPS.VIRTUAL_GROUP IS NOT NULL " +
                "AND USER_GROUPS.USER_GROUP_CIID NOT IN " + users + " AND USER_GROUPS.VIRTUAL_GROUP = USERS.USER_CIID AND " +
                "USERS.PRIORITY_LEVEL <> 15";

            vc1.removeAllElements();
            vc1.add("USER_GROUP_NAME");
            vc1.add("VIRTUAL_GROUP");
            return databaseConn.QueryData(query, vc1);

        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(29));
        }
        finally
        {}
    }

    /**
     * Returns rows of [USER_GROUP_NAME, USER_GROUP_CIID] for ordinary groups (VIRTUAL_GROUP null)
     * with ACCESS_RIGHT 2 on the default group.
     */
    private Vector FullAccessUserGroups() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, USER_GROUPS.USER_GROUP_CIID " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 2 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NULL";
            Vector vc = new Vector(0);
            vc.add("USER_GROUP_NAME");
            vc.add("USER_GROUP_CIID");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(30));
        }
        finally
        {}
    }

    /**
     * Same as FullAccessUserGroups, for ACCESS_RIGHT 1.
     */
    private Vector ReadAccessUserGroups() throws NoDataException
    {
        try
        {

            databaseConn.setAutoCommit(true);
            String query = "SELECT DISTINCT USER_GROUPS.USER_GROUP_NAME, USER_GROUPS.USER_GROUP_CIID " +
                "FROM USER_GROUPS," + "USER_GROUP_SERVER_GROUP_PERMISSIONS AS U " +
                "WHERE  U.SERVER_GROUP_CIID = " + m_DefaultServerGroup + " AND U.ACCESS_RIGHT = " + 1 + " AND " +
                "USER_GROUPS.USER_GROUP_CIID = U.USER_GROUP_CIID AND " +
                "USER_GROUPS.VIRTUAL_GROUP IS NULL";
            Vector vc = new Vector(0);
            vc.add("USER_GROUP_NAME");
            vc.add("USER_GROUP_CIID");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(31));
        }
        finally
        {}
    }

    /**
     * Ordinary groups with no permission row of any right on the default group. It uses the same
     * "(ids)" or "(0)" list as NoAccessUsers.
     */
    private Vector NoAccessUserGroups() throws NoDataException
    {
        try
        {
            databaseConn.setAutoCommit(true);
            String query1 = "SELECT USER_GROUP_CIID FROM USER_GROUP_SERVER_GROUP_PERMISSIONS " +
                "WHERE SERVER_GROUP_CIID = " + m_DefaultServerGroup;
            Vector vc1 = new Vector(0);
            vc1.add("USER_GROUP_CIID");
            String users = parseVector(databaseConn.QueryData(query1, vc1)).toString();
            String query = "SELECT USER_GROUP_NAME, USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP IS NULL " +
                "AND USER_GROUP_CIID NOT IN " + users;

            vc1.removeAllElements();
            vc1.add("USER_GROUP_NAME");
            vc1.add("USER_GROUP_CIID");
            return databaseConn.QueryData(query, vc1);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(32));
        }
        finally
        {}
    }

    // Server groups this server is a member of.
    private Vector AssociatedServerGroups() throws NoDataException
    {
        // VIRTUAL_GROUP IS NULL keeps every server's default group out of the list, so only
        // ordinary groups appear, as rows of [name, id].
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT SERVER_GROUPS.SERVER_GROUP_NAME, SERVER_GROUPS.SERVER_GROUP_CIID " +
                "FROM SERVER_GROUPS, SERVER_GROUP_MEMBERS AS UM " +
                "WHERE  SERVER_GROUPS.SERVER_GROUP_CIID = UM.SERVER_GROUP_CIID AND " +
                "VIRTUAL_GROUP IS NULL AND UM.CIP_EID = " + m_ID;
            vc.add("SERVER_GROUP_NAME");
            vc.add("SERVER_GROUP_CIID");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(33));
        }
        finally
        {}
    }

    /**
     * Complement of AssociatedServerGroups: ordinary groups with no membership row for this id. A
     * server in no groups gets NOT IN (0), which returns every ordinary group except one with id
     * 0.
     */
    private Vector UnAssociatedServerGroups() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);

            String query = "SELECT SERVER_GROUP_CIID FROM SERVER_GROUP_MEMBERS WHERE CIP_EID = " + m_ID;
            vc.add("SERVER_GROUP_CIID");
            String groups = parseVector(databaseConn.QueryData(query, vc)).toString();
            query = "SELECT SERVER_GROUP_NAME, SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP IS NULL AND " +
                "SERVER_GROUP_CIID  NOT IN " + groups;
            vc.removeAllElements();
            vc.add("SERVER_GROUP_NAME");
            vc.add("SERVER_GROUP_CIID");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(34));
        }
        finally
        {}

    }

    /**
     * Selects the whole row but returns only the seven listed columns, in list order. deserialize
     * reads them by these index positions, so both lists must change together.
     */
    public Vector getDetails() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);

            String query = "SELECT * FROM SERVERS WHERE CIP_EID = " + m_ID;
            vc.add("SERVER_NAME");
            vc.add("SERVER_TYPE");
            vc.add("LOCATION");
            vc.add("COMMENTS");
            vc.add("CIP_OUTPUT_PORTS");
            vc.add("CIP_TYPE");
            vc.add("ACT_TIMEOUT");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(35));
        }
        finally
        {}
    }

    /**
     * Returns the single row of three hardware versions for this id. deserialize takes row 0 as
     * mHWVersions.
     */
    private Vector AllHWVersions() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT CIP_HW_VERSION_1,CIP_HW_VERSION_2,CIP_HW_VERSION_3 FROM SERVERS WHERE CIP_EID = " + m_ID;
            vc.add("CIP_HW_VERSION_1");
            vc.add("CIP_HW_VERSION_2");
            vc.add("CIP_HW_VERSION_3");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(36));
        }
    }

    /**
     * Reads SW_VERSION_1 to 3. deserialize stores them as mAppVersions, and the write methods
     * store the first two back into SW_VERSION_1/2.
     */
    private Vector AllSWVersions() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT CIP_SW_VERSION_1,CIP_SW_VERSION_2,CIP_SW_VERSION_3 FROM SERVERS WHERE CIP_EID = " + m_ID;
            vc.add("CIP_SW_VERSION_1");
            vc.add("CIP_SW_VERSION_2");
            vc.add("CIP_SW_VERSION_3");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(36));
        }
    }

    /**
     * Reads SW_VERSION_4 and 5, which deserialize stores as mBootVersions. The write methods put
     * them back in the same two columns.
     */
    private Vector AllBootVersions() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT CIP_SW_VERSION_4, CIP_SW_VERSION_5 FROM SERVERS WHERE CIP_EID = " + m_ID;
            vc.add("CIP_SW_VERSION_4");
            vc.add("CIP_SW_VERSION_5");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getString(43));
        }
    }

    /**
     * Returns the single row of three FPGA versions, which becomes mFPGAVersions.
     */
    private Vector AllFPGAVersions() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT CIP_FPGA_VERSION_1,CIP_FPGA_VERSION_2,CIP_FPGA_VERSION_3 FROM SERVERS WHERE CIP_EID = " + m_ID;
            vc.add("CIP_FPGA_VERSION_1");
            vc.add("CIP_FPGA_VERSION_2");
            vc.add("CIP_FPGA_VERSION_3");
            return databaseConn.QueryData(query, vc);
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(36));
        }
    }

    /**
     * Looks up the group whose VIRTUAL_GROUP equals m_ID and parses the first row's id. It returns
     * 0 when no such group exists, and then the permission SQL targets group 0.
     */
    private int getDefaultServerGroupID(long miEID) throws NoDataException
    {
        try
        {
            String query = "SELECT SERVER_GROUP_CIID FROM SERVER_GROUPS WHERE VIRTUAL_GROUP = " + m_ID;
            Vector vc = new Vector(0);
            vc.add("SERVER_GROUP_CIID");
            Vector vc1 = databaseConn.QueryData(query, vc);
            if (vc1.size() > 0)
            {
                vc = (Vector) vc1.get(0);
                return Integer.parseInt((String) vc.get(0));
            }
            else
                return 0;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(37));
        }
    }

    /**
     * Collects the first value of each row into a flat list. An empty input gives an empty list.
     */
    private Vector getUserIDs(Vector vc)
    {
        int i;
        Vector vc1 = new Vector(0);
        if (vc.size() > 0)
        {
            for (i = 0; i < vc.size(); i++)
                vc1.add((String) ((Vector) vc.get(i)).get(0));
            return vc1;
        }
        else
            return vc1;
    }

    /**
     * Maps VIRTUAL_GROUP values to USER_GROUP_CIID values. An empty input returns an empty list
     * without querying, since an empty "()" would not form a valid IN clause.
     */
    private Vector getVirtualIDs(Vector vc) throws NoDataException
    {
        try
        {
            int i;
            Vector vc1 = new Vector(0);
            if (vc.size() > 0)
            {
                Vector vc2 = new Vector();

                // Builds the IN list from Vector.toString. ["3", "9"] prints as "[3, 9]" and
                // becomes "(3, 9)". Each element must therefore print as a plain number.
                String userIDs = vc.toString().replace('[', '(');
                userIDs = userIDs.replace(']', ')');
                String query = "SELECT USER_GROUP_CIID FROM USER_GROUPS WHERE VIRTUAL_GROUP IN " + userIDs;
                vc2.add("USER_GROUP_CIID");
                vc2 = databaseConn.QueryData(query, vc2);
                for (i = 0; i < vc2.size(); i++)
                    vc1.add((String) ((Vector) vc2.get(i)).get(0));
            }
            return vc1;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(38));
        }

        finally
        {}
    }

    /**
     * Reduces each element to one canonical number string and keeps the element order. Any element
     * that cannot be parsed throws error string 25, and nothing is returned.
     */
    private Vector numericIDs(Vector vc) throws NoDataException
    {
        Vector ids = new Vector(vc.size());
        for (int i = 0; i < vc.size(); i++)
        {
            // A one-value row ["012"] prints as "[012]", which becomes "012" and then "12". A
            // two-value row such as [Sales, 12] leaves "Sales, 12", which fails to parse.
            String id = String.valueOf(vc.get(i)).replace('[', ' ').replace(']', ' ').trim();
            try
            {
                ids.add(Long.toString(Long.parseLong(id)));
            }
            catch (NumberFormatException nfe)
            {
                throw new NoDataException(JMSAStringTable.getErrorString(25));
            }
        }
        return ids;
    }

    /**
     * Joins the first value of each row into "(a,b,...)", replacing the trailing comma with ")".
     * For example, rows 5 and 7 give "(5,7," and then "(5,7)". No rows give "(0)".
     */
    private StringBuffer parseVector(Vector vc)
    {
        StringBuffer sb = new StringBuffer("(");
        Vector vc1 = new Vector(0);
        if (vc.size() >= 1)
        {
            for (int i = 0; i < vc.size(); i++)
            {
                vc1 = (Vector) vc.elementAt(i);
                sb.append((String) vc1.get(0) + ",");
            }
            int x = sb.length();
            x -= 1;
            sb.replace(x, x + 1, ")");
        }
        else
            sb.append("0)");
        return sb;
    }

    /**
     * Finds connections that end at this server, with the device on the other side in AMSS. The
     * values come back in the order of the column list, not the SELECT order, so index 0 is
     * CON_DEVICE_PORT_NUMBER and 3 is AMS_NAME.
     */
    private Vector AllConnected() throws NoDataException
    {
        try
        {
            Vector vc = new Vector();
            databaseConn.setAutoCommit(true);
            String query = "SELECT AMS_NAME, PORT_NUMBER," + "DEVICE_EID, CON_DEVICE_PORT_NUMBER," + "CON_DEVICE_EID " +
                "FROM DEVICE_PORT_CONN, AMSS " + "WHERE CON_DEVICE_EID = " + m_ID + " AND" + " DEVICE_EID = AMS_EID";
            vc.add("CON_DEVICE_PORT_NUMBER");
            vc.add("DEVICE_EID");
            vc.add("PORT_NUMBER");
            vc.add("AMS_NAME");
            Vector connected = databaseConn.QueryData(query, vc);
            Vector connectedInfo = new Vector(connected.size());
            String temp;
            String temp1;
            for (int i = 0; i < connected.size(); i++)
            {
                Vector devVec = (Vector) connected.get(i);
                Vector infoVec = new Vector(devVec.size());
                // Reorders each row to [connected port, hex device id, port, name]. Both port
                // numbers go through checkPort.
                temp = checkPort((String) devVec.get(0));
                temp1 = checkPort((String) devVec.get(2));
                infoVec.add(temp);
                infoVec.add(JMSAUtility.getHex((String) devVec.get(1)));
                infoVec.add(temp1);
                infoVec.add(devVec.get(3));
                connectedInfo.add(infoVec);
            }
            return connectedInfo;
        }
        catch (DatabaseAccessException dae)
        {
            throw new NoDataException(JMSAStringTable.getErrorString(39));
        }
    }

    /**
     * Resets every field that deserialize fills, except the two flat user lists and the device
     * type text. The timeout starts at 50 and the collections start empty, so the write methods'
     * loops find vectors to walk.
     */
    private void init(long iDeviceID)
    {
        mName = "";
        m_ServerType = 0;
        m_Location = "";
        m_Comments = "";
        m_AssociatedServerGroups = new Vector(0);
        m_UnAssociatedServerGroups = new Vector(0);
        m_FullAccessUsers = new Vector(0);
        m_ReadAccessUsers = new Vector(0);
        m_NoAccessUsers = new Vector(0);
        m_FullAccessUserGroups = new Vector(0);
        m_ReadAccessUserGroups = new Vector(0);
        m_NoAccessUserGroups = new Vector(0);
        m_ID = iDeviceID;
        m_OutputPorts = 0;
        m_Act_Timeout = 50;
        m_AllConnected = new Vector(0);
        mFPGAVersions = new Vector(0);
        mAppVersions = new Vector(0);
        mHWVersions = new Vector(0);
        mBootVersions = new Vector(0);
    }

    // This function adds a modified event for this device into the event log.
    public void SaveServerModifiedEvent(String mNewName)
    {
        // Builds a 127-byte event record: 20 zero bytes and an event code, then the server id at
        // 21, the new name at 29..58, the current name at 59..88, a fixed id at 89..96 and an
        // admin label from 97. Call it before mName changes, because the second name comes from
        // mName.
        try
        {
            Header header = new Header();
            byte[] bytes = new byte[127];
            // Initialise the eventlog header to all zeros.
            for (int i = 0;i < 20;i++)
                bytes[i] = 0;
            bytes[20] = 35;                                             // event code

            int index = 21;
            // The id bytes start at 21. The next field starts at 29, which leaves eight bytes for
            // them.
            byte[] tmpBytes = header.EIDToBytes(m_ID);                  // target_eid as a byte array
            for (int i = 0;i < tmpBytes.length;i++)
                bytes[index++] = tmpBytes[i];

            tmpBytes = header.StringToBytes(mNewName);                  // first name field, bytes 29..58
            index = 29;
            for (int i = 0;i < tmpBytes.length;i++)
                bytes[index++] = tmpBytes[i];
            // Zeroes the rest of the 30-byte field. A 10-byte name ends at index 39, so padding is
            // 20 and bytes 39..58 are zeroed.
            int padding = 59 - index;
            for (int i = 0;i < padding;i++)
                bytes[index++] = 0;                                     // zero the rest of the field

            // Taken from mName, so this field holds the name as it is when the method is called.
            tmpBytes = header.StringToBytes(mName);                     // second name field, bytes 59..88
            index = 59;
            for (int i = 0;i < tmpBytes.length;i++)
                bytes[index++] = tmpBytes[i];
            padding = 89 - index;
            for (int i = 0;i < padding;i++)
                bytes[index++] = 0;                                     // zero the rest of the field

            // Writes the first 8 bytes of this fixed id at 89..96.
            tmpBytes = header.EIDToBytes(79390284513505280L);
            index = 89;
            for (int i = 0;i < 8;i++)
                bytes[index++] = tmpBytes[i];

            // The admin label starts at 97, and the loop below zeroes every byte after it up to
            // the end of the 127-byte record.
            tmpBytes = header.StringToBytes(LogConstants.m_StringTable[MSA_ADMIN]);
            index = 97;
            for (int i = 0;i < tmpBytes.length;i++)
                bytes[index++] = tmpBytes[i];

            // Now the unused bytes up to 127
            padding = 127 - index;
            for (int i = 0;i < padding;i++)
                bytes[index++] = 0;

            // Hands the finished record to the event log in one call. Any exception while building
            // or saving it is caught below and only printed when debug output is on.
            SaveToEventLog slog = new SaveToEventLog(bytes);
            slog.Save_To_Event_Log(true);
        }
        catch (Exception ex)
        {
            if (JMSAConstants.getDebugOn())
                System.out.println("does not support encoding");
        }
    }
}
