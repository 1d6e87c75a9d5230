/*
 * Renames an AMS, a user station, an ERM and a server through their device classes. Each object is
 * read from the database with deserialize, renamed, and written back with serialize over ntc. The
 * test then checks the names DeviceStandIn holds and the stored name columns. It waits only for
 * the server rename, the last one sent, before checking all four.
 */
package calypso.Network;

import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSADeviceAMS;
import calypso.JMSADeviceAUP;
import calypso.JMSADeviceERM;
import calypso.JMSAServer;

import org.junit.Test;

import standin.DeviceStandIn;

/** J7-J9 on synchronised rows: the devices' editors save a rename, which reaches the device. */
public class DeviceRenameTest {

  /**
   * Gives the decimal form of a hex EID, as the constructors and SQL below take it; for example
   * "FF" gives "255".
   */
  static String id(String hex) {
    return "" + Long.parseLong(hex, 16);
  }

  @Test
  public void renamesReachTheDevices() throws Exception {
    synchronised();
    final DeviceStandIn s = standIn();
    final String n = "" + System.currentTimeMillis() % 100000; // new names even on a database kept from a run before
    try {
      JMSADeviceAMS ams = new JMSADeviceAMS(db, id("010A140000022020"));
      // Loads the stored row first, so that only the name is changed before saving.
      ams.deserialize();
      ams.setName("South-" + n);
      ams.serialize(ntc);
      JMSADeviceAUP aup = new JMSADeviceAUP(db, id("010A140000134042"));
      aup.deserialize();
      aup.setName("Desk-" + n);
      aup.serialize(ntc);
      JMSADeviceERM erm = new JMSADeviceERM(db, id("010A140000413000"));
      erm.deserialize();
      erm.setName("ERM-" + n);
      erm.serialize(ntc);
      JMSAServer server = new JMSAServer(db, id("010A140000331011"));
      server.deserialize();
      server.setName("Sun-" + n);
      server.serialize(ntc, false); // as the server editor saves a rename without rights changes
      // Only the last rename is waited for; the earlier ones are expected to have arrived by then.
      waitFor(() -> s.find("Sun-" + n) != null);
      // Devices are found by numeric EID, because their names have just changed.
      assertEquals("South-" + n, s.find(Long.parseLong("010A140000022020", 16)).name);
      assertEquals("Desk-" + n, s.find(Long.parseLong("010A140000134042", 16)).name);
      assertEquals("ERM-" + n, s.find(Long.parseLong("010A140000413000", 16)).name);
      assertEquals("Sun-" + n, s.find(Long.parseLong("010A140000331011", 16)).name);
      // The database must hold the new names too, not only the device.
      assertEquals("South-" + n, column("SELECT AMS_NAME FROM AMSS WHERE AMS_EID = " + id("010A140000022020"), "AMS_NAME"));
      assertEquals("Sun-" + n, column("SELECT SERVER_NAME FROM SERVERS WHERE CIP_EID = " + id("010A140000331011"), "SERVER_NAME"));
    } finally {
      s.stop();
    }
  }
}
