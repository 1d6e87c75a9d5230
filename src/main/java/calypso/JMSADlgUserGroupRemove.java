/*
 * Dialog that lists user groups and deletes the selected ones from the data source after a yes/no
 * confirmation. The constructor creates a group object, builds the widgets, then fills the list
 * and an index-aligned vector of group ids from the proxy list. Delete calls DeleteGroups, which
 * removes each selected group through its own group object and drops the matching list row and id.
 * Callers can read m_Change after the dialog hides to learn whether any group was removed.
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

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*****************************************************************************************
*This dialog removes user groups from the database.
*****************************************************************************************/
public class JMSADlgUserGroupRemove extends JMSADialog
{	JMSAUserGroup usergroup;
	/**
	 * Becomes true once at least one group is removed and is never reset, so it reports any
	 * deletion made during this dialog's life.
	 */
	public boolean m_Change = false;
	/**
	 * Group id values in the same order as the list rows; removals must update both at the same
	 * index to keep them aligned.
	 */
	Vector m_UserGroups = new Vector(0);
	JPanel panel1 = new JPanel();
	JLabel jlblGroups = new JLabel();
	JList jlstGroups = new JList(new DefaultListModel());
	JButton jbntExit = new JButton();
	JButton jbntDelete = new JButton();
	JScrollPane jspUsers = new JScrollPane();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSADlgUserGroupRemove(Frame descendant, JMSADlgDataSource dataSource, boolean modal)
		throws NoDataException
	{	super(descendant, dataSource, new Dimension(220, 300), modal);
		try
		{	usergroup = new JMSAUserGroup( (JMSASerializableDatasource) m_DataSource);
			jbInit();	/** initialize */
			initControls();
			pack();
		}
		catch(Exception e)
	 	{	throw new NoDataException(e.getMessage());
		}
	}

    void jbInit() throws Exception
    {	this.setResizable(true);
		this.setTitle(JMSAStringTable.getString(110));
		this.getContentPane().setLayout(borderLayout1);
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		jlblGroups.setText(JMSAStringTable.getString(111));
        jspUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        jbntDelete.setMargin(new Insets(2, 2, 2, 2));
        jbntDelete.setText(JMSAStringTable.getString(112));
		// Acts only when a row is selected, and deletes only on YES, whose option value is 0.
		jbntDelete.addActionListener(new java.awt.event.ActionListener()
    		{	public void actionPerformed(ActionEvent e)
    			{	if(jlstGroups.getSelectedIndex() >= 0)
    				{	if(JOptionPane.showConfirmDialog(panel1, JMSAStringTable.getString(114)
    					,JMSAStringTable.getString(113), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0)
						{	DeleteGroups(); }
					}
				}
    		}
				);
		jbntExit.setMargin(new Insets(2, 2, 2, 2));
		jbntExit.setText(JMSAStringTable.getString(42));
		// Exit just hides the dialog; m_Change keeps its value for the caller.
		jbntExit.addActionListener(new java.awt.event.ActionListener()
    		{	public void actionPerformed(ActionEvent e) { setVisible(false); }
    		}
		);
		panel1.setLayout(gridBagLayout1);
 	   panel1.setMaximumSize(new Dimension(220, 300));
		panel1.setMinimumSize(new Dimension(220, 300));
		panel1.setPreferredSize(new Dimension(220, 300));
		jspUsers.getViewport().add(jlstGroups, null);
		// The list sits in row 1, spans both columns and has all the weight, so it takes any extra
		// space on resize.
		panel1.add(jspUsers,                 new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(11, 13, 0, 12), -57, 97));
		panel1.add(jlblGroups,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 4, 0, 0), 37, 0));
		panel1.add(jbntExit,   new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 36, 5, 12), 39, 0));
		panel1.add(jbntDelete,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 13, 5, 0), 0, 0));
	}

	private void initControls() throws NoDataException
	{	try
		{	Vector groupList = new Vector(0); /* Store the list of user group properties */
			// Each row is a Vector with display text at item 0 and the group id at item 1; only
			// those two items are used.
			groupList = usergroup.proxyList(); /* retrieve the user group properties vector and fill it */
	        DefaultListModel dLM = (DefaultListModel) jlstGroups.getModel(); /* Get the default List Model from
			     														 the Groups list */
			/* Fill the Groups list by selecting the display field and the id field from each group. */
			for(int i=0;i<groupList.size();i++)
			{	Vector row = (Vector) groupList.get(i);
            	dLM.addElement(row.get(0) );
            	m_UserGroups.addElement(row.get(1) );
			}
		}
		catch(NoDataException e) { throw new NoDataException(e.getMessage()); }
	}

   	/** Delete the selected groups */
    private void DeleteGroups()
    {	int indices[] = jlstGroups.getSelectedIndices();
        // Indices are captured once and walked from last to first, so removing a row never shifts
        // the positions still to be processed; for example with indices {1, 3}, row 3 goes before
        // row 1. Resetting the selection inside the loop does not change this array.
        for(int i = indices.length - 1; i>=0; i--)
        {	int index = indices[i];
			// A non-numeric id throws NumberFormatException here, outside the try below.
			int group_id = Integer.parseInt( m_UserGroups.get( index ).toString() );
			try
			{	JMSAUserGroup group 	= new JMSAUserGroup((JMSASerializableDatasource) m_DataSource,group_id);
				// A false result keeps the row and shows an error with the group's name; the list
				// and vector are only changed on success.
				if(group.remove(  ))
				{	DefaultListModel dLM  = (DefaultListModel) jlstGroups.getModel();
					dLM.remove(index);
					m_UserGroups.remove(index);
					// After a removal the selection moves to the first remaining row, if any.
					if(dLM.getSize() > 0) {jlstGroups.setSelectedIndex(0);}
					m_Change = true;
				}
				else
				{	JOptionPane.showMessageDialog(this
						,JMSAStringTable.getString(115) + group.getName()
						,JMSAStringTable.getString(116)
						,JOptionPane.ERROR_MESSAGE);
				}
			}
			catch (NoDataException e)
				{  System.err.println("Error:  " + e); }
		}
    }
}
