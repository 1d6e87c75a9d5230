/*
 * Drives the group search box: each key release re-runs SelectUserInList after the text has
 * changed, and Enter on key press confirms the current selection through Finished.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JMSADlgUserGroupEdit_SelectSearchKeyListener extends KeyAdapter
{
   private JMSADlgUserGroupEdit_Select adaptee;
   JMSADlgUserGroupEdit_SelectSearchKeyListener(JMSADlgUserGroupEdit_Select adaptee) {this.adaptee = adaptee;}
   public void keyReleased(KeyEvent e)	{adaptee.SelectUserInList();}
   public void keyPressed(KeyEvent e)
   {   if(e.getKeyCode()==KeyEvent.VK_ENTER) { adaptee.Finished(); }
   }
}
