/*
 * Loads one AUP by its ID, shows its details and connectivity, lets the user rename it, and offers
 * to log its user out of the AUP or out of a server. The constructor deserializes the AUP adapter
 * before building the controls, because initControls and setupTable read the adapter's name, rows
 * and device information. The NTC passed in is used for the server switch lookup, for saving and
 * for both logouts. State shared across the handlers includes m_CurrentAUPName, loggeduser and
 * m_ServerEID, all set up in initControls. m_Change and m_ChangeLoggedUser are public so the
 * caller can read them after the dialog is hidden.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.JMSAUtility;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 *  This dialog displays the AUP information and
 *  gives capability to commit changes to name. It also
 *  allows the user logout.
 *  */
public class JMSADlgAUPView extends JMSADialog
{

  static final int max_name_len = 15;

  /**
   * Becomes true only after saveAUP serializes the renamed AUP successfully.
   */
  public boolean m_Change = false;
  /**
   * Becomes true only when LogoutAUP succeeds.
   */
  public boolean m_ChangeLoggedUser = false;
  /**
   * Holds the server switch of the AUP, set only after its server record deserializes. While it is
   * empty, LogoutServer returns without doing anything.
   */
  public String m_ServerEID = "";

  // Create "adapters" for the data structures where the
  // AUP and logged in user information is stored.
  JMSADeviceAUP aup;
  /**
   * Created in initControls only when the AUP reports at least one logged-in user. Otherwise it
   * stays null and the AUP logout button is disabled.
   */
  JMSALoggedUser loggeduser;

  /**
   * The AUP's name as loaded, before any edits. saveAUP uses it so that keeping the same name, in
   * any case, is not treated as a duplicate.
   */
  String m_CurrentAUPName = "";
  
  NTC m_Ntc;
  // Non GUI Variables
  String aupID;

  // GUI Variables
  JPanel panel1 = new JPanel();
  JTable jTable1 = new JTable(); 
  LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();
  /**
   * The name field keeps its text in lsd, so any input limits that document applies govern what
   * the user can type. The 8 is only the column width used for layout.
   */
  JTextField jTextField1 = new JTextField(lsd,"",8);
  JLabel jLabel1 = new JLabel();
  JButton jbntExit = new JButton();
  JButton jbntCommit = new JButton();
  JButton jbntLogoutServer = new JButton();
  JButton jbntLogoutAUP = new JButton();
  JScrollPane jspConnectivity = new JScrollPane();
  JTable jtbConnectivity = new JTable();
  JLabel jlblCharSet = new JLabel();
  JLabel jlblLoggedinUser1 = new JLabel();
  JLabel jlblLoggedinUser2 = new JLabel();
  JLabel jlblServer1 = new JLabel();
  JLabel jlblServer2 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  /**  Initialize the dialog. */
  public JMSADlgAUPView(Frame parent,JMSADlgDataSource datasource, boolean modal, String pAupID, NTC ntc) throws NoDataException
  {
    // The dimension passed here is the size handed to the base dialog. pack() later resizes the
    // dialog from the panel's preferred size.
    super(parent, datasource, new Dimension(450, 515), modal);
    m_Ntc = ntc;
    try
    {
      aupID = pAupID;
      // The adapter must be deserialized before jbInit and initControls run, because initControls
      // and setupTable read its name, rows and device information.
      aup = new JMSADeviceAUP((JMSASerializableDatasource)datasource, aupID);
      aup.deserialize();

      jbInit();

      // Perform various initializations.
      initControls(datasource);

      // Pack the frame.
      pack();
    }
    catch(Exception e)
    {
      // Any failure, including one from the layout code or setupTable, reaches the caller as a
      // NoDataException that carries only the original message.
      throw new NoDataException(e.getMessage());
    }
  }

