package calypso.Network;

import static calypso.Network.PingDevicesTest.button;
import static calypso.Network.SoftwareUpgradeTest.all;
import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.Network.Dialogs.PRODlgConnectivity;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.DeviceStandIn;

/** J12: Tools > Connectivity Overview (1) lists the AMSs whose reported ports differ from the database. */
public class ConnectivityOverviewTest {

  /** Start pressed; each AMS listed with the rows of its difference table, once the run is over. */
  static String compare() throws Exception {
    final PRODlgConnectivity d = new PRODlgConnectivity(ntc, null, db, false);
    final JButton start = button(d, "Start");
    final JList list = all(d, JList.class).get(0);
    final JTable table = all(d, JTable.class).get(0);
    SwingUtilities.invokeAndWait(() -> start.doClick());
    // Start becoming enabled again is taken as the end of the run; after 300 polls of 100 ms
    // (about 30 s) the test reads whatever is shown.
    for (int i = 0; i < 300 && !start.isEnabled(); i++) Thread.sleep(100);
    final StringBuilder b = new StringBuilder();
    SwingUtilities.invokeAndWait(() -> {
      for (int n = 0; n < list.getModel().getSize(); n++) {
        list.setSelectedIndex(n);
        // A click is dispatched as well as the selection, so the table follows the chosen AMS
        // whether the dialog reacts to selection or to clicks.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        b.append(list.getModel().getElementAt(n)).append(':');
        // Each cell gets a leading space, the name a trailing colon, and each AMS a semicolon,
        // giving "North-Switch: 010A140000124041 2 010A140000124041 5;" for one row.
        for (int r = 0; r < table.getRowCount(); r++)
          for (int c = 0; c < 4; c++) b.append(' ').append(table.getValueAt(r, c));
        b.append(';');
      }
    });
    d.dispose();
    return b.toString();
  }

  @Test
  public void aChangedConnectionShowsAsADifference() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      // An empty string means the list held no AMS at all.
      assertEquals("", compare());
      s.command("port Desk-North-2 5");
      assertEquals("North-Switch: 010A140000124041 2 010A140000124041 5;", compare());
    } finally {
      // Runs even when an assertion failed, so the port goes back to 2.
      s.command("port Desk-North-2 2");
      s.stop();
    }
  }
}
