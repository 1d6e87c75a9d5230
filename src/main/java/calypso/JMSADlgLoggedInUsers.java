/*
 * Shows which users are logged in and which AUP sessions each holds, and lets the operator log out
 * one AUP, all AUPs of a user, or every user. initControls fills the combo box with user names
 * from the data source's proxy list and loads the first user's AUPs. m_LoggedUserIDs keeps the
 * matching ids at the same indexes, and m_AUPIDs does the same for the rows of the AUP list.
 * Choosing a user reloads the AUP list. Clicking an AUP, or pressing Enter on it, sets
 * currentAUPID and shows its login time and duration in jpnlAUP. Each log-out action goes through
 * the NTC and, on success, trims the lists and labels to match.
 */
package calypso;

import calypso.Network.NTC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;

public class JMSADlgLoggedInUsers extends JMSADialog
{
    /**
     * User ids as strings, index-aligned with the combo box entries; every add or remove on the
     * combo model must be mirrored here, or getSelectedIndex maps a name to the wrong id.
     */
    Vector m_LoggedUserIDs = new Vector();
    /**
     * AUP ids index-aligned with the rows of jlstAUPS, reset and refilled by loadAUPs.
     */
    Vector m_AUPIDs = new Vector(0);
    /**
     * AUP picked by click or Enter; empty means none is picked, and LogOutFromAUP then refuses to
     * act. loadAUPs and a successful single logout reset it to empty.
     */
    String currentAUPID = "";
    String currentUserCiid = "";
    JPanel panel1 = new JPanel();
    /**
     * Id of the user whose AUPs are shown; loadData reads it, so it must be set before loadAUPs
     * runs.
     */
    String m_ID;
    /**
     * Set only by loadAUPs; the other methods build their own local JMSALoggedUser.
     */
    JMSALoggedUser user;
    JLabel jlblUser = new JLabel();
    JComboBox jcbUsers = new JComboBox(new DefaultComboBoxModel());
    JButton jbntLogOutAllUsers = new JButton();
    JButton jbntDone = new JButton();
    JLabel jlblTimeLoggedIn2 = new JLabel();
    JLabel jlblTimeLoggedIn1 = new JLabel();
    JScrollPane jspAUPS = new JScrollPane();
    JButton jbntLogOutAllAUPs = new JButton();
    JLabel jlblAUPS = new JLabel();
    JLabel jlblDuration2 = new JLabel();
    JButton jbntLogOutFromAUP = new JButton();
    JLabel jlblDuration1 = new JLabel();
    JList jlstAUPS = new JList(new DefaultListModel());
    JPanel jpnlAUP = new JPanel();


   /**
    * The data source passed to the constructor, cast by the log-out actions; the load methods use
    * the inherited m_DataSource instead.
    */
   JMSADlgDataSource dataconn = null;
   NTC ntc = null;
   MainFrame frame = null;
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();


