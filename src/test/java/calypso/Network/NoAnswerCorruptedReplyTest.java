package calypso.Network;

import static calypso.Network.ConnectivityOverviewTest.compare;
import static calypso.Network.NetworkEncryptionTest.encryption;
import static calypso.Network.NetworkEncryptionTest.stored;
import static calypso.Network.PingDevicesTest.ping;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSAConstants;
import calypso.Configuration.NetworkParameters;
import calypso.Network.Dialogs.JMSAPROStringTable;

import org.junit.Test;

import standin.DeviceStandIn;

/** Ping, connectivity overview and encryption when the matrix switches do not answer or answer wrongly. */
public class NoAnswerCorruptedReplyTest {

  @Test
  public void noAnswerAndCorruptedReplies() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    String lost = JMSAPROStringTable.getString(5) + ":" + JMSAPROStringTable.getString(48) + ";";
    try {
      s.silent = true; // each ping waits out its 2 s timeout
      // There is one lost row per AMS, in the same order as the database.
      assertEquals(lost + lost, ping());
      s.silent = false;
      // silent is cleared first, so the corrupted replies are actually sent.
      s.corrupt = true;
      assertEquals(lost + lost, ping());
      // Each AMS gets a single row whose first cell holds the message and whose other three cells
      // are empty. Each empty cell adds one space: ": X   ;".
      String none = ": " + JMSAPROStringTable.getTestString(37) + "   ;";
      assertEquals("North-Switch" + none + "South-Switch" + none, compare());
      // the first switch fails: nothing switched before it is rolled back, encryption stays off
      assertEquals("[" + JMSAPROStringTable.getTestString(115) + "010A140000012020, " + JMSAPROStringTable.getTestString(117) + "]",
          encryption(true));
      assertFalse(JMSAConstants.getEncrypt_On());
      assertEquals("false", stored());
    } finally {
      // Encryption is reset in memory and in Network.props, as in NetworkEncryptionTest.
      JMSAConstants.setEncrypt_On(false);
      new NetworkParameters().setEncryptValue(false);
      s.stop();
    }
  }
}
