/*
 * A modal dialog that collects a new user's name and password and lets the operator sort user
 * groups, servers and server groups into access lists, then saves the result as a new user. The
 * constructor builds the widgets in jbInit, creates the user group, server and server group
 * helpers from the datasource, and loads their name/ID rows into the lists in initControls. Each
 * list is mirrored by a pair of parallel Vectors of names and IDs, and every arrow button moves
 * entries in the Vectors and in the visible list together. On commit, saveNewUser validates the
 * input, rejects a name that matches an existing user regardless of case, and hands the ID Vectors
 * to a JMSAUser for serialization.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 *  Dialog for adding a new user with its user group and server access settings.
 */
public class JMSADlgUserAddNew extends JMSADialog {

    /**
     * Set to true only at the end of a successful saveNewUser, so the caller can read it after the
     * dialog hides to see whether a user was added; Cancel leaves it false.
     */
    public boolean m_Change = false;

    // .............................................................................
    JMSAUserGroup usergroup;
    /**
     * Together with usergroup, these helpers are built in the constructor from the datasource,
     * after jbInit and before initControls, which calls proxyList on each to fill the lists.
     */
    JMSAServer server;
    JMSAServerGroup servergroup;
    /**
     * Network handle kept only to be passed to the JMSAUser that saveNewUser creates.
     */
    NTC ntc;

    /**
     * Parallel Vectors: for each list, the Names Vector holds the displayed text and the IDs
     * Vector holds the matching ID at the same index, and both follow the order of the list model.
     * The transfer buttons keep this alignment, and saveNewUser sends only the ID Vectors.
     */
    Vector m_AssociatedUserGroupNames = new Vector(0) ;
    Vector m_AssociatedUserGroupIDs = new Vector(0);
    Vector m_UnAssociatedUserGroupNames = new Vector(0);
    Vector m_UnAssociatedUserGroupIDs = new Vector(0);
    /**
     * Every server starts in the NoAccess pair after initControls; the ReadAccess and FullAccess
     * pairs fill only through the arrow buttons on the server tab.
     */
    Vector m_ServerNoAccessNames = new Vector(0) ;
    Vector m_ServerNoAccessIDs = new Vector(0);
    Vector m_ServerReadAccessNames = new Vector(0);
    Vector m_ServerReadAccessIDs = new Vector(0);
    Vector m_ServerFullAccessNames = new Vector(0) ;
    Vector m_ServerFullAccessIDs = new Vector(0);
    /**
     * Same three-way split as the server Vectors, for server groups; all of them start in
     * NoAccess.
     */
    Vector m_ServerGroupNoAccessNames = new Vector(0);
    Vector m_ServerGroupNoAccessIDs = new Vector(0);
    Vector m_ServerGroupReadAccessNames = new Vector(0);
    Vector m_ServerGroupReadAccessIDs = new Vector(0);
    Vector m_ServerGroupFullAccessNames = new Vector(0);
    Vector m_ServerGroupFullAccessIDs = new Vector(0);

  // .............................................................................

