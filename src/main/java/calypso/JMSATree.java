/*
 * Shows user groups, users, server groups, servers and devices as a Swing tree with five top-level
 * branches, built in that order under a hidden root. The devices branch holds one group node per
 * AMS, AUP and CIP kind plus an ERM node. Each leaf is filled the same way: a proxy lists rows,
 * one proxy is built per row from the row's second column, it is deserialized, and it is stored
 * with display and menu data in a JMSATreeNodeInfo. Selection changes, popup triggers and left
 * double-clicks on such nodes go to the listener and popup manager given to the constructor. The
 * group-node fields are shared state: setSelectedRecord searches under them by record name, and
 * RefreshTree empties and refills one branch at a time, putting device groups back at their old
 * index or after the last group of the same family.
 */
package calypso;

import calypso.Network.NTC;
import calypso.proxies.JMSACIPPS2Proxy;
import calypso.proxies.JMSACIPSERIALProxy;
import calypso.proxies.JMSACIPSUNProxy;
import calypso.proxies.JMSACIPUSBProxy;
import calypso.proxies.JMSADeviceAMS16x64Proxy;
import calypso.proxies.JMSADeviceAMS4x16Proxy;
import calypso.proxies.JMSADeviceAMS8x32Proxy;
import calypso.proxies.JMSADeviceAUP1PortProxy;
import calypso.proxies.JMSADeviceAUP2PortProxy;
import calypso.proxies.JMSADeviceAUP2PortWSkewProxy;
import calypso.proxies.JMSADeviceAUP4PortProxy;
import calypso.proxies.JMSAServerGroupProxy;
import calypso.proxies.JMSAServerProxy;
import calypso.proxies.JMSAUserGroupProxy;
import calypso.proxies.JMSAUserProxy;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Nodes whose user object is not a JMSATreeNodeInfo, such as the hidden root, are ignored by the
 * selection, popup and double-click handling below.
 */
