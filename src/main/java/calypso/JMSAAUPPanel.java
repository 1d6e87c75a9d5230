/*
 * Detail panel for one AUP device: an information table, labels for the logged-in user and the
 * server, and a connectivity table. load(String) deserializes a JMSADeviceAUP by ID, stores the
 * ID, fills the connectivity table and then calls loadObject. loadObject sets the user label and
 * asks the NTC for the server ID of m_ID. It resolves that ID to a JMSAServer name, falling back
 * to the hex ID when the name is blank, and finally builds the information table. load(Object)
 * takes the ID from the record's EID and skips the connectivity step. initialisePanel must supply
 * m_DataSource before either load runs.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Utilities.JMSAUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class JMSAAUPPanel extends JMSAEvPanel {

    JMSAPanelDataSource m_DataSource;
    /**
     * Used only to look up the server ID for the device currently shown.
     */
    NTC m_Ntc;

    JPanel panel1 = new JPanel();
    JLabel jlblLoggedinUser1 = new JLabel();
    JLabel jlblServer2 = new JLabel();
    JLabel jlblServer1 = new JLabel();
    JLabel jlblLoggedinUser2 = new JLabel();
    JTable jTable1 = new JTable();

    /**
     * ID of the device on show. Both load paths set it before loadObject, which reads it for the
     * server lookup.
     */
    String m_ID="";

    JScrollPane jspConnectivity = new JScrollPane();
    JTable jtbConnectivity = new JTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    public JMSAAUPPanel(JMSAPanelDataSource datasource, NTC Ntc) {
        super(datasource);

        m_Ntc=Ntc;

        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    void jbInit() throws Exception {
        this.setLayout(gridBagLayout2);
        this.setBackground(Color.white);
        this.setMinimumSize(new Dimension(594, 482));
        this.setPreferredSize(new Dimension(594, 482));
        panel1.setPreferredSize(new Dimension(594, 482));
        panel1.setMinimumSize(new Dimension(100, 200));
        panel1.setBackground(Color.white);
        panel1.setAlignmentX((float) 0.0);
        panel1.setMaximumSize(new Dimension(594, 482));
        panel1.setLayout(gridBagLayout1);
        jlblLoggedinUser1.setText(JMSAStringTable.getString(176));
        jlblServer1.setText(JMSAStringTable.getString(452));
        jTable1.setEnabled(false);
        jlblServer2.setMaximumSize(new Dimension(150, 22));
        jlblServer2.setMinimumSize(new Dimension(150, 22));
        jlblServer2.setPreferredSize(new Dimension(150, 22));
        jlblLoggedinUser2.setMaximumSize(new Dimension(150, 22));
        jlblLoggedinUser2.setMinimumSize(new Dimension(150, 22));
        jlblLoggedinUser2.setPreferredSize(new Dimension(150, 22));
        this.add(panel1,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH,
                                        new Insets(6, 7, 5, 10), -6, -4));
        // Grid rows: the information table is row 0 and spans two columns, the user caption and
        // value are row 1, the server is row 2 and connectivity is row 3.
        panel1.add(jspConnectivity,
                   new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(11, 23, 19, 15), 96,
                                          -298));
        panel1.add(jTable1,
                   new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(0, 17, 0, 15), 206, 6));
        panel1.add(jlblLoggedinUser1,
                   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 17, 0, 14), 0, 0));
        panel1.add(jlblServer1,
                   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 17, 0, 0), 0, 0));
        // The large right inset and the fixed 150x22 size keep the value labels in narrow cells
        // beside their captions in column 0.
        panel1.add(jlblLoggedinUser2,
                   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 27, 0, 326), -31, -7));
        panel1.add(jlblServer2,
                   new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 27, 0, 326), -31, -5));
        jspConnectivity.getViewport().add(jtbConnectivity, null);
        jTable1.setFont(new Font("Dialog", 1, 12));
        jTable1.setForeground(new Color(100, 102, 156));
        jTable1.setDoubleBuffered(true);
        jTable1.setMaximumSize(new Dimension(350, 300));
        jTable1.setPreferredSize(new Dimension(350, 300));
        jTable1.setAutoResizeMode(4);
        jTable1.setGridColor(Color.white);
        jTable1.setRowHeight(22);
        jTable1.setRowSelectionAllowed(false);
        jTable1.setColumnSelectionAllowed(false);
        jTable1.setCellSelectionEnabled(false);

        jtbConnectivity.disable();

    }


    public void load(String modifiedID) {
        JMSADeviceAUP aup = null;
        try {
            // m_ID is set only after deserialization succeeds, so a failed load keeps the previous
            // ID.
            aup = new JMSADeviceAUP ((JMSASerializableDatasource)m_DataSource, modifiedID);
            aup.deserialize();
            m_ID=modifiedID;
            setupConnTable (aup);
            loadObject (aup);

        } catch (Exception e) {
            System.err.println("Error in aup panel  "+e);
        }
    }

    public void load(Object object) {
        // The connectivity table is not refreshed here, so it keeps the rows from the last
        // string-based load.
        m_ID = ((JMSADeviceAUP)object).getEID();
        loadObject ((JMSADeviceAUP)object);
    }

    private void loadObject(JMSADeviceAUP aup) {



        try {
            Vector vTemp = null;

            // Cleared first, so a device with no logged-in users shows a blank label instead of
            // the previous device's user.
            jlblLoggedinUser2.setText("");

            Vector vLogginIns = aup.getLoggedInUsers();

            // Each entry is a Vector. The loop leaves vTemp at the last entry, so only that
            // entry's first element is shown. For example, the entries [[u1,...],[u2,...]] show
            // "u2".
            if (vLogginIns.size()>0) {
                for (int i=0; i<vLogginIns.size(); i++) {
                    vTemp = (Vector) vLogginIns.get(i);
                }
                jlblLoggedinUser2.setText(vTemp.get(0).toString());
            }

            String sServer="";
            // Any failed lookup leaves sServer empty, so no server name is resolved and the label
            // ends up blank.
            try {
                sServer = m_Ntc.getAUPServerSwitch(m_ID);
            } catch (Exception e) {

            }
            String sServerName="";
            System.out.println ("Server EID = " + sServer);
            // A blank server name falls back to the hex form of the server ID. NoDataException
            // leaves the name empty.
            if (sServer!="") {
                try {
                    JMSAServer server = new JMSAServer((JMSASerializableDatasource)m_DataSource, sServer);
                    server.deserialize();
                    sServerName = server.getName();
                    if (sServerName.equals("")) {
                        sServerName = JMSAUtility.getHex(sServer);
                    }
                } catch(NoDataException no){

                }
            }
            jlblServer2.setText(sServerName.trim());
        } catch (Exception e) {

            System.err.println("Error in aup panel  "+e);
        }

        // Runs outside the try block, so its exceptions reach the caller.
        setupTable(aup);

    }

    public void initialisePanel(JMSAPanelDataSource datasource) {
        m_DataSource = datasource;
    }



    /**
     * Elements 0 and 1 become the two unnamed columns, and the row count starts from the size of
     * element 0.
     */
    public void setupTable(JMSADeviceAUP aup) {

        Vector v = aup.getAUPDeviceInformation();

        DefaultTableModel model = new DefaultTableModel(((Vector)v.get(0)).size(), 2);
        model.setColumnCount(0);
        model.addColumn("", (Vector) v.get(0));
        model.addColumn("", (Vector) v.get(1));

        jTable1.setModel(model);
        ((DefaultTableModel)jTable1.getModel()).fireTableStructureChanged();


    }

    /**
     * Rebuilds the connectivity table. It removes every row, sets four headers with widths of 40,
     * 150, 85 and 163 pixels, and adds each connected entry whole as a row. Any failure is
     * rethrown as NoDataException carrying only its message. Because load(String) calls this
     * before loadObject, a failure here also skips the labels and the information table.
     */
    private void setupConnTable(JMSADeviceAUP aup) throws NoDataException {

        try {

            DefaultTableModel model = (DefaultTableModel)jtbConnectivity.getModel();

            while (jtbConnectivity.getRowCount() > 0) {
                ((DefaultTableModel)jtbConnectivity.getModel()).removeRow(0);
            }

            // Has to come before the getColumn calls, because setting the identifiers resets the
            // column count to four and recreates the columns.
            model.setColumnIdentifiers (new String[] {JMSAStringTable.getString(455),
                                                      JMSAStringTable.getString(454),
                                                      JMSAStringTable.getString(453),
                                                      JMSAStringTable.getString(456)});

            TableColumn tc0 = jtbConnectivity.getColumnModel().getColumn(0);
            TableColumn tc1 = jtbConnectivity.getColumnModel().getColumn(1);
            TableColumn tc2 = jtbConnectivity.getColumnModel().getColumn(2);
            TableColumn tc3 = jtbConnectivity.getColumnModel().getColumn(3);

            tc0.setPreferredWidth(40);
            tc1.setPreferredWidth(150);
            tc2.setPreferredWidth(85);
            tc3.setPreferredWidth(163);

            Vector vTemp = new Vector();
            Vector vConnected = aup.getAllConnected();

            for (int i=0; i<vConnected.size(); i++) {

                model.addRow((Vector) vConnected.get(i));

            }
        } catch (Exception ex) {
            throw new NoDataException(ex.getMessage());
        }

    }
}
