/*
 * Runs an encryption on or off command through an NTC and shows its progress, with this dialog
 * acting as the NTC's NetUIInterface callback target. The enc flag given at construction decides
 * which command Commit sends and whether the heading ends in ON or OFF. CommitEncryption starts
 * the run and sets the inherited InProgress flag. currentStatus streams each step into the list,
 * label and progress bar, and completedStatus or taskFailed ends the run. The Exit button and the
 * window close box both go through ExitEncryption, which during a run cancels and waits for
 * completedStatus before hiding.
 */
package calypso.Network.Dialogs;

import calypso.JMSADlgDataSource;
import calypso.Network.NTC;
import calypso.Network.NetUIInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Class: JMSAEncryption
 *
 * Dialog that turns encryption on or off through the NTC and shows the progress.
 */
public class JMSAEncryption extends JMSAPRODialog
  implements NetUIInterface {
  
  /**
   * Receives the start and cancel requests, and is handed this dialog as the callback for progress
   * and results.
   */
  private NTC mNTC = null;
  boolean exit = false;
  boolean m_Encrypt = false;
  /**
   * Holds "ON" or "OFF" and is appended to the heading label's text in jbInit.
   */
  String Encrypt_On_Off = "";
  String m_title = "";
  JPanel jPanel1 = new JPanel();
  JLabel jlblTitle = new JLabel();
  JProgressBar jpbProgress = new JProgressBar();
  JButton jbtnExit = new JButton();
  JButton jbtnCancel = new JButton();
  JButton jbtnCommit = new JButton();
  JLabel jlblProgress = new JLabel();
  JScrollPane jspResults = new JScrollPane();
  JList jlstResults = new JList(new DefaultListModel());
  GridLayout gridLayout1 = new GridLayout();
  JMSADlgDataSource datasource = null;
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public JMSAEncryption(NTC ntc, Frame p_SwingOwner, JMSADlgDataSource p_ds, 
                        boolean p_isModal, String p_strTitle, boolean enc) {
    
    super(p_SwingOwner, p_ds, new Dimension(600, 300), p_isModal);
    try {
      
        // The fields are set before jbInit because jbInit reads m_title and Encrypt_On_Off to
        // build the title and the heading.
        datasource = p_ds;
        m_title = p_strTitle;
        m_Encrypt = enc;
        if (m_Encrypt == true) {
          Encrypt_On_Off = "ON";
        }
        else {
          Encrypt_On_Off = "OFF";
        }
        mNTC = ntc;
        jbInit();
        
        pack();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
  }
  
  void jbInit() throws Exception {
     
    this.setTitle(m_title);
        
    jPanel1.setLayout(gridBagLayout1);
    jlblTitle.setText(JMSAPROStringTable.getString(93) + this.Encrypt_On_Off);
    jbtnExit.setMaximumSize(new Dimension(90, 27));
    jbtnExit.setPreferredSize(new Dimension(73, 27));
    jbtnExit.setHorizontalTextPosition(SwingConstants.CENTER);
    jbtnExit.setText(JMSAPROStringTable.getString(2));
    jbtnExit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ExitEncryption();
      }
    });
    
    // Because the close operation is DO_NOTHING_ON_CLOSE, the close box only reaches
    // ExitEncryption, which keeps the dialog open while a run is active.
    this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			    ExitEncryption();
			}
    });
    
    jbtnCancel.setText(JMSAPROStringTable.getString(1));
    jbtnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CancelEncryption();
      }
    });
    jbtnCommit.setText(JMSAPROStringTable.getString(11));
   jbtnCommit.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       CommitEncryption();
     }
   });
   
   jlblProgress.setText("");
   jPanel1.setMaximumSize(new Dimension(600, 600));
   jPanel1.setMinimumSize(new Dimension(200, 200));
   jPanel1.setPreferredSize(new Dimension(450, 300));
   this.getContentPane().setLayout(borderLayout1);
   jspResults.setMaximumSize(new Dimension(400, 400));
   
   getContentPane().add(jPanel1, BorderLayout.CENTER);
   setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
   
   jPanel1.add(jpbProgress,
               new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                      new Insets(0, 3, 0, 11), 264, 0));
   jPanel1.add(jlblProgress,
               new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST, GridBagConstraints.NONE,
                                      new Insets(0, 3, 0, 11), 414, 17));
   jPanel1.add(jspResults,
               new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                      new Insets(9, 3, 0, 11), 154, 8));
   jspResults.getViewport().add(jlstResults, null);
   jPanel1.add(jlblTitle,
               new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST, GridBagConstraints.NONE,
                                      new Insets(0, 3, 0, 11), 414, 17));
   jPanel1.add(jbtnCommit,
               new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(12, 3, 13, 0), 0, 0));
   jPanel1.add(jbtnExit,
               new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(14, 89, 13, 11), 6, 0));
   jPanel1.add(jbtnCancel,
               new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(14, 88, 13, 0), 6, 0));
   }
      
  void CommitEncryption() {
    // InProgress is set before the NTC call so that Exit and Cancel treat the run as active. The
    // cancel flag is cleared so that a cancel from an earlier run does not stop this one.
    InProgress = true;
    Vector vRsltList = new Vector();
    mNTC.setOperationCancel(false);
    ((DefaultListModel)jlstResults.getModel()).removeAllElements();
    // Commit stays disabled until completedStatus or taskFailed enables it again, so a second run
    // cannot start during the first.
    jbtnCommit.setEnabled(false);
    jpbProgress.setValue(0);
    jlblProgress.setText(JMSAPROStringTable.getString(73));
    if (m_Encrypt) {
      mNTC.EncryptionOn(this);
    }
    else {
      mNTC.EncryptionOff(this);
    }
  }
  
  public void currentStepStatus() {
  }
  
  public void completedStepStatus() {
  }
  
  public void currentStatus(Vector status) {
    // Each call moves the bar forward by one. The range is never set here, so JProgressBar's
    // default of 0 to 100 applies, and completedStatus jumps straight to the maximum. Only the
    // last element of status is shown: it is added to the list and, cast to String, shown in the
    // label.
    jpbProgress.setValue(jpbProgress.getValue() + 1);
    ((DefaultListModel)jlstResults.getModel()).addElement(status.get(status.size() - 1));
    String msg = (String)status.get(status.size() - 1);
    jlblProgress.setText(msg);
  }
  
  /**
   * The device count is ignored, and the call is handled exactly like the single-argument form.
   */
  public void completedStatus(Vector rslt, int numdevs) {
    completedStatus(rslt);
  }
  
  public void completedStatus(Vector rslt) {
    jpbProgress.setValue(jpbProgress.getMaximum());
    DefaultListModel obj = (DefaultListModel)jlstResults.getModel();
    // The step messages streamed during the run are replaced by the final result entries.
    obj.removeAllElements();
    
    for(int i = 0; i < rslt.size(); i++) {
      obj.addElement(rslt.get(i));
    }
    
    jpbProgress.setValue(jpbProgress.getMaximum());
    jlblProgress.setText(JMSAPROStringTable.getString(71));
    jbtnCommit.setEnabled(true);
    jbtnCancel.setEnabled(true);
    jbtnExit.setEnabled(true);
    InProgress = false;
    
    // If Exit was pressed during the run, the dialog is hidden here, once the operation reports
    // that it is complete.
    if (exitClicked) {
      setVisible(false);
    }
  }
  
  public void taskFailed() {
    JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(9),
                                  JMSAPROStringTable.getString(8),
                                  JOptionPane.ERROR_MESSAGE);
    // Clearing InProgress makes Exit and the close box hide the dialog directly again.
    InProgress = false;
    jlblProgress.setText(JMSAPROStringTable.getString(9));
    jbtnCommit.setEnabled(true);
    jbtnCancel.setEnabled(true);
  }
  
  /**
   * During a run, Exit disables itself, records the request and cancels, and completedStatus then
   * does the hiding; otherwise the dialog hides at once.
   */
  void ExitEncryption() {
    if (InProgress) {
      jbtnExit.setEnabled(false);
      exitClicked = true;
      CancelEncryption();
    }
    else {
      setVisible(false);
    }
  }
  
  void CancelEncryption() {
    // Does nothing outside a run. During a run it only raises the NTC's cancel flag and shows
    // message 72, and Cancel stays disabled until completedStatus or taskFailed enables it again.
    if (InProgress) {
      jbtnCancel.setEnabled(false);
      mNTC.setOperationCancel(true);
      jlblProgress.setText(JMSAPROStringTable.getString(72));
    }
  }
}