  JPanel panel1 = new JPanel();
  /**
   * Holds the Groups, Server and ServerGroup tabs, added in that order in jbInit.
   */
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel Groups = new JPanel();
  JPanel Server = new JPanel();
  JButton jbtnCancel = new JButton();
  JButton jbtnCommit = new JButton();
  JLabel jlblPassword1 = new JLabel();
  JLabel jlblUserName = new JLabel();
  JLabel jlblPassword2 = new JLabel();
  JLabel jlblCharSet = new JLabel();
  /**
   * Each text field is built on its own LimitedTextFieldStyledDoc; the 8 is the column count the
   * field uses for its preferred width.
   */
  LimitedTextFieldStyledDoc lsd1 = new LimitedTextFieldStyledDoc();
  JTextField jtxtUserName = new JTextField(lsd1, "", 8);
  LimitedTextFieldStyledDoc lsd2 = new LimitedTextFieldStyledDoc();
  JPasswordField jtxtPassword1 = new JPasswordField(lsd2, "", 8);
  LimitedTextFieldStyledDoc lsd3 = new LimitedTextFieldStyledDoc();
  JPasswordField jtxtPassword2 = new JPasswordField(lsd3, "", 8);
  JLabel jlblAvailableGroups = new JLabel();
  /**
   * Every list is created over a DefaultListModel because initControls casts getModel() to
   * DefaultListModel to add rows; swapping in another model type would cause a ClassCastException
   * there.
   */
  JList jlstAvailableGroups = new JList( new DefaultListModel() );
  JScrollPane jspAvailableGroups = new JScrollPane();
  JLabel jlblAssociatedGroups = new JLabel();
  JList jlstAssociatedGroups = new JList( new DefaultListModel() );
  JScrollPane jspAssociatedGroups = new JScrollPane();
  JLabel jlblNoAccess = new JLabel();
  JList jlstServerNoAccess = new JList( new DefaultListModel() );
  JScrollPane jspNoAccess = new JScrollPane();
  JLabel jlblFullAccess = new JLabel();
  JList jlstServerFullAccess = new JList( new DefaultListModel() );
  JScrollPane jspFullAccess = new JScrollPane();
  JLabel jlblReadOnly = new JLabel();
  JList jlstServerReadOnly = new JList( new DefaultListModel() );
  JScrollPane jspReadOnly = new JScrollPane();
  JButton jbtnSelectGroup = new JButton();
  JButton jbtnSelectAllGroups = new JButton();
  JButton jbtnDeselectGroup = new JButton();
  JButton jbtnDeselectAllGroups = new JButton();
  JButton jbtnServerNoAccess_ReadOnly = new JButton();
  JButton jbtnServerNoAccess_FullAccess = new JButton();
  JButton jbtnServerReadOnly_FullAccess = new JButton();
  JButton jbtnServerFullAccess_ReadOnly = new JButton();
  JButton jbtnServerFullAccess_NoAccess = new JButton();
  JButton jbtnServerReadOnly_NoAccess = new JButton();
  JLabel jlblReadOnly1 = new JLabel();
  /**
   * Server group counterparts of the server buttons; each one moves the selection between two of
   * the three server group lists.
   */
  JButton jbtnServerGroupFullAccess_NoAccess = new JButton();
  JButton jbtnServerGroupFullAccess_ReadOnly = new JButton();
  JLabel jlblNoAccess1 = new JLabel();
  JScrollPane jspFullAccess1 = new JScrollPane();
  JPanel ServerGroup = new JPanel();
  JScrollPane jspNoAccess1 = new JScrollPane();
  JScrollPane jspReadOnly1 = new JScrollPane();
  JButton jbtnServerGroupNoAccess_ReadOnly = new JButton();
  JList jlstServerGroupFullAccess = new JList( new DefaultListModel() );
  JList jlstServerGroupNoAccess = new JList( new DefaultListModel() );
  JButton jbtnServerGroupNoAccess_FullAccess = new JButton();
  JButton jbtnServerGroupReadOnly_FullAccess = new JButton();
  JList jlstServerGroupReadOnly = new JList( new DefaultListModel() );
  JLabel jlblFullAccess1 = new JLabel();
  JButton jbtnServerGroupReadOnly_NoAccess = new JButton();
  /**
   * gridBagLayout1 lays out panel1, gridBagLayout2 the Groups tab, gridBagLayout3 the Server tab
   * and gridBagLayout4 the ServerGroup tab; borderLayout1 is the content pane.
   */
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   *  Constructor for the JMSADlgUserAddNew object
   */
  public JMSADlgUserAddNew(Frame parent, JMSADlgDataSource datasource,
			   boolean isModal, NTC ntc) throws NoDataException {
    // The base dialog is given the datasource and an initial size of 550 by 600, and pack() later
    // resizes it to the preferred sizes set in jbInit.
    super(parent, datasource,new Dimension( 550, 600 ), isModal);
    this.ntc = ntc;

    // Order matters: the widgets must exist before initControls fills their models, and the
    // helpers must be built first because initControls calls proxyList on them. pack runs last so
    // the layout takes the filled lists into account.
    try {
      jbInit();
      usergroup = new JMSAUserGroup((JMSASerializableDatasource) datasource);
      server = new JMSAServer((JMSASerializableDatasource)datasource);
      servergroup = new JMSAServerGroup((JMSASerializableDatasource)datasource);
      initControls();
      pack();
    }
    catch (Exception e)  {
      // Any failure, including a datasource that is not a JMSASerializableDatasource
      // (ClassCastException), reaches the caller as a NoDataException that keeps only the original
      // message.
      throw new NoDataException(e.getMessage());
    }
  }



