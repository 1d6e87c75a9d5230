/*
 * Lets the user edit one user record: the name, the password, group membership, and access to
 * servers and server groups. The constructor loads the record by ID through JMSAUser, jbInit
 * builds the controls on three tabs, and initControls fills them from the record. Each list box
 * has a pair of Vectors behind it that hold the names and IDs in the same order, and every move
 * button updates those Vectors before it moves the visible rows. Commit calls saveEditUser, which
 * checks the input, copies the ID Vectors into the user, serializes it and updates rights;
 * m_Change records that this save path ran to its end.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.BorderLayout;
import java.awt.Cursor;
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Edit user dialog.
 */
public class JMSADlgUserEdit extends JMSADialog {

	/**
	 * Set to true only on the last lines of saveEditUser. Cancel, and any failed check, leave it
	 * unchanged, so the caller can read it after the dialog is hidden.
	 */
	public boolean m_Change = false;

	/**
	 * The user record built and deserialized in the constructor. initControls reads the name, the
	 * password and every list from it, and saveEditUser writes the edits back into it.
	 */
	JMSAUser user;
	/**
	 * Handed to JMSAUser at construction together with the data source.
	 */
	NTC ntc;

	/**
	 * The name as it was loaded, before any edits. saveEditUser compares the typed name with it,
	 * so the user's own name, in any letter case, is not reported as a clash with an existing
	 * entry.
	 */
	String m_CurrentUserName;
	
	/**
	 * Group membership state. Row i of a list, index i of its names Vector and index i of its IDs
	 * Vector all describe the same entry. Only the IDs Vectors are passed to the user on save.
	 */
	Vector	m_AssociatedUserGroupNames = new Vector(0);
	Vector	m_AssociatedUserGroupIDs = new Vector(0);
	
	/**
	 * Groups the user is not in, shown in jlstAvailableGroups. The >, >>, < and << buttons move
	 * entries between this pair and the associated pair.
	 */
	Vector	m_UnAssociatedUserGroupNames = new Vector(0);
	Vector	m_UnAssociatedUserGroupIDs = new Vector(0);
	
	/**
	 * Server access in three tiers (no, read and full), shown on the second tab. Each tier's two
	 * buttons move the selected entries into one of the other two tiers.
	 */
	Vector	m_ServerNoAccessNames = new Vector(0);
	Vector	m_ServerNoAccessIDs = new Vector(0);
	Vector	m_ServerReadAccessNames = new Vector(0);
	Vector	m_ServerReadAccessIDs = new Vector(0);
	Vector	m_ServerFullAccessNames = new Vector(0);
	Vector	m_ServerFullAccessIDs = new Vector(0);
	
	/**
	 * The same three tiers for server groups, shown on the third tab with the same button pattern.
	 */
	Vector	m_ServerGroupNoAccessNames = new Vector(0);
	Vector	m_ServerGroupNoAccessIDs = new Vector(0);
	Vector	m_ServerGroupReadAccessNames = new Vector(0);
	Vector	m_ServerGroupReadAccessIDs = new Vector(0);
	Vector	m_ServerGroupFullAccessNames = new Vector(0);
	Vector	m_ServerGroupFullAccessIDs = new Vector(0);
	
	JPanel panel1 = new JPanel();
	JLabel jlblUser = new JLabel();
	JLabel jlblPassword2 = new JLabel();
	JLabel jlblPassword1 = new JLabel();
	JLabel jlblCharSet = new JLabel();
	
	/**
	 * Each text field gets its own document instance, so the two password fields and the user
	 * field keep separate contents; the 8 passed to each constructor is the column width.
	 */
	LimitedTextFieldStyledDoc doc1 = new LimitedTextFieldStyledDoc();
	JPasswordField jtxtPassword1 = new JPasswordField(doc1, "", 8);

	LimitedTextFieldStyledDoc doc2 = new LimitedTextFieldStyledDoc();
	JPasswordField jtxtPassword2 = new JPasswordField(doc2, "", 8);

	JButton jbtnCommit = new JButton();
	JButton jbtnCancel = new JButton();
	
