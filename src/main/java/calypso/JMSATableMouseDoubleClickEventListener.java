/*
 * Callback for a left double-click on a selected table row, given that row's record.
 */
package calypso;

import java.awt.event.MouseEvent;

public interface JMSATableMouseDoubleClickEventListener {

  public void MSATableMouseDoubleClickPerformed(Object record, MouseEvent e);

}
