/*
 * A dialog that runs network discovery on a background thread, then lets the user pick a reference
 * database and start one of three NTC operations on the discovered entries. The constructor builds
 * the layout and starts run(), which fills m_AMSIDs and m_Errors and then calls initControls to
 * fill the combo box and results list. CommitCommissioning puts the entries in order and hands
 * them to NTC, which reports back through the NetUIInterface callbacks (currentStatus, step
 * updates, completedStatus, taskFailed). The inherited InProgress and exitClicked flags, plus the
 * NTC cancel flag, link the Commit, Cancel and Exit buttons to a running operation.
 */
package calypso.Network.Dialogs;

import calypso.JMSADlgDataSource;
import calypso.JMSAStringTable;
import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.Network.NTC;
import calypso.Network.NetDiscovery;
import calypso.Network.NetUIInterface;
import calypso.Network.NetWHOISTHEREDATA;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class PRODlgCommissioning extends JMSAPRODialog implements NetUIInterface, Runnable {

  /**
   * Runs the chosen operation and holds the cancel flag that CancelCommissioning sets and
   * CommitCommissioning clears.
   */
  private NTC mNTC = null;

  /**
   * Discovered entries, each a Vector whose element 2 is the name shown in the combo box; replaced
   * by run with the discovery result.
   */
  Vector m_AMSIDs = new Vector(0);
  /**
   * Discovery errors, shown in the results list only when no entries were found.
   */
  Vector m_Errors = new Vector(0);
  /**
   * True only when discovery returned at least one entry; initControls lists m_Errors only while
   * this is false.
   */
  boolean m_MinNames = false;
  int NoFailed = 0;
  int m_SelectedIndex = 0;
  boolean exit = false;
  /**
   * Picks the NTC operation in CommitCommissioning: 7, 3 or 22.
   */
  int m_TaskID = 0;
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
  Frame m_Frame = null;
  JComboBox jcbRefDB = new JComboBox(new DefaultComboBoxModel());
  JLabel jlblRefDB = new JLabel();
  JProgressBar jpbStepProgress = new JProgressBar();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  private Thread myThread;
  /**
   * Handed on unchanged to NetDiscovery in run.
   */
  NetWHOISTHEREDATA netDiscovery;  

  public PRODlgCommissioning(  NTC commission, Frame frm, JMSADlgDataSource dlgDS, boolean bModal, String title,
                               int TaskID , NetWHOISTHEREDATA netWHOISTHEREDATA) {
    super(frm, dlgDS, new Dimension(600, 300), bModal);
    try {
      netDiscovery = netWHOISTHEREDATA ;
      datasource = dlgDS;
      m_title = title;
      m_TaskID = TaskID;
      mNTC = commission;
      m_Frame = frm;

      jbInit();
      //Pack the dialog to set the proper size.
      pack();
      // The thread starts after jbInit and pack, so every component that run and initControls
      // touch already exists.
      myThread = new Thread(this) ;
      myThread.start(); 
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization

  void jbInit() throws Exception {
    this.setTitle(m_title);
    jPanel1.setLayout(gridBagLayout1);
    jlblTitle.setText(m_title);
    jbtnExit.setMaximumSize(new Dimension(90, 27));
    jbtnExit.setPreferredSize(new Dimension(73, 27));
    jbtnExit.setHorizontalTextPosition(SwingConstants.CENTER);
    jbtnExit.setText(JMSAPROStringTable.getString(2));
    jbtnExit.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        ExitCommissioning();
      }
    });
    // Window closing goes through ExitCommissioning, and DO_NOTHING_ON_CLOSE below stops Swing
    // from closing the dialog itself, so a running operation is cancelled before the dialog hides.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        ExitCommissioning();
      }
    });
    jbtnCancel.setText(JMSAPROStringTable.getString(1));
    jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CancelCommissioning();
      }
    });
    jbtnCommit.setText(JMSAPROStringTable.getString(11));
    jbtnCommit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CommitCommissioning();
      }
    });
    jlblProgress.setText("");
    jPanel1.setMaximumSize(new Dimension(600, 600));
    jPanel1.setMinimumSize(new Dimension(200, 200));
    jPanel1.setPreferredSize(new Dimension(480, 300));
    this.getContentPane().setLayout(borderLayout1);
    jspResults.setMaximumSize(new Dimension(400, 400));
    jlblRefDB.setText(JMSAPROStringTable.getString(94));
    // The step bar runs from 0 to 10; currentStepStatus wraps it back to 0 when it reaches 10.
    jpbStepProgress.setMaximum(10);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    jPanel1.add(jspResults, new GridBagConstraints(0, 5, 3, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 2, 0, 18), 200, -27));
    jspResults.getViewport().add(jlstResults, null);
    jPanel1.add(jbtnCommit, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 9, 8, 65), 0, 0));
    jPanel1.add(jbtnExit, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 87, 8, 75), 21, 0));
    jPanel1.add(jbtnCancel, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 15, 0));
    jPanel1.add(jlblProgress, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 2, 0, 132), 346, 17));
    jPanel1.add(jpbProgress, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 2, 0, 18), 310, 0));
    jPanel1.add(jlblRefDB, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 2, 0, 0), 34, 1));
    jPanel1.add(jcbRefDB, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(17, 15, 0, 18), 169, -2));
    jPanel1.add(jlblTitle, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 2, 0, 132), 346, 17));
    jPanel1.add(jpbStepProgress, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(17, 2, 0, 18), 310, 0));
  }

  /**
   * Builds vector3 in the order NTC gets it. With entries A, B, C and B selected (index 1), the
   * order is B, A, C and syncAll is false; choosing the extra last combo entry gives A, B, C with
   * syncAll true.
   */
  void CommitCommissioning() {
    InProgress = true;
    DefaultListModel defaultlistmodel;
    Vector vector = new Vector();
    Vector vector2 = new Vector(0);
    int i = jcbRefDB.getSelectedIndex();
    Vector vector3 = new Vector(0);
    Vector vector4 = new Vector(0);
    boolean syncAll = false;
    // initControls always appends one extra item, so after discovery the combo box is never empty.
    String name = jcbRefDB.getSelectedItem().toString();
    vector4 = m_AMSIDs;
    for (int i1 = 0; i1 < vector4.size(); i1++) {
      Vector vector1 = new Vector(0);
      vector1 = (Vector) vector4.get(i1);
    }

    // Compares against the extra entry that initControls appends after the discovered names.
    if (name.equals(JMSAStringTable.getString(0))) {
      syncAll = true;
      for (int i1 = 0; i1 < m_AMSIDs.size(); i1++) {
        Vector vector1 = new Vector(0);
        vector1 = (Vector) m_AMSIDs.get(i1);
        vector3.add(i1, vector1);
      }
    }
    else {
      // the selected reference database goes first
      vector3.add((Vector) vector4.get(i));
      for (int i1 = 0; i1 < vector4.size(); i1++) {
        Vector vector1 = new Vector(0);
        if (i1 != i)
          vector3.add((Vector) vector4.get(i1));
      }
    }
    // Clears any earlier cancel request so it does not stop this new run at once.
    mNTC.setOperationCancel(false);
    defaultlistmodel = (DefaultListModel) jlstResults.getModel();
    defaultlistmodel.removeAllElements();
    jbtnCommit.setEnabled(false);
    // Each currentStatus call moves this 0 to 100 bar forward by one.
    jpbProgress.setMaximum(100);
    jpbProgress.setValue(0);
    jlblProgress.setText(JMSAPROStringTable.getString(73));
    // Exit stays disabled while running until CancelCommissioning or completedStatus enables it
    // again.
    jbtnExit.setEnabled(false);
    // For any other task ID no operation is started.
    switch (m_TaskID) {
      case 7:
        mNTC.beginCommissioning(this, vector3, syncAll);
        break;
      case 3:
        mNTC.beginDTDatabase(this, vector3, syncAll);
        break;
      case 22:
        mNTC.beginUserDatabaseSync(this, vector3, syncAll);
        break;
    }

  }

  /**
   * Called by NTC for each status message; only the last element of vecStatus is used, and it must
   * be a String, since it is cast for the progress label after being added to the results list.
   */
  public void currentStatus(Vector vecStatus) {
    DefaultListModel defaultlistmodel;
    jpbProgress.setValue(jpbProgress.getValue() + 1);
    if (jpbProgress.getValue() > jpbProgress.getMaximum()) {
      jpbProgress.setValue(0);
    }
    defaultlistmodel = (DefaultListModel) jlstResults.getModel();
    defaultlistmodel.addElement(vecStatus.get(vecStatus.size() - 1));
    String s = (String) vecStatus.get(vecStatus.size() - 1);
    jlblProgress.setText(s);
    // Scrolls to a rectangle just below the list's current height so the newest message comes into
    // view.
    jlstResults.scrollRectToVisible(new Rectangle(0, jlstResults.getHeight() + 1, 1, 1));
    jlstResults.revalidate();
    jspResults.revalidate();

    this.repaint();
  }

  /**
   * Moves the step bar forward by one, resetting it to 0 when it reaches its maximum of 10.
   */
  public void currentStepStatus() {
    jpbStepProgress.setValue(jpbStepProgress.getValue() + 1);
    if (jpbStepProgress.getValue() == jpbStepProgress.getMaximum())
      jpbStepProgress.setValue(0);
  }

  public void completedStepStatus() {
    jpbStepProgress.setValue(jpbStepProgress.getMaximum());
  }

  public void enableExit() {
    jbtnCommit.enable();
  }

  /**
   * Chooses the progress label text from NTC's result code (0, 1 or 2, any other code treated like
   * 0), then does the common completion work.
   */
  public void completedStatus(Vector vecStatus, int fromMNTC) {
    String s;
    switch (fromMNTC) {
      case 0:
        s = JMSAPROStringTable.getString(71);
        break;
      case 1:
        s = JMSAPROStringTable.getString(109);
        break;
      case 2:
        s = JMSAPROStringTable.getString(9);
        break;
      default:
        s = JMSAPROStringTable.getString(71);
        break;
    }
    jlblProgress.setText(s);
    completedStatus(vecStatus);
  }

  /**
   * Ends a run: fills the overall bar, enables all three buttons again, clears InProgress and
   * writes an event log entry for task 22 or 7 but not for 3.
   */
  public void completedStatus(Vector vecStatus) {

    jpbProgress.setValue(jpbProgress.getMaximum());

    jpbProgress.setValue(jpbProgress.getMaximum());
    jbtnCommit.setEnabled(true);
    jbtnCancel.setEnabled(true);
    jbtnExit.setEnabled(true);

    InProgress = false;
    jlstResults.scrollRectToVisible(new Rectangle(0, jlstResults.getHeight() + 1, 1, 1));
    jlstResults.revalidate();
    jspResults.revalidate();

    this.repaint();
    
    if (m_TaskID == 22) {
      new SaveToEventLog(new LogBytes().UserDBMergeBytes()).Save_To_Event_Log(true);
    }
    else if (m_TaskID == 7) {
      new SaveToEventLog(new LogBytes().SysDBMergeBytes()).Save_To_Event_Log(true);
    }

    // Set when Exit was pressed mid-run, so the dialog hides only now that the operation has
    // finished.
    if (exitClicked) {
      setVisible(false);
    }
  }

  /**
   * Shows an error, clears InProgress and enables Commit and Cancel again; the Exit button's state
   * is left unchanged.
   */
  public void taskFailed() {
    JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(9),
                                  JMSAPROStringTable.getString(8),
                                  JOptionPane.ERROR_MESSAGE);
    InProgress = false;
    jlblProgress.setText(JMSAPROStringTable.getString(9));
    jbtnCommit.setEnabled(true);
    jbtnCancel.setEnabled(true);

  }

  /**
   * While an operation runs, Exit becomes a cancel request and hiding waits for completedStatus;
   * otherwise the dialog hides at once.
   */
  void ExitCommissioning() {
    if (InProgress) {
      jbtnExit.setEnabled(false);
      exitClicked = true;
      CancelCommissioning();
    }
    else
      setVisible(false);
  }

  /**
   * Only raises NTC's cancel flag; the operation stops when NTC checks it and still reports
   * through completedStatus. Exit is enabled again so the user can leave.
   */
  void CancelCommissioning() {

    if (InProgress) {
      jbtnCancel.setEnabled(false);
      jbtnExit.setEnabled(true);
      mNTC.setOperationCancel(true);
      jlblProgress.setText(JMSAPROStringTable.getString(72));
    }
  }

  /**
   * Adds the discovered names in m_AMSIDs order, so combo index i matches m_AMSIDs entry i, as
   * CommitCommissioning expects; the extra entry goes last at index m_AMSIDs.size().
   */
  private void initControls() {

    DefaultComboBoxModel defaultcombobox =
        (DefaultComboBoxModel) jcbRefDB.getModel();
    defaultcombobox.removeAllElements();
    String s1 = "";
    for (int i = 0; i < m_AMSIDs.size(); i++) {
      Vector vector = (Vector) m_AMSIDs.get(i);
      s1 = vector.get(2).toString();
      defaultcombobox.addElement(s1);
    }

    defaultcombobox.addElement(JMSAStringTable.getString(0));

    if (!m_MinNames) {
      DefaultListModel defaultlistmodel = (DefaultListModel) jlstResults.getModel();
      defaultlistmodel.clear();
      for (int i = 0; i < m_Errors.size(); i++)
        defaultlistmodel.addElement(m_Errors.get(i));
    }
  }

  /**
   * Disables the dialog while NetDiscovery runs. Result element 0 holds the entries and element 1
   * the errors; if discovery throws, the previous vectors stay and an error box is shown.
   * initControls runs in either case.
   */
  public void run() {
    setEnabled(false);
    try {
      NetDiscovery netdiscovery = new NetDiscovery(m_Frame, mNTC , netDiscovery);

      Vector vector = netdiscovery.getResults();
      m_AMSIDs = (Vector) vector.get(0);
      m_Errors = (Vector) vector.get(1);
      m_MinNames = true;
      // With no entries, m_MinNames stays false so initControls shows the errors instead.
      if (m_AMSIDs.size() < 1) {
        m_MinNames = false;
      }
    }
    catch (Exception e) {
      setEnabled(true);
      JOptionPane.showMessageDialog(this, JMSAPROStringTable.getString(9),
                                    JMSAPROStringTable.getString(8),
                                    JOptionPane.ERROR_MESSAGE);
    } finally {
      setEnabled(true);
    }
    initControls();
  }
}
