/*
 * Shows a dialog where the user picks one of the machine's network addresses, edits the four
 * subnet mask octets and a six-character configuration ID, and commits them. Construction runs
 * jbInit, which lays out the controls, wires the listeners and then calls init_Controls to load
 * the addresses and the stored ID from JMSANetSettingsManager. The combo box and the info array
 * share indices, so choosing entry i copies info[i]'s mask into the four fields. Commit checks the
 * fields in Save and hides the dialog only when they pass. The quit flag, read through quitMSA,
 * tells the caller that setup failed.
 */
package calypso.Network.Dialogs;

import calypso.JMSAConstants;
import calypso.JMSADialog;
import calypso.JMSAStringTable;
import calypso.Network.JMSACalcNetSettings;
import calypso.Network.JMSANetInfo;
import calypso.Network.JMSANetSettingsManager;
import calypso.Utilities.LimitedSubnetMaskFieldInterger;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Class: JMSADlgChooseNetwork
 * 
 * This dialog is used to allow the user to choose which network card to use for UDP
 * traffic and also for the Config ID.
 * 
 * The arguments for constructing a JMSADlgChooseNetwork are:
 * (Frame p_SwingOwner, String p_strTitle, boolean p_isModal)
 * 
 */
public class JMSADlgChooseNetwork extends JMSADialog {
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton jbtnCommit = new JButton();
  JButton jbtnCancel = new JButton();
  TitledBorder titledBorder1;
  JComboBox jcmbChooseNetwork = new JComboBox();
  JLabel jlblConfigurationID = new JLabel();
  JLabel jlblSubnetMask = new JLabel();
  JLabel jlblChooseNetwork = new JLabel();
  
  /**
   * Each mask field gets its own document instance, created with 3 here and with 6 for the
   * configuration ID, so no two text fields share a document.
   */
  LimitedTextFieldStyledDoc lsdSNM1 = new LimitedSubnetMaskFieldInterger(3);
  LimitedTextFieldStyledDoc lsdSNM2 = new LimitedSubnetMaskFieldInterger(3);
  LimitedTextFieldStyledDoc lsdSNM3 = new LimitedSubnetMaskFieldInterger(3);
  LimitedTextFieldStyledDoc lsdSNM4 = new LimitedSubnetMaskFieldInterger(3);
  
  /**
   * The grid columns set the on-screen order, not the order of these declarations: jbInit places
   * jtxtSubNet1 through jtxtSubNet4 at grid x 0 to 3, and setupSubMask and Save use them in that
   * same 1-to-4 order.
   */
  JTextField jtxtSubNet1 = new JTextField(lsdSNM1, "", 3);
  JTextField jtxtSubNet4 = new JTextField(lsdSNM2, "", 3);
  JTextField jtxtSubNet3 = new JTextField(lsdSNM3, "", 3);
  JTextField jtxtSubNet2 = new JTextField(lsdSNM4, "", 3);
  LimitedTextFieldStyledDoc lsdCID = new LimitedSubnetMaskFieldInterger(6);
  JTextField jtxtConfigurationID = new JTextField(lsdCID, "", 6);
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  /**
   * Set when setup cannot go on, either because there are no addresses on first run or because
   * loading threw an exception, and exposed through quitMSA; nothing in this class clears it
   * again.
   */
  boolean quit = false;
  /**
   * Holds one entry per combo box item in the same order, so a combo index is also an index into
   * this array; it stays null until init_Controls reaches the loading step.
   */
  JMSANetInfo[] info = null;
  
