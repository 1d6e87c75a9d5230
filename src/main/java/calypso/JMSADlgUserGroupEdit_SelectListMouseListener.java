/*
 * Treats a double click on the group list as OK by calling Finished; single clicks only change the
 * list's selection.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JMSADlgUserGroupEdit_SelectListMouseListener extends MouseAdapter
{
   private JMSADlgUserGroupEdit_Select adaptee;
   JMSADlgUserGroupEdit_SelectListMouseListener(JMSADlgUserGroupEdit_Select adaptee)	{ this.adaptee = adaptee; }
   public void mouseClicked(MouseEvent e)
   {   if(e.getClickCount()==2) { adaptee.Finished(); }
   }
}
