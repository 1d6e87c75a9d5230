/*
 * Collects a new user group's name, description, member users and per-server access level, then
 * saves the group through a group object built on the dialog's data source. The constructor first
 * builds and wires the Swing controls, then creates the user and server helpers, fills the lists
 * from them, and finally packs. Each on-screen list is mirrored by a pair of parallel vectors
 * holding names and IDs, and each move button updates the vectors first and the list model second.
 * On OK, saveNewGroup validates the input, rejects a name that already exists ignoring case, hands
 * the ID vectors to the group and serializes it. A true result hides the dialog and sets m_Change
 * for the caller to read.
 */
package calypso;

import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextAreaStyledDoc;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A modal dialog whose state lives in the five name/ID vector pairs below, which are kept in step
 * with the five JList models by the button listeners.
 */
public class JMSADlgUserGroupAddNew extends JMSADialog
{
    /**
     * Set to true only on the final path of saveNewGroup, so after the dialog closes a caller can
     * tell OK-with-save from Cancel or an aborted save.
     */
    public boolean m_Change = false;
    /**
     * Built in the constructor after jbInit and before initControls, which reads its user list, so
     * that order must be kept.
     */
    JMSAUser user;
    JMSAServer server;
    /**
     * Each Names vector and its matching IDs vector describe the same entries by index: element i
     * of one pairs with element i of the other, because initControls and the transfer calls always
     * move them together.
     */
    Vector m_AssociatedUserNames = new Vector(0);
    Vector m_AssociatedUserIDs = new Vector(0);
    /**
     * Every user starts in this pair, since initControls loads the whole user list here and leaves
     * the associated pair empty.
     */
    Vector m_UnAssociatedUserNames = new Vector(0);
    Vector m_UnAssociatedUserIDs = new Vector(0);
    /**
     * Every server starts in this pair, while the read and full access pairs start empty.
     */
    Vector m_ServerNoAccessNames = new Vector(0);
    Vector m_ServerNoAccessIDs = new Vector(0);
    Vector m_ServerReadAccessNames = new Vector(0);
    Vector m_ServerReadAccessIDs = new Vector(0);
    Vector m_ServerFullAccessNames = new Vector(0);
    Vector m_ServerFullAccessIDs = new Vector(0);
    JPanel panel1 = new JPanel();
    JLabel jlblNewGroup = new JLabel();
    /**
     * Serves as the text field's document, so whatever input rule LimitedTextFieldStyledDoc
     * applies governs what can be typed as the group name.
     */
    LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();
    JTextField jtxtNewGroup = new JTextField(lsd,"",8);
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel Users = new JPanel();
    JScrollPane jspAvailableUsers = new JScrollPane();
    JScrollPane jspAssociatedUsers = new JScrollPane();
    JList jlstSelectedUsers = new JList(new DefaultListModel());
    JList jlstAvailableUsers = new JList(new DefaultListModel());
    JLabel jlblAvailableUsers = new JLabel();
    JLabel jlblSelectedUsers = new JLabel();
    JButton jbtnSelectUser = new JButton();
    JButton jbtnSelectAllUsers = new JButton();
    JButton jbtnDeselectAllUsers = new JButton();
    JButton jbtnDeselectUser = new JButton();
    JButton jbtnCommit = new JButton();
    JButton jbtnCancel = new JButton();
    JScrollPane jspFullAccess = new JScrollPane();
    JList jlstReadOnly = new JList(new DefaultListModel());
    JLabel jlblReadOnly = new JLabel();
    JList jlstNoAccess = new JList(new DefaultListModel());
    JButton jbtnNoAccess_ReadOnly = new JButton();
    JButton jbtnFullAccess_ReadOnly = new JButton();
    JButton jbtnNoAccess_FullAccess = new JButton();
    JLabel jlblFullAccess = new JLabel();
    JScrollPane jspReadOnly = new JScrollPane();
    JPanel Server = new JPanel();
    JButton jbtnFullAccess_NoAccess = new JButton();
    JScrollPane jspNoAccess = new JScrollPane();
    JList jlstFullAccess = new JList(new DefaultListModel());
    JButton jbtnReadOnly_FullAccess = new JButton();
    JLabel jlblNoAccess = new JLabel();
    JButton jbtnReadOnly_NoAccess = new JButton();
    JLabel jlblDescription = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Backing document for the description area, which is created with 8 rows and 8 columns over
     * it.
     */
    LimitedTextAreaStyledDoc lTAsd = new LimitedTextAreaStyledDoc();
    JTextArea jtxtDescription = new JTextArea(lTAsd,"",8,8);

    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    /**
     * Any exception from layout, from the data source cast, from the helper constructors or from
     * loading the lists is rethrown as a NoDataException carrying only the message, so callers
     * deal with a single exception type.
     */
    public JMSADlgUserGroupAddNew(Frame frame, JMSADlgDataSource ds, boolean m) throws NoDataException
    {
        super(frame, ds, new Dimension(550, 600), m);
        try
        {
            // Listeners and layout go in first, then the helpers that initControls needs, and pack
            // runs last so the preferred size reflects the filled lists.
            jbInit();
            // The data source must be a JMSASerializableDatasource; otherwise the cast throws and
            // the catch below turns it into a NoDataException.
            user = new JMSAUser((JMSASerializableDatasource) ds);
            server = new JMSAServer((JMSASerializableDatasource) ds);
            initControls();
            pack();
        }
        catch (Exception e)
        {
            throw new NoDataException(e.getMessage());
        }
    }