  /**
   * Constructor
   * 
   * @param p_SwingOwner - Frame.  The dialog's parent frame
   * @param p_strTitle - String.  Not used; the title is set in jbInit
   * @param p_isModal - boolean.  Is this dialog modal or not? (true/false)
   */
  public JMSADlgChooseNetwork(Frame p_SwingOwner, String p_strTitle, boolean p_isModal) {
    // Forward the parameters to the base class constructor (JMSADialog Constructor)
    super(p_SwingOwner, null, new Dimension(450, 531), p_isModal);

    // An exception from layout or pack is only printed, so the caller can still get a half-built
    // dialog back; failures inside init_Controls are reported through quit instead.
    try {
        jbInit();
        pack();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
  }
  
  /**
   * Constructor
   */
  public JMSADlgChooseNetwork() {
    // Delegates with no owner and a non-modal dialog; the empty title is ignored, like any title
    // passed to the main constructor.
    this(null, "", false);
  }
  
  /**
   * jbInit
   *
   *  Initialize all the graphical components
   */
  void jbInit() throws Exception {
        // Both inner panels share this one untitled border instance.
        titledBorder1 = new TitledBorder("");
        
        panel1.setLayout(gridBagLayout3);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setLayout(gridBagLayout1);
        jPanel2.setBorder(titledBorder1);
        jPanel2.setLayout(gridBagLayout2);
        this.getContentPane().setLayout(gridBagLayout4);
        // The listeners are registered before init_Controls runs at the end of jbInit, so the
        // combo listener is already live while the combo is being filled.
        jbtnCommit.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jbtnCommit_actionPerformed(e);
          }
        });
        jcmbChooseNetwork.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jcmbChooseNetwork_actionPerformed(e);
          }
        });
         
        jlblConfigurationID.setText(JMSAStringTable.getString(708));
        jlblChooseNetwork.setText(JMSAStringTable.getString(706));
        jlblSubnetMask.setText(JMSAStringTable.getString(707));
        jbtnCancel.setText(JMSAStringTable.getString(710));
        jbtnCancel.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jbtnCancel_actionPerformed(e);
          }
        });
        jbtnCommit.setText(JMSAStringTable.getString(709));
        jtxtConfigurationID.setPreferredSize(new Dimension(125, 21));
        this.setTitle("Network Settings");
        getContentPane().add(panel1,
          new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(0, 0, 3, 5), 0, 0));
        panel1.add(jPanel2,
          new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(7, 13, 0, 11), 0, 0));
        jPanel2.add(jlblConfigurationID,
          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, -2, 0, 84), 55, 9));
        jPanel2.add(jtxtConfigurationID,
          new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, -2, 18, 0), 162, 5));
        panel1.add(jbtnCancel,
          new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
          GridBagConstraints.NONE, new Insets(7, 8, 16, 49), 9, 2));
        panel1.add(jPanel1,
          new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(12, 13, 6, 11), 8, 0));
        jPanel1.add(jlblChooseNetwork,
          new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(6, -1, 0, 55), 58, 5));
        jPanel1.add(jcmbChooseNetwork,
          new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER,
          GridBagConstraints.HORIZONTAL, new Insets(0, -1, 0, 0), 94, 0));
        jPanel1.add(jlblSubnetMask,
          new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(101, -1, 0, 55), 93, 5));
        
        jPanel1.add(jtxtSubNet4,
          new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, 9, 6, 60), 0, 5));
        jPanel1.add(jtxtSubNet3,
          new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, 9, 6, 0), 0, 5));
        jPanel1.add(jtxtSubNet2,
          new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, 9, 6, 0), 0, 5));
        jPanel1.add(jtxtSubNet1,
          new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, -1, 6, 0), 0, 5));
        panel1.add(jbtnCommit,
          new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
          GridBagConstraints.NONE, new Insets(7, 42, 16, 0), 3, 2));
        
        // Must come last, after the components are added and the combo listener is registered; it
        // fills those components and may show modal messages before the dialog itself is visible.
        init_Controls();
        
  }  
  
  /**
   * init_Controls
   * 
   *  Intialize all the controls for the dialog.
   */
  private void init_Controls() {
      try {
        // On first run the number of local IP addresses picks the path. With zero, message 712 is
        // shown and setup stops with quit set and the combo empty. With any other count, message
        // 713 is shown and setup continues.
        if (JMSANetSettingsManager.getFirstRun() == true) {
          if (JMSACalcNetSettings.getIPAddress().length == 0) {
          showMessage(JMSAStringTable.getString(712), JMSAStringTable.getString(711));
            quit = true;
            return;
          }
          else if (JMSACalcNetSettings.getIPAddress().length == 1) {
            showMessage(JMSAStringTable.getString(713), JMSAStringTable.getString(711));
          }
          else {
            showMessage(JMSAStringTable.getString(713), JMSAStringTable.getString(711));
          }
        }
      
        // info is assigned before any items are added because adding the first item to an empty
        // DefaultComboBoxModel selects it. That selection can fire the combo's action listener,
        // and the listener indexes into info.
        info = JMSANetSettingsManager.getNetworkInformation();
        // get the configuration id
        jtxtConfigurationID.setText(JMSANetSettingsManager.getUDPConfigID());
        DefaultComboBoxModel cmbmdl = (DefaultComboBoxModel)jcmbChooseNetwork.getModel();
        // With an empty array the combo stays empty and the mask fields stay blank; Save will then
        // reject the blank first octet with message 716.
        if (info.length > 0) {
          for (int i = 0; i < info.length; i++) {
            // add items to the combo box
            cmbmdl.addElement(info[i].getIPAddress());
          }
          
          // Selecting the first entry and filling the mask from info[0] explicitly gives the
          // fields a value whether or not the selection event fired.
          jcmbChooseNetwork.setSelectedIndex(0);
          setupSubMask(info[0]);
        }
      }
      catch (Exception ex) {
        // Any failure above lands here, including a null array from getNetworkInformation. The
        // user sees message 729, and quit tells the caller to abandon the dialog.
        showMessage(JMSAStringTable.getString(729), JMSAStringTable.getString(714));
        quit = true;
        if (JMSAConstants.getDebugOn()) {
          System.out.println(JMSAStringTable.getString(715) + ex.toString());
        }
      }
  }
  
  /**
   * jbtnCommit_actionPerformed
   * Saves the Configuration Id and also the network settings
   */
  void jbtnCommit_actionPerformed(ActionEvent e) {
    // The wait cursor covers validation and saving. It is reset on both paths, and on success it
    // is reset before the dialog is hidden.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    if (Save()) {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      setVisible(false);
    }
    
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * jcmbChooseNetwork_actionPerformed
   */
  void jcmbChooseNetwork_actionPerformed(ActionEvent e) {
    // An index of -1 means nothing is selected, for example while the model is empty. Exceptions
    // from a bad index or a short mask array are swallowed so that the cursor is still reset.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    try {
      int index = jcmbChooseNetwork.getSelectedIndex();
      if (index > -1) {
        setupSubMask(info[index]);
      }
    }
    catch (Exception ex) {
    }
    
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * quitMSA
   * 
   * @return boolean.  True if the user should exit out this dialog, False if not.
   */
  public boolean quitMSA() {
    // Callers can check this after construction to learn that init_Controls gave up.
    return quit;
  }
  
  /**
   * jbtnCancel_actionPerformed
   * Exits the dialog without saving any of the changes
   */
  void jbtnCancel_actionPerformed(ActionEvent e) {
    // Hides the dialog without calling Save, so nothing the user typed is persisted.
    this.setVisible(false);
  }
  
  private void setupSubMask(JMSANetInfo info)
  {
    // Needs at least four values, and entry 0 goes to the leftmost field; for example a mask of
    // 255,255,255,0 makes the fields read "255", "255", "255" and "0".
    int[] sm = info.getSubNetMask();
    jtxtSubNet1.setText("" + sm[0]);
    jtxtSubNet2.setText("" + sm[1]);
    jtxtSubNet3.setText("" + sm[2]);
    jtxtSubNet4.setText("" + sm[3]);
  }  
  
  private boolean Save() {
    try {    
      // The octets are gathered left to right and kept as text, which is the form the settings
      // manager receives.
      String[] octets = new String[4];
      
      octets[0] = jtxtSubNet1.getText();
      octets[1] = jtxtSubNet2.getText();
      octets[2] = jtxtSubNet3.getText();
      octets[3] = jtxtSubNet4.getText();      
      
      // Checks the octets in order and stops at the first bad one. An empty field gives message
      // 716, and a number outside 0 to 255, such as "256", gives 718. Text that is not a number,
      // such as "2a", makes parseInt throw, which jumps to the catch and message 720.
      for (int i = 0; i < octets.length; i++) {
        if (octets[i].equals("")) {
          showMessage(JMSAStringTable.getString(716), JMSAStringTable.getString(717));
          return false;
        }
        if (Integer.parseInt(octets[i]) > 255 || Integer.parseInt(octets[i]) < 0) {
          showMessage(JMSAStringTable.getString(718), JMSAStringTable.getString(717));
          return false;
        }
      }
      
      // The ID must be exactly six characters long; for example "12345" is rejected here with
      // message 719.
      if (jtxtConfigurationID.getText().length() != 6) {
        showMessage(JMSAStringTable.getString(719), JMSAStringTable.getString(717));
        return false;
      }
      
      // Success is reported once this constructor returns without throwing, and the instance is
      // not kept. If nothing is selected in the combo, getSelectedItem returns null, toString
      // throws, and the catch below handles it.
      new JMSANetSettingsManager(jtxtConfigurationID.getText(),jcmbChooseNetwork.getSelectedItem().toString(), octets);
      return true;
    } 
    catch (Exception e) {
      // Any exception from parsing or from the settings manager gives message 720 and returns
      // false, which keeps the dialog open for correction.
      showMessage(JMSAStringTable.getString(720), JMSAStringTable.getString(721));
      if (JMSAConstants.getDebugOn()) {
          System.out.println(JMSAStringTable.getString(722) + e.toString());
      }
      return false;
    }
  }
  
  /**
   * showMessage
   * 
   * @param msg the message to display
   * @param title the name for the message dialog box
   */
  private void showMessage(String msg, String title) {
    // Every message uses the error icon and is modal over this dialog, so it blocks until the user
    // dismisses it.
    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
  }
}
