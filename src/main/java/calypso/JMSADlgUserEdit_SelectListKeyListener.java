/*
 * Makes Enter, pressed while the user list has focus, confirm the highlighted row through the
 * dialog's Finished, the same as OK.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JMSADlgUserEdit_SelectListKeyListener extends KeyAdapter
{
   private JMSADlgUserEdit_Select adaptee;
   JMSADlgUserEdit_SelectListKeyListener(JMSADlgUserEdit_Select adaptee) {this.adaptee = adaptee;}
   public void keyPressed(KeyEvent e)
   {   if(e.getKeyCode() == KeyEvent.VK_ENTER) { adaptee.Finished(); }
   }
}
