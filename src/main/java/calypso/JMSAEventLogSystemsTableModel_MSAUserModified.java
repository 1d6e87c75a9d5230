/*
 * Shows user modification events as table rows. Column names come from the user-updated header
 * list. loadData replaces m_Data with modified-user records from a JMSAMTSystemEvents over the
 * data source, optionally bounded by start and end dates. Cell reads pass column 4 through
 * JMSAUtility.getHex, and load errors go to standard error.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSystemEvents;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSAEventLogSystemsTableModel_MSAUserModified  extends JMSAAbstractEvTableModel {

    JMSAMTSystemEvents systemevents;

    public JMSAEventLogSystemsTableModel_MSAUserModified(JMSATableDataSource tds) {
        super(tds);
    }

    protected void initialiseColumns() {
        try {
            // Each header is cast to String while copying, and m_Data keeps the header list until
            // a load replaces it.
            m_Data = new JMSAMTSystemEvents().getUserUpdatedHeaders();
            if (m_Data.size() != 0) {
                m_ColumnNames = new String[m_Data.size()];
                for (int i = 0; i < m_Data.size(); i++) {
                    m_ColumnNames[i] = (String) m_Data.get(i);
                }
            } else {
                m_ColumnNames = new String[0];
            }
        } catch (Exception e) {
            System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
        }
    }

    protected Object getRecordInternally(int rowIndex) {
        // An index equal to the row count returns null; for 3 rows, indices 0 to 2 return records
        // and 3 returns null.
        if (rowIndex < m_Data.size()) {
            return (JMSAlogDatasource) m_Data.get(rowIndex);
        }
        return null;
    }

    protected Object getValueInternally(int row, int column) {
        if (row < m_Data.size()) {
            Vector vals = ((JMSAlogDatasource) m_Data.get(row)).getValues();
            // Only column 4 is converted with JMSAUtility.getHex, and rows past the end give an
            // empty string.
            if(column == 4){
                return JMSAUtility.getHex((String) vals.get(column));
            }
            return vals.get(column);
        }
        return "";
    }

    public void loadData() {
        try {

            systemevents = new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource);
            m_Data = systemevents.getUserModified();
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogSystemsTableModel.");
        }
    }

    public void loadData(String userid, String startDate, String endDate) {
        try {
            systemevents = new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource, startDate, endDate);
            m_Data = systemevents.getUserModified();
           resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
        }
    }

    public int getRecordIndex(Object record) {
        return 0;
    }
}
