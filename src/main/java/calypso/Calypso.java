/*
 * Starts the desktop application. It shows a splash screen and a wait dialog, starts an embedded
 * database server on a daemon thread, pauses, and then runs a database check. If the check fails,
 * it shows an error dialog and exits with status 1. Otherwise it closes the wait dialog, builds
 * the main frame with the splash passed in, centres the frame on the screen and makes it visible.
 * All of this runs in the constructor, so main only sets the look and feel and constructs the
 * object.
 */
package calypso;

import calypso.Utilities.SplashScreen.JMSASplashRun;
import calypso.Utilities.progress.JMSADlgWait;
import calypso.database.checkDB;
import calypso.database.hsqlDB;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Calypso {

  /**
   * Left false, so the frame is validated at its preset size instead of being packed to its
   * preferred size.
   */
  boolean packFrame = false;
  MainFrame frame;

  JMSASplashRun splash = null;


  //Construct the application
  public Calypso() {
      splash = new JMSASplashRun();
      splash.start();

      // sleep for 200 milliseconds to allow the splash screen to paint itself on the screen
      try {
         Thread.sleep(200);
      } catch(InterruptedException e) {

      }

      JMSADlgWait wait = new JMSADlgWait(
          null, null,
          JMSAStringTable.getString(674),
          false,
          JMSAStringTable.getString(675));


      wait.show();

      startDBServer();

      try {
          // The one-second pause gives the server thread started just above time to come up before
          // the check below runs.
          Thread.currentThread() .sleep(1000);

      } catch (InterruptedException e){
          if (JMSAConstants.getDebugOn()) System.out.println ("Interrupted");
      }

      checkDB checkme = new checkDB();
      checkme.startme();

      // On failure the process exits with status 1, so no main frame is ever created.
      if (checkme.fail()) {
          wait.kill();
          JFrame errorframe = new JFrame();
          Class thisClass;
          // calypsoClass is loaded by name on first use and stored, and later uses reuse the
          // stored value.
          if (calypsoClass==null) {
              thisClass=calypsoClass =classForName("calypso.Calypso");
          } else {
              thisClass =calypsoClass;
          }
          // The throwaway frame gives the error dialog an owner and an icon, and it is disposed
          // once the dialog closes.
          errorframe.setIconImage(Toolkit.getDefaultToolkit().createImage(thisClass.getResource("BlackBox16x16.gif")));

          JOptionPane.showMessageDialog (errorframe, JMSAStringTable.getString(541), JMSAStringTable.getString(542), JOptionPane.ERROR_MESSAGE);
          errorframe.dispose();
          System.exit (1);
      }


      wait.kill();
      frame = new MainFrame(splash);

      //Validate frames that have preset sizes
      //Pack frames that have useful preferred size info, e.g. from their layout
      if (packFrame) {
        frame.pack();
      }
      else {
        frame.validate();
      }
      //Center the window
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = frame.getSize();
      // Only the local Dimension is clamped, since getSize returns a new object, so this affects
      // the position but not the frame's size. For example, a 600x400 frame on a 1024x768 screen
      // goes to (212,184), and a 1200x900 frame is treated as 1024x768 and goes to (0,0).
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      frame.setLocation((screenSize.width - frameSize.width) / 2,
                        (screenSize.height - frameSize.height) / 2);
      // An exception from Login or setVisible is only printed, and the frame may stay hidden.
      try {

          Login(frame);

          frame.setVisible(true);
      } catch (Exception e) {

          System.err.println("Error: " +e.getMessage());
      }

      String sPrjHome = System.getProperty("project.home") + System.getProperty("file.separator");

   }

    private void Login(MainFrame frame) {
    }

    /**
     * The daemon flag lets the JVM exit without waiting for the server thread. A failure to start
     * the server shows a dialog but does not exit, so the constructor still goes on to the
     * database check.
     */
    public void startDBServer() {
        try {
        Thread t = new hsqlDB();
        t.setDaemon (true);
        t.start();
        }catch (Exception ex) {
            JFrame errorframe = new JFrame();
            Class thisClass;
            if (calypsoClass==null) {
                thisClass=calypsoClass =classForName("calypso.Calypso");
            } else {
                thisClass =calypsoClass;
            }
            errorframe.setIconImage(Toolkit.getDefaultToolkit().createImage(thisClass.getResource("BlackBox16x16.gif")));

            JOptionPane.showMessageDialog (errorframe, JMSAStringTable.getString(541)+ex.toString(), JMSAStringTable.getString(542), JOptionPane.ERROR_MESSAGE);
            errorframe.dispose();
        }
    }

  //Main method
  public static void main(String[] args) {
    try {
        // If the system look and feel cannot be set, the trace is printed and the default look
        // stays.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

    }
    catch(Exception e) {
        e.printStackTrace();
    }

    Calypso calypso = new Calypso();

  }

    static Class calypsoClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * need no try block.
     */
    static Class classForName(String className) {
        try {
             return Class.forName(className);
        } catch (ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
