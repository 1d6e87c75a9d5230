/*
 * Builds and runs the application's main window: a tree of records on the left and, on the right,
 * a scroll pane whose viewport holds one table or one detail panel at a time, with a menu, a
 * toolbar and a status bar around them. Startup opens the database, creates the network discovery
 * object, starts an event server unless this is the first run, and runs an NTC object on a daemon
 * thread. Menu, toolbar, popup, tree and table callbacks arrive as integer IDs and are dispatched
 * to helpers that open modal dialogs. When a dialog reports a change, the helper refreshes one
 * tree branch and clears the right-hand view. m_Database, m_Ntc and netDiscovery are shared with
 * every dialog, and shutdown runs once, through ExitApplication.
 */
package calypso;

import calypso.Configuration.NetworkParameters;
import calypso.Configuration.UIParameters;
import calypso.Network.Commissioning;
import calypso.Network.Dialogs.DlgSoftwareUpgrade;
import calypso.Network.Dialogs.JMSADlgChooseNetwork;
import calypso.Network.Dialogs.PRODlgCommissioning;
import calypso.Network.Dialogs.PRODlgConnectivity;
import calypso.Network.Dialogs.PRODlgPingAMS;
import calypso.Network.JMSANetSettingsManager;
import calypso.Network.NTC;
import calypso.Network.NetWHOISTHEREDATA;
import calypso.Network.Sockets.JMSAEventServer;
import calypso.Security.JMSAMasterLogin;
import calypso.Security.JMSASecurityManager;
import calypso.Security.JMSASecurityTimeOut;
import calypso.Security.ListenerThread;
import calypso.Utilities.SplashScreen.JMSASplashRun;
import calypso.database.hsqldbShutdown;
import calypso.proxies.JMSAServerGroupProxy;
import calypso.proxies.JMSAServerProxy;
import calypso.proxies.JMSAUserGroupProxy;
import calypso.proxies.JMSAUserProxy;

import com.Ostermiller.util.Browser;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * The frame registers itself as every listener type, so the menu, toolbar, tree, table and popup
 * manager built with `this` all call back into the dispatch methods below.
 */