	LimitedTextFieldStyledDoc doc3 = new LimitedTextFieldStyledDoc();
	JTextField jtxtUser = new JTextField(doc3, "", 8);
	
	JButton jbtnServerFullAccess_ReadOnly = new JButton();

	JLabel		jlblFullAccess1 = new JLabel();
	JButton		jbtnServerGroupReadOnly_FullAccess = new JButton();
	JLabel		jlblReadOnly = new JLabel();
	
	/**
	 * Second tab. Its three columns hold the no, read and full server access lists, each with its
	 * two move buttons below.
	 */
	JPanel 		Server = new JPanel();
	JButton		jbtnServerGroupReadOnly_NoAccess = new JButton();	
	JButton 	jbtnSelectAllGroups = new JButton();
	JList		jlstServerGroupNoAccess = new JList(new DefaultListModel());
	JButton		jbtnServerGroupFullAccess_NoAccess = new JButton();
	/**
	 * Third tab, laid out the same way as Server but for server groups.
	 */
	JPanel 		ServerGroup = new JPanel();
	JButton 	jbtnSelectGroup = new JButton();
	JScrollPane	jspReadOnly1 = new JScrollPane();
	JButton 	jbtnServerGroupNoAccess_FullAccess = new JButton();
	JLabel		jlblAvailableGroups = new JLabel();
	JButton		jbtnDeselectGroup = new JButton();
	JButton		jbtnServerReadOnly_FullAccess = new JButton();
	JList		jlstServerReadOnly = new JList(new DefaultListModel());
	JList		jlstAssociatedGroups = new JList(new DefaultListModel());
	JLabel		jlblReadOnly1 = new JLabel();
	JScrollPane	jspReadOnly = new JScrollPane();
	JButton		jbtnServerNoAccess_ReadOnly = new JButton();	
	JList		jlstAvailableGroups = new JList(new DefaultListModel());
	JButton		jbtnServerFullAccess_NoAccess = new JButton();
	JScrollPane	jspAvailableGroups = new JScrollPane();
	JButton 	jbtnServerNoAccess_FullAccess = new JButton();
	JLabel 		jlblAssociatedGroups = new JLabel();
	JLabel		jlblNoAccess = new JLabel();
	/**
	 * First tab: the available groups on the left, the associated groups on the right, and the
	 * four move buttons between them.
	 */
	JPanel		Groups = new JPanel();
	JList		jlstServerFullAccess = new JList(new DefaultListModel());
	JButton		jbtnServerGroupFullAccess_ReadOnly = new JButton();
	JList		jlstServerGroupReadOnly = new JList(new DefaultListModel());
	JLabel		jlblFullAccess = new JLabel();
	JScrollPane	jspNoAccess1 = new JScrollPane();
	JButton 	jbtnDeselectAllGroups = new JButton();
	JButton		jbtnServerReadOnly_NoAccess = new JButton();
	JButton		jbtnServerGroupNoAccess_ReadOnly = new JButton();
	JScrollPane jspFullAccess1 = new JScrollPane();
	JLabel	 	jlblNoAccess1 = new JLabel();
	JList		jlstServerNoAccess = new JList(new DefaultListModel());
	JScrollPane jspAssociatedGroups = new JScrollPane();
	JScrollPane jspNoAccess = new JScrollPane();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JScrollPane jspFullAccess = new JScrollPane();
	JList		jlstServerGroupFullAccess = new JList(new DefaultListModel());
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();

	/**
	 * Any exception raised while loading or building, including one from deserialize, is rethrown
	 * as NoDataException with only the original message. The caller then gets no dialog at all,
	 * and must handle that exception type.
	 */
	public JMSADlgUserEdit(Frame frame, JMSADlgDataSource src, boolean bModal, int iObjectID, NTC ntc) throws NoDataException {

		// Starting size of 550 by 600, the same as the preferred size jbInit gives panel1.
		super( frame, src, new Dimension(550, 600), bModal);

		this.ntc = ntc;

		try
		{
			// The data source must be a JMSASerializableDatasource. Any other type fails this
			// cast, and construction ends in NoDataException.
			user = new JMSAUser((JMSASerializableDatasource)src, iObjectID, ntc);
			// Must run before initControls, because initControls reads every value from this
			// object.
			user.deserialize();
			jbInit();
			initControls();
			// Called last, so the window size comes from the finished layout and the filled
			// controls.
			pack();
		}
		catch(Exception e)
		{
			throw new NoDataException(e.getMessage());
		}
	}

