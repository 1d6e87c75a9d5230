/*
 * Pings the AMS devices the user selects and shows a row per reply. initControls reads the proxy
 * list and loads each AMS's EID and IP address into AMSDetails. The list shows the matching names,
 * so indices line up. StartPing sends the details for the selected indices to mNTC.beginPing. NTC
 * calls currentStatus once per reply, which adds a result row and updates the running success and
 * failure counts, and then calls completedStatus. Cancel and Exit set NTC's cancel flag. An Exit
 * during a run sets exitClicked, so completedStatus hides the dialog.
 */
package calypso.Network.Dialogs;

import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSADlgDataSource;
import calypso.JMSASerializableDatasource;
import calypso.Network.NTC;
import calypso.Network.NetUIInterface;
import calypso.Network.Protocol.PROAMSPing;
import calypso.NoDataException;
import calypso.Utilities.JMSAUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
* Create a Ping Dialog.
 */
public class PRODlgPingAMS extends JMSAPRODialog implements NetUIInterface
{
  JMSADeviceAMS AMSs;
  private NTC mNTC = null;
  /**
   * Each element is a two-item Vector of EID and IP address. An AMS is added here and to the list
   * only when its details load, which keeps both indices matched.
   */
  Vector AMSDetails = new Vector(0);
  /**
   * Count of failed replies in the current run, reset by StartPing and used for the status text.
   */
  int NoFailed = 0;
  JPanel panel1 = new JPanel();
  JScrollPane jspAMSs = new JScrollPane();
  JList jlstAMSs = new JList(new DefaultListModel());
  JLabel jlblProgress = new JLabel();
  JProgressBar jpbProgress = new JProgressBar();
  JLabel jlblAMSs = new JLabel();
  JButton jbntExit = new JButton();
  JScrollPane jspResults = new JScrollPane();
  JTable jtbResults = new JTable();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton jbntCancel = new JButton();
  JButton jbntStart = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();


