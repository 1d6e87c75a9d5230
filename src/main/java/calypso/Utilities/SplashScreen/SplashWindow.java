package calypso.Utilities.SplashScreen;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

/**
 * Borderless window that shows the splash image centred on the screen until it is disposed.
 */
class SplashWindow extends Window
{
   Image splashIm;

   SplashWindow(Frame parent, Image splashIm)
   {
      super(parent);
      this.splashIm = splashIm;
      // getWidth and getHeight return -1 until the image is loaded, so the window is at least 1 by
      // 1 pixel.
      int width = Math.max(splashIm.getWidth(this), 1);
      int height = Math.max(splashIm.getHeight(this), 1);
      setSize(width, height);
      // This centres on the screen and must follow setSize, since centring uses the current size.
      setLocationRelativeTo(null);
      setVisible(true);
   }

   public void paint(Graphics g)
   {
      // A null image paints nothing.
      if (splashIm != null) {
         g.drawImage(splashIm, 0, 0, this);
      }
   }
}
