/*
 * Callback that receives a popup-menu command id and its Swing event.
 */
package calypso;

import java.awt.event.ActionEvent;

public interface JMSAPopupMenuActionListener {
	public void MSAPopupMenuActionPerformed(int cmdId, ActionEvent event);
}