public class JMSATree extends JTree
{

/**
 * Selectors for RefreshTree, one per branch it can rebuild; any other value reaches its default
 * case and rebuilds nothing. They are separate from the type numbers passed to JMSATreeNodeInfo:
 * TreeLeafAMS is 5, while the AMS group nodes carry 25 to 27.
 */
public static final int TreeRootUserGroup  = 0;
public static final int TreeLeafAllUser  = 1;
public static final int TreeLeafLoggedUsers  = 2; 
public static final int TreeRootServerGroup  = 3; 
public static final int TreeRootServer  = 4;
public static final int TreeLeafAMS  = 5;
public static final int TreeLeafAUP  = 6;
/**
 * Takes the same RefreshTree branch as TreeRootServer, so it refreshes the Servers list as well as
 * the CIP groups.
 */
public static final int TreeLeafCIP  = 7; 
public static final int TreeLeafERM  = 8;

/**
 * Every build step casts this to JMSASerializableDatasource, so a source of any other type makes
 * each build fail inside its own catch and leaves that part of the tree empty.
 */
JMSATreeDataSource m_DataSource; 

NTC m_Ntc;
/**
 * Asked for a menu by the node's menu ID on each popup trigger; when it returns null, no popup is
 * shown.
 */
JMSAPopupMenuManager m_PopupMenuManager;

/**
 * Reused by refreshAll under a new model, so the paths built in setSelectedRecord, FindDevice and
 * FindServer all start from this same node.
 */
DefaultMutableTreeNode m_Root;
/**
 * Replaced by refreshAll; RefreshTree reads the current model back through getModel instead of
 * this field.
 */
DefaultTreeModel       m_Model;
JMSATreeCellRenderer   m_Renderer;
JMSATreeSelectionListener m_SelectionListener;
JMSATreeMouseDoubleClickEventListener m_MouseDoubleClickListener;

/**
 * Parent of the all-users and logged-in nodes; setSelectedRecord only searches the all-users
 * child.
 */
DefaultMutableTreeNode m_UserRootNode;
DefaultMutableTreeNode m_AllUsersRootNode;
DefaultMutableTreeNode m_LoggedInUsersRootNode;

/**
 * Top-level parents, assigned on each buildModel; RefreshTree keeps these nodes and works only on
 * their children.
 */
DefaultMutableTreeNode m_UserGroupRootNode;
DefaultMutableTreeNode m_ServerGroupRootNode;
DefaultMutableTreeNode m_ServerRootNode;
DefaultMutableTreeNode m_DeviceRootNode;

DefaultMutableTreeNode m_AMSRootNode;
DefaultMutableTreeNode m_AUPRootNode;
DefaultMutableTreeNode m_CIPRootNode;
/**
 * Created even when there are no ERM rows, unlike the AMS, AUP and CIP group nodes.
 */
DefaultMutableTreeNode m_ERMRootNode; 

/**
 * Device group nodes stay null until their proxy list first has rows. FindDevice, FindServer and
 * the index lookups in RefreshTree treat null as a group that is not in the tree. When a rebuild
 * finds a list empty, the field keeps its earlier node, which is then no longer in the tree.
 */
DefaultMutableTreeNode m_8x32AMSRootNode; 
DefaultMutableTreeNode m_16x64AMSRootNode; 
DefaultMutableTreeNode m_4x16AMSRootNode; 

DefaultMutableTreeNode m_PS2CIPRootNode; 
DefaultMutableTreeNode m_SUNCIPRootNode; 
DefaultMutableTreeNode m_USBCIPRootNode; 
DefaultMutableTreeNode m_SERIALCIPRootNode;

DefaultMutableTreeNode m_AUP1PortRootNode; 
DefaultMutableTreeNode m_AUP2PortRootNode; 
DefaultMutableTreeNode m_AUP2WSPortRootNode; 
DefaultMutableTreeNode m_AUP4PortRootNode; 


/**
 * The listeners, popup manager and data source are stored before buildModel runs, because the
 * build reads m_DataSource.
 */
public JMSATree( JMSATreeSelectionListener selectionListener, JMSATreeMouseDoubleClickEventListener mouseDoubleClickListener, JMSATreeDataSource dataSource, JMSAPopupMenuManager pmm, NTC ntc   ) {
	super();

		//add appropriate listeners and set object pointers
	
	m_SelectionListener      = selectionListener;
	m_MouseDoubleClickListener = mouseDoubleClickListener;
	m_PopupMenuManager       = pmm;
	m_DataSource 			= dataSource;
	m_Ntc = ntc;
	//construct initial model
	setRootVisible( false );
	// A String user object, so every instanceof JMSATreeNodeInfo check in this class skips this
	// node.
	m_Root = new DefaultMutableTreeNode( "MSA" );
	m_Model = new DefaultTreeModel( m_Root );
	m_Renderer = new JMSATreeCellRenderer();
	setEditable(false);

	buildModel();

	setModel( m_Model );
	setCellRenderer( m_Renderer );

	// Also fires for keyboard selection and for the paths set by setSelectedRecord and the popup
	// handling. Selecting the path that is already selected raises no event.
	addTreeSelectionListener( new TreeSelectionListener() {

			public void valueChanged( TreeSelectionEvent event ) {
		
				DefaultMutableTreeNode targetNode = (DefaultMutableTreeNode)JMSATree.this.getLastSelectedPathComponent();

				// Null when the selection has been cleared.
				if ( targetNode == null ) {
					return;
				}

				if( targetNode.getUserObject() instanceof JMSATreeNodeInfo ) {
					JMSATreeNodeInfo info = (JMSATreeNodeInfo)targetNode.getUserObject();
					m_SelectionListener.MSATreeSelectionActionPerformed( info, event );
				}
			}
		});
}

/**
 * Only swaps the source; the tree keeps showing data from the old one until RefreshTree or
 * refreshAll rebuilds it.
 */
public void setDatabaseConn(JMSATreeDataSource dataSource){

	m_DataSource = dataSource;
}

/**
 * Requires a selected node that holds a JMSATreeNodeInfo; with nothing selected, targetNode is
 * null and the next line throws NullPointerException. Group nodes were built with a null record
 * argument, unlike leaves.
 */
public Object getSelectedRecord()
{

	DefaultMutableTreeNode targetNode = (DefaultMutableTreeNode)JMSATree.this.getLastSelectedPathComponent();
	JMSATreeNodeInfo tni = (JMSATreeNodeInfo)targetNode.getUserObject();
	return tni.getRecord();
}
  // This function sets the selected Data Object In the tree
public void setSelectedRecord( Object recordObj, boolean bRefresh)
{

	// Each branch matches by exact name through compareTo and selects the first match, building
	// the path from the hidden root down. When nothing matches, the current selection is left as
	// it was. The bRefresh server branch must stay ahead of the plain JMSAServerProxy branch at
	// the end, or that branch would never run.
	if( recordObj instanceof JMSAUserGroupProxy )
	{
		int count = m_UserGroupRootNode.getChildCount();

	  	for(int iCtr=0; iCtr < count ; iCtr++ )
		{
			TreeNode selectNode = m_UserGroupRootNode.getChildAt( iCtr );
			JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
			Object obj = tni.getRecord();

			if( obj instanceof JMSAUserGroupProxy )
			{
				if( ((JMSAUserGroupProxy)obj).getName().compareTo(((JMSAUserGroupProxy)recordObj).getName()) == 0 )
				{
					// Group leaves sit directly under a top-level parent, so the path has three
					// nodes.
					Object[] Nodes = { m_Root, m_UserGroupRootNode, selectNode };
				       	TreePath selPath = new TreePath(Nodes);
					getSelectionModel().setSelectionPath( selPath );
					return;
				}
			}
		}
	}
	else if( recordObj instanceof JMSAUserProxy )
	{
		int count = m_AllUsersRootNode.getChildCount();

		for(int iCtr=0; iCtr < count ; iCtr++ ) {

			TreeNode selectNode = m_AllUsersRootNode.getChildAt( iCtr );
			JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
			Object obj = tni.getRecord();

			if( obj instanceof JMSAUserProxy )  {

				if( ((JMSAUserProxy)obj).getName().compareTo(((JMSAUserProxy)recordObj).getName()) == 0 )
				{
					// Users sit one level deeper, under the Users parent and the all-users child.
					// The logged-in list is never searched, so a matching user is selected in the
					// all-users list.
					Object[] Nodes = { m_Root, m_UserRootNode, m_AllUsersRootNode, selectNode };
					TreePath selPath = new TreePath(Nodes);
					getSelectionModel().setSelectionPath( selPath );
					return;
				}
			}
		}
	}
	else if( recordObj instanceof JMSAServerGroupProxy ){
		
		int count = m_ServerGroupRootNode.getChildCount();

		for(int iCtr=0; iCtr < count ; iCtr++ ) {
			
			TreeNode selectNode = m_ServerGroupRootNode.getChildAt( iCtr );
			JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
			Object obj = tni.getRecord();
			
			if( obj instanceof JMSAServerGroupProxy )
			{
				if( ((JMSAServerGroupProxy)obj).getName().compareTo(((JMSAServerGroupProxy)recordObj).getName()) == 0 )
				{
					Object[] Nodes = { m_Root, m_ServerGroupRootNode, selectNode };
				       	TreePath selPath = new TreePath(Nodes);
					getSelectionModel().setSelectionPath( selPath );
					return;
				}
			}
		}
	}
	else if( recordObj instanceof JMSAServerProxy && bRefresh ) {
		
		int count = m_ServerRootNode.getChildCount();

        for(int iCtr=0; iCtr < count ; iCtr++ ) {
            
            TreeNode selectNode = m_ServerRootNode.getChildAt( iCtr );
            JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
            Object obj = tni.getRecord();
            
            if( obj instanceof JMSAServerProxy )  {

                    if( ((JMSAServerProxy)obj).getName().compareTo(((JMSAServerProxy)recordObj).getName()) == 0 )
                    {
                        Object[] Nodes = { m_Root, m_ServerRootNode, selectNode };
                        TreePath selPath = new TreePath(Nodes);
                        getSelectionModel().setSelectionPath( selPath );
                        return;
                    }
            }
        }
     }
	else if( recordObj instanceof JMSADeviceAUP){

		// A null device group field, meaning no such devices were ever built, is skipped
		// by FindDevice and the search goes on.
		if( FindDevice( m_AUP1PortRootNode, recordObj) ) return;
		if( FindDevice( m_AUP2PortRootNode, recordObj) ) return;
		if( FindDevice( m_AUP2WSPortRootNode, recordObj) ) return;
		if( FindDevice( m_AUP4PortRootNode, recordObj) ) return;

	}
	else if( recordObj instanceof JMSADeviceAMS){
		
		if( FindDevice( m_8x32AMSRootNode, recordObj) ) return;
		if( FindDevice( m_16x64AMSRootNode, recordObj) ) return;
		if( FindDevice( m_4x16AMSRootNode, recordObj) ) return;
	}
	else if( recordObj instanceof JMSAServerProxy)					// device select 
	{
		if( FindServer( m_PS2CIPRootNode, recordObj) ) return;
		if( FindServer( m_SUNCIPRootNode, recordObj) ) return;
		if( FindServer( m_USBCIPRootNode, recordObj) ) return;
		if( FindServer( m_SERIALCIPRootNode, recordObj) ) return;
	
	}

}


/**
 * The default JTree handling runs first, and the popup and double-click handling then act on the
 * selection it leaves; the wait cursor covers both.
 */
public void processMouseEvent( MouseEvent event ) {

	setCursor(new Cursor(Cursor.WAIT_CURSOR));
	// Dispatches to the normal listeners, including JTree's own click selection, before the custom
	// handling below.
	super.processMouseEvent(event);

	// isPopupTrigger is true on mouse press on some platforms and on release on others, so this
	// check runs for every mouse event that reaches here.
	if (event.isPopupTrigger()) {
	
		TreePath selPath = getPathForLocation( event.getX(), event.getY() );

		if ( selPath != null ) {
		         
		  DefaultMutableTreeNode targetNode = (DefaultMutableTreeNode)selPath.getLastPathComponent();

		  if ( targetNode.getUserObject() instanceof JMSATreeNodeInfo ) {
		
				// Moves the selection to the clicked node before showing the menu, which fires the
				// selection listener and makes getSelectedRecord return this node's record while
				// the menu is open.
				setSelectionPath( selPath );
				 
				JMSATreeNodeInfo info = (JMSATreeNodeInfo)targetNode.getUserObject();
				JPopupMenu popup = m_PopupMenuManager.getPopupMenu( info.getMenuID() );
				if ( popup != null ) {
					popup.show( this, event.getX(), event.getY() );
				}
		 }
		}
	}
	
	//fire mouse event listener
	if ( event.getID() == MouseEvent.MOUSE_CLICKED && ( event.getModifiers() & MouseEvent.BUTTON1_MASK ) == MouseEvent.BUTTON1_MASK && event.getClickCount() == 2 ) {
		TreePath selPath = getPathForLocation( event.getX(), event.getY() );	
		if ( selPath != null ) {
	         	DefaultMutableTreeNode targetNode = (DefaultMutableTreeNode)selPath.getLastPathComponent();

			if ( targetNode.getUserObject() instanceof JMSATreeNodeInfo ) {
				JMSATreeNodeInfo info = (JMSATreeNodeInfo)targetNode.getUserObject();
				m_MouseDoubleClickListener.MSATreeMouseDoubleClickPerformed( info, event  ); 
	 		}
		}
	}
	
	// Reached only when everything above returns normally; an exception from a listener leaves the
	// wait cursor in place.
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}

/**
 * Each builder appends to the root, so this call order is the on-screen order of the five
 * branches. Each builder catches its own failures, so a failing branch does not stop the ones
 * after it.
 */
private void buildModel() {
 
	buildUserGroupTree();
	buildUserTree();
	buildServerGroupTree();
	buildServerTree();
	buildDevicesTree();
}

///////////////////////////////USER GROUP////////////////////////////////////////////
private void buildUserGroupTree(){
	try {
		m_UserGroupRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 1, null , JMSAStringTable.getString(10), JMSAStringTable.getString(11), "User Group (16x16).gif", 1 ) );
		// insertNodeInto at the current child count appends the node and raises the model's
		// insertion event; each builder below uses the same pattern.
		m_Model.insertNodeInto( m_UserGroupRootNode, m_Root, m_Model.getChildCount( m_Root ) );

