/*
 * Table model that lists servers as rows of name, hex EID and location. loadData replaces the row
 * list with one deserialized JMSAServerProxy per proxy-list entry, then has the base class rebuild
 * its sort indices. The other methods read that list.
 */
package calypso;

import calypso.Utilities.JMSAUtility;
import calypso.proxies.JMSAServerProxy;

import java.util.Vector;

public class JMSAServerTableModel extends JMSAAbstractTableModel {

    public JMSAServerTableModel(JMSATableDataSource dataObject) {
        super(dataObject);

    }

    /**
     * Header order must match the column cases in getValueInternally: 0 is name, 1 is EID, 2 is
     * location.
     */
    protected void initialiseColumns() {

        this.m_ColumnNames = new String[3];
        this.m_ColumnNames[0] = JMSAStringTable.getString(636);
        this.m_ColumnNames[1] = JMSAStringTable.getString(637);
        this.m_ColumnNames[2] = JMSAStringTable.getString(638);

    }

    /**
     * Returns null for a row past the end or for an entry that is not a JMSAServerProxy.
     */
    protected Object getRecordInternally(int rowIndex) {

        if (rowIndex < m_Data.size()) {

            Object Ob = m_Data.get(rowIndex);

            if (Ob instanceof JMSAServerProxy) {

                return Ob;

            }

        }
        return null;
    }

    /**
     * A row past the end, an entry of another type, or a column index outside 0 to 2 each yield an
     * empty string.
     */
    protected Object getValueInternally(int rowIndex, int columnIndex) {

        if (rowIndex < m_Data.size()) {

            Object Ob = m_Data.get(rowIndex);

            if (Ob instanceof JMSAServerProxy) {

                switch (columnIndex) {

                case 0:

                    return ( (JMSAServerProxy)Ob).getName();

                case 1:

                    return JMSAUtility.getHex( ( (JMSAServerProxy)Ob).getEID());

                case 2:

                    return ( (JMSAServerProxy)Ob).getLocation();

                }

            }

        }
        return "";
    }

    public void loadData() {

        try {
            JMSAServerProxy Ser = new JMSAServerProxy((JMSASerializableDatasource)m_DataSource);
            Vector Rs = Ser.proxyList();
            Vector tempVect = new Vector(0);

            // clear current known data
            m_Data = new Vector(0);

            for (int i = 0; i < Rs.size(); i++) {
                tempVect = (Vector)Rs.get(i);
                // Element 1 of each proxy-list row is used as the key of the server to
                // deserialize.
                JMSAServerProxy Ser2 = new JMSAServerProxy((JMSASerializableDatasource)m_DataSource, (String)tempVect.get(1));

                Ser2.deserialize();
                // m_Data was emptied before the loop. An exception part-way therefore leaves only
                // the servers added so far and skips resetSortIndices.
                m_Data.add(Ser2);

            }

            // now resort the data.
            resetSortIndices();

        }
        catch (Exception e) {

            System.err.println("Cannot load table data in JMSAServerTableModel.");

        }

    }

    /**
     * Linear, case-sensitive search by name where the first equal name wins. It returns -1 when
     * nothing matches or when the argument is not a JMSAServerProxy.
     */
    public int getRecordIndex(Object Ob) {

        if (Ob instanceof JMSAServerProxy) {

            String name = ( (JMSAServerProxy)Ob).getName();
            int size = m_Data.size();

            for (int i = 0; i < size; i++) {

                if ( ( (JMSAServerProxy)m_Data.get(i)).getName().compareTo(name) == 0) {

                    return i;

                }

            }
            return -1;

        }
        else {

            return -1;

        }

    }

}
