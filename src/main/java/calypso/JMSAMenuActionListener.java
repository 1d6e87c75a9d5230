/*
 * Callback that receives a main-menu command id and its Swing event.
 */
package calypso;

import java.awt.event.ActionEvent;

public interface JMSAMenuActionListener {
	public void MSAMenuActionPerformed(int cmdId, ActionEvent event);
}
