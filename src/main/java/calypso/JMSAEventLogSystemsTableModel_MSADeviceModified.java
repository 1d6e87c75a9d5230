package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSystemEvents;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * Table model for device-modified events, filtered by date only.
 */
public class JMSAEventLogSystemsTableModel_MSADeviceModified extends JMSAAbstractEvTableModel {

    JMSAMTSystemEvents systemevents;
    
    public JMSAEventLogSystemsTableModel_MSADeviceModified(JMSATableDataSource m_DataSource) {
        super(m_DataSource);    
    }

    

    protected void initialiseColumns()
    {
        try {
            // Uses the name-updated headers; m_Data holds them until loadData replaces them.
            m_Data = (new JMSAMTSystemEvents()).getNameUpdatedHeaders();
            if(m_Data.size() != 0) {
                m_ColumnNames = new String[m_Data.size()];

                for(int i = 0; i < m_Data.size(); i++) {
                    m_ColumnNames[i] = (String)m_Data.get(i);
                }
            } else {
                // An empty array keeps later column lookups from hitting a null when no headers
                // come back.
                m_ColumnNames = new String[0]; //don't want nulls!
            }
        } catch (Exception e) {
            System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
        }

        return;
    }


    //Method which returns a specified log record
    protected Object getRecordInternally(int iRow)
    {
        // Only the upper bound is checked; a negative index throws.
        if(iRow < m_Data.size()) {
            return (JMSAlogDatasource) m_Data.get(iRow);
        }

        return null;
    }


    //Returns the value of specified record iRow, iColumn.
    protected Object getValueInternally(int iRow, int iColumn)
    {
        if(iRow < m_Data.size()) {
            JMSAlogDatasource row = (JMSAlogDatasource) m_Data.get(iRow);
            Vector values = row.getValues();
            // columns 2 and 5 hold GUIDs, shown as hex
            if(iColumn == 2 || iColumn == 5)
                return JMSAUtility.getHex((String)values.get(iColumn));
            else
                return values.get(iColumn);
        }

        // An out-of-range row shows as an empty cell.
        return "";
    }


    public void loadData() {

        try {
            systemevents = new JMSAMTSystemEvents((JMSASerializableDatasource)m_DataSource);
            // The bare load has no date bounds.
            m_Data = systemevents.getDevicesModified();
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogSystemsTableModel.");
        }
    }

    /**
     * This method loads the device-modified events from database within the
     * given date range and loads them into a data table - after which they can
     * be retrieved by JMSAEventLogTable for display
     * @param sFilter unused
     * @param sEndDate
     * @param sStartDate
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) {
        try {
             
             // sFilter is ignored; only the date range narrows the query.
             systemevents = new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate);
            m_Data = systemevents.getDevicesModified();
            
            resetSortIndices();
        } catch (Exception e) {
            // On failure m_Data keeps the previous rows.
            System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
        }
    }


    /**
     * Returns the index of the specified record in the stored data set.
     * @param itemToFind
     * @return always 0
     */
    public int getRecordIndex(Object itemToFind) {
         // Always 0, whatever itemToFind is.
         return 0;
    }


}