		buildUserGroupTreeLeaf( m_UserGroupRootNode );
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Error  user group  " + e);
	}
}
/**
 * Lists the group rows, then loads each group by the integer id in the row's second column and
 * adds one leaf per group in list order. A row whose id does not parse, or whose load fails, ends
 * the loop at that row, and the leaves already added stay.
 */
private void buildUserGroupTreeLeaf( DefaultMutableTreeNode root ) {

	try{
	
		JMSASerializableDatasource ds = ( JMSASerializableDatasource ) m_DataSource;	
		JMSAUserGroupProxy uGroup = new JMSAUserGroupProxy( ds );
		Vector names = uGroup.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSAUserGroupProxy o = new JMSAUserGroupProxy( ( JMSASerializableDatasource) m_DataSource, Integer.parseInt(( String ) rowList.elementAt( 1 ) ));
			// deserialize runs before getName, which supplies the leaf's label.
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 2, o, o.getName() , "", "Copy_openFile.gif", 2 ) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Error  user group  " + e);
	}
}

///////////////////////////////USERS////////////////////////////////////////////
private void buildUserTree()
{
	try {
		// Only the Users parent goes under the root; the all-users and logged-in nodes are
		// appended beneath it in that order.
		m_UserRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 3, null,JMSAStringTable.getString(12),JMSAStringTable.getString(13), "User (16x16).gif", 3 ) );
		m_AllUsersRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 6, null, JMSAStringTable.getString(14), JMSAStringTable.getString(15), "User (16x16).gif", 4) );
		m_LoggedInUsersRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 4, null, JMSAStringTable.getString(16), JMSAStringTable.getString(17), "User (16x16).gif", 6) );
		m_Model.insertNodeInto( m_UserRootNode, m_Root, m_Model.getChildCount( m_Root ) );
		m_Model.insertNodeInto( m_AllUsersRootNode, m_UserRootNode, m_Model.getChildCount( m_UserRootNode ) );
		m_Model.insertNodeInto( m_LoggedInUsersRootNode, m_UserRootNode, m_Model.getChildCount( m_UserRootNode ) );

		// The two lists are filled separately, and each catches its own errors, so a failure in
		// one still leaves the other filled.
		buildUsersLeaf( m_AllUsersRootNode);
		buildLoggedInUsersLeaf( m_LoggedInUsersRootNode );
		
	} catch (Exception e) {
		if (JMSAConstants.getDebugOn()) System.out.println("Error:  users" + e);
	}
}

