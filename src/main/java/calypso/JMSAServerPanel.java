/*
 * Shows one server's details as read-only text: a title label for the server name, caption and
 * value rows for the EID in hex, device type and location, and a scrolling comments area. The
 * Swing layout is built once in the constructor, and values are filled in later by either load
 * method; both end in loadObject. load(String) builds and deserializes a JMSAServer through
 * m_DataSource, so initialisePanel must have stored a data source before it is called. Errors
 * during building or loading are printed and swallowed, so the panel stays as it was.
 */
package calypso;

import calypso.Utilities.JMSAUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JMSAServerPanel extends JMSAEvPanel {

    /**
     * Set only by initialisePanel; load(String) casts it to JMSASerializableDatasource.
     */
    JMSAPanelDataSource m_DataSource;
    JPanel jPanel1 = new JPanel();
    JLabel jlblServer = new JLabel();
    JLabel jlblEID1 = new JLabel();
    JLabel jlblLocation1 = new JLabel();
    JLabel jlblServerType = new JLabel();
    JLabel jlblComments = new JLabel();
    JLabel jlblLocation2 = new JLabel();
    JLabel jlblServerType1 = new JLabel();
    JLabel jlblEID2 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jtxtComments = new JTextArea();
    GridLayout gridLayout1 = new GridLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public JMSAServerPanel(JMSAPanelDataSource dataSource) {
        super(dataSource);

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out jPanel1 as a two-column grid. Captions go in column 0, rows 1 to 4, and values go
     * in column 1, rows 0 to 4, with the server name alone in row 0.
     */
    void jbInit() throws Exception {
        jlblEID1.setMinimumSize(new Dimension(6, 17));
        jlblEID1.setText(JMSAStringTable.getString(630));
        jlblLocation1.setText(JMSAStringTable.getString(631));
        jlblServerType.setText(JMSAStringTable.getString(632));
        jlblComments.setText(JMSAStringTable.getString(633));
        jPanel1.setBackground(Color.white);
        jPanel1.setMaximumSize(new Dimension(268, 435));
        jPanel1.setMinimumSize(new Dimension(268, 435));
        jPanel1.setPreferredSize(new Dimension(268, 435));
        jPanel1.setLayout(gridBagLayout1);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        jtxtComments.setBorder(null);
        jtxtComments.setEditable(false);
        this.setBackground(Color.white);
        // jlblEID2 and jlblServer get a preferred height of 0, so their height is just the ipady
        // of 17 given to them below. For example, jlblEID2 is laid out 60 + 698 = 758 pixels wide
        // and 0 + 17 = 17 pixels high.
        jlblEID2.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        jlblEID2.setMinimumSize(new Dimension(20, 0));
        jlblEID2.setPreferredSize(new Dimension(60, 0));
        jlblServer.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        jlblServer.setMinimumSize(new Dimension(20, 0));
        jlblServer.setPreferredSize(new Dimension(60, 0));
        jlblServerType1.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        jlblServerType1.setMinimumSize(new Dimension(20, 0));
        jlblLocation2.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        jlblLocation2.setMinimumSize(new Dimension(20, 0));
        // Each caption sits at the west edge of its cell with a 7-pixel left inset and no fill,
        // and its ipadx widens it beyond its text.
        jPanel1.add(jlblEID1,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 7, 0, 0), 75, 0));
        jPanel1.add(jlblServerType,
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, 7, 0, 0), 25, 0));
        jPanel1.add(jlblLocation1,
                    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 7, 0, 0), 44, 0));
        // The 243-pixel bottom inset keeps this caption near the top of row 4, whose height comes
        // from the tall comments scroll pane beside it.
        jPanel1.add(jlblComments,
                    new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 7, 243, 0), 31, 0));
        jPanel1.add(jlblLocation2,
                    new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 8, 0, 179), 226, 17));
        jPanel1.add(jlblServerType1,
                    new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, 8, 0, 137), 375, 17));
        jPanel1.add(jlblEID2,
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 8, 0, 45), 698, 17));
        // Only the scroll pane has non-zero weights and BOTH fill, so any extra width or height in
        // jPanel1 goes to the comments area.
        jPanel1.add(jScrollPane1,
                    new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 8, 16, 23), 456,
                                           223));
        // The server name is centred in column 1 rather than anchored west like the other values.
        jPanel1.add(jlblServer,
                    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(5, 46, 1, 51), 402,
                                           17));
        // The text area becomes the viewport's view; with the policy set above, no horizontal
        // scroll bar is ever shown for it.
        jScrollPane1.getViewport().add(jtxtComments, null);
        this.jlblServerType.setVisible(true);
        this.jlblServerType1.setVisible(true);
        this.add(jPanel1, null);
        // A default GridLayout is one row with one column per component, so jPanel1, the only
        // child, fills this panel.
        this.setLayout(gridLayout1);
    }

    /**
     * Builds a JMSAServer for the key from m_DataSource, deserializes it and displays it. If
     * construction or deserialize fails, the error is printed and the shown values stay unchanged.
     */
    public void load(String key) {
        try {
            JMSAServer user = new JMSAServer((JMSASerializableDatasource)m_DataSource, key);

            user.deserialize();

            loadObject(user);
        }
        catch (Exception e) {

            System.err.println("Cannot load table data in JMSAServerPanel.  " +
                               e);
        }
    }

    /**
     * Expects a JMSAServer. The cast is outside any try block, so another type throws
     * ClassCastException to the caller.
     */
    public void load(Object Ob) {

        loadObject((JMSAServer)Ob);
    }

    /**
     * Fields are set in order, so if a getter throws part-way, the earlier fields show the new
     * server while the later ones keep their old text.
     */
    private void loadObject(JMSAServer Ob) {
        try {
            jlblServer.setText(Ob.getName());
            // The EID is shown in hex through JMSAUtility.getHex, the same form as the EID column
            // of the server table.
            jlblEID2.setText(JMSAUtility.getHex(Ob.getEID()));
            jlblLocation2.setText(Ob.getLocation());
            jtxtComments.setText(Ob.getComments());
            jlblServerType1.setText(Ob.getDeviceType());

        }
        catch (Exception e) {

            System.err.println("Cannot load table data in JMSAServerPanel.  " +
                               e);
        }
    }

    /**
     * Only stores the source; nothing is displayed until a load method runs.
     */
    public void initialisePanel(JMSAPanelDataSource dataObject) {
        m_DataSource = dataObject;

    }
}
