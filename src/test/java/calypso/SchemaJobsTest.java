/*
 * Seeds the shipped msa database with one matrix switch, one user station, one ERM and two
 * servers, then drives the user, group, server and device dialogs and data classes against it and
 * checks what they write to the database, the event log and the tree. All tests share the static
 * database opened in setUp and the seeded EIDs; each test makes users and groups under its own
 * names. A daemon thread started in setUp dismisses every message box a dialog shows and counts
 * them in messages, so a refusal can be asserted without a user clicking OK. Seeding is skipped
 * when any AMS row already exists, so a rerun reuses the rows of an earlier run.
 */
package calypso;

import static org.junit.Assert.*;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import calypso.Utilities.SplashScreen.JMSASplashRun;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs J3 to J9 against the shipped msa database, through the dialogs and data classes the way
 * MainFrame joins them; device rows are put there by the data classes the synchronise path uses.
 */
public class SchemaJobsTest {
  /**
   * Opened once in setUp and shared by every test; the dialogs and data classes all get this same
   * connection.
   */
  static JMSADatabase db;
  /**
   * Device and server ids are written in hex and kept as decimal strings, the form the tables and
   * the data classes use.
   */
  static final String AMS = eid("010A140000012020"), AUP = eid("010A140000114040"),
      CIP = eid("010A140000311010"), CIP2 = eid("010A140000321012"), ERM = eid("010A140000413000");
  /**
   * Incremented only by the closer thread from setUp; j3UserGroups compares it before and after to
   * see that a refusal was shown.
   */
  static int messages; // error messages shown (and dismissed)

  /**
   * Parses hex and returns its decimal form as a string, e.g. eid("1F") gives "31".
   */
  static String eid(String hex) { return "" + Long.parseLong(hex, 16); }

  /**
   * Used both for column-name lists and for expected rows, since QueryData results are Vectors of
   * Vectors.
   */
  static Vector v(Object... o) { return new Vector(Arrays.asList(o)); }

  /**
   * The cast passes the names as the varargs array itself, so each column name becomes one element
   * of the list.
   */
  static Vector q(String sql, String... cols) throws Exception { return db.QueryData(sql, v((Object[]) cols)); }

  /**
   * Asks for no columns, so only the number of rows returned matters.
   */
  static int count(String sql) throws Exception { return q(sql).size(); }

  /** id of the row named name in a proxy list of [name, id] rows, or null */
  static String id(Vector proxy, String name) {
    // The first row whose name matches wins; a name listed twice yields the earlier row's id.
    for (Object r : proxy) if (((Vector) r).get(0).equals(name)) return (String) ((Vector) r).get(1);
    return null;
  }

  @BeforeClass
  public static void setUp() throws Exception {
    // Runs before any test; everything below uses this connection.
    db = RuntimeFixture.startDatabase();
    // Polls every 50 ms for a showing dialog whose first content component is a JOptionPane,
    // counts it and disposes it, which ends its modal wait so the dialog code that raised it
    // carries on.
    Thread t = new Thread() { // closes the error messages the dialogs show, as a user would
      public void run() {
        while (true) {
          for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
              messages++;
              try { Thread.sleep(500); } catch (InterruptedException e) { return; } // until it waits in its modal loop
              w.dispose();
            }
          try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
      }
    };
    // The loop never ends by itself; as a daemon it does not keep the JVM alive after the tests.
    t.setDaemon(true);
    t.start();
    // Any AMS at all counts as already seeded; the rows are then taken as they are.
    if (new JMSADeviceAMS(db).proxyList().size() > 0) return;
    JMSADeviceAMS ams = new JMSADeviceAMS(db, AMS);
    ams.setName("North-Switch");
    ams.setIPAddress("127.0.0.2");
    ams.setDeviceType(6);
    ams.setBootVersion(v("1.0", "1.1"));
    assertTrue(ams.add());
    // Each pair is the EID of a connected device and the switch port it sits on; every link uses
    // port 1 on the far side.
    String[][] links = {{AUP, "1"}, {CIP, "17"}, {CIP2, "18"}, {ERM, "40"}};
    for (String[] l : links) {
      // The same AMS object is reused, so port and connection fields are set afresh before each
      // saveConnInfo writes one link.
      ams.setPortNo(Integer.parseInt(l[1]));
      ams.setConnEID(Long.parseLong(l[0]));
      ams.setConnPortNo(1);
      assertTrue(ams.saveConnInfo());
    }
    JMSADeviceAUP aup = new JMSADeviceAUP(db, AUP);
    aup.setName("Desk-North-1");
    aup.setDeviceType(8);
    assertTrue(aup.add());
    JMSADeviceERM erm = new JMSADeviceERM(db, ERM);
    erm.setName("Rack-ERM");
    assertTrue(erm.add());
    // Both servers get server type 1; j7Servers later expects that "1" back in the SERVERS row.
    for (String[] s : new String[][] {{CIP, "Mail-Server"}, {CIP2, "Web-Server"}}) {
      JMSAServer server = new JMSAServer(db, s[0]);
      server.setName(s[1]);
      server.setServerType(1);
      assertTrue(server.add());
    }
  }

