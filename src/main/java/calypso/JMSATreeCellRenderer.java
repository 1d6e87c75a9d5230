package calypso;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Uses the default rendering but swaps in the node's own icon.
 */
class JMSATreeCellRenderer extends DefaultTreeCellRenderer
{
	// Methods (Overriden from DefaultTreeCellRenderer)
	// ************************************************
	// Changes the icon that appears next to a node's text to the image of the
	//  node's JMSATreeNodeInfo.
    public Component getTreeCellRendererComponent(JTree tree, 
												  Object value,    
												  boolean sel,
												  boolean expanded,
												  boolean leaf, int row, 
												  boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel,
										   expanded, leaf, row, hasFocus);

		DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
		// Nodes whose user object is not a JMSATreeNodeInfo keep the default icon. A null image
		// from a failed JMSATreeNodeInfo leaves the node with no icon.
		if(node.getUserObject() instanceof JMSATreeNodeInfo) 
		{
			JMSATreeNodeInfo info = (JMSATreeNodeInfo)node.getUserObject();
			
			// Set the tree node's icon to that specified by 'JMSATreeNodeInfo::getImage()'
			setIcon(info.getImage());
		}

		// The renderer reuses itself for every cell, so state set here must be set on every call.
		return this;
	}

}
