package calypso.Network;

import static calypso.Network.StandInFixture.*;
import static org.junit.Assert.*;

import calypso.JMSAStringTable;
import calypso.Network.Dialogs.DlgSoftwareUpgrade;
import calypso.Network.Dialogs.JMSAPROStringTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Test;

import standin.DeviceFtpServer;
import standin.DeviceStandIn;

/** J14: Tools > Software Upgrades (3): archives unpacked, sent by FTP to the stand-in, upgrades asked. */
public class SoftwareUpgradeTest {

  /** A tar archive named name in a new folder; each entry holds "contents of " and its name. */
  static File archive(String name, String... entries) throws Exception {
    File f = new File(Files.createTempDirectory("try").toFile(), name);
    TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(f));
    for (String e : entries) {
      byte[] b = ("contents of " + e).getBytes("UTF-8");
      TarArchiveEntry t = new TarArchiveEntry(e);
      t.setSize(b.length);
      out.putArchiveEntry(t);
      out.write(b);
      out.closeArchiveEntry();
    }
    out.close();
    return f;
  }

  @Test
  public void upgradeTwoUserStationsOnTwoSwitches() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      Vector devices = new Vector();
      for (String eid : new String[] {"010A140000114040", "010A140000134042"}) {
        Vector row = new Vector();
        row.add("");
        row.add("" + Long.parseLong(eid, 16));
        devices.add(row);
      }
      while (ntc.getOperationInProgress()) Thread.sleep(50);
      StandInFixture f = new StandInFixture();
      assertTrue(ntc.beginSoftwareUpgrade(f, devices, archive("kv171x.bbx", "aupboot", "aupapp", "readme"), 8));
      f.await();
      // each user station gets aupboot, then aupapp, as AUP.IMG through its matrix switch
      List<String> got = new ArrayList<String>();
      for (String l : s.log) if (!l.startsWith("tcp")) got.add(l);
      assertEquals("[ftp 127.0.0.2 AUP.IMG 19, upgrade 010A140000114040 AUP.IMG,"
          + " ftp 127.0.0.2 AUP.IMG 18, upgrade 010A140000114040 AUP.IMG,"
          + " ftp 127.0.0.3 AUP.IMG 19, upgrade 010A140000134042 AUP.IMG,"
          + " ftp 127.0.0.3 AUP.IMG 18, upgrade 010A140000134042 AUP.IMG]", got.toString());
      assertEquals("contents of aupapp", new String(Files.readAllBytes(new File(DeviceFtpServer.root, "127.0.0.3/AUP.IMG").toPath()), "UTF-8"));
      int phases = 0;
      for (Object m : f.result) {
        assertNotEquals(JMSAPROStringTable.getTestString(109), m);
        if (m.equals(JMSAPROStringTable.getTestString(141))) phases++;
      }
      assertEquals(2, phases);
    } finally {
      s.stop();
    }
  }

  /** A SAM that refuses its upgrade (an empty archive) is listed as failed, and so is the run. */
  @Test
  public void refusedServerUpgradeIsReportedFailed() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      Vector row = new Vector();
      row.add("");
      row.add("" + Long.parseLong("010A140000311010", 16));
      Vector devices = new Vector();
      devices.add(row);
      File empty = new File(Files.createTempDirectory("try").toFile(), "cip.tar");
      empty.createNewFile();
      StandInFixture f = new StandInFixture();
      assertTrue(ntc.beginSoftwareUpgrade(f, devices, empty, 2));
      f.await();
      assertEquals(2, f.status);
      assertTrue(f.result.toString(), f.result.toString().contains(JMSAPROStringTable.getTestString(107)));
    } finally {
      s.stop();
    }
  }

  @Test
  public void archiveWithoutPinitrdWrongKindAndNoDevice() throws Exception {
    synchronised();
    DeviceStandIn s = standIn();
    try {
      while (ntc.getOperationInProgress()) Thread.sleep(50);
      DlgSoftwareUpgrade d = new DlgSoftwareUpgrade(ntc, null, db, "", false);
      JComboBox types = all(d, JComboBox.class).get(0);
      JList results = all(d, JList.class).get(0), devices = all(d, JList.class).get(1);
      JTextField file = all(d, JTextField.class).get(0);
      JButton check = null;
      for (JButton b : all(d, JButton.class)) if (b.getText().equals(JMSAStringTable.getString(512))) check = b;

      // an AMS archive lacking pinitrd is unpacked and refused before anything reaches the switch
      types.setSelectedItem("KV1702");
      devices.setSelectedValue("North-Switch", false);
      file.setText(archive("kv170x.bbx", "pImage", "readme").getPath());
      assertEquals(JMSAPROStringTable.getString(9), message(check));
      assertTrue(results.getModel().toString().contains(JMSAPROStringTable.getTestString(134)));
      assertEquals("[]", s.log.toString());

      // the archive of the matrix switches for a user station
      types.setSelectedItem("KV1714");
      devices.setSelectedValue("Desk-North-1", false);
      assertEquals(JMSAStringTable.getString(676), message(check));
      // no device chosen
      devices.clearSelection();
      assertEquals(JMSAStringTable.getString(677), message(check));
      d.dispose();
    } finally {
      s.stop();
    }
  }

  /** Presses the button on the event thread and closes the message box shown, returning its text. */
  static Object message(final JButton b) throws Exception {
    for (int i = 0; i < 600 && !b.isEnabled(); i++) Thread.sleep(50); // enabled again once the box before is closed
    SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
    for (int i = 0; i < 300; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (!w.isShowing() || !(w instanceof JDialog)) continue;
        List<JOptionPane> p = all(w, JOptionPane.class);
        if (p.isEmpty()) continue;
        Thread.sleep(500); // until the box shown from the NTC thread waits in its modal loop
        SwingUtilities.invokeAndWait(() -> p.get(0).setValue(JOptionPane.OK_OPTION));
        return p.get(0).getMessage();
      }
    }
    return null;
  }

  static <T> List<T> all(Container c, Class<T> k) {
    List<T> l = new ArrayList<T>();
    for (Component x : c.getComponents()) {
      if (k.isInstance(x)) l.add(k.cast(x));
      if (x instanceof Container) l.addAll(all((Container) x, k));
    }
    return l;
  }
}
