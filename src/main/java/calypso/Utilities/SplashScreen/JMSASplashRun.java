/*
 * Runs the construction of a JMSASplashScreen on its own thread, so the caller is not blocked.
 */
package calypso.Utilities.SplashScreen;

public class JMSASplashRun extends Thread {
  
public JMSASplashRun() {
  } 

  public void run() { 
     JMSASplashScreen s = new JMSASplashScreen();   
  } 
}
