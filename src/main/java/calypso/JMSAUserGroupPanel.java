package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Shows a user group's name and, one per row, the first element of each associated user entry.
 */
public class JMSAUserGroupPanel extends JMSAPanel
{
	/**
	 * Left null by the constructor; load(int) casts it, so initialisePanel must be called before
	 * that.
	 */
	JMSAPanelDataSource m_DataSource;

	JScrollPane jspUsers = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	JLabel jlblUsers = new JLabel();
	JLabel jlblUserGroupName = new JLabel();

	JList jlstUsers;
	GridLayout gridLayout1 = new GridLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	

	public JMSAUserGroupPanel(JMSAPanelDataSource a_DataSource)
	{
		super(a_DataSource);

		// Create the associated users list.  
		jlstUsers = new JList(new DefaultListModel());
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			// A layout failure is only printed; the panel is still built, possibly only partly
			// laid out.
			e.printStackTrace();
		}
	}


	void jbInit() throws Exception
	{
		jspUsers.setBorder(BorderFactory.createEtchedBorder());
		this.setLayout(gridLayout1);
		this.setBackground(Color.white);
		this.setPreferredSize(new Dimension(100, 100));
		jPanel1.setBackground(Color.white);
		jPanel1.setMaximumSize(new Dimension(268, 435));
		jPanel1.setMinimumSize(new Dimension(268, 435));
		jPanel1.setPreferredSize(new Dimension(268, 435));
		jPanel1.setLayout(gridBagLayout1);
		jlblUsers.setBackground(Color.white);
		jlblUsers.setText(JMSAStringTable.getString(95));
		jlblUserGroupName.setBackground(Color.white);
		jlblUserGroupName.setHorizontalAlignment(SwingConstants.CENTER);
		jlblUserGroupName.setHorizontalTextPosition(SwingConstants.CENTER);
		// Has no effect: the list sits in a scroll pane viewport, which sizes it.
		jlstUsers.setBounds(new Rectangle(8, 34, 260, 132));

		this.add(jPanel1, null);
		jPanel1.add(jlblUserGroupName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 33), 260, 17));
		jPanel1.add(jlblUsers, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 33), 159, 0));
		// The only cell with weight, so the users list takes all the extra space. The ipady of 247
		// gives it a tall minimum height.
		jPanel1.add(jspUsers, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 52, 33), 0, 247));
		jspUsers.getViewport().add(jlstUsers, null);

	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// load()
	// 
	// Populates the panel dependent upon where the user has selected in the tree.
	// 
	public void load(int a_RecordIndex)
	{
		try
		{
			// The data source must be a JMSASerializableDatasource, or the cast throws and only an
			// error is printed.
			JMSAUserGroup panelUserGroup = new JMSAUserGroup(
				(JMSASerializableDatasource)m_DataSource, a_RecordIndex);
				panelUserGroup.deserialize();
			loadObject(panelUserGroup);
		}
		catch(Exception e)
		{
			System.err.println("Cannot load table data in JMSAUserGroupPanel.  " + e);
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// load()
	// 
	// Populates the panel dependent upon where the user has selected in the tree.
	// 
	public void load(Object a_record)
	{
		loadObject((JMSAUserGroup)a_record);
	}
	

	/**
	 * Each entry of getAssociatedUsers must be a Vector whose element 0 is the text shown. Any
	 * failure is printed and leaves the list partly filled.
	 */
	private void loadObject(JMSAUserGroup a_UserGroup)
	{
		try
		{
			// Set the group's name
			jlblUserGroupName.setText(a_UserGroup.getName());

			// Not used.
			Vector usersvector = new Vector(0);
	
			// Get the list box model
			DefaultListModel jListModel = (DefaultListModel)jlstUsers.getModel();
			
			// Get this user group's users
			Vector vTemp = a_UserGroup.getAssociatedUsers();

			// Clear the list box
			jListModel.removeAllElements();
			
			// Add each user to the group list box
			for(int i=0; i<vTemp.size(); i++)
			{
				// Get the string at the users
				Vector vInstance = (Vector)vTemp.get(i);
				jListModel.addElement(vInstance.get(0));
			}
		}
		catch(Exception e)
		{
			System.err.println("Cannot load table data in JMSAUserGroupPanel.  " + e);
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// initialisePanel()
	// 
	// Sets up the panel and sets the data source.
	// 
	public void initialisePanel(JMSAPanelDataSource a_DataSource)
	{
		// Record the data source
		m_DataSource = a_DataSource;
	}

}