  /**  Initialize the dialog. */
  void jbInit() throws Exception
  {
    setResizable(true);
    setTitle(JMSAStringTable.getString(170));
    getContentPane().setLayout(gridBagLayout2);

    jbntCommit.setText(JMSAStringTable.getString(45));
    jbntCommit.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // The dialog closes only when saveAUP reports success. On a validation or duplicate-name
          // failure it stays open so the user can correct the name.
          if (saveAUP())
            setVisible(false);
        }
      });
    jbntLogoutServer.setMargin(new Insets(2, 2, 2, 2));
    jbntLogoutServer.setText(JMSAStringTable.getString(451));
    jbntLogoutServer.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          LogoutServer();
        }
      });
    jbntLogoutAUP.setMargin(new Insets(2, 2, 2, 2));
    jbntLogoutAUP.setText(JMSAStringTable.getString(450));
    jbntLogoutAUP.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          LogoutAUP();
        }
      });

    panel1.setLayout(gridBagLayout1);
    panel1.setMaximumSize(new Dimension(500, 600));
    panel1.setMinimumSize(new Dimension(300, 450));
    panel1.setPreferredSize(new Dimension(480, 515));
    jbntExit.setText(JMSAStringTable.getString(42));
    jbntExit.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Exit hides the dialog without saving, so m_Change keeps whatever value earlier actions
          // set.
          setVisible(false);
        }
      });
    jlblCharSet.setText(JMSAStringTable.getString(658));
    jlblLoggedinUser1.setText(JMSAStringTable.getString(176));
    jlblLoggedinUser2.setMaximumSize(new Dimension(90, 22));
    jlblLoggedinUser2.setMinimumSize(new Dimension(90, 22));
    jlblLoggedinUser2.setPreferredSize(new Dimension(90, 22));
    jlblLoggedinUser2.setText("");
    jlblServer1.setText(JMSAStringTable.getString(452));
    jlblServer2.setMaximumSize(new Dimension(90, 22));
    jlblServer2.setMinimumSize(new Dimension(90, 22));
    jlblServer2.setPreferredSize(new Dimension(90, 22));
    jlblServer2.setText("");
    getContentPane().add(panel1,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 2, 12, 5), 11, 72));
    panel1.add(jTextField1,new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 49), 212, 3));
    panel1.add(jLabel1,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 9, 0, 0), 216, 24));
    panel1.add(jlblLoggedinUser1,  new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 86, 0, 44), 72, 3));
    panel1.add(jlblServer2,  new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 39, 0, 8), 67, -2));
    panel1.add(jlblServer1,  new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 86, 0, 44), 58, 3));
    panel1.add(jlblLoggedinUser2,  new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 39, 0, 8), 67, -2));
    panel1.add(jbntLogoutAUP,    new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 17, 0, 8), 19, 0));
    panel1.add(jbntLogoutServer,      new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 113, 0, 0), 31, 0));
    // The negative ipady shrinks the minimum height the layout reserves for the connectivity
    // scroll pane. The weighty of 1.0 still lets it grow when the dialog is resized.
    panel1.add(jspConnectivity,new GridBagConstraints(0, 2, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 9, 0, 8), 19, -270));
    // jTable1 is added straight to the panel rather than inside a scroll pane, so Swing shows no
    // column header for it.
    panel1.add(jTable1,    new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(11, 9, 0, 8), 123, -11));
    panel1.add(jbntExit, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 38, 4, 8), 13, 0));
    panel1.add(jbntCommit,new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 13, 4, 0), 0, 0));
    // The connectivity table sits in a scroll pane, so its column headers set in initControls are
    // displayed.
    jspConnectivity.getViewport().add(jtbConnectivity, null);
    jTable1.setFont(new Font("Dialog", 1, 12));
    jTable1.setForeground(new Color(100, 102, 156));
    jTable1.setDoubleBuffered(true);
    jTable1.setMaximumSize(new Dimension(350, 300));
    jTable1.setPreferredSize(new Dimension(350, 300));
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    jTable1.setGridColor(new Color(212, 208, 200));
    jTable1.setRowHeight(22);
    jTable1.setBackground(new Color(206, 207, 206));
    jTable1.setRowSelectionAllowed(false);
    jTable1.setShowHorizontalLines(false);
    jTable1.setShowVerticalLines(false);
    jTable1.setCellSelectionEnabled(false);
    jTable1.setColumnSelectionAllowed(false);
    jTable1.setRowSelectionAllowed(false);
    // Turning off input on both tables makes them display-only.
    jTable1.disable();
    jtbConnectivity.disable();
    


  }

  /** Initialize controls in the dialog */
  private void initControls(JMSADlgDataSource datasource) throws NoDataException
  {
    try
    {
      // jtbConnectivity was built with no model argument, so its default model is a
      // DefaultTableModel and this cast holds.
      DefaultTableModel jtbModel = (DefaultTableModel)jtbConnectivity.getModel();
      
      // The four headers must be set before getColumn(0) to getColumn(3) are called. Until then
      // the column model is empty and those lookups would fail.
      jtbModel.setColumnIdentifiers(new String[]{ // set the columns headers
        JMSAStringTable.getString(455), 
        JMSAStringTable.getString(454),
        JMSAStringTable.getString(453),
        JMSAStringTable.getString(456)});

      TableColumn tbccol0 = jtbConnectivity.getColumnModel().getColumn(0);
      TableColumn tbccol1 = jtbConnectivity.getColumnModel().getColumn(1);
      TableColumn tbccol2 = jtbConnectivity.getColumnModel().getColumn(2);
      TableColumn tbccol3 = jtbConnectivity.getColumnModel().getColumn(3);
      tbccol0.setPreferredWidth(40);
      tbccol1.setPreferredWidth(150);
      tbccol2.setPreferredWidth(85);
      tbccol3.setPreferredWidth(163);
      
      // Reset the previous name of the AUP.  This previous
      // name will be used later when saving information about
      // the changed AUP.
      m_CurrentAUPName      = aup.getName();

      // Retrieve the connectivity rows of the AUP.
      Vector         XX       = aup.getAllConnected(); //get the row data

      // Populate the data into the table.
      for( int i = 0; i < XX.size(); i++)
      {
        // Each connectivity row must be a Vector. Its elements fill the four columns in order.
        jtbModel.addRow((Vector)XX.get(i)); //adds it to the table
      } 
        
      Vector         lastConnectedInfo = null;
      Vector         loggedInUsers      = aup.getLoggedInUsers(); 
        
      // Only the last entry of the logged-in list is kept. For example, with three entries
      // lastConnectedInfo ends as entry 2. Element 0 of that entry is shown as the user and
      // element 1 is the ID used to load the user record.
      if(loggedInUsers.size() > 0)
      {
        for( int i = 0; i < loggedInUsers.size(); i++)
        {
          lastConnectedInfo=(Vector)loggedInUsers.get(i);
        }

        // Get the user's ID and retrieve information
        // for that user.
        jlblLoggedinUser2.setText(lastConnectedInfo.get(0).toString());
        loggeduser = new JMSALoggedUser((JMSASerializableDatasource)datasource, lastConnectedInfo.get(1).toString(), aupID);   
        loggeduser.deserialize();
      }
      else
      {
        // With no logged-in user, loggeduser stays null, so the AUP logout button is turned off.
        jbntLogoutAUP.setEnabled(false);
      }

      aup.getEID();

      String lServerSwitch = "";
      String lServerName = "";

      try
      {
        // A failed lookup is only printed when debug is on. lServerSwitch then stays empty, which
        // disables the server logout button below.
        lServerSwitch = m_Ntc.getAUPServerSwitch(aupID);
      }
      catch (Exception exc)
      {
        if (JMSAConstants.getDebugOn() == true)
          System.out.println("Server Switch: " + exc.toString());
      }
        
      if (!"".equals(lServerSwitch))
      {
        try
        {
          JMSAServer lServer = new JMSAServer((JMSASerializableDatasource)datasource, lServerSwitch);
          lServer.deserialize();
          // When the server record has an empty name, the label shows the switch in hex instead.
          lServerName = lServer.getName();

          if (lServerName.equals(""))
            lServerName = JMSAUtility.getHex(lServerSwitch);

          // m_ServerEID is set only after the server deserializes. A NoDataException leaves it
          // empty and the label blank, while the logout button stays enabled.
          m_ServerEID = lServerSwitch;
        }
        catch (NoDataException nde)
        {
        }
        
      }
      else
      {
        jbntLogoutServer.setEnabled(false);
      }

      jlblServer2.setText(lServerName.trim());
    }
    catch(Exception e)
    {
      throw new NoDataException(e.getMessage());
    }

    // This runs after the try block. Any runtime exception it throws still reaches the
    // constructor's catch and becomes a NoDataException.
    setupTable(aup);
  }

  /** Validate the AUP name and save the AUP */
  private boolean saveAUP()
  {
    String lAUPName = jTextField1.getText().toString();

    // An invalid name shows an error and returns false, so the dialog stays open.
    if (JMSAValidateNamePassword.NameIsValid(lAUPName) == false)
    {
       JOptionPane.showMessageDialog(
        this, // parent
        JMSAStringTable.getString(350), // message
        JMSAStringTable.getString(351), // title
        JOptionPane.ERROR_MESSAGE);

      return false;
    }

    try
    {
      Vector        AUPList = new Vector();

      // Retrieve the list of AUPs in which we must
      // not find a name match.
      Vector   aupList = aup.proxyList();

      //Does this name already exist? Also make sure it is not the same by comparing the previous AUPs name to the one we are saving. Looks like different cases are still saying the same.
      for (int lInt = 0; lInt < aupList.size(); lInt++)
      {
        // The comparison ignores case. A clash counts only when the typed name matches element 0
        // of some AUP and also differs from this AUP's current name. For example, with current
        // name "Lab1", typing "LAB1" is allowed even though the list holds "Lab1". Typing "Lab2"
        // while another AUP is named "lab2" is rejected.
        if (((Vector)aupList.get(lInt)).get(0).toString().toLowerCase().compareTo(lAUPName.toLowerCase()) == 0 && (m_CurrentAUPName.toLowerCase().compareTo(lAUPName.toLowerCase()) != 0))
        {
          JOptionPane.showMessageDialog(
            this, // parent.
            JMSAStringTable.getString(352), // message
            JMSAStringTable.getString(353), // title.
            JOptionPane.ERROR_MESSAGE);

          return false;
        }
      }

      // Set the new name of the AUP and
      // attempt to serialize the AUP.
      aup.setName(lAUPName);
      // Saving goes through the NTC. A false result shows the save error and keeps the dialog
      // open.
      if (!aup.serialize(m_Ntc))
      {
         JOptionPane.showMessageDialog(
           this, // parent.
           JMSAStringTable.getString(354), // message
           JMSAStringTable.getString(355), // title.
           JOptionPane.ERROR_MESSAGE);

         return false;
      }
      else
      {
        m_Change = true;
        return true;
      }
    }
    catch(NoDataException e)
    {
       JOptionPane.showMessageDialog(
        this, // parent.
         e.toString(), // message
         JMSAStringTable.getString(355), // title.
         JOptionPane.ERROR_MESSAGE);
    }
    return true;
  }

  /** Method to logout user from AUP */
  private void LogoutAUP()
  {
    try
    {
      // On success the button is disabled, the label is cleared and m_ChangeLoggedUser is raised.
      // On a false result only an error box is shown.
      if (loggeduser.logoutUserFromAUP(m_Ntc) == true)
      {
        jbntLogoutAUP.setEnabled(false);
        m_ChangeLoggedUser = true;
        jlblLoggedinUser2.setText("");
      }
      else
      {
        JOptionPane.showMessageDialog(this,
          JMSAStringTable.getString(492),
          JMSAStringTable.getString(493),
          JOptionPane.ERROR_MESSAGE);
      }
    }
    catch (NoDataException nde)
    {
      // A NoDataException here is printed only in debug mode, with no message to the user.
      if (JMSAConstants.getDebugOn() == true)
        System.out.println("Error Logging out user from aup");
    }
  }

  /** Method to logout user from server  */
  private void LogoutServer()
  {
    try
    {
      // There is no server to log out of when no switch was resolved in initControls.
      if (m_ServerEID == null || m_ServerEID.equals("") == true)
        return;

      // The logout uses the switch stored in initControls. On success the button is disabled and
      // the server label is cleared.
      if (loggeduser.logoutUserFromServer(m_ServerEID, m_Ntc) == true)
      {
        jbntLogoutServer.setEnabled(false);
        jlblServer2.setText("");
      }
      else
      {
        JOptionPane.showMessageDialog(this,
          JMSAStringTable.getString(490),
          JMSAStringTable.getString(491),
          JOptionPane.ERROR_MESSAGE);
      }
    }
    catch (Exception nde)
    {
      // Any exception here is printed only in debug mode, and the controls are left unchanged.
      if (JMSAConstants.getDebugOn() == true)
        System.out.println("Error Logging out user from server");
    }
  }

  /**
   *  Set up the information about the AUP, such as the
   *  equipped state, the name, etc.
   */
  private void setupTable(JMSADeviceAUP aup)
  {
		
    Vector        AUPInfo,
  				  DataList0,
				  DataList1;
    Object	CharSetText;
    Object	AUPNameText;

    // Retrieve information about the AUP.
    AUPInfo		= aup.getAUPDeviceInformation();

    // Retrieve the label and information lists for the table.
    DataList0	= (Vector)AUPInfo.get(0);
    // Element 0 of the device information holds the row labels and element 1 the matching values.
    DataList1	= (Vector)AUPInfo.get(1);

    // Remove character set text and update the text
    // for the character set label.
    CharSetText	= DataList0.remove(0);
    // The first label and the first value are taken off the lists for the name field and the
    // character set label, so the table shows only the remaining pairs. For example, labels [set,
    // state, type] with values [name, on, x] leave two rows.
    AUPNameText	= DataList1.remove(0);

    // Update the AUP name text field.
    jTextField1.setText(AUPNameText.toString());

    // Update the character set text field.
    jLabel1.setText(CharSetText.toString());

    // The constructor sizes the rows to the label count. setColumnCount(0) then drops its two
    // blank columns but keeps those rows, so each addColumn call fills the existing rows in order.
    DefaultTableModel model = new DefaultTableModel(DataList0.size(),2);

    model.setColumnCount(0);

    // Create a data model to populate the information
    // for the AUP.
    model.addColumn("", DataList0); // label
    model.addColumn("", DataList1); // info
    // The new model replaces the default one. The structure-changed event that follows makes the
    // table rebuild its columns for the two added ones.
    jTable1.setModel(model);

    ((DefaultTableModel)jTable1.getModel()).fireTableStructureChanged();
  }
}
