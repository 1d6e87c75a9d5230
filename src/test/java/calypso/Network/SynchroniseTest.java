package calypso.Network;

import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;

import java.util.Vector;

import org.junit.Test;

import standin.DeviceStandIn;

/** J13: Tools > Synchronize System Database (5) and User Database (34) against the stand-in. */
public class SynchroniseTest {

  @Test
  public void synchroniseSystemAndUserDatabase() throws Exception {
    // The first caller in the JVM does the commissioning, and every test here builds on its rows.
    synchronised();
    assertEquals("[[74894334037663776, 127.0.0.2, North-Switch], [74894334037729312, 127.0.0.3, South-Switch]]",
        discovered.toString());
    assertEquals("North-Switch,South-Switch", column("SELECT AMS_NAME FROM AMSS", "AMS_NAME"));
    assertEquals("127.0.0.2,127.0.0.3", column("SELECT IP_ADDRESS FROM AMSS", "IP_ADDRESS"));
    assertEquals("Desk-North-1,Desk-North-2,Desk-South-1,Desk-South-2,Desk-South-3", column("SELECT AUP_NAME FROM AUPS", "AUP_NAME"));
    // Sorted as strings, so "10" and "11" come before "8".
    assertEquals("10,11,8,8,9", column("SELECT DEVICE_TYPE FROM AUPS", "DEVICE_TYPE"));
    assertEquals("Mail-Server,Serial-Console,Sun-Server,Web-Server", column("SELECT SERVER_NAME FROM SERVERS", "SERVER_NAME"));
    // an ERM answers no data request, so the program keeps it under its EID
    assertTrue(column("SELECT ERM_EID FROM ERMS", "ERM_EID").contains("" + Long.parseLong("010A140000413000", 16)));
    assertEquals("12", column("SELECT COUNT(*) AS N FROM DEVICE_PORT_CONN", "N"));
    assertEquals("alice,bob,carol,dave", column("SELECT USER_NAME FROM USERS", "USER_NAME"));

    DeviceStandIn s = standIn();
    try {
      StandInFixture f = new StandInFixture();
      // switches chosen one by one (not "all"): the rights the switches report replace the stored ones
      ntc.beginUserDatabaseSync(f, discovered, false);
      f.await();
      // 0 is the status of a completed sync.
      assertEquals(0, f.status);
      // the merged users are sent down to every matrix switch, with their rights
      assertEquals("[alice, bob, carol, dave]", s.amss.get(1).users.keySet().toString());
      // alice's rights on both switches are merged: Mail and Web servers on North, Sun server on South
      assertEquals(3, s.amss.get(0).rights.get("alice").size());
      // Neither switch may be left in user sync mode once the sync ends.
      assertFalse(s.amss.get(0).userSyncMode || s.amss.get(1).userSyncMode);
    } finally {
      s.stop();
    }
  }

  /** A second system synchronize replaces the ERM rather than adding it again, and rebuilds its tree branch. */
  @Test
  public void synchroniseAgainReplacesTheERM() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      // Cleared first, so only refreshes caused by this commissioning are seen.
      refreshed.clear();
      StandInFixture f = new StandInFixture();
      ntc.beginCommissioning(f, discovered, true);
      f.await();
      assertEquals("1", column("SELECT COUNT(*) AS N FROM ERMS", "N"));
      // The refresh can arrive after the task completes, hence the wait.
      waitFor(() -> refreshed.contains("tree 8"));
      assertTrue(refreshed.contains("tree 8"));
    } finally {
      s.stop();
    }
  }

  @Test
  public void noAnswerCorruptedReplyAndEncryptedTraffic() throws Exception {
    synchronised();
    // stand-in stopped: nobody answers the discovery
    StandInFixture f = new StandInFixture();
    ntc.beginDiscovery(f, who);
    f.await();
    assertEquals(0, ((Vector) f.result.get(0)).size());
    // With no answer the result has no rows and only message 95.
    assertEquals("[" + JMSAPROStringTable.getString(95) + "]", f.result.get(1).toString());

    DeviceStandIn s = standIn();
    try {
      // corrupted WhoIsThere replies are dropped; corrupted replies fail the user database sync
      s.corrupt = true;
      assertEquals(0, discover().size());
      f = new StandInFixture();
      ntc.beginUserDatabaseSync(f, discovered, true);
      f.await();
      // A sync that receives corrupted replies completes with status 2.
      assertEquals(2, f.status);
      // Reset before the encrypted step, so only encryption differs there.
      s.corrupt = false;

      // encrypted: requests, replies and the discovery broadcast go through JMSACipher
      for (DeviceStandIn.Device a : s.amss) a.encrypt = true;
      // Switched off again in finally, so later tests run unencrypted.
      JMSAConstants.setEncrypt_On(true);
      // Encrypted discovery must find the same switches as the unencrypted one.
      assertEquals(discovered.toString(), discover().toString());
      f = new StandInFixture();
      ntc.beginUserDatabaseSync(f, discovered, true);
      f.await();
      assertEquals(0, f.status);
      assertTrue(s.amss.get(1).users.containsKey("bob"));
    } finally {
      JMSAConstants.setEncrypt_On(false);
      s.stop();
    }
  }
}
