package calypso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import calypso.Configuration.UIParameters;
import calypso.Security.JMSAMasterLogin;
import calypso.database.checkDB;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;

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
  static volatile Integer exitStatus;

  @Test
  public void startShowsTheMainWindowBehindTheLogin() throws Exception {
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

  @Test
  public void stopOnWindowCloseSavesTheWindowAndCompactsTheDatabase() throws Exception {
    final MainFrame frame = calypso.frame;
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
        frame.setSize(910, 640);
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      });
      for (int i = 0; i < 300 && exitStatus == null; i++) {
        Thread.sleep(100);
      }
    } finally {
      System.setSecurityManager(null);
    }
    assertEquals(Integer.valueOf(0), exitStatus);
    UIParameters ui = new UIParameters();
    assertEquals(910, ui.getMainFrameWidth());
    assertEquals(640, ui.getMainFrameHeight());
    // SHUTDOWN COMPACT rewrote the script and dropped the log
    assertFalse(new File("msa.log").exists());
  }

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
