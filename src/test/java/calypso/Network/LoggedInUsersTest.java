package calypso.Network;

import static calypso.Network.PingDevicesTest.button;
import static calypso.Network.SoftwareUpgradeTest.all;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSADlgAUPView;
import calypso.JMSADlgLoggedInUsers;
import calypso.JMSALoggedUser;
import calypso.JMSAStringTable;
import calypso.MainFrame;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.DeviceStandIn;

/** J5: Users > Logged In Users (18), popups 8 and 10, and a logout from a server reach the stand-in. */
public class LoggedInUsersTest {

  /** Clicks the button on the event thread; the message of a box it opened (closed again), else null. */
  static Object press(final AbstractButton b) throws Exception {
    final AtomicBoolean done = new AtomicBoolean();
    SwingUtilities.invokeLater(() -> { b.doClick(); done.set(true); });
    for (int i = 0; i < 300 && !done.get(); i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof JDialog && !all(w, JOptionPane.class).isEmpty()) {
          JOptionPane p = all(w, JOptionPane.class).get(0);
          Thread.sleep(500); // until the box is fully shown: an answer given before is reset
          SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
          return p.getMessage();
        }
    }
    return null;
  }

  /** The logged-in users dialog: its users, and the user stations of the one selected. */
  static String listed(JMSADlgLoggedInUsers d) {
    JComboBox users = all(d, JComboBox.class).get(0);
    JList aups = all(d, JList.class).get(0);
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < users.getItemCount(); i++) b.append(users.getItemAt(i)).append(' ');
    b.append(':');
    for (int i = 0; i < aups.getModel().getSize(); i++) b.append(' ').append(aups.getModel().getElementAt(i));
    return b.toString();
  }

  static String logins() throws Exception {
    return column("SELECT AUPS.AUP_NAME FROM AUPS, AUP_LOGIN WHERE AUPS.AUP_EID = AUP_LOGIN.AUP_EID", "AUP_NAME");
  }

  @Test
  public void listLogoutUserLogoutAllAndLogoutFromServer() throws Exception {
    synchronised();
    final DeviceStandIn s = standIn();
    try {
      new JMSALoggedUser(db).LogoutAllUsers(ntc); // popup 8: no login of a test before is left
      waitFor(() -> s.log.toString().contains("udp 89/")); // applied before the logins below
      s.command("login bob Desk-North-2");
      s.command("login carol Desk-North-1");
      s.command("login bob Desk-South-1");
      waitFor(() -> logins().equals("Desk-North-1,Desk-North-2,Desk-South-1"));
      assertEquals("Desk-North-1,Desk-North-2,Desk-South-1", logins());

      JMSADlgLoggedInUsers d = new JMSADlgLoggedInUsers((MainFrame) null, db, ntc, false);
      final JComboBox users = all(d, JComboBox.class).get(0);
      final JList aups = all(d, JList.class).get(0);
      SwingUtilities.invokeAndWait(() -> users.setSelectedItem("bob"));
      assertTrue(listed(d), listed(d).matches("(bob carol|carol bob) : Desk-(North-2 Desk-South-1|South-1 Desk-North-2)"));
      // a user station chosen for one user is not logged out for the next user chosen
      SwingUtilities.invokeAndWait(() -> {
        aups.setSelectedValue("Desk-South-1", false);
        aups.dispatchEvent(new MouseEvent(aups, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        users.setSelectedItem("carol");
      });
      assertEquals(JMSAStringTable.getErrorString(10), press(button(d, JMSAStringTable.getString(167))));
      SwingUtilities.invokeAndWait(() -> users.setSelectedItem("bob"));
      // Logout from AUP: the user station chosen in the list
      SwingUtilities.invokeAndWait(() -> {
        aups.setSelectedValue("Desk-South-1", false);
        aups.dispatchEvent(new MouseEvent(aups, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      });
      assertNull(press(button(d, JMSAStringTable.getString(167))));
      assertTrue(listed(d), listed(d).endsWith(": Desk-North-2"));
      waitFor(() -> s.find("Desk-South-1").session == null);
      assertNull(s.find("Desk-South-1").session);
      assertEquals("Desk-North-1,Desk-North-2", logins());
      d.dispose();

      // popup 10: the user selected in the tree logged out of every user station
      String bob = column("SELECT USER_CIID FROM USERS WHERE USER_NAME = 'bob'", "USER_CIID");
      assertTrue(new JMSALoggedUser(db, bob).LogoutUserFromAllAUPs(ntc));
      waitFor(() -> s.find("Desk-North-2").session == null);
      assertNull(s.find("Desk-North-2").session);
      assertEquals("carol", s.find("Desk-North-1").session);
      assertEquals("carol : Desk-North-1", listed(d = new JMSADlgLoggedInUsers((MainFrame) null, db, ntc, false)));
      d.dispose();

      // popup 8: every user logged out everywhere
      assertTrue(new JMSALoggedUser(db).LogoutAllUsers(ntc));
      waitFor(() -> s.find("Desk-North-1").session == null);
      assertNull(s.find("Desk-North-1").session);
      assertEquals(":", listed(d = new JMSADlgLoggedInUsers((MainFrame) null, db, ntc, false)));
      d.dispose();

      // User Station view: the user's server switch asked of the AMS, then the logout from the server
      s.command("login dave Desk-South-2");
      s.command("switch dave Desk-South-2 Sun-Server");
      waitFor(() -> logins().equals("Desk-South-2"));
      String aup = "" + Long.parseLong("010A140000144043", 16);
      JMSADlgAUPView v = new JMSADlgAUPView(null, db, false, aup, ntc);
      AbstractButton server = button(v, JMSAStringTable.getString(451));
      assertTrue(server.isEnabled());
      assertNull(press(server));
      waitFor(() -> s.find("Desk-South-2").switchedTo == 0);
      assertEquals(0, s.find("Desk-South-2").switchedTo);
      assertFalse(server.isEnabled());
      v.dispose();
      assertFalse(button(v = new JMSADlgAUPView(null, db, false, aup, ntc), JMSAStringTable.getString(451)).isEnabled());
      v.dispose();
    } finally {
      s.stop();
    }
  }
}
