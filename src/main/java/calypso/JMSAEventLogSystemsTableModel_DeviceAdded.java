package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSystemEvents;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * Table model for device-added events, with an optional device-type filter.
 */
public class JMSAEventLogSystemsTableModel_DeviceAdded extends JMSAAbstractEvTableModel {

    JMSAMTSystemEvents systemevents;
    public JMSAEventLogSystemsTableModel_DeviceAdded(JMSATableDataSource m_DataSource) {
        super(m_DataSource);
    }


    protected void initialiseColumns()
    {
        try {
            // m_Data holds the header list until loadData replaces it; the removed-events model
            // uses the same headers.
            m_Data = (new JMSAMTSystemEvents()).getDeviceHeaders();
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
            // column 2 holds the device GUID, shown as hex
            if(iColumn == 2)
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
            // The bare load returns every device type, the same as filter 0.
            m_Data = systemevents.getAllDevicesAdded();
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogSystemsTableModel.");
        }
    }

    /**
     * This method loads the device-added events of the device type given by
     * sFilter from database within the given date range and loads them into a
     * data table - after which they can be retrieved by JMSAEventLogTable for display
     * @param sFilter
     * @param sEndDate
     * @param sStartDate
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) {
        try {
             // A non-numeric or null sFilter throws before any query; m_Data keeps its old rows
             // and only a message is printed.
             int filterstate = Integer.parseInt(sFilter);
             systemevents = new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate);
             // Filter codes: 0 all, 1 AMS, 2 AUP, 3 servers, 4 ERM.
             switch(filterstate) {
                 case 0: m_Data = systemevents.getAllDevicesAdded(); break;
                 case 1: m_Data = systemevents.getAMSsAdded(); break;
                 case 2: m_Data = systemevents.getAUPsAdded(); break;
                 case 3: m_Data = systemevents.getServersAdded(); break;
                 case 4: m_Data = systemevents.getERMsAdded(); break;
                 // An unknown code leaves m_Data unchanged but still resets the sort indices.
                 default: break;
             }
            resetSortIndices();
        } catch (Exception e) {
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
