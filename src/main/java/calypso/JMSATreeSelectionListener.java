package calypso;

import javax.swing.event.TreeSelectionEvent;

/**
 *
 * JMSATreeSelectionListener Class
 * Used by JMSATree to notify that a tree node has been clicked.
 *
 **/

public interface JMSATreeSelectionListener
{
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// MSATreeSelectionActionPerformed()
	// 
	// Notifies when a tree node has been clicked.  Passes the JMSATreeNodeInfo for the node 
	//  to the method.
	// 
	public void MSATreeSelectionActionPerformed(JMSATreeNodeInfo a_NodeInfo, TreeSelectionEvent e);
	
}
