package calypso.Network;

import static calypso.Network.SoftwareUpgradeTest.all;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.Configuration.NetworkParameters;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.Dialogs.PRODlgPingAMS;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.DeviceStandIn;

/** J11: Tools > Ping Devices (36) pings each AMS of the database through PROAMSPing. */
public class PingDevicesTest {

  /** Start pressed with every AMS chosen; the rows of the result table once the run is over. */
  static String ping() throws Exception {
    final PRODlgPingAMS d = new PRODlgPingAMS(ntc, null, db, false);
    final JButton start = button(d, JMSAPROStringTable.getString(0));
    final JList list = all(d, JList.class).get(0);
    JTable table = all(d, JTable.class).get(0);
    SwingUtilities.invokeAndWait(() -> {
      // Selecting the whole interval makes the run cover each AMS in the database.
      list.setSelectionInterval(0, list.getModel().getSize() - 1);
      start.doClick();
    });
    // Waits at most 300 × 100 ms, about 30 s; a run still going then is read as it stands.
    for (int i = 0; i < 300 && !start.isEnabled(); i++) Thread.sleep(100);
    StringBuilder b = new StringBuilder();
    // Each row becomes "first column:second column;", for example "North-Switch:" + text 4 + ";".
    for (int r = 0; r < table.getRowCount(); r++) b.append(table.getValueAt(r, 0)).append(':').append(table.getValueAt(r, 1)).append(';');
    d.dispose();
    return b.toString();
  }

  static JButton button(java.awt.Container c, String text) {
    // Compares the whole text with equals, so a label must match exactly, case included.
    for (JButton b : all(c, JButton.class)) if (text.equals(b.getText())) return b;
    return null;
  }

  @Test
  public void bothAnswerThenTheStoppedOneIsUnreachable() throws Exception {
    synchronised();
    // An unreachable row shows text 5 in place of the name and text 48 as its result.
    String ok = JMSAPROStringTable.getString(4), lost = JMSAPROStringTable.getString(5) + ":" + JMSAPROStringTable.getString(48);
    DeviceStandIn s = standIn();
    try {
      assertEquals("North-Switch:" + ok + ";South-Switch:" + ok + ";", ping());
    } finally {
      s.stop();
    }
    // the same devices without the South switch: nothing listens on its address
    File f = new File("stubs/standin/devices.txt");
    // Tried relative to the working directory first, then two levels up, so the file is found from
    // either place.
    s = new DeviceStandIn(f.exists() ? f : new File("../../stubs/standin/devices.txt"));
    // Index 1 is the South switch; the North one stays.
    s.amss.remove(1);
    // Takes the program's configuration id and broadcast address, so the North switch is heard as
    // in the first run.
    s.configId = NetworkParameters.m_UDPConfigurationID;
    s.broadcast = NetworkParameters.m_NETBROADCAST;
    s.start();
    try {
      assertEquals("North-Switch:" + ok + ";" + lost + ";", ping());
    } finally {
      s.stop();
    }
  }
}
