/*
 * Shows a modal dialog for editing one user group: its name, description, member users, and which
 * servers the group has no, read-only or full access to. The constructor loads the group from the
 * data source, builds the widgets in jbInit, then fills them in initControls. Each of the five
 * lists on screen is backed by a pair of index-aligned vectors of names and IDs. Every move button
 * shifts an entry in both the vectors and the list. On commit, saveNewGroup validates the input,
 * copies the ID vectors into the group, serializes it, and sets m_Change so the caller can tell a
 * save happened.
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
import javax.swing.border.TitledBorder;

/**
 * Dialog whose controls and parallel name/ID vectors are all instance fields, so the anonymous
 * button listeners in jbInit can reach them directly.
 */
public class JMSADlgUserGroupEdit extends JMSADialog
{
    /**
     * Becomes true only when saveNewGroup reaches its end; it stays false after Cancel or after
     * any rejected or failed save, so callers read it once the dialog is hidden.
     */
    public boolean m_Change = false;

    /**
     * Group being edited; it is filled by deserialize in the constructor and written back by
     * serialize in saveNewGroup.
     */
    JMSAUserGroup usergroup;
    /**
     * Name the group had when the dialog opened; the duplicate-name check uses it so that keeping
     * the current name, in any letter case, is not reported as a clash.
     */
    String m_CurrentUserGroupName;

    /**
     * Users shown in jlstSelectedUsers; entry i of the names vector and entry i of the IDs vector
     * describe the same user, and both must always be moved together.
     */
    Vector m_AssociatedUserNames = new Vector(0);
    Vector m_AssociatedUserIDs = new Vector(0);
    
    /**
     * Users shown in jlstAvailableUsers, kept index-aligned the same way as the associated pair.
     */
    Vector m_UnAssociatedUserNames = new Vector(0);
    Vector m_UnAssociatedUserIDs = new Vector(0);

    /**
     * Servers shown in jlstNoAccess; only the ID vector of each server pair is handed to the group
     * on save, while the names vector exists to keep it aligned with the list.
     */
    Vector m_ServerNoAccessNames = new Vector(0);
    Vector m_ServerNoAccessIDs = new Vector(0);
    
    /**
     * Servers shown in jlstReadOnly, with names and IDs at matching indexes.
     */
    Vector m_ServerReadAccessNames = new Vector(0);
    Vector m_ServerReadAccessIDs = new Vector(0);
    
    /**
     * Servers shown in jlstFullAccess, with names and IDs at matching indexes.
     */
    Vector m_ServerFullAccessNames = new Vector(0);
    Vector m_ServerFullAccessIDs = new Vector(0);

    
    /**
     * Root panel placed in the centre of the content pane; jbInit lays it out as a grid of five
     * rows.
     */
    JPanel panel1 = new JPanel();
    JLabel jlbSelectGroup = new JLabel();
    JButton jbtnCommit = new JButton();
    JButton jbtnCancel = new JButton();
    JScrollPane jspFullAccess = new JScrollPane();
    JLabel jlblSelectedUsers = new JLabel();
    JScrollPane jspAvailableUsers = new JScrollPane();
    /**
     * Every list is built on a DefaultListModel because initControls casts each model to that type
     * to add items.
     */
    JList jlstReadOnly = new JList(new DefaultListModel());
    JScrollPane jspAssociatedUsers = new JScrollPane();
    JList jlstAvailableUsers = new JList(new DefaultListModel());
    JLabel jlblReadOnly = new JLabel();
    JList jlstNoAccess = new JList(new DefaultListModel());
    JButton jbtnNoAccess_ReadOnly = new JButton();
    JButton jbtnFullAccess_ReadOnly = new JButton();
    JButton jbtnSelectAllUsers = new JButton();
    JButton jbtnNoAccess_FullAccess = new JButton();
    JLabel jlblFullAccess = new JLabel();
    JLabel jlblAvailableUsers = new JLabel();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JScrollPane jspReadOnly = new JScrollPane();
    JList jlstSelectedUsers = new JList(new DefaultListModel());
    JPanel Server = new JPanel();
    JButton jbtnDeselectUser = new JButton();
    JButton jbtnFullAccess_NoAccess = new JButton();
    JScrollPane jspNoAccess = new JScrollPane();
    JPanel Users = new JPanel();
    JList jlstFullAccess = new JList(new DefaultListModel());
    JButton jbtnReadOnly_FullAccess = new JButton();
    JLabel jlblNoAccess = new JLabel();
    JButton jbtnDeselectAllUsers = new JButton();
    JButton jbtnSelectUser = new JButton();
    JButton jbtnReadOnly_NoAccess = new JButton();
    LimitedTextAreaStyledDoc lTAsd = new LimitedTextAreaStyledDoc();

