package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSwitchEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

    /**
 * This class provides data for TabbedTable. It loads and returns data on
 * FAILED SWITCHES from the Database and passes it to JMSATabbedTable to display.
 */

public class JMSAEventLogSystemsTableModel_FailedSwitches extends JMSAAbstractEvTableModel {

    /**
     * Holds the event object behind the last load.
     */
    JMSAMTSwitchEvent switchevent;
    public JMSAEventLogSystemsTableModel_FailedSwitches(JMSATableDataSource m_DataSource) {
        super(m_DataSource);
    }


 


    protected void initialiseColumns()
    {
        try {
            // m_Data holds the failed-switch headers until loadData replaces them.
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
        // Any failure, including a bad column index, shows as a null cell.
        try {
            if(iRow < m_Data.size()) {
                JMSAlogDatasource row = (JMSAlogDatasource) m_Data.get(iRow);
                Vector values = row.getValues();
                // columns 2 and 4 hold GUIDs, shown as hex
                if(iColumn == 2 || iColumn == 4)
                    return JMSAUtility.getHex((String)values.get(iColumn));
                else
                    return values.get(iColumn);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }


    public void loadData() throws NoDataException {

        try {
            switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource)m_DataSource);
            // true is always passed here, so this view has no server filter.
            m_Data = switchevent.getSwitchFailed(true);
            resetSortIndices();
        } catch (Exception e) {
            // A load failure is passed to the caller as NoDataException.
            throw new NoDataException(e.getMessage());
        }
    }

    /**
     * This method loads all failed <b>JMSAMTSwitchEvent</b> objects from database
     * within the given date range and loads them into a data table - after which
     * they can be retrieved by JMSATabbedTable for display
     * @param sFilter unused
     * @param sEndDate
     * @param sStartDate
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) throws NoDataException {
        try {
             // sFilter is ignored; only the date range applies.
             switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, sStartDate, sEndDate);
            m_Data = switchevent.getSwitchFailed(true);
            resetSortIndices();
        } catch (Exception e) {
            throw new NoDataException(e.getMessage());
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
