/*
 * Builds a 200x200 frame centred on the screen and waits for the splash image to load. It passes
 * the image to a SplashWindow, holds for one minute, then disposes that window and hides itself.
 * All of this happens inside the constructor, so whoever constructs it is blocked for about a
 * minute, which is why JMSASplashRun does it on a separate thread.
 */
package calypso.Utilities.SplashScreen;

import calypso.JMSAConstants;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JMSASplashScreen extends java.awt.Frame 
{ 
   SplashWindow sw; 
   Image splashIm;
   
   JMSASplashScreen()
   {      
  
		// Closing this frame disposes it and also ends the whole JVM with status 0.
		addWindowListener (new WindowAdapter () {
		public void windowClosing (WindowEvent event) {
         	dispose ();
			System.exit (0); 
		}
		});
    setSize(200, 200); 
    Dimension localDimension=Toolkit.getDefaultToolkit().getScreenSize(); 
    Rectangle localRectangle=getBounds(); 
    // Centring uses the bounds just set; on a 1920x1080 screen this gives (1920-200)/2 = 860 and
    // (1080-200)/2 = 440.
    setLocation((localDimension.width-localRectangle.width)/2, 
	    (localDimension.height-localRectangle.height)/2); 
	  MediaTracker tracker = new MediaTracker (this);
	  splashIm = 
	     Toolkit.getDefaultToolkit().getImage ("BlackBoxSplash1.gif");
	     tracker.addImage(splashIm,0);
	  try {
	    	// waitForID blocks until the image under ID 0 has loaded or failed, so SplashWindow
	    	// receives a loaded image; an interrupt just skips the rest of the wait.
	    	tracker.waitForID (0);
	    } catch (InterruptedException ignored) {}  
	     sw = new SplashWindow(this, splashIm);
	     
	     try
	     { //in milliseconds - 1 minute
            // 60000 ms is one minute; an interrupt ends the wait early and goes straight to
            // teardown.
            Thread.sleep (60000);          
         } catch (InterruptedException e) {
           
        	 if ( JMSAConstants.getDebugOn() )
         		System.out.println("splash interrupted");
           
         }
         if ( JMSAConstants.getDebugOn() )
          System.out.println("splash killed");
         sw.dispose(); 
         setVisible(false);
     }	        
}