  /**
   * Fills the dialog and presses Commit directly; the dialog is returned so the caller can read
   * m_Change, which tells whether the group was saved.
   */
  static JMSADlgUserGroupAddNew newGroup(String name, String desc) throws Exception {
    JMSADlgUserGroupAddNew d = new JMSADlgUserGroupAddNew(null, db, true);
    d.jtxtNewGroup.setText(name);
    d.jtxtDescription.setText(desc);
    d.jbtnCommit.doClick();
    return d;
  }

  /**
   * Both password fields get the same text, so only the name decides whether the user is accepted.
   */
  static JMSADlgUserAddNew newUser(String name, String password) throws Exception {
    JMSADlgUserAddNew d = new JMSADlgUserAddNew(null, db, true, null);
    d.jtxtUserName.setText(name);
    d.jtxtPassword1.setText(password);
    d.jtxtPassword2.setText(password);
    d.jbtnCommit.doClick();
    return d;
  }

  /**
   * Throws NumberFormatException when no user of that name exists, since id then returns null.
   */
  static int userId(String name) throws Exception { return Integer.parseInt(id(new JMSAUser(db).proxyList(), name)); }

  static int groupId(String name) throws Exception { return Integer.parseInt(id(new JMSAUserGroup(db).proxyList(), name)); }

  /**
   * Builds a fresh tree with listeners that do nothing, so the names reflect the database as it is
   * now; each node's user object is turned into a string, breadth first.
   */
  static Vector treeNames() throws Exception {
    JMSATree tree = new JMSATree((i, e) -> {}, (i, e) -> {}, db, new JMSAPopupMenuManager((i, e) -> {}), null);
    Vector names = new Vector();
    Enumeration en = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
    while (en.hasMoreElements()) names.add("" + ((DefaultMutableTreeNode) en.nextElement()).getUserObject());
    return names;
  }

  @Test
  public void j3UserGroups() throws Exception {
    assertTrue(newGroup("Ops", "night shift").m_Change);
    assertTrue(newGroup("Dev", "").m_Change);
    // Both counts are taken before the empty name is tried, so the two assertions below measure
    // only that attempt.
    int before = new JMSAUserGroup(db).proxyList().size(), shown = messages;
    assertFalse("empty name refused", newGroup("", "x").m_Change);
    assertEquals(before, new JMSAUserGroup(db).proxyList().size());
    assertTrue("the refusal is shown", messages > shown);
    newUser("gina", "ginapass1");
    int ops = groupId("Ops");
    // The edit dialog's member and access lists are changed directly and then committed, instead
    // of going through its list buttons.
    JMSADlgUserGroupEdit edit = new JMSADlgUserGroupEdit(null, db, true, ops);
    edit.m_AssociatedUserIDs.add("" + userId("gina"));
    edit.m_ServerReadAccessIDs.add(CIP2);
    edit.jbtnCommit.doClick();
    JMSAUserGroup g = new JMSAUserGroup(db, ops);
    assertTrue(g.deserialize());
    assertEquals("night shift", g.getDescription());
    assertEquals("gina", ((Vector) g.getAssociatedUsers().get(0)).get(0));
    assertEquals("Web-Server", ((Vector) g.getServerReadAccess().get(0)).get(0));
    // Removing Dev must also take it off a freshly built tree.
    assertTrue(new JMSAUserGroup(db, groupId("Dev")).remove());
    Vector names = treeNames();
    assertTrue(names.contains("Ops"));
    assertFalse(names.contains("Dev"));
  }

