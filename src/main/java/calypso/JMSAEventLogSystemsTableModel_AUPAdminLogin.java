package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;

import java.util.Vector;

    /**
 * This class provides data for TabbedTable. It loads and returns data on
 * AUP ADMIN LOGINS from the Database and passes it to JMSATabbedTable to display.
 */

public class JMSAEventLogSystemsTableModel_AUPAdminLogin extends JMSAAbstractEvTableModel {

    JMSAMTLoginEvent loginevents;
    public JMSAEventLogSystemsTableModel_AUPAdminLogin(JMSATableDataSource m_DataSource) {
        super(m_DataSource);
    }



    protected void initialiseColumns()
    {
        try {
            // m_Data is used as scratch space for the login headers until loadData replaces them.
            m_Data = (new JMSAMTLoginEvent()).getLoginsHeaders();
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
        // Only the upper bound is checked; a negative index throws from Vector.get.
        if(iRow < m_Data.size()) {
            return (JMSAlogDatasource) m_Data.get(iRow);
        }

        return null;
    }


    //Returns the value of specified record iRow, iColumn.
    protected Object getValueInternally(int iRow, int iColumn)
    {
        // Any failure, including a bad column index or a non-record row, yields a blank cell
        // (null).
        try {
            if(iRow < m_Data.size()) {
                JMSAlogDatasource row = (JMSAlogDatasource) m_Data.get(iRow);
                Vector values = row.getValues();
                return values.get(iColumn);
            }
        } catch (Exception e) {
            return null;
        }

        // An out-of-range row returns null here, unlike the models that return "".
        return null;
    }


    public void loadData() throws NoDataException {

        try {
            // true is passed to both constructors here; this model reads only admin AUP logins.
            loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource)m_DataSource, true);
            m_Data = loginevents.getAdminAUPLogins();
            resetSortIndices();
        } catch (Exception e) {
            // Unlike the server models, a load failure is passed to the caller as NoDataException
            // and is not just printed.
            throw new NoDataException(e.getMessage());
        }
    }

    /**
     * This method loads all AUP admin <b>JMSAMTLoginEvent</b> objects from database
     * within the given date range and loads them into a data table - after which
     * they can be retrieved by JMSAEventLogTable for display
     * @param sFilter unused
     * @param sEndDate
     * @param sStartDate
     */
    public void loadData(String sFilter, String sStartDate, String sEndDate) throws NoDataException {
        try {
             // sFilter is ignored; only the date range narrows the result.
             loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource)m_DataSource, true, sStartDate, sEndDate);

            m_Data = loginevents.getAdminAUPLogins();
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