    JTextArea jtxtDescription = new JTextArea(lTAsd, "", 8, 8);
    JLabel jlblDescription = new JLabel();
    LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();

    JTextField jtxtUserGroupName = new JTextField(lsd, "", 8);
    /**
     * Created in jbInit with an empty title and used only as the border of the description area.
     */
    TitledBorder titledBorder1;
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();


    /**
     * Throws NoDataException when the group identified by usegroupId cannot be loaded, so the
     * caller gets no dialog for a missing group.
     */
    public JMSADlgUserGroupEdit(Frame frame,
                                JMSADlgDataSource o,
                                boolean modal,
                                int usegroupId) throws NoDataException
    {
        // The 550 x 600 size handed to the base class matches the preferred size that jbInit sets
        // on panel1.
        super(frame, o, new Dimension(550, 600), modal);

        try
        {
            // The generic data source is cast to the serializable kind the group needs, so a
            // source of any other type fails here with a ClassCastException, which the general
            // catch below handles.
            usergroup = new JMSAUserGroup((JMSASerializableDatasource) o, usegroupId);
            try
            {
                // Loading must finish before initControls, which reads the name, description and
                // the five user and server lists from the group.
                usergroup.deserialize();
            } catch (NoDataException ex) {throw new NoDataException(ex.getMessage());}

            // Widgets are built before initControls fills their models, and pack runs last so
            // sizing sees the final contents.
            jbInit();
            initControls();
            pack();
        }
        catch (NoDataException e)
        {
            // A load failure is rethrown with the same message, so the caller's handling matches a
            // failure in deserialize.
            throw new NoDataException(e.getMessage());
        }
        catch(Exception e)
        {
            // Any other exception is only printed, so the constructor still returns a dialog,
            // which may be partly built.
            e.printStackTrace();
        }
    }


    /**
     * Builds the widgets, sets their captions from the string table, wires one listener per
     * button, and places everything with GridBagLayout.
     */
    void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");

