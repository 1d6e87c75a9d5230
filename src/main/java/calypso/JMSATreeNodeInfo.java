package calypso;

import javax.swing.ImageIcon;

class JMSATreeNodeInfo
{
	// Constants 
	// The various types of objects that a tree node can represent.
	static final int TNI_USERGROUP_ROOT = 1;
	static final int TNI_USERGROUP_LEAF = 2;
	static final int TNI_USER_ROOT = 3;
	static final int TNI_USER_LOGGEDIN_ROOT = 4;
	static final int TNI_USER_LOGGEDIN_LEAF = 5;
	static final int TNI_USER_ALL_ROOT = 6;
	static final int TNI_USER_ALL_LEAF = 7;
	static final int TNI_SERVERGROUP_ROOT = 8;
	static final int TNI_SERVERGROUP_LEAF = 9;
	static final int TNI_SERVER_ROOT = 10;
	static final int TNI_SERVER_LEAF = 11;
	static final int TNI_DEVICES_ROOT = 12;
	static final int TNI_DEVICES_AUP_ROOT = 13;
	static final int TNI_DEVICES_AUP_LEAF  = 14;
	static final int TNI_DEVICES_AMS_ROOT = 15;
	static final int TNI_DEVICES_AMS_LEAF = 16;
	static final int TNI_DEVICES_CIP_ROOT = 17;  
	static final int TNI_DEVICES_CIP_LEAF = 18;
	static final int TNI_DEVICES_ERM_ROOT = 19;
	static final int TNI_DEVICES_ERM_LEAF = 20;
	static final int TNI_DEVICES_CIP_PS2 = 21;
	static final int TNI_DEVICES_CIP_SUN = 22;
	static final int TNI_DEVICES_CIP_USB = 23;
	static final int TNI_DEVICES_CIP_SERIAL = 24;
	static final int TNI_DEVICES_AMS_8x32 = 25;
	static final int TNI_DEVICES_AMS_16x64 = 26;
	static final int TNI_DEVICES_AMS_4x16 = 27;
	static final int TNI_DEVICES_AUP_1PORT = 28;
	static final int TNI_DEVICES_AUP_2PORT = 29;
	static final int TNI_DEVICES_AUP_2PORT_WSKEW = 30;
	static final int TNI_DEVICES_AUP_4PORT = 31;
	
	// The current tree's type.
	protected int m_Type;

	// The current tree's text.
	protected String m_Text;

	// The current tree's tooltip tet.
	protected String m_ToolTip;

	// The current tree's image.
	protected ImageIcon m_Image;

	// The menu flyout id (associated with this leaf).
	protected int m_MenuID;

	// The object associated with this tree node.
	protected Object m_Object;
	
	// Regular constructor
	// Arguments: 
	// 1. The type of tree node being created (a constant defined earlier).
	// 2. The object associated with this tree node.
	// 3. The tree text to display.
	// 4. The tree tooltip to display.
	// 5. The resource path of the image to display.
	// 6. The flyout menu id which is associated with this node.
	public JMSATreeNodeInfo(int a_TreeNodeType, Object a_Object,
							String a_TreeText, String a_ToolTipText, 
							String a_ImagePathText,
							int a_MenuID)
	{
		// Put this block in try{}catch{} block, as tree will still be workable even if
		//  a node can't be created.
		try
		{
			// Save all of the parameters
			m_Type = a_TreeNodeType;
			m_Object = a_Object;
			m_Text = a_TreeText;
			m_ToolTip = a_ToolTipText;
			// A missing resource or an error in loadClass lands in the catch below. The node is
			// still created, with empty text, empty tooltip, no image and menu id 0.
			m_Image = new ImageIcon(((nodeInfoClass == null) ? 
					(nodeInfoClass = loadClass("calypso.JMSATreeNodeInfo")) : nodeInfoClass).getResource(a_ImagePathText));
			m_MenuID = a_MenuID;
		}
		catch(Exception e)
		{
			// m_Type and m_Object keep any values already assigned, so a failed node still reports
			// its type and record.
			m_Text = "";
			m_ToolTip = "";
			m_Image = null;
			m_MenuID = 0;
			System.err.println("Exception occurred in JMSATreeNodeInfo constructor.  Cannot create tree node(s).");
		}
	}
	
	// Methods
	// *******
	// Get the tree text (TreeCTRL uses it as the name displayed in the tree)
	public String toString()
	{
		// Used as the label shown in the tree, so after a failed construction the node appears
		// blank.
		return m_Text;
	}

	public Object getRecord()
	{
		return m_Object;
	}

	// Get the node's type
	public int getType()
	{
		return m_Type;
	}

	// Get the node's text
	public String getText()
	{
		return m_Text;
	}

	// Get the node's tooltip
	public String getToolTip()
	{
		return m_ToolTip;
	}

	// Get the node's icon
	public ImageIcon getImage()
	{
		return m_Image;
	}

	// Get the menu flyout ID associated with this particular node
	public int getMenuID()
	{
		return m_MenuID;
	}
	
	// Load class
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) {
			// Turns a missing class into an Error; this is not caught by the constructor's
			// catch(Exception).
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	//Class variable
	static Class nodeInfoClass;
}