  @Test
  public void j4Users() throws Exception {
    assertTrue(newUser("hank", "hankpass1").m_Change);
    assertTrue(newUser("ivy", "ivypass12").m_Change);
    newGroup("Night", "");
    int hank = userId("hank");
    // The last argument is null here, unlike the network tests that pass the NTC.
    JMSADlgUserEdit edit = new JMSADlgUserEdit(null, db, true, hank, null);
    edit.jtxtUser.setText("henry");
    edit.jtxtPassword1.setText("newpass12");
    edit.jtxtPassword2.setText("newpass12");
    edit.m_AssociatedUserGroupIDs.add("" + groupId("Night"));
    edit.jbtnCommit.doClick();
    JMSAUser u = new JMSAUser(db, hank);
    assertTrue(u.deserialize());
    assertEquals("henry", u.getName());
    assertEquals("newpass12", u.getPassword());
    assertEquals("Night", ((Vector) u.getAssociatedUserGroups().get(0)).get(0));
    // Removing ivy must drop her from the user proxy list.
    assertTrue(new JMSAUser(db, userId("ivy"), null).remove());
    assertNull(id(new JMSAUser(db).proxyList(), "ivy"));
    // event.log is read from the working directory; both the old and the new name must be logged
    // after the rename.
    String log = new String(Files.readAllBytes(Paths.get("event.log")), "ISO-8859-1");
    assertTrue(log.contains("New user created"));
    assertTrue(log.contains("hank") && log.contains("henry"));
    assertTrue(log.contains("deleted user"));
  }

  @Test
  public void j5LoggedInUsers() throws Exception {
    newUser("jade", "jadepass1");
    int before = new JMSALoggedUser(db).proxyList().size(), jade = userId("jade");
    // The dialog's user combo lists one entry per logged-in user, so its size follows the proxy
    // list.
    assertEquals(before, new JMSADlgLoggedInUsers(null, db, null, true).jcbUsers.getItemCount());
    assertTrue(new JMSALoggedUser(db, "" + jade, AUP).loginUser());
    assertNotNull(id(new JMSALoggedUser(db).proxyList(), "jade"));
    assertEquals(before + 1, new JMSADlgLoggedInUsers(null, db, null, true).jcbUsers.getItemCount());
    // The login row is deleted directly so later runs and tests start without jade logged in.
    db.DeleteData("DELETE FROM AUP_LOGIN WHERE USER_CIID = " + jade);
  }

  @Test
  public void j6ServerGroups() throws Exception {
    for (String n : new String[] {"Mail", "Web"}) {
      JMSADlgServerGroupAdd d = new JMSADlgServerGroupAdd(null, db, true);
      d.jtxtNewServerGroup.setText(n);
      d.jtxtDescription.setText(n + " servers");
      // Mail gets the first server and Web the second.
      d.m_AssociatedServerIDs.add(n.equals("Mail") ? CIP : CIP2);
      d.jbtnCommit.doClick();
      assertTrue(d.m_Change);
    }
    int mail = Integer.parseInt(id(new JMSAServerGroup(db).proxyList(), "Mail"));
    JMSADlgServerGroupEdit edit = new JMSADlgServerGroupEdit(null, db, true, mail);
    edit.jtxtDescription.setText("mail only");
    edit.jbtnCommit.doClick();
    JMSAServerGroup g = new JMSAServerGroup(db, mail);
    assertTrue(g.deserialize());
    assertEquals("mail only", g.getDescription());
    assertEquals("Mail-Server", ((Vector) g.getAssociatedServers().get(0)).get(0));
    assertTrue(new JMSAServerGroup(db, Integer.parseInt(id(new JMSAServerGroup(db).proxyList(), "Web"))).remove());
    assertNull(id(new JMSAServerGroup(db).proxyList(), "Web"));
  }