        this.setResizable(true);
        // Makes the dialog modal regardless of the modal argument given to the constructor.
        this.setModal(true);
        this.setTitle(JMSAStringTable.getString(100));
        this.getContentPane().setLayout(borderLayout1);
        jlbSelectGroup.setText(JMSAStringTable.getString(101));
        jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
        jlblSelectedUsers.setText(JMSAStringTable.getString(95));
        jspAvailableUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        jspAssociatedUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        jlblReadOnly.setText(JMSAStringTable.getString(247));
        jbtnNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));

        // Each server move button follows one pattern: the vector helper first moves the selected
        // names and IDs between the backing pairs, and only if it returns true does the list
        // helper move the same items on screen, keeping the lists and vectors aligned.
        jbtnNoAccess_ReadOnly.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The vector helper receives the source list, so it has to run while that list
                // still holds the items and selection the user picked; moving the list first would
                // leave it nothing to match.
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


        // The four user buttons use ">" and "<" for the selected entries and ">>" and "<<" for
        // every entry, with selecting meaning a move from available to associated.
        jbtnSelectAllUsers.setText(">>");
        jbtnSelectAllUsers.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // transferAll moves every unassociated user into the associated pair and list;
                // when it returns false, neither the vectors nor the list change.
                if (JMSATransferVectorDetails.transferAll(m_UnAssociatedUserNames, m_UnAssociatedUserIDs, m_AssociatedUserNames, m_AssociatedUserIDs, jlstAvailableUsers))
                    JMSATransfer.transferAll(jlstAvailableUsers, jlstSelectedUsers);
            }
        });


        jbtnNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
        jbtnNoAccess_FullAccess.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs,  jlstNoAccess))
                    JMSATransfer.transferSelection(jlstNoAccess, jlstFullAccess);
            }
        });


        jlblFullAccess.setText(JMSAStringTable.getString(248));
        jlblAvailableUsers.setText(JMSAStringTable.getString(94));
        jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
        Server.setLayout(gridBagLayout3);
        jbtnDeselectUser.setText("<");

        // Moves the selected associated users back to the available side; the source list here is
        // jlstSelectedUsers, which shows the associated pair.
        jbtnDeselectUser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (JMSATransferVectorDetails.transferSelection(m_AssociatedUserNames, m_AssociatedUserIDs, m_UnAssociatedUserNames, m_UnAssociatedUserIDs, jlstSelectedUsers))
                    JMSATransfer.transferSelection(jlstSelectedUsers, jlstAvailableUsers);
            }
        });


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
        Users.setLayout(gridBagLayout2);
        
        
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
        jbtnDeselectAllUsers.setText("<<");
        jbtnDeselectAllUsers.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // Moves every associated user to the unassociated side, so the group ends up with
                // no members in the dialog until it is saved.
                if (JMSATransferVectorDetails.transferAll(m_AssociatedUserNames, m_AssociatedUserIDs, m_UnAssociatedUserNames, m_UnAssociatedUserIDs, jlstSelectedUsers))
                    JMSATransfer.transferAll(jlstSelectedUsers, jlstAvailableUsers);
            }
        });
        jbtnSelectUser.setText(">");
        jbtnSelectUser.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // Moves the users selected in the available list into the group, first in the
                // vectors and then on screen.
                if (JMSATransferVectorDetails.transferSelection(m_UnAssociatedUserNames, m_UnAssociatedUserIDs, m_AssociatedUserNames, m_AssociatedUserIDs, jlstAvailableUsers))
                    JMSATransfer.transferSelection(jlstAvailableUsers, jlstSelectedUsers);
            }
        });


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
        jtxtDescription.setBorder(titledBorder1);

        this.getContentPane().add(panel1, BorderLayout.CENTER);
        // Mnemonic letters are fixed here, while the button captions come from the string table,
        // so a translated caption may not contain the letter.
        jbtnCommit.setMnemonic('O');
        jbtnCommit.setText(JMSAStringTable.getString(45));

        jbtnCommit.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // The dialog closes only when saving succeeds; on a rejection the error has
                // already been shown and the user can correct the input and retry.
                if (saveNewGroup())
                    setVisible(false);
            }
        });
        jbtnCancel.setMnemonic('C');
        jbtnCancel.setText(JMSAStringTable.getString(41));

        jbtnCancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // Cancel only hides the dialog; edits stay in the vectors and widgets, but nothing
                // is written and m_Change keeps its value.
                setVisible(false);
            }
        });

        // Rows of panel1: 0 has the name label and field, 1 the description label, 2 the
        // description area, 3 the tabbed pane, and 4 the commit and cancel buttons.
        panel1.setLayout(gridBagLayout1);
        panel1.setMaximumSize(new Dimension(900, 900));
        panel1.setMinimumSize(new Dimension(495, 490));
        panel1.setPreferredSize(new Dimension(550, 600));

        panel1.add(jlbSelectGroup, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 9, 0, 0), 22, 0));

        // The tabbed pane spans all three columns and has weight 1.0 in both directions, so it
        // absorbs extra space when the dialog is resized.
        panel1.add(jTabbedPane1, new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 9, 0, 23), -1, 7));
        // Users tab: available list in column 0, four move buttons stacked in column 1 over rows 1
        // to 4, associated list in column 2.
        jTabbedPane1.add(Users, JMSAStringTable.getString(92));

        Users.add(jlblAvailableUsers,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 8, 0, 0), 69, 0));
        // Each list spans rows 1 to 4 so it runs alongside the whole column of buttons; the large
        // bottom inset of 130 on the last button keeps the buttons near the top.
        Users.add(jspAvailableUsers,
                  new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 4, 0), -75, 125));
        Users.add(jlblSelectedUsers,
                  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 10, 0, 12), 81, 3));
        Users.add(jspAssociatedUsers,
                  new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 4, 12), -75, 125));
        Users.add(jbtnSelectUser,
                  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 14, 0, 0), 17, 0));
        Users.add(jbtnSelectAllUsers,
                  new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 14, 0, 0), 9, 0));
        Users.add(jbtnDeselectAllUsers,
                  new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 14, 0, 0), 9, 0));
        Users.add(jbtnDeselectUser,
                  new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                                         , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 14, 130, 0), 17, 0));
        // Server tab: columns 0, 1 and 2 hold the no-access, read-only and full-access lists, each
        // with a label above and, below it, two buttons that move its selection to the other two
        // columns.
        jTabbedPane1.add(Server, JMSAStringTable.getString(93));
        Server.add(jlblNoAccess,
                   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 83, 0));
        // The negative internal padding of -118 narrows each list below its natural width so all
        // three columns fit side by side.
        Server.add(jspNoAccess,
                   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -118, 72));
        Server.add(jbtnNoAccess_ReadOnly,
                   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 21), 16, 0));
        Server.add(jbtnNoAccess_FullAccess,
                   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 21), 6, 0));
        Server.add(jlblReadOnly,
                   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 13, 0, 0), 88, 0));
        Server.add(jspReadOnly,
                   new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 13, 0, 0), -118, 72));
        Server.add(jbtnReadOnly_NoAccess,
                   new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 25), 10, 0));
        Server.add(jbtnReadOnly_FullAccess,
                   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 25), 6, 0));
        Server.add(jlblFullAccess,
                   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 13, 0, 10), 76, 0));
        Server.add(jspFullAccess,
                   new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 13, 0, 10), -118, 72));
        Server.add(jbtnFullAccess_ReadOnly,
                   new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 33), 16, 0));
        Server.add(jbtnFullAccess_NoAccess,
                   new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 33), 10, 0));



        // Cancel sits in column 2 and commit in column 1 of row 4, the last row of panel1.
        panel1.add(jbtnCancel,
                   new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(27, 38, 13, 23), 6, 0));
        panel1.add(jlblDescription,
                   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 9, 0, 16), 7, 0));
        panel1.add(jtxtUserGroupName,
                   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                          , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 6, 0, 71), 191, 0));
        // The description scroll pane spans all three columns of row 2 and grows with the dialog,
        // like the tabbed pane below it.
        panel1.add(jScrollPane1,
                   new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 23), 459, 106));
        panel1.add(jbtnCommit,
                   new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(27, 193, 13, 0), 0, 0));

        // Lists and the description area become visible only when added to their scroll panes'
        // viewports here; until then the scroll panes are empty.
        jScrollPane1.getViewport().add(jtxtDescription, null);

        jspFullAccess.getViewport().add(jlstFullAccess, null);
        jspReadOnly.getViewport().add(jlstReadOnly, null);
        jspNoAccess.getViewport().add(jlstNoAccess, null);

        // jspAssociatedUsers holds jlstSelectedUsers, and jspAvailableUsers holds
        // jlstAvailableUsers.
        jspAssociatedUsers.getViewport().add(jlstSelectedUsers, null);
        jspAvailableUsers.getViewport().add(jlstAvailableUsers, null);
    }


    /**
     * Copies the loaded group into the widgets and into the five name/ID vector pairs; it has to
     * run once, after deserialize and jbInit, or items would be duplicated.
     */
    private void initControls()
    {
        jtxtUserGroupName.setText(usergroup.getName());
        jtxtDescription.setText(usergroup.getDescription());
        // The name is recorded at load time, before any edit, so later duplicate checks compare
        // against the group's original name.
        m_CurrentUserGroupName = usergroup.getName();
        
        Vector v = new Vector(0);



        // Each list is filled the same way: the getter returns a vector of rows, and every row is
        // itself a vector with the display name at index 0 and the ID at index 1.
        DefaultListModel model = (DefaultListModel) jlstAvailableUsers.getModel();
        v = usergroup.getUnAssociatedUsers();
        
        for (int i = 0; i< v.size();i++ )
        {
            // Adding the name to the list and the name and ID to the pair in the same step gives
            // all three the same index; for example, with rows [A,7] and [B,9], index 1 means B,
            // ID 9, everywhere.
            Vector v1 = (Vector)v.get(i);
            model.addElement(v1.get(0));
            m_UnAssociatedUserNames.addElement(v1.get(0));
            
            m_UnAssociatedUserIDs.addElement(v1.get(1));
        }

        model = (DefaultListModel) jlstSelectedUsers.getModel();
        v = usergroup.getAssociatedUsers();
        
        for (int i = 0; i< v.size();i++ )
        {
            Vector v1 = (Vector)v.get(i);
            model.addElement(v1.get(0));
            m_AssociatedUserNames.addElement(v1.get(0));
            
            m_AssociatedUserIDs.addElement(v1.get(1));
        }



        // Server lists are filled the same way as the user lists, one access level per list.
        model = (DefaultListModel) jlstNoAccess.getModel();
        v = usergroup.getServerNoAccess();
        
        for (int i = 0; i< v.size();i++ )
        {
            Vector v1 = (Vector)v.get(i);
            model.addElement(v1.get(0));
            m_ServerNoAccessNames.addElement(v1.get(0));
            
            m_ServerNoAccessIDs.addElement(v1.get(1));
        }



        model = (DefaultListModel) jlstReadOnly.getModel();
        v = usergroup.getServerReadAccess();
        
        for (int i = 0; i< v.size();i++ )
        {
            Vector v1 = (Vector) v.get(i);
            model.addElement(v1.get(0));
            m_ServerReadAccessNames.addElement(v1.get(0));

            m_ServerReadAccessIDs.addElement(v1.get(1));
        }



        model = (DefaultListModel) jlstFullAccess.getModel();
        v = usergroup.getServerFullAccess();
        
        for (int i = 0; i< v.size();i++ )
        {
            Vector v1 = (Vector)v.get(i);
            model.addElement(v1.get(0));
            m_ServerFullAccessNames.addElement(v1.get(0));

            m_ServerFullAccessIDs.addElement(v1.get(1));
        }
    }


    /**
     * Returns true when the group was saved, or when saving raised a non-critical NoDataException;
     * returns false, after showing an error, when validation fails, the name is taken, serialize
     * reports failure, or the error is critical.
     */
    private boolean saveNewGroup()
    {
        // Input is read from the widgets rather than from the group, so it reflects the user's
        // latest edits.
        String s = jtxtUserGroupName.getText().toString();
        String s1 = jtxtDescription.getText().toString();


        // Check userGroup name conformity
        if (JMSAValidateNamePassword.NameIsValid(s) == false)
        {
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(320), JMSAStringTable.getString(321), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // The limit is inclusive: an 80-character description passes, while 81 characters is
        // rejected before anything is written.
        if(s1.length()> 80)
        {
            JOptionPane.showMessageDialog(this,JMSAStringTable.getString(322),JMSAStringTable.getString(323),JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Check if user group name is already in use
        try
        {
            Vector v = new Vector(0);
            // Each row from proxyList carries a group name at index 0, which is all the duplicate
            // check reads.
            v = usergroup.proxyList();
            for (int i=0; i<v.size(); i++)
            {
                Vector v1 = (Vector)v.get(i);
                // Matching ignores case, and a match is skipped when the new name equals the
                // group's original name; for example, renaming "Ops" to "OPS" passes, while
                // renaming it to "sales" when a "Sales" group exists is rejected.
                if (v1.get(0).toString().toLowerCase().compareTo(s.toLowerCase())==0 && m_CurrentUserGroupName.toLowerCase().compareTo(s.toLowerCase())!=0)
                {
                    JOptionPane.showMessageDialog(this, JMSAStringTable.getString(325), JMSAStringTable.getString(325), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // The group is changed only after every check has passed, so a rejected save leaves it
            // as it was loaded.
            usergroup.setName(s);
            usergroup.setDescription(jtxtDescription.getText().toString());
            
            // Only the ID vectors go to the group; the name vectors exist to keep the on-screen
            // lists aligned and are not saved.
            usergroup.setAssociatedUsers(m_AssociatedUserIDs);
            usergroup.setUnAssociatedUsers(m_UnAssociatedUserIDs);
            
            usergroup.setServerNoAccess(m_ServerNoAccessIDs);
            usergroup.setServerReadAccess(m_ServerReadAccessIDs);
            usergroup.setServerFullAccess(m_ServerFullAccessIDs);




            // serialize writes the changed group; a false result is shown as an error and keeps
            // the dialog open.
            if (usergroup.serialize()==false) 
            {
                JOptionPane.showMessageDialog(this, JMSAStringTable.getString(326), JMSAStringTable.getString(327), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch(NoDataException e)
        {
            // The debug flag only adds console output; the user sees the exception text in a
            // dialog either way.
            if (JMSAConstants.getDebugOn()) System.out.println(e.toString());
            JOptionPane.showMessageDialog(this,e.toString(),JMSAStringTable.getString(327),JOptionPane.ERROR_MESSAGE);
            // When the error is not flagged as critical, execution falls through to the success
            // path below, so the dialog closes and m_Change is set despite the exception.
            if (usergroup.critical_error)
                return false;
        }

        // Reached after a successful serialize or a non-critical NoDataException, signalling to
        // the caller that the group may have changed.
        m_Change = true;
        return true;
    }
}
