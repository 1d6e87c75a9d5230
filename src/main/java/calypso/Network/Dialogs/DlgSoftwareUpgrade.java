/*
 * Runs a software upgrade dialog: the user picks a device type, selects devices of that type,
 * chooses an upgrade file, and the upgrade is handed to NTC, which reports progress back through
 * the NetUIInterface callbacks. Picking a type loads that type's device entries and shows their
 * names sorted; the check button validates the file, the selection and the file/device match, then
 * StartSWUpgrade maps the selected names back to device entries. NTC then calls currentStatus for
 * each message and completedStatus or taskFailed at the end, and these re-enable the buttons and
 * clear InProgress. Cancel and exit share NTC's cancel flag, and an exit during a run only hides
 * the dialog once completion arrives.
 */
package calypso.Network.Dialogs;

import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.JMSADlgDataSource;
import calypso.JMSAStringTable;
import calypso.Network.NTC;
import calypso.Network.NetUIInterface;
import calypso.Network.SoftwareUpgrades.CheckUpgradeFile;
import calypso.Network.SoftwareUpgrades.SoftwareUpgradeFileFilter;
import calypso.Utilities.JMSADeviceComparator;
import calypso.proxies.JMSADeviceManager;
import calypso.proxies.JMSADeviceType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class DlgSoftwareUpgrade extends JMSAPRODialog implements NetUIInterface
{
    /**
     * Backs jList1 and holds the device names of the chosen type, in sorted order.
     */
    DefaultListModel list = new DefaultListModel();
    /**
     * Backs jlstResults and holds the progress and result messages for the current run.
     */
    DefaultListModel results = new DefaultListModel();
    JList jList1 = new JList(list);
    JPanel panel1 = new JPanel();
    JProgressBar jpbProgress = new JProgressBar();
    JButton jBtnCancel = new JButton();
    JButton jBtnExit = new JButton();
    JLabel jLblResults = new JLabel();
    JLabel jLblSelectDevice = new JLabel();
    JButton jBtnCheck = new JButton();
    JLabel jlblProgress = new JLabel();
    JButton jBtnSelectFile = new JButton();
    JLabel jLabel1 = new JLabel();
    JScrollPane jspDevices = new JScrollPane();
    JScrollPane jspResults = new JScrollPane();
    JList jlstResults = new JList(results);
    /**
     * Maps each device name to its position in deviceListForDeviceType; storeDevicesIndices fills
     * it and nothing clears it, so names loaded for earlier device types stay in it.
     */
    Hashtable avDevicesOriginalList = new Hashtable();
    JComboBox jCboDeviceTypes = new JComboBox();
    BorderLayout borderLayout1 = new BorderLayout();

    JTextField jTxtFileName = new JTextField();
    JOptionPane popUp = new JOptionPane();
   /**
    * One chooser instance is reused for every file selection, so it reopens in the directory of
    * the previous choice.
    */
   final  JFileChooser fc = new JFileChooser();
    /**
     * file is set by the chooser, while upgradeFile is rebuilt from the text field at check time,
     * so a path typed by hand is what actually gets used.
     */
    File file = null;
    File upgradeFile = null;
    /**
     * Numeric type of the device type chosen when the check button was pressed; it is passed on to
     * beginSoftwareUpgrade.
     */
    int deviceType = 0;
    /**
     * Combo index 0 is the leading string-table entry with no device type behind it; index n
     * corresponds to AvDevices.get(n - 1).
     */
    int chosenDevTypeIndex = 0;
    boolean exit = false;
    private NTC ntc = null;
    private String m_title = "";
    private Vector m_DeviceIDs = new Vector(0);
    /**
     * Vector of Vectors from getProxyList: element 0 of each inner Vector is the shown name, and
     * the whole inner Vector is the entry sent for upgrade.
     */
    private Vector deviceListForDeviceType = new Vector(0);
    BorderLayout borderLayout2 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private SoftwareUpgradeFileFilter filter = new SoftwareUpgradeFileFilter();
    /**
     * Sorted in jbInit, and its order must stay in step with the combo entries after the first.
     */
    private ArrayList AvDevices = new ArrayList();

    /**
     * The available devices are loaded before jbInit because jbInit sorts them and builds the
     * combo from them; any exception is only printed, leaving the dialog as far as it was built.
     */
    public DlgSoftwareUpgrade(NTC ntc,Frame f, JMSADlgDataSource ds, String title, boolean bModal)
    {
        super(f,ds,new Dimension(500,400),bModal);
        this.ntc =ntc;
        m_title = title;
        try
        {
            JMSADatabase db = new JMSADatabase();
            JMSADeviceManager DMagr = new JMSADeviceManager(db);
            AvDevices = DMagr.getAvailableDevices();
            jbInit();
            pack();
            // The filter is only attached to the chooser when the select-file button is clicked,
            // so adding the extension after pack is still in time.
            filter.addExtension("bbx");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception
    {
        this.setTitle(m_title);
        panel1.setLayout(gridBagLayout1);
        this.getContentPane().setLayout(borderLayout2);
        jBtnCancel.setText(JMSAStringTable.getString(41));
        jBtnCancel.addActionListener(new ActionListener() {
                                         public void actionPerformed(ActionEvent e) {
                                             CancelSWUpgrade();
                                         }
                                     });
        // Closing the window goes through ExitSWUpgrade, so a running upgrade is cancelled rather
        // than left unattended.
        this.addWindowListener(new WindowAdapter() {
                                   public void windowClosing(WindowEvent e) {
                                       ExitSWUpgrade();
                                   }
                               });
        jBtnExit.setText(JMSAStringTable.getString(42));
        jBtnExit.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent e) {
                                           ExitSWUpgrade();
                                       }
                                   });
        jLblResults.setText(JMSAStringTable.getString(48));
        jLblSelectDevice.setText(JMSAStringTable.getString(513));
        jBtnCheck.setText(JMSAStringTable.getString(512));
        jBtnCheck.addActionListener(new ActionListener() {
                                        public void actionPerformed(ActionEvent e) {
                                            jBtnCheck_actionPerformed(e);
                                        }
                                    });
        jlblProgress.setMaximumSize(new Dimension(500, 17));
        jlblProgress.setText(JMSAPROStringTable.getString(91));
        jBtnSelectFile.setText(JMSAStringTable.getString(511));
        jBtnSelectFile.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                 jBtnSelectFile_actionPerformed(e);
                                             }
                                         });
        jLabel1.setText(JMSAStringTable.getString(510));
        jCboDeviceTypes.addActionListener(new ActionListener() {
                                              public void actionPerformed(ActionEvent e) {
                                                  jCboDeviceTypes_actionPerformed(e);
                                              }
                                          });
        jTxtFileName.setText("");
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        panel1.add(jLabel1,          new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                                                            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 18), 41, 10));
        panel1.add(jCboDeviceTypes,          new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                                                                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 21, 0, 10), 53, 0));
        panel1.add(jLblResults,           new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                                                 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 11, 0));
        panel1.add(jspResults,           new GridBagConstraints(0, 7, 5, 1, 1.0, 1.0
                                                                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 58), 221, 12));
        panel1.add(jBtnCancel,          new GridBagConstraints(2, 8, 2, 1, 0.0, 0.0
                                                               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 71, 26, 0), 30, 0));
        panel1.add(jBtnExit,           new GridBagConstraints(4, 8, 1, 1, 0.0, 0.0
                                                              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 96, 26, 63), 24, 0));
        panel1.add(jBtnSelectFile,          new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
                                                                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 0, 34, 75), -1, 0));
        panel1.add(jTxtFileName,         new GridBagConstraints(3, 2, 2, 1, 1.0, 0.0
                                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 12, 0, 45), 213, 5));
        panel1.add(jBtnCheck,         new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0
                                                             ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(11, 9, 26, 0), 0, 0));
        panel1.add(jspDevices,             new GridBagConstraints(0, 2, 3, 2, 1.0, 1.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), -1, -24));
        panel1.add(jLblSelectDevice,       new GridBagConstraints(0, 1, 5, 1, 0.0, 0.0
                                                               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,5,0), 13, -2));
        panel1.add(jlblProgress,            new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 123), 253, 0));
        panel1.add(jpbProgress,            new GridBagConstraints(0, 5, 5, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 57), 337, 2));
        jspDevices.getViewport().add(jList1, null);
        jspResults.getViewport().add(jlstResults, null);
        // The first combo entry comes from the string table, and each non-null device type then
        // adds one entry after it.
        DefaultComboBoxModel combomodel = (DefaultComboBoxModel)jCboDeviceTypes.getModel();
        combomodel.addElement(JMSAStringTable.getString(39));
        AvDevices.trimToSize();
        // Sorting before the combo is filled keeps combo index minus one lined up with the
        // position in AvDevices.
        Collections.sort(AvDevices,new JMSADeviceComparator());
        for(int z =0;z<AvDevices.size();z++)
        {
            JMSADeviceType devType =(JMSADeviceType)AvDevices.get(z);
            if(devType!=null)
            {
                combomodel.addElement(devType.getDeviceTypeName());
            }
        }

    }




     /**
      * The path is written to the text field on approval even when it is not a regular file; in
      * that case an error box is shown and the thrown exception is only logged in debug mode.
      * Cancelling the chooser leaves the field unchanged.
      */
     void jBtnSelectFile_actionPerformed(ActionEvent e)
    {
      try
      {
      fc.setFileFilter(filter);
      fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
      fc.setApproveButtonToolTipText(JMSAStringTable.getString(511));
      fc.setDialogTitle(JMSAStringTable.getString(511));
      if(fc.showDialog(this,JMSAStringTable.getString(511))==JFileChooser.APPROVE_OPTION)
      {
          file = fc.getSelectedFile();
          jTxtFileName.setText(file.getPath());
          if(file.isFile()==false)
          {
              JOptionPane.showMessageDialog(this, JMSAStringTable.getString(516),"",JOptionPane.ERROR_MESSAGE);
              throw(new Exception(JMSAStringTable.getString(516)));
          }
      }
      }
    catch(Exception e1)
    {
        if(JMSAConstants.getDebugOn())
        System.out.println("error"+e1.toString());
    }
    }


    /**
     * Validation runs in order: the text field must name a regular file, at least one device must
     * be selected, and the file must match the chosen device type. Only then is the upgrade
     * started.
     */
    void jBtnCheck_actionPerformed(ActionEvent e)
    {
      try
      {
     upgradeFile = new File(jTxtFileName.getText());
    if(upgradeFile.isFile()==false)
    {
        JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(89),"",JOptionPane.ERROR_MESSAGE);
        return;
    }
    if(jList1.getSelectedIndex()<0)
        {
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(677),"",JOptionPane.ERROR_MESSAGE);
            return;
        }
    CheckUpgradeFile checkF = new CheckUpgradeFile();
    int count =jCboDeviceTypes.getSelectedIndex();
    // count is at least 1 here: choosing combo index 0 empties the device list, so the selection
    // check above has already returned in that case.
    JMSADeviceType devType = (JMSADeviceType)AvDevices.get(count-1);
        if(checkF.DoFileAndDeviceMatch(upgradeFile,devType.getDeviceType())== false)
        {
          JOptionPane.showMessageDialog(this, JMSAStringTable.getString(676),"",JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            deviceType = devType.getDeviceType();
             StartSWUpgrade(upgradeFile);
           
        }
      }
      catch(Exception e1)
      {
         // Any exception clears InProgress, so cancel and exit then behave as if nothing were
         // running.
         InProgress = false;
      }
    }


   /**
    * Resets NTC's cancel flag and clears the old results before starting, so a cancel left over
    * from the previous run does not stop this one. Nothing happens when no device is selected.
    */
   public void StartSWUpgrade(File f)
    {
   
     Vector eids = new Vector();
     ntc.setOperationCancel(false);
     ((DefaultListModel)jlstResults.getModel()).removeAllElements();
     // m holds positions in the sorted, displayed list and is only used in the debug output below.
     int[] m = jList1.getSelectedIndices();
     Object[] s = jList1.getSelectedValues();
     if ( JMSAConstants.getDebugOn() )
     {
       System.out.println("Top Upgrade Device Type = "+deviceType);
       System.out.println("selectedIndices = "+m.length);
     }
     if(s.length>0)
     {
       InProgress = true;

       // used stops two selections with the same name from mapping to one entry. Example: entries
       // named [B, A, A] are shown as [A, A, B]; selecting both A's matches k=1 first, then k=2
       // because used[1] is set. If no unused match is found, the position stored in
       // avDevicesOriginalList is kept.
       boolean[] used = new boolean[deviceListForDeviceType.size()];
       for(int i=0;i<s.length;i++)
       {
          if ( JMSAConstants.getDebugOn() )
            System.out.println(" Eids = "+deviceListForDeviceType.get(m[i]));
          // the list is shown sorted, so map each shown name back to its original position
          int idx = ((Integer)avDevicesOriginalList.get(s[i])).intValue();
          for (int k=0;k<used.length;k++)
          {
            if (!used[k] && s[i].equals(((Vector)deviceListForDeviceType.get(k)).get(0)))
            {
              idx = k;
              break;
            }
          }
          used[idx] = true;
          eids.addElement(deviceListForDeviceType.get(idx));
       }

     // The dialog passes itself as the callback target. Check and Exit are disabled for the run
     // while Cancel stays available.
     ntc.beginSoftwareUpgrade(this, eids, f,deviceType);
    jBtnCheck.setEnabled(false);
    jBtnExit.setEnabled(false);
    // The maximum is the device count, because currentStatus advances the bar by one for each
    // blank message and completedStatus then fills it.
    jpbProgress.setMaximum(eids.size());
    jpbProgress.setValue(0 );
    jlblProgress.setText(JMSAPROStringTable.getString(82));
     }
    }



    /**
     * Rebuilds the device list for the chosen type from a fresh database and device manager,
     * records each name's original position, and then shows the names sorted. Index 0 leaves the
     * list empty and keeps the previously loaded entries in deviceListForDeviceType.
     */
    void jCboDeviceTypes_actionPerformed(ActionEvent e)
    {

        try
        {
             
            Vector tempDevList = new Vector(0);
            DefaultListModel devList = (DefaultListModel)jList1.getModel();
            devList.removeAllElements();
            chosenDevTypeIndex =jCboDeviceTypes.getSelectedIndex();

            if(chosenDevTypeIndex!=0)
            {
                JMSADeviceType devType = (JMSADeviceType)AvDevices.get(chosenDevTypeIndex-1);
                JMSADatabase db = new JMSADatabase();
                JMSADeviceManager DMagr = new JMSADeviceManager(db);
                deviceListForDeviceType = DMagr.getProxyList(devType.getDeviceType());
                storeDevicesIndices();
                tempDevList = new Vector();
                for(int i=0;i<deviceListForDeviceType.size();i++)
                  tempDevList.add(((Vector)deviceListForDeviceType.get(i)).get(0));
                Collections.sort(tempDevList);
                for(int j=0 ;j<tempDevList.size();j++)
                {
                    devList.addElement(tempDevList.get(j));
                }

            }
        }
        catch(Exception error)
        {
            if(JMSAConstants.getDebugOn())
            System.out.println    ("Error : "+error.toString());
        }
    }



    public void currentStepStatus()
    {

    }



    /**
     * Only the last message in the vector is shown. A message of a single space counts as one
     * device finished and is still added to the list. Assumes the vector is non-empty.
     */
    public void currentStatus(Vector messages)
    {
     String s =(String)messages.get(messages.size()-1);
     if(s.equals(" "))
      jpbProgress.setValue(jpbProgress.getValue()+1);
     ((DefaultListModel)jlstResults.getModel()).addElement(s);
     jlblProgress.setText(s);

    // A rectangle near the bottom edge scrolls the list so the newest message is visible.
    jlstResults.scrollRectToVisible(new Rectangle(0, jlstResults.getHeight() - 2, 1, 1));
    jlstResults.revalidate();
    jspResults.revalidate();
    repaint();

    }


    public void completedStepStatus()
    {

    }


    /**
     * Replaces the running messages with the full final list, chooses the label text from the
     * status code, re-enables every button and clears InProgress. Codes other than 0, 1 and 2 get
     * the same text as 0. If exit was pressed during the run, the dialog hides here.
     */
    public void completedStatus(Vector messages,int status)
    {
      jpbProgress.setValue(jpbProgress.getMaximum());
      DefaultListModel devList = (DefaultListModel)jlstResults.getModel();
      devList.removeAllElements();
      for(int i=0 ;i<messages.size();i++)
      {

          devList.addElement(messages.get(i));
      }
      jpbProgress.setValue(jpbProgress.getMaximum());
      String showMessage;
      // status: 0 = passed, 1 = aborted, 2 = failed
      switch(status)
      {
          case 0:
              showMessage = JMSAPROStringTable.getString(71);
              break;

          case 1:
              showMessage = JMSAPROStringTable.getString(109);
              break;

          case 2:
              showMessage = JMSAPROStringTable.getString(9);
              break;

          default:
              showMessage = JMSAPROStringTable.getString(71);
              break;
      }
      jlblProgress.setText(showMessage);
      jBtnCheck.setEnabled(true);
      jBtnCancel.setEnabled(true);
      jBtnExit.setEnabled(true);
      InProgress = false;
      if (exitClicked)
        this.setVisible(false);
      jlstResults.scrollRectToVisible(new Rectangle(0, jlstResults.getHeight() - 2, 1, 1));
      jlstResults.revalidate();
      jspResults.revalidate();

    }

    /**
     * Behaves like the status-code version with the passed text always used.
     */
    public void completedStatus(Vector messages)
    {
      jpbProgress.setValue(jpbProgress.getMaximum());
      DefaultListModel devList = (DefaultListModel)jlstResults.getModel();
      devList.removeAllElements();
      for(int i=0 ;i<messages.size();i++)
      {

          devList.addElement(messages.get(i));
      }
      jpbProgress.setValue(jpbProgress.getMaximum());
      String showMessage= JMSAPROStringTable.getString(71);
      jlblProgress.setText(showMessage);

      jBtnCheck.setEnabled(true);
      jBtnCancel.setEnabled(true);
      jBtnExit.setEnabled(true);
      InProgress = false;
      if (exitClicked)
        this.setVisible(false);
      jlstResults.scrollRectToVisible(new Rectangle(0, jlstResults.getHeight() - 2, 1, 1));
      jlstResults.revalidate();
      jspResults.revalidate();
    }

     /**
      * Shows a modal error and re-enables the buttons. Unlike completedStatus, it leaves the
      * progress bar and results untouched and does not hide the dialog when exit was pressed.
      */
     public void taskFailed()
    {
      JOptionPane.showMessageDialog
              (this,JMSAPROStringTable.getString(9),
               JMSAPROStringTable.getString(8),JOptionPane.ERROR_MESSAGE);
      InProgress = false;
      jlblProgress.setText(JMSAPROStringTable.getString(9));
      jBtnCheck.setEnabled(true);
      jBtnCancel.setEnabled(true);
      jBtnExit.setEnabled(true);

    }


    /**
     * Acts only while a run is in progress: it sets NTC's cancel flag and disables Cancel until a
     * completion or failure callback enables it again.
     */
    void CancelSWUpgrade()
    {
      if (InProgress)
      {
        jBtnCancel.setEnabled(false);
        ntc.setOperationCancel(true);
        jlblProgress.setText(JMSAPROStringTable.getString(72));
      }
    }

    /**
     * While running, it requests a cancel and sets exitClicked so completedStatus hides the dialog
     * later; otherwise it hides the dialog at once.
     */
    final void ExitSWUpgrade()
    {
      if (InProgress)
      {
        jBtnExit.setEnabled(false);
        exitClicked = true;
        CancelSWUpgrade();
      }
      else
        this.setVisible(false);
    }

    /**
     * Records each name's position in deviceListForDeviceType. With duplicate names the last
     * position wins, which StartSWUpgrade corrects through its used array.
     */
    private void storeDevicesIndices()
    {
      int deviceNumber = deviceListForDeviceType.size();
      for ( int iii=0; iii<deviceNumber; iii++)
        avDevicesOriginalList.put(((Vector)deviceListForDeviceType.get(iii)).get(0), new Integer(iii));
    }
}