private void buildUsersLeaf( DefaultMutableTreeNode root )
{
	try{
		JMSAUserProxy user = new JMSAUserProxy( ( JMSASerializableDatasource ) m_DataSource );
		Vector names = user.proxyList();
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			// The second column is parsed as an int id here, while the server and device builders
			// pass it on as a string.
			JMSAUserProxy o = new JMSAUserProxy( ( JMSASerializableDatasource) m_DataSource, Integer.parseInt(( String ) rowList.elementAt( 1 ) ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 7, o, o.getName() , "", "User (16x16).gif", 5) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}
	
	} catch (Exception e) {
		if (JMSAConstants.getDebugOn()) System.out.println("Error:  users" + e);
	}
}
private void buildLoggedInUsersLeaf( DefaultMutableTreeNode root ) {
	
	//used to build the Logged in users into the tree
	try{
		JMSAUserProxy user = new JMSAUserProxy( ( JMSASerializableDatasource ) m_DataSource );
		// Rows come from getLoggedInUsers instead of proxyList but are read the same way. A user
		// can therefore appear in both lists as two separate leaves holding two separate proxy
		// objects.
		Vector names = user.getLoggedInUsers();
	
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){

			rowList = ( Vector ) names.get( i );
			JMSAUserProxy o = new JMSAUserProxy( ( JMSASerializableDatasource) m_DataSource, Integer.parseInt(( String ) rowList.elementAt( 1 ) ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 5, o, o.getName() , "", "User (16x16).gif", 7) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}
		
	} catch (Exception e) {
			if (JMSAConstants.getDebugOn()) System.out.println("Error:  users" + e);
	}
}



///////////////////////////////SERVER GROUP////////////////////////////////////////////
private void buildServerGroupTree()

{
	try
	{
		m_ServerGroupRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 8, null, JMSAStringTable.getString(18), JMSAStringTable.getString(19), "Server Group (16x16).gif", 8 ) );
		m_Model.insertNodeInto( m_ServerGroupRootNode, m_Root, m_Model.getChildCount( m_Root ) );

		buildServerGroupTreeLeaf( m_ServerGroupRootNode );
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Errorservergroup  " + e);
	}

}

private void buildServerGroupTreeLeaf( DefaultMutableTreeNode root ) {

	try{
		JMSASerializableDatasource ds = ( JMSASerializableDatasource ) m_DataSource;	
		JMSAServerGroupProxy uGroup = new JMSAServerGroupProxy( ds );
		Vector names = uGroup.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSAServerGroupProxy o = new JMSAServerGroupProxy( ( JMSASerializableDatasource) m_DataSource, Integer.parseInt(( String ) rowList.elementAt( 1 ) ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 9, o, o.getName() , "", "Server Group (16x16).gif", 9 ) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Errorservergroup  " + e);
	}
}


///////////////////////////////SERVER////////////////////////////////////////////

private void buildServerTree()
{
	try {
		m_ServerRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 10, null, JMSAStringTable.getString(20), JMSAStringTable.getString(21), "Server (16x16).gif", 10 ) );
		m_Model.insertNodeInto( m_ServerRootNode, m_Root, m_Model.getChildCount( m_Root ) );

		buildServerTreeLeaf( m_ServerRootNode );
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Errorserver  " + e);
	}

}

/**
 * Server rows are loaded by the second column as a string, not a parsed number. These leaves are
 * the ones setSelectedRecord searches when bRefresh is true.
 */
private void buildServerTreeLeaf( DefaultMutableTreeNode root ) {

	try{
		JMSAServerProxy uGroup = new JMSAServerProxy( ( JMSASerializableDatasource ) m_DataSource );
		Vector names = uGroup.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSAServerProxy o = new JMSAServerProxy( ( JMSASerializableDatasource) m_DataSource, ( String ) rowList.elementAt( 1 ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 11 , o, o.getName() , "", "Server (16x16).gif", 11) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}
	} catch (Exception e) {
		if( JMSAConstants.getDebugOn() ) System.out.println("Errorserver  " + e);
	}
}

///////////////////////////////DEVICES////////////////////////////////////////////
private void buildDevicesTree()
{
	// Device groups are added in the fixed order AMS, AUP, CIP, then the ERM node, which is always
	// there and refreshed in place. getLastKnownAMSNode, getLastKnownAUPNode and getLastKnownCIPNode
	// rely on that order when they find where to reinsert a group. An index of -1 appends at the
	// end. An exception from one group skips every group after it.
	try{
		// The device parent is appended last under the root; the group nodes below are inserted
		// into it by index.
		m_DeviceRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 12, null, JMSAStringTable.getString(22), JMSAStringTable.getString(23), "Copy_CIP (16x16).gif", 12 ) );
		m_Model.insertNodeInto( m_DeviceRootNode, m_Root, m_Model.getChildCount( m_Root ) );

		buildAMS8x32Node(-1);
		buildAMS16x64Node(-1);
		buildAMS4x16Node(-1);

		buildAUP1PortNode(-1);
		buildAUP2PortNode(-1);
		buildAUP2PortWSkewNode(-1);
		buildAUP4PortNode(-1);

		buildCIPPS2Node(-1);
		buildCIPUSBNode(-1);
		buildCIPSUNNode(-1);
		buildCIPSERIALNode(-1);

		// Appended after every group built above, whether or not any ERM rows exist.
		m_ERMRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 19, null, JMSAStringTable.getString(30), JMSAStringTable.getString(31), "Copy_ERM.gif", 19 ) );
		m_Model.insertNodeInto( m_ERMRootNode, m_DeviceRootNode, m_Model.getChildCount( m_DeviceRootNode ) );
		buildERMLeaf( m_ERMRootNode );

	} catch (Exception e) { 

	}
}

/**
 * The group's type picks which size-specific proxy lists the rows, and every row is then loaded as
 * a plain JMSADeviceAUP from its second column. Type 13 lists through the base class. A type with
 * no case leaves the proxy null; the NullPointerException is caught here and the group stays
 * empty.
 */