	/**
	 * Builds all three tabs and wires every button. Each move listener follows the same two steps:
	 * JMSATransferVectorDetails updates the names and IDs Vectors, given the source list, and only
	 * if it returns true does JMSATransfer move the same rows between the two JList models. This
	 * keeps the Vectors and the visible lists in step.
	 */
	void jbInit() throws Exception 
	{
		this.setResizable(true);

		this.setTitle(JMSAStringTable.getString(61));
		this.getContentPane().setLayout(borderLayout1);

		jbtnServerFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
		// Server tab, from full access to read access.
		jbtnServerFullAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// The Vector step runs first and receives the source list while its rows are still
				// in place. When it returns false, neither list model changes, so the screen
				// cannot drift from the Vectors.
				if( JMSATransferVectorDetails.transferSelection( m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstServerFullAccess))
				{					
					JMSATransfer.transferSelection(jlstServerFullAccess, jlstServerReadOnly);
				}
			}
		});
		
		jlblFullAccess1.setText(JMSAStringTable.getString(248));
		jbtnServerGroupReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerGroupReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
		// Server group tab, from read access to full access.
		jbtnServerGroupReadOnly_FullAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, jlstServerGroupReadOnly))
				{					
					JMSATransfer.transferSelection(jlstServerGroupReadOnly, jlstServerGroupFullAccess);
				}
			}
		});
		
		jlblReadOnly.setText(JMSAStringTable.getString(247));
		Server.setLayout(gridBagLayout2);
		jbtnServerGroupReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerGroupReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
		// Server group tab, from read access to no access.
		jbtnServerGroupReadOnly_NoAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, jlstServerGroupReadOnly))
				{					
					JMSATransfer.transferSelection(jlstServerGroupReadOnly, jlstServerGroupNoAccess);
				}
			}
		});

		// Labels for the group buttons are fixed symbols rather than string table entries.
		jbtnSelectAllGroups.setText(">>");

		jbtnSelectAllGroups.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Moves every available group, not only the selected ones, using the transferAll
				// form of both calls in the same Vector-then-list order.
				if( JMSATransferVectorDetails.transferAll( m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, jlstAvailableGroups))
				{					
					JMSATransfer.transferAll(jlstAvailableGroups, jlstAssociatedGroups);
				}
			}
		});
		
		// Server group tab, from full access to no access. The listener is added before the text
		// and margin are set, which has no effect on behaviour.
		jbtnServerGroupFullAccess_NoAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, jlstServerGroupFullAccess))
				{					
					JMSATransfer.transferSelection(jlstServerGroupFullAccess, jlstServerGroupNoAccess);
				}
			}
		});
		
		jbtnServerGroupFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
		jbtnServerGroupFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		ServerGroup.setLayout(gridBagLayout3);
		jbtnSelectGroup.setText(">");
		// Moves the selected available groups into the associated list.
		jbtnSelectGroup.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, jlstAvailableGroups))
				{					
					JMSATransfer.transferSelection(jlstAvailableGroups, jlstAssociatedGroups);
				}
			}
		});
		
		jspReadOnly1.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnServerGroupNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerGroupNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
		// Server group tab, from no access to full access.
		jbtnServerGroupNoAccess_FullAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, jlstServerGroupNoAccess))
				{					
					JMSATransfer.transferSelection(jlstServerGroupNoAccess, jlstServerGroupFullAccess);
				}
			}
		});
		
		jlblAvailableGroups.setText(JMSAStringTable.getString(51));
		jbtnDeselectGroup.setText("<");
		// Moves the selected associated groups back to the available list.
		jbtnDeselectGroup.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, jlstAssociatedGroups))
				{					
					JMSATransfer.transferSelection(jlstAssociatedGroups, jlstAvailableGroups);
				}
			}
		});
		
		jbtnServerReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
		// Server tab, from read access to full access.
		jbtnServerReadOnly_FullAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstServerReadOnly))
				{					
					JMSATransfer.transferSelection(jlstServerReadOnly, jlstServerFullAccess);
				}
			}
		});
		
		jlblReadOnly1.setText(JMSAStringTable.getString(247));
		jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnServerNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
		// Server tab, from no access to read access.
		jbtnServerNoAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerReadAccessNames, m_ServerReadAccessIDs, jlstServerNoAccess))
				{					
					JMSATransfer.transferSelection(jlstServerNoAccess, jlstServerReadOnly);
				}
			}
		});
		
		jbtnServerFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
		// Server tab, from full access to no access.
		jbtnServerFullAccess_NoAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerFullAccessNames, m_ServerFullAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstServerFullAccess))
				{					
					JMSATransfer.transferSelection(jlstServerFullAccess, jlstServerNoAccess);
				}
			}
		});
		
		jspAvailableGroups.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnServerNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
		// Server tab, from no access to full access.
		jbtnServerNoAccess_FullAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerNoAccessNames, m_ServerNoAccessIDs, m_ServerFullAccessNames, m_ServerFullAccessIDs, jlstServerNoAccess))
				{					
					JMSATransfer.transferSelection( jlstServerNoAccess, jlstServerFullAccess);
				}
			}
		});
		
		jlblAssociatedGroups.setText(JMSAStringTable.getString(52));
		jlblNoAccess.setText(JMSAStringTable.getString(246));
		Groups.setLayout(gridBagLayout1);
		// Server group tab, from full access to read access.
		jbtnServerGroupFullAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupFullAccessNames, m_ServerGroupFullAccessIDs, m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, jlstServerGroupFullAccess))
				{					
					JMSATransfer.transferSelection( jlstServerGroupFullAccess, jlstServerGroupReadOnly);
				}
			}
		});
		
		jbtnServerGroupFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
		jbtnServerGroupFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jlblFullAccess.setText(JMSAStringTable.getString(248));
		jspNoAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnDeselectAllGroups.setText("<<");
		// Moves every associated group back to the available list.
		jbtnDeselectAllGroups.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferAll( m_AssociatedUserGroupNames, m_AssociatedUserGroupIDs, m_UnAssociatedUserGroupNames, m_UnAssociatedUserGroupIDs, jlstAssociatedGroups))
				{					
					JMSATransfer.transferAll( jlstAssociatedGroups, jlstAvailableGroups);
				}
			}
		});
		
		jbtnServerReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
		// Server tab, from read access to no access.
		jbtnServerReadOnly_NoAccess.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerReadAccessNames, m_ServerReadAccessIDs, m_ServerNoAccessNames, m_ServerNoAccessIDs, jlstServerReadOnly))
				{					
					JMSATransfer.transferSelection( jlstServerReadOnly, jlstServerNoAccess);
				}
			}
		});
		
		jbtnServerGroupNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnServerGroupNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
		// Server group tab, from no access to read access.
		jbtnServerGroupNoAccess_ReadOnly.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( JMSATransferVectorDetails.transferSelection( m_ServerGroupNoAccessNames, m_ServerGroupNoAccessIDs, m_ServerGroupReadAccessNames, m_ServerGroupReadAccessIDs, jlstServerGroupNoAccess))
				{					
					JMSATransfer.transferSelection( jlstServerGroupNoAccess, jlstServerGroupReadOnly);
				}
			}
		});
		
		jspFullAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
		jlblNoAccess1.setText(JMSAStringTable.getString(246));
		jspAssociatedGroups.setBorder(BorderFactory.createLoweredBevelBorder());
		jspNoAccess.setBorder(BorderFactory.createLoweredBevelBorder());
		jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabel1.setText("jLabel1");
		this.getContentPane().add(panel1, BorderLayout.CENTER);

		jbtnCommit.setMnemonic('O');
		jbtnCommit.setText(JMSAStringTable.getString(45));
		// Hides the dialog only when saveEditUser returns true. After a failed check the message
		// has already been shown and the dialog stays open so the input can be corrected.
		jbtnCommit.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( saveEditUser() )
				{
					setVisible(false);
				}
			}
		});
		
		jlblPassword2.setText(JMSAStringTable.getString(55));
		jlblPassword1.setText(JMSAStringTable.getString(54));
		jlblUser.setText(JMSAStringTable.getString(60));
		jlblCharSet.setText(JMSAStringTable.getString(658));

		jbtnCancel.setMnemonic('C');
		jbtnCancel.setText(JMSAStringTable.getString(41));
		// Hides the dialog without calling saveEditUser. Moves made with the list buttons stay in
		// this dialog's Vectors and are never copied to the user.
		jbtnCancel.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				setVisible(false);
			}
		});
		
		panel1.setLayout(gridBagLayout4);
		// The panel may range from 400 by 400 up to 900 by 900, and prefers 550 by 600.
		panel1.setMaximumSize(new Dimension(900, 900));
		panel1.setMinimumSize(new Dimension(400, 400));
		panel1.setPreferredSize(new Dimension(550, 600));
		// panel1 grid: jlblCharSet at column 1 of row 0; user name, first password and second
		// password on rows 1 to 3, each field spanning columns 1 and 2; the tabbed pane on row 4
		// across all three columns; Commit and Cancel on row 5. The tabbed pane alone has a
		// vertical weight of 1, so it takes any extra height.
		panel1.add(jbtnCommit, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 217, 11, 24), 0, 0));
		panel1.add(jTabbedPane1, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 0, 4), 51, 86));
		// Tabs are added in the order Groups, Server, ServerGroup, with titles from string table
		// entries 56, 58 and 59.
		jTabbedPane1.add(Groups,  JMSAStringTable.getString(56));
		// Groups grid: the two lists sit in columns 0 and 2 and span rows 1 to 4, so the four
		// buttons in column 1 stack between them. The last button is anchored NORTH with a bottom
		// inset of 142, which keeps the stack near the top.
		Groups.add(jlblAvailableGroups, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 8, 0, 0), 62, 0));
		Groups.add(jspAvailableGroups, new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 13, 0), -76, 127));
		Groups.add(jlblAssociatedGroups, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 10, 0, 12), 77, 3));
		Groups.add(jspAssociatedGroups, new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 13, 12), -76, 127));
		Groups.add(jbtnSelectGroup, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 17, 0));
		Groups.add(jbtnSelectAllGroups, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 15, 0, 0), 9, 0));
		Groups.add(jbtnDeselectAllGroups, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 15, 0, 0), 9, 0));
		Groups.add(jbtnDeselectGroup, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(7, 15, 142, 0), 17, 0));
		jTabbedPane1.add(Server,  JMSAStringTable.getString(58));
		// Server grid: each column has its label on row 0, its list on row 1 (weight 1 in both
		// directions) and its two move buttons on rows 2 and 3.
		Server.add(jlblNoAccess, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 82, 0));
		Server.add(jspNoAccess, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -119, 80));
		Server.add(jbtnServerNoAccess_ReadOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 20), 16, 0));
		Server.add(jbtnServerNoAccess_FullAccess, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 7, 20), 6, 0));
		Server.add(jlblReadOnly, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 0), 87, 0));
		Server.add(jspReadOnly, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 0), -120, 80));
		Server.add(jbtnServerReadOnly_NoAccess, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 24), 10, 0));
		Server.add(jbtnServerReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 24), 6, 0));
		Server.add(jlblFullAccess, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 10), 79, 0));
		Server.add(jspFullAccess, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 10), -118, 80));
		Server.add(jbtnServerFullAccess_ReadOnly, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 36), 16, 0));
		Server.add(jbtnServerFullAccess_NoAccess, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 36), 10, 0));
		jTabbedPane1.add(ServerGroup,  JMSAStringTable.getString(59));
		// Same grid as Server, for the server group lists.
		ServerGroup.add(jlblNoAccess1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 82, 0));
		ServerGroup.add(jspNoAccess1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), -119, 80));
		ServerGroup.add(jbtnServerGroupNoAccess_ReadOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 20), 16, 0));
		ServerGroup.add(jbtnServerGroupNoAccess_FullAccess, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 7, 20), 6, 0));
		ServerGroup.add(jlblReadOnly1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 0), 87, 0));
		ServerGroup.add(jspReadOnly1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 0), -120, 80));
		ServerGroup.add(jbtnServerGroupReadOnly_NoAccess, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 24), 10, 0));
		ServerGroup.add(jbtnServerGroupReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 24), 6, 0));
		ServerGroup.add(jlblFullAccess1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 14, 0, 10), 79, 0));
		ServerGroup.add(jspFullAccess1, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 10), -118, 80));
		ServerGroup.add(jbtnServerGroupFullAccess_ReadOnly, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 36), 16, 0));
		ServerGroup.add(jbtnServerGroupFullAccess_NoAccess, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 36), 10, 0));
		panel1.add(jtxtPassword2, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 43), 378, 0));
		panel1.add(jlblPassword2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 7, 0, 0), 9, 0));
		panel1.add(jlblPassword1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 7, 0, 0), 56, 0));
		panel1.add(jlblUser, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 7, 0, 0), 85, 0));
		panel1.add(jtxtPassword1, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 42), 379, 0));
		panel1.add(jtxtUser, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(23, 0, 0, 43), 378, 0));
		panel1.add(jlblCharSet, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 0, 0, 0), 0, 0));
		panel1.add(jbtnCancel, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 13, 11, 15), 4, 0));
		// Each list goes into its scroll pane's viewport. The lists are not added to any panel
		// anywhere else, so this is the only place they become visible.
		jspFullAccess1.getViewport().add(jlstServerGroupFullAccess, null);
		jspReadOnly1.getViewport().add(jlstServerGroupReadOnly, null);
		jspNoAccess1.getViewport().add(jlstServerGroupNoAccess, null);
		jspFullAccess.getViewport().add(jlstServerFullAccess, null);
		jspReadOnly.getViewport().add(jlstServerReadOnly, null);
		jspNoAccess.getViewport().add(jlstServerNoAccess, null);
		jspAssociatedGroups.getViewport().add(jlstAssociatedGroups, null);
		jspAvailableGroups.getViewport().add(jlstAvailableGroups, null);

	}

	/**
	 * Copies the loaded user into the fields and lists. Every getter returns a Vector of entries:
	 * element 0 of each entry is the display name and element 1 is the ID. Each entry is appended
	 * to the list model and to the matching names and IDs Vectors in the same order, which creates
	 * the index alignment the move buttons rely on. This method appends rather than replaces, so a
	 * second call would duplicate every row.
	 */
	private void initControls() 
	{	
		jtxtUser.setText( user.getName());
		// Kept for the clash check in saveEditUser.
		m_CurrentUserName = user.getName();
		
		String pass = user.getPassword();
		// Both fields start with the same stored value, so they agree unless the user edits one of
		// them.
		jtxtPassword1.setText( pass);
		jtxtPassword2.setText( pass);
		
		Vector		tmpValues = new Vector(0);

		// Example: for entries (A, id1) and (B, id2), the list shows A then B, the names Vector
		// holds A, B and the IDs Vector holds id1, id2.
		DefaultListModel	obModelAssociatedGroups = (DefaultListModel)jlstAssociatedGroups.getModel();
		tmpValues = user.getAssociatedUserGroups();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelAssociatedGroups.addElement( t.get(0));
			m_AssociatedUserGroupNames.addElement( t.get(0));
			m_AssociatedUserGroupIDs.addElement( t.get(1));
		}
		
		// Groups the user is not in fill the left-hand list of the Groups tab.
		DefaultListModel	obModelUnAssociatedGroups = (DefaultListModel)jlstAvailableGroups.getModel();
		tmpValues = user.getUnAssociatedUserGroups();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelUnAssociatedGroups.addElement( t.get(0));
			m_UnAssociatedUserGroupNames.addElement( t.get(0));
			m_UnAssociatedUserGroupIDs.addElement( t.get(1));
		}
		
		// The three server tiers are filled the same way, each into its own list and Vector pair.
		tmpValues = user.getServerNoAccess();
		DefaultListModel	obModelServerNoAccess = (DefaultListModel)jlstServerNoAccess.getModel();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerNoAccess.addElement( t.get(0));
			m_ServerNoAccessNames.addElement( t.get(0));
			m_ServerNoAccessIDs.addElement( t.get(1));
		}
		
		tmpValues = user.getServerReadAccess();
		DefaultListModel	obModelServerReadAccess = (DefaultListModel)jlstServerReadOnly.getModel();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerReadAccess.addElement( t.get(0));
			m_ServerReadAccessNames.addElement( t.get(0));
			m_ServerReadAccessIDs.addElement( t.get(1));
		}
		
		tmpValues = user.getServerFullAccess();
		DefaultListModel	obModelServerFullAccess = (DefaultListModel)jlstServerFullAccess.getModel();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerFullAccess.addElement( t.get(0));
			m_ServerFullAccessNames.addElement( t.get(0));
			m_ServerFullAccessIDs.addElement( t.get(1));
		}
		
		
		// The three server group tiers follow, filled the same way.
		DefaultListModel	obModelServerGroupNoAccess = (DefaultListModel)jlstServerGroupNoAccess.getModel();
		tmpValues = user.getServerGroupNoAccess();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerGroupNoAccess.addElement( t.get(0));
			m_ServerGroupNoAccessNames.addElement( t.get(0));
			m_ServerGroupNoAccessIDs.addElement( t.get(1));
		}
		
		DefaultListModel	obModelServerGroupReadAccess = (DefaultListModel)jlstServerGroupReadOnly.getModel();
		tmpValues = user.getServerGroupReadAccess();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerGroupReadAccess.addElement( t.get(0));
			m_ServerGroupReadAccessNames.addElement( t.get(0));
			m_ServerGroupReadAccessIDs.addElement( t.get(1));
		}
		
		DefaultListModel	obModelServerGroupFullAccess = (DefaultListModel)jlstServerGroupFullAccess.getModel();
		tmpValues = user.getServerGroupFullAccess();
		for( int i=0; i<tmpValues.size(); i++)
		{
			Vector t = (Vector)tmpValues.get(i);
			obModelServerGroupFullAccess.addElement( t.get(0));
			m_ServerGroupFullAccessNames.addElement(t.get(0));
			m_ServerGroupFullAccessIDs.addElement(t.get(1));
		}
	}


	/**
	 * Runs four checks in order and stops at the first that fails, showing a message and returning
	 * false. The checks are: the UserNameIsadmin test, the character test, the password test, and
	 * a clash test against proxyList. Only when all of them pass does it copy the edits into the
	 * user and save. The return value decides whether Commit closes the dialog.
	 */
	private boolean saveEditUser() 
	{		
		// Taken from the field as typed. Every check and the save use this value.
		String sUserName = jtxtUser.getText().toString();

		// check if user name is admin
		if( !JMSAValidateNamePassword.UserNameIsadmin( sUserName ) )
		{
			// Shown when UserNameIsadmin returns false for the typed name. The name field then
			// gets focus with its text selected, ready for retyping.
			JOptionPane.showMessageDialog(
					this, 
					JMSAStringTable.getString(309), 
					JMSAStringTable.getString(311),
					JOptionPane.ERROR_MESSAGE );

			jtxtUser.requestFocus();
			jtxtUser.selectAll();
			return false;
		}

		// check characters in user name
		else if( !JMSAValidateNamePassword.UserNameIsValid( sUserName ) )
		{
			// Shown when UserNameIsValid returns false. Focus goes back to the name field in the
			// same way.
			JOptionPane.showMessageDialog(
					this, 
					JMSAStringTable.getString(310), 
					JMSAStringTable.getString(311),
					JOptionPane.ERROR_MESSAGE );

			jtxtUser.requestFocus();
			jtxtUser.selectAll();
			return false;
		}

		// check new password
		else if( !JMSAValidateNamePassword.NewPasswordIsValid( jtxtPassword1.getPassword(), jtxtPassword2.getPassword() ) )
		{
			// Shown when NewPasswordIsValid rejects the two entries. Both fields are cleared, and
			// focus goes to the first with the caret at 0, so both must be typed again.
			JOptionPane.showMessageDialog(
					this, 
					JMSAStringTable.getString(312), 
					JMSAStringTable.getString(313),
					JOptionPane.ERROR_MESSAGE );

			jtxtPassword2.setText("");

			jtxtPassword1.setText("");
			jtxtPassword1.requestFocus();
			jtxtPassword1.setCaretPosition(0);

			return false;
		}
		else {
			
			try 
			{
				Vector		vTemp = new Vector(0);
				// Element 0 of each entry is read as a name. The empty Vector created on the line
				// above is replaced here.
				vTemp = user.proxyList();
			
				for( int i=0; i<vTemp.size(); i++)
				{			
					String name = ((Vector)vTemp.get(i)).get(0).toString();
					// Names are compared without regard to case. A match blocks the save only if
					// the typed name also differs from the name loaded at open. Example: with the
					// user loaded as "Bob" and "Alice" present, typing "ALICE" is rejected, while
					// typing "BOB" matches "Bob" but equals the current name in lower case, so it
					// passes.
					if(name.toLowerCase().compareTo(sUserName.toLowerCase()) == 0)
					{
						if( m_CurrentUserName.toLowerCase().compareTo(sUserName.toLowerCase()) != 0)
						{
							// This return is inside the try, so the finally block still restores
							// the cursor.
							JOptionPane.showMessageDialog(this, JMSAStringTable.getString(314), JMSAStringTable.getString(315), JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				}

				// The wait cursor is set only after all checks pass; the finally block puts back
				// the default cursor on every exit from the try.
				setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

				// Only the IDs Vectors are passed; the names Vectors serve the display alone.
				user.setName( sUserName);
				// The value is taken from the first field only. The second field takes part only
				// in the password check.
				user.setPassword( new String(jtxtPassword1.getPassword()) );

				user.setAssociatedUserGroups(m_AssociatedUserGroupIDs);
				user.setUnAssociatedUserGroups(m_UnAssociatedUserGroupIDs);
				user.setServerNoAccess(m_ServerNoAccessIDs);
				user.setServerReadAccess(m_ServerReadAccessIDs);
				user.setServerFullAccess(m_ServerFullAccessIDs);
				user.setServerGroupNoAccess(m_ServerGroupNoAccessIDs);
				user.setServerGroupReadAccess(m_ServerGroupReadAccessIDs);
				user.setServerGroupFullAccess(m_ServerGroupFullAccessIDs);

				// updateUserRightsOnAMSs is called only after serialize returns true, and if it
				// fails the method always returns false. When serialize fails, the method returns
				// false only if critical_error is set. Otherwise it continues past the try, sets
				// m_Change and returns true, and the dialog closes.
				if( !user.serialize() )
				{
					JOptionPane.showMessageDialog(
							this, 
							JMSAStringTable.getString(64),
							JMSAStringTable.getString(317),
							JOptionPane.ERROR_MESSAGE );

					if( user.critical_error )
						return false;
				}
				else if (!user.updateUserRightsOnAMSs())
				{
					JOptionPane.showMessageDialog(
							this, 
							JMSAStringTable.getString(64),
							JMSAStringTable.getString(317),
							JOptionPane.ERROR_MESSAGE );
					
					return false;
				}
			} 
			catch (NoDataException e) 
			{
			      // A NoDataException from any call in the try is printed and shown. As with a
			      // failed serialize, only critical_error makes the method return false; otherwise
			      // control falls through to the success lines below.
			      System.err.println( "Error:  " + e );
			      JOptionPane.showMessageDialog( 
			        this, 
			        e.toString(),
			        JMSAStringTable.getString(64),
			        JOptionPane.ERROR_MESSAGE);
			      if( user.critical_error )
			    	 return false;
			} 
			finally
			{
				// restore the cursor on every exit path
				setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
			}
					
			// Reached after a completed save, or after a failure without critical_error. Sets
			// m_Change and returns true, so Commit hides the dialog.
			m_Change = true;
			return true;
		}
	}
}