    /**
     * Sets the title and labels from string-table indices, registers the listeners, and lays out
     * both tabs. The server tab has one button for each of the six ordered moves between the three
     * access levels, and the users tab has single and all moves in each direction.
     */
    void jbInit() throws Exception
    {
        this.setResizable(true);
        this.setModal(true);
        this.setTitle(JMSAStringTable.getString(90));
        this.getContentPane().setLayout(borderLayout1);
        jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
        jlblReadOnly.setText(JMSAStringTable.getString(247));
        jbtnNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
        // Every move listener follows one pattern: the vector transfer runs first, and the visible
        // list is changed only if it returns true, so a refused move leaves the lists and vectors
        // matching. Both calls read the same source list, so its selection must be the same for
        // both.
        jbtnNoAccess_ReadOnly.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Selecting a server in the no-access list and pressing this button moves its name
                // and ID into the read-access pair, and its row into the read-only list.
                if (JMSATransferVectorDetails.transferSelection(m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstNoAccess))
                    JMSATransfer.transferSelection(jlstNoAccess, jlstReadOnly);
            }
        });
        jbtnFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
        jbtnFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
        jbtnFullAccess_ReadOnly.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstFullAccess))
                    JMSATransfer.transferSelection(jlstFullAccess, jlstReadOnly);
            }
        });
        jbtnNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
        jbtnNoAccess_FullAccess.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstNoAccess))
                    JMSATransfer.transferSelection(jlstNoAccess, jlstFullAccess);
            }
        });
        jlblFullAccess.setText(JMSAStringTable.getString(248));
        jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
        Server.setLayout(gridBagLayout3);
        jbtnFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
        jbtnFullAccess_NoAccess.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstFullAccess))
                    JMSATransfer.transferSelection(jlstFullAccess, jlstNoAccess);
            }
        });
        jspNoAccess.setBorder(BorderFactory.createLoweredBevelBorder());
        jbtnReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
        jbtnReadOnly_FullAccess.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstReadOnly))
                    JMSATransfer.transferSelection(jlstReadOnly, jlstFullAccess);
            }
        });
        jlblNoAccess.setText(JMSAStringTable.getString(246));
        jbtnReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
        jbtnReadOnly_NoAccess.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstReadOnly))
                    JMSATransfer.transferSelection(jlstReadOnly, jlstNoAccess);
            }
        });
        jlblDescription.setText(JMSAStringTable.getString(96));
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        Users.setLayout(gridBagLayout2);
        // The mnemonics give keyboard access with Alt+O for OK and Alt+C for Cancel.
        jbtnCommit.setMnemonic('O');
        jbtnCommit.setText(JMSAStringTable.getString(45));
        jbtnCommit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The dialog stays open when saving fails, so the user can correct the name or
                // description without re-entering everything.
                if (saveNewGroup()) setVisible(false);
            }
        });
        jbtnSelectAllUsers.setText(">>");
        jbtnSelectAllUsers.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Moves every available user at once; the list is changed only if the vector move
                // succeeded.
                if (JMSATransferVectorDetails.transferAll(m_UnAssociatedUserNames, m_UnAssociatedUserIDs, m_AssociatedUserNames, m_AssociatedUserIDs, jlstAvailableUsers))
                    JMSATransfer.transferAll(jlstAvailableUsers, jlstSelectedUsers);
            }
        });
        jbtnSelectUser.setText(">");
        jbtnSelectUser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_UnAssociatedUserNames, m_UnAssociatedUserIDs, m_AssociatedUserNames, m_AssociatedUserIDs, jlstAvailableUsers))
                    JMSATransfer.transferSelection(jlstAvailableUsers, jlstSelectedUsers);
            }
        });
        jlblAvailableUsers.setText(JMSAStringTable.getString(94));
        jbtnDeselectUser.setText("<");
        jbtnDeselectUser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_AssociatedUserNames, m_AssociatedUserIDs, m_UnAssociatedUserNames, m_UnAssociatedUserIDs, jlstSelectedUsers))
                    JMSATransfer.transferSelection(jlstSelectedUsers, jlstAvailableUsers);
            }
        });
        jspAvailableUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        jlblSelectedUsers.setText(JMSAStringTable.getString(95));
        jbtnCancel.setMnemonic('C');
        jbtnCancel.setText(JMSAStringTable.getString(41));
        jbtnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Hides without touching m_Change, so a caller reading it afterwards sees false.
                setVisible(false);
            }
        });
        jbtnDeselectAllUsers.setText("<<");
        jbtnDeselectAllUsers.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferAll(m_AssociatedUserNames, m_AssociatedUserIDs, m_UnAssociatedUserNames, m_UnAssociatedUserIDs, jlstSelectedUsers))
                    JMSATransfer.transferAll(jlstSelectedUsers, jlstAvailableUsers);
            }
        });
        jspAssociatedUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        // panel1 is a grid with the name in row 0, the description label in row 1, the description
        // area in row 2, the tabs in row 3 and the OK and Cancel buttons in row 4, with the wide
        // rows spanning all three columns.
        panel1.setLayout(gridBagLayout1);
        panel1.setMaximumSize(new Dimension(900, 900));
        panel1.setMinimumSize(new Dimension(495, 489));
        panel1.setPreferredSize(new Dimension(550, 600));
        jlblNewGroup.setText(JMSAStringTable.getString(91));
        panel1.add(jlblNewGroup, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 9, 0, 0), 10, 0));
        // The large ipadx of 339 widens the name field well past its 8 columns, and weightx 1.0
        // lets it take extra width when the dialog is resized.
        panel1.add(jtxtNewGroup, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 7, 0, 10), 339, 0));
        panel1.add(jlblDescription, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 9, 0, 0), 59, 0));
        // The description area takes both weights, so it grows in both directions with the dialog.
        panel1.add(jScrollPane1, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 10), 468, 40));
        panel1.add(jTabbedPane1, new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 9, 0, 10), 468, 0));
        jTabbedPane1.add(Users, JMSAStringTable.getString(92));
        Users.add(jlblAvailableUsers, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 8, 0, 0), 69, 0));
        // Both user lists span grid rows 1 to 4 so the four arrow buttons in column 1 stack
        // between them; the negative ipadx lets the lists be narrower than their own preferred
        // width.
        Users.add(jspAvailableUsers, new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 10, 0), -75, 125));
        Users.add(jlblSelectedUsers, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 10, 0, 14), 81, 3));
        Users.add(jspAssociatedUsers, new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 10, 14), -75, 125));
        Users.add(jbtnSelectUser, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 14, 0, 0), 17, 0));
        Users.add(jbtnSelectAllUsers, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 14, 0, 0), 9, 0));
        Users.add(jbtnDeselectAllUsers, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 14, 0, 0), 9, 0));
        // The 136-pixel bottom inset on the last arrow pushes the button stack toward the top of
        // the list area.
        Users.add(jbtnDeselectUser, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 14, 136, 0), 17, 0));
        jTabbedPane1.add(Server, JMSAStringTable.getString(93));
        // The server tab uses three columns for no access, read only and full access: labels in
        // row 0, lists in row 1, and in rows 2 and 3 the two buttons that move entries out of that
        // column's list.
        Server.add(jlblNoAccess, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 13), 83, 0));
        Server.add(jspNoAccess, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -105, 70));
        Server.add(jlblReadOnly, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 13, 0, 13), 88, 0));
        Server.add(jspReadOnly, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 13, 0, 0), -106, 70));
        Server.add(jlblFullAccess, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 13, 0, 26), 76, 0));
        Server.add(jspFullAccess, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 13, 0, 13), -108, 70));
        Server.add(jbtnFullAccess_NoAccess, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 44, 6, 45), 10, 0));
        Server.add(jbtnNoAccess_ReadOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 44, 0, 30), 16, 0));
        Server.add(jbtnNoAccess_FullAccess, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 44, 6, 30), 6, 0));
        Server.add(jbtnReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 44, 6, 34), 6, 0));
        Server.add(jbtnReadOnly_NoAccess, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 44, 0, 34), 10, 0));
        Server.add(jbtnFullAccess_ReadOnly, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 44, 0, 45), 16, 0));
        // The 191-pixel left inset pushes OK toward Cancel, grouping both buttons at the bottom
        // right.
        panel1.add(jbtnCommit, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 191, 12, 0), 0, 0));
        panel1.add(jbtnCancel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 12, 10), 6, 0));
        // The lists and the text area are placed into their scroll panes last; each scroll pane
        // was already added to its panel above.
        jspFullAccess.getViewport().add(jlstFullAccess, null);
        jspReadOnly.getViewport().add(jlstReadOnly, null);
        jspNoAccess.getViewport().add(jlstNoAccess, null);
        jspAssociatedUsers.getViewport().add(jlstSelectedUsers, null);
        jspAvailableUsers.getViewport().add(jlstAvailableUsers, null);
        jScrollPane1.getViewport().add(jtxtDescription, null);

    }

    /**
     * Fills the available-users list and the no-access list from the helpers. Each row returned by
     * UsersList and proxyList is treated as a vector with the display name at index 0 and the ID
     * at index 1, and both go into the matching vector pair in the same order as the list model.
     */
    private void initControls() throws NoDataException
    {
        try
        {
            Vector associated = new Vector(0);
            DefaultListModel d = (DefaultListModel)jlstAvailableUsers.getModel();
            Vector tmpUsers = user.UsersList();
            Vector thisU;
            for (int i = 0; i < tmpUsers.size(); i++)
            {
                thisU = (Vector)tmpUsers.get(i);
                // The name is added to the list model and to the names vector in the same
                // iteration, so list index i and vector index i refer to the same user.
                d.addElement(thisU.get(0));
                m_UnAssociatedUserNames.addElement(thisU.get(0));
                m_UnAssociatedUserIDs.addElement(thisU.get(1));
            }
            Vector noAccess = new Vector(0);
            Vector readOnly = new Vector(0);
            DefaultListModel dNoAccess = (DefaultListModel)jlstNoAccess.getModel();
            //every server starts in the no access list
            Vector tmpAcc = server.proxyList();
            Vector thisS;
            for (int i = 0; i < tmpAcc.size(); i++)
            {
                thisS = (Vector)tmpAcc.get(i);
                // Same index pairing as for users: the list row, the name and the ID for a server
                // are all added together.
                dNoAccess.addElement(thisS.get(0));
                m_ServerNoAccessNames.addElement(thisS.get(0));
                m_ServerNoAccessIDs.addElement(thisS.get(1));
            }

        }
        catch (NoDataException ex2)
        {
            throw new NoDataException(ex2.getMessage());
        }
    }
    /**
     * Returns true when the dialog may close. It returns false after a failed name check, a
     * description over 80 characters, a duplicate name, or a critical save error; a non-critical
     * save error still returns true.
     */
    private boolean saveNewGroup()
    {
        String newGroup = jtxtNewGroup.getText().toString();
        String desc = jtxtDescription.getText().toString();
        //do checks
        if (!JMSAValidateNamePassword.NameIsValid(newGroup))
        {
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(320),
                                       JMSAStringTable.getString(321), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // An 80-character description passes, while 81 characters shows an error and returns
        // false.
        if (desc.length() > 80)
        {
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(322),
                                       JMSAStringTable.getString(323), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        JMSAUserGroup grp = null;

        try
        {
            // The group object is built on the same data source the dialog was given; if this
            // throws, grp stays null and the catch returns false.
            grp = new JMSAUserGroup((JMSASerializableDatasource)m_DataSource);
            //make sure name is unique
            Vector l = new Vector();
            // proxyList is read once, and j holds its size; each row is taken to hold the existing
            // group's name at index 0.
            int j = ((l = grp.proxyList()).size());
            for (int i = 0; i < j; i++)
            {
                Vector vect = (Vector)l.get(i);
                String vectStr = vect.get(0).toString();
                // Both sides are lowercased before comparing, so with an existing group "Admins" a
                // new name "ADMINS" becomes "admins" on both sides, compares equal to 0, and is
                // refused.
                if (vectStr.toLowerCase().compareTo(newGroup.toLowerCase()) == 0)
                {
                    JOptionPane.showMessageDialog(this,
                        JMSAStringTable.getString(324),
                        JMSAStringTable.getString(325),
                        JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // Only ID vectors are passed for users and servers, so the name vectors serve the
            // display only. Every user ends up in exactly one of the two membership vectors and
            // every server in exactly one access vector.
            grp.setName(newGroup);
            grp.setDescription(jtxtDescription.getText().toString());
            grp.setAssociatedUsers(m_AssociatedUserIDs);
            grp.setUnAssociatedUsers(m_UnAssociatedUserIDs);
            grp.setServerNoAccess(m_ServerNoAccessIDs);
            grp.setServerReadAccess(m_ServerReadAccessIDs);
            grp.setServerFullAccess(m_ServerFullAccessIDs);

            // If serialize returns false, an error is shown, but only critical_error stops the
            // method. Otherwise execution falls through to set m_Change and return true, which
            // closes the dialog.
            if (!grp.serialize())
            {
                JOptionPane.showMessageDialog(this,
                    JMSAStringTable.getString(326),
                    JMSAStringTable.getString(327),
                    JOptionPane.ERROR_MESSAGE);
                if (grp.critical_error) return false;
            }
        }
        catch (NoDataException ndExcep)
        {
            System.err.println("saving usergroup Error:  " + ndExcep);
            JOptionPane.showMessageDialog(this,
                ndExcep.toString(),
                JMSAStringTable.getString(327),
                JOptionPane.ERROR_MESSAGE);
            if (grp == null)
                return false;
            else if (grp.critical_error)
                return false;
        }


        // Reached after a successful save or a non-critical error; the OK listener then hides the
        // dialog.
        m_Change = true;
        return true;
    }




}
