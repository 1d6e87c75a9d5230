/*
 * Runs a connectivity comparison through NTC and shows the result for each AMS. Start clears the
 * previous results and calls mNTC.beginConnCompare(this). NTC then reports back through the
 * NetUIInterface callbacks. Each currentStatus call adds one error list to AMSErrors and one name
 * to the list model, so list index i and AMSErrors index i refer to the same AMS. completedStatus
 * appends any results the step callbacks did not deliver, then finishup restores the buttons.
 * Clicking a list entry copies that AMS's errors into the table, and Cancel or Exit asks NTC to
 * stop a running comparison.
 */
package calypso.Network.Dialogs;

import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSADlgDataSource;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.Network.NTC;
import calypso.Network.NetConnCompErr;
import calypso.Network.NetConnCompInterface;
import calypso.Network.NetUIInterface;
import calypso.NoDataException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class PRODlgConnectivity extends JMSAPRODialog implements NetUIInterface
{
  /**
   * Used only to size the progress bar from the proxy list in initControls.
   */
  JMSADeviceAMS AMSs;
  NTC mNTC = null;
  int m_TaskID = 0;
  /**
   * One error Vector per reported AMS, kept in step with the list model so FillErrorTable can look
   * up errors by the clicked list index.
   */
  Vector AMSErrors = new Vector(0);
  JPanel panel1 = new JPanel();
  JButton jbntStart = new JButton();
  JButton jbntCancel = new JButton();
  JProgressBar jpbProgress = new JProgressBar();  
  JButton jbntExit = new JButton();
  JScrollPane jspAMSs = new JScrollPane();
  JList jlstAMSs = new JList(new DefaultListModel());
  JScrollPane jspErrors = new JScrollPane();
  JTable jtblErrors = new JTable();  
  JLabel jlblProgress = new JLabel();
  JLabel jlblAMSs = new JLabel();
  JLabel jlblErrors = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jlblText = new JLabel();      
  JLabel jlblinstructions = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();


  public PRODlgConnectivity(NTC mainNTC, Frame frame, JMSADlgDataSource dataSource, boolean modal)   
  {
    // The superclass is given a size of 580x454, the same size used below as the panel's minimum
    // and preferred size.
    super(frame, dataSource, new Dimension(580, 454), modal);

    try
    { 
      mNTC = mainNTC;
      // The cast needs dataSource to be a JMSASerializableDatasource. Otherwise the
      // ClassCastException is caught below, and the dialog is left without its controls set up.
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
    this.setTitle(JMSAStringTable.getString(549));
    panel1.setLayout(gridBagLayout1);
    getContentPane().setLayout(borderLayout2);
    panel1.setMaximumSize(new Dimension(900, 454));
    panel1.setMinimumSize(new Dimension(580, 454));
    panel1.setPreferredSize(new Dimension(580, 454));
    jbntStart.setText("Start");
    jbntStart.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jbntStart_actionPerformed(e);
      }
    });
    jbntCancel.setText("Cancel");
    jbntCancel.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jbntCancel_actionPerformed(e);
      }
    });
    jbntExit.setMaximumSize(new Dimension(100, 27));
    jbntExit.setMinimumSize(new Dimension(70, 27));
    jbntExit.setPreferredSize(new Dimension(70, 27));
    jbntExit.setText("Exit");
    jbntExit.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jbntExit_actionPerformed(e);
      }
    });
    addWindowListener(new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e)
      {
        Exit_Connectivity();
      }
    });
    jlblAMSs.setText(JMSAPROStringTable.getString(104));
    jlblErrors.setText(JMSAPROStringTable.getString(105));
    jlstAMSs.addMouseListener(new java.awt.event.MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
        jlstAMSs_mouseClicked(e);
      }
    });
    jlblText.setText(JMSAPROStringTable.getString(50));        
    jspErrors.setMaximumSize(new Dimension(400, 400));
    // Closing the window does nothing by itself. Every close goes through windowClosing to
    // Exit_Connectivity, which only hides the dialog when no comparison is running.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    jlblinstructions.setText(JMSAPROStringTable.getString(106));
    getContentPane().add(panel1, java.awt.BorderLayout.CENTER);

    // row 0 - text
    // row 1 - instructions
    // row 2 - progress message
    // row 3 - progress bar
    // row 4 - AMS list label
    // row 5 - AMS list
    // row 6 - Errors List label
    // row 7 - Errors List
    // row 8 - buttons
    
    panel1.add(jspAMSs, new GridBagConstraints(0, 5, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 10), 277, 49));

        jspAMSs.getViewport().add(jlstAMSs, null);
    panel1.add(jlblText, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 3, 0, 0), 282, 3));

    panel1.add(jbntStart, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(11, 3, 19, 0), 20, 0));
    panel1.add(jbntCancel, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 85, 19, 155), 27, 0));
    panel1.add(jbntExit, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 19, 21), 17, 0));
    panel1.add(jspErrors, new GridBagConstraints(0, 7, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 10), 83, -288));
    panel1.add(jlblErrors, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 256, 0));
    panel1.add(jlblAMSs, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 10), 363, 0));
    panel1.add(jpbProgress, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 10), 387, 2));
    panel1.add(jlblProgress, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 3, 0, 10), 535, 17));
    panel1.add(jlblinstructions, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 10), 494, 1));
            jspErrors.getViewport().add(jtblErrors, null);
    // The error table is disabled, so the user can only read it.
    jtblErrors.setEnabled(false);
  }


  private void initControls() 
  {

    try 
    {
      // One step per proxy. If proxyList throws NoDataException, the bar keeps the JProgressBar
      // default maximum of 100.
      jpbProgress.setMaximum(AMSs.proxyList().size());
    } 
    catch (NoDataException ex) 
    {
      if (JMSAConstants.getDebugOn()) 
      {
        System.out.println(new StringBuffer().append("Error dlgConnectivity initcontrols : ").append(ex.toString()).toString());
      }
    }
  }


  void jbntStart_actionPerformed(ActionEvent e)
  {
    // The flag is set before the comparison starts, so Cancel and Exit already see a running task
    // if they are pressed during it.
    InProgress = true;
    ((DefaultListModel)jlstAMSs.getModel()).removeAllElements();
    // The list model and AMSErrors are cleared together so their indices stay aligned for the new
    // run.
    AMSErrors.removeAllElements();
    jbntStart.setEnabled(false);
    jpbProgress.setValue(0);
    jlblProgress.setText(JMSAPROStringTable.getString(52));
    // From here on, results come back through currentStatus and completedStatus on this dialog.
    mNTC.beginConnCompare(this);
  }


  /**
   * Each call moves the bar one step and reads only the last element of o, which is treated as the
   * newest result in a list that grows with each call.
   */
  public void currentStatus(Vector o )
  {
    jpbProgress.setValue(jpbProgress.getValue() + 1);
    DefaultListModel dlm = (DefaultListModel)jlstAMSs.getModel();
    try 
    {
      NetConnCompInterface noi = (NetConnCompInterface)o.get(o.size()-1);
      AMSErrors.addElement(noi.getErrorList());
      dlm.addElement(noi.getAMSName());

      // The label shows string 59 followed by the AMS name, or by dots when the name is null or
      // empty.
      if (noi == null || noi.getAMSName() == null) 
      {
        jlblProgress.setText(new StringBuffer().append(JMSAPROStringTable.getString(59)).append("........").toString());
      }
      else if(noi.getAMSName().equals("")) 
      {
      	jlblProgress.setText(new StringBuffer().append(JMSAPROStringTable.getString(59)).append("........").toString());
      }
      else 
      {
        jlblProgress.setText(new StringBuffer().append(JMSAPROStringTable.getString(59)).append(noi.getAMSName()).toString());
      }

      // Column headers are set only on the first callback, when o holds exactly one result, and
      // they are taken from that result.
      if (o.size() == 1) 
      {
        ((DefaultTableModel)jtblErrors.getModel()).setColumnIdentifiers(noi.getErrorHeaders());
      }

    } 
    catch (Exception e) 
    {
      // When this result throws, the list gets the string-60 placeholder in place of a name.
      dlm.addElement(JMSAPROStringTable.getString(60));
    }
  }


  public void currentStepStatus()
  {
  }


  public void completedStepStatus()
  {
  }


  /**
   * Completion states map to status strings: 0 to string 54, 1 to 55, 2 to 57, and any other value
   * to 54. For example, state 2 shows string 57.
   */
  public void completedStatus(Vector o, int iCompletionState)
  {
    jpbProgress.setValue(jpbProgress.getMaximum());
    jbntStart.setEnabled(true);
    String status;

    switch (iCompletionState) 
       {
         case 0:
           status = JMSAPROStringTable.getString(54);
           break;
         case 2:
           status = JMSAPROStringTable.getString(57);
           break;
         case 1:
           status = JMSAPROStringTable.getString(55);
           break;
         default:
           status = JMSAPROStringTable.getString(54);
       }


    jlblProgress.setText(status);
    //need to check which is bigger to account for items getting in while we wait 
    DefaultListModel dlm = (DefaultListModel)jlstAMSs.getModel();

    try 
    {
      // This appends results the step callbacks missed. If three callbacks arrived but o holds
      // five results, indices 3 and 4 are added to AMSErrors and the list, which keeps the two
      // aligned.
      if (AMSErrors.size() < o.size()) 
      {
        for(int i = AMSErrors.size(); i<o.size(); i++)
        {
          NetConnCompInterface noi = (NetConnCompInterface)o.get(i);
          AMSErrors.addElement(noi.getErrorList());
          dlm.addElement(noi.getAMSName());
        }
      }
    } 
    catch (Exception e) 
    {
      // A failure part way through keeps the items already appended and adds the string-60
      // placeholder to the list.
      dlm.addElement(JMSAPROStringTable.getString(60));
    }

    InProgress = false;
    finishup();
  }


  /**
   * Same catch-up as the overload above, but the status label is always string 54.
   */
  public void completedStatus(Vector o)
  {
    jpbProgress.setValue(jpbProgress.getMaximum());
    jbntStart.setEnabled(true);
    jlblProgress.setText(JMSAPROStringTable.getString(54));
    //need to check which is bigger to account for items getting in while we wait 
    DefaultListModel dlm = (DefaultListModel)jlstAMSs.getModel();

    try 
    {
      if (AMSErrors.size() < o.size()) 
      {
        for(int i = AMSErrors.size(); i<o.size(); i++)
        {
          NetConnCompInterface noi = (NetConnCompInterface)o.get(i);
          AMSErrors.addElement(noi.getErrorList());
          dlm.addElement(noi.getAMSName());
        }
      }
    } 
    catch (Exception e) 
    {
      dlm.addElement(JMSAPROStringTable.getString(60));
    }

    InProgress = false;
    finishup();
  }


  /**
   * This only shows a modal error box. The buttons and InProgress are left as they are.
   */
  public void taskFailed()
  {
    JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(107)
      , JMSAPROStringTable.getString(108), JOptionPane.ERROR_MESSAGE);
  }


  /**
   * Cancel only acts during a run. It asks NTC to stop and stays disabled until finishup enables
   * it again.
   */
  void jbntCancel_actionPerformed(ActionEvent e) 
  {
    if(InProgress)
    {
      mNTC.setOperationCancel(true);
      jbntCancel.setEnabled(false);
      }
  }


  void jbntExit_actionPerformed(ActionEvent e) 
  {
    Exit_Connectivity();
  }


  /**
   * Exit is disabled at once. When idle, the dialog hides. When running, exitClicked is set and a
   * cancel is requested, so finishup hides the dialog once NTC reports completion.
   */
  void Exit_Connectivity()
  {
    jbntExit.setEnabled(false);

    if(!InProgress)
    {
      this.setVisible(false);
    }
    else
    {
      exitClicked = true;
      mNTC.setOperationCancel(true);
      jbntCancel.setEnabled(false);
    }
  }


  void jlstAMSs_mouseClicked(MouseEvent e)
  {
    int index = jlstAMSs.getSelectedIndex();

    // getSelectedIndex returns -1 when nothing is selected, so a click on empty space leaves the
    // table unchanged.
    if(index >= 0)
    {
      FillErrorTable(index);
      }
  }


  /**
   * The table is emptied by removing row 0 once for each row it had, then refilled with one row
   * per NetConnCompErr. Each row holds four columns: database EID, database port, network EID,
   * network port.
   */
  void FillErrorTable(int nodeID)
  {
    DefaultTableModel dtm = (DefaultTableModel)jtblErrors.getModel();

    int x = dtm.getRowCount();
    for(int i=0; i<x; i++)
    {
      dtm.removeRow(0);
      }

    try
    {
      // An index with no matching AMSErrors entry throws here. The table is left empty, and
      // "error" is printed only in debug mode.
      Vector _vErrors = (Vector)AMSErrors.get(nodeID);

      for(int i=0; i<_vErrors.size(); i++)
      {
        Vector _rowVector = new Vector(0);
        NetConnCompErr _NetConnCompErr = (NetConnCompErr)_vErrors.get(i);
        _rowVector.addElement(_NetConnCompErr.getDeviceEIDDB());
        _rowVector.addElement(_NetConnCompErr.getDevicePortDB());
        _rowVector.addElement(_NetConnCompErr.getDeviceEIDNet());
        _rowVector.addElement(_NetConnCompErr.getDevicePortNet());
        dtm.addRow(_rowVector);
      }
    }
    catch(Exception e)
    {
      if(JMSAConstants.getDebugOn())
      {
        System.out.println("error");
      }
    }
  }


  /**
   * Runs after each completion. It hides the dialog if Exit was pressed during the run, and
   * enables all three buttons again.
   */
  void finishup()
  {
    InProgress = false;

    if(exitClicked)
    {
      this.setVisible(false);
    }

    jbntStart.setEnabled(true);
    jbntCancel.setEnabled(true);
    jbntExit.setEnabled(true);
  } 
}