private void buildAUPLeaf( DefaultMutableTreeNode root ) {

	try{
		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)root.getUserObject();
		JMSADeviceAUP proxy = null;

		switch ( ti.getType() )
		{
			case 13:
			{
				proxy = new JMSADeviceAUP( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 28:
			{
				proxy = new JMSADeviceAUP1PortProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 29:
			{
				proxy = new JMSADeviceAUP2PortProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 30:
			{
				proxy = new JMSADeviceAUP2PortWSkewProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 31:
			{
				proxy = new JMSADeviceAUP4PortProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}

		}
		
		Vector names = proxy.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSADeviceAUP o = new JMSADeviceAUP( ( JMSASerializableDatasource) m_DataSource, ( String ) rowList.get( 1 ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 14, o, o.getName() , "", "Copy_AUP.gif", 14 ) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}

	} catch (Exception e) {
		// Printed to standard error every time, unlike the debug-gated messages of the user and
		// server builders.
		System.err.println("Error in aup leaf  " + e );
	}
}
	
/**
 * Returns false for a group that was never built. Otherwise it selects the first child whose
 * record name equals recordObj's name and returns true. recordObj is cast to
 * JMSADeviceSerializable, so it must be a device record. The path assumes the group hangs directly
 * under the device node.
 */
private boolean FindDevice(DefaultMutableTreeNode root_, Object recordObj  ) {

	if( root_ == null ) return false;
	int count = root_.getChildCount();

	for(int iCtr=0; iCtr < count ; iCtr++ ) {
		TreeNode selectNode = root_.getChildAt( iCtr );
		JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
		Object obj = tni.getRecord();
		if( obj instanceof JMSADeviceSerializable )
		{
			if( ((JMSADeviceSerializable)obj).getName().compareTo(((JMSADeviceSerializable)recordObj).getName()) == 0 )
			{
				Object[] Nodes = { m_Root, m_DeviceRootNode, root_, selectNode };
			       	TreePath selPath = new TreePath(Nodes);
				getSelectionModel().setSelectionPath( selPath );
				return true;
			}
		}
	}
	return false;
}


/**
 * Works like FindDevice for CIP groups, whose leaves hold JMSAServerProxy records, and matches
 * them by name. The debug line prints once for each child examined.
 */
private boolean FindServer(DefaultMutableTreeNode root_, Object recordObj  ) {

	if( root_ == null ) return false;
	int count = root_.getChildCount();

	for(int iCtr=0; iCtr < count ; iCtr++ ) {

		if(JMSAConstants.getDebugOn()) System.out.println("Server Search");
		TreeNode selectNode = root_.getChildAt( iCtr );
		JMSATreeNodeInfo tni = (JMSATreeNodeInfo)((DefaultMutableTreeNode)selectNode).getUserObject();
		Object obj = tni.getRecord();

		if( obj instanceof JMSAServerProxy )  {
			if( ((JMSAServerProxy)obj).getName().compareTo(((JMSAServerProxy)recordObj).getName()) == 0 )  {
				Object[] Nodes = { m_Root, m_DeviceRootNode, root_, selectNode };
				TreePath selPath = new TreePath(Nodes);
				getSelectionModel().setSelectionPath( selPath );
				return true;
			}
		}
	}
	return false;
}


/**
 * Types 25 to 27 pick the size-specific AMS proxy. Any type without a case leaves the proxy null,
 * and the build then fails inside this catch.
 */
private void buildAMSLeaf( DefaultMutableTreeNode root ) {

	try{
		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)root.getUserObject();
		JMSADeviceAMS proxy = null;

		switch ( ti.getType() )
		{
			case 15:
			{
				proxy = new JMSADeviceAMS( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 25:
			{
				proxy = new JMSADeviceAMS8x32Proxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 26:
			{
				proxy = new JMSADeviceAMS16x64Proxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 27:
			{
				proxy = new JMSADeviceAMS4x16Proxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}

		}
		
		Vector names = proxy.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			// Whichever proxy listed the rows, each record is loaded as a plain JMSADeviceAMS from
			// its second column.
			JMSADeviceAMS o = new JMSADeviceAMS( ( JMSASerializableDatasource) m_DataSource, ( String ) rowList.get( 1 ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 16, o, o.getName() , "", "Copy_AMS.gif", 16 ) );
			
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}

	} catch (Exception e) {
		
		System.err.println("Error  " + e );
	}
}

/**
 * Types 21 to 24 pick the PS2, SUN, USB or SERIAL proxy, and 17 picks the base server proxy. Each
 * row is then loaded as a plain JMSAServerProxy, which is why CIP devices are searched with
 * FindServer. Any other type leaves the proxy null, and the group stays empty, with the error
 * printed to standard error.
 */
private void buildCIPLeaf( DefaultMutableTreeNode root ) {

	try{

		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)root.getUserObject();
		JMSAServerProxy proxy = null;

		switch ( ti.getType() )
		{
			case 17:
			{
				proxy = new JMSAServerProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 21:
			{
				proxy = new JMSACIPPS2Proxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 22:
			{
				proxy = new JMSACIPSUNProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 23:
			{
				proxy = new JMSACIPUSBProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}
			case 24:
			{
				proxy = new JMSACIPSERIALProxy( ( JMSASerializableDatasource ) m_DataSource );
				break;
			}

		}

		Vector names = proxy.proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		
		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSAServerProxy o = new JMSAServerProxy( ( JMSASerializableDatasource) m_DataSource, ( String ) rowList.get( 1 ));
			o.deserialize();
			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 18, o, o.getName() , "", "Copy_CIP.gif", 18 ) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}

	} catch (Exception e) {
		
		System.err.println("Error  " + e );
	}
}

/**
 * Rows are listed and loaded through JMSADeviceERM with the second column as a string key; the
 * parent node's type plays no part here.
 */
private void buildERMLeaf( DefaultMutableTreeNode root ) {

	try {
		Vector names = new JMSADeviceERM( ( JMSASerializableDatasource ) m_DataSource ).proxyList();
		Vector allNodes = new Vector( 0 );
		Vector rowList;
		DefaultMutableTreeNode leaf;

		for ( int i = 0; i < names.size(); ++i ){
			rowList = ( Vector ) names.get( i );
			JMSADeviceERM o = new JMSADeviceERM( ( JMSASerializableDatasource) m_DataSource, ( String ) rowList.get( 1 ));
			o.deserialize();
			leaf = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 20, o, o.getName() , "", "Copy_ERM.gif", 20 ) );
			m_Model.insertNodeInto( leaf, root, m_Model.getChildCount( root ) );
		}

	} catch (Exception e) {
		System.err.println("Error  " + e );
	}
}


/**
 * Rebuilds one branch chosen by a TreeRoot or TreeLeaf constant. Simple branches are emptied and
 * refilled under the same parent. Each device group is removed and rebuilt at its old index, or,
 * when it is not in the tree, inserted after the last group of its family. An exception that
 * escapes a case ends the refresh, restoring the cursor but skipping updateUI.
 */
public void RefreshTree( int nodeType  ) {

	int index = -1;

	try {

		setCursor(new Cursor(Cursor.WAIT_CURSOR ));

		DefaultTreeModel currentModel = (DefaultTreeModel)getModel();
		TreePath path = getSelectionPath();
		DefaultMutableTreeNode currentNode = ( DefaultMutableTreeNode )getLastSelectedPathComponent();

		int count = 0;

		switch( nodeType ) {
			case TreeRootUserGroup: {

				// removeAllChildren works on the node behind the model's back, so reload is called
				// right away to raise a structure-changed event before new leaves are inserted
				// through the model.
				m_UserGroupRootNode.removeAllChildren();
				currentModel.reload( m_UserGroupRootNode);
				buildUserGroupTreeLeaf( m_UserGroupRootNode );
				break;
			}

			case TreeLeafAllUser: {

				m_AllUsersRootNode.removeAllChildren();
				currentModel.reload( m_AllUsersRootNode);
				buildUsersLeaf( m_AllUsersRootNode );
				break;
			}
			case TreeLeafLoggedUsers: {
				
				m_LoggedInUsersRootNode.removeAllChildren();
				currentModel.reload( m_LoggedInUsersRootNode);
				buildLoggedInUsersLeaf(  m_LoggedInUsersRootNode );
				break;
			}
			case TreeRootServerGroup: {

				m_ServerGroupRootNode.removeAllChildren();
				currentModel.reload( m_ServerGroupRootNode);
				buildServerGroupTreeLeaf( m_ServerGroupRootNode );
				break;
			}
			
			case TreeLeafCIP:
			case TreeRootServer: {
				
				// Runs for both TreeRootServer and TreeLeafCIP, before the CIP groups are handled.
				m_ServerRootNode.removeAllChildren();
				currentModel.reload( m_ServerRootNode);
				buildServerTreeLeaf(  m_ServerRootNode );
				
				try{
					// getIndex throws on a null field, and remove(index) throws when the node is
					// no longer a child, because getIndex then gives -1. So a group that was never
					// built and a group dropped by an earlier refresh both take the catch path.
					index = m_DeviceRootNode.getIndex( m_PS2CIPRootNode );
					if(JMSAConstants.getDebugOn()) System.out.println(index + " " + m_PS2CIPRootNode);

					m_DeviceRootNode.remove(index);
					buildCIPPS2Node(index);
				}catch(Exception e){

					try{
						// Falls back to just after the last CIP group, or after the last AUP or
						// AMS group when there is no CIP group. If there is none at all,
						// getIndex(null) throws and index keeps its earlier value, which is -1 at
						// the start, so the group goes in at 0. Example: children AUP1 at 0 and
						// ERM at 1 give index 0, so PS2 goes in at 1, before ERM.
						index = m_DeviceRootNode.getIndex( getLastKnownCIPNode() );

					}catch(Exception e1){

						if(JMSAConstants.getDebugOn()) System.out.println("last cipsun index " + index);
					}
					buildCIPPS2Node(index+1);
				}
				try{
					index = m_DeviceRootNode.getIndex( m_SUNCIPRootNode );
					// SUN, USB and SERIAL are removed by node rather than by index; this throws
					// the same way for a node that is no longer a child. The -1 read just before
					// is then used only if the fallback lookup also fails.
					m_DeviceRootNode.remove(m_SUNCIPRootNode);
					if(JMSAConstants.getDebugOn()) System.out.println("sun index " + index);
					buildCIPSUNNode(index);

				}catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownCIPNode() );
					}catch(Exception e1){

						if(JMSAConstants.getDebugOn()) System.out.println("last cipsun index " + index);
					}

					buildCIPSUNNode(index+1);
				}

				try{
					index = m_DeviceRootNode.getIndex( m_USBCIPRootNode );
					m_DeviceRootNode.remove(m_USBCIPRootNode);
					buildCIPUSBNode(index);
				}catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownCIPNode() );
					}catch(Exception e1){

						if(JMSAConstants.getDebugOn()) System.out.println("usb "+ e1.toString());
					}
					buildCIPUSBNode(index+1);
				}
				try{
					index = m_DeviceRootNode.getIndex( m_SERIALCIPRootNode );
					m_DeviceRootNode.remove(m_SERIALCIPRootNode);
					buildCIPSERIALNode(index);
				}catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownCIPNode() );
					}catch(Exception e1){

						if(JMSAConstants.getDebugOn()) System.out.println("serial build " + e1.toString());
					}
					buildCIPSERIALNode(index+1);
				}

				break;
			}
			case TreeLeafAMS: {
				try{
					index = m_DeviceRootNode.getIndex( m_8x32AMSRootNode );

					if(JMSAConstants.getDebugOn()) System.out.println("AMS Index " + index);
					m_DeviceRootNode.remove(m_8x32AMSRootNode);
					buildAMS8x32Node(index);
				}
				catch(Exception e){
					try{
						// AMS groups come first. With no AMS group left, getLastKnownAMSNode
						// returns null, getIndex(null) throws, and the group goes in at index+1,
						// which is 0 while index is still -1.
						index = m_DeviceRootNode.getIndex( getLastKnownAMSNode() );

					}catch(Exception e1){
					if(JMSAConstants.getDebugOn()) System.out.println("last ams index " + index + " "+ e1.toString());
					}
					// Unlike the other fallback builds, this one is wrapped in its own try, so a
					// failure here does not end the AMS refresh before the 16x64 and 4x16 groups.
					try{
					buildAMS8x32Node(index+1);
					}catch(Exception exx){
						if(JMSAConstants.getDebugOn()) {
							System.out.println("Tried to build ams 8x32 " + exx.toString());
							exx.printStackTrace();
						}

					}

				}

				try{
					index = m_DeviceRootNode.getIndex( m_16x64AMSRootNode );

					if(JMSAConstants.getDebugOn()) System.out.println("AMS Index 64 " + index);
					m_DeviceRootNode.remove(m_16x64AMSRootNode);
					buildAMS16x64Node(index);
				}
				catch(Exception e){
					try{
						// Example: after 8x32 has been rebuilt at 0, a new 16x64 group finds 8x32
						// as the last AMS node and goes in at 1.
						index = m_DeviceRootNode.getIndex( getLastKnownAMSNode() );

					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last ams index " + index);
					}
					buildAMS16x64Node(index+1);
				}

				try{
					index = m_DeviceRootNode.getIndex( m_4x16AMSRootNode  );
					m_DeviceRootNode.remove(m_4x16AMSRootNode);
					buildAMS4x16Node(index);
				}
				catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownAMSNode() );

					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last ams index " + index);
					}
					buildAMS4x16Node(index+1);
				}

				break;
			}
			case TreeLeafAUP: {

				try{
					index = m_DeviceRootNode.getIndex( m_AUP1PortRootNode);
					m_DeviceRootNode.remove(m_AUP1PortRootNode);
					buildAUP1PortNode(index);
				}
				catch(Exception e){
					try{
						// Uses the last AUP group, or the last AMS group when there is no AUP
						// group, so a new AUP group lands between the AMS and CIP groups.
						index = m_DeviceRootNode.getIndex( getLastKnownAUPNode() );
					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last aup index " + index);
					}
					buildAUP1PortNode(index+1);
				}
				try{
					index = m_DeviceRootNode.getIndex( m_AUP2PortRootNode);
					m_DeviceRootNode.remove(m_AUP2PortRootNode);
					buildAUP2PortNode(index);
				}
				catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownAUPNode() );
					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last aup index " + index);
					}

					buildAUP2PortNode(index+1);
				}
				try{
					index = m_DeviceRootNode.getIndex( m_AUP2WSPortRootNode);
					m_DeviceRootNode.remove(m_AUP2WSPortRootNode);
					buildAUP2PortWSkewNode(index);
				}
				catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownAUPNode() );
					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last aup index " + index);
					}

					buildAUP2PortWSkewNode(index+1);
				}

				try{
					index = m_DeviceRootNode.getIndex( m_AUP4PortRootNode);
					m_DeviceRootNode.remove(m_AUP4PortRootNode);
					buildAUP4PortNode(index);
				}
				catch(Exception e){
					try{
						index = m_DeviceRootNode.getIndex( getLastKnownAUPNode() );
					}catch(Exception e1){
						if(JMSAConstants.getDebugOn()) System.out.println("last aup index " + index);
					}
					buildAUP4PortNode(index+1);
				}

				break;
			}
			// The ERM node always exists, so its leaves are rebuilt in place like a simple group.
			case TreeLeafERM: {
				m_ERMRootNode.removeAllChildren();
				currentModel.reload( m_ERMRootNode);
				buildERMLeaf( m_ERMRootNode);
				break;
			}
		default: {
			break;
			}
		}

		// Runs after every case, including the default. It makes the tree reinstall its UI and
		// redraw from the model, since the device groups were removed directly on the nodes
		// without model events.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		updateUI();
	} catch (Exception e) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}


