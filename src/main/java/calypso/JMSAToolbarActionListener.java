package calypso;

import java.awt.event.ActionEvent;

/**
 *
 * JMSAToolbarActionListener Class
 * Used by JMSAToolbar to notify that a toolbar button has been clicked.
 *
 **/

public interface JMSAToolbarActionListener
{

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// MSAToolbarActionPerformed()
	// 
	// Notifies when a toolbar button has been clicked.  Passes the CmdID for the button to method.
	// 
	public void MSAToolbarActionPerformed(int a_CmdID, ActionEvent e);
	
}