  /** J6: an edit whose member rows can't be written is refused, and the group keeps its members. */
  @Test
  public void failedServerGroupEditKeepsMembers() throws Exception {
    JMSADlgServerGroupAdd d = new JMSADlgServerGroupAdd(null, db, true);
    d.jtxtNewServerGroup.setText("Kept");
    d.m_AssociatedServerIDs.add(CIP);
    d.jbtnCommit.doClick();
    JMSAServerGroup g = new JMSAServerGroup(db, Integer.parseInt(id(new JMSAServerGroup(db).proxyList(), "Kept")));
    g.deserialize();
    // An id with no server behind it makes the member rows fail to write.
    g.setAssociatedServers(v("no-such-server"));
    try {
      g.serialize();
      fail("the failed insert is reported");
    } catch (NoDataException e) {
    }
    // Read back from the database: the old member is still there, so the failed write left the
    // earlier rows in place.
    g.deserialize();
    assertEquals("Mail-Server", ((Vector) g.getAssociatedServers().get(0)).get(0));
  }

  @Test
  public void j7Servers() throws Exception {
    // The select dialog lists servers by name.
    JMSADlgServerEdit_Select select = new JMSADlgServerEdit_Select(null, db, true);
    assertTrue(((javax.swing.DefaultListModel) select.jlstServers.getModel()).contains("Web-Server"));
    JMSADlgServerEdit edit = new JMSADlgServerEdit(null, db, true, CIP2, null);
    edit.jtxtServerLocation.setText("Rack 4");
    edit.jtxtaComments.setText("front end");
    edit.jbntCommit.doClick();
    // Columns come back in the order asked for: name, location, comments, type.
    assertEquals(v(v("Web-Server", "Rack 4", "front end", "1")),
        q("SELECT * FROM SERVERS WHERE CIP_EID = " + CIP2, "SERVER_NAME", "LOCATION", "COMMENTS", "SERVER_TYPE"));
  }

  @Test
  public void j8Devices() throws Exception {
    // Each select dialog must list at least one of the seeded devices.
    JList[] lists = {new JMSADlgAMSEdit_Select(null, db, true).jlstAMS, new JMSADlgAUPView_Select(null, db, true).jlstAUP,
        new JMSADlgCIPView_Select(null, db, true).jlstCIP, new JMSADlgERMView_Select(null, db, true).jlstERM};
    for (JList l : lists) assertTrue(l.getModel().getSize() > 0);
    assertEquals("North-Switch", new JMSADlgAMSEdit(null, db, true, AMS, null).jTextField1.getText());
    assertEquals("Desk-North-1", new JMSADlgAUPView(null, db, true, AUP, null).jTextField1.getText());
    // Only builds the view; no field of it is checked.
    new JMSADlgCIPView(null, db, true, CIP);
    JMSADlgERMView erm = new JMSADlgERMView(null, db, true, ERM, null);
    erm.jtxtERM.setText("Rack-ERM-2");
    erm.jbntCommit.doClick();
    assertEquals(v(v("Rack-ERM-2")), q("SELECT ERM_NAME FROM ERMS WHERE ERM_EID = " + ERM, "ERM_NAME"));
    // After the edit commit both FPGA version columns hold empty strings.
    assertEquals(v(v("", "")), q("SELECT * FROM ERMS WHERE ERM_EID = " + ERM, "FPGA_VERSION_1", "FPGA_VERSION_2"));
  }

