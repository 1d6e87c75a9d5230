/*
 * Checks that events sent by DeviceStandIn reach event.log, and that logins and logouts add and
 * remove the user station's EID in AUP_LOGIN. Results are polled with waitFor before each
 * assertion. Last, an event sent under another configuration id must leave the log unchanged.
 */
package calypso.Network;

import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.DeviceStandIn;

/** J15: events the devices send reach event.log and, for logins, the database. */
public class DeviceEventsTest {

  static String log() throws Exception {
    File f = new File("event.log");
    // A missing file reads as empty, so waits before the first event simply keep polling.
    return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
  }

  @Test
  public void deviceEventsAreLoggedAndLoginsKept() throws Exception {
    synchronised();
    // AUP_EID is compared as decimal text, so the hex EID is converted first.
    final String aup = "" + Long.parseLong("010A140000124041", 16);
    DeviceStandIn s = standIn();
    try {
      s.command("login bob Desk-North-2");
      waitFor(() -> column("SELECT AUP_EID FROM AUP_LOGIN", "AUP_EID").contains(aup));
      // The condition is asserted again after the wait, so it is checked and not only waited for.
      assertTrue(column("SELECT AUP_EID FROM AUP_LOGIN", "AUP_EID").contains(aup));
      s.command("switch bob Desk-North-2 Web-Server");
      s.command("fail nobody Desk-North-2");
      s.command("removed Mail-Server");
      s.command("logout bob Desk-North-2");
      // The logout is the last event sent, so the test waits on it before checking the earlier
      // ones.
      waitFor(() -> log().contains("User logged out normally"));
      String log = log();
      for (String event : new String[] {"User Logged in successfully", "Switched by user - normal",
          "User failed to login no such username", "SAM has disappeared from the system", "User logged out normally"})
        assertTrue(event, log.contains(event));
      assertTrue(log.contains("bob") && log.contains("Desk-North-2") && log.contains("Web-Server"));
      waitFor(() -> !column("SELECT AUP_EID FROM AUP_LOGIN", "AUP_EID").contains(aup));
      assertFalse(column("SELECT AUP_EID FROM AUP_LOGIN", "AUP_EID").contains(aup));
      // an event with another configuration id is not the program's: it is dropped
      int before = log().split("SAM has disappeared").length;
      // The next event carries an id the program is not using.
      s.configId++;
      s.command("removed Web-Server");
      // There is nothing to wait for, so a fixed second gives the program time to log the event if
      // it were going to.
      Thread.sleep(1000);
      assertEquals(before, log().split("SAM has disappeared").length);
    } finally {
      s.stop();
    }
  }
}
