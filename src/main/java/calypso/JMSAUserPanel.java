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
 * Panel showing a user's name and the names of its associated user groups.
 */
public class JMSAUserPanel extends JMSAPanel {

	JMSAPanelDataSource m_DataSource;
	
  JScrollPane   jspUserGroups = new JScrollPane();
  JLabel        jlblUserGroups = new JLabel();
  JPanel        jPanel1 = new JPanel();
  JList         jlstUserGroups = new JList(new DefaultListModel());
  JLabel        jlblUserName = new JLabel();
  GridLayout gridLayout1 = new GridLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Constructor to create a user panel.
	 */
	public JMSAUserPanel(JMSAPanelDataSource dataSource) {
		// initialisePanel must set the data source before load(int) is used.
		super(dataSource);

		// Create the user panel by calling jbInit().
		try {
			this.jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialises all custom and Swing components.
	 */
	void jbInit() throws Exception {
    jspUserGroups.setBorder(BorderFactory.createEtchedBorder());
    this.setLayout(gridLayout1);
    this.setBackground(Color.white);
    this.setPreferredSize(new Dimension(100, 100));
    jlblUserGroups.setBackground(Color.white);
    jlblUserGroups.setText(JMSAStringTable.getString(52));
    jPanel1.setBackground(Color.white);
    jPanel1.setMaximumSize(new Dimension(299, 476));
    jPanel1.setMinimumSize(new Dimension(299, 476));
    jPanel1.setPreferredSize(new Dimension(299, 476));
    jPanel1.setLayout(gridBagLayout1);
    // These bounds have no effect once the list is placed in the scroll pane's viewport.
    jlstUserGroups.setBounds(new Rectangle(8, 34, 260, 132));
    jlblUserName.setBackground(Color.white);
    jlblUserName.setHorizontalAlignment(SwingConstants.CENTER);
    jlblUserName.setHorizontalTextPosition(SwingConstants.CENTER);
    this.add(jPanel1, null);
    jPanel1.add(jlblUserName,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 36), 260, 17));
    jPanel1.add(jlblUserGroups,                 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 36), 152, 0));
    // Only the group list has weight in both directions, so it takes all spare space.
    jPanel1.add(jspUserGroups,                   new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 14, 36), 0, 291));
    jspUserGroups.getViewport().add(jlstUserGroups, null);
	}

	/**
	 * Loads the user panel with details for the user with the specified ID.
	 */
	public void load(int ID) {
		// Load the user panel with details for the specified user.
		try {
			JMSAUser selectedUser = new JMSAUser((JMSASerializableDatasource)m_DataSource, ID);
			selectedUser.deserialize();
			// Deserialising first means loadObject shows the stored name and groups.
			loadObject(selectedUser);
		}
		catch (Exception e) {
			System.err.println("Cannot load table data in JMSAUserPanel.  " + e);
		}
	}

	/**
	 * Loads the user panel component with details for a user.
	 */
	public void load(Object user) {
		// Callers must pass a JMSAUser; any other type fails the cast before loadObject runs.
		loadObject((JMSAUser)user);
	}

	/**
	 * Loads the panel with user details.
	 */
	private void loadObject(JMSAUser selectedUser) {
		
		// A failure part way through leaves the name updated but the old group list shown.
		try {
			// Set the user name.
			jlblUserName.setText(selectedUser.getName());
		
			// Load the Vector of Vectors of user group details which are to be displayed in the group list.
			Vector associatedUserGroups = new Vector(0);
			
			// Get a reference to the list model of the user group list.
			DefaultListModel groupModel = (DefaultListModel)jlstUserGroups.getModel();
			associatedUserGroups		= selectedUser.getAssociatedUserGroups();

			// Remove all elements from the group list.
			groupModel.removeAllElements();

			// Set the group list.
			for(int i = 0; i < associatedUserGroups.size(); i++) {
				// Each group entry is a Vector whose element 0 is the group name shown in the
				// list.
				groupModel.addElement(((Vector)associatedUserGroups.get(i)).get(0));
			}
		}
		catch (Exception e) {
			System.err.println("Cannot load table data in JMSAUserPanel.  " + e);
		}
	}

	/**
	 * Provides the child panel with any required data sources.
	 */
	public void initialisePanel(JMSAPanelDataSource dataSource) {
		m_DataSource = dataSource;
	}
}