  @Test
  public void j9BrowseAndFind() throws Exception {
    newUser("kim", "kimpass12");
    newGroup("Lab", "");
    Vector names = treeNames();
    for (String n : new String[] {"kim", "Lab", "Mail-Server", "North-Switch", "Desk-North-1"}) assertTrue(n, names.contains(n));
    JMSATableManager tables = new JMSATableManager((r, e) -> {}, (r, e) -> {}, db, new JMSAPopupMenuManager((i, e) -> {}));
    // Table ids 2 and above 7 are not asked for; each table asked for must show at least one row.
    for (int t : new int[] {0, 1, 3, 4, 5, 6, 7}) assertTrue("table " + t, tables.prepareAndGetTable(t).getRowCount() > 0);
    JMSAPanelManager panels = new JMSAPanelManager(db, null);
    assertNotNull(panels.prepareAndGetPanel(JMSAPanelManager.PANELID_USER, userId("kim")));
    assertNotNull(panels.prepareAndGetEvPanel(JMSAPanelManager.PANELID_SERVER, CIP));
    assertNotNull(panels.prepareAndGetEvPanel(JMSAPanelManager.PANELID_DEVICE_AMS, AMS));
    // Each entry is the entity index for the combo, the search text, and the id expected back.
    String[][] finds = {{"0", "kim", "" + userId("kim")}, {"1", "Lab", "" + groupId("Lab")}};
    for (String[] f : finds) {
      JMSADlgFind find = new JMSADlgFind(null, db, true);
      find.jcbSelectEntity.setSelectedIndex(Integer.parseInt(f[0]));
      find.jtxtSearchString.setText(f[1]);
      // The search selects the match in the list, Finished takes it as the result, and getID
      // returns it.
      find.SelectEntityInList();
      find.Finished();
      assertEquals(f[2], find.getID());
    }
    // a found matrix switch is selected in the tree as MainFrame does, with no 8x32 switch group
    JMSADeviceAMS ams = new JMSADeviceAMS(db, AMS);
    ams.deserialize();
    JMSATree tree = new JMSATree((i, e) -> {}, (i, e) -> {}, db, new JMSAPopupMenuManager((i, e) -> {}), null);
    // The record comes from deserialize, so it carries the stored name the tree is searched by.
    tree.setSelectedRecord(ams, false);
    assertEquals("North-Switch", "" + ((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject());
  }

  /** J8/J9: the ERM row is a leaf under the ERM node of the devices; a double-click opens the ERM view through popup 19. */
  @Test
  public void ermLeafPopupOpensView() throws Exception {
    // A whole MainFrame is built so its tree, popup handling and NTC run as in the program.
    MainFrame frame = new MainFrame(new JMSASplashRun());
    try {
      DefaultMutableTreeNode leaf = null;
      // Every node is scanned and the last one of type 20 is kept; with none found, leaf stays
      // null and the next line fails.
      for (Enumeration en = ((DefaultMutableTreeNode) frame.m_MainTree.getModel().getRoot()).breadthFirstEnumeration(); en.hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) en.nextElement();
        if (n.getUserObject() instanceof JMSATreeNodeInfo && ((JMSATreeNodeInfo) n.getUserObject()).getType() == 20) leaf = n;
      }
      JMSATreeNodeInfo info = (JMSATreeNodeInfo) leaf.getUserObject();
      assertEquals(ERM, ((JMSADeviceERM) info.getRecord()).getEID());
      DefaultMutableTreeNode erms = (DefaultMutableTreeNode) leaf.getParent();
      assertEquals(JMSAStringTable.getString(30), "" + erms.getUserObject());
      frame.m_MainTree.setSelectionPath(new TreePath(leaf.getPath()));
      // A one-element array lets the closer thread hand the dialog it closed back to the test.
      JMSADlgERMView[] shown = {null};
      Thread closer = new Thread(() -> { // closes the modal view once it shows
        for (int i = 0; i < 400 && shown[0] == null; i++) {
          for (Window w : Window.getWindows())
            if (w instanceof JMSADlgERMView && w.isShowing()) {
              try { Thread.sleep(500); } catch (InterruptedException e) { return; } // until it waits in its modal loop
              shown[0] = (JMSADlgERMView) w;
              w.dispose();
            }
          try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
      });
      closer.start();
      frame.MSATreeMouseDoubleClickPerformed(info, null); // runs the leaf's Edit item, popup 19
      // Waits at most 20 seconds; if no view showed, shown[0] is still null and the assertion
      // below fails.
      closer.join(20000);
      // The view was opened for the selected leaf, so its name field holds that leaf's text.
      assertEquals(info.toString(), shown[0].jtxtERM.getText());
      frame.RefreshTree(JMSATree.TreeLeafERM); // as EditERMShow does after a change
      assertEquals(info.toString(), "" + ((DefaultMutableTreeNode) erms.getFirstChild()).getUserObject());
    } finally {
      // The listening NTC is stopped before the frame goes, so it leaves no sockets open for later
      // tests.
      frame.m_Ntc.StopListening();
      frame.dispose();
    }
  }

  /** Membership and permission rows go with their owner; effective rights follow every change. */
  @Test
  public void rightsFollowMembershipAndPermissions() throws Exception {
    newUser("lee", "leepass12");
    newGroup("Readers", "");
    int lee = userId("lee"), readers = groupId("Readers");
    JMSADlgServerGroupAdd sg = new JMSADlgServerGroupAdd(null, db, true);
    sg.jtxtNewServerGroup.setText("Both");
    sg.m_AssociatedServerIDs.addAll(v(CIP, CIP2));
    sg.jbtnCommit.doClick();
    int both = Integer.parseInt(id(new JMSAServerGroup(db).proxyList(), "Both"));
    // Sorted by server id so the expected rows can be listed in a fixed order.
    String eff = "SELECT * FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + lee + " ORDER BY SERVER_CIP_CIID";
    JMSAUserGroup g = new JMSAUserGroup(db, readers);
    g.deserialize();
    g.setAssociatedUsers(v("" + lee));
    g.setServerGroupReadAccess(v("" + both));
    assertTrue(g.serialize());
    // Read access through the server group gives level 1 on both of its servers.
    assertEquals(v(v(CIP, "1"), v(CIP2, "1")), q(eff, "SERVER_CIP_CIID", "ACCESS_RIGHT"));
    JMSAUser u = new JMSAUser(db, lee);
    u.deserialize();
    u.setAssociatedUserGroups(v("" + readers));
    u.setServerFullAccess(v(CIP));
    assertTrue(u.serialize());
    // Direct full access on the first server raises it to 2 while the second keeps level 1 from
    // the group, so the higher level wins per server.
    assertEquals(v(v(CIP, "2"), v(CIP2, "1")), q(eff, "SERVER_CIP_CIID", "ACCESS_RIGHT"));
    assertTrue(new JMSAUserGroup(db, readers).remove());
    // With the group gone only lee's direct full access remains.
    assertEquals(v(v(CIP, "2")), q(eff, "SERVER_CIP_CIID", "ACCESS_RIGHT"));
    // Removing the group also removes its member and server-group permission rows.
    assertEquals(0, count("SELECT * FROM USER_GROUP_MEMBERS WHERE USER_GROUP_CIID = " + readers)
        + count("SELECT * FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE USER_GROUP_CIID = " + readers));
    assertTrue(new JMSAServerGroup(db, both).remove());
    assertEquals(0, count("SELECT * FROM SERVER_GROUP_MEMBERS WHERE SERVER_GROUP_CIID = " + both)
        + count("SELECT * FROM USER_GROUP_SERVER_GROUP_PERMISSIONS WHERE SERVER_GROUP_CIID = " + both));
    assertTrue(new JMSAUser(db, lee, null).remove());
    // Removing the user leaves no effective rights, no virtual group keyed by the user's id and no
    // membership rows.
    assertEquals(0, count(eff) + count("SELECT * FROM USER_GROUPS WHERE VIRTUAL_GROUP = " + lee)
        + count("SELECT * FROM USER_GROUP_MEMBERS WHERE USER_CIID = " + lee));
  }
}
