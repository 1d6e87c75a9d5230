package calypso;

import java.awt.event.MouseEvent;

/**
 *
 * JMSATreeMouseDoubleClickEventListener Class
 * Used by JMSATree to notify that a mouse double click has occurred within the tree.
 *
 **/

public interface JMSATreeMouseDoubleClickEventListener
{
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// MSATreeMouseDoubleClickPerformed()
	// 
	// Notifies whenever the mouse's left button has been double clicked.
	// 
	public void MSATreeMouseDoubleClickPerformed(JMSATreeNodeInfo TreeNodeInfo, MouseEvent e);

}