  public PRODlgPingAMS(NTC mainNTC, Frame frame, JMSADlgDataSource dataSource, boolean modal)
  {
    super(frame, dataSource, new Dimension(506, 526), modal);

    try
    {
      mNTC = mainNTC;
      // The cast needs dataSource to be a JMSASerializableDatasource. Otherwise the exception is
      // caught below and the controls are not built.
      AMSs = new JMSADeviceAMS((JMSASerializableDatasource)dataSource);
      jbInit();
      initControls();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }


  void jbInit() throws Exception
  {
    this.panel1.setLayout(this.gridBagLayout1);
    this.getContentPane().setLayout(this.borderLayout2);
    this.setTitle(JMSAPROStringTable.getString(40));
    this.panel1.setMaximumSize(new Dimension(900, 900));
    this.panel1.setMinimumSize(new Dimension(506, 526));
    this.panel1.setPreferredSize(new Dimension(600, 526));
    this.jlblAMSs.setText(JMSAPROStringTable.getString(41));
    this.jbntExit.setText(JMSAPROStringTable.getString(2));
    this.jbntExit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ExitPing();
      }
    });
    // Closing the window is handled like the Exit button, so a running ping is cancelled first.
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        ExitPing();
      }
    }
);
    this.jspResults.setMaximumSize(new Dimension(400, 400));
    this.jbntCancel.setText(JMSAPROStringTable.getString(1));
    jbntCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        CancelPing();
      }
    }
);
    jbntStart.setMargin(new Insets(2, 2, 2, 2));
    jbntStart.setText(JMSAPROStringTable.getString(0));
    jbntStart.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        StartPing();
      }
    }
);
    this.getContentPane().add(this.panel1,  BorderLayout.CENTER);

    this.panel1.add(this.jlblAMSs, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 93), 101, 0));
    this.panel1.add(this.jspAMSs, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 0, 7), 230, 92));
    this.panel1.add(this.jspResults, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 0, 7), 36, -292));
    this.panel1.add(this.jbntStart, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 6, 14, 0), 79, 0));
    this.panel1.add(this.jbntCancel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 76, 14, 0), 41, 0));
    this.panel1.add(this.jbntExit, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 74, 14, 7), 61, 0));
    this.panel1.add(this.jpbProgress, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 6, 0, 7), 340, 2));
    this.panel1.add(this.jlblProgress, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 7), 490, 18));


    this.jspResults.getViewport().add(jtbResults, null);
    this.jspAMSs.getViewport().add(jlstAMSs, null);
    // The results table is disabled, so it is read-only for the user.
    jtbResults.setEnabled(false);
  }


  private void initControls()
  {

    ((DefaultTableModel)jtbResults.getModel()).setColumnIdentifiers(new String[] {
      JMSAPROStringTable.getString(6), JMSAPROStringTable.getString(7)});
    try
    {
      Vector AMSList = new Vector(0);
      String AMSName = "";
      DefaultListModel dlm = (DefaultListModel)jlstAMSs.getModel();
      Vector proxyList = AMSs.proxyList();
      // Each proxy entry is a Vector whose element 0 is shown in the list and whose element 1 is
      // the EID used to load details.
      for (int i = 0; i < proxyList.size(); i++)
      {
        Vector AMS = (Vector)proxyList.get(i);
        String EID = (String)AMS.get(1);

        try
        {
          //Should we check the device type here!
          JMSADeviceAMS AMSDetail = new JMSADeviceAMS(m_DataSource, EID);
          AMSDetail.deserialize();
          Vector Details = new Vector(0);
          Details.addElement(AMSDetail.getEID());
          Details.addElement(AMSDetail.getIPAddress());
          AMSDetails.addElement(Details);
          dlm.addElement(AMS.get(0));
        }
        catch (NoDataException ex)
        {
          // A failure on one AMS skips only that AMS. The outer catch covers a failing proxyList,
          // which leaves the list empty.
          System.err.println(new StringBuffer().append("Error:  ").append(ex).toString());
        }
      }
    }
    catch (NoDataException ex)
    {
      System.err.println(new StringBuffer().append("Error:  ").append(ex).toString());
    }
  }


  void StartPing()
  {
    Vector PingList = new Vector(0);
    NoFailed = 0;
    DefaultTableModel dtm = (DefaultTableModel)this.jtbResults.getModel();

    // Rows are removed from the last index down so the remaining indices do not shift.
    for (int i = dtm.getRowCount() - 1; i >= 0; i--)
    {
      dtm.removeRow(i);
    }
    int index[] = this.jlstAMSs.getSelectedIndices();

    // With nothing selected, Start does nothing and InProgress stays false.
    if (index.length > 0)
    {
      InProgress = true;

      for (int i = 0; i < index.length; i++)
      {
        // Selected list indices map straight into AMSDetails because both were filled in the same
        // order.
        PingList.addElement(this.AMSDetails.get(index[i]));
      }

      mNTC.beginPing(this, PingList);
      jbntStart.setEnabled(false);
      // The bar's maximum is the number of selected AMSs, so each reply advances it by one.
      jpbProgress.setMaximum(PingList.size());
      jpbProgress.setValue(0);
      jlblProgress.setText(JMSAPROStringTable.getString(42));
    }
  }


  public void currentStatus(Vector o)
  {
    try
    {
      // The bar advances before the empty check, so an empty o still moves it.
      jpbProgress.setValue(jpbProgress.getValue() + 1);
      Vector TempVect = new Vector(0);
      String AMSEID = "";
      PROAMSPing PReturn;
      String Result = "";

      if (o.size() < 1)
      {
        return;
      }

      PReturn = (PROAMSPing)o.get(o.size() - 1);

      // A null or corrupted reply counts as a failure and shows string 48 as the result and string
      // 5 in place of an EID.
      if (PReturn == null || PReturn.isCorrupted())
      {
        NoFailed++;
        Result = JMSAPROStringTable.getString(48);
        AMSEID = JMSAPROStringTable.getString(5);
      }
      else
      {
        Result = JMSAPROStringTable.getString(4);
        AMSEID = getAMSName(new StringBuffer().append("").append(PReturn.getSourceEID()).toString());

        // If getAMSName returns the empty literal, the source EID is shown through
        // JMSAUtility.getHex instead.
        if (AMSEID == "")
        {
          AMSEID = JMSAUtility.getHex(new StringBuffer().append("").append(PReturn.getSourceEID()).toString());
        }
      }

      TempVect.addElement(AMSEID);
      TempVect.addElement(Result);
      DefaultTableModel dtm = (DefaultTableModel)jtbResults.getModel();
      dtm.addRow(TempVect);
      // The status shows total replies, successes and failures. For example, five replies with one
      // failure shows 5, then 5 - 1 = 4, then 1.
      String Status = new StringBuffer().append(JMSAPROStringTable.getString(43)).append(o.size()).append(".").append(JMSAPROStringTable.getString(4)).append(o.size() - NoFailed).append(".").append(JMSAPROStringTable.getString(3)).append(NoFailed).toString();
      jlblProgress.setText(Status);
    }
    catch (Exception e)
    {
      if (JMSAConstants.getDebugOn())
      {
        System.out.println(new StringBuffer().append("Ping dialog: ").append(e.toString()).toString());
      }
    }
  }


  public void currentStepStatus()
  {
  }


  public void completedStepStatus()
  {
  }


  /**
   * The completion state is ignored, and completion is handled the same way in every case.
   */
  public void completedStatus(Vector o, int iCompletionState)
  {
    completedStatus(o);
  }


  /**
   * Start and Cancel are enabled again, but Exit is not. If Exit was pressed during the run, the
   * dialog hides here instead.
   */
  public void completedStatus(Vector o)
  {
    jpbProgress.setValue(jpbProgress.getMaximum());
    jlblProgress.setText(JMSAPROStringTable.getString(44));
    jbntStart.setEnabled(true);
    jbntCancel.setEnabled(true);
    InProgress = false;

    if (exitClicked)
    {
      this.setVisible(false);
    }
  }


  /**
   * Shows an error box, then resets InProgress, the status label and the Start and Cancel buttons
   * so a new ping can be started.
   */
  public void taskFailed()
  {
    JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(47), JMSAPROStringTable.getString(8), JOptionPane.ERROR_MESSAGE);
    InProgress = false;
    jlblProgress.setText(JMSAPROStringTable.getString(9));
    jbntStart.setEnabled(true);
    jbntCancel.setEnabled(true);
  }


  void jbntStart_actionPerformed(ActionEvent e)
  {
  }


  /**
   * During a run, Exit is disabled and exitClicked is set before cancelling, so completedStatus
   * can hide the dialog when NTC finishes.
   */
  void ExitPing()
  {
    if (InProgress)
    {
      jbntExit.setEnabled(false);
      exitClicked = true;
      CancelPing();
    }
    else
    {
      this.setVisible(false);
    }
  }


  /**
   * Outside a run this does nothing. During a run it sets NTC's cancel flag, disables Cancel until
   * completion, and shows string 45.
   */
  void CancelPing()
  {
    if (InProgress)
    {
      mNTC.setOperationCancel(true);
      jbntCancel.setEnabled(false);
      jlblProgress.setText(JMSAPROStringTable.getString(45));
    }
  }


  void jbntCancel_actionPerformed(ActionEvent e)
  {
  }
}
