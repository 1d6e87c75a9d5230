package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSwitchEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

    /**
 * This class provides data for TabbedTable. It loads and returns data on
 * FAILED SWITCHES from the Database and passes it to the event log table to display.
 */

public class JMSAEventLogServersTableModel_FailedSwitches extends JMSAAbstractEvTableModel {

    /**
     * Holds the event object behind the last load; it is replaced on every loadData call.
     */
    JMSAMTSwitchEvent switchevent;
    
    public JMSAEventLogServersTableModel_FailedSwitches(JMSATableDataSource m_DataSource) {
        super(m_DataSource);
    }

    

    protected void initialiseColumns()
    {
        try {
            // m_Data is used as scratch space for the header list here; it keeps those header
            // strings until a loadData call replaces them with event rows.
            m_Data = (new JMSAMTSwitchEvent()).getSwitchFailedHeaders();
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
            // On failure m_ColumnNames keeps whatever value it had before, which may be null.
            System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
        }

        return;
    }


    //Method which returns a specified log record
    protected Object getRecordInternally(int iRow)
    {
        // Only the upper bound is checked; a negative row index still goes to Vector.get and
        // throws.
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
            
            // columns 2 and 4 hold GUIDs, shown as hex
            switch(iColumn) {
                // Columns 2 and 4 come back as raw strings and are shown through getHex; every
                // other column is returned as stored.
                case 2: return JMSAUtility.getHex((String)values.get(iColumn));              
                case 4: return JMSAUtility.getHex((String)values.get(iColumn)); 
                default: return values.get(iColumn);
            }
        }

        // An out-of-range row shows as an empty cell rather than null.
        return "";
    }


    public void loadData() {

        try {
            switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource)m_DataSource);
            // The bare load asks getSwitchFailed for the unfiltered set (true), the same flag used
            // when no server filter is given.
            m_Data = switchevent.getSwitchFailed(true);
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogServersTableModel.");
        }
    }

    /**
     * Loads failed switches, optionally filtered by server and date range.
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) {
        try {
            // An empty filter means a date-range-only query; a null filter takes the else branch
            // instead.
            if("".equals(sFilter)) {
                switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate);
                m_Data = switchevent.getSwitchFailed(true);
            } else {
                // With a filter but both dates empty, the server-only constructor is used, so no
                // date bounds apply.
                if("".equals(sStartDate) && "".equals(sEndDate))
                    switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sFilter);
                else
                    switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate, sFilter);
                // false is passed whenever a server filter was given, whichever constructor built
                // the event.
                m_Data = switchevent.getSwitchFailed(false);
            }

            resetSortIndices();
        } catch (Exception e) {
            // Errors are only printed, so m_Data keeps the previous rows and the table shows stale
            // data.
            System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins. " + e);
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