  /**
   *  Component initialization.
   */
  void jbInit() throws Exception {
    // Sets up labels, listeners and GridBag placement for the top panel and all three tabs, and
    // places each JList in its scroll pane's viewport. It does not load any data.
    panel1.setLayout(gridBagLayout1);
    getContentPane().setLayout(borderLayout1);
    this.setResizable(true);
    // Modality is set to true here after the super constructor received isModal.
    this.setModal(true);
    this.setTitle(JMSAStringTable.getString(50));
    panel1.setMaximumSize(new Dimension(900, 900));
    panel1.setMinimumSize(new Dimension(498, 498));
    panel1.setPreferredSize(new Dimension(550, 600));

    jbtnCancel.setMnemonic('C');
    jbtnCancel.setText(JMSAStringTable.getString(41));

    // Only hides the dialog; nothing is saved and m_Change stays false.
    jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	JMSADlgUserAddNew.this.setVisible(false);
      }
    });

    jbtnCommit.setMnemonic('O');
    jbtnCommit.setText(JMSAStringTable.getString(45));
    // The dialog hides only when saveNewUser returns true; on a validation or save error it stays
    // open with the user's input.
    jbtnCommit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	if(saveNewUser())
	  JMSADlgUserAddNew.this.setVisible(false);
      }
    });
    jlblUserName.setText(JMSAStringTable.getString(53));
    jlblPassword1 .setText(JMSAStringTable.getString(54));
    jlblPassword2.setText(JMSAStringTable.getString(55));
    jlblCharSet.setText(JMSAStringTable.getString(658));
    Groups.setLayout(gridBagLayout2);
    jlblAvailableGroups.setText(JMSAStringTable.getString(51));
    jspAvailableGroups.setBorder(BorderFactory.createLoweredBevelBorder());
    jlblAssociatedGroups.setText(JMSAStringTable.getString(52));
    jspAssociatedGroups.setBorder(BorderFactory.createLoweredBevelBorder());
    jbtnSelectGroup.setText(">");
    // The Vector helper runs first and is handed the source list, so both helpers see the same
    // list state. The visible list moves only when the Vector move returns true, which keeps the
    // list models and the Names/IDs Vectors aligned index by index.
    jbtnSelectGroup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	if( JMSATransferVectorDetails.transferSelection(m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs,  jlstAvailableGroups))
	  JMSATransfer.transferSelection(jlstAvailableGroups, jlstAssociatedGroups);

      }
    });

    jbtnSelectAllGroups.setText(">>");
    // Moves every available group to the associated side, again updating the Vectors before the
    // list models.
    jbtnSelectAllGroups.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	if( JMSATransferVectorDetails.transferAll(m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs,  jlstAvailableGroups))
	  JMSATransfer.transferAll(jlstAvailableGroups, jlstAssociatedGroups);
      }
    });
    jbtnDeselectAllGroups.setText("<<");
    // Reverse of ">>": returns every associated group to the available list and the unassociated
    // Vectors.
    jbtnDeselectAllGroups.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	if( JMSATransferVectorDetails.transferAll(m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs,jlstAssociatedGroups))
	  JMSATransfer.transferAll(jlstAssociatedGroups, jlstAvailableGroups);

      }
    });
    jbtnDeselectGroup.setText("<");
    // Reverse of ">": only the selected associated groups go back.
    jbtnDeselectGroup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
	if( JMSATransferVectorDetails.transferSelection(m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, jlstAssociatedGroups))
	  JMSATransfer.transferSelection(jlstAssociatedGroups, jlstAvailableGroups);
      }
    });
   // Server tab: three columns (no access, read only, full access). Under each column are two
   // buttons that move the selection to one of the other two columns.
   Server.setLayout(gridBagLayout3);
    jlblNoAccess.setText(JMSAStringTable.getString(246));
    jspNoAccess.setBorder(BorderFactory.createLoweredBevelBorder());
    jlblReadOnly.setText(JMSAStringTable.getString(247));
    jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
    jlblFullAccess.setText(JMSAStringTable.getString(248));
    jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
    jbtnServerNoAccess_ReadOnly.setMargin(new Insets(2,2,2,2));
    jbtnServerNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
    // Each server button follows the same pattern as the group buttons: move the Names/IDs pair
    // for the selection first, and move the list entries only if that succeeds.
    jbtnServerNoAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstServerNoAccess))
	  JMSATransfer.transferSelection(jlstServerNoAccess, jlstServerReadOnly);

      }
    });
    jbtnServerNoAccess_FullAccess.setMargin(new Insets(2,2,2,2));
    jbtnServerNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
    jbtnServerNoAccess_FullAccess.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstServerNoAccess))
          JMSATransfer.transferSelection(jlstServerNoAccess, jlstServerFullAccess);
      }
    });
    jbtnServerReadOnly_NoAccess.setMargin(new Insets(2,2,2,2));
    jbtnServerReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
    jbtnServerReadOnly_NoAccess.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstServerReadOnly))
          JMSATransfer.transferSelection(jlstServerReadOnly, jlstServerNoAccess);
      }
    });
    jbtnServerReadOnly_FullAccess.setMargin(new Insets(2,2,2,2));
    jbtnServerReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
    jbtnServerReadOnly_FullAccess.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstServerReadOnly))
          JMSATransfer.transferSelection(jlstServerReadOnly, jlstServerFullAccess);
      }
    });
    jbtnServerFullAccess_ReadOnly.setMargin(new Insets(2,2,2,2));
    jbtnServerFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
    jbtnServerFullAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstServerFullAccess))
          JMSATransfer.transferSelection(jlstServerFullAccess, jlstServerReadOnly);
      }
    });
    jbtnServerFullAccess_NoAccess.setMargin(new Insets(2,2,2,2));
    jbtnServerFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
      jbtnServerFullAccess_NoAccess.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstServerFullAccess))
          JMSATransfer.transferSelection(jlstServerFullAccess, jlstServerNoAccess);       }
    });
    jlblReadOnly1.setText(JMSAStringTable.getString(247));
    // Listener, text and margin are set in this order for the server group buttons; the order has
    // no effect because the button is shown only after jbInit finishes.
    jbtnServerGroupFullAccess_NoAccess.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, jlstServerGroupFullAccess))
          JMSATransfer.transferSelection(jlstServerGroupFullAccess, jlstServerGroupNoAccess);
      }
    });
    jbtnServerGroupFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
    jbtnServerGroupFullAccess_NoAccess.setMargin(new Insets(2,2,2,2));
    jbtnServerGroupFullAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, jlstServerGroupFullAccess))
          JMSATransfer.transferSelection(jlstServerGroupFullAccess, jlstServerGroupReadOnly);
      }
    });
    jbtnServerGroupFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
    jbtnServerGroupFullAccess_ReadOnly.setMargin(new Insets(2,2,2,2));
    jlblNoAccess1.setText(JMSAStringTable.getString(246));
    jspFullAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
    ServerGroup.setLayout(gridBagLayout4);
    jspNoAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
    jspReadOnly1.setBorder(BorderFactory.createLoweredBevelBorder());
    jbtnServerGroupNoAccess_ReadOnly.setMargin(new Insets(2,2,2,2));
    jbtnServerGroupNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
    jbtnServerGroupNoAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if( JMSATransferVectorDetails.transferSelection(m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, jlstServerGroupNoAccess))
          JMSATransfer.transferSelection(jlstServerGroupNoAccess, jlstServerGroupReadOnly);
      }
    });
  // Same source and target Vectors as the matching server button, but on the ServerGroup Vectors
  // and lists.
  jbtnServerGroupNoAccess_FullAccess.setMargin(new Insets(2,2,2,2));
  jbtnServerGroupNoAccess_FullAccess.setText(JMSAStringTable.getString(241));

  jbtnServerGroupNoAccess_FullAccess.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      if( JMSATransferVectorDetails.transferSelection(m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, jlstServerGroupNoAccess))
        JMSATransfer.transferSelection(jlstServerGroupNoAccess, jlstServerGroupFullAccess);
    }
  });
  jbtnServerGroupReadOnly_FullAccess.setMargin(new Insets(2,2,2,2));
  jbtnServerGroupReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
  jbtnServerGroupReadOnly_FullAccess.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      if( JMSATransferVectorDetails.transferSelection(m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, jlstServerGroupReadOnly))
        JMSATransfer.transferSelection(jlstServerGroupReadOnly, jlstServerGroupFullAccess);
    }
  });
  jlblFullAccess1.setText(JMSAStringTable.getString(248));
  jbtnServerGroupReadOnly_NoAccess.setMargin(new Insets(2,2,2,2));
  jbtnServerGroupReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
  jbtnServerGroupReadOnly_NoAccess.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      if( JMSATransferVectorDetails.transferSelection(m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, jlstServerGroupReadOnly))
        JMSATransfer.transferSelection(jlstServerGroupReadOnly, jlstServerGroupNoAccess);
    }
  });
  jLabel1.setText("jLabel1");

    // Both access tabs get the same preferred size, so switching tabs does not change the size the
    // tabbed pane asks for.
    Server.setPreferredSize(new Dimension(468, 343));
    ServerGroup.setPreferredSize(new Dimension(468, 343));
    getContentPane().add(panel1, BorderLayout.CENTER);
    // The tabbed pane is row 4 of panel1 and spans all three columns. It is the only cell there
    // with a non-zero vertical weight, so it takes all extra height when the dialog grows, and the
    // -82 vertical padding lowers its preferred height.
    panel1.add(jTabbedPane1, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 10), 1, -82));
    jTabbedPane1.add(Groups, JMSAStringTable.getString(56));
    // Groups grid: column 0 holds the available list, column 2 the associated list, and each list
    // spans rows 1 to 4. Column 1 stacks the four arrow buttons in rows 1 to 4.
    Groups.add(jlblAvailableGroups, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 8, 0, 0), 61, 0));
    Groups.add(jspAvailableGroups, new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 59, 0), -75, 123));
    Groups.add(jlblAssociatedGroups, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 10, 0, 8), 78, 3));
    Groups.add(jspAssociatedGroups, new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 59, 8), -75, 123));
    Groups.add(jbtnSelectGroup, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 17, 0));
    Groups.add(jbtnSelectAllGroups, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 15, 0, 0), 9, 0));
    Groups.add(jbtnDeselectAllGroups, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 15, 0, 0), 9, 0));
    Groups.add(jbtnDeselectGroup, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 15, 183, 0), 17, 0));
    jTabbedPane1.add(Server, JMSAStringTable.getString(58));
    // Server grid: row 0 holds labels, row 1 lists (weight 1.0 each so they share width and height
    // evenly), and rows 2 and 3 the move buttons under each list.
    Server.add(jlblNoAccess, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 82, 0));
    Server.add(jspNoAccess, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -118, 72));
    Server.add(jbtnServerNoAccess_ReadOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 20), 16, 0));
    Server.add(jbtnServerNoAccess_FullAccess, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 53, 20), 6, 0));
    Server.add(jlblReadOnly, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 0), 87, 0));
    Server.add(jspReadOnly, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 0), -118, 72));
    Server.add(jbtnServerReadOnly_NoAccess, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 24), 10, 0));
    Server.add(jbtnServerReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 53, 24), 6, 0));
    Server.add(jlblFullAccess, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 6), 79, 0));
    Server.add(jspFullAccess, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 6), -118, 72));
    Server.add(jbtnServerFullAccess_ReadOnly, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 32), 16, 0));
    Server.add(jbtnServerFullAccess_NoAccess, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 53, 32), 10, 0));
    // The ServerGroup tab copies the Server tab's grid cell for cell, using its own labels, lists
    // and buttons.
    jTabbedPane1.add(ServerGroup, JMSAStringTable.getString(59));
    ServerGroup.add(jlblNoAccess1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 82, 0));
    ServerGroup.add(jspNoAccess1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -118, 72));
    ServerGroup.add(jbtnServerGroupNoAccess_ReadOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 20), 16, 0));
    ServerGroup.add(jbtnServerGroupNoAccess_FullAccess, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 53, 20), 6, 0));
    ServerGroup.add(jlblReadOnly1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 0), 87, 0));
    ServerGroup.add(jspReadOnly1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 0), -118, 72));
    ServerGroup.add(jbtnServerGroupReadOnly_NoAccess, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 24), 10, 0));
    ServerGroup.add(jbtnServerGroupReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 53, 24), 6, 0));
    ServerGroup.add(jlblFullAccess1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 6), 79, 0));
    ServerGroup.add(jspFullAccess1, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 6), -118, 72));
    ServerGroup.add(jbtnServerGroupFullAccess_ReadOnly, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 32), 16, 0));
    ServerGroup.add(jbtnServerGroupFullAccess_NoAccess, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 53, 32), 10, 0));
    // A list becomes visible only once it is placed in its scroll pane's viewport; the group lists
    // are placed at the end of jbInit in the same way.
    jspFullAccess1.getViewport().add(jlstServerGroupFullAccess, null);
    jspReadOnly1.getViewport().add(jlstServerGroupReadOnly, null);
    jspNoAccess1.getViewport().add(jlstServerGroupNoAccess, null);
    jspFullAccess.getViewport().add(jlstServerFullAccess, null);
    jspReadOnly.getViewport().add(jlstServerReadOnly, null);
    jspNoAccess.getViewport().add(jlstServerNoAccess, null);
    // panel1 rows: 0 is the character set label, 1 the user name, 2 and 3 the two password fields,
    // 4 the tabs and 5 the buttons. Text fields span columns 1 to 2 and stretch horizontally.
    panel1.add(jlblCharSet, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 105, 0, 80), 0, 0));
    panel1.add(jtxtPassword2, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 17, 0, 36), 315, 0));
    panel1.add(jlblPassword2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 9, 0, 0), 9, 0));
    panel1.add(jtxtUserName, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 17, 0, 36), 315, 0));
    panel1.add(jlblUserName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 9, 0, 0), 53, 0));
    panel1.add(jtxtPassword1, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 17, 0, 36), 315, 0));
    panel1.add(jlblPassword1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 9, 0, 0), 56, 0));
    // Commit and Cancel share row 5; the left inset of 183 pushes Commit toward the right.
    panel1.add(jbtnCommit, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 183, 13, 0), 0, 0));
    panel1.add(jbtnCancel, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 19, 13, 10), 6, 0));
    jspAssociatedGroups.getViewport().add(jlstAssociatedGroups, null);
    jspAvailableGroups.getViewport().add(jlstAvailableGroups, null);
  }

  /**
   *  Fills the available user group, server and server group lists.
   */
  private void initControls() throws NoDataException {
    // Loads every user group into the available list and every server and server group into its
    // no-access list, filling the matching Names/IDs Vectors in the same order. An empty proxyList
    // result leaves that list empty without error.
    try {
      Vector v = new Vector(0);
      DefaultListModel model = (DefaultListModel)jlstAvailableGroups.getModel();
      v = usergroup.proxyList();

      // Each row from proxyList is read as a Vector with the name at index 0 and the ID at index
      // 1. For example, a row ["web", 12] adds "web" to the list model and the Names Vector, and
      // 12 to the IDs Vector at the same index.
      for(int i = 0; i<v.size();i++) {
	Vector v1 = (Vector)v.get(i);
	model.addElement(v1.get(0));
	m_UnAssociatedUserGroupIDs.addElement(v1.get(1));
	m_UnAssociatedUserGroupNames.addElement(v1.get(0));
      }

      // All servers start with no access; the user raises access on the Server tab.
      model = (DefaultListModel)jlstServerNoAccess.getModel();
      v = server.proxyList();

      for(int i = 0; i<v.size();i++) {
	Vector v1 = (Vector)v.get(i);
	model.addElement(v1.get(0));
	m_ServerNoAccessIDs.addElement(v1.get(1));
	m_ServerNoAccessNames.addElement(v1.get(0));
      }


      // Server groups likewise start with no access.
      model = (DefaultListModel)jlstServerGroupNoAccess.getModel();
      v = servergroup.proxyList();

      for(int i = 0; i<v.size();i++) {
	Vector v1 = (Vector)v.get(i);
	model.addElement(v1.get(0));
	m_ServerGroupNoAccessIDs.addElement(v1.get(1));
	m_ServerGroupNoAccessNames.addElement(v1.get(0));
      }

    }
    catch(NoDataException e){
      // Rethrown with only the message, so the constructor wraps it once more the same way.
      throw new NoDataException(e.getMessage());
    }
  }
  /**
   * Returns true when the dialog may close. The checks run in order: UserNameIsadmin,
   * UserNameIsValid, then NewPasswordIsValid on both password fields. The first check that fails
   * shows its own message, puts focus back in the field and returns false before anything is
   * saved.
   */
  private boolean saveNewUser() {
    // Leading and trailing spaces are removed, so the name is validated, compared and saved
    // without them.
    String name = jtxtUserName.getText().toString().trim();

    // When this check returns false, string 309 is shown and the name text is selected so it can
    // be retyped.
    if(!JMSAValidateNamePassword.UserNameIsadmin(name) ) {
      javax.swing.JOptionPane.showMessageDialog(this, JMSAStringTable.getString(309),
						JMSAStringTable.getString(311), javax.swing.JOptionPane.ERROR_MESSAGE);
      jtxtUserName.requestFocus();
      jtxtUserName.selectAll();
      return false;
    }

    if(!JMSAValidateNamePassword.UserNameIsValid(name) ) {
      javax.swing.JOptionPane.showMessageDialog(this, JMSAStringTable.getString(310),
						JMSAStringTable.getString(311), javax.swing.JOptionPane.ERROR_MESSAGE);
      jtxtUserName.requestFocus();
      jtxtUserName.selectAll();
      return false;
    }

    // Both password arrays are passed together so the validator can check the confirmation field
    // against the first one.
    if(!JMSAValidateNamePassword.NewPasswordIsValid(jtxtPassword1.getPassword(),
						    jtxtPassword2.getPassword()) ) {
      javax.swing.JOptionPane.showMessageDialog(this, JMSAStringTable.getString(312),
						JMSAStringTable.getString(313), javax.swing.JOptionPane.ERROR_MESSAGE);
      // Both password fields are cleared after a password failure, so the user must type both
      // again.
      jtxtPassword2.setText("");
      jtxtPassword1.setText("");
      jtxtPassword1.requestFocus();
      jtxtPassword1.setCaretPosition(0);
      return false;
    }

    JMSAUser user = null;


    try {
      // Built with the dialog's datasource and ntc; its proxyList supplies the existing users for
      // the duplicate check.
      user = new JMSAUser((JMSASerializableDatasource)m_DataSource, ntc);

      // A user whose name matches an existing one, ignoring case, is not created
      boolean create = true;
      Vector v = new Vector(0);
      v = user.proxyList();
      // Compares lowercased names, so typing "Alice" when "alice" already exists sets create to
      // false and the loop stops at the first match.
      for( int i=0; i<v.size(); i++ ) {
	if( ((Vector)v.get(i)).get(0).toString().toLowerCase().compareTo(name.toLowerCase()) == 0  ) {
	  create = false;
	  break;
	}
      }


      if( create ) {
	user.setName(name);
	// The password char array is turned into a String for JMSAUser.
	user.setPassword(new String(jtxtPassword1.getPassword()));
	// Only ID Vectors go to the user object; the Names Vectors exist just to keep the lists and
	// IDs aligned while the user moves entries.
	user.setAssociatedUserGroups(m_AssociatedUserGroupIDs);
	user.setUnAssociatedUserGroups(m_UnAssociatedUserGroupIDs);

	user.setServerNoAccess(m_ServerNoAccessIDs);
	user.setServerReadAccess(m_ServerReadAccessIDs);
	user.setServerFullAccess(m_ServerFullAccessIDs);

	user.setServerGroupNoAccess(m_ServerGroupNoAccessIDs);
	user.setServerGroupReadAccess(m_ServerGroupReadAccessIDs);
	user.setServerGroupFullAccess(m_ServerGroupFullAccessIDs);

	// When serialize returns false, an error message is shown, but the method fails only if
	// user.critical_error is set; otherwise it continues to the success path below.
	if( !user.serialize() ) {
	  javax.swing.JOptionPane.showMessageDialog(
	    this, JMSAStringTable.getString(316),
	    JMSAStringTable.getString(317), javax.swing.JOptionPane.ERROR_MESSAGE);

	  if( user.critical_error )
	    return false;
	}
      }
      else {
	// A duplicate name never reaches serialize; the dialog stays open so the name can be changed.
	javax.swing.JOptionPane.showMessageDialog(
	  this,
	  JMSAStringTable.getString(314), JMSAStringTable.getString(315),
	  javax.swing.JOptionPane.ERROR_MESSAGE);

	return false;
      }
    }
    catch( NoDataException ex ) {
      // Logged to stderr and also shown to the user, using the exception's toString as the
      // message.
      System.err.println( "Error:  " + ex );

      javax.swing.JOptionPane.showMessageDialog(
	this , ex.toString(), JMSAStringTable.getString(317), javax.swing.JOptionPane.ERROR_MESSAGE);

      // Fails when the exception came from the JMSAUser constructor (user still null) or left
      // critical_error set; any other NoDataException continues to the success path.
      if( user == null || user.critical_error )
	return false;
    }


    // Reached after a save or a non-critical error; it marks the change for the caller and lets
    // the Commit listener hide the dialog.
    m_Change = true;

    return true;
    }
  /**
   * List renderer that holds a reference to its dialog and otherwise draws cells exactly as
   * DefaultListCellRenderer does.
   */
  static class JMSAListCellRenderer extends DefaultListCellRenderer {
    private final JMSADlgUserAddNew owner;

    JMSAListCellRenderer(JMSADlgUserAddNew owner) {
      this.owner = owner;
    }

    public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus
    ){
      // The superclass sets this component's text, colours and focus border from value and the
      // selection flags, and the same instance is returned for every cell, as Swing renderers
      // expect.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      return this;

    }
  }
}
