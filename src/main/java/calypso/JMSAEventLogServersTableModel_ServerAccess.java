package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSwitchEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

    /**
 * This class provides data for TabbedTable. It loads and returns data on
 * SWITCHES BY SERVER from the Database and passes it to the event log table to display.
 */

public class JMSAEventLogServersTableModel_ServerAccess extends JMSAAbstractEvTableModel {

    JMSAMTSwitchEvent switchevent;
    /**
     * Set from the constructor's data source and used by the device lookup in column 3.
     */
    JMSATableDataSource datasource = null;
    public JMSAEventLogServersTableModel_ServerAccess(JMSATableDataSource m_DataSource) {
        super(m_DataSource);
        datasource = m_DataSource;
    }

    

    protected void initialiseColumns()
    {
        try {
            // m_Data is used as scratch space for the header list here; it keeps those header
            // strings until loadData replaces them.
            m_Data = (new JMSAMTSwitchEvent()).getSwitchHeaders();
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
        // Only the upper bound is checked; a negative index still throws from Vector.get.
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
            
            switch(iColumn) {
                case 6: return JMSAUtility.getHex((String)values.get(iColumn)); 
                // Each call for this column builds and deserializes a JMSADeviceAUP, so every
                // repaint of the cell repeats the lookup.
                case 3: 
                    // show the device name, falling back to the hex GUID
                    String device_guid = (String)values.get(iColumn);
                    String displayvalue = "";
                    try {
                        JMSADeviceAUP device = new JMSADeviceAUP((JMSASerializableDatasource)datasource, device_guid);
                        device.deserialize();
                        displayvalue = device.getName();
                        // A blank device name falls back to hex so the cell is never empty for a
                        // known GUID; a null name throws and is caught below, giving the same
                        // result.
                        if(displayvalue.equals(""))
                            return JMSAUtility.getHex(device_guid);
                        else 
                            return displayvalue;
                    } catch(Exception e) {
                        // Any lookup failure shows the hex GUID instead of an error.
                        return JMSAUtility.getHex(device_guid);
                    }
                default: return values.get(iColumn);
            }
            
            
        }

        // An out-of-range row shows as an empty cell.
        return "";
    }


    public void loadData() {

        try {
            switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource)m_DataSource);
            // true selects the unfiltered set, the same flag used below when no server filter is
            // given.
            m_Data = switchevent.getSwitchByServer(true);
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogServersTableModel.");
        }
    }

    /**
     * Loads switches by server, optionally filtered by server and date range.
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) {
        try {
            // An empty filter means a date-range-only query; a null filter goes to the else
            // branch.
            if("".equals(sFilter)) {
                switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate);
                m_Data = switchevent.getSwitchByServer(true);
            } else {
                // With a filter but both dates empty, the server-only constructor is used.
                if("".equals(sStartDate) && "".equals(sEndDate))
                    switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sFilter);
                else
                    switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate, sFilter);
                m_Data = switchevent.getSwitchByServer(false);
            }

            resetSortIndices();
        } catch (Exception e) {
            // On failure m_Data keeps the previous rows and the exception is not printed.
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
