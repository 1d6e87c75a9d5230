/*
 * Chooses the table model for a systems event log table from an integer event-type code. The
 * constructor hands the data source and code to the parent table; initialiseTableModel maps each
 * code from 1 to 14 to one event-specific model built on that same data source and installs it
 * with setModel.
 */
package calypso;

public class JMSAEventLogSystemsTable extends JMSAEventLogTable {

    public JMSAEventLogSystemsTable(JMSATableDataSource m_DataSource, int m_device_type) {
        super(m_DataSource, m_device_type);
    }

    /** Initialises table model*/
    public void initialiseTableModel(JMSATableDataSource m_DataSource, int m_device_type) {

        // Any exception while building or installing a model is caught here, so a failure leaves
        // the table with whatever model it had before.
        try {
            //create new table model with proper data source
            switch(m_device_type) {
                // Each code picks one model; for example code 4 installs the failed-switches
                // model. A code outside 1 to 14 matches no case, so setModel is never called and
                // the current model stays.
                case 1: 
                    setModel(new JMSAEventLogSystemsTableModel_DeviceAdded(m_DataSource));
                    break;
                case 2: 
                    setModel(new JMSAEventLogSystemsTableModel_DeviceRemoved(m_DataSource));
                    break;
                case 3: 
                    setModel(new JMSAEventLogSystemsTableModel_AUPAdminLogin(m_DataSource));
                    break;
                case 4: 
                    setModel(new JMSAEventLogSystemsTableModel_FailedSwitches(m_DataSource));
                    break;
                case 5: 
                    setModel(new JMSAEventLogSystemsTableModel_MSALogin(m_DataSource));
                    break;
                case 6: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAFailedLogin(m_DataSource));
                    break;
                case 7: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAUserAdded(m_DataSource));
                    break;
                case 8: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAUserModified(m_DataSource));
                    break;
                case 9: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAUserDeleted(m_DataSource));
                    break;
                case 10: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAServerModified(m_DataSource));
                    break;
                case 11: 
                    setModel(new JMSAEventLogSystemsTableModel_MSADeviceModified(m_DataSource));
                    break;
                case 12: 
                    setModel(new JMSAEventLogSystemsTableModel_MSASYSDatabaseMerge(m_DataSource));
                    break;
                case 13: 
                    setModel(new JMSAEventLogSystemsTableModel_MSAUserDatabaseMerge(m_DataSource));
                    break;
                case 14: 
                    setModel(new JMSAEventLogSystemsTableModel_PassModified(m_DataSource));
                    break;
                
            }
        } catch (Exception e) {
            // The exception is only printed to standard error and not rethrown, so callers cannot
            // tell that setup failed.
            System.err.println("Cannot create JMSASystemTable manager." + e);
        }
    }

    
     
}