/**
 * Appends when index is -1 and otherwise inserts at that index. The group node is created,
 * inserted and filled only when the 8x32 list has rows; with no rows nothing changes and
 * m_8x32AMSRootNode keeps its previous value. The list is fetched here for its size and again by
 * buildAMSLeaf, and exceptions from this first fetch reach the caller.
 */
private void buildAMS8x32Node(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );
	if(JMSAConstants.getDebugOn()) System.out.println("index is"+index);

	int size = new JMSADeviceAMS8x32Proxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();

	if( size > 0 ) {
		m_8x32AMSRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 25, null, JMSAStringTable.getString(447), JMSAStringTable.getString(27), "Copy_AMS.gif", 15 ) );
		m_Model.insertNodeInto( m_8x32AMSRootNode, m_DeviceRootNode,index);
		buildAMSLeaf(  m_8x32AMSRootNode );
	}
}

/**
 * Same steps as buildAMS8x32Node for the 16x64 list, with type 26, which buildAMSLeaf maps to the
 * 16x64 proxy.
 */
private void buildAMS16x64Node(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSADeviceAMS16x64Proxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if( size > 0 ) {
		m_16x64AMSRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 26, null, JMSAStringTable.getString(445), JMSAStringTable.getString(27), "Copy_AMS.gif", 15 ) );
		m_Model.insertNodeInto( m_16x64AMSRootNode, m_DeviceRootNode,index);
		buildAMSLeaf(  m_16x64AMSRootNode );
	}
}

