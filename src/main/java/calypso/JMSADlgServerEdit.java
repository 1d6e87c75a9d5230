/*
 * Loads one server record by name, shows it in a dialog for editing, and writes the edited values
 * back through the `NTC` connection passed in. The constructor reads the record through
 * `JMSAServer`, then `jbInit` builds the layout and `initControls` fills the fields and nine
 * lists. On the server-group, user-group and user tabs, each list has a names vector and an IDs
 * vector kept beside it. The move buttons update those vectors and the list models together, and
 * each one sets `m_RightsChange`. Commit runs `SaveServer`, which validates the fields, checks the
 * name is unique, copies everything into the server object and serializes it. The dialog closes
 * only when `SaveServer` returns true.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextAreaStyledDoc;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;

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
 * Name:		JMSADlgServerEdit.java
 *
 * Description:	This class displays the dialog to edit the details for a single server
 *
 */
public class JMSADlgServerEdit extends JMSADialog {

	/**
	 * Set to true only at the end of `SaveServer` when it returns true, so a caller can read it
	 * after the dialog hides to tell a commit from a cancel.
	 */
	public boolean m_Change = false;
	/**
	 * Set by every move button before its transfer runs, so it turns true even when the transfer
	 * moves nothing. `SaveServer` uses it to choose which `serialize` overload to call.
	 */
	public boolean m_RightsChange = false;
	/**
	 * Filled and deserialized in the constructor before any control is built. `initControls` reads
	 * from it and `SaveServer` writes the edited values back into it.
	 */
	JMSAServer server;
	/**
	 * Kept only to be handed to `server.serialize` when saving.
	 */
	NTC ntc;
	//Current server name is used to check that the server name has not already been used
	String  m_CurrentServerName;
	//Names and IDs for each list
	Vector m_AssociatedServerGroupNames = new Vector(0);
	/**
	 * Holds the IDs matching `m_AssociatedServerGroupNames` by position. Entry i of the names
	 * vector, the IDs vector and the list model all describe the same group, and the transfer
	 * helpers move all three together.
	 */
	Vector m_AssociatedServerGroupIDs= new Vector(0);
	/**
	 * The available (not yet associated) side of the server-group tab. It pairs with
	 * `m_UnAssociatedServerGroupIDs` by index in the same way as the associated pair.
	 */
	Vector m_UnAssociatedServerGroupNames= new Vector(0);
	Vector m_UnAssociatedServerGroupIDs= new Vector(0);
	/**
	 * The next six vectors are the name/ID pairs for users at each access level. Each pair mirrors
	 * one list on the users tab, and only the ID halves are written back on save.
	 */
	Vector m_UserNoAccessNames= new Vector(0);
	Vector m_UserNoAccessIDs= new Vector(0);
	Vector m_UserReadAccessNames= new Vector(0);
	Vector m_UserReadAccessIDs= new Vector(0);
	Vector m_UserFullAccessNames= new Vector(0);
	Vector m_UserFullAccessIDs= new Vector(0);
	/**
	 * The name/ID pairs for user groups at each access level. They mirror the three lists on the
	 * user-group tab.
	 */
	Vector m_UserGroupNoAccessNames= new Vector(0);
	Vector m_UserGroupNoAccessIDs= new Vector(0);
	Vector m_UserGroupReadAccessNames= new Vector(0);
	Vector m_UserGroupReadAccessIDs= new Vector(0);
	Vector m_UserGroupFullAccessNames= new Vector(0);
	Vector m_UserGroupFullAccessIDs= new Vector(0);
	//Components
	JPanel panel1 = new JPanel();
	JLabel jlblServer = new JLabel();
	JLabel jlblMachineType1 = new JLabel();
	JLabel jlblMachineType2 = new JLabel();
	JLabel jlblServerLocation = new JLabel();
	/**
	 * The server-location field takes this styled document as its model, with an empty initial
	 * text and 8 columns.
	 */
	LimitedTextFieldStyledDoc lsd1 = new LimitedTextFieldStyledDoc();
	JTextField jtxtServerLocation= new JTextField(lsd1,"",8);
	/**
	 * The server-name field takes this styled document as its model. `SaveServer` reads its text
	 * as the new server name.
	 */
	LimitedTextFieldStyledDoc lsd2 = new LimitedTextFieldStyledDoc();
	JTextField jtxtServer = new JTextField(lsd2,"",8);
	JButton jbntCommit = new JButton();
	JButton jbntCancel = new JButton();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jpnlServerGroup = new JPanel();
	JPanel jpnlComments = new JPanel();
	LimitedTextAreaStyledDoc lTAsd = new LimitedTextAreaStyledDoc();
	/**
	 * The comments area uses this styled document, starts empty and asks for 8 rows by 8 columns.
	 * `SaveServer` still rejects text longer than 500 characters.
	 */
	JTextArea jtxtaComments = new JTextArea(lTAsd,"",8,8);
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jlblSelectedServerGroups = new JLabel();
	JButton jbtnSelectAllServerGroups = new JButton();
	JButton jbtnSelectServerGoup = new JButton();
	JScrollPane jspAvailableServers = new JScrollPane();
	JList jlstAvailableServerGroups = new JList(new DefaultListModel());
	JScrollPane jspSelectedServers = new JScrollPane();
	JButton jbtnDeselectAllServerGroups = new JButton();
	JList jlstSelectedServerGroups = new JList(new DefaultListModel());
	JLabel jlblAvailableServerGroups = new JLabel();
	JButton jbtnDeselectServerGroup = new JButton();
	JLabel jlblActivityTimeout = new JLabel();
	/**
	 * Edits the activity timeout within the 0 to 99 range set in `initControls`. It is hidden at
	 * the end of `jbInit`, but its value is still parsed and saved.
	 */
	JCSpinField jcsfActivityTimeout = new JCSpinField();
	JLabel jlblReadOnly1 = new JLabel();
	JLabel jlblNoAccess1 = new JLabel();
	JButton jbtnUserGroupNoAccess_FullAccess = new JButton();
	JButton jbtnUserGroupReadOnly_FullAccess = new JButton();
	JScrollPane jspFullAccess1 = new JScrollPane();
	JList jlstNoAccessUserGroups = new JList(new DefaultListModel());
	JScrollPane jspNoAccess1 = new JScrollPane();
	JButton jbtnUserGroupReadOnly_NoAccess = new JButton();
	JList jlstReadOnlyUserGroups = new JList(new DefaultListModel());
	JScrollPane jspReadOnly1 = new JScrollPane();
	JList jlstFullAccessUserGroups = new JList(new DefaultListModel());
	JLabel jlblFullAccess1 = new JLabel();
	JButton jbtnUserGroupFullAccess_NoAccess = new JButton();
	JPanel jpnlUserGroups = new JPanel();
	JButton jbtnUserGroupFullAccess_ReadOnly = new JButton();
	JScrollPane jspFullAccess2 = new JScrollPane();
	JScrollPane jspNoAccess2 = new JScrollPane();
	JScrollPane jspReadOnly2 = new JScrollPane();
	JButton jbtnUserNoAccess_FullAccess = new JButton();
	JLabel jlblFullAccess2 = new JLabel();
	JButton jbtnUserReadOnly_NoAccess = new JButton();
	JButton jbtnFullAccess_NoAccess = new JButton();
	JButton jbtnUserFullAccess_ReadOnly = new JButton();
	JList jlstNoAccessUsers = new JList(new DefaultListModel());
	JList jlstReadOnlyUsers = new JList(new DefaultListModel());
	JLabel jlblNoAccess2 = new JLabel();
	JLabel jlblReadOnly2 = new JLabel();
	JButton jbtnUserReadOnly_FullAccess = new JButton();
	JList jlstFullAccessUsers = new JList(new DefaultListModel());
	JButton jbtnUserNoAccess_ReadOnly = new JButton();
	JPanel jpnlUsers = new JPanel();
	JButton jbtnUserGroupNoAccess_ReadOnly = new JButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jlblCharSet = new JLabel();
	JLabel jlblServerType1 = new JLabel();
	JLabel jlblServerType2 = new JLabel();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();

