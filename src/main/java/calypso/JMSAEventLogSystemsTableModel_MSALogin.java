/*
 * Shows login records as table rows. initialiseColumns copies the login header list into
 * m_ColumnNames. loadData fills m_Data with records from a JMSAMTLoginEvent built over the data
 * source and a fixed string. The internal getters read rows and cells from m_Data. Load failures
 * are only printed to standard error.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;

import java.util.Vector;

public class JMSAEventLogSystemsTableModel_MSALogin  extends JMSAAbstractEvTableModel {

    JMSAMTLoginEvent loginevents;

    public JMSAEventLogSystemsTableModel_MSALogin(JMSATableDataSource tds) {
        super(tds);
    }
    protected void initialiseColumns() {
        try {
            // Headers sit in m_Data until loadData replaces them with rows.
            m_Data = new JMSAMTLoginEvent().getLoginsHeaders();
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
        if (rowIndex < m_Data.size()) {
            return (JMSAlogDatasource) m_Data.get(rowIndex);
        }
        return null;
    }

    protected Object getValueInternally(int row, int column) {
        // Rows past the end give an empty string rather than null, while a column past the end of
        // the row's values throws.
        if (row < m_Data.size()) {
            Vector vals = ((JMSAlogDatasource) m_Data.get(row)).getValues();
            return vals.get(column);
        }
        return "";
    }

    public void loadData() {
        try {
            // If construction or loading fails, m_Data keeps its previous contents and
            // resetSortIndices is skipped.
            loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,"OctoWare Admin");
            m_Data =  loginevents.getMSALogins();
            resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogSystemsTableModel : " + e);
        }
    }

    public void loadData(String userid, String startDate, String endDate) {
        try {
            // The date range goes to the event source, and the fixed string is the same as in
            // loadData().
            loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,"OctoWare Admin", startDate, endDate);
            m_Data= loginevents.getMSALogins();
           resetSortIndices();
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAEventLogSystemsTableModel : " + e);
        }
    }

    public int getRecordIndex(Object record) {
        return 0;
    }
}
