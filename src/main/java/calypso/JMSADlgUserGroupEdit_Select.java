/*
 * Dialog that lets the operator pick one user group from a list and returns its numeric id. The
 * constructor builds the widgets, fills the list model and two index-aligned vectors from the
 * group object's proxy list, then packs. Typing in the search box highlights a matching row
 * through SelectUserInList, while OK, Enter and a double click all go through Finished, which
 * stores the id and hides the dialog. getUserGroupID gives 0 after Cancel or when no row was
 * confirmed.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class JMSADlgUserGroupEdit_Select extends JMSADialog
{	JMSAUserGroup usergroup;
	JPanel panel1 = new JPanel();;
	/**
	 * Starts at 0, is set only by Finished and is reset to 0 by Cancel, so 0 means no group was
	 * chosen.
	 */
	int m_SelectedUserGroupID;
	/**
	 * Id strings, one per list row in list order, so a JList index also indexes this vector.
	 */
	Vector m_UserGroupIDs;
	/**
	 * Display strings in list order, searched by SelectUserInList and kept aligned with
	 * m_UserGroupIDs.
	 */
	Vector m_ListStrings;

	JLabel jlblInstructions = new JLabel();
	JTextField jtxtSearchString = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jlstGroups = new JList(new DefaultListModel());
	JButton jbntCancel = new JButton();
	JButton jbntOK = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSADlgUserGroupEdit_Select(Frame descendant, JMSADlgDataSource dataSource, boolean modal)
		throws NoDataException
	{	super(descendant, dataSource, new Dimension(296, 301), modal);

		// Any exception here is rethrown as NoDataException with only the original message kept.
		try
		{
			jbInit();	/** initialize */
			// Must exist before initControls, which reads usergroup.proxyList().
			usergroup = new JMSAUserGroup( (JMSASerializableDatasource) dataSource);
			initControls();
			pack();
		}
		catch(Exception e)
	 	{	throw new NoDataException(e.getMessage());
	 	}
	}

	void jbInit() throws Exception
	{	this.setResizable(true);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle(JMSAStringTable.getString(103));
		// The list's mouse and key listeners, and the search box's listener, call back into this
		// dialog's Finished or SelectUserInList.
		jlstGroups.addMouseListener(new JMSADlgUserGroupEdit_SelectListMouseListener(this));
		jlstGroups.addKeyListener(new JMSADlgUserGroupEdit_SelectListKeyListener(this));
		this.getContentPane().add(panel1, BorderLayout.CENTER);

		jlblInstructions.setText(JMSAStringTable.getString(102));
		jtxtSearchString.addKeyListener(new JMSADlgUserGroupEdit_SelectSearchKeyListener(this));
		jScrollPane1.getViewport().add(jlstGroups, null);
		jbntCancel.setText(JMSAStringTable.getString(41));
		// Cancel clears the id before hiding, so a group confirmed earlier is not reported after
		// cancelling.
		jbntCancel.addActionListener(new java.awt.event.ActionListener()
    		{	public void actionPerformed(ActionEvent e)	{	m_SelectedUserGroupID = 0;	setVisible(false);	}
    		}
		);
		jbntOK.setText(JMSAStringTable.getString(40));
		jbntOK.addActionListener(new java.awt.event.ActionListener()
			{	public void actionPerformed(ActionEvent e)	{ Finished();	}});
		panel1.setLayout(gridBagLayout1);
		// Unlike the user picker, this panel may grow to 900x900 and prefers a width of 400.
		panel1.setMaximumSize(new Dimension(900, 900));
		panel1.setMinimumSize(new Dimension(296, 301));
		panel1.setPreferredSize(new Dimension(400, 301));
		// Grid rows are instructions (0), search box (1), list (2) and buttons (3); only the list
		// row has vertical weight, so it absorbs extra height.
		panel1.add(jlblInstructions, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 0), 10, 3));
		panel1.add(jtxtSearchString,      new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 14), 364, 0));
		panel1.add(jScrollPane1,  new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 14), 108, 83));
		panel1.add(jbntOK,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 12, 196), 28, 0));
		panel1.add(jbntCancel,   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 14, 12, 14), 6, 0));
		m_SelectedUserGroupID = 0;
	}

	private void initControls() throws NoDataException
	{	try
		{	Vector groupList = new Vector(0); /* Store the list of user group properties */
			m_ListStrings = new Vector(0); /* Store the group names */
			m_UserGroupIDs = new Vector(0);
			DefaultListModel dLM = (DefaultListModel) jlstGroups.getModel(); /* Get the default List Model from
		    														       the Groups list */
			groupList = usergroup.proxyList();
        		
			// Each row is a Vector with display text at item 0 and the id string at item 1; for
			// example ["Staff", "7"] shows "Staff" and stores "7" at the same index. A non-String
			// item throws ClassCastException, which the constructor wraps.
			for(int i=0;i<groupList.size();i++) /* Fill the Groups list by selecting the display field and the id field from each group.*/
			{	Vector row = (Vector) groupList.get(i);
            	m_ListStrings.add((String) row.get(0));
			m_UserGroupIDs.add((String) row.get(1));
				dLM.addElement( row.get(0) );
 			}
 		}
		catch(NoDataException e) { throw new NoDataException(e.getMessage()); }
	}

	/** Retrieve the user group id. Returns 0 if the user canceled the action. */
	public int getUserGroupID()
	{	return m_SelectedUserGroupID;
	}

   	/** Select the group that matches the search text by highlighting the row. */
    final void SelectUserInList()
    {	int index = JMSAStringCompare.JMSAStringCompare(jtxtSearchString.getText(), m_ListStrings); /* Select the group with the search text in its display field. */
		// -1 means no match; clearing the selection leaves Finished with nothing to confirm.
		if(index != -1) /* When a valid index is found, select it. */
		{	jlstGroups.setSelectedIndex(index);
			jlstGroups.ensureIndexIsVisible(index);
		}
		else /* No valid index found. Unselect any selections. */ { jlstGroups.clearSelection(); }
	}
   
	/** Handles the OK function. Closes the form. */
    final void Finished()
    {	if( jlstGroups.getSelectedIndex() >= 0)
    	{	m_SelectedUserGroupID = Integer.parseInt( m_UserGroupIDs.get( jlstGroups.getSelectedIndex() ).toString() );
			setVisible(false);
		}
    }
}
