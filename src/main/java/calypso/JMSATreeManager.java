package calypso;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Holds the tree and the model. The model has only the "MSA" root because every build step below
 * is empty.
 */
public class JMSATreeManager
{
	JTree m_Tree;
	JMSADatabase m_DataSource;
	/**
	 * Stored only; no method here reads the data source or the string source.
	 */
	JMSAStringTable m_StringSource;

	DefaultMutableTreeNode m_Root;
	DefaultTreeModel m_Model;

	public JMSATreeManager(JMSADatabase a_DataSource, JMSAStringTable a_StringSource)
	{

		// Save the data source/string source
		m_DataSource = a_DataSource;
		m_StringSource = a_StringSource;

		// Create the root node and the model.
		m_Root = new DefaultMutableTreeNode("MSA");
		m_Model = new DefaultTreeModel(m_Root);	

		// Build the model.
		buildModel();

		// Now create the tree using the model.
		m_Tree = new JTree(m_Model);
		
	}

	public JTree getTree()
	{
		return m_Tree;
	}

	private void buildModel()
	{
		// Build all of the individual tree sections separately
		buildUserGroupTree();
		buildUserTree();
		buildServerGroupTree();
		buildServerTree();
		buildDevicesTree();
	}

	private void buildUserGroupTree()
	{
		// Not built at present.
	}

	static void buildUserTree()
	{
		// Not built at present.
	}

	static void buildServerGroupTree()
	{
		// Not built at present.
	}

	static void buildServerTree()
	{
		// Not built at present.
	}
	
	static void buildDevicesTree()
	{
		// Not built at present.
	}


}
