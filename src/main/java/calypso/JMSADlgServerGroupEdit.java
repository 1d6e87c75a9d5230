/*
 * Edits one existing server group, loaded by ID from the data source. The dialog shows its name,
 * description, the servers inside and outside the group, and users in three access tiers. Each
 * JList model is mirrored by a pair of Vectors, one of names and one of IDs, kept index-aligned
 * with it. Every move button first moves entries between those Vectors and then, only on success,
 * moves the visible list entries. Commit validates the input, copies the ID Vectors into the group
 * object and serializes it. Callers can then read m_Change after the dialog hides.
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

public class JMSADlgServerGroupEdit extends JMSADialog {

    /**
     * Set to true only at the end of saveNewServerGroup, just before the dialog hides after a
     * commit. Cancel leaves it untouched. A non-critical save error still reaches the end, so the
     * flag can be true even when serialize reported failure.
     */
    public boolean      m_Change                = false;
    
    JMSAServerGroup servergroup;
    
    /**
     * Holds the name as loaded, before any edits. The duplicate-name check uses it so that saving
     * the group under its own name, in any letter case, is not rejected as a clash with itself.
     */
    String m_CurrentServerGroupName;
    
    /**
     * Each Names/IDs pair mirrors one JList. Index i of the Names vector is the entry shown at
     * index i of the list model, and index i of the IDs vector is its ID. Only the ID vectors are
     * handed to the group on save, so a move that updates the list but not the vectors would be
     * lost.
     */
    Vector m_AssociatedServerNames = new Vector(0);
    Vector m_AssociatedServerIDs = new Vector(0);
    Vector m_UnAssociatedServerNames = new Vector(0);
    Vector m_UnAssociatedServerIDs = new Vector(0);
    
    /**
     * Together these three pairs hold every user loaded by initControls. The move buttons only
     * shift users between tiers, never add or drop them.
     */
    Vector m_UserNoAccessNames = new Vector(0);
    Vector m_UserNoAccessIDs = new Vector(0);
    Vector m_UserReadAccessNames = new Vector(0);
    Vector m_UserReadAccessIDs = new Vector(0);
    Vector m_UserFullAccessNames = new Vector(0);
    Vector m_UserFullAccessIDs = new Vector(0);
    
    JPanel Panel1 = new JPanel();
    JLabel jlblServerGroups = new JLabel();
    JButton jbtnCommit = new JButton();
    JButton jbtnCancel = new JButton();

    JScrollPane jScrollPane1 = new JScrollPane();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel Description = new JPanel();
    /**
     * The text field and area are built on these document classes instead of default documents, so
     * any input limit those documents enforce applies while typing. The description length is
     * checked again on save.
     */
    LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();
    JTextField jtxtServerGroup = new JTextField(lsd, "", 8);
    LimitedTextAreaStyledDoc lTAsd = new LimitedTextAreaStyledDoc();
    JTextArea jtxtDescription = new JTextArea(lTAsd, "", 8, 8);
    JScrollPane jspFullAccess = new JScrollPane();
    JButton jbtnDeselectAllServers = new JButton();
    JList jlstReadOnly = new JList(new DefaultListModel());
    JButton jbtnSelectAllServers = new JButton();
    JPanel Servers = new JPanel();
    JLabel jlblReadOnly = new JLabel();
    JList jlstNoAccess = new JList(new DefaultListModel());
    JLabel jlblSelectedServers = new JLabel();
    JButton jbtnNoAccess_ReadOnly = new JButton();
    JButton jbtnFullAccess_ReadOnly = new JButton();
    JButton jbtnNoAccess_FullAccess = new JButton();
    JLabel jlblAvailableServers = new JLabel();
    JLabel jlblFullAccess = new JLabel();
    JScrollPane jspReadOnly = new JScrollPane();
    JButton jbtnDeselectserver = new JButton();
    JButton jbtnFullAccess_NoAccess = new JButton();
    JScrollPane jspNoAccess = new JScrollPane();
    JScrollPane jspSelectedServers = new JScrollPane();
    JPanel Users = new JPanel();
    JList jlstFullAccess = new JList(new DefaultListModel());
    JButton jbtnReadOnly_FullAccess = new JButton();
    JScrollPane jspAvailableServers = new JScrollPane();
    JLabel jlblNoAccess = new JLabel();
    JList jlstSelectedServers = new JList(new DefaultListModel());
    JList jlstAvailableServers = new JList(new DefaultListModel());
    JButton jbtnReadOnly_NoAccess = new JButton();
    JButton jbtnSelectServer = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Loads the group before building the UI, because initControls reads its name, description and
     * lists. Any exception from loading, layout or filling is rethrown as NoDataException carrying
     * the original exception's toString text, so callers handle a single exception type.
     */
    public JMSADlgServerGroupEdit(Frame parent, JMSADlgDataSource d, boolean bModal, int nServerGroupID) throws NoDataException {
        super(parent, d, new Dimension(550, 600), bModal);
        try {
            // The data source is cast to JMSASerializableDatasource. A source of another type
            // fails here with ClassCastException, which the catch below wraps.
            servergroup = new JMSAServerGroup((JMSASerializableDatasource) d, nServerGroupID);
            servergroup.deserialize();
            jbInit();
            initControls();
            pack();
        } catch (Exception e) {
            throw new NoDataException(e.toString());
        }
    }

    /**
     * Builds and lays out all components and wires every button. It must run before initControls
     * only in the sense that the dialog is shown after both; the list models themselves already
     * exist from field initialization.
     */
    void jbInit()
            throws Exception {
        setResizable(true);
        // Runs after the superclass constructor, so the dialog ends up modal whatever bModal the
        // caller passed.
        setModal(true);
        setTitle(JMSAStringTable.getString(130));
        getContentPane().setLayout(borderLayout1);
        Description.setLayout(gridBagLayout3);
        jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
        jbtnDeselectAllServers.setText("<<");
        // The << button moves every associated server back to the available side. The vectors are
        // moved first, and the visible lists follow only if that step succeeded, which keeps
        // vectors and list models aligned.
        jbtnDeselectAllServers.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {

                        boolean success = JMSATransferVectorDetails.transferAll(m_AssociatedServerNames, m_AssociatedServerIDs, 
                                        m_UnAssociatedServerNames, m_UnAssociatedServerIDs, jlstSelectedServers);
                        
                        if (success)
                            JMSATransfer.transferAll(jlstSelectedServers, jlstAvailableServers);
                            
                    }
                }
        );
        // The >> button is the mirror of <<, moving every unassociated server into the group.
        jbtnSelectAllServers.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        boolean success = JMSATransferVectorDetails.transferAll(m_UnAssociatedServerNames, m_UnAssociatedServerIDs, 
                        				m_AssociatedServerNames, m_AssociatedServerIDs, jlstAvailableServers);
                        
                        if (success)
                        	JMSATransfer.transferAll(jlstAvailableServers, jlstSelectedServers);
                    }
                }
        );
        jbtnSelectAllServers.setText(">>");
        Servers.setLayout(gridBagLayout1);
        jlblReadOnly.setText(JMSAStringTable.getString(247));
        jlblSelectedServers.setText(JMSAStringTable.getString(135));
        jbtnNoAccess_ReadOnly.setPreferredSize(new Dimension(83, 27));
        jbtnNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
        // Each user button moves the selected users from the list named first to the list named
        // second. The source JList is passed to the vector transfer so it works from that list's
        // current selection before JMSATransfer moves the visible entries.
        jbtnNoAccess_ReadOnly.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // If success is false, neither vectors nor list are expected to change,
                        // and the list move is skipped so the two do not drift apart.
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames, m_UserNoAccessIDs, 
                        				m_UserReadAccessNames, m_UserReadAccessIDs, jlstNoAccess);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstNoAccess, jlstReadOnly);
                    }
                }
        );
        jbtnFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
        jbtnFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
        jbtnFullAccess_ReadOnly.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames, m_UserFullAccessIDs, 
                    					m_UserReadAccessNames, m_UserReadAccessIDs, jlstFullAccess);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstFullAccess, jlstReadOnly);
                    }
                }
        );
        jbtnNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
        jbtnNoAccess_FullAccess.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames, m_UserNoAccessIDs, 
                        				m_UserFullAccessNames, m_UserFullAccessIDs, jlstNoAccess);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstNoAccess, jlstFullAccess);
                    }
                }
        );
        jlblAvailableServers.setText(JMSAStringTable.getString(134));
        jlblFullAccess.setText(JMSAStringTable.getString(248));
        jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
        jbtnDeselectserver.setText("<");
        // The < button moves only the selected associated servers back to available, with the same
        // vector-first, list-second order as the other buttons.
        jbtnDeselectserver.addActionListener(new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                         
                        boolean success = JMSATransferVectorDetails.transferSelection(m_AssociatedServerNames, m_AssociatedServerIDs, m_UnAssociatedServerNames, m_UnAssociatedServerIDs, jlstSelectedServers);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstSelectedServers, jlstAvailableServers);
                     }
                }
        );
        jbtnFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
        jbtnFullAccess_NoAccess.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames, m_UserFullAccessIDs, 
                						m_UserNoAccessNames, m_UserNoAccessIDs, jlstFullAccess);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstFullAccess, jlstNoAccess);
                    }
                }
        );
        jspNoAccess.setBorder(BorderFactory.createLoweredBevelBorder());
        jspSelectedServers.setBorder(BorderFactory.createLoweredBevelBorder());
        Users.setLayout(gridBagLayout2);
        jbtnReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
        jbtnReadOnly_FullAccess.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames, m_UserReadAccessIDs, 
                        		m_UserFullAccessNames, m_UserFullAccessIDs, jlstReadOnly);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstReadOnly, jlstFullAccess);
                    }
                }
        );
        jspAvailableServers.setBorder(BorderFactory.createLoweredBevelBorder());
        jlblNoAccess.setText(JMSAStringTable.getString(246));
        jbtnReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
        jbtnReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
        jbtnReadOnly_NoAccess.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        
                        boolean success = JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames, m_UserReadAccessIDs, 
        					m_UserNoAccessNames, m_UserNoAccessIDs, jlstReadOnly);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstReadOnly, jlstNoAccess);
                    }
                }
        );
        jbtnSelectServer.setText(">");
        // The > button adds the selected available servers to the group. The argument order is
        // source names and IDs, then destination names and IDs, then the JList whose selection
        // drives the move.
        jbtnSelectServer.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        
                        boolean success = JMSATransferVectorDetails.transferSelection(
                        				m_UnAssociatedServerNames, m_UnAssociatedServerIDs, 
                        				m_AssociatedServerNames, m_AssociatedServerIDs, 
                        				jlstAvailableServers);
                        
                        if (success)
                        	JMSATransfer.transferSelection(jlstAvailableServers, jlstSelectedServers);
                        
                    }
                }
        );
        // "Center" is the same string as BorderLayout.CENTER, so Panel1 fills the content pane.
        getContentPane().add(Panel1, "Center");
        Panel1.setLayout(gridBagLayout4);
        jlblServerGroups.setText(JMSAStringTable.getString(131));
        jbtnCommit.setMnemonic('O');
        jbtnCommit.setText(JMSAStringTable.getString(45));
        // The dialog hides only when the save succeeds. Failed validation returns false, leaving
        // the dialog open with focus on the offending field.
        jbtnCommit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
						if (saveNewServerGroup())
								setVisible(false);

                    }
                }
        );
        jbtnCancel.setMnemonic('C');
        jbtnCancel.setText(JMSAStringTable.getString(41));
        // Hides without saving. Moves already made only changed the dialog's own vectors and
        // lists, since the group object is updated only inside saveNewServerGroup.
        jbtnCancel.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
						setVisible(false);
                    }
                }
        );
        Panel1.setMaximumSize(new Dimension(900, 1000));
        Panel1.setMinimumSize(new Dimension(400, 300));
        Panel1.setPreferredSize(new Dimension(550, 600));
        // GridBagConstraints arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty,
        // anchor, fill, insets, ipadx and ipady. Here the label sits at column 0, row 0 with no
        // stretch and 36 extra pixels of width.
        Panel1.add(jlblServerGroups, 
        			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
        			GridBagConstraints.WEST, GridBagConstraints.NONE, 
        			new Insets(6, 9, 0, 0), 36, 0));
        // The tab pane spans 4 columns in row 1. With weights of 1.0 and BOTH fill it takes all
        // extra space when the dialog is resized, while the name row and button row keep their
        // size.
        Panel1.add(jTabbedPane1, 
        			new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0, 
        			GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
        			new Insets(0, 9, 0, 11), -4, -1));
        // Tab order matters: Servers is index 0, Users is index 1 and Description is index 2.
        // saveNewServerGroup selects index 2 to show the description.
        jTabbedPane1.add(Servers, JMSAStringTable.getString(125));
        Servers.add(jlblAvailableServers, 
        			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
        			GridBagConstraints.WEST, GridBagConstraints.NONE, 
        			new Insets(6, 9, 0, 0), 22, 0));
        Servers.add(jlblSelectedServers, 
        		new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
        		GridBagConstraints.WEST, GridBagConstraints.NONE, 
        		new Insets(6, 15, 0, 2), 41, 0));
        // Each server list spans rows 1 to 4, so the four arrow buttons in column 1 stack beside
        // it. The ipadx of -75 narrows the list's minimum width, and the ipady of 133 adds height.
        Servers.add(jspAvailableServers, 
        		new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0, 
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
        		new Insets(0, 9, 13, 0), -75, 133));
        Servers.add(jbtnSelectServer, 
        		new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
        		GridBagConstraints.CENTER, GridBagConstraints.NONE, 
        		new Insets(7, 19, 0, 0), 17, -3));
        Servers.add(jbtnSelectAllServers, 
        			new GridBagConstraints(1, 2, 1, 1, 0.0, 
        			0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
        			new Insets(6, 19, 0, 0), 9, -3));
        Servers.add(jbtnDeselectAllServers, 
    			new GridBagConstraints(1, 3, 1, 1, 0.0, 
    			0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
    			new Insets(0, 19, 0, 0), 9, -3));
        // The 157-pixel bottom inset on the last arrow button pushes the whole button column
        // toward the top of the list area.
        Servers.add(jbtnDeselectserver, 
        			new GridBagConstraints(1, 4, 1, 1, 0.0, 
        			0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
        			new Insets(6, 19, 157, 0), 17, -3));
        Servers.add(jspSelectedServers, 
        			new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0, 
        			GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
        			new Insets(0, 15, 13, 2), -75, 133));
        // The Users tab uses three columns, one per tier. Each column has a label in row 0, a list
        // in row 1 and that tier's two move buttons in rows 2 and 3. For example, the no-access
        // column holds ReadOnly at row 2 and FullAccess at row 3.
        jTabbedPane1.add(Users, JMSAStringTable.getString(126));
        Users.add(jlblNoAccess, 
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(11, 9, 0, 37), 81, 0));
        Users.add(jspNoAccess, 
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
				new Insets(0, 9, 0, 0), -83, 93));
        Users.add(jbtnNoAccess_FullAccess, 
        		new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
        		GridBagConstraints.CENTER, GridBagConstraints.NONE, 
        		new Insets(0, 59, 6, 38), 6, 0));
        Users.add(jlblReadOnly, 
        		new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
        		GridBagConstraints.WEST, GridBagConstraints.NONE, 
        		new Insets(11, 15, 0, 0), 87, 0));
        Users.add(jspReadOnly, 
        		new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, 
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
        		new Insets(0, 15, 0, 0), -117, 93));
        Users.add(jbtnReadOnly_NoAccess, 
        		new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
        		GridBagConstraints.CENTER, GridBagConstraints.NONE, 
        		new Insets(0, 43, 0, 23), 10, 0));
        Users.add(jbtnReadOnly_FullAccess, 
				new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(0, 43, 6, 23), 6, 0));
        Users.add(jlblFullAccess, 
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(11, 17, 0, 11), 78, 0));
        Users.add(jspFullAccess, 
				new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, 
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
				new Insets(0, 17, 0, 11), -116, 93));
        Users.add(jbtnFullAccess_ReadOnly, 
				new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(0, 45, 0, 35), 16, 0));
        Users.add(jbtnFullAccess_NoAccess, 
				new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(0, 45, 6, 35), 10, 0));
        Users.add(jbtnNoAccess_ReadOnly, 
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(0, 60, 0, 38), 18, 0));       
        // The description scroll pane gets large ipadx and ipady values, 457 and 269, which set
        // its preferred size within the tab.
        jTabbedPane1.add(Description, JMSAStringTable.getString(124));
        Description.add(jScrollPane1, 
        			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
        			GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
        			new Insets(5, 5, 5, 3), 457, 269));
        // Each list is placed inside its scroll pane's viewport, so long lists scroll instead of
        // growing the layout.
        jScrollPane1.getViewport().add(jtxtDescription, null);
        jspFullAccess.getViewport().add(jlstFullAccess, null);
        jspReadOnly.getViewport().add(jlstReadOnly, null);
        jspNoAccess.getViewport().add(jlstNoAccess, null);
        jspSelectedServers.getViewport().add(jlstSelectedServers, null);
        jspAvailableServers.getViewport().add(jlstAvailableServers, null);
        Panel1.add(jbtnCancel, 
				new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(6, 6, 16, 11), 6, 0));
        Panel1.add(jbtnCommit, 
				new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(6, 31, 16, 0), 0, 0));
        Panel1.add(jtxtServerGroup, 
        		new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
        		new Insets(6, 14, 0, 0), 153, 0));
        jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * Fills the text fields, the five list models and their mirror vectors from the loaded group.
     * Each row returned by the group is a Vector with the name at element 0 and the ID at element
     * 1. The name goes to both the list model and the Names vector, and the ID goes to the IDs
     * vector, so all three stay index-aligned. Calling this a second time would append every entry
     * again.
     */
    private void initControls() {
    	
    	jtxtServerGroup.setText(servergroup.getName());
    	// Captured once here and never updated, so the duplicate check always compares against the
    	// name as it was when the dialog opened.
    	m_CurrentServerGroupName = servergroup.getName();
    	jtxtDescription.setText(servergroup.getDescription());
    	
    	Vector temp = new Vector(0);
    	Vector theValues = new Vector(0);

    	// fill the list of unassociated servers
    	DefaultListModel lmUnAssociatedServers = (DefaultListModel) jlstAvailableServers.getModel();
    	// The same loop pattern repeats for each of the five lists. For example, a row holding
    	// "srv1" and 7 adds "srv1" at index n of both the list model and the names vector, and 7
    	// at index n of the IDs vector.
    	theValues = servergroup.getUnAssociatedServers();
    	for (int i=0; i<theValues.size(); i++) {
    		temp = (Vector) theValues.get(i);
    		lmUnAssociatedServers.addElement(temp.get(0));
            m_UnAssociatedServerNames.addElement(temp.get(0));
            m_UnAssociatedServerIDs.addElement(temp.get(1));
    	}
    	
    	// fill the list of associated servers
    	DefaultListModel lmAssociatedServers = (DefaultListModel) jlstSelectedServers.getModel();
    	theValues = servergroup.getAssociatedServers();
    	for (int i=0; i<theValues.size(); i++) {
    		temp = (Vector) theValues.get(i);
    		lmAssociatedServers.addElement(temp.get(0));
            m_AssociatedServerNames.addElement(temp.get(0));
            m_AssociatedServerIDs.addElement(temp.get(1));
    	}    	
    	
    	// fill the list of users with no access
    	theValues = servergroup.getNoAccessUsers();
    	DefaultListModel lmNoAccess = (DefaultListModel) jlstNoAccess.getModel();
    	for (int i=0; i<theValues.size(); i++) {
    		temp = (Vector) theValues.get(i);
    		lmNoAccess.addElement(temp.get(0));
    		m_UserNoAccessNames.addElement(temp.get(0));
    		m_UserNoAccessIDs.addElement(temp.get(1));
    	}
    	
    	// fill the list of users read access
    	theValues = servergroup.getReadAccessUsers();
    	DefaultListModel lmReadAccess = (DefaultListModel) jlstReadOnly.getModel();
    	for (int i=0; i<theValues.size(); i++) {
    		temp = (Vector) theValues.get(i);
    		lmReadAccess.addElement(temp.get(0));
    		m_UserReadAccessNames.addElement(temp.get(0));
    		m_UserReadAccessIDs.addElement(temp.get(1));
    	}
    	
    	// fill the list of users full access
    	theValues = servergroup.getFullAccessUsers();
    	DefaultListModel lmFullAccess = (DefaultListModel) jlstFullAccess.getModel();
    	for (int i=0; i<theValues.size(); i++) {
    		temp = (Vector) theValues.get(i);
    		lmFullAccess.addElement(temp.get(0));
    		m_UserFullAccessNames.addElement(temp.get(0));
    		m_UserFullAccessIDs.addElement(temp.get(1));
    	}
    }
    
    /**
     * Saves the group object loaded in the constructor, in this order: name validity, description
     * length, name uniqueness, copying fields, serialize. Each validation failure shows a message,
     * focuses the field and returns false before anything is copied into servergroup.
     */
    private boolean saveNewServerGroup() {
    	String sGroupName;
    	String sDescription;
        Vector vServerGroups = new Vector(0);
    	
    	sGroupName = jtxtServerGroup.getText().toString();
    	sDescription = jtxtDescription.getText().toString();
    	
    	if (!JMSAValidateNamePassword.NameIsValid(sGroupName)) {
			JOptionPane.showMessageDialog(this,
					JMSAStringTable.getString(330),
					JMSAStringTable.getString(331),
					JOptionPane.ERROR_MESSAGE);
			jtxtServerGroup.requestFocus();
			jtxtServerGroup.selectAll();
			return false;
		}
    	
		// A description of exactly 80 characters passes, and one of 81 is rejected. The
		// Description tab, index 2, is brought forward so the field being focused is visible.
		if (sDescription.length() > 80) {
			JOptionPane.showMessageDialog(this,
					JMSAStringTable.getString(332),
					JMSAStringTable.getString(333),
					JOptionPane.ERROR_MESSAGE);
			jTabbedPane1.setSelectedIndex(2);
			jtxtDescription.requestFocus();
			jtxtDescription.setCaretPosition(0);
			return false;
		}
		
		//ensure duplicated groups are not added
		try {
            // Each proxyList row is a Vector whose element 0 is a group name. Names are compared
            // after lowercasing. A match is rejected only if the typed name also differs from the
            // original name. For example, renaming "Web" to "WEB" passes, while renaming "Db" to
            // "web" fails when "Web" exists.
            vServerGroups = servergroup.proxyList();
            for (int i=0; i<vServerGroups.size(); i++) {
            	if (((Vector) vServerGroups.get(i)).get(0).toString().toLowerCase().compareTo(sGroupName.toLowerCase()) == 0)
            		if (m_CurrentServerGroupName.toLowerCase().compareTo(sGroupName.toLowerCase()) != 0) {
            			JOptionPane.showMessageDialog(this,
            					JMSAStringTable.getString(334),
            					JMSAStringTable.getString(335),
            					JOptionPane.ERROR_MESSAGE);
            			jtxtServerGroup.requestFocus();
            			jtxtServerGroup.selectAll();
            			return false;
            		}
            }
            
			// Reads the field text again. This is the same text sGroupName already holds, since
			// nothing edits the field in between.
			servergroup.setName(jtxtServerGroup.getText().toString());	
			servergroup.setDescription(jtxtDescription.getText().toString());
			
			// Only the ID vectors are passed. The Names vectors exist to stay aligned with the
			// lists for display and selection.
			servergroup.setUnAssociatedServers(m_UnAssociatedServerIDs);
			servergroup.setAssociatedServers(m_AssociatedServerIDs);
			
			servergroup.setNoAccessUsers(m_UserNoAccessIDs);
			servergroup.setReadAccessUsers(m_UserReadAccessIDs);
			servergroup.setFullAccessUsers(m_UserFullAccessIDs);
								
			// When serialize reports failure, an error is shown. The method then returns false
			// only if critical_error is set. Otherwise it falls through, marks a change and lets
			// the dialog close.
			if (!servergroup.serialize()) {
				// if there was an error saving the server group
				JOptionPane.showMessageDialog(this,
						JMSAStringTable.getString(336),
						JMSAStringTable.getString(337),
						JOptionPane.ERROR_MESSAGE);
				if (servergroup.critical_error)
					return false;
			}

		} 
		catch (NoDataException exc) {
			// NoDataException can come from proxyList or the steps after it. As with a serialize
			// failure, only a critical_error keeps the dialog open, while any other case continues
			// to the success path.
			System.err.println("servergroup edit Error:  " + exc);
			JOptionPane.showMessageDialog(this,
				exc.toString(),
				JMSAStringTable.getString(148),
				JOptionPane.ERROR_MESSAGE);
			if (servergroup.critical_error)
				return false;
		}	
		// Reached on a clean save or a non-critical failure. The Commit handler then hides the
		// dialog.
		m_Change = true;
		return true;
    }    
}
