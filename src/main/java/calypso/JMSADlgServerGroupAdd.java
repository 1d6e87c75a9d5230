/*
 * A modal dialog that collects a new server group's name, description, member servers and each
 * user's access level, then saves it through a JMSAServerGroup. The constructor builds the
 * widgets, then loads every user into the "no access" list and every server into the "available"
 * list. Each move button first updates a pair of parallel name/ID vectors and only then moves the
 * same rows between the visible lists. Commit runs saveNewServerGroup, which validates the input,
 * rejects duplicate names, hands all five ID vectors to the group and serializes it. m_Change then
 * tells the caller whether a group was saved.
 */
package calypso;

import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextAreaStyledDoc;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.SwingConstants;

public class JMSADlgServerGroupAdd extends JMSADialog {

	/**
	 * Set to true only at the end of saveNewServerGroup, so a caller reading it after the modal
	 * dialog returns can tell a save from a Cancel or a failed validation.
	 */
	public boolean m_Change = false;

	JMSAUser user;
	JMSAServer server;
	/**
	 * Server vectors come in name/ID pairs kept index-aligned: entry i of a names vector belongs
	 * with entry i of its IDs vector. initControls adds them in the same order as the rows of the
	 * matching list, so each server sits in exactly one of the associated or unassociated pairs.
	 */
	Vector m_AssociatedServerNames = new Vector(0);
	Vector m_AssociatedServerIDs = new Vector(0);
	Vector m_UnAssociatedServerNames = new Vector(0);
	Vector m_UnAssociatedServerIDs = new Vector(0);
	/**
	 * User vectors form three name/ID pairs, one per access level. Each user starts in the
	 * no-access pair and is moved between pairs by the Users tab buttons, so each user belongs to
	 * exactly one level at a time.
	 */
	Vector m_UserNoAccessNames = new Vector(0);
	Vector m_UserNoAccessIDs = new Vector(0);
	
	Vector m_UserReadAccessNames = new Vector(0);
	Vector m_UserReadAccessIDs = new Vector(0);
	Vector m_UserFullAccessNames = new Vector(0);
	Vector m_UserFullAccessIDs = new Vector(0);
	
	JPanel Panel1 = new JPanel();
	JLabel jlblNewServerGroup = new JLabel();
	
	LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();
	JTextField jtxtNewServerGroup = new JTextField(lsd, "", 24);
	
	JScrollPane jspFullAccess = new JScrollPane();
	JList jlstReadOnly = new JList(new DefaultListModel());
	JLabel jlblReadOnly = new JLabel();
	JList jlstNoAccess = new JList(new DefaultListModel());
	JPanel Servers = new JPanel();
	
	JButton jbtnNoAccess_ReadOnly = new JButton();
	JButton jbtnFullAccess_ReadOnly = new JButton();
	JButton jbtnNoAccess_FullAccess = new JButton();
	JLabel jlblFullAccess = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JScrollPane jspReadOnly = new JScrollPane();
	JPanel Users = new JPanel();
	JButton jbtnFullAccess_NoAccess = new JButton();
	JScrollPane jspNoAccess = new JScrollPane();
	JList jlstFullAccess = new JList(new DefaultListModel());
	JButton jbtnReadOnly_FullAccess = new JButton();
	JLabel jlblNoAccess = new JLabel();
	JButton jbtnReadOnly_NoAccess = new JButton();
	JPanel Description = new JPanel();
	JButton jbtnDeselectAllServers = new JButton();
	JButton jbtnSelectAllServers = new JButton();
	JLabel jlblSelectedServers = new JLabel();
	JLabel jlblAvailableServers = new JLabel();
	JButton jbtnDeselectserver = new JButton();
	JScrollPane jspSelectedServers = new JScrollPane();
	JScrollPane jspAvailableServers = new JScrollPane();
	JList jlstSelectedServers = new JList(new DefaultListModel());
	JList jlstAvailableServers = new JList(new DefaultListModel());
	JButton jbtnSelectServer = new JButton();
	JButton jbtnCommit = new JButton();
	JButton jbtnCancel = new JButton();
	LimitedTextAreaStyledDoc lTAsd = new LimitedTextAreaStyledDoc();
	JTextArea jtxtDescription = new JTextArea(lTAsd,"",8,8);
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel Panel2 = new JPanel();
	JPanel Panel3 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout6 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	/**
	 * Order matters here. jbInit creates the layout, the user and server helpers are built from
	 * the data source, and only then can initControls query them for rows. Any exception,
	 * including a ClassCastException if the data source is not a JMSASerializableDatasource, is
	 * rethrown as a NoDataException that keeps only the message.
	 */
	public JMSADlgServerGroupAdd(Frame parent, JMSADlgDataSource theDataSource, boolean helpAvailable)
		throws NoDataException {
		// Passes 550x600 as the dialog size to the superclass; pack() at the end of construction
		// recomputes the size from the components' preferred sizes.
		super(parent, theDataSource, new Dimension(550, 600), helpAvailable);
		try {

			jbInit();
			user = new JMSAUser((JMSASerializableDatasource)theDataSource);
			server = new JMSAServer((JMSASerializableDatasource) theDataSource);
			initControls();
			pack();

		} catch (Exception e) {
			throw new NoDataException(e.getMessage());
		}

	}

