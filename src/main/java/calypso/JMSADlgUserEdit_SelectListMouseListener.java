/*
 * Treats a double click on the user list as OK by calling Finished; single clicks only change the
 * list's selection.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JMSADlgUserEdit_SelectListMouseListener extends MouseAdapter
{
   private JMSADlgUserEdit_Select adaptee;
   JMSADlgUserEdit_SelectListMouseListener(JMSADlgUserEdit_Select adaptee)	{ this.adaptee = adaptee; }
   public void mouseClicked(MouseEvent e)
   {   if(e.getClickCount()==2) { adaptee.Finished(); }
   }
}
