/*
 * Owns one JMSATable per table ID, indexed by the TABLEID constants, and builds all eight from the
 * same selection listener, double-click listener, data source and popup manager. Callers get a
 * table from getTable, or from prepareAndGetTable, which first reloads that table's model data.
 * setDatabaseConn swaps the data source and builds a fresh set of tables. Table references
 * obtained before that call are then no longer held by the manager.
 */
package calypso;

public class JMSATableManager {

    // table ids
    public static final int TABLEID_USER_GROUPS = 0;
    public static final int TABLEID_USER = 1;
    public static final int TABLEID_USER_LOGGED_IN = 2;
    public static final int TABLEID_SERVER_GROUP = 3;
    public static final int TABLEID_SERVER = 4;
    public static final int TABLEID_DEVICE_AUP = 5;
    public static final int TABLEID_DEVICE_AMS = 6;
    public static final int TABLEID_DEVICE_CIP = 7;

    /**
     * Sizes m_Tables. Any new ID must stay below this value and needs a matching construction line
     * both in the constructor and in setDatabaseConn.
     */
    public static final int TABLEID_MAX = 8; // should always be one bigger then the largest one above

    /**
     * The constructor fills every slot, so an ID from 0 up to TABLEID_MAX - 1 finds a table.
     */
    private JMSATable[] m_Tables = new JMSATable[TABLEID_MAX];

    // these objects are needed to create the tables.
    private JMSATableSelectionListener selectionListener;
    /**
     * Kept so that setDatabaseConn can rebuild the tables with the same listeners and popup
     * manager.
     */
    private JMSATableMouseDoubleClickEventListener mouseDoubleClickListener;
    private JMSAPopupMenuManager popupMenuManager;
    private JMSATableDataSource dataSource;

    /**
     * Tables are created in ID order, and an exception from any table constructor propagates out
     * of this constructor.
     */
    public JMSATableManager(JMSATableSelectionListener selectionListener,
                            JMSATableMouseDoubleClickEventListener
                            mouseDoubleClickListener,
                            JMSATableDataSource dataSource,
                            JMSAPopupMenuManager popupMenuManager) {

        this.dataSource = dataSource;

        this.selectionListener = selectionListener;

        this.mouseDoubleClickListener = mouseDoubleClickListener;

        this.popupMenuManager = popupMenuManager;

        // create the tables
        m_Tables[TABLEID_USER_GROUPS] = new JMSAUserGroupTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_USER] = new JMSAUserTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_USER_LOGGED_IN] = new JMSAUserLoggedInTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_SERVER_GROUP] = new JMSAServerGroupTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_SERVER] = new JMSAServerTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_AUP] = new JMSAAUPTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_AMS] = new JMSAAMSTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_CIP] = new JMSACIPTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

    }

    /**
     * IDs at or above the array length return null instead of throwing.
     */
    public JMSATable getTable(int tableID) {

        if (tableID >= m_Tables.length) { return null; }

        return m_Tables[tableID];

    }

    /**
     * Reloads the model's data on every call. Any exception, whether from loadData or from the
     * model cast, is swallowed and null is returned.
     */
    public JMSATable prepareAndGetTable(int tableID) {

        try {

            if (tableID >= m_Tables.length) { return null; }

            JMSAAbstractTableModel model = (JMSAAbstractTableModel)
                                           m_Tables[tableID].
                                           getModel();

            model.loadData();

            return m_Tables[tableID];

        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Same as the one-argument form, except that filterID is passed to the model's loadData(int).
     */
    public JMSATable prepareAndGetTable(int tableID, int filterID) {

        try {

            if (tableID >= m_Tables.length) { return null; }

            JMSAAbstractTableModel model = (JMSAAbstractTableModel)
                                           m_Tables[tableID].
                                           getModel();

            model.loadData(filterID);

            return m_Tables[tableID];

        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Replaces every entry of m_Tables with a new table on the new source. The old instances, with
     * their selections and loaded data, are dropped, and callers must fetch the tables again.
     */
    public void setDatabaseConn(JMSATableDataSource dataSource) {

        // Assigned first because the table constructors below read this.dataSource.
        this.dataSource = dataSource;

        // create the tables
        m_Tables[TABLEID_USER_GROUPS] = new JMSAUserGroupTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_USER] = new JMSAUserTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_USER_LOGGED_IN] = new JMSAUserLoggedInTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_SERVER_GROUP] = new JMSAServerGroupTable(this.
                selectionListener, this.mouseDoubleClickListener,
                this.dataSource, this.popupMenuManager);

        m_Tables[TABLEID_SERVER] = new JMSAServerTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_AUP] = new JMSAAUPTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_AMS] = new JMSAAMSTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

        m_Tables[TABLEID_DEVICE_CIP] = new JMSACIPTable(this.selectionListener,
                this.mouseDoubleClickListener, this.dataSource,
                this.popupMenuManager);

    }

}