	/*-----------------------------------------------------------------------------
	* Name:		JMSADlgServerEdit
	*
	* Parameters:	window
	*				datasource
	*				bool Modal
	*				The current server name
	*
	* Description:	Constructor
	*
	*---------------------------------------------------------------------------*/
	public JMSADlgServerEdit(Frame window, JMSADlgDataSource dataSource, boolean Modal,String name,NTC ntc) throws NoDataException {
		// The size passed to the superclass is only a starting point. The constructor calls
		// `pack()` after the controls are filled, which resizes the dialog to their preferred
		// sizes.
		super(window,dataSource,new Dimension(550, 600),Modal);
		this.ntc = ntc;

		// Any exception in this block is rewrapped as a `NoDataException` carrying
		// `ex.toString()`, so the message also holds the original exception class name. A null
		// list from a server getter during `initControls` would surface here the same way.
		try{
			//Instantiate the server object
			server = new JMSAServer((JMSASerializableDatasource) dataSource,name);

			// A false return means the record could not be read. The exception thrown here is
			// caught just below and wrapped a second time, so no dialog is built for missing data.
			if (server.deserialize() == false){
				throw new NoDataException("Error occurred retrieving details");
			}

			// Components are laid out first and filled second. `pack()` runs after both, so the
			// final size reflects the loaded content.
			jbInit();
			initControls();

			//Ensure that the dialog fits the components
			pack();

		}catch(Exception ex){
			throw new NoDataException(ex.toString());
		}
	}