	/**
	 * Sets dialog properties, attaches a listener to every button and lays the widgets out. Panel1
	 * with the name field goes NORTH, Panel3 with the tabs goes CENTER and Panel2 with the Commit
	 * and Cancel buttons goes SOUTH of a BorderLayout content pane.
	 */
	void jbInit() throws Exception {

		this.setResizable(true);
		setModal(true);
		this.setTitle(JMSAStringTable.getString(120));
		this.getContentPane().setLayout(borderLayout1);
		jspFullAccess.setBorder(BorderFactory.createLoweredBevelBorder());
		jlblReadOnly.setText(JMSAStringTable.getString(247));
		Servers.setLayout(gridBagLayout4);
		jbtnNoAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnNoAccess_ReadOnly.setText(JMSAStringTable.getString(240));
		jbtnNoAccess_ReadOnly.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// The vector move runs first and receives the source list, so it can read that
				// list's selection before the list transfer changes it. The visible rows move only
				// when the vector move returns true, which keeps the lists and vectors in step.
				// The other five access buttons follow the same pattern with their own source and
				// target pairs.
				if ( JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames, m_UserNoAccessIDs, m_UserReadAccessNames, m_UserReadAccessIDs, jlstNoAccess) )
				{
					JMSATransfer.transferSelection(jlstNoAccess, jlstReadOnly);
				}	
				
			}
		});
		

		jbtnFullAccess_ReadOnly.setMargin(new Insets(2, 2, 2, 2));
		jbtnFullAccess_ReadOnly.setText(JMSAStringTable.getString(245));
		jbtnFullAccess_ReadOnly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames, m_UserFullAccessIDs, m_UserReadAccessNames, m_UserReadAccessIDs, jlstFullAccess) )
				{

				JMSATransfer.transferSelection(jlstFullAccess, jlstReadOnly);
				}	
			}
		});
		

		jbtnNoAccess_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnNoAccess_FullAccess.setText(JMSAStringTable.getString(241));
		jbtnNoAccess_FullAccess.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UserNoAccessNames, m_UserNoAccessIDs, m_UserFullAccessNames, m_UserFullAccessIDs, jlstNoAccess) )
				{
				JMSATransfer.transferSelection(jlstNoAccess, jlstFullAccess);
				}
			}
		});

		jlblFullAccess.setText(JMSAStringTable.getString(248));
		jspReadOnly.setBorder(BorderFactory.createLoweredBevelBorder());
		Users.setLayout(gridBagLayout5);
		jbtnFullAccess_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnFullAccess_NoAccess.setText(JMSAStringTable.getString(244));
		jbtnFullAccess_NoAccess.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UserFullAccessNames, m_UserFullAccessIDs, m_UserNoAccessNames, m_UserNoAccessIDs, jlstFullAccess) ) {
					JMSATransfer.transferSelection(jlstFullAccess, jlstNoAccess);
				}
			}
		});

		jspNoAccess.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnReadOnly_FullAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnReadOnly_FullAccess.setText(JMSAStringTable.getString(243));
		jbtnReadOnly_FullAccess.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames, m_UserReadAccessIDs, m_UserFullAccessNames, m_UserFullAccessIDs, jlstReadOnly) )
				{
				JMSATransfer.transferSelection(jlstReadOnly, jlstFullAccess);
				}
			}
		});

		jlblNoAccess.setText(JMSAStringTable.getString(246));
		jbtnReadOnly_NoAccess.setMargin(new Insets(2, 2, 2, 2));
		jbtnReadOnly_NoAccess.setText(JMSAStringTable.getString(242));
		jbtnReadOnly_NoAccess.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UserReadAccessNames, m_UserReadAccessIDs, m_UserNoAccessNames, m_UserNoAccessIDs, jlstReadOnly) )
				{
					JMSATransfer.transferSelection(jlstReadOnly, jlstNoAccess);
				}
			}
		});

		// "<<" moves every associated server back to the unassociated pair and the available list.
		// The vector move again gates the list move.
		jbtnDeselectAllServers.setText("<<");
		jbtnDeselectAllServers.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				

				if ( JMSATransferVectorDetails.transferAll(m_AssociatedServerNames, m_AssociatedServerIDs,
												 m_UnAssociatedServerNames, m_UnAssociatedServerIDs, 
												 jlstSelectedServers) )
				{
					JMSATransfer.transferAll(jlstSelectedServers, jlstAvailableServers);
				}
			}
		});

		// Adding the listener before setText has no effect on behaviour; the text is only the
		// label ">>".
		jbtnSelectAllServers.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				if ( JMSATransferVectorDetails.transferAll(m_UnAssociatedServerNames, m_UnAssociatedServerIDs, m_AssociatedServerNames, m_AssociatedServerIDs, jlstAvailableServers) )
				{
					JMSATransfer.transferAll(jlstAvailableServers, jlstSelectedServers);
				}
			}
		});
		jbtnSelectAllServers.setText(">>");
		jlblSelectedServers.setText(JMSAStringTable.getString(135));
		jlblAvailableServers.setText(JMSAStringTable.getString(122));
		jbtnDeselectserver.setText("<");
		// "<" returns just the selected rows of the selected-servers list. ">" below does the
		// reverse from the available list.
		jbtnDeselectserver.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_AssociatedServerNames, m_AssociatedServerIDs,
												   m_UnAssociatedServerNames, m_UnAssociatedServerIDs, 
												   jlstSelectedServers) )
				{
					JMSATransfer.transferSelection(jlstSelectedServers, jlstAvailableServers);
				}
			}
		});

		jspSelectedServers.setBorder(BorderFactory.createLoweredBevelBorder());
		jspAvailableServers.setBorder(BorderFactory.createLoweredBevelBorder());
		jbtnSelectServer.setText(">");
		jbtnSelectServer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( JMSATransferVectorDetails.transferSelection(m_UnAssociatedServerNames, m_UnAssociatedServerIDs,
												   m_AssociatedServerNames, m_AssociatedServerIDs, 
												   jlstAvailableServers) )
				{
					JMSATransfer.transferSelection(jlstAvailableServers, jlstSelectedServers);
				}
			}
		});

		// The dialog hides only when saveNewServerGroup returns true. On any validation failure it
		// stays open, with focus already moved to the field at fault.
		jbtnCommit.setMnemonic('O');
		jbtnCommit.setText(JMSAStringTable.getString(45));
		jbtnCommit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if ( saveNewServerGroup() )
					setVisible(false);
			}
		});

		jbtnCancel.setMnemonic('C');
		jbtnCancel.setText(JMSAStringTable.getString(41));
		// Cancel only hides the dialog: nothing is serialized and m_Change stays false.
		jbtnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				setVisible(false);
			}
		});


		Panel1.setAlignmentX((float) 0.0);
		Panel3.setLayout(gridBagLayout3);
		Panel2.setLayout(gridBagLayout1);

		jtxtNewServerGroup.setMaximumSize(new Dimension(50, 200));
		jtxtNewServerGroup.setMinimumSize(new Dimension(50, 25));
		jtxtNewServerGroup.setPreferredSize(new Dimension(188, 25));
		jtxtNewServerGroup.setHorizontalAlignment(SwingConstants.LEFT);
		Panel3.setMaximumSize(new Dimension(600, 600));
		Panel3.setMinimumSize(new Dimension(300, 300));
		Panel3.setPreferredSize(new Dimension(550, 505));

		jtxtDescription.setPreferredSize(new Dimension(50, 50));
		jtxtDescription.setMinimumSize(new Dimension(50, 50));
		jtxtDescription.setToolTipText("");
		// With no highlighter, selected text in the description area is not painted as
		// highlighted.
		jtxtDescription.setHighlighter(null);
		jtxtDescription.setFont(new Font("SansSerif", 0, 12));
		jtxtDescription.setVerifyInputWhenFocusTarget(false);
		jScrollPane1.setPreferredSize(new Dimension(300, 300));
		jlblNewServerGroup.setHorizontalAlignment(SwingConstants.LEFT);
		jlblNewServerGroup.setHorizontalTextPosition(SwingConstants.LEFT);

		Description.setLayout(gridBagLayout6);
		this.getContentPane().add(Panel2, BorderLayout.SOUTH);
		Panel2.add(
			jbtnCommit,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(1, 291, 17, 53),
				17,
				0));
		// The negative left inset of -8 pulls Cancel back toward Commit, which already carries a
		// large left inset of 291 that pushes the pair to the right.
		Panel2.add(
			jbtnCancel,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(1, -8, 17, 45),
				0,
				0));
		this.getContentPane().add(Panel3, BorderLayout.CENTER);
		// Weights of 1.0 let the tab pane's cell take the extra space, but fill NONE keeps the
		// pane at its preferred size plus the 484x261 internal padding.
		Panel3.add(
			jTabbedPane1,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(18, 10, 19, 50),
				484,
				261));
		// Tabs are added in the order Servers (index 0), Users (index 1), Description (index 2).
		// saveNewServerGroup selects index 2 to show the description, so reordering these adds
		// would break that jump.
		jTabbedPane1.add(Servers, JMSAStringTable.getString(125));
		Servers.add(
			jlblAvailableServers,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(6, 9, 0, 0),
				59,
				0));
		Servers.add(
			jlblSelectedServers,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(6, 15, 0, 18),
				78,
				0));
		// The available list spans rows 1 to 4, so the four arrow buttons stacked in column 1 sit
		// beside it. The selected list in column 2 spans the same rows.
		Servers.add(
			jspAvailableServers,
			new GridBagConstraints(
				0,
				1,
				1,
				4,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 9, 11, 0),
				-75,
				133));
		Servers.add(
			jbtnSelectServer,
			new GridBagConstraints(
				1,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(7, 19, 0, 0),
				17,
				-3));
		Servers.add(
			jbtnSelectAllServers,
			new GridBagConstraints(
				1,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(6, 19, 0, 0),
				9,
				-3));
		Servers.add(
			jbtnDeselectAllServers,
			new GridBagConstraints(
				1,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 19, 0, 0),
				9,
				-3));
		// The bottom inset of 155 on the last arrow button pushes the four buttons toward the top
		// of the column.
		Servers.add(
			jbtnDeselectserver,
			new GridBagConstraints(
				1,
				4,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(6, 19, 155, 0),
				17,
				-3));
		Servers.add(
			jspSelectedServers,
			new GridBagConstraints(
				2,
				1,
				1,
				4,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 15, 11, 18),
				-75,
				133));
		jTabbedPane1.add(Users, JMSAStringTable.getString(126));
		// The Users tab is a 3-column grid with one column per access level. Each column holds a
		// label, a scrolled list and two buttons that move its selection to the other two levels.
		Users.add(
			jlblNoAccess,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(11, 8, 0, 0),
				81,
				0));
		Users.add(
			jspNoAccess,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 8, 0, 0),
				-118,
				72));
		Users.add(
			jbtnNoAccess_ReadOnly,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 40, 0, 19),
				16,
				0));
		Users.add(
			jbtnNoAccess_FullAccess,
			new GridBagConstraints(
				0,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 40, 4, 19),
				6,
				0));
		Users.add(
			jlblReadOnly,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(11, 15, 0, 0),
				87,
				0));
		Users.add(
			jspReadOnly,
			new GridBagConstraints(
				1,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 0),
				-118,
				72));
		Users.add(
			jbtnReadOnly_NoAccess,
			new GridBagConstraints(
				1,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 42, 0, 24),
				10,
				0));
		Users.add(
			jbtnReadOnly_FullAccess,
			new GridBagConstraints(
				1,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 42, 4, 24),
				6,
				0));
		Users.add(
			jlblFullAccess,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(11, 14, 0, 26),
				78,
				0));
		Users.add(
			jspFullAccess,
			new GridBagConstraints(
				2,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 14, 0, 26),
				-118,
				72));
		Users.add(
			jbtnFullAccess_ReadOnly,
			new GridBagConstraints(
				2,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 41, 0, 51),
				16,
				0));
		Users.add(
			jbtnFullAccess_NoAccess,
			new GridBagConstraints(
				2,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 41, 4, 51),
				10,
				0));
		jTabbedPane1.add(Description, JMSAStringTable.getString(124));
		Description.add(
			jScrollPane1,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(2, 3, 2, 7),
				195,
				-68));
		this.getContentPane().add(Panel1, BorderLayout.NORTH);
		Panel1.add(
			jlblNewServerGroup,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(5, 9, 7, 22),
				0,
				12));
		Panel1.add(
			jtxtNewServerGroup,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(7, 5, 5, 0),
				0,
				0));
		// Lists and the description area are placed into their scroll panes' viewports only here.
		// Until this point the scroll panes added above are empty.
		jScrollPane1.getViewport().add(jtxtDescription, null);
		jspFullAccess.getViewport().add(jlstFullAccess, null);
		jspReadOnly.getViewport().add(jlstReadOnly, null);
		jspNoAccess.getViewport().add(jlstNoAccess, null);
		jspSelectedServers.getViewport().add(jlstSelectedServers, null);
		jspAvailableServers.getViewport().add(jlstAvailableServers, null);
		jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
		Panel1.setLayout(gridBagLayout2);
		jlblNewServerGroup.setText(JMSAStringTable.getString(121));
		Panel1.setMaximumSize(new Dimension(1000, 1000));
		Panel1.setMinimumSize(new Dimension(300, 300));
		Panel1.setPreferredSize(new Dimension(550, 50));
	}

	/**
	 * UsersList and proxyList both return a Vector of row vectors, with element 0 the display name
	 * and element 1 the ID. For example, a server row {"web01", 3} puts "web01" into the available
	 * list and the unassociated names, and 3 into the unassociated IDs at the same index. Any
	 * exception while reading becomes a NoDataException, which the constructor rethrows again.
	 */
	private void initControls() throws NoDataException {

		try {

			Vector treeRoot = new Vector(0);
			
			// every user starts without access, every server starts unassociated
			DefaultListModel listRole = (DefaultListModel) jlstNoAccess.getModel();
			Vector AvailableUsers = user.UsersList();
			for (int i = 0; i < AvailableUsers.size(); i++) {

				Vector aSubVector = (Vector) AvailableUsers.get(i);
				listRole.addElement(aSubVector.get(0));

				m_UserNoAccessNames.addElement(aSubVector.get(0));
				m_UserNoAccessIDs.addElement(aSubVector.get(1));
			}

			DefaultListModel listServer = (DefaultListModel) jlstAvailableServers.getModel();
			Vector AvailableServers = server.proxyList();
			for (int i = 0; i < AvailableServers.size(); i++) {

				Vector aSubVector = (Vector) AvailableServers.get(i);
				listServer.addElement(aSubVector.get(0));

				m_UnAssociatedServerNames.addElement(aSubVector.get(0));
				m_UnAssociatedServerIDs.addElement(aSubVector.get(1));

			}
			

		}
		 
		
		catch (Exception x) {

				throw new NoDataException(x.getMessage());			
		}
		
	}
	
	
	
	/**
	 * Runs three checks in order: the name must pass NameIsValid, the description must be at most
	 * 80 characters, and no existing group may share the name. Each failure shows its own message,
	 * focuses the offending field and returns false. After that the group is filled from the field
	 * values and ID vectors and serialized. Returns true once it reaches the end, which also sets
	 * m_Change.
	 */
	private boolean saveNewServerGroup() {
		
		String name = jtxtNewServerGroup.getText().toString();
		String desc  = jtxtDescription.getText().toString();
		 
		if ( !JMSAValidateNamePassword.NameIsValid(name) )
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(330), 
										  JMSAStringTable.getString(331), 
										  JOptionPane.ERROR_MESSAGE);
			jtxtNewServerGroup.requestFocus();
			jtxtNewServerGroup.selectAll();
			return false;					  		 
		}
			
		// Length is measured in chars of the raw text. An 80-character description passes; 81
		// characters shows the error and returns false.
		if ( desc.length() > 80 )
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(332), 
										  JMSAStringTable.getString(333),
										  JOptionPane.ERROR_MESSAGE);
			// Switches to the Description tab (index 2) first, so the text area is showing when it
			// is given focus.
			jTabbedPane1.setSelectedIndex(2);
			jtxtDescription.requestFocus();
			jtxtDescription.setCaretPosition(0);
			
			return false;					  	
		}
		
		
 		JMSAServerGroup theServerGroup = null;

		try {

				theServerGroup = new JMSAServerGroup((JMSASerializableDatasource) m_DataSource);
				Vector treeRoot = new Vector(0);
				// proxyList rows use the same layout as in initControls: element 0 is the group
				// name. Every existing group is compared before anything is set on the new one.
				Vector avail = theServerGroup.proxyList();
				
				
				// reject a name that an existing group already uses, ignoring case
				for (int i=0; i < avail.size(); i++)
				{
					// Both sides are lower-cased before compareTo, so the check ignores case. For
					// example, typing "Prod" when a group "prod" exists gives 0 and is rejected.
					if ( ((Vector) avail.get(i)).get(0).toString().toLowerCase().compareTo(name.toLowerCase()) == 0 )
					{
						JOptionPane.showMessageDialog(this, JMSAStringTable.getString(334),
											  JMSAStringTable.getString(335) ,
											  JOptionPane.ERROR_MESSAGE);
						jtxtNewServerGroup.requestFocus();
						jtxtNewServerGroup.selectAll();
						return false;					
					}
				}


			
				// Reads both fields again rather than reusing name and desc; they hold the same
				// text, which has just been validated.
				theServerGroup.setName(jtxtNewServerGroup.getText().toString());
				theServerGroup.setDescription(jtxtDescription.getText().toString());
				// All five ID vectors are passed, including the unassociated servers and the
				// no-access users, so the group receives every server and user with its placement
				// rather than only the chosen ones.
				theServerGroup.setUnAssociatedServers(m_UnAssociatedServerIDs);
				theServerGroup.setAssociatedServers(m_AssociatedServerIDs);
				theServerGroup.setNoAccessUsers(m_UserNoAccessIDs);
				theServerGroup.setReadAccessUsers(m_UserReadAccessIDs);
				theServerGroup.setFullAccessUsers(m_UserFullAccessIDs);
				
			// When serialize reports failure, the error is shown, but false is returned only if
			// critical_error is set. Otherwise control leaves this block and reaches the success
			// path below.
			if ( ! theServerGroup.serialize() )
			{
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString(336),
											  JMSAStringTable.getString(337),
											  JOptionPane.ERROR_MESSAGE);
								
				if ( theServerGroup == null )
				{
					return false;
				}
				else
				if ( theServerGroup.critical_error )
				{
					return false;
				}
			}
			

		} catch (NoDataException e)
		{
			System.err.println("Error:  " + e);
			
			javax.swing.JOptionPane.showMessageDialog(this,
													  e.toString(), 
													  JMSAStringTable.getString(148),
													  JOptionPane.ERROR_MESSAGE);
		
			
			if ( theServerGroup == null || theServerGroup.critical_error )
			{
				return false;
			}				
		}			
	    
		
		// Marks the dialog as having produced a change. The Commit listener hides the dialog on
		// this true result.
		m_Change = true;
		return true;
	}

	

}
