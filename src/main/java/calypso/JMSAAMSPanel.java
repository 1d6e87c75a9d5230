/*
 * Detail panel for one AMS device record. It has an information table and a connectivity table
 * below it. load(String) builds a JMSADeviceAMS from the panel's data source and the given ID and
 * deserializes it. It then fills the connectivity table from the device's connected entries, and
 * loadObject fills the information table. load(Object) takes an already built record and skips the
 * connectivity step. initialisePanel must run first, because the string-based load casts
 * m_DataSource to JMSASerializableDatasource.
 */
package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class JMSAAMSPanel extends JMSAEvPanel {


    /**
     * Set only by initialisePanel, since the constructor hands its datasource to the superclass
     * and does not assign this field.
     */
    JMSAPanelDataSource m_DataSource;

    JPanel panel1 = new JPanel();
    JTable jTable1 = new JTable();
    JScrollPane jspConnectivity = new JScrollPane();
    JTable jtbConnectivity = new JTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    public JMSAAMSPanel(JMSAPanelDataSource datasource) {
        super(datasource);
        try {
            // A layout failure is printed, which leaves the panel only partly built.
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
        // The information table is display-only: it is disabled and has row, column and cell
        // selection turned off.
        jTable1.setEnabled(false);
        jTable1.setFont(new Font("Dialog", 1, 12));
        jTable1.setForeground(new Color(100, 102, 156));
        jTable1.setDoubleBuffered(true);
        jTable1.setMaximumSize(new Dimension(350, 300));
        jTable1.setPreferredSize(new Dimension(350, 300));
        // The value 4 is JTable.AUTO_RESIZE_ALL_COLUMNS.
        jTable1.setAutoResizeMode(4);
        jTable1.setGridColor(Color.white);
        jTable1.setRowHeight(22);
        jTable1.setRowSelectionAllowed(false);
        jTable1.setShowHorizontalLines(false);
        jTable1.setShowVerticalLines(false);
        jTable1.setColumnSelectionAllowed(false);
        jTable1.setCellSelectionEnabled(false);
        // panel1 fills this panel, and the large internal padding adds to its preferred size.
        this.add(panel1,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH,
                                        new Insets(7, 9, 4, 10), 485, 375));
        // The connectivity scroll pane sits in row 1 under the information table in row 0. Its
        // negative ipady makes it shorter than its preferred height.
        panel1.add(jspConnectivity,
                   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(19, 21, 17, 17), 93,
                                          -238));
        jspConnectivity.getViewport().add(jtbConnectivity, null);
        panel1.add(jTable1,
                   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(0, 21, 0, 17), 197, -27));

        // Deprecated equivalent of setEnabled(false), which keeps the connectivity table
        // display-only.
        jtbConnectivity.disable();

    }


    public void load(String modifiedID) {

        try {

            // The record must be deserialized before its getters are read. The connectivity table
            // is filled before loadObject, so a failure there also skips the information table.
            JMSADeviceAMS ams = new JMSADeviceAMS ((JMSASerializableDatasource)m_DataSource, modifiedID);
            ams.deserialize();
            setupConnTable (ams);
            loadObject (ams);

        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAAMSPanel.  "+e);
            e.printStackTrace();
        }
    }

    /**
     * Any argument that is not a JMSADeviceAMS throws ClassCastException, which is not caught
     * here.
     */
    public void load(Object object) {
        loadObject ((JMSADeviceAMS)object);
    }


    private void loadObject(JMSADeviceAMS ams) {
        try {

            String sHW="  ";
            String sSW="  ";
            String sFPGA="  ";

            Vector vTemp = null;
            Vector vHW = ams.getHWVersion();



            for (int i = 0; i < vHW.size(); i++) {

                sHW=sHW + vHW.get(i).toString();
                if (vHW.size()>1 && i<vHW.size()) {
                    if (!(vHW.get(i).toString().equals(""))) {
                        sHW =sHW + ", ";
                    }
                }
            }

            vTemp=null;
            Vector vSW = ams.getSWVersion();

            for (int i = 0; i < vSW.size(); i++) {

                sSW=sSW + vSW.get(i).toString();
                if (vSW.size()>1 && i<vSW.size()) {
                    if (!(vSW.get(i).toString().equals(""))) {
                        sSW =sSW + ", ";
                    }
                }
            }

            vTemp=null;
            Vector vFPGA = ams.getFPGAVersion();

            for (int i = 0; i < vFPGA.size(); i++) {

                sFPGA=sFPGA + vFPGA.get(i).toString();
                if (vFPGA.size()>1 && i<vFPGA.size()) {
                    if (!(vFPGA.get(i).toString().equals(""))) {
                        sFPGA =sFPGA + ", ";
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Cannot load table data in JMSAAMSPanel.  "+e);
            e.printStackTrace();
        }

        // Runs outside the try block, so its exceptions reach the caller. load(String) catches
        // them, but load(Object) does not.
        setupTable(ams);

    }

    public void setupTable(JMSADeviceAMS ams) {

        // Elements 0 and 1 of the information vector are themselves vectors that become the two
        // unnamed columns, and the row count starts from the size of element 0. If element 1 is
        // longer, addColumn grows the rows to its size; if it is shorter, the remaining cells stay
        // null.
        Vector v = ams.getAMSDeviceInformation();
        DefaultTableModel model = new DefaultTableModel(((Vector)v.get(0)).size(), 2);
        // Drops the two blank columns that the constructor created, so the two addColumn calls
        // leave exactly two columns.
        model.setColumnCount(0);
        model.addColumn("", (Vector) v.get(0));
        model.addColumn("", (Vector) v.get(1));
        jTable1.setModel(model);
        ((DefaultTableModel)jTable1.getModel()).fireTableStructureChanged();


    }

    public void initialisePanel(JMSAPanelDataSource datasource) {
        m_DataSource = datasource;
    }

    /**
     * Rebuilds the connectivity table in place. It removes every row, sets four headers with
     * preferred widths of 35, 100, 165 and 133 pixels, and adds one row for each connected entry.
     */
    private void setupConnTable (JMSADeviceAMS ams) {

        DefaultTableModel model = (DefaultTableModel)jtbConnectivity.getModel();

        while (jtbConnectivity.getRowCount() > 0) {
            ((DefaultTableModel)jtbConnectivity.getModel()).removeRow(0);
        }
        if (JMSAConstants.getDebugOn()) System.out.println ("Row Count " + model.getRowCount());
        // setColumnIdentifiers sets the column count to four and recreates the columns, so it has
        // to come before the getColumn calls below.
        model.setColumnIdentifiers (new String[] {JMSAStringTable.getString(460),
                                                  JMSAStringTable.getString(462),
                                                  JMSAStringTable.getString(461),
                                                  JMSAStringTable.getString(463)});

        TableColumn tc0 = jtbConnectivity.getColumnModel().getColumn(0);
        TableColumn tc1 = jtbConnectivity.getColumnModel().getColumn(1);
        TableColumn tc2 = jtbConnectivity.getColumnModel().getColumn(2);
        TableColumn tc3 = jtbConnectivity.getColumnModel().getColumn(3);

        tc0.setPreferredWidth(35);
        tc1.setPreferredWidth(100);
        tc2.setPreferredWidth(165);
        tc3.setPreferredWidth(133);

        Vector vTemp = new Vector (0);
        Vector vConnected = ams.getAllConnected();
        for (int i=0; i<vConnected.size(); i++) {
            Vector v =(Vector) vConnected.get(i);
            if (JMSAConstants.getDebugOn()) System.out.println ("AMS Panel " + v.toString());
            // Each entry is a Vector, and its element at index 3 is removed in place before the
            // entry becomes a row. An entry with four or fewer elements throws
            // ArrayIndexOutOfBoundsException here.
            v.removeElementAt(3);
            model.addRow(v);

        }
    }

}