	/*-----------------------------------------------------------------------------
	* Name:		jbInit
	*
	* Parameters:	None
	*
	* Description:	 initialise components
	*
	*---------------------------------------------------------------------------*/
	void jbInit() throws Exception {
		//Setup the components
		this.setResizable(true);
		// Titles, labels and tab names come from `JMSAStringTable` by numeric key, so changing
		// wording means changing the table, not this code.
		this.setTitle(JMSAStringTable.getString(150));
		this.getContentPane().setLayout(borderLayout1);
		jpnlComments.setLayout(gridBagLayout3);
		jtxtaComments.setLineWrap(true);
		// Tabbing out of the comments area goes straight to Commit.
		jtxtaComments.setNextFocusableComponent(jbntCommit);
		jtxtaComments.setAutoscrolls(false);
		jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
		panel1.setMaximumSize(new Dimension(700, 800));
		panel1.setMinimumSize(new Dimension(400, 300));
		panel1.setLayout(gridBagLayout5);
		panel1.setPreferredSize(new Dimension(550, 600));
		jlblServer.setText(JMSAStringTable.getString(151));
		jlblMachineType1.setToolTipText("");
		jlblMachineType1.setText(JMSAStringTable.getString(152));
		jlblServerLocation.setText(JMSAStringTable.getString(153));
		jbntCommit.setMargin(new Insets(2, 2, 2, 2));
		jbntCommit.setText(JMSAStringTable.getString(45));
		// Commit closes the dialog only when `SaveServer` returns true. On a validation error or a
		// critical save error the dialog stays open with the user's edits intact.
		jbntCommit.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(SaveServer() == true)
						JMSADlgServerEdit.this.setVisible(false);
				}
			}
		);

		// Cancel hides the dialog without calling `SaveServer`, so neither the server object nor
		// `m_Change` is touched by it.
		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntCancel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JMSADlgServerEdit.this.setVisible(false);
				}
			}
		);

		jpnlServerGroup.setLayout(gridBagLayout4);
		jlblSelectedServerGroups.setText(JMSAStringTable.getString(123));
		// Moves every available server group to the selected side. The ID/name vectors move first,
		// and the list models follow only if that returns true, which keeps the parallel vectors
		// and the visible list in step. Every move button below follows this pattern.
		jbtnSelectAllServerGroups.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferAll(m_UnAssociatedServerGroupNames,m_UnAssociatedServerGroupIDs,m_AssociatedServerGroupNames,m_AssociatedServerGroupIDs,jlstAvailableServerGroups) == true)
						JMSATransfer.transferAll(jlstAvailableServerGroups,jlstSelectedServerGroups);
				}
			}
		);

		jbtnSelectAllServerGroups.setText(">>");
		jbtnSelectServerGoup.setText(">");
		// Moves only the rows highlighted in the available list, using that list's selection to
		// choose which vector entries move.
		jbtnSelectServerGoup.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UnAssociatedServerGroupNames,m_UnAssociatedServerGroupIDs,m_AssociatedServerGroupNames,m_AssociatedServerGroupIDs,jlstAvailableServerGroups) == true)
						JMSATransfer.transferSelection(jlstAvailableServerGroups,jlstSelectedServerGroups);
				}
			}
		);

		jspAvailableServers.setBorder(BorderFactory.createLoweredBevelBorder());
		jspSelectedServers.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnDeselectAllServerGroups.setText("<<");
		// The reverse of the select-all button. It returns every selected group to the available
		// side.
		jbtnDeselectAllServerGroups.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange  = true;
					if(JMSATransferVectorDetails.transferAll(m_AssociatedServerGroupNames,m_AssociatedServerGroupIDs,m_UnAssociatedServerGroupNames,m_UnAssociatedServerGroupIDs,jlstSelectedServerGroups) == true)
						JMSATransfer.transferAll(jlstSelectedServerGroups,jlstAvailableServerGroups);
				}
			}
		);

		jlblAvailableServerGroups.setText(JMSAStringTable.getString(156));
		jbtnDeselectServerGroup.setText("<");
		// Returns only the highlighted selected groups to the available side.
		jbtnDeselectServerGroup.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_AssociatedServerGroupNames,m_AssociatedServerGroupIDs,m_UnAssociatedServerGroupNames,m_UnAssociatedServerGroupIDs,jlstSelectedServerGroups) == true)
						JMSATransfer.transferSelection(jlstSelectedServerGroups,jlstAvailableServerGroups);
				}
			}
		);

		jlblActivityTimeout.setText(JMSAStringTable.getString(155));
		jlblReadOnly1.setText(JMSAStringTable.getString(247));
		// On the user-group tab, six buttons cover every ordered pair of the three access levels
		// (none, read, full). Each one moves the highlighted rows of its source list into the
		// target list and the matching vectors. This one goes from no access to read access.
		jbtnUserGroupNoAccess_ReadOnly.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupNoAccessNames,m_UserGroupNoAccessIDs,m_UserGroupReadAccessNames,m_UserGroupReadAccessIDs,jlstNoAccessUserGroups) == true)
						JMSATransfer.transferSelection(jlstNoAccessUserGroups,jlstReadOnlyUserGroups);
				}
			}
		);

		jbtnUserGroupNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
		jbtnUserGroupNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jlblNoAccess1.setText(JMSAStringTable.getString(246));
		// Moves highlighted user groups from no access straight to full access.
		jbtnUserGroupNoAccess_FullAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange= true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupNoAccessNames,m_UserGroupNoAccessIDs,m_UserGroupFullAccessNames,m_UserGroupFullAccessIDs,jlstNoAccessUserGroups) == true)
						JMSATransfer.transferSelection(jlstNoAccessUserGroups,jlstFullAccessUserGroups);
				}
			}
		);

		jbtnUserGroupNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
		jbtnUserGroupNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		// Moves highlighted user groups from read access to full access.
		jbtnUserGroupReadOnly_FullAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupReadAccessNames,m_UserGroupReadAccessIDs,m_UserGroupFullAccessNames,m_UserGroupFullAccessIDs,jlstReadOnlyUserGroups) == true)
						JMSATransfer.transferSelection(jlstReadOnlyUserGroups,jlstFullAccessUserGroups);
				}
			}
		);

		jbtnUserGroupReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
		jbtnUserGroupReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jspFullAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
		jspNoAccess1.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnUserGroupReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnUserGroupReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
		// Moves highlighted user groups from read access back to no access.
		jbtnUserGroupReadOnly_NoAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupReadAccessNames,m_UserGroupReadAccessIDs,m_UserGroupNoAccessNames,m_UserGroupNoAccessIDs,jlstReadOnlyUserGroups) == true)
						JMSATransfer.transferSelection(jlstReadOnlyUserGroups,jlstNoAccessUserGroups);
				}
			}
		);

		jspReadOnly1.setBorder(BorderFactory.createLoweredBevelBorder());
		jlblFullAccess1.setText(JMSAStringTable.getString(248));
		jbtnUserGroupFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnUserGroupFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
		// Moves highlighted user groups from full access down to no access.
		jbtnUserGroupFullAccess_NoAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupFullAccessNames,m_UserGroupFullAccessIDs,m_UserGroupNoAccessNames,m_UserGroupNoAccessIDs,jlstFullAccessUserGroups) == true)
						JMSATransfer.transferSelection(jlstFullAccessUserGroups,jlstNoAccessUserGroups);
				}
			}
		);

		jpnlUserGroups.setLayout(gridBagLayout1);
		jbtnUserGroupFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnUserGroupFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
		// Moves highlighted user groups from full access down to read access.
		jbtnUserGroupFullAccess_ReadOnly.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserGroupFullAccessNames,m_UserGroupFullAccessIDs,m_UserGroupReadAccessNames,m_UserGroupReadAccessIDs,jlstFullAccessUserGroups) == true)
						JMSATransfer.transferSelection(jlstFullAccessUserGroups,jlstReadOnlyUserGroups);
				}
			}
		);
		jspFullAccess2.setBorder(BorderFactory.createLoweredBevelBorder());
		jspNoAccess2.setBorder(BorderFactory.createLoweredBevelBorder());
		jspReadOnly2.setBorder(BorderFactory.createLoweredBevelBorder());
		// The users tab repeats the six-way pattern with the user vectors and lists. This button
		// moves highlighted users from no access to full access.
		jbtnUserNoAccess_FullAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames,m_UserNoAccessIDs,m_UserFullAccessNames,m_UserFullAccessIDs,jlstNoAccessUsers) == true)
							JMSATransfer.transferSelection(jlstNoAccessUsers,jlstFullAccessUsers);
				}
			}
		);

		jbtnUserNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
		jbtnUserNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jlblFullAccess2.setText(JMSAStringTable.getString(248));
		jbtnUserReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnUserReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
		// Moves highlighted users from read access to no access.
		jbtnUserReadOnly_NoAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames,m_UserReadAccessIDs,m_UserNoAccessNames,m_UserNoAccessIDs,jlstReadOnlyUsers) == true)
						JMSATransfer.transferSelection(jlstReadOnlyUsers,jlstNoAccessUsers);
				}
			}
		);

		jbtnFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
		// Moves highlighted users from full access to no access. Its source and target vectors are
		// the user full-access and user no-access pairs.
		jbtnFullAccess_NoAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames,m_UserFullAccessIDs,m_UserNoAccessNames,m_UserNoAccessIDs,jlstFullAccessUsers)== true)
						JMSATransfer.transferSelection(jlstFullAccessUsers,jlstNoAccessUsers);
						}
						}
		);

		jbtnUserFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnUserFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
		// Moves highlighted users from full access down to read access.
		jbtnUserFullAccess_ReadOnly.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames,m_UserFullAccessIDs,m_UserReadAccessNames,m_UserReadAccessIDs,jlstFullAccessUsers) == true)
						JMSATransfer.transferSelection(jlstFullAccessUsers,jlstReadOnlyUsers);
				}
			}
		);
		jlblNoAccess2.setText(JMSAStringTable.getString(246));
		jlblReadOnly2.setText(JMSAStringTable.getString(247));
		// Moves highlighted users from read access up to full access.
		jbtnUserReadOnly_FullAccess.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames,m_UserReadAccessIDs,m_UserFullAccessNames,m_UserFullAccessIDs,jlstReadOnlyUsers) == true)
						JMSATransfer.transferSelection(jlstReadOnlyUsers,jlstFullAccessUsers);
				}
			}
		);

		jbtnUserReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
		jbtnUserReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		// Moves highlighted users from no access to read access.
		jbtnUserNoAccess_ReadOnly.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					m_RightsChange = true;
					if(JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames,m_UserNoAccessIDs,m_UserReadAccessNames,m_UserReadAccessIDs,jlstNoAccessUsers) == true)
						JMSATransfer.transferSelection(jlstNoAccessUsers,jlstReadOnlyUsers);
				}
			}
		);

		jbtnUserNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
		jbtnUserNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jpnlUsers.setLayout(gridBagLayout2);
		// The tab pane gets a minimum size so the three-column tabs stay usable when the dialog is
		// shrunk.
		jTabbedPane1.setMinimumSize(new Dimension(400, 300));
		jTabbedPane1.setPreferredSize(new Dimension(625, 450));
		// The very small minimum and preferred sizes matter little, because the spinner is hidden
		// at the end of this method.
		jcsfActivityTimeout.setMaximumSize(new Dimension(50, 31));
		jcsfActivityTimeout.setMinimumSize(new Dimension(3, 3));
		jcsfActivityTimeout.setPreferredSize(new Dimension(6, 10));
		jlblCharSet.setText(JMSAStringTable.getString(658));
		// This label uses literal text rather than a string-table entry.
		jlblServerType1.setText("Server Type");
		// The main panel is a grid. Rows 0 to 3 hold the header labels and fields, row 4 holds the
		// tabs, and row 5 holds Commit in column 3 and Cancel in column 4.
		panel1.add(jbntCancel,         new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 18, 3), 2, 0));
		// The tab pane spans all five columns and has weight 1.0 both ways, so it absorbs any
		// extra space when the dialog is resized.
		panel1.add(jTabbedPane1,   new GridBagConstraints(0, 4, 5, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 6, 0, 3), -84, -23));
		jTabbedPane1.add(jpnlServerGroup, JMSAStringTable.getString(141));
		// The server-group tab has the available list in column 0, the four move buttons stacked
		// in column 1 across rows 1 to 4, and the selected list in column 2. Both lists span those
		// four rows.
		jpnlServerGroup.add(jlblAvailableServerGroups,            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 9, 0, 0), 22, 0));
		jpnlServerGroup.add(jspAvailableServers,           new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 21, 0), -75, 112));
		jpnlServerGroup.add(jbtnSelectServerGoup,      new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 17, -3));
		jpnlServerGroup.add(jbtnSelectAllServerGroups,      new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 20, 0, 0), 9, -3));
		jpnlServerGroup.add(jbtnDeselectAllServerGroups,      new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 9, -3));
		jpnlServerGroup.add(jbtnDeselectServerGroup,       new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 20, 152, 0), 17, -3));
		jpnlServerGroup.add(jlblSelectedServerGroups,        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 16, 0, 10), 78, 0));
		jpnlServerGroup.add(jspSelectedServers,           new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 16, 21, 10), -75, 112));
		jTabbedPane1.add(jpnlUserGroups, JMSAStringTable.getString(158));
		// The user-group tab has three columns: no access, read, full. Each column has its label
		// in row 0, its list in row 1, and its two outgoing move buttons in rows 2 and 3.
		jpnlUserGroups.add(jlblNoAccess1,        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 10, 0, 0), 81, 0));
		jpnlUserGroups.add(jspNoAccess1,    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 8), -128, 80));
		jpnlUserGroups.add(jbtnUserGroupNoAccess_ReadOnly,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 30, 0, 27), 20, 0));
		jpnlUserGroups.add(jbtnUserGroupNoAccess_FullAccess,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 30, 7, 27), 10, 0));
		jpnlUserGroups.add(jlblReadOnly1,       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 42, 0, 0), 74, 0));
		jpnlUserGroups.add(jspReadOnly1,    new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 24, 0, 18), -133, 80));
		jpnlUserGroups.add(jbtnUserGroupReadOnly_NoAccess,   new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 35), 14, 0));
		jpnlUserGroups.add(jbtnUserGroupReadOnly_FullAccess,  new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 35), 10, 0));
		jpnlUserGroups.add(jlblFullAccess1,      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 14, 0, 18), 65, 0));
		jpnlUserGroups.add(jspFullAccess1,  new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 18), -132, 80));
		jpnlUserGroups.add(jbtnUserGroupFullAccess_ReadOnly,  new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 32, 0, 35), 20, 0));
		jpnlUserGroups.add(jbtnUserGroupFullAccess_NoAccess,  new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 32, 7, 35), 14, 0));
		// The users tab uses the same three-column layout as the user-group tab, with the user
		// lists and buttons.
		jTabbedPane1.add(jpnlUsers, JMSAStringTable.getString(159));
		jpnlUsers.add(jlblNoAccess2,        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 10, 0, 0), 81, 0));
		jpnlUsers.add(jspNoAccess2,    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), -118, 72));
		jpnlUsers.add(jbtnUserNoAccess_ReadOnly,    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 42, 0, 19), 16, 0));
		jpnlUsers.add(jbtnUserNoAccess_FullAccess,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 42, 7, 19), 6, 0));
		jpnlUsers.add(jlblReadOnly2,     new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 15, 0, 0), 87, 0));
		jpnlUsers.add(jspReadOnly2,   new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 0), -118, 72));
		jpnlUsers.add(jbtnUserReadOnly_NoAccess,   new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 42, 0, 24), 10, 0));
		jpnlUsers.add(jbtnUserReadOnly_FullAccess, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 42, 7, 24), 6, 0));
		jpnlUsers.add(jlblFullAccess2,     new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 14, 0, 18), 78, 0));
		jpnlUsers.add(jspFullAccess2, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 18), -118, 72));
		jpnlUsers.add(jbtnUserFullAccess_ReadOnly,  new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 0, 43), 16, 0));
		jpnlUsers.add(jbtnFullAccess_NoAccess,  new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 41, 7, 43), 10, 0));
		// The comments tab holds only the scrolled text area, which grows with the tab through
		// weight 1.0 and fill BOTH.
		jTabbedPane1.add(jpnlComments, JMSAStringTable.getString(154));
		jpnlComments.add(jScrollPane1,              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(26, 9, 21, 10), 0, 223));
		// These four components use a grid width and height of 0, which is
		// `GridBagConstraints.REMAINDER`. They are hidden at the end of this method, and
		// `GridBagLayout` gives invisible components no space.
		panel1.add(jlblMachineType2,      new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(jlblMachineType1,      new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), -75, -17));
		panel1.add(jcsfActivityTimeout,              new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -6, -10));
		panel1.add(jlblActivityTimeout,      new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), -122, -17));
		panel1.add(jbntCommit,     new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 76, 18, 0), 20, 0));
		// The character-set label spans columns 1 to 3 of the top row.
		panel1.add(jlblCharSet,    new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 0, 0, 9), 65, 13));
		// The name and location fields sit in column 2 with horizontal fill and weight 1.0, so
		// they widen with the dialog while their labels keep a fixed width.
		panel1.add(jtxtServer,    new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 199, 0));
		panel1.add(jlblServer,  new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 57, 4));
		panel1.add(jlblServerLocation,  new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 6, 0, 0), 7, 4));
		panel1.add(jtxtServerLocation,  new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 199, 0));
		panel1.add(jlblServerType1,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 6, 0, 0), 0, 0));
		// Shows the device type read from the server. The hidden `jlblMachineType2` gets the same
		// text.
		panel1.add(jlblServerType2, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 0, 0, 53), 150, 17));
		// Each list and the comments area become the view of their scroll pane, which gives them
		// scroll bars when their content overflows.
		jScrollPane1.getViewport().add(jtxtaComments, null);
		jspFullAccess2.getViewport().add(jlstFullAccessUsers, null);
		jspReadOnly2.getViewport().add(jlstReadOnlyUsers, null);
		jspNoAccess2.getViewport().add(jlstNoAccessUsers, null);
		jspFullAccess1.getViewport().add(jlstFullAccessUserGroups, null);
		jspReadOnly1.getViewport().add(jlstReadOnlyUserGroups, null);
		jspNoAccess1.getViewport().add(jlstNoAccessUserGroups, null);
		jspSelectedServers.getViewport().add(jlstSelectedServerGroups, null);
		jspAvailableServers.getViewport().add(jlstAvailableServerGroups, null);

		//Default is to hide the activity timeout and machine type controls
		jlblActivityTimeout.setVisible(false);
		// Hiding these controls does not stop their values being used. `SaveServer` still reads
		// the timeout spinner and `jlblMachineType2`.
		jcsfActivityTimeout.setVisible(false);
		jlblMachineType1.setVisible(false);
		jlblMachineType2.setVisible(false);
		this.getContentPane().add(panel1, BorderLayout.CENTER);
	}

	/*-----------------------------------------------------------------------------
    * Name:         initControls
    *
    * Parameters:
	*
    * Description:  Gets the settings for the various controls
    *
    *---------------------------------------------------------------------------*/

    private void initControls(){
	// The validator limits the timeout to 0 to 99 with no empty value. The spin policy is passed
	// as the raw value 2.
	JCIntegerValidator validator=new JCIntegerValidator();
	// The stored timeout is converted through the validator before it is shown, so the spinner
	// gets a value in the form its integer model supports.
	Integer val=new Integer(server.getAct_Timeout());
	Vector data = new Vector(0);

	validator.setMax(99);
	validator.setMin(0);
	validator.setAllowNull(false);
	validator.setSpinPolicy(2);

	jcsfActivityTimeout.setValidator(validator);
    	jcsfActivityTimeout.setValueModel(new IntegerValueModel());
    	// Sets the spinner's starting value to the server's stored timeout.
    	jcsfActivityTimeout.setValue(validator.convertToSupported(val));

	//Load the data for the dialog
	//UnAssociatedServerGroups
	DefaultListModel unasgModel = (DefaultListModel)jlstAvailableServerGroups.getModel();
	// Each record is a `Vector` with the display name at index 0 and the ID at index 1. For
	// example, a record whose name is "Alpha" and whose ID is 12 becomes element 0 of the list
	// model, of the names vector and of the IDs vector. An empty result leaves the list empty.
	data = server.getUnAssociatedServerGroups();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		unasgModel.addElement(record.get(0));
		m_UnAssociatedServerGroupNames.addElement(record.get(0));
		m_UnAssociatedServerGroupIDs.addElement(record.get(1));
	}

	//AssociatedServerGroups
	DefaultListModel asgModel = (DefaultListModel)jlstSelectedServerGroups.getModel();
	// The same loading pattern fills the selected server-group list and its two vectors. The six
	// loops below repeat it for each user-group and user access list.
	data = server.getAssociatedServerGroups();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		asgModel.addElement(record.get(0));
		m_AssociatedServerGroupNames.addElement(record.get(0));
		m_AssociatedServerGroupIDs.addElement(record.get(1));
	}

	//UserGroupNoAccess
	DefaultListModel ugnoaModel = (DefaultListModel)jlstNoAccessUserGroups.getModel();
	// Loads the user groups with no access into their list and name/ID vectors.
	data = server.getNoAccessUserGroups();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		ugnoaModel.addElement(record.get(0));
		m_UserGroupNoAccessNames.addElement(record.get(0));
		m_UserGroupNoAccessIDs.addElement(record.get(1));

	}

	//UserGroupReadAccess
	DefaultListModel ugreadaModel = (DefaultListModel)jlstReadOnlyUserGroups.getModel();
	// Loads the user groups with read access.
	data = server.getReadAccessUserGroups();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		ugreadaModel.addElement(record.get(0));
		m_UserGroupReadAccessNames.addElement(record.get(0));
		m_UserGroupReadAccessIDs.addElement(record.get(1));
	}

	//UserGroupFullAccess
	DefaultListModel ugfullaModel = (DefaultListModel)jlstFullAccessUserGroups.getModel();
	// Loads the user groups with full access.
	data = server.getFullAccessUserGroups();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		ugfullaModel.addElement(record.get(0));
		m_UserGroupFullAccessNames.addElement(record.get(0));
		m_UserGroupFullAccessIDs.addElement(record.get(1));
	}

	//UserNoAccess
	DefaultListModel unoaModel = (DefaultListModel)jlstNoAccessUsers.getModel();
	// Loads the users with no access into the users tab's first column.
	data = server.getNoAccessUsers();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		unoaModel.addElement(record.get(0));
		m_UserNoAccessNames.addElement(record.get(0));
		m_UserNoAccessIDs.addElement(record.get(1));
	}

	//UserReadAccess
	DefaultListModel ureadaModel = (DefaultListModel)jlstReadOnlyUsers.getModel();
	// Loads the users with read access.
	data = server.getReadAccessUsers();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		ureadaModel.addElement(record.get(0));
		m_UserReadAccessNames.addElement(record.get(0));
		m_UserReadAccessIDs.addElement(record.get(1));
	}

	//UserFullAccess
	DefaultListModel ufullaModel = (DefaultListModel)jlstFullAccessUsers.getModel();
	// Loads the users with full access.
	data = server.getFullAccessUsers();
	for(int i=0; i < data.size();i++){
		Vector record = (Vector)data.get(i);
		ufullaModel.addElement(record.get(0));
		m_UserFullAccessNames.addElement(record.get(0));
		m_UserFullAccessIDs.addElement(record.get(1));
	}

	jtxtServer.setText(server.getName());
	// The device type goes into the hidden label as well as the visible one. `SaveServer` reads it
	// back from the hidden label, so the device type is saved unchanged.
	jlblMachineType2.setText(server.getDeviceType());
	jtxtServerLocation.setText(server.getLocation());
	jtxtaComments.setText(server.getComments());
	// The name as loaded is remembered so the uniqueness check in `SaveServer` lets the server
	// keep its own name.
	m_CurrentServerName = server.getName();
	jlblServerType2.setText(server.getDeviceType());

       }

    /*-----------------------------------------------------------------------------
    * Name:         SaveServer
    *
    * Parameters:
    *
    * Description:  This method saves the changes to the server
    *
    * Returns:      true if the dialog can be closed
    *
    *---------------------------------------------------------------------------*/
    private boolean SaveServer(){

	// Each check below returns false on failure after showing an error box. The Commit listener
	// then leaves the dialog open for correction.
	String serverName = jtxtServer.getText().toString();
    String location = jtxtServerLocation.getText().toString();
    String comments = jtxtaComments.getText().toString();

	// The name rule itself lives in `JMSAValidateNamePassword.NameIsValid`.
	if(JMSAValidateNamePassword.NameIsValid(serverName) == false){
		JOptionPane.showMessageDialog(this,JMSAStringTable.getString(290),JMSAStringTable.getString(291),JOptionPane.ERROR_MESSAGE);
		//Return back to the dialog
		return false;
	}

	// Location is limited to 80 characters. For example, 80 characters pass and 81 are rejected.
	if(location.length() > 80){
 	   	JOptionPane.showMessageDialog(this,JMSAStringTable.getString(294),JMSAStringTable.getString(295),JOptionPane.ERROR_MESSAGE);
 	   	return false;
  	}

	// Comments are limited to 500 characters. For example, 500 characters pass and 501 are
	// rejected.
	if(comments.length() > 500){
 	   	JOptionPane.showMessageDialog(this,JMSAStringTable.getString(296),JMSAStringTable.getString(297),JOptionPane.ERROR_MESSAGE);
 	   	return false;
  	}

    try{

		// Reads the same text as `serverName`. This is the value checked against the proxy list
		// and stored as the new name.
		String name = jtxtServer.getText().toString();
		boolean proxyExists = false;
		Vector proxyList = new Vector(0);
		// Each record's element 0 is compared with the typed name after both are lowercased.
		// `compareTo` equal to 0 means the names match apart from case.
		proxyList = server.proxyList();
		for(int i = 0; i < proxyList.size();i++){
			Vector record = (Vector)proxyList.get(i);
			// The loop does not stop at the first match. It only records whether any record
			// matched.
			if(record.get(0).toString().toLowerCase().compareTo(name.toLowerCase()) == 0)
				proxyExists = true;
		}
		//Check if the name is already used by another proxy
		if(proxyExists == true && m_CurrentServerName.toLowerCase().compareTo(name.toLowerCase()) != 0){
			JOptionPane.showMessageDialog(this,JMSAStringTable.getString(298),JMSAStringTable.getString(299),JOptionPane.ERROR_MESSAGE);
			//Return back to the dialog
			return false;
		}

		//Get the data from the dialog
		String name1 = jlblMachineType2.getText().toString();
		// Location and comment are read again here, and these values are the ones stored.
		location = jtxtServerLocation.getText().toString();
		String comment = jtxtaComments.getText().toString();
		// The spinner value is turned into text and then into an int. Its validator limits it to 0
		// to 99.
		int timeout = Integer.parseInt(jcsfActivityTimeout.getValue().toString());

		//Insert the data into the server
		server.setName(name);
		server.setComments(comment);
		server.setLocation(location);
		server.setDeviceType(name1);
		server.setAct_Timeout(timeout);
		server.setUnAssociatedServerGroups(m_UnAssociatedServerGroupIDs);
		server.setAssociatedServerGroups(m_AssociatedServerGroupIDs);
		server.setNoAccessUserGroups(m_UserGroupNoAccessIDs);
		server.setReadAccessUserGroups(m_UserGroupReadAccessIDs);
		server.setFullAccessUserGroups(m_UserGroupFullAccessIDs);
		// The debug trace is printed only when `JMSAConstants` reports debug mode.
		if(JMSAConstants.getDebugOn()){
			System.out.println("SAVE SERVER");
		}
		server.setNoAccessUsers(m_UserNoAccessIDs);
		server.setReadAccessUsers(m_UserReadAccessIDs);
		server.setFullAccessUsers(m_UserFullAccessIDs);

		// The two branches differ only in which `serialize` overload runs. The second always
		// receives false, because it runs only when `m_RightsChange` is false.
		if(m_RightsChange == true){
			if(server.serialize(ntc) == false){
				JOptionPane.showMessageDialog(this,
 	   			JMSAStringTable.getString(292),
 	   			JMSAStringTable.getString(293),
 	   			JOptionPane.ERROR_MESSAGE);
 	   			// On a failed write the error is shown. Only a set `critical_error` keeps the
 	   			// dialog open. Otherwise control falls through to setting `m_Change` and returning
 	   			// true, which closes the dialog.
 	   			if(server.critical_error == true){
 	   				return false;
 	   			}
			}
		}
		else{
			if(server.serialize(ntc,m_RightsChange) == false){
				JOptionPane.showMessageDialog(this,
 	   			JMSAStringTable.getString(292),
 	   			JMSAStringTable.getString(293),
 	   			JOptionPane.ERROR_MESSAGE);
 	   			// Same rule as the other branch: a failure without `critical_error` still ends in
 	   			// `m_Change` being set and a true return.
 	   			if(server.critical_error == true){
 	   				return false;
 	   			}
			}
		}

    } catch(NoDataException n){
 	   // A `NoDataException` thrown anywhere in the try block is reported with its own text. The
 	   // same `critical_error` rule decides whether the dialog stays open.
 	   JOptionPane.showMessageDialog(this,
 	   		n.toString(),
 	   		JMSAStringTable.getString(293),
 	   		JOptionPane.ERROR_MESSAGE);

 	   		// Without a critical error, the method goes on to set `m_Change` to true and return
 	   		// true even after this failure, so the Commit listener hides the dialog.
 	   		if(server.critical_error == true){
 	   			return false;
 	   		}
    }

    //Set the change flag to true
    m_Change = true;

    //finished okay
    return true;
    }

}
