/*
 * Makes Enter, pressed while the group list has focus, confirm the highlighted group through the
 * dialog's Finished, the same as OK.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JMSADlgUserGroupEdit_SelectListKeyListener extends KeyAdapter
{
	private JMSADlgUserGroupEdit_Select adaptee;
   	JMSADlgUserGroupEdit_SelectListKeyListener(JMSADlgUserGroupEdit_Select adaptee) {this.adaptee = adaptee;}
	public void keyPressed(KeyEvent e)
   	{   if(e.getKeyCode() == KeyEvent.VK_ENTER) { adaptee.Finished(); }}
}
