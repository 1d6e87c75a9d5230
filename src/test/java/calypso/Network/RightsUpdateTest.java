package calypso.Network;

import static calypso.Network.LoggedInUsersTest.press;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSADlgUserEdit;
import calypso.JMSADlgUserGroupAddNew;
import calypso.JMSAUserInterface;
import calypso.Network.Protocol.PROUpdateRights;

import java.lang.reflect.Field;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

import standin.DeviceStandIn;

/** Rights: a user's or group's server access edited; the update reaches the matrix switches. */
public class RightsUpdateTest {

  static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /** The rights the stand-in's AMS keeps for the user, as sorted "server EID:level". */
  static String rights(DeviceStandIn.Device ams, String user) {
    TreeSet<String> t = new TreeSet<String>();
    if (ams.rights.get(user) != null) for (long[] x : ams.rights.get(user)) t.add(x[0] + ":" + x[1]);
    return t.toString();
  }

  /** The effective rights the program stored for the user, as sorted "server EID:level". */
  static String stored(int user) throws Exception {
    TreeSet<String> t = new TreeSet<String>();
    for (Object r : db.QueryData("SELECT * FROM USER_SERVER_EFFEC_PERM WHERE USER_CIID = " + user,
        new Vector(java.util.Arrays.asList("SERVER_CIP_CIID", "ACCESS_RIGHT"))))
      t.add(((Vector) r).get(0) + ":" + ((Vector) r).get(1));
    return t.toString();
  }

  @Test
  public void editedServerAccessReachesTheSwitches() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      // Users > Edit User: bob gets full access to Mail-Server, then OK
      int bob = Integer.parseInt(column("SELECT USER_CIID FROM USERS WHERE USER_NAME = 'bob'", "USER_CIID"));
      JMSADlgUserEdit d = new JMSADlgUserEdit(null, db, false, bob, ntc);
      ((JList) field(d, "jlstServerNoAccess")).setSelectedValue("Mail-Server", false);
      assertNull(press((AbstractButton) field(d, "jbtnServerNoAccess_FullAccess")));
      assertNull(press((AbstractButton) field(d, "jbtnCommit")));
      d.dispose();
      waitFor(() -> rights(s.amss.get(1), "bob").equals(stored(bob)));
      assertEquals(stored(bob), rights(s.amss.get(0), "bob"));
      assertTrue(stored(bob).contains(Long.parseLong("010A140000311010", 16) + ":2"));
      assertEquals("[alice, bob, carol]", new TreeSet<String>(s.amss.get(0).users.keySet()).toString());
      // broadcast by NetResolveAccess.updateEffectRight, then sent to each AMS by updateUserRightsOnAMSs
      String log = s.log.toString();
      assertTrue(log, log.contains("udp 67/0 000000000000F200") && log.contains("tcp 127.0.0.3 67/0"));

      // Users > New User Group: carol in a group with full access to Web-Server; only the broadcast tells the switches
      JMSADlgUserGroupAddNew g = new JMSADlgUserGroupAddNew(null, db, false);
      ((JTextField) field(g, "jtxtNewGroup")).setText("Ops" + System.currentTimeMillis() % 100000);
      ((JList) field(g, "jlstAvailableUsers")).setSelectedValue("carol", false);
      assertNull(press((AbstractButton) field(g, "jbtnSelectUser")));
      ((JList) field(g, "jlstNoAccess")).setSelectedValue("Web-Server", false);
      assertNull(press((AbstractButton) field(g, "jbtnNoAccess_FullAccess")));
      assertNull(press((AbstractButton) field(g, "jbtnCommit")));
      g.dispose();
      int carol = Integer.parseInt(column("SELECT USER_CIID FROM USERS WHERE USER_NAME = 'carol'", "USER_CIID"));
      assertTrue(stored(carol).contains(Long.parseLong("010A140000321012", 16) + ":2"));
      waitFor(() -> rights(s.amss.get(0), "carol").equals(stored(carol)));
      assertEquals(stored(carol), rights(s.amss.get(0), "carol"));
    } finally {
      s.stop();
    }
  }

  /** Two rights messages built before either is sent each carry their own user. */
  @Test
  public void rightsMessagesBuiltTogetherKeepTheirUsers() throws Exception {
    PROUpdateRights first = new PROUpdateRights(1, user("dora")), second = new PROUpdateRights(1, user("eli"));
    // the 30-byte name follows the 20-byte header
    assertEquals("dora", new String(java.util.Arrays.copyOfRange(first.getMessageBytes(), 20, 50), "UnicodeBigUnmarked").trim());
    assertEquals("eli", new String(java.util.Arrays.copyOfRange(second.getMessageBytes(), 20, 50), "UnicodeBigUnmarked").trim());
  }

  static JMSAUserInterface user(String name) {
    return new JMSAUserInterface() {
      public String getName() { return name; }
      public String getPassword() { return ""; }
      public int getPriorityLevel() { return 0; }
      public Vector getUserRights() { return new Vector(); }
    };
  }
}
