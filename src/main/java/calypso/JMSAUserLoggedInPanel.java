/*
 * Shows the AUPs that a logged-in user is on and details for the one picked in a combo box.
 * initialisePanel must supply the data source before load(String) builds a JMSALoggedUser and
 * fills the combo with AUP names. Each selection change runs load2. load2 maps the chosen name
 * back to an AUP id and rebuilds the user for that AUP. It then fills the labels and resolves the
 * AUP's server through the NTC and a deserialized JMSAServer. load must run before load2, because
 * load2 reads LoggedUser and m_ID.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Utilities.JMSAUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JMSAUserLoggedInPanel extends JMSAEvPanel {

	/**
	 * Set only by initialisePanel, and cast to JMSASerializableDatasource in both load methods, so
	 * it must be that type.
	 */
	JMSAPanelDataSource m_DataSource;
	/**
	 * Replaced by load and again by load2. The next load2 reads the AUP list from whichever
	 * instance is current.
	 */
	JMSALoggedUser LoggedUser;
	/**
	 * Kept by load so load2 can rebuild the user with a specific AUP id.
	 */
	String m_ID;
	/**
	 * Maps an AUP id to its server switch ID in load2.
	 */
	NTC m_Ntc;


  JPanel        jPanel1 = new JPanel();
  JLabel        jlblAUP1 = new JLabel();
  JLabel        jlblAUP2 = new JLabel();
  JLabel        jlblTime1 = new JLabel();
  JLabel        jlblTime2 = new JLabel();
  JLabel        jlblDuration1 = new JLabel();
  JLabel        jlblDuration2 = new JLabel();
  JComboBox     jaupsBox1 = new JComboBox();
  JLabel        jlblServer2 = new JLabel();
  JLabel        jlblUserName = new JLabel();
  JLabel        jlblServer1 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridLayout gridLayout1 = new GridLayout();

	/**
	 * Constructor to create a logged-in user panel.
	 */
	public JMSAUserLoggedInPanel(JMSAPanelDataSource dataSource, NTC ntc) {
		super(dataSource);

		// Create the user panel by calling jbInit().
		this.m_Ntc = ntc;
		try {
			this.jbInit();
		}
		catch (Exception e) {
			// A layout failure is only printed, and the panel is still built with whatever was
			// added so far.
			e.printStackTrace();
		}
	}

	/**
	 * Initialises all custom and Swing components.
	 */
	void jbInit() throws Exception {

    // GridLayout with default settings gives one cell, so jPanel1 fills this panel.
    this.setLayout(gridLayout1);
    this.setBackground(Color.white);
    this.setMinimumSize(new Dimension(300, 200));
    this.setPreferredSize(new Dimension(300, 200));
    jPanel1.setBackground(Color.white);

    jPanel1.setMaximumSize(new Dimension(300, 200));
    jPanel1.setMinimumSize(new Dimension(300, 200));
    jPanel1.setPreferredSize(new Dimension(300, 200));
    jPanel1.setLayout(gridBagLayout1);
    jlblAUP1.setText(JMSAStringTable.getString(162));
    jlblTime1.setText(JMSAStringTable.getString(163));
    jlblDuration1.setText(JMSAStringTable.getString(166));
    jlblTime2.setPreferredSize(new Dimension(100, 100));
    jlblTime2.setMaximumSize(new Dimension(300, 200));
    // Selection changes made in code, such as those during load filling the model, also reach
    // load2.
    jaupsBox1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jaupsBox1_actionPerformed(e);
      }
    });
    jlblUserName.setHorizontalAlignment(SwingConstants.CENTER);
    jlblUserName.setHorizontalTextPosition(SwingConstants.CENTER);
    // Placeholder text until load2 sets the user name.
    jlblUserName.setText("jLabel1");
    jlblServer1.setText(JMSAStringTable.getString(164));
    jlblAUP2.setMaximumSize(new Dimension(32, 17));
    jlblAUP2.setMinimumSize(new Dimension(32, 17));
    jlblAUP2.setPreferredSize(new Dimension(32, 17));
    jlblAUP2.setText(JMSAStringTable.getString(139));
    this.add(jPanel1, null);
    // Rows run from the user name (row 0, spanning both columns) and the combo (row 1) down
    // through duration, time and AUP to server (row 5). Column 0 holds captions and column 1 holds
    // values.
    jPanel1.add(jlblServer1,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 8, 62, 0), 32, 0));
    jPanel1.add(jlblAUP1,  new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 57, 0, 18), 200, 17));
    jPanel1.add(jlblServer2,                new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 60, 62, 124), 91, 17));
    jPanel1.add(jlblAUP2,               new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 8, 0, 0), 118, 0));
    jPanel1.add(jlblTime1,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 8, 0, 0), 68, 0));
    jPanel1.add(jlblTime2,    new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 55, 0, 120), 0, 0));
    jPanel1.add(jlblDuration1,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 102, 0));
    jPanel1.add(jlblDuration2,     new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 57, 0, 127), 91, 17));
    jPanel1.add(jlblUserName,      new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 28, 0, 85), 282, 0));
    // Only the combo has horizontal weight, so it alone takes extra width.
    jPanel1.add(jaupsBox1,  new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 139, 0, 177), -10, -8));
	}

	/**
	 * Loads the AUP combo box with the AUPs of the logged-in user with ID <code>ID</code>.
	 */
	public void load(String ID) {


		// Load the AUP list for the specified user.
		try {
			// The ID-only constructor, used just to list this user's AUPs.
			LoggedUser = new JMSALoggedUser((JMSASerializableDatasource)m_DataSource, ID);
			m_ID = ID;
			// Load the Vector of Vectors of AUP details which are to be displayed in the combo box.
			Vector aupList = new Vector(0);

			// Get a reference to the model of the AUP combo box.
			DefaultComboBoxModel cbModel = (DefaultComboBoxModel)jaupsBox1.getModel();
			// Each entry is a Vector with the AUP name at index 0 and its id at index 1, the
			// layout load2 relies on.
			aupList = LoggedUser.getAUPSForUser();
			// Remove all elements from the AUP list.
			cbModel.removeAllElements();

			// Set the AUP list.
			for(int i = 0; i < aupList.size(); i++) {
				// Only names are shown. load2 recovers the id by name, so with duplicate names the
				// first match wins.
				cbModel.addElement(((Vector)aupList.get(i)).get(0));
			}
		} catch(Exception e) {}
	}

	/**
	 * Loads details on an AUP that the user has logged in on.
	 */
	public void load2(String aupName) {
		try {
			// Null when nothing is selected, e.g. after the model was emptied.
			if (aupName != null) {
        // Stays "" if no AUP in the list has this name.
        String aupId = "";
        // Find the ID of the AUP with the given name.
        Vector aupList = LoggedUser.getAUPSForUser();
        for(int i = 0; i < aupList.size(); i++) {
          Vector aupDetails = (Vector)aupList.get(i);
          if (aupName.equals((String)aupDetails.get(0))) {
            aupId = (String)aupDetails.get(1);
            break;
          }
        }
				LoggedUser = new JMSALoggedUser((JMSASerializableDatasource)m_DataSource, m_ID, aupId);
				LoggedUser.deserialize();
        // Reference comparison against the initial literal, so it is true once the loop has
        // assigned an id. With no match, the user is still rebuilt but the labels are left
        // unchanged.
        if (aupId != "") {
          jlblAUP1.setText(LoggedUser.getAUPName());
          jlblUserName.setText(LoggedUser.getUserName());
          jlblTime2.setText(""+LoggedUser.getTime().toString());
          jlblDuration2.setText(""+LoggedUser.getDuration());
          String serverID = m_Ntc.getAUPServerSwitch(aupId);
          String serverName = "";
          // With no server ID, serverName stays "" and the server label is cleared.
          if(serverID != "") {
            try {
              JMSAServer server = new JMSAServer((JMSASerializableDatasource)m_DataSource,serverID);
              server.deserialize();
              serverName = server.getName();
              // A server without a name is shown as the hex form of its ID. A NoDataException
              // leaves the name empty.
              if (serverName.equals("")) {
                serverName = JMSAUtility.getHex(serverID);
              }
            } catch (NoDataException e) {}
          }
          jlblServer2.setText(serverName);
        }
			}
		}
		catch (Exception e) {
			// Other failures are only printed, so labels already set keep their new values.
			System.err.println("Cannot load table data in JMSAUserPanel.  " + e);
		}
	}

  /**
   * Object overload does nothing. This panel is loaded through load(String).
   */
  public void load(Object user) { }
	/**
	 * Provides the child panel with any required data sources.
	 */
	public void initialisePanel(JMSAPanelDataSource dataSource) {
		m_DataSource = dataSource;
	}

  /**
   * Combo handler that passes the selected name to load2.
   */
  void jaupsBox1_actionPerformed(ActionEvent e) {
    String aupName = (String)jaupsBox1.getSelectedItem();
    load2(aupName);
  }
}
