/*
 * Dialog that lets the operator pick one user from a list and hands back that user's numeric id.
 * The constructor builds the widgets, loads rows from the user object's proxy list into the list
 * model and two index-aligned vectors, then packs. Typing in the search box re-highlights a
 * matching row through SelectUserInList, while OK, Enter and a double click all go through
 * Finished, which stores the id and hides the dialog. Callers then read getUserID, which gives 0
 * after Cancel or when no row was confirmed.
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

public class JMSADlgUserEdit_Select extends JMSADialog
{	JMSAUser user;
	JPanel panel1 = new JPanel();;
	/**
	 * Starts at 0, is set only by Finished and is reset to 0 by Cancel, so 0 is the "no choice"
	 * value that getUserID reports.
	 */
	int m_SelectedUserID;
	/**
	 * Id strings, one per list row and in list order, so a JList index is also an index into this
	 * vector.
	 */
	Vector m_UserIDs;
	/**
	 * Display strings in list order, searched by SelectUserInList and kept in step with m_UserIDs.
	 */
	Vector m_ListStrings;

	JButton jbntCancel = new JButton();
	JButton jbntOK = new JButton();
	JLabel jlblInstructions = new JLabel();
	JTextField jtxtSearchString = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jlstUsers = new JList(new DefaultListModel());
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSADlgUserEdit_Select(Frame descendant, JMSADlgDataSource dataSource, boolean modal)
		throws NoDataException
	{	super(descendant, dataSource, new Dimension(296, 301), modal);

		// Any exception from these steps, not only NoDataException, is rethrown as NoDataException
		// carrying just the original message, so callers handle one exception type.
		try
		{
			jbInit();	/** initialize */
			// Must be built before initControls, which calls user.proxyList().
			user = new JMSAUser( (JMSASerializableDatasource) dataSource);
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
		this.setTitle(JMSAStringTable.getString(63));
		this.getContentPane().add(panel1, BorderLayout.CENTER);

		// Cancel clears the id before hiding, so an earlier confirmed choice is not reported after
		// the dialog is cancelled.
		jbntCancel.addActionListener(new java.awt.event.ActionListener()
    		{	public void actionPerformed(ActionEvent e)	{	m_SelectedUserID = 0;	setVisible(false);	}
    		}
		);
		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntOK.addActionListener(new java.awt.event.ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	Finished();
			}
		});
		jbntOK.setText(JMSAStringTable.getString(40));
		jlblInstructions.setText(JMSAStringTable.getString(62));
		// The search box, the list's double click and the list's Enter key all call back into this
		// dialog's SelectUserInList or Finished.
		jtxtSearchString.addKeyListener(new JMSADlgUserEdit_SelectSearchKeyListener(this));
		jScrollPane1.getViewport().add(jlstUsers, null);
		jlstUsers.addMouseListener(new JMSADlgUserEdit_SelectListMouseListener(this));
		jlstUsers.addKeyListener(new JMSADlgUserEdit_SelectListKeyListener(this));
		panel1.setLayout(gridBagLayout1);
		panel1.setMaximumSize(new Dimension(296, 301));
		panel1.setMinimumSize(new Dimension(296, 301));
		panel1.setPreferredSize(new Dimension(296, 301));
		// Grid rows are instructions (0), search box (1), list (2) and buttons (3); only the list
		// row has vertical weight, so it takes any extra height on resize.
		panel1.add(jlblInstructions, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 7, 0, 7), 49, 3));
		panel1.add(jtxtSearchString,      new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 0, 7), 275, 0));
		panel1.add(jScrollPane1,  new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 0, 7), 19, 79));
		panel1.add(jbntOK,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 121, 13, 0), 28, 0));
		panel1.add(jbntCancel,   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 13, 13, 7), 0, 0));
		m_SelectedUserID = 0;
	}

	private void initControls() throws NoDataException
	{	try
		{	Vector userList = new Vector(0); /* Store the list of User properties */
			m_ListStrings = new Vector(0); /* Store the user names */
			m_UserIDs = new Vector(0);
			DefaultListModel dLM = (DefaultListModel) jlstUsers.getModel(); /* Get the default List Model from
		    														       the Users list */
			userList = user.proxyList();
        		
			// Each row is a Vector with display text at item 0 and the id string at item 1; for
			// example ["Admin", "42"] shows "Admin" and stores "42" at the same index. A
			// non-String item throws ClassCastException, which the constructor wraps.
			for(int i=0;i<userList.size();i++) /* Fill the Users list by selecting the display field and the id field from each user.*/
			{	Vector row = (Vector) userList.get(i);
            	m_ListStrings.add((String) row.get(0));
            	m_UserIDs.add((String) row.get(1));
				dLM.addElement( row.get(0) );
 			}
 		}
		catch(NoDataException e) { throw new NoDataException(e.getMessage()); }
	}

	/** Retrieve the user id. Returns 0 if the user canceled the action. */
	public int getUserID()
	{	return m_SelectedUserID;
	}

   	/** Select the user that matches the search text by highlighting the row. */
    final void SelectUserInList()
    {	int index = JMSAStringCompare.JMSAStringCompare(jtxtSearchString.getText(), m_ListStrings); /* Select the user with the search text in its display field. */
		// -1 means nothing matched; clearing the selection makes a following Enter do nothing in
		// Finished.
		if(index != -1) /* When a valid index is found, select it. */
		{	jlstUsers.setSelectedIndex(index);
			jlstUsers.ensureIndexIsVisible(index);
		}
		else /* No valid index found. Unselect any selections. */ { jlstUsers.clearSelection(); }
	}
   
	/** Handles the OK function. Closes the form. */
    final void Finished()
    {	if( jlstUsers.getSelectedIndex() >= 0)
    	{	m_SelectedUserID = Integer.parseInt( m_UserIDs.get( jlstUsers.getSelectedIndex() ).toString() );
			setVisible(false);
		}
    }
}
