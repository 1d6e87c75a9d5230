/*
 * Shows failed login events as table rows. initialiseColumns copies the failed-login header list
 * into m_ColumnNames. loadData replaces m_Data with failed-login records from a JMSAMTLoginEvent
 * built over the data source. The internal getters read rows and cells from m_Data, which holds
 * headers until the first successful load. Load failures are rethrown as NoDataException.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSAEventLogSystemsTableModel_MSAFailedLogin  extends JMSAAbstractEvTableModel {

    JMSAMTLoginEvent loginevents;

    public JMSAEventLogSystemsTableModel_MSAFailedLogin(JMSATableDataSource tds) {
        super(tds);
    }
    protected void initialiseColumns() {
        try {
            // m_Data briefly holds the headers, and each one is cast to String below; a non-String
            // entry jumps to the catch with m_ColumnNames only partly filled.
            m_Data = new JMSAMTLoginEvent().getLoginsFailedHeaders();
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
        try {
            if (row < m_Data.size()) {
                Vector vals = ((JMSAlogDatasource) m_Data.get(row)).getValues();
                // Column 3 goes through JMSAUtility.getHex, and the catch turns any failure, such
                // as a column past the end, into null.
                if (column == 3) {
                    return JMSAUtility.getHex((String) vals.get(column));
                }
                return vals.get(column);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public void loadData() throws NoDataException{
        try {
            // A failed cast or load leaves m_Data unchanged and surfaces as NoDataException
            // carrying the cause's message.
            loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, true);
            m_Data = loginevents.getMSAFailedLogins();
            resetSortIndices();
        } catch (Exception e) {
            throw new NoDataException((e.getMessage()));
        }
    }

    public void loadData(String userid, String startDate, String endDate) throws NoDataException {
        try {
            loginevents = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, true, startDate, endDate);
            m_Data = loginevents.getMSAFailedLogins();
            resetSortIndices();
        } catch (Exception e) {
            throw new NoDataException((e.getMessage()));
        }
    }

    public int getRecordIndex(Object record) {
        return 0;
    }
}