private void buildAMS4x16Node(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSADeviceAMS4x16Proxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if( size > 0 ) {
		m_4x16AMSRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 27, null, JMSAStringTable.getString(446), JMSAStringTable.getString(27), "Copy_AMS.gif", 15 ) );
		m_Model.insertNodeInto( m_4x16AMSRootNode, m_DeviceRootNode,index );
		buildAMSLeaf(  m_4x16AMSRootNode );
	}
}

/**
 * AUP group nodes pass 28 to 31 as the type that buildAUPLeaf switches on to pick the listing
 * proxy, and 13 as the last argument.
 */
private void buildAUP1PortNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSADeviceAUP1PortProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size> 0 ) {
		m_AUP1PortRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 28, null, JMSAStringTable.getString(690), JMSAStringTable.getString(25), "Copy_AUP.gif", 13 ) );
		m_Model.insertNodeInto( m_AUP1PortRootNode, m_DeviceRootNode,index );
		buildAUPLeaf(  m_AUP1PortRootNode );
	}
}

private void buildAUP2PortNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSADeviceAUP2PortProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size> 0 ) {
		m_AUP2PortRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 29, null, JMSAStringTable.getString(691), JMSAStringTable.getString(25), "Copy_AUP.gif", 13 ) );
		m_Model.insertNodeInto( m_AUP2PortRootNode, m_DeviceRootNode,index );
		buildAUPLeaf(  m_AUP2PortRootNode );
	}
}

private void buildAUP2PortWSkewNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSADeviceAUP2PortWSkewProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size> 0 ) {
		m_AUP2WSPortRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 30, null, JMSAStringTable.getString(692), JMSAStringTable.getString(25), "Copy_AUP.gif", 13 ) );
		m_Model.insertNodeInto( m_AUP2WSPortRootNode, m_DeviceRootNode,index );
		buildAUPLeaf(  m_AUP2WSPortRootNode );
	}
}

