package calypso.Network;

import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.Configuration.NetworkParameters;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

import standin.DeviceStandIn;

/** J10: Tools > Network Settings stores the address, mask and UDP configuration id. */
public class NetworkSettingsTest {

  @Test
  public void settingsAreStoredAndUsedByTheEventServer() throws Exception {
    start();
    try {
      // what JMSADlgChooseNetwork.Save does with the address chosen and the fields filled in
      new JMSANetSettingsManager("12AB34", "127.0.0.1", new String[] {"255", "255", "255", "0"});
      Properties p = new Properties();
      FileInputStream in = new FileInputStream("Network.props");
      p.load(in);
      in.close();
      // The six hex digits sit in the middle of the stored id. For example, "12AB34" gives
      // 01000012AB34AAA0.
      assertEquals("01000012AB34AAA0", p.getProperty("Network.UDPConfigurationID"));
      assertEquals("127.0.0.1", p.getProperty("Network.MSAIPAddress"));
      assertEquals("255.255.255.0", p.getProperty("Network.SubnetMask"));
      assertEquals("false", p.getProperty("Network.FirstRun"));
      assertFalse(JMSANetSettingsManager.getFirstRun());
      // The getter gives the id in lowercase, "12ab34", whatever case was saved.
      assertEquals("12ab34", JMSANetSettingsManager.getUDPConfigID());
      // devices configured with the new id are heard; those with the old one are not
      DeviceStandIn s = standIn();
      try {
        assertEquals(2, discover().size());
        // This is the id that "000000" would give by the same pattern (010000000000AAA0). Devices
        // sending it are no longer heard.
        s.configId = 0x010000000000AAA0L;
        assertEquals(0, discover().size());
      } finally {
        s.stop();
      }
      // an id that is not six hex digits is refused and nothing changes
      try {
        new JMSANetSettingsManager("12XY34", "127.0.0.1", new String[] {"255", "255", "255", "0"});
        fail();
      } catch (Exception e) {}
      // The id in memory still holds the one from the valid save.
      assertEquals(0x01000012AB34AAA0L, NetworkParameters.m_UDPConfigurationID);
    } finally {
      // The id "000000" is restored in finally, whatever the outcome.
      new JMSANetSettingsManager("000000", "127.0.0.1", new String[] {"255", "255", "255", "0"});
    }
  }
}
