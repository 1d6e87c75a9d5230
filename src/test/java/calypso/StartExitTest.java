/*
 * Starts the whole program with new Calypso() on a fresh copy of the runtime files, then stores
 * first-run network settings through the dialogs, and finally closes the main window and checks
 * what the exit saved. NAME_ASCENDING runs the tests in the order they need: "startS…" sorts
 * before "starts…" because 'S' comes before 's', and both come before "stop…". The two later tests
 * use the static calypso that the first one sets. During the last test a SecurityManager turns
 * System.exit into a recorded status and an exception, so the JVM keeps running.
 */
package calypso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import calypso.Configuration.UIParameters;
import calypso.Security.JMSAMasterLogin;
import calypso.database.checkDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * J1 and J18: calypso.Calypso started on the runtime files, then closed through the window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExitTest {
  static Calypso calypso;
  /**
   * volatile because the thread that calls System.exit writes it, while the test thread polls it.
   */
  static volatile Integer exitStatus;

  @Test
  public void startShowsTheMainWindowBehindTheLogin() throws Exception {
    // Replaces the working directory's files with the shipped runtime files before the program
    // reads them.
    RuntimeFixture.freshRuntime();
    calypso = new Calypso();
    MainFrame frame = calypso.frame;
    assertFalse(checkDB.fail());
    assertTrue(frame.isVisible());
    assertNotNull(frame.m_MainTree);
    assertEquals(6, frame.getJMenuBar().getMenuCount());
    assertTrue(frame.jtbMainToolbar.getComponentCount() > 10);
    assertEquals(JMSAStringTable.getString(3), frame.sbMainStatusbar.getText());
    assertNotNull(waitForLogin());
  }

  /** J10: on the first run Tools > Network Settings stores the settings and starts the event server. */
  @Test
  public void startsTheEventServerOnceNetworkSettingsAreStored() throws Exception {
    final MainFrame frame = calypso.frame;
    // Still null on a first run, until the network settings are committed.
    assertNull(frame.m_EventServer);
    // Menu id 39 is Tools > Network Settings; it is posted without waiting, and the clicks below
    // poll for its dialogs.
    SwingUtilities.invokeLater(() -> frame.MSAMenuActionPerformed(39, null));
    clickWhenShown(JMSAStringTable.getString(711), null); // the first-run notice
    clickWhenShown(null, JMSAStringTable.getString(709)); // Commit: the address and mask offered
    // Waits up to 50 × 100 ms = 5 s for the event server to exist and answer Testme.
    for (int i = 0; i < 50 && (frame.m_EventServer == null || !frame.m_EventServer.Testme()); i++) {
      Thread.sleep(100);
    }
    assertTrue(frame.m_EventServer.Testme());
    assertTrue(new String(Files.readAllBytes(new File("Network.props").toPath())).contains("Network.FirstRun=false"));
  }

  @Test
  public void stopOnWindowCloseSavesTheWindowAndCompactsTheDatabase() throws Exception {
    final MainFrame frame = calypso.frame;
    // The empty checkPermission permits everything else, and checkExit records the status and
    // throws, so the exit path ends in an exception instead of stopping the JVM.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        exitStatus = status;
        throw new SecurityException("exit " + status);
      }
    });
    try {
      SwingUtilities.invokeAndWait(() -> {
        // The size is set just before closing so the saved width and height can be checked as 910
        // and 640.
        frame.setSize(910, 640);
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      });
      // Waits up to 30 s for the closing to reach System.exit.
      for (int i = 0; i < 300 && exitStatus == null; i++) {
        Thread.sleep(100);
      }
    } finally {
      // Removed in the finally so later code can exit normally.
      System.setSecurityManager(null);
    }
    assertEquals(Integer.valueOf(0), exitStatus);
    UIParameters ui = new UIParameters();
    assertEquals(910, ui.getMainFrameWidth());
    assertEquals(640, ui.getMainFrameHeight());
    // SHUTDOWN COMPACT rewrote the script and dropped the log
    assertFalse(new File("msa.log").exists());
  }

  /** Clicks a button (the one with that text, or the first) of a dialog (titled title) once it shows. */
  static void clickWhenShown(String title, String text) throws Exception {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        // A null title accepts any showing dialog; the first one with a matching button gets the
        // click.
        if (w.isShowing() && w instanceof JDialog && (title == null || title.equals(((JDialog) w).getTitle()))) {
          final AbstractButton b = findButton(w, text);
          if (b != null) {
            SwingUtilities.invokeAndWait(() -> b.doClick());
            return;
          }
        }
      }
      Thread.sleep(100);
    }
    fail("no dialog " + title + " with " + text);
  }

  /**
   * Depth-first search returning the first button whose text equals text, or the first button of
   * any text when text is null.
   */
  static AbstractButton findButton(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof AbstractButton && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return (AbstractButton) child;
      }
      if (child instanceof Container && findButton((Container) child, text) != null) {
        return findButton((Container) child, text);
      }
    }
    return null;
  }

  /**
   * Returns null after ten seconds instead of failing, so the caller's assertNotNull reports the
   * absence.
   */
  static JMSAMasterLogin waitForLogin() throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JMSAMasterLogin && w.isVisible()) {
          return (JMSAMasterLogin) w;
        }
      }
      Thread.sleep(100);
    }
    return null;
  }
}