private void buildAUP4PortNode(int index)throws NoDataException{
	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );
	int size = new JMSADeviceAUP4PortProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if( size > 0 ) {
		m_AUP4PortRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 31, null, JMSAStringTable.getString(693), JMSAStringTable.getString(25), "Copy_AUP.gif", 13 ) );
		m_Model.insertNodeInto( m_AUP4PortRootNode, m_DeviceRootNode,index);
		buildAUPLeaf(  m_AUP4PortRootNode );
	}
}

/**
 * CIP groups use types 21 to 24, the values that buildCIPLeaf and getLastKnownCIPNode recognise.
 * The first build adds them in the order PS2, USB, SUN, SERIAL, while RefreshTree handles them in
 * the order PS2, SUN, USB, SERIAL.
 */
private void buildCIPPS2Node(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSACIPPS2Proxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size> 0  ) {
		m_PS2CIPRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 21, null, JMSAStringTable.getString(465), JMSAStringTable.getString(29), "Copy_CIP.gif", 17 ) );
		m_Model.insertNodeInto( m_PS2CIPRootNode, m_DeviceRootNode,index );
		buildCIPLeaf(  m_PS2CIPRootNode );
	}
}

private void buildCIPUSBNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSACIPUSBProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size > 0 ) {
		m_USBCIPRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 23, null, JMSAStringTable.getString(467), JMSAStringTable.getString(29), "Copy_CIP.gif", 17 ) );
		m_Model.insertNodeInto( m_USBCIPRootNode, m_DeviceRootNode,index);
		buildCIPLeaf(  m_USBCIPRootNode );
	}
}
private void buildCIPSUNNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSACIPSUNProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if( size > 0 ) {
		m_SUNCIPRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 22, null, JMSAStringTable.getString(466), JMSAStringTable.getString(29), "Copy_CIP.gif", 17 ) );
		m_Model.insertNodeInto( m_SUNCIPRootNode, m_DeviceRootNode,index);
		buildCIPLeaf(  m_SUNCIPRootNode );
	}
	
}

private void buildCIPSERIALNode(int index)throws NoDataException{

	if(index==-1) index = m_Model.getChildCount( m_DeviceRootNode );

	int size = new JMSACIPSERIALProxy (  ( JMSASerializableDatasource ) m_DataSource ).proxyList().size();
	if(  size > 0 ) {
		m_SERIALCIPRootNode = new DefaultMutableTreeNode( new JMSATreeNodeInfo( 24, null, JMSAStringTable.getString(468), JMSAStringTable.getString(29), "Copy_CIP.gif", 17 ) );
		m_Model.insertNodeInto( m_SERIALCIPRootNode, m_DeviceRootNode,index);
		buildCIPLeaf(  m_SERIALCIPRootNode );
	}
}


//returns the last known amsnode
private TreeNode getLastKnownAMSNode(){

	int index = 0;
	int nodeNum = 0;
	TreeNode lastKnownnode=null;

	// Walks the device children from the front while their types are 25 to 27 and returns the last
	// such node, or null when the first child is not an AMS group. Example: children 8x32 (25),
	// 4x16 (27), AUP1 (28) give the 4x16 node. getFirstChild throws when the device node has no
	// children, and the callers' try blocks absorb it.
	TreeNode kid=m_DeviceRootNode.getFirstChild() ;

	while (kid!=null)
	{
		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)((DefaultMutableTreeNode) kid).getUserObject();
		nodeNum = ti.getType();

		if(nodeNum== 26 || nodeNum==27 || nodeNum==25 ){
			lastKnownnode = kid;
		}
		else
			break;

		kid = m_DeviceRootNode.getChildAfter(lastKnownnode);
	}

	return lastKnownnode;
}
//returns the last known aupnode, or the last known amsnode when no aup node follows it
private TreeNode getLastKnownAUPNode(){

	int nodeNum = 0;
	// Starts right after the AMS run, or at the first child when there is none, and extends over
	// types 28 to 31; any other type, such as a CIP group or ERM (19), stops the walk. Example:
	// 25, 29, 21 gives the 29 node; 25, 21 gives the AMS node.
	TreeNode lastKnownnode=getLastKnownAMSNode();

	TreeNode kid=lastKnownnode;

	if(kid==null)
		kid = m_DeviceRootNode.getFirstChild() ;
	else
		kid = m_DeviceRootNode.getChildAfter(kid);

	while (kid!=null)
	{
		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)((DefaultMutableTreeNode) kid).getUserObject();
		nodeNum = ti.getType();

		if(nodeNum== 28 ||  nodeNum==29 ||  nodeNum==30 ||  nodeNum ==31){
			lastKnownnode = kid;
		}
		else
			break;

		kid = m_DeviceRootNode.getChildAfter(lastKnownnode);
	}

	return lastKnownnode;
}

//returns the last known cipnode, or the last known aupnode when no cip node follows it
private TreeNode getLastKnownCIPNode(){

	int index = 0;
	int nodeNum = 0;
	// Same walk over types 21 to 24 after the AUP run. Example: 28, 21, 23, 19 gives the 23 node,
	// so a refreshed CIP group goes in before ERM.
	TreeNode lastKnownnode=getLastKnownAUPNode();

	TreeNode kid=lastKnownnode;

	if(kid==null)
		kid = m_DeviceRootNode.getFirstChild() ;
	else
		kid = m_DeviceRootNode.getChildAfter(kid);

	while (kid!=null)
	{
		JMSATreeNodeInfo ti = (JMSATreeNodeInfo)((DefaultMutableTreeNode) kid).getUserObject();
		nodeNum = ti.getType();

		if(nodeNum== 21 ||  nodeNum==24 || nodeNum==22 || nodeNum== 23 ){
			lastKnownnode = kid;
		}
		else
			break;

		kid = m_DeviceRootNode.getChildAfter(lastKnownnode);
	}

	return lastKnownnode;
}


 /**
  * Drops every branch and rebuilds all five under the same root in a new model, then installs it,
  * so the old model's expansion and selection are not kept. Device group fields are reassigned
  * only for groups that still have rows.
  */
 public void refreshAll(){

	// Removing children directly from m_Root raises no events; the old model is dropped here, and
	// setModel then installs the new one.
	m_Root.removeAllChildren();
	m_Model =  new DefaultTreeModel( m_Root);
	buildModel();
	setModel( m_Model );
 }
}