public class MainFrame extends JFrame implements JMSAMenuActionListener,JMSAToolbarActionListener,JMSAPopupMenuActionListener,
                  JMSATreeSelectionListener,JMSATreeMouseDoubleClickEventListener,JMSATableSelectionListener,
                  JMSATableMouseDoubleClickEventListener,InterfaceMainFrame
{
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Horizontal split: jscpnMainTree on the left and jscpnMainTable on the right. The divider is
   * placed in jbInit.
   */
  JSplitPane jSplitPane1= new JSplitPane();
  JScrollPane jscpnMainTree = new JScrollPane();
  /**
   * The viewport of this scroll pane is the single slot for the right-hand view. Each handler
   * clears it before adding a new table or panel, so it never holds more than the component just
   * added.
   */
  JScrollPane jscpnMainTable = new JScrollPane();

  /**
   * Field initializers run before the constructor body, so the menu and toolbar already exist,
   * with this frame as their listener, when jbInit places them.
   */
  JMSAMenu      jMainMenu = new JMSAMenu(this);
  JMSAToolbar   jtbMainToolbar=new JMSAToolbar(this,32,32);
  JLabel sbMainStatusbar = new JLabel();

  /**
   * Created in jbInit only after the NTC and the popup manager exist, because its constructor
   * receives both.
   */
  JMSATree m_MainTree;
  /**
   * Public and shared with the tree, table manager, panel manager and every dialog. It is set by
   * startDatabase and stays null if the JMSADatabase constructor throws.
   */
  public JMSADatabase m_Database ;

  JMSAPopupMenuManager m_PopupMenuManager;
  JMSATableManager     m_TableManager;
  JMSAPanelManager     m_PanelManager;
  JMSASecurityManager  m_SecurityManager;
  /**
   * Stays null on a first run, or when startEventServer fails before assignment. ExitApplication
   * and menu item 39 both check for null before using it.
   */
  public JMSAEventServer m_EventServer;
  /**
   * Still null while startDatabase runs inside jbInit, which is the condition startDatabase uses
   * to decide whether to open the database.
   */
  NTC m_Ntc;
  NetWHOISTHEREDATA netDiscovery;
  /**
   * The table most recently added to the right-hand view, set only by tree-selection handling. It
   * stays null until a tree node that shows a table is selected. Popup handling reads it when the
   * tree has no selection, and table double-clicks read its popup menu ID.
   */
  JMSATable m_Table;
  
  JMSAConstants m_Constants;

  /**
   * Set on the first ExitApplication call, so closing the window and then choosing Exit, or the
   * reverse, runs the shutdown sequence only once.
   */
  boolean isExiting = false;
  
  // Popup Menu Events
  public static final int MAINFRAME_POPUP_USER_GROUPS   = 0;
  /**
   * These distinct values are the ObjectType selectors for the switches in getID and getEvID. An
   * unlisted value falls through those switches and returns the not-found result.
   */
  public static final int MAINFRAME_POPUP_USER          = 1;
  public static final int MAINFRAME_POPUP_USER_LOGGED_IN= 2;
  public static final int MAINFRAME_POPUP_SERVER_GROUP  = 3;
  public static final int MAINFRAME_POPUP_SERVER        = 4;
  public static final int MAINFRAME_POPUP_DEVICE_AUP    = 5;
  public static final int MAINFRAME_POPUP_DEVICE_AMS    = 6;
  public static final int MAINFRAME_POPUP_DEVICE_CIP    = 7;
  public static final int MAINFRAME_POPUP_DEVICE_ERM    = 8;

  // Table Entities
  public static final int MAINFRAME_ENTITY_USER         = 1;
  public static final int MAINFRAME_ENTITY_USER_GROUP   = 1;
  public static final int MAINFRAME_ENTITY_SERVER       = 1;
  public static final int MAINFRAME_ENTITY_SERVER_GROUP = 1;
  public static final int MAINFRAME_ENTITY_AMS          = 1;
  public static final int MAINFRAME_ENTITY_AUP          = 1;
  public static final int MAINFRAME_ENTITY_CIP          = 1;
  public static final int MAINFRAME_ENTITY_ERM          = 1;

  /**
   * Raw bytes of the Calypso.acn file, loaded by setMasterPassword. It stays null if the file
   * could not be read.
   */
  byte[] m_MasterPassword;

  /**
   * Order matters. Window events are enabled, jbInit builds everything, the master password is
   * loaded, and only then is the splash thread interrupted. If jbInit throws, the trace is printed
   * and the two later steps are skipped, because they sit in the same try block.
   */
  public MainFrame(JMSASplashRun SplashRun)
  {
    // Makes sure window events are delivered to the processWindowEvent override below, independent
    // of any listener being registered.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();

      setMasterPassword();      
      SplashRun.interrupt();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    // getResource resolves the name relative to this class's package on the class path.
    this.setIconImage(Toolkit.getDefaultToolkit().createImage(MainFrame.class.getResource("BlackBox16x16.gif")));
    // The close button does nothing on its own. The adapter below routes it into ExitApplication,
    // so the same shutdown sequence runs as for the Exit menu item.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        ExitApplication();
      }
    });
    // The frame is handed to JMSAConstants before anything else is built.
    m_Constants     = new JMSAConstants(this);

    // Attempt connection to database
    startDatabase();
    // Creating The NetWHOISTHEREDATA
    netDiscovery = new NetWHOISTHEREDATA();
    
    // Create and start Event Server Object
    if (!JMSANetSettingsManager.getFirstRun()) {
      // On a first run the event server is not started here. Menu item 39 starts it once the first
      // network settings have been stored.
      startEventServer();
    }


    m_PopupMenuManager = new JMSAPopupMenuManager(this);

    // Create and start the NTC
    m_Ntc           = new NTC(m_Database, netDiscovery);
    // The NTC shares m_Database with the UI. Running it on a daemon thread means it does not keep
    // the JVM alive by itself.
    Thread thread   = new Thread(m_Ntc);
    thread.setDaemon(true);
    thread.start();

    // The frame is passed twice, once for each listener parameter. The database, popup manager and
    // NTC must already exist at this point.
    m_MainTree      = new JMSATree(this,this,m_Database,m_PopupMenuManager,m_Ntc);


    UIParameters uiparms = new UIParameters();
	// The encryption and debug flags come from the stored network parameters. Debug output printed
	// earlier in startup, such as in startDatabase, depends on whatever debug value JMSAConstants
	// held before this line.
	NetworkParameters net = new NetworkParameters();
	JMSAConstants.setEncrypt_On(net.m_EncryptValue);
	JMSAConstants.setDebugOn(net.m_DebugOn);
    // The table and panel managers feed the right-hand view. Both read from the same database
    // connection as the tree.
    m_TableManager  = new JMSATableManager(this,this,m_Database,m_PopupMenuManager);
    m_PanelManager  = new JMSAPanelManager(m_Database, m_Ntc);
    m_SecurityManager = new JMSASecurityManager(this);

    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    // Width and height come from the UI parameters that UpDateUI stores during exit, so the window
    // reopens at its last size.
    this.setSize(new Dimension(uiparms.getMainFrameWidth(), uiparms.getMainFrameHeight()));
    this.setTitle(JMSAStringTable.getString(652));
    // The status bar starts in the non-error state: green icon and string 2.
    this.setStatusBar(false);

    sbMainStatusbar.setIconTextGap(10);
    jSplitPane1.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    this.setJMenuBar(jMainMenu);
    // White background for both the scroll pane and its viewport, so an empty right-hand view is
    // not grey.
    jscpnMainTable.setBackground(new Color(255,255,255));
    jscpnMainTable.getViewport().setBackground(new Color(255, 255, 255));
    // Create the panel for the tree and table
    jscpnMainTree.getViewport().add(m_MainTree,null);
    jSplitPane1.add(jscpnMainTree,JSplitPane.LEFT);

    jSplitPane1.add(jscpnMainTable,JSplitPane.RIGHT);

    jSplitPane1.setDividerLocation(150);
    jSplitPane1.setDividerSize(2);

    // BorderLayout placement: toolbar at the top, status label at the bottom, split pane filling
    // the centre.
    contentPane.add(jtbMainToolbar, BorderLayout.NORTH);
    contentPane.add(sbMainStatusbar, BorderLayout.SOUTH);
    contentPane.add(jSplitPane1, BorderLayout.CENTER);

      JMSAConstants.doExternalDoCommissioning(true);

  }

  /**
   * super is called first, so registered listeners such as the windowClosing adapter still run.
   * Both the first opening of the window and each restore from the minimised state are routed to
   * the security manager's WindowDeIconised.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_DEICONIFIED)
    {
      m_SecurityManager.WindowDeIconised();
    }
    if (e.getID() == WindowEvent.WINDOW_OPENED)
    {  // Delay prompting the user for login Info.
      if (JMSAConstants.getDebugOn()){
        System.out.println("Application Started");
      }
      m_SecurityManager.WindowDeIconised();
    }
  }

  /* Method starts the database connection unless the NTC already exists */
  public void startDatabase()
  {
    if (m_Ntc == null) {
      try
      {
        if (JMSAConstants.getDebugOn()){
          System.out.println("starting the server");
        }
        m_Database = new JMSADatabase();
      }
      catch (Exception e)
      {
        JOptionPane.showMessageDialog(this, JMSAStringTable.getString(541) + e.toString(), JMSAStringTable.getString(542), JOptionPane.ERROR_MESSAGE);
      }
    }

  }

  /* Method starts the Event Server */
  public void startEventServer()
  {
    try
    {
      JMSADatabase  Database            = new JMSADatabase();
      m_EventServer                     = new JMSAEventServer(Database, netDiscovery);
      // setDaemon must be called before start, otherwise Thread throws
      // IllegalThreadStateException.
      m_EventServer.setDaemon(true);
      m_EventServer.start();
    }
    catch (Exception e)
    {
      if (JMSAConstants.getDebugOn())
        System.out.println("Error occurred starting Event server " + e);
    }
  }

  public void MenuAction_ToolsExit(ActionEvent e)
  {
    ExitApplication();
  }

  /**
   * Centres the dialog over the frame. For example, a frame 800 wide at x = 100 and a dialog 300
   * wide gives (800 − 300) / 2 + 100 = 350. The same arithmetic is applied vertically.
   */
  public void MenuAction_HelpAbout(ActionEvent e)
  {
    MainFrame_AboutBox dlg = new MainFrame_AboutBox(this);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  /************************************************************************************************/
  // Methods implementd by the interface JMSAMenuActionListener
  /* Method determines the menu option selected on the MainMenu and acts on the event */
  public void MSAMenuActionPerformed(int MenuID, ActionEvent e)
  {
    this.repaint();
    try
    {
      switch (MenuID)
      {
        case 10:
          m_SecurityManager.logout();
          break;
        case 11:
          ExitApplication();
          break;
        case 12:
          NewUserGroup();
          break;
        case 13:
          EditUserGroup();
          break;
        case 14:
          RemoveUserGroup();
          break;
        case 15:
          NewUser();
          break;
        case 16:
          EditUser();
          break;
        case 17:
          RemoveUser();
          break;
        case 18:
          UserLoggedIn();
          break;
        case 19:
          NewServerGroup();
          break;
        case 20:
          EditServerGroup();
          break;
        case 21:
          RemoveServerGroup();
          break;
        case 22:
          EditServer();
          break;
        case 23:
          EditAUP();
          break;
        case 24:
          EditAMS();
          break;
        case 25:
          EditCIP();
          break;
        case 30:
          openHelp();
          break;
        case 32:
          new MainFrame_AboutBox(this).show();
          break;
        case 38:
          new JMSASecurityTimeOut(m_Ntc, this, m_Database).show();
          break;
        case 6:
          new JMSADlgPassword(this, m_Database, true).show();
          break;
        case 39:
          JMSADlgChooseNetwork net = new JMSADlgChooseNetwork(this,JMSAStringTable.getString(583),true);
          // The choose-network dialog is shown only when quitMSA() returns false. The event-server
          // check below runs either way.
          if(!net.quitMSA())
            net.show();
          // The event server starts once the first network settings are stored
          if (m_EventServer == null && !JMSANetSettingsManager.getFirstRun())
            startEventServer();
          break;
        case 5:
          // Cases 5 and 34 open the same commissioning dialog class, differing only in the title
          // string and the numeric argument passed.
          new PRODlgCommissioning(m_Ntc, this, m_Database, true, JMSAStringTable.getString(520), 7, netDiscovery).show();
          break;
        // Menu IDs 1 and 2 both open the connectivity dialog.
        case 1:
        case 2:
          new PRODlgConnectivity(m_Ntc, this, m_Database,true).show();
          break;
        case 3:
          new DlgSoftwareUpgrade(m_Ntc, this, m_Database, JMSAStringTable.getString(515), true ).show();
          break;
        case 36:
          new PRODlgPingAMS(m_Ntc, this, m_Database, true).show();
          break;
        case 34:
          new PRODlgCommissioning(m_Ntc, this, m_Database, true, JMSAStringTable.getString(526), 22, netDiscovery).show();
          break;
        case 27:
          // The event-log dialogs are modal, so the repaint after each one runs only once the
          // dialog has closed.
          new JMSADlgEventLogUser(this,m_Database,true).show();
          this.repaint();
          break;
        case 28:
          new JMSADlgEventLogServer(this,m_Database,true).show();
          this.repaint();
          break;
        case 29:
          new JMSADlgEventLogSystem(this,m_Database,true).show();
          this.repaint();
          break;
        case 35:
          new JMSADlgEventLogAll(this,m_Database,true).show();
          this.repaint();
          break;
        case 33:
          new JMSADlgEventLogProperties(this,m_Database,true).show();
          break;
        case 7:
          this.Find();
          break;
      }

      this.repaint();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + ex.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
    }
  }

  /* Method determines the button selected on the Toolbar and acts on the event */
  public void MSAToolbarActionPerformed(int ToolbarID, ActionEvent e)
  {
    this.repaint();
    try
    {
      switch (ToolbarID)
      {
        case 1:
          NewUserGroup();
          break;
        case 2:
          EditUserGroup();
          break;
        case 3:
          NewUser();
          break;
        case 4:
          EditUser();
          break;
        case 5:
          NewServerGroup();
          break;
        case 6:
          EditServerGroup();
          break;
        case 7:
          EditServer();
          break;
        case 8:
          EditAUP();
          break;
        case 9:
          EditAMS();
          break;
        case 10:
          EditCIP();
          break;
        case 12:
          new JMSADlgEventLogUser(this,m_Database,true).show();
          break;
        case 13:
          new JMSADlgEventLogServer(this,m_Database,true).show();
          break;
        case 14:
          new JMSADlgEventLogSystem(this,m_Database,true).show();
          break;
        case 15:
          openHelp();
          break;

      }
      this.repaint();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + ex.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
    }

  }

  /* Method determines the item selected on the popup menus and acts on the event.
   * Items up to 18 act on the record selected in the tree, the later items act on the
   * record selected in the table (only used when nothing is selected in the tree) */
  public void MSAPopupMenuActionPerformed(int MenuID, ActionEvent e)
  {
    try
    {
      Object TempRecord=null;
      // The tree selection is read first, and the table is asked for its selection only when the
      // tree has none. So when a tree record is selected, TempRecord stays null and every
      // table-based case below is skipped.
      Object MainTreeRecord=m_MainTree.getSelectedRecord();
      Object RecordData=null;

      if (MainTreeRecord==null)
      {
        TempRecord=m_Table.getSelectedRecord();
      }

      this.repaint();
      switch (MenuID)
      {
        case 1:    // NEW USER GROUP
          NewUserGroup();
          break;
        case 2:  // EDIT USER GROUP
          // Edit cases turn the record's name into a database ID with getID, and open the editor
          // only when the lookup did not return -1.
          if (MainTreeRecord instanceof JMSAUserGroupProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_USER_GROUPS, ((JMSAUserGroupProxy) MainTreeRecord).getName().toString());
            if (UGID!=-1)
            {
              EditUserGroupShow(UGID);
            }
          }
          break;
        case 3:
          if (MainTreeRecord instanceof JMSAUserGroupProxy)
          {
            UserGroupDelete(((JMSAUserGroupProxy)MainTreeRecord).getName().toString());
          }
          break;
        // Items 4 and 5 both create a user, items 6 and 9 both edit the selected user, and items 7
        // and 11 both delete it.
        case 4:
          NewUser();
          break;
        case 5:
          NewUser();
          break;
        case 6:
          if (MainTreeRecord instanceof JMSAUserProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_USER, ((JMSAUserProxy) MainTreeRecord).getName().toString());
            if (UGID!=-1)
            {
              EditUserShow(UGID);
            }
          }
          break;
        case 7:
          if (MainTreeRecord instanceof JMSAUserProxy)
          {
            UserDelete(((JMSAUserProxy)MainTreeRecord).getName().toString());
          }
          break;
        case 8:
          try{
            // Logging everyone out refreshes tree branch 2 only when LogoutAllUsers reports
            // success. A NoDataException is printed and leaves the tree as it was.
            if (new JMSALoggedUser(m_Database).LogoutAllUsers(m_Ntc)==true){
              m_MainTree.RefreshTree(2);
            }
          }
          catch(NoDataException calypsNoData){
            System.err.println("Error logging out all users :" + calypsNoData);
          }
          break;
        case 9:
          if (MainTreeRecord instanceof JMSAUserProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_USER, ((JMSAUserProxy) MainTreeRecord).getName().toString());
            if (UGID!=-1)
            {
              EditUserShow(UGID);
            }
          }
          break;
        case 11:
          if (MainTreeRecord instanceof JMSAUserProxy)
          {
            UserDelete(((JMSAUserProxy)MainTreeRecord).getName().toString());
          }
          break;
        case 10:
          try{
            // Log the user selected in the tree out of all AUPs
            RecordData=m_MainTree.getSelectedRecord();
            // 0 stands for "no user selected". The && short-circuits, so JMSALoggedUser is
            // constructed and asked to log the user out only when the selection was a user proxy.
            int UserID=0;
            if (RecordData instanceof JMSAUserProxy)
            {
              UserID = getID(MAINFRAME_POPUP_USER, ((JMSAUserProxy) RecordData).getName().toString());
            }
            if ((UserID!=0)&&(new JMSALoggedUser(m_Database,Integer.toString(UserID)).LogoutUserFromAllAUPs(m_Ntc)==true))
            {
              m_MainTree.RefreshTree(2);
              this.clearPanelView();
            }
          }
          catch(NoDataException calypsNoData){
            System.err.println("Error logging out all users :" + calypsNoData);
          }
          break;
        case 12:
          NewServerGroup();
          break;
        case 13:
          if (MainTreeRecord instanceof JMSAServerGroupProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_SERVER_GROUP, ((JMSAServerGroupProxy) MainTreeRecord).getName().toString());
            if (UGID!=-1)
            {
              EditServerGroupShow(UGID);
            }
          }
          break;
        case 14:
          if (MainTreeRecord instanceof JMSAServerGroupProxy)
          {
            ServerGroupDelete(((JMSAServerGroupProxy)MainTreeRecord).getName().toString());
          }
          break;
        case 15:
          // Items 15 and 18 accept the same server proxy type, but 15 opens the server editor
          // while 18 opens the CIP viewer.
          if (MainTreeRecord instanceof JMSAServerProxy)
          {
            String FN = ((JMSAServerProxy) MainTreeRecord).getName().toString();
            String UGID = ((JMSAServerProxy) MainTreeRecord).getEID();
            if (UGID!="")
            {
              EditServerShow(UGID);
            }
          }
          break;
        case 16:
          if (MainTreeRecord instanceof JMSADeviceAUP)
          {
            String FN = ((JMSADeviceAUP) MainTreeRecord).getName().toString();
            String UGID = ((JMSADeviceAUP) MainTreeRecord).getEID();
            if (UGID != "")
            {
              EditAUPShow(UGID);
            }
          }
          break;
        case 17:
          if (MainTreeRecord instanceof JMSADeviceAMS)
          {
            String FN = ((JMSADeviceAMS) MainTreeRecord).getName().toString();
            String UGID = ((JMSADeviceAMS) MainTreeRecord).getEID();
            if (UGID != "")
            {
              EditAMSShow(UGID);
            }
          }
          break;
        case 18:
          if (MainTreeRecord instanceof JMSAServerProxy)
          {
            String FN = ((JMSAServerProxy) MainTreeRecord).getName().toString();
            String UGID = ((JMSAServerProxy) MainTreeRecord).getEID();
            if (UGID!="")
            {
              EditCIPShow(UGID);
            }
          }
          break;
        case 19:
          // ERM records are opened by their EID taken directly from the proxy, with no name
          // lookup.
          if (MainTreeRecord instanceof JMSADeviceERM)
          {
            String UGID = ((JMSADeviceERM) MainTreeRecord).getEID();
            if (UGID != "")
            {
              EditERMShow(UGID);
            }
          }
          break;

        // The items below act on the record selected in the table
        case 20:
          if (TempRecord instanceof JMSAUserGroupProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_USER_GROUPS, ((JMSAUserGroupProxy) TempRecord).getName().toString());
            if (UGID!=-1)
            {
              EditUserGroupShow(UGID);
            }
          }
          break;
        case 21:
          if (TempRecord instanceof JMSAUserGroupProxy)
          {
            UserGroupDelete(((JMSAUserGroupProxy)TempRecord).getName().toString());
          }
          break;
        case 22:
          if (TempRecord instanceof JMSAUserProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_USER, ((JMSAUserProxy) TempRecord).getName().toString());
            if (UGID!=-1)
            {
              EditUserShow(UGID);
            }
          }
          break;
        case 23:
          if (TempRecord instanceof JMSAUserProxy)
          {
            UserDelete(((JMSAUserProxy)TempRecord).getName().toString());
          }
          break;
        case 24:
          if (TempRecord instanceof JMSAServerGroupProxy)
          {
            int UGID = getID(MAINFRAME_POPUP_SERVER_GROUP, ((JMSAServerGroupProxy) TempRecord).getName().toString());
            if (UGID!=-1)
            {
              EditServerGroupShow(UGID);
            }
          }
          break;
        case 25:
          if (TempRecord instanceof JMSAServerGroupProxy)
          {
            ServerGroupDelete(((JMSAServerGroupProxy)TempRecord).getName().toString());
          }
          break;
        case 29:
          if (TempRecord instanceof JMSAServerProxy)
          {
            String FN = ((JMSAServerProxy) TempRecord).getName().toString();
            String UGID = ((JMSAServerProxy) TempRecord).getEID();
            if (UGID!="")
            {
              EditCIPShow(UGID);
            }
          }
          break;
        case 28:
          if (TempRecord instanceof JMSADeviceAUP)
          {
            String FN = ((JMSADeviceAUP) TempRecord).getName().toString();
            String UGID = ((JMSADeviceAUP) TempRecord).getEID();
            if (UGID != "")
            {
              EditAUPShow(UGID);
            }
          }
          break;
        case 27:
          if (TempRecord instanceof JMSADeviceAMS)
          {
            String FN = ((JMSADeviceAMS) TempRecord).getName().toString();
            String UGID = ((JMSADeviceAMS) TempRecord).getEID();
            if (UGID != "")
            {
              EditAMSShow(UGID);
            }
          }
          break;
        case 26:
          if (TempRecord instanceof JMSAServerProxy)
          {
            String FN = ((JMSAServerProxy) TempRecord).getName().toString();
            String UGID = ((JMSAServerProxy) TempRecord).getEID();
            if (UGID!="")
            {
              EditServerShow(UGID);
            }
          }
          break;
        case 30:
          if (TempRecord instanceof JMSADeviceERM)
          {
            String UGID = ((JMSADeviceERM) TempRecord).getEID();
            if (UGID != "")
            {
              EditERMShow(UGID);
            }
          }
          break;

        // In items 31 to 33 the table record is a Vector row whose element 0 holds the user name,
        // and that name is passed to the same lookup used for proxies.
        case 33:
          if (TempRecord != null){
            UserDelete(((Vector)TempRecord).get(0).toString());
          }
          break;

        case 32:
          if (TempRecord != null){
            int UserID= getID(MAINFRAME_POPUP_USER, ((Vector)TempRecord).get(0).toString());
            if (UserID!=-1){
              EditUserShow(UserID);
            }
          }
          break;
        case 31:
          if (TempRecord != null){
            int UserID= getID(MAINFRAME_POPUP_USER, ((Vector)TempRecord).get(0).toString());
            // Requiring a value above 0 rejects both the -1 returned by getID when no user is
            // found and a zero ID. Each rejection prints a short marker to stderr.
            if (UserID > 0){
              try{
              if (new JMSALoggedUser(m_Database,Integer.toString(UserID)).LogoutUserFromAllAUPs(m_Ntc)==true){
                m_MainTree.RefreshTree(2);
                this.clearPanelView();
              }
            }
            catch(NoDataException calypsNoData){
              System.err.println("Error logging out all users :" + calypsNoData);
            }
            }
            else{
              System.err.println("Err2");
            }
          }
          else{
            System.err.println("Err");
          }
          break;

      }

      this.repaint();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + ex.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
    }
  }

  /************************************************************************************************/
  // Methods implementd by the interface JMSATreeSelectionListener,JMSATreeMouseDoubleClickEventListener
  public void MSATreeSelectionActionPerformed(JMSATreeNodeInfo info, TreeSelectionEvent e) {
      this.repaint();
      Object TempRecord;
      int ID = -1;
      String EvID;
       switch (info.getType()) {
        case 1:
          // tableShowing compares by identity, so the table is rebuilt and re-added only when a
          // different component is currently in the viewport. Node types 3 and 6 both lead to
          // table 1.
          if (!tableShowing(m_TableManager.getTable(0))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(0);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        case 2:
          TempRecord = info.getRecord();
          ID = -1;
          if (TempRecord instanceof JMSAUserGroupProxy) {
            if (TempRecord != null) {
              ID = getID(MAINFRAME_POPUP_USER_GROUPS, ( (JMSAUserGroupProxy) TempRecord).getName().toString());
            }
          }
          // A panel is shown only when the name lookup found the group. When it fails, the
          // previous view stays in place.
          if ( (ID != -1)) {
            m_PanelManager.getPanel(0);
            JMSAPanel TempPanel = m_PanelManager.prepareAndGetPanel(0, ID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 3:
          if (!tableShowing(m_TableManager.getTable(1))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(1);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        case 4:
          if (!tableShowing(m_TableManager.getTable(2))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(2);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        case 5:
          TempRecord = info.getRecord();
          EvID ="";
          if (TempRecord instanceof JMSAUserProxy) {
            if (TempRecord != null) {
              // Logged-in user nodes get an event ID from getEvID using the user proxy list, and
              // show event panel 1.
              EvID = this.getEvID(MAINFRAME_POPUP_USER_LOGGED_IN, ( (JMSAUserProxy) TempRecord).getName().toString());
            }
          }
          if ( (EvID != "")) {
            m_PanelManager.getEvPanel(1);
            JMSAEvPanel TempPanel = m_PanelManager.prepareAndGetEvPanel(1, EvID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 6:
          if (!tableShowing(m_TableManager.getTable(1))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(1);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        case 7:
          TempRecord = info.getRecord();
          ID = -1;
          if (TempRecord instanceof JMSAUserProxy) {
            if (TempRecord != null) {
              ID = getID(MAINFRAME_POPUP_USER, ( (JMSAUserProxy) TempRecord).getName().toString());
            }
          }
          if ( (ID != -1)) {
            m_PanelManager.getPanel(1);
            JMSAPanel TempPanel = m_PanelManager.prepareAndGetPanel(1, ID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 8:
          if (!tableShowing(m_TableManager.getTable(3))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(3);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        case 9:
          TempRecord = info.getRecord();
          ID = -1;
          if (TempRecord instanceof JMSAServerGroupProxy) {
            if (TempRecord != null) {
              ID = getID(MAINFRAME_POPUP_SERVER_GROUP, ( (JMSAServerGroupProxy) TempRecord).getName().toString());
            }
          }
          if ( (ID != -1)) {
            m_PanelManager.getPanel(2);
            JMSAPanel TempPanel = m_PanelManager.prepareAndGetPanel(2, ID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 10:
          if (!tableShowing(m_TableManager.getTable(4))) {
            JMSATable TempTable = m_TableManager.prepareAndGetTable(4);
            // clear the existing panel and add the new one
            clearTreeView();
            jscpnMainTable.getViewport().add(TempTable, null);
            m_Table = TempTable;
          }
          break;
        ///// EVENT LOG ITEMS
        case 11:
          TempRecord = info.getRecord();
          EvID ="";
          // Node types 11 and 18 both take a server proxy's EID directly, but show event panels 2
          // and 5 respectively.
          if (TempRecord instanceof JMSAServerProxy) {
            if (TempRecord != null) {
              String FN = ((JMSAServerProxy) TempRecord).getName().toString();
              EvID = ((JMSAServerProxy) TempRecord).getEID();
            }
          }
          if ( (EvID != "")) {
            m_PanelManager.getEvPanel(2);
            JMSAEvPanel TempPanel = m_PanelManager.prepareAndGetEvPanel(2, EvID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 14:
          TempRecord = info.getRecord();
          EvID ="";
          if (TempRecord instanceof JMSADeviceAUP) {
            if (TempRecord != null) {
              String FN = ((JMSADeviceAUP) TempRecord).getName().toString();
              EvID = ((JMSADeviceAUP) TempRecord).getEID();
            }
          }
          if ( (EvID != "")) {
            m_PanelManager.getEvPanel(3);
            JMSAEvPanel TempPanel = m_PanelManager.prepareAndGetEvPanel(3, EvID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 16:
          TempRecord = info.getRecord();
          EvID ="";
          if (TempRecord instanceof JMSADeviceAMS) {
            if (TempRecord != null) {
              String FN = ((JMSADeviceAMS) TempRecord).getName().toString();
              EvID = ((JMSADeviceAMS) TempRecord).getEID();
            }
          }
          if ( (EvID != "")) {
            m_PanelManager.getEvPanel(4);
            JMSAEvPanel TempPanel = m_PanelManager.prepareAndGetEvPanel(4, EvID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;
        case 18:
          TempRecord = info.getRecord();
          EvID ="";
          if (TempRecord instanceof JMSAServerProxy) {
            if (TempRecord != null) {
              String FN = ((JMSAServerProxy) TempRecord).getName().toString();
              EvID = ((JMSAServerProxy) TempRecord).getEID();
            }
          }
          if ( (EvID != "")) {
            m_PanelManager.getEvPanel(5);
            JMSAEvPanel TempPanel = m_PanelManager.prepareAndGetEvPanel(5, EvID);
            // clear the existing panel and add the new one
            clearPanelView();
            jscpnMainTable.getViewport().add(TempPanel, null);
          }
          break;

       case 21:
       case 22:
       case 23:
       // Node types 21 to 24 share table 7, 25 to 27 share table 6, and 28 to 31 share table 5.
       // The node type is passed so one table can serve several nodes. These branches skip the
       // tableShowing check and always rebuild.
       case 24: {
          m_TableManager.getTable(7);
          // Create a new table and add it
          JMSATable table = m_TableManager.prepareAndGetTable(7,info.getType());

          // clear the existing panel and add the new one
          clearTreeView();
          jscpnMainTable.getViewport().add(table, null);
          m_Table = table;
        }
        break;

       case 25:
       case 26:
       case 27: {
          m_TableManager.getTable(6);
          // Create a new table and add it
          JMSATable table = m_TableManager.prepareAndGetTable(6,info.getType());

          // clear the existing panel and add the new one
          clearTreeView();
          jscpnMainTable.getViewport().add(table, null);
          m_Table = table;
        }
        break;

       case 28:
       case 29:
       case 30:
       case 31: {
          m_TableManager.getTable(5);
          // Create a new table and add it
          JMSATable table = m_TableManager.prepareAndGetTable(5,info.getType());

          // clear the existing panel and add the new one
          clearTreeView();
          jscpnMainTable.getViewport().add(table, null);
          m_Table = table;
        }
        break;

       default:
          clearTreeView();
          break;
      }
      this.repaint();
  }

  /* Method does actions when the tree mouse event occurs */
  public void MSATreeMouseDoubleClickPerformed(JMSATreeNodeInfo info,MouseEvent e) {
    switch(info.getType()){
      default:
        // A double-click on a record opens its editor
        if (info.getRecord() != null) {
          EditFromPopup(info.getMenuID());
        }
        break;
    }
  }

  /* Method does actions when the table Mouse Button is clicked */
  public void MSATableMouseDoubleClickPerformed(Object Record,MouseEvent e) {
    // A double-clicked table row is edited through the popup menu of the table last placed in the
    // view.
    if (Record != null) {
      EditFromPopup(m_Table.m_PopupMenuID);
    }
  }

  /* Runs the Edit item of the given popup menu */
  private void EditFromPopup(int PopupMenuID) {
    JPopupMenu popup = m_PopupMenuManager.getPopupMenu(PopupMenuID);
    for (int i = 0; popup != null && i < popup.getComponentCount(); i++) {
      if (popup.getComponent(i) instanceof JMenuItem && ((JMenuItem) popup.getComponent(i)).getMnemonic() == 'E') {
        ((JMenuItem) popup.getComponent(i)).doClick();
      }
    }
  }

  /* Method selects the record chosen in the table in the tree */
  public void MSATableSelectionActionPerformed(Object Record, ListSelectionEvent e) {
    // Keeps the tree in step with the table by selecting the same record in the tree. A null
    // record leaves the tree selection unchanged.
    if (Record!=null)
    {
      m_MainTree.setSelectedRecord(Record,false);
    }
  }

  /************************************************************************************************/
  // Assisting Methods used to communicate between the polymorphic model and its attached logic

  /* Tables are removed from the Viewport of the main window */
  private void clearTreeView() {
    // An empty viewport is left alone. Otherwise all children are removed and, if the scroll pane
    // has a column header with content, that header is emptied as well, so a table's header does
    // not stay visible over a panel.
    JViewport vp = jscpnMainTable.getViewport();
    if (vp.getComponentCount() > 0) {
      vp.removeAll();
      vp.repaint();
      if (jscpnMainTable.getColumnHeader() != null && jscpnMainTable.getColumnHeader().getComponentCount() > 0) {
        jscpnMainTable.getColumnHeader().removeAll();
        jscpnMainTable.getColumnHeader().repaint();
      }
    }
  }

  /* Panels are removed from the Viewport of the main window */
  private void clearPanelView() {
    // Same steps as clearTreeView: remove all children and any column header content, doing
    // nothing when the viewport is already empty.
    javax.swing.JViewport vp = jscpnMainTable.getViewport();
    if (vp.getComponentCount() > 0) {
      vp.removeAll();
      vp.repaint();
      if (jscpnMainTable.getColumnHeader() != null && jscpnMainTable.getColumnHeader().getComponentCount() > 0) {
        jscpnMainTable.getColumnHeader().removeAll();
        jscpnMainTable.getColumnHeader().repaint();
      }
    }
  }

  /* Method determins if the table has been presented to the user */
  private boolean tableShowing(JMSATable Table) {
    // Get Viewport of the main window
    Container c = jscpnMainTable.getViewport();
    // Only the first child counts, and the comparison is by reference. A table that was
    // re-prepared as a new object is treated as not showing.
    if (c.getComponentCount() > 0 && c.getComponent(0) == Table) {
      return true;
    }
    return false;
  }

  /* Method determines if the panel has been presented to the user */
  private boolean panelShowing(JMSAPanel Panel) {
    // Get Viewport of the main window
    Container c = jscpnMainTable.getViewport();
    if (c.getComponentCount() > 0 && c.getComponent(0) == Panel) {
      return true;
    }
    return false;
  }

  /*
   * getID retrieves the database id of the record with the given name, or -1 if none is found
   *
   * @ObjectType        - MAINFRAME_POPUP_* value specifying which kind of record to look up
   * @RecordName        - the name of the record
   *
   * Example.
   * (getID(MAINFRAME_POPUP_USER,((JMSAUserProxy)TempRecord).getName()))
   * will return the ID of the selected user passed in via popup
  */
  private int getID(int ObjectType,String RecordName)
  {
    int rc=-1;
    Vector v = new Vector(0);

    switch(ObjectType)
    {
      case MAINFRAME_POPUP_USER_GROUPS:
        try {
            // proxyList rows are Vectors of [name, id text]. The scan stops at the first exact,
            // case-sensitive match. For example, rows ["ops","4"], ["admin","1"] with RecordName
            // "admin" return 1.
            v = new JMSAUserGroup(m_Database).proxyList();
            int i=0;
            while (i<v.size()){
              Vector v2=(Vector)v.get(i);
              String FN = ( (String) v2.get(0));
              // Parsed before the name comparison, so a non-numeric ID in any row scanned before
              // the match throws NumberFormatException out to the caller.
              int FNID= Integer.parseInt(v2.get(1).toString());
              if (FN.compareTo(RecordName)==0){
                rc = FNID;
                break;
            }
            i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error: finding id  " + dbe);
            // On NoDataException the error is printed and shown in a dialog, and rc keeps -1.
            JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
      case MAINFRAME_POPUP_SERVER_GROUP:
        try {
          v = new JMSAServerGroup(m_Database).proxyList();
          int i=0;
          while (i<v.size()){
          	Vector v2=(Vector)v.get(i);
            String FN = ( (String) v2.get(0)); 
            int FNID= Integer.parseInt(v2.get(1).toString());
            if (FN.compareTo(RecordName)==0){
              rc = FNID;
              break;
            }
            i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error: serverpopup  " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
      case MAINFRAME_POPUP_USER:
        try {
          v = new JMSAUser(m_Database).proxyList();
          int i=0;
          while (i<v.size()){
            Vector v2=(Vector)v.get(i);
            String FN = ( (String) v2.get(0));
            int FNID= Integer.parseInt(v2.get(1).toString());
            if (FN.compareTo(RecordName)==0){
              rc = FNID;
              break;
            }
            i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error:user pop up " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
     }

    return rc;
  }

    /*
     * getEvID returns the evid of a record that is used to retrieve its event view, or "" if none is found
     * @ObjectType - MAINFRAME_POPUP_* value specifying which kind of record to look up
     * @RecordName - the name of the record
     *
     * Example.
     * (getEvID(MAINFRAME_POPUP_USER_LOGGED_IN,((JMSAUserProxy)TempRecord).getName()))
     * will return the evid of the selected user
     */
    private String getEvID(int ObjectType,String RecordName)
    {
      String rc="";
      Vector v = new Vector(0);

      switch(ObjectType)
      {
        case MAINFRAME_POPUP_DEVICE_AUP:
        try {
         v = new JMSADeviceAUP(m_Database).proxyList();
            int i = 0;
            while (i < v.size()) {
              Vector v2 = (Vector) v.get(i);
              String FN = ( (String) v2.get(0)); //Name
              String FNID = (String) v2.get(1); //AUP EID
              if (FN.compareTo(RecordName) == 0) {
                rc = FNID;
                break;
              }
              i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error: error popup device aup " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
        case MAINFRAME_POPUP_DEVICE_AMS:
        try {
         v = new JMSADeviceAMS(m_Database).proxyList();
           int i = 0;
           while (i < v.size()) {
             Vector v2 = (Vector) v.get(i);
             String FN = ( (String) v2.get(0)); //Name
             String FNID = (String) v2.get(1); //AMS EID
             if (FN.compareTo(RecordName) == 0) {
               rc = FNID;
               break;
             }
             i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error:  " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
      case MAINFRAME_POPUP_DEVICE_CIP:
         try {
          // The CIP lookup uses the server class's proxyCIPList rather than proxyList. Its error
          // dialog shows only the string-table text, without the exception message.
          v = new JMSAServer(m_Database).proxyCIPList();
          int i=0;
          while (i<v.size()){
            Vector v2=(Vector)v.get(i);
            String FN = ( (String) v2.get(0)); 
            String FNID= (String)v2.get(1);
            if (FN.compareTo(RecordName)==0){
              rc = FNID;
              break;
            }
            i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error:  " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;

      case MAINFRAME_POPUP_SERVER:
        try {
          v = new JMSAServer(m_Database).proxyList();
          int i = 0;
            while (i < v.size()) {
              Vector v2 = (Vector) v.get(i);
              String FN = ( (String) v2.get(0)); //Name
              String FNID = (String) v2.get(1); //Server EID
              if (FN.compareTo(RecordName) == 0) {
                rc = FNID;
                break;
            }
                i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error: serer pop up " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
      case MAINFRAME_POPUP_USER_LOGGED_IN:
        try {
          // Logged-in users are looked up in the ordinary user proxy list, taking column 1 as
          // text.
          v = new JMSAUser(m_Database).proxyList();
          int i = 0;
          while (i < v.size()) {
          Vector v2 = (Vector) v.get(i);
          String FN = ( (String) v2.get(0)); //Name
          String FNID = (String) v2.get(1); //User EID
          if (FN.compareTo(RecordName) == 0) {
            rc = FNID;
            break;
          }
          i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error:  user logg3ed in " + dbe);
          JOptionPane.showMessageDialog(this, JMSAStringTable.getErrorString(1) + " : " + dbe.getMessage(), JMSAStringTable.getErrorString(6), JOptionPane.ERROR_MESSAGE);
        }
        break;
      case MAINFRAME_POPUP_DEVICE_ERM:
        try {
         // For ERM devices, a NoDataException is printed only, with no dialog.
         v = new JMSADeviceERM(m_Database).proxyList();
        int i = 0;
          while (i < v.size()) {
            Vector v2 = (Vector) v.get(i);
            String FN = ( (String) v2.get(0)); //Name
            String FNID = (String) v2.get(1); //ERM EID
            if (FN.compareTo(RecordName) == 0) {
              rc = FNID;
              break;
            }
            i++;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error:  " + dbe);
        }
        break;
     }

    return rc;
  }

  /*
   * UserDelete
   *
   * It attempts to delete the selected user in the database then refreshes the tree and display
   * and returns the main display to being blank
   *
   * @RecordName - the name of the user
   */
  private void UserDelete(String RecordName)
  {
      // The ID is looked up before the name check, so a lookup error dialog can appear even for
      // the admin user.
      int UserID=this.getID(MAINFRAME_POPUP_USER,RecordName);
      boolean rc= false;
      // The user named "admin" is refused outright, before any confirmation is asked.
      if (RecordName.equals("admin")){
        JOptionPane.showMessageDialog(this, JMSAStringTable.getString(258), JMSAStringTable.getString(382), JOptionPane.ERROR_MESSAGE);
      }
      else{
        // showConfirmDialog returns 0 (YES_OPTION) for Yes. Any other answer, including closing
        // the dialog, leaves the user untouched.
        if (JOptionPane.showConfirmDialog(this, JMSAStringTable.getString(380)+RecordName, JMSAStringTable.getString(382), JOptionPane.YES_NO_OPTION)==0){
          try {
           rc = new JMSAUser(m_Database, UserID,m_Ntc).remove();
          }
          catch (NoDataException dbe){
            System.err.println("Error:  " + dbe);
          }
          // rc stays false both when remove() reports failure and when it throws NoDataException,
          // and both lead to the same error dialog. Success refreshes tree branches 1 and 2.
          if (rc == true){
            m_MainTree.RefreshTree(1);
            m_MainTree.RefreshTree(2);
            clearPanelView();
          }
          else{
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(381), JMSAStringTable.getString(382), JOptionPane.ERROR_MESSAGE);
          }
        }
      }
  }

  /*
   * UserGroupDelete
   * It attempts to delete the selected usergroup  in the database then refreshes the tree and display
   * and returns the main display to being blank
   *
   * @RecordName - the name of the usergroup
   */
  private void UserGroupDelete(String RecordName) {
    // The confirmation and error texts come from string-table entries 383 to 385. A successful
    // delete refreshes tree branch 0.
    int UserGroupID = getID(MAINFRAME_POPUP_USER_GROUPS, RecordName);
    boolean rc = false;
    if (JOptionPane.showConfirmDialog(this, JMSAStringTable.getString(383) + RecordName, JMSAStringTable.getString(385), JOptionPane.YES_NO_OPTION) == 0) {
      try {
        rc = new JMSAUserGroup(m_Database, UserGroupID).remove();
      }
      catch (NoDataException dbe) {
        System.err.println("Error:  " + dbe);
      }
      if (rc == true) {
        m_MainTree.RefreshTree(0);
        this.clearPanelView();
      }
      else {
        JOptionPane.showMessageDialog(this, JMSAStringTable.getString(384), JMSAStringTable.getString(385), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /*
   * ServerGroupDelete
   * It attempts to delete the selected server group  in the database then refreshes the tree and display
   * and returns the main display to being blank
   *
   * @RecordName - the name of the server group
   */
  private void ServerGroupDelete(String RecordName) {
    boolean rc = false;
    // Same flow as UserGroupDelete, using strings 389 to 391. Success refreshes tree branch 3.
    int ServerGroupID = getID(MAINFRAME_POPUP_SERVER_GROUP, RecordName);
    if (JOptionPane.showConfirmDialog(this, JMSAStringTable.getString(389)+RecordName, JMSAStringTable.getString(391), JOptionPane.YES_NO_OPTION) == 0) {
      try {
        rc = new JMSAServerGroup(m_Database, ServerGroupID).remove();
      }
      catch (NoDataException dbe) {
        System.err.println("Error:  " + dbe);
      }
      if (rc == true) {
        m_MainTree.RefreshTree(3);
        this.clearPanelView();
      }
      else {
        JOptionPane.showMessageDialog(this, JMSAStringTable.getString(390), JMSAStringTable.getString(391), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /*
   * ExitApplication  is the method used to close and shutdown the application.
   * It stores the UI metrics, logs out, stops the listeners and starts the database shutdown.
   */

  public void ExitApplication()
  {
    // Order: save the window metrics, log out, tell each listener thread to stop, then start the
    // database shutdown thread last, after the other users of the database have been told to stop.
    if (!isExiting) {
      isExiting = true;
      this.UpDateUI();
      m_SecurityManager.logout();
      //Notify the Listener threads to stop listening.
      if (m_EventServer != null) {
        // The event server may never have been started, for example on a first run, so it is
        // stopped only when it exists.
        m_EventServer.StopListening();
      }
      m_Ntc.StopListening();
      ListenerThread.stopListening();
      new hsqldbShutdown(this, m_Database).start();
    }
  }

  public void ExitApplication(JDialog calledFromDialog)
  {
    // The calling dialog is disabled first, so it takes no more input while the shutdown starts.
    calledFromDialog.setEnabled(false);
    ExitApplication();
  }

  /*
   * UpDateUI  stores the current divider location and window size in the UI parameters.
   */
  private void UpDateUI()
  {
    //Update MainFrame UI Metrics
    UIParameters Uiparms=new UIParameters();
    Uiparms.setSplitPane1DivLoc(jSplitPane1.getDividerLocation());
    Uiparms.setMainFrameWidth(this.getWidth());
    Uiparms.setMainFrameHeight(this.getHeight());
  }

  /*
   * This routine loads the master password from the file Calypso.acn.
   */

  private void setMasterPassword() {
    try {
      File InputFile = null;
      // A relative File, so the file is looked up in the process's working directory.
      InputFile = new File("Calypso.acn");
      FileInputStream s = new FileInputStream(InputFile);
      // The buffer is sized by available() and filled with a single read call. Any exception, such
      // as the file being missing, is printed and leaves m_MasterPassword as it was.
      int bytes = s.available();
      byte[] b = new byte[bytes];
      s.read(b);
      s.close();
      m_MasterPassword = b;
    }
    catch (Exception e) {
      System.err.println("Caught exception mainframe" + e.toString());
    }
  }

  /**
   * Returns the stored array itself, which is null if the file could not be loaded.
   */
  public byte[] getMasterPassword() {
    return m_MasterPassword;
  }

  /*
   * Find implements
   * a find dialog for the tree
   */

  private void Find()
  {
    // Create Find Window
      JMSADlgFind dialog = new JMSADlgFind(this, m_Database, true);
      dialog.show();

      // if ID not blank then find it
      int Entity=dialog.getEntity();
      String EID=dialog.getID();
      if (EID!="")
      {
        try
        {
          // Users, user groups and server groups are found by integer IDs parsed from the text,
          // and the other entity types are found by their EID string. A NumberFormatException is
          // not caught here and reaches the menu handler's error dialog. Each proxy is
          // deserialized before it is selected in the tree.
          switch  (Entity)
          {
          case 0:
            JMSAUserProxy TempUProxy = new JMSAUserProxy(m_Database, Integer.parseInt(EID));
            TempUProxy.deserialize();
            m_MainTree.setSelectedRecord(TempUProxy,false);
            break;
          case 1:
            JMSAUserGroupProxy TempUGProxy = new JMSAUserGroupProxy(m_Database, Integer.parseInt(EID));
            TempUGProxy.deserialize();
            m_MainTree.setSelectedRecord(TempUGProxy,false);
            break;
          // Entities 2 and 6 both select a server proxy. Only entity 2 passes true to
          // setSelectedRecord.
          case 2:
            JMSAServerProxy TempSProxy = new JMSAServerProxy(m_Database, EID);
            TempSProxy.deserialize();
            m_MainTree.setSelectedRecord(TempSProxy,true);
            break;
          case 3:
            JMSAServerGroupProxy TempSGProxy = new JMSAServerGroupProxy(m_Database, Integer.parseInt(EID));
            TempSGProxy.deserialize();
            m_MainTree.setSelectedRecord(TempSGProxy,false);
            break;
          case 4:
            JMSADeviceAUP TempAUP = new JMSADeviceAUP(m_Database, EID);
            TempAUP.deserialize();
            m_MainTree.setSelectedRecord(TempAUP,false);
            break;
          case 5:
            JMSADeviceAMS TempAMS = new JMSADeviceAMS(m_Database,EID);
            TempAMS.deserialize();
            m_MainTree.setSelectedRecord(TempAMS,false);
            break;
          case 6:
            JMSAServerProxy TempSP = new JMSAServerProxy(m_Database,EID);
            TempSP.deserialize();
            m_MainTree.setSelectedRecord(TempSP,false);
            break;
          case 7:
            JMSADeviceERM TempERM =new JMSADeviceERM(m_Database,EID);
            TempERM.deserialize();
            m_MainTree.setSelectedRecord(TempERM,false);
            break;
          }
        }
        catch (NoDataException dbe) {System.err.println("Error: find " + dbe);
        }
      }
  }

  /*
   * NewUserGroup is the method used to create a new usergroup
   */
private void NewUserGroup() throws NoDataException {
    // The same pattern is used by every helper below: a modal dialog blocks until closed, then its
    // m_Change flag decides whether to refresh the tree branch and clear the right-hand view. User
    // groups use branch 0.
    JMSADlgUserGroupAddNew ugdlg = new JMSADlgUserGroupAddNew(this, m_Database, true);
   ugdlg.show();
    if (ugdlg.m_Change == true)
    {
      m_MainTree.RefreshTree(0);
      this.clearPanelView();
    }
  }

  /*
   * EditUserGroup  is the method used to edit a usergroup
   * It selects a usergroup using the properties class  JMSADlgUserGroupEdit_Select
   * opens the editor dialogue using the specified properties
   */
  private void EditUserGroup() throws NoDataException
  {
    JMSADlgUserGroupEdit_Select ugedit_select = new JMSADlgUserGroupEdit_Select(this, m_Database, true);
    ugedit_select.show();
    int UserGroupID=0;

    // The selector returns 0 when no group was chosen, and in that case no editor opens.
    UserGroupID = ugedit_select.getUserGroupID();


    if (UserGroupID!=0)
    {
      this.EditUserGroupShow(UserGroupID);
    }

  }

  /*
   * EditUserGroupShow  is the method used to edit a usergroup
   * It opens the editor dialogue using the specified UserGroupID.
   */
  private void EditUserGroupShow(int UserGroupID) throws NoDataException
  {
    JMSADlgUserGroupEdit  ugedit=new JMSADlgUserGroupEdit(this,m_Database, true,UserGroupID);
    ugedit.show();

    if (ugedit.m_Change==true)
    {
      m_MainTree.RefreshTree(0);
      this.clearPanelView();
    }
  }

  /*
   * RemoveUserGroup  is the method used to remove a usergroup
   * It will bring up a dialog for selecting which usergroup to remove
   *
   */
  private void RemoveUserGroup() throws NoDataException
  {
    JMSADlgUserGroupRemove ugremove= new JMSADlgUserGroupRemove(this,m_Database, true);
    ugremove.show();

    if (ugremove.m_Change == true)
    {
      m_MainTree.RefreshTree(0);
      this.clearPanelView();
    }
  }

  /*
   * NewUser is the method used to create a new user
  */
  private void NewUser() throws NoDataException {

    // Users use branch 1. The NTC is passed to the dialog along with the database.
    JMSADlgUserAddNew audlg=new JMSADlgUserAddNew(this,m_Database,true,m_Ntc);

    audlg.show();
    if (audlg.m_Change==true)
    {
      m_MainTree.RefreshTree(1);
      this.clearPanelView();
    }
  }

  /*
   * EditUser  is the method used to edit a user
   * It selects a user using the properties class  JMSADlgUserEdit_Select
   * opens the editor dialogue using the specified properties
   */
  private void EditUser() throws NoDataException
  {
    JMSADlgUserEdit_Select uedit_select= new JMSADlgUserEdit_Select(this, m_Database, true);
    uedit_select.show();

    int UserID=0;

    // A UserID of 0 means nothing was selected.
    UserID = uedit_select.getUserID();
    String UserName = "";
    if (UserID!=0)
    {
      this.EditUserShow(UserID);
    }
  }

  private void EditUserShow(int UserID) throws NoDataException
  {
  String UserName = "";
    // Any exception while loading the user is swallowed, leaving the name empty, so the ordinary
    // editor is used.
    try {
      JMSAUser tempUser = new JMSAUser(m_Database, UserID);
      tempUser.deserialize();
      UserName = tempUser.getName();
    }
    catch (Exception e) {}

    // The admin account gets only the password-change dialog, and no tree refresh follows it.
    if (UserName.equals("admin")) {
      JMSADlgadminChangePassword adminChangePwd = new JMSADlgadminChangePassword(this, m_Database, true, UserID,
          m_Ntc);
      adminChangePwd.show();
    }
    else {

      JMSADlgUserEdit edit = new JMSADlgUserEdit(this, m_Database, true, UserID, m_Ntc);
      edit.show();
      // A changed user refreshes branch 1 and also branch 2, the branch refreshed after logouts.
      if (edit.m_Change == true) {
        repaint();
        m_MainTree.RefreshTree(1);
        m_MainTree.RefreshTree(2);
        this.clearPanelView();
      }
    }
  }

  /*
   * RemoveUser  is the method used to bring up the dialog
   * used to remove a user
   */
  private void RemoveUser() throws NoDataException
  {
    JMSADlgUserRemove uremove=new JMSADlgUserRemove(this,m_Database,true,m_Ntc);
    uremove.show();

    if (uremove.m_Change==true)
    {
      m_MainTree.RefreshTree(1);
      m_MainTree.RefreshTree(2);
      this.clearPanelView();
    }
  }

  /*
   * UserLoggedIn  is the method used to bring up the dialog
   * used to view logged in users
   */
  private void UserLoggedIn() throws NoDataException
  {
    // View-only dialog, with no refresh afterwards.
    JMSADlgLoggedInUsers users = new JMSADlgLoggedInUsers(this, m_Database, m_Ntc,true);
    users.show();
  }

  /*
   * NewServerGroup is the method used to create a new servergroup
  */
  private void NewServerGroup() throws NoDataException  {

    // Server groups use branch 3 for every add, edit and remove.
    JMSADlgServerGroupAdd sgdlg = new JMSADlgServerGroupAdd(this, m_Database, true);

    sgdlg.show();
    if (sgdlg.m_Change==true)
    {
      m_MainTree.RefreshTree(3);
      this.clearPanelView();
    }
  }

  /*
   * EditServerGroup is the method used to edit a servergroup
   * It selects a servergroup using the properties class JMSADlgServerGroupEdit_Select
   * opens the editor dialogue using the specified properties
   */
  private void EditServerGroup() throws NoDataException  {
    JMSADlgServerGroupEdit_Select sgedit_select=new JMSADlgServerGroupEdit_Select(this,
                                                                                          m_Database, true);
    sgedit_select.show();
    int ServerGroupID=0;

    ServerGroupID = sgedit_select.getServerGroupID();


    if (ServerGroupID!=0)
    {
      this.EditServerGroupShow(ServerGroupID);
    }
 }

 /*
  * EditServerGroupShow  is the method used to edit a servergroup
  * It opens the editor dialogue using the specified ServerGroupID.
    */
  private void EditServerGroupShow(int ServerGroupID) throws NoDataException {
    JMSADlgServerGroupEdit sgedit=new JMSADlgServerGroupEdit(this,
                                                                            m_Database, true,ServerGroupID);
    sgedit.show();

    if (sgedit.m_Change==true)
    {
      m_MainTree.RefreshTree(3);
      this.clearPanelView();
    }
  }


  /*
   * RemoveServerGroup is the method used to bring up the dialog
   * used to remove a servergroup
   */
  private void RemoveServerGroup() throws NoDataException  {
    JMSADlgServerGroupRemove sgremove= new JMSADlgServerGroupRemove(this,  m_Database, true);
    sgremove.show();
    if (sgremove.m_Change==true)
    {
      m_MainTree.RefreshTree(3);
      this.clearPanelView();
    }
  }

  //********************************************************************************/
  // all calypso specific options are outlined below.



  /*
   * EditServer is the method used to edit a server
   * It selects a servers using the properties class
   * JMSADlgServerEdit_Select opens the editor dialogue using the specified properties
   * */

  private void EditServer() throws NoDataException
  {
    JMSADlgServerEdit_Select sedit_select= new JMSADlgServerEdit_Select(this,m_Database, true);
    sedit_select.show();
    String ServerID="";
    // The server selector's ID is passed on only when it is not the empty string.
    ServerID = sedit_select.getServerID();
    if (ServerID!="")
    {
      this.EditServerShow(ServerID);
    }
  }


  /*
   * EditServerShow  is the method used to edit an existing server
   * It opens the editor dialogue using the specified ServerID.
    */
  private void EditServerShow(String ServerID) throws NoDataException
  {
    JMSADlgServerEdit edit=new JMSADlgServerEdit(this,m_Database,true,ServerID,m_Ntc);
    edit.show();
    if (edit.m_Change==true)
    {
      // Servers use branch 4.
      m_MainTree.RefreshTree(4);
      this.clearPanelView();
    }
  }

  private void EditAUP() throws NoDataException
  {
    JMSADlgAUPView_Select AupSelect = new JMSADlgAUPView_Select(this,m_Database,true);
    AupSelect.show();
    String AUPID="";
    AUPID=AupSelect.getAUPID();
    if (AUPID!="")
    {
      this.EditAUPShow(AUPID);
    }
  }

  private void EditAUPShow(String AUPID) throws NoDataException
  {
    JMSADlgAUPView TempAUPView = new JMSADlgAUPView(this,m_Database,true,AUPID,m_Ntc);
    TempAUPView.show();
    // Two independent flags: a device change refreshes branch 6 and clears the view, while a
    // change to logged-in users refreshes branch 2.
    if (TempAUPView.m_Change==true)
    {
      m_MainTree.RefreshTree(6);
      this.clearPanelView();
    }
    if (TempAUPView.m_ChangeLoggedUser==true)
    {
      m_MainTree.RefreshTree(2);
    }
  }

  private void EditAMS() throws NoDataException
  {
    JMSADlgAMSEdit_Select TempAMSSelect = new JMSADlgAMSEdit_Select(this,m_Database,true);
    TempAMSSelect.show();
    String AMSID="";
    AMSID=TempAMSSelect.getAMSID();
    if (AMSID!="")
    {
      this.EditAMSShow(AMSID);
    }
  }

  private void EditAMSShow(String AMSID) throws NoDataException
  {
    JMSADlgAMSEdit TempAMSEdit = new JMSADlgAMSEdit(this,m_Database,true,AMSID,m_Ntc);
    TempAMSEdit.show();
    if (TempAMSEdit.m_Change==true)
    {
      // AMS changes refresh branch 5.
      m_MainTree.RefreshTree(5);
      this.clearPanelView();
    }
  }

  private void EditCIP() throws NoDataException
  {
    JMSADlgCIPView_Select TempCIPSelect = new JMSADlgCIPView_Select(this,m_Database,true);
    TempCIPSelect.show();
    String CIPID="";
    CIPID=TempCIPSelect.getCIPID();
    if (CIPID!="")
    {
      this.EditCIPShow(CIPID);
    }
  }

  private void EditCIPShow(String CIPID) throws NoDataException
  {
    // The CIP viewer is shown with no change check and no refresh.
    JMSADlgCIPView TempCIPView = new JMSADlgCIPView(this,m_Database,true,CIPID);
    TempCIPView.show();
  }

  private void EditERMShow(String ERMID) throws NoDataException
  {
    JMSADlgERMView TempERMView = new JMSADlgERMView(this,m_Database,true,ERMID,m_Ntc);
    TempERMView.show();
    if (TempERMView.m_Change==true)
    {
      // ERM changes refresh branch 8.
      m_MainTree.RefreshTree(8);
      this.clearPanelView();
    }
  }

  /**
   * Prints the message and returns true in every case.
   */
  private boolean showDBConnectError()
  {
    System.err.println("Unable to connect to database");
    return true;
  }

  /**
   * The parameter shadows the field of the same name, so it shuts down whichever database is
   * passed in. Errors are printed, not thrown.
   */
  private void dbDisconnect(JMSADatabase m_Database)
  {
    try{
      m_Database.shutDown();
      System.err.println("FN Successful Disconn from DB");
    }
    catch(Exception e){
      System.err.println("FN Problem Disconnecting");
    }
  }


  private void openHelp() {
    try{
      // Browser comes from the Ostermiller utility library. init is called before displayURL on
      // each help request.
      Browser.init();
      // The relative path is resolved against the working directory.
      File f = new File("Help", "index.html");
      // The URL is built before the existence check. A missing file becomes an exception whose
      // message, including the absolute path, is shown in the error dialog.
      String url = f.toURL().toString();
      if (!f.exists()){
        throw new Exception("Could not find Help file:'" + f.getAbsoluteFile() + "'");
      }
      if (JMSAConstants.getDebugOn()){
        System.out.println(url);
      }
      Browser.displayURL(url);
    }
    catch(Exception e){
      if (JMSAConstants.getDebugOn()){
        System.err.println(e.getMessage());
      }
      JOptionPane.showMessageDialog(this,e.getMessage(),"",JOptionPane.ERROR_MESSAGE);
    }
  }

  /*
   * setStatusBar sets the status bar if error true then set result is error.
   */
  public void setStatusBar(boolean error){
    // true selects the red icon and string 3, false the green icon and string 2. The constructor
    // passes false, and clearDatabase passes true.
    if (error){
      sbMainStatusbar.setIcon(new ImageIcon(  MainFrame.class.getResource("redlight1.gif")));
      sbMainStatusbar.setText(JMSAStringTable.getString(3));
    }
    else{
      sbMainStatusbar.setIcon(new ImageIcon(MainFrame.class.getResource("greenlight1.gif")));
      sbMainStatusbar.setText(JMSAStringTable.getString(2));
    }
  }

  public void setLogin(){
    // Modal master-login dialog tied to the frame's security manager.
    JMSAMasterLogin MasterLogin = new JMSAMasterLogin(this,true,m_SecurityManager);
    MasterLogin.show();
  }

  /**
   * Public entry point for code outside this class. Besides refreshing the branch, it empties the
   * right-hand view so no stale panel stays visible.
   */
  public void RefreshTree(int nodeID){
    m_MainTree.RefreshTree(nodeID);
    this.clearPanelView();
  }

  /*
   * clearDatabase clears selected tables in the databse.
   */
  public void clearDatabase(){
    try{
      // The follow-up steps run only when clearDatabase reports success: checkpoint, empty the
      // right-hand view, rebuild the whole tree, and switch the status bar to its error state. Any
      // exception is shown with its message.
      if (m_Database.clearDatabase()){
        m_Database.checkpoint();
        clearTreeView();
        m_MainTree.refreshAll();
        this.setStatusBar(true);
      }
    }
    catch(Exception e){
      JOptionPane.showMessageDialog(this, e.getMessage(), "Clear Database Error", JOptionPane.ERROR_MESSAGE);
    }
  }

 /*
  * getAMSNames retrieves the AMS names from the database
  */
  public Vector getAMSNames(){
    // QueryData returns rows holding the requested columns, so element 0 of each row is AMS_NAME.
    // On a DatabaseAccessException the vector comes back empty, because the failure happens before
    // the loop adds anything.
    Vector names = new Vector();
    String SQLQuery = "Select * from AMSS";
    Vector Columns = new Vector();
    Columns.add("AMS_NAME");
    Vector v;
    try {
      v = m_Database.QueryData(SQLQuery, Columns);
      for (int i = 0; i < v.size(); i++) {
        names.add(((Vector) v.get(i)).get(0));
      }
    }
    catch (DatabaseAccessException e) {
      System.err.println("Could not retrieve AMS Names [" + e.getMessage() + "]");
    }

    return names;
  }


  /*
   * clearAMSDatabase looks up the address and EID of the named AMS and asks
   * Commissioning to clear its database
   */

  public boolean clearAMSDatabase(String AMSName){
    // Only the first matching row is used. For example, the name O'Neil becomes 'O''Neil' in the
    // query. A null name produces the literal text null inside the quotes.
    Vector txt = new Vector();

    Vector Column = new Vector();
    Column.add("IP_ADDRESS");
    Column.add("AMS_EID");
    // quotes are doubled so the name stays a single SQL string literal
    String SafeName = (AMSName == null) ? null : AMSName.replace("'", "''");
    Vector v;
    try {
      v = m_Database.QueryData("SELECT IP_ADDRESS,AMS_EID FROM AMSS WHERE AMS_NAME = '" + SafeName + "'", Column);
      txt = (Vector) v.get(0);
    }
    catch (DatabaseAccessException e) {
      System.err.println("Could not retrieve AMS Names [" + e.getMessage() + "]");
    }

    // The address and AMS EID come from columns 0 and 1 of that row, and the EID text is parsed as
    // a long. If the query failed or matched nothing, the get calls throw an unchecked exception
    // to the caller.
    return new Commissioning(m_Ntc, m_Database, netDiscovery).clearAMSDatabase( (String) txt.get(0), Long.parseLong( (String) txt.get(1)));
  }



}