    /**
     * Any exception from building the layout or reading the user list is rethrown as
     * NoDataException carrying only the original's toString, so a caller that catches it gets no
     * usable dialog.
     */
    public JMSADlgLoggedInUsers(MainFrame frame, JMSADlgDataSource dsource,
                                NTC network, boolean modal) throws
            NoDataException
    {
        super(frame, dsource, new Dimension(342, 364), modal);
        ntc = network;
        this.frame = frame;
        this.dataconn = dsource;
        try {
            jbInit();
            initControls();
            pack();
        } catch (Exception ex) {
            throw new NoDataException(ex.toString());
        }
    }

/**
 * Row 0 of panel1 holds the user label and combo, row 1 the AUP label, row 2 the scrolling AUP
 * list beside jpnlAUP, and rows 3 to 5 the buttons. jpnlAUP has a null layout, so its four labels
 * keep the fixed bounds set here.
 */
void jbInit() throws Exception
    {
        this.setResizable(true);
        this.setTitle(JMSAStringTable.getString(160));
        this.getContentPane().setLayout(borderLayout1);
        // The combo can fire selection events while it is not yet valid, for example while
        // initControls fills the model before pack; the isValid test skips those. Exceptions from
        // reloading are dropped.
        jcbUsers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                if (cb.isValid()) {
                    try {
                        String newSelection = (String) cb.getSelectedItem();
                        jcbUsers_actionPerformed();
                    } catch (Exception ex) {
                    }
                }
            }
        });
        jlblUser.setText(JMSAStringTable.getString(161));
        jbntDone.setText(JMSAStringTable.getString(46));
        // Done only hides the dialog; it does not dispose it.
        jbntDone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JMSADlgLoggedInUsers.this.setVisible(false);
            }
        });
        jbntLogOutAllUsers.setMargin(new Insets(2, 2, 2, 2));
        jbntLogOutAllUsers.setText(JMSAStringTable.getString(169));
        jbntLogOutAllUsers.addActionListener(new
                                             ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogOutAllUsers();
            }
        });
        panel1.setLayout(gridBagLayout1);
        panel1.setMaximumSize(new Dimension(700, 700));
        panel1.setMinimumSize(new Dimension(300, 300));
        panel1.setPreferredSize(new Dimension(450, 350));
        jlblTimeLoggedIn2.setBounds(new Rectangle(7, 31, 149, 17));
        jlblTimeLoggedIn1.setText(JMSAStringTable.getString(163));
        jlblTimeLoggedIn1.setBounds(new Rectangle(7, 7, 149, 17));
        jspAUPS.setBorder(BorderFactory.createLoweredBevelBorder());
        jbntLogOutAllAUPs.setPreferredSize(new Dimension(170, 27));
        jbntLogOutAllAUPs.setMinimumSize(new Dimension(170, 27));
        jbntLogOutAllAUPs.setMargin(new Insets(2, 2, 2, 2));
        jbntLogOutAllAUPs.setText(JMSAStringTable.getString(168));
        jbntLogOutAllAUPs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogOutAllAUPs();
            }
        });
        jlblAUPS.setText(JMSAStringTable.getString(162));
        jbntLogOutFromAUP.setMargin(new Insets(2, 2, 2, 2));
        jbntLogOutFromAUP.setText(JMSAStringTable.getString(167));
        jbntLogOutFromAUP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogOutFromAUP();
            }
        });
        jlblDuration1.setText(JMSAStringTable.getString(166));
        jlblDuration1.setBounds(new Rectangle(7, 105, 149, 17));
        jlblDuration2.setBounds(new Rectangle(7, 129, 149, 17));
        jpnlAUP.setBorder(BorderFactory.createEtchedBorder());
        jpnlAUP.setLayout(null);
        // A mouse click and the Enter key both lead to jlstAUPS_Clicked, so either one selects an
        // AUP.
        jlstAUPS.addMouseListener(new MouseInputAdapter() {
            public void mouseClicked(MouseEvent e) {
                jlstAUPS_Clicked();
            }
        });
        jlstAUPS.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    jlstAUPS_Clicked();
            }
        });
        // Single selection makes getSelectedIndex name exactly one row of m_AUPIDs.
        jlstAUPS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        panel1.add(jlblUser, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(6, 8, 0, 0), 39,
                                                    0));
        panel1.add(jcbUsers, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(6, 14, 0, 10),
                                                    120, 0));
        panel1.add(jlblAUPS, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(8, 8, 0, 25), 9,
                                                    0));
        panel1.add(jspAUPS, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 8, 0, 0),
                                                   -100, 70));
        // Large internal padding (159 by 201) gives the null-layout panel room for its
        // fixed-position labels.
        panel1.add(jpnlAUP, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 0, 0, 10), 159,
                                                   201));
        jpnlAUP.add(jlblTimeLoggedIn1, null);
        jpnlAUP.add(jlblTimeLoggedIn2, null);
        jpnlAUP.add(jlblDuration1, null);
        jpnlAUP.add(jlblDuration2, null);
        panel1.add(jbntLogOutFromAUP, new GridBagConstraints(0, 3, 2, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(7, 8, 0, 47), 10, -1));
        panel1.add(jbntLogOutAllAUPs, new GridBagConstraints(2, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(7, 52, 0, 10), 10, -1));
        panel1.add(jbntLogOutAllUsers, new GridBagConstraints(2, 4, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(6, 52, 0, 10), 12, -1));
        panel1.add(jbntDone, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(8, 52, 10, 10), 48, -1));
        jspAUPS.getViewport().add(jlstAUPS, null);
        getContentPane().add(panel1, BorderLayout.CENTER);
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.ITEM_STATE_CHANGED) {
            jcbUsers_actionPerformed();
        }
    }

    /**
     * Each row of the proxy list is a vector of name and id. Names go to the combo model and ids
     * to m_LoggedUserIDs in the same loop, which keeps the two aligned. After the loop, the first
     * user becomes m_ID and its AUPs are loaded, so the dialog opens showing the first entry.
     * NoDataException is rethrown with the same message for the constructor to wrap.
     */
    private void initControls() throws NoDataException
    {
        try {
            JMSALoggedUser user = new JMSALoggedUser((JMSASerializableDatasource)m_DataSource);

            // aups loaded as well
            String firstUserID = "";
            Vector v_LoggedUserInfo = new Vector(0);

            v_LoggedUserInfo = user.proxyList();
            DefaultComboBoxModel model = (DefaultComboBoxModel)jcbUsers.
                    getModel();

            // each row holds the user name in column 0 and the user id in column 1
            for (int loop = 0; loop < v_LoggedUserInfo.size(); loop++)
            {
                Vector vrowInner = (Vector)v_LoggedUserInfo.get(loop);

                model.addElement( (String)vrowInner.get(0));
                m_LoggedUserIDs.addElement(vrowInner.get(1).toString());
                // Only the first row's id is kept; with an empty proxy list it stays empty and no
                // AUPs are loaded.
                if (loop == 0) {
                    firstUserID = (String)vrowInner.get(1);
                }
            }

            if (firstUserID != "") {
                m_ID = firstUserID;
                loadAUPs(firstUserID);
            }

        } catch (NoDataException ne) {
            throw new NoDataException(ne.getMessage());
        }

    }

    /**
     * Clears the detail labels and the list first, so a failed query leaves an empty list. Rows
     * from getAUPSForUser are display value and id, filled into the list model and m_AUPIDs in
     * step. The first AUP's details are then shown through loadData, which uses m_ID rather than
     * userID, while currentAUPID stays empty until the operator picks a row. Errors go only to
     * standard error.
     */
    private void loadAUPs(String userID)
    {
        jlblTimeLoggedIn2.setText("");
        jlblDuration2.setText("");

        DefaultListModel model = (DefaultListModel)jlstAUPS.getModel();
        model.clear();

        String firstAUPID = "";

        try {
            user = new JMSALoggedUser((JMSASerializableDatasource)
                                             m_DataSource, userID);

            Vector v_LoggedUserInfo = user.getAUPSForUser();

            model.removeAllElements();
            // The id vector is reset together with the rows so that list index i still maps to
            // m_AUPIDs index i.
            m_AUPIDs.removeAllElements();
            currentAUPID = "";

            for (int loop = 0; loop < v_LoggedUserInfo.size(); loop++) {
                Vector vrowInner = (Vector)v_LoggedUserInfo.get(loop);

                model.addElement(vrowInner.get(0));
                m_AUPIDs.add( (String)vrowInner.get(1));

                if (loop == 0) {
                    firstAUPID = (String)vrowInner.get(1);
                }
            }
            if (firstAUPID != "") {
                loadData(firstAUPID);
            }
        } catch (NoDataException ne) {
            System.err.println("Error:  " + ne);
        }

    }

    /**
     * Reads one AUP session of user m_ID. If deserialize fails, error string 10 is shown and the
     * labels stay blank. NoDataException is printed only when debug output is on.
     */
    private void loadData(String aupID)
    {
        try {
            JMSALoggedUser user = new JMSALoggedUser((JMSASerializableDatasource)
                    m_DataSource, m_ID, aupID);

            if (user.deserialize()) {

                jlblTimeLoggedIn2.setText("" + user.getTime().toString());
                jlblDuration2.setText("" + user.getDuration());
            }
            else {
                JOptionPane.showMessageDialog(this,
                                              JMSAStringTable.getErrorString(10),
                                              "", JOptionPane.ERROR_MESSAGE);
            }
        } catch (NoDataException ex) {
            if (JMSAConstants.getDebugOn())
                System.err.println("Load data logged in user Error:  " + ex);
        }

    }

    /**
     * Needs both a picked AUP and a selected user, and otherwise shows error string 10. m_ID is
     * re-read from the combo index before the logout. On success the row is found by its id, for
     * example m_AUPIDs [a, b, c] with currentAUPID b gives loc 1, leaving [a, c] in both the
     * vector and the list.
     */
    private void LogOutFromAUP() {
        try {
            int cloc = jcbUsers.getSelectedIndex();

            if (!currentAUPID.equals("") && cloc >= 0 ) {

                m_ID = (String)m_LoggedUserIDs.get(cloc);

                JMSALoggedUser user = new JMSALoggedUser((JMSASerializableDatasource)
                                                         dataconn, m_ID,
                        currentAUPID);

                // The boolean result of deserialize is not checked here; the logout runs either
                // way.
                user.deserialize();

                if (!user.logoutUserFromAUP(ntc)) {
                    JOptionPane.showMessageDialog(this,
                                                  JMSAStringTable.getErrorString(13),
                                                  "", JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    // Removes the row at currentAUPID's position in the parallel vector, so the
                    // removed row is the AUP just logged out.
                    int loc = m_AUPIDs.indexOf(currentAUPID);

                    DefaultListModel model = (DefaultListModel)jlstAUPS.getModel();
                    if (loc > -1) {
                        model.remove(loc);
                        m_AUPIDs.remove(loc);
                    }
                    currentAUPID = "";
                    jlblTimeLoggedIn2.setText("");
                    jlblDuration2.setText("");
                     }
            } else

                    JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(10),
                                                  "", JOptionPane.ERROR_MESSAGE);
        } catch (NoDataException ne) {
            JOptionPane.showMessageDialog(this, ne.toString(), "", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * On success it empties the AUP list, the combo box and the detail labels, and refreshes the
     * main frame's tree with argument 2. A false result leaves the dialog as it was and shows
     * nothing. Emptying the combo can fire selection events with index -1, which
     * jcbUsers_actionPerformed ignores.
     */
    private void LogOutAllUsers() {
        try {
            JMSALoggedUser allUsers = new JMSALoggedUser((JMSASerializableDatasource)
                                                         this.dataconn);

            if (allUsers.LogoutAllUsers(ntc)) {

                frame.RefreshTree(2);

                DefaultListModel model1 = (DefaultListModel)jlstAUPS.getModel();
                model1.clear();

                DefaultComboBoxModel model = (DefaultComboBoxModel)jcbUsers.getModel();

                model.removeAllElements();
                frame.RefreshTree(2);
                jlblTimeLoggedIn2.setText("");
                jlblDuration2.setText("");

            }

        } catch (NoDataException ne) {
            JOptionPane.showMessageDialog(this, ne.toString(), "",
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Logs the selected user out of all AUPs, or shows error string 12 when no user is selected.
     * On success that user leaves both the combo and m_LoggedUserIDs at the same index: with users
     * [u0, u1, u2] and index 1 selected, both become [u0, u2]. The AUP list and labels are
     * cleared, and the tree is refreshed.
     */
    private void LogOutAllAUPs()
    {
        try {
            int cloc = jcbUsers.getSelectedIndex();

            if (cloc > -1) {
                m_ID = (String)m_LoggedUserIDs.get(cloc);

                JMSALoggedUser allAUPS = new JMSALoggedUser((JMSASerializableDatasource)
                        dataconn, m_ID);

                if (allAUPS.LogoutUserFromAllAUPs(ntc)) {

                    DefaultListModel model = (DefaultListModel)jlstAUPS.
                            getModel();
                    model.clear();
                    DefaultComboBoxModel model2 = (DefaultComboBoxModel)jcbUsers.getModel();
                    model2.removeElementAt(cloc);
                    m_LoggedUserIDs.remove(cloc);
                    frame.RefreshTree(2);
                    jlblTimeLoggedIn2.setText("");
                    jlblDuration2.setText("");

                }
            } else
                JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(12),
                                              "", JOptionPane.ERROR_MESSAGE);
        } catch (NoDataException ne) {
            JOptionPane.showMessageDialog(this, ne.toString(), "",
                                          JOptionPane.ERROR_MESSAGE);
        }

    }
    /**
     * Maps the combo index to a user id and reloads that user's AUPs; index -1, when nothing is
     * selected, is ignored.
     */
    void jcbUsers_actionPerformed()
    {
        int loc = jcbUsers.getSelectedIndex();


        if (loc > -1) {
            m_ID = (String)m_LoggedUserIDs.get(loc);

            this.loadAUPs(m_ID);
        }

    }

    /**
     * Maps the list index into m_AUPIDs, makes that AUP current and shows its details; a click
     * that leaves nothing selected gives -1 and is ignored.
     */
    void jlstAUPS_Clicked()
    {
        int loc = jlstAUPS.getSelectedIndex();

        if (loc > -1) {
            currentAUPID = (String)this.m_AUPIDs.get(loc);
            loadData(currentAUPID);
       }

    }
}
