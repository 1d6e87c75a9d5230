/*
 * Checks that switching encryption on and off reaches the program, every AMS of DeviceStandIn, and
 * the stored settings. encryption flips the first checkbox in the security dialog and clicks its
 * commit button. It then finds the JMSAEncryption window, commits there, waits until Commit is
 * enabled again, and returns the list of per-AMS results before closing the window. stored reads
 * Network.EncryptName back from Network.props. While encryption is on, the test runs a ping, a
 * login and a broadcast logout. It then switches encryption off and pings again. The finally block
 * turns encryption off in memory and in the settings, so later tests start plain even after a
 * failure.
 */
package calypso.Network;

import static calypso.Network.PingDevicesTest.button;
import static calypso.Network.PingDevicesTest.ping;
import static calypso.Network.SoftwareUpgradeTest.all;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSAConstants;
import calypso.JMSALoggedUser;
import calypso.JMSAStringTable;
import calypso.Configuration.NetworkParameters;
import calypso.Network.Dialogs.JMSAEncryption;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Security.JMSASecurityTimeOut;

import java.awt.Window;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.DeviceStandIn;

/** Tools > Security Settings (38): the encryption switch set on every AMS through JMSAEncryption. */
public class NetworkEncryptionTest {

  /** Switch changed and committed, then Commit in the encryption dialog; its results once done. */
  static String encryption(boolean on) throws Exception {
    final JMSASecurityTimeOut t = new JMSASecurityTimeOut(ntc, null, db);
    JCheckBox box = all(t, JCheckBox.class).get(0);
    // Precondition: the switch starts in the opposite state, so each call is a real change.
    assertEquals(!on, box.isSelected());
    box.setSelected(on);
    // invokeLater lets this thread go on to look for the encryption window even if the click does
    // not return until that window closes.
    SwingUtilities.invokeLater(() -> button(t, JMSAStringTable.getString(72)).doClick());
    JMSAEncryption e = null;
    // The sleep sits in the loop's update part, so each pass without the window waits 100 ms,
    // about 10 s in all.
    for (int i = 0; i < 100 && e == null; i++, Thread.sleep(100))
      for (Window w : Window.getWindows()) if (w instanceof JMSAEncryption && w.isShowing()) e = (JMSAEncryption) w;
    JButton commit = button(e, JMSAPROStringTable.getString(11));
    SwingUtilities.invokeAndWait(() -> commit.doClick());
    for (int i = 0; i < 300 && !commit.isEnabled(); i++) Thread.sleep(100);
    // The model's text has the bracketed, comma-separated form the assertions compare with: one
    // entry per AMS in order, then a closing status entry.
    String shown = ((JList) all(e, JList.class).get(0)).getModel().toString();
    SwingUtilities.invokeAndWait(button(e, JMSAPROStringTable.getString(2))::doClick);
    return shown;
  }

  static String stored() throws Exception {
    Properties p = new Properties();
    // Reads the settings file from the working directory, where the program stores them.
    FileInputStream in = new FileInputStream("Network.props");
    p.load(in);
    in.close();
    return p.getProperty("Network.EncryptName");
  }

  @Test
  public void onTheJobsStillWorkOffPlainAgain() throws Exception {
    synchronised();
    final DeviceStandIn s = standIn();
    String ok = JMSAPROStringTable.getString(4);
    try {
      String done = JMSAPROStringTable.getTestString(118);
      // Both AMSs report text 113 before their EID, followed by the closing text 118.
      assertEquals("[" + JMSAPROStringTable.getTestString(113) + "010A140000012020, " + JMSAPROStringTable.getTestString(113)
          + "010A140000022020, " + done + "]", encryption(true));
      assertTrue(JMSAConstants.getEncrypt_On() && s.amss.get(0).encrypt && s.amss.get(1).encrypt);
      assertEquals("true", stored());
      // requests and replies (ping), events (a login) and broadcasts (logout of all users) encrypted
      assertEquals("North-Switch:" + ok + ";South-Switch:" + ok + ";", ping());
      s.command("login carol Desk-North-1");
      waitFor(() -> LoggedInUsersTest.logins().contains("Desk-North-1"));
      assertTrue(LoggedInUsersTest.logins().contains("Desk-North-1"));
      // A broadcast logout, checked by the session clearing on the device.
      new JMSALoggedUser(db).LogoutAllUsers(ntc);
      waitFor(() -> s.find("Desk-North-1").session == null);
      assertNull(s.find("Desk-North-1").session);

      // Only the first entry is checked when switching off, with text 114 before the first EID.
      assertTrue(encryption(false).startsWith("[" + JMSAPROStringTable.getTestString(114) + "010A140000012020"));
      assertFalse(JMSAConstants.getEncrypt_On() || s.amss.get(0).encrypt || s.amss.get(1).encrypt);
      assertEquals("false", stored());
      assertEquals("North-Switch:" + ok + ";South-Switch:" + ok + ";", ping());
    } finally {
      // Resets the flag in memory and in Network.props even after a failure.
      JMSAConstants.setEncrypt_On(false);
      new NetworkParameters().setEncryptValue(false);
      s.stop();
    }
  }
}
