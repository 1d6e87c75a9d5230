/*
 * Builds every popup menu for the trees and tables once, when the object is constructed, and hands
 * them out by id afterwards. The constructor reads a table of rows, each naming a target menu, a
 * string-table entry for the text, a mnemonic and a command id. For each row it creates a menu
 * item whose intermediate listener carries that command id to the one shared action listener.
 * getPopupMenu maps a POPUP_* id to one of these menus. Commands come back through the listener as
 * POPID_* ids, which form a separate numbering.
 */
package calypso;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/*
  This is a class for managing the various PopupMenus used within
  the JMSA system.  They don't have to be hardcoded into the app,
  they are specified and managed by this class.
*/
public class JMSAPopupMenuManager 
{
	/**
	 * Shared by every menu item: each intermediate listener gets this reference, so one listener
	 * receives the commands from all the menus.
	 */
	JMSAPopupMenuActionListener m_ActionListener;

	// ids of the popup menus, passed to getPopupMenu
	public final static int POPUP_TREE_ROOT_USERGROUPS = 1;
	public final static int POPUP_TREE_LEAF_USERGROUPS = 2;
	public final static int POPUP_TREE_ROOT_USERS = 3;
	public final static int POPUP_TREE_ROOT_ALLUSERS = 4;
	public final static int POPUP_TREE_LEAF_ALLUSERS = 5;
	public final static int POPUP_TREE_ROOT_LOGGEDINUSERS = 6;
	public final static int POPUP_TREE_LEAF_LOGGEDINUSERS = 7;
	public final static int POPUP_TREE_ROOT_SERVERGROUPS = 8;
	public final static int POPUP_TREE_LEAF_SERVERGROUPS = 9;
	public final static int POPUP_TREE_ROOT_SERVERS = 10;
	public final static int POPUP_TREE_LEAF_SERVERS = 11;
	public final static int POPUP_TREE_ROOT_DEVICES = 12;
	public final static int POPUP_TREE_ROOT_AUP = 13;
	public final static int POPUP_TREE_LEAF_AUP = 14;
	public final static int POPUP_TREE_ROOT_AMS = 15;
	public final static int POPUP_TREE_LEAF_AMS = 16;
	public final static int POPUP_TREE_ROOT_CIP = 17;
	public final static int POPUP_TREE_LEAF_CIP = 18;
	public final static int POPUP_TREE_ROOT_ERM = 19;
	public final static int POPUP_TREE_LEAF_ERM = 20;
	/**
	 * Table popup ids 21 to 29 may also appear as bare literals in table subclasses;
	 * JMSAServerGroupTable sets 23 for POPUP_TABLE_SERVER_GROUP. Renumbering these constants
	 * therefore needs those literals changed too.
	 */
	public final static int POPUP_TABLE_USER_GROUP = 21;
	public final static int POPUP_TABLE_USER = 22;
	public final static int POPUP_TABLE_SERVER_GROUP = 23;
	public final static int POPUP_TABLE_SERVER = 24;
	public final static int POPUP_TABLE_AMS = 25;
	public final static int POPUP_TABLE_AUP = 26;
	public final static int POPUP_TABLE_CIP = 27;
	public final static int POPUP_TABLE_ERM = 28;
	public final static int POPUP_TABLE_LOGGED_USER = 29;

	//  command ids passed on to the action listener
	public final static int POPID_TREE_ROOT_USERGROUPS_NEW = 1;
	public final static int POPID_TREE_LEAF_USERGROUPS_EDIT = 2;
	public final static int POPID_TREE_LEAF_USERGROUPS_DELETE = 3;
	public final static int POPID_TREE_ROOT_USERS_NEW = 4;
	public final static int POPID_TREE_ROOT_ALLUSERS_NEW = 5;
	public final static int POPID_TREE_LEAF_ALLUSERS_EDIT = 6;
	public final static int POPID_TREE_LEAF_ALLUSERS_DELETE = 7;
	public final static int POPID_TREE_ROOT_LOGGEDINUSERS_LOGOUT = 8;
	public final static int POPID_TREE_LEAF_LOGGEDINUSERS_EDIT = 9;
	public final static int POPID_TREE_LEAF_LOGGEDINUSERS_LOGOUT = 10;
	public final static int POPID_TREE_LEAF_LOGGEDINUSERS_DELETE = 11;
	public final static int POPID_TREE_ROOT_SERVERGROUPS_NEW = 12;
	public final static int POPID_TREE_LEAF_SERVERGROUPS_EDIT = 13;
	public final static int POPID_TREE_LEAF_SERVERGROUPS_DELETE = 14;
	public final static int POPID_TREE_LEAF_SERVER_EDIT = 15;
	public final static int POPID_TREE_LEAF_AUP_EDIT = 16;
	public final static int POPID_TREE_LEAF_AMS_EDIT = 17;
	public final static int POPID_TREE_LEAF_CIP_EDIT = 18;
	public final static int POPID_TREE_LEAF_ERM_EDIT = 19;
	public final static int POPID_TABLE_USERGROUP_EDIT = 20;
	public final static int POPID_TABLE_USERGROUP_DELETE = 21;
	public final static int POPID_TABLE_USER_EDIT = 22;
	public final static int POPID_TABLE_USER_DELETE = 23;
	public final static int POPID_TABLE_SERVERGROUP_EDIT = 24;
	public final static int POPID_TABLE_SERVERGROUP_DELETE = 25;
	public final static int POPID_TABLE_SERVER_EDIT = 26;
	public final static int POPID_TABLE_AMS_EDIT = 27;
	public final static int POPID_TABLE_AUP_EDIT = 28;
	public final static int POPID_TABLE_CIP_EDIT = 29;
	public final static int POPID_TABLE_ERM_EDIT = 30;
	public final static int POPID_TABLE_LOGGEDINUSER_LOGOUT = 31;
	public final static int POPID_TABLE_LOGGEDINUSER_EDIT = 32;
	public final static int POPID_TABLE_LOGGEDINUSER_DELETE = 33;



	//  ---- MENUS ----
	// by which the various popupmenus can be accessed after construction.
	JPopupMenu jMenuTreeRootUserGroups = new JPopupMenu();
	/**
	 * Field initializers run before the constructor body, so these menus already exist when the
	 * constructor's info table refers to them. Every menu declared here gets at least one row in
	 * that table.
	 */
	JPopupMenu jMenuTreeLeafUserGroups = new JPopupMenu();
	JPopupMenu jMenuTreeRootUsers = new JPopupMenu();
	JPopupMenu jMenuTreeRootAllUsers = new JPopupMenu();
	JPopupMenu jMenuTreeLeafAllUsers = new JPopupMenu();
	JPopupMenu jMenuTreeRootLoggedInUsers = new JPopupMenu();
	JPopupMenu jMenuTreeLeafLoggedInUsers = new JPopupMenu();
	JPopupMenu jMenuTreeRootServerGroups = new JPopupMenu();
	JPopupMenu jMenuTreeLeafServerGroups = new JPopupMenu();
	JPopupMenu jMenuTreeLeafServers = new JPopupMenu();
	JPopupMenu jMenuTreeLeafDevicesAUP = new JPopupMenu();
	JPopupMenu jMenuTreeLeafDevicesAMS = new JPopupMenu();
	JPopupMenu jMenuTreeLeafDevicesCIP = new JPopupMenu();
	JPopupMenu jMenuTreeLeafDevicesERM = new JPopupMenu();
	JPopupMenu jMenuTableUserGroup = new JPopupMenu();
	JPopupMenu jMenuTableUser = new JPopupMenu();
	JPopupMenu jMenuTableServerGroup = new JPopupMenu();
	JPopupMenu jMenuTableServer = new JPopupMenu();
	JPopupMenu jMenuTableAMS = new JPopupMenu();
	JPopupMenu jMenuTableAUP = new JPopupMenu();
	JPopupMenu jMenuTableCIP = new JPopupMenu();
	JPopupMenu jMenuTableERM = new JPopupMenu();
	JPopupMenu jMenuTableLoggedUser = new JPopupMenu();

	//  ---- CONSTRUCTION ----
	// simple constructor, that sets up the structure for all the menus...
	public JMSAPopupMenuManager(JMSAPopupMenuActionListener botActionListener)
	{
	   // f indexes the info table. Row order matters: rows for one menu run together, and their
	   // order becomes the item order in that menu. One string id can serve several menus; 560
	   // labels the edit item on the all-users leaf, the logged-in leaf, the user table and the
	   // logged-user table.
	   int f;
       JMenuItem menuItem;
		
	   // the various menu structures, 
	   // this can be edited easily to change the structure....
	   JMSAPopupMenuInfo[] s_PopupMenuInfo = new JMSAPopupMenuInfo[]
	   {
	      //  an editable structure of all the menu options.
	      new JMSAPopupMenuInfo( jMenuTreeRootUserGroups, JMSAStringTable.getString(562), 'N', POPID_TREE_ROOT_USERGROUPS_NEW ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafUserGroups, JMSAStringTable.getString(563), 'E', POPID_TREE_LEAF_USERGROUPS_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafUserGroups, JMSAStringTable.getString(564), 'D', POPID_TREE_LEAF_USERGROUPS_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTreeRootUsers, JMSAStringTable.getString(559), 'N', POPID_TREE_ROOT_USERS_NEW ),

	      new JMSAPopupMenuInfo( jMenuTreeRootAllUsers, JMSAStringTable.getString(559), 'N', POPID_TREE_ROOT_ALLUSERS_NEW ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafAllUsers, JMSAStringTable.getString(560), 'E', POPID_TREE_LEAF_ALLUSERS_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafAllUsers, JMSAStringTable.getString(561), 'D', POPID_TREE_LEAF_ALLUSERS_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTreeRootLoggedInUsers, JMSAStringTable.getString(584), 'L', POPID_TREE_ROOT_LOGGEDINUSERS_LOGOUT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafLoggedInUsers, JMSAStringTable.getString(560), 'E', POPID_TREE_LEAF_LOGGEDINUSERS_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafLoggedInUsers, JMSAStringTable.getString(585), 'L', POPID_TREE_LEAF_LOGGEDINUSERS_LOGOUT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafLoggedInUsers, JMSAStringTable.getString(561), 'D', POPID_TREE_LEAF_LOGGEDINUSERS_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTreeRootServerGroups, JMSAStringTable.getString(567), 'N', POPID_TREE_ROOT_SERVERGROUPS_NEW ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafServerGroups, JMSAStringTable.getString(568), 'E', POPID_TREE_LEAF_SERVERGROUPS_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTreeLeafServerGroups, JMSAStringTable.getString(569), 'D', POPID_TREE_LEAF_SERVERGROUPS_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTreeLeafServers, JMSAStringTable.getString(566), 'E', POPID_TREE_LEAF_SERVER_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTreeLeafDevicesAUP, JMSAStringTable.getString(570), 'E', POPID_TREE_LEAF_AUP_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTreeLeafDevicesAMS, JMSAStringTable.getString(571), 'E', POPID_TREE_LEAF_AMS_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTreeLeafDevicesCIP, JMSAStringTable.getString(572), 'E', POPID_TREE_LEAF_CIP_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTreeLeafDevicesERM, JMSAStringTable.getString(586), 'E', POPID_TREE_LEAF_ERM_EDIT ),


	      new JMSAPopupMenuInfo( jMenuTableUserGroup, JMSAStringTable.getString(563), 'E',  POPID_TABLE_USERGROUP_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTableUserGroup, JMSAStringTable.getString(564), 'D',  POPID_TABLE_USERGROUP_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTableUser, JMSAStringTable.getString(560), 'E', POPID_TABLE_USER_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTableUser, JMSAStringTable.getString(561), 'D', POPID_TABLE_USER_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTableLoggedUser, JMSAStringTable.getString(585), 'L', POPID_TABLE_LOGGEDINUSER_LOGOUT ),
	      new JMSAPopupMenuInfo( jMenuTableLoggedUser, JMSAStringTable.getString(560), 'E', POPID_TABLE_LOGGEDINUSER_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTableLoggedUser, JMSAStringTable.getString(561), 'D', POPID_TABLE_LOGGEDINUSER_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTableServerGroup, JMSAStringTable.getString(568), 'E',  POPID_TABLE_SERVERGROUP_EDIT ),
	      new JMSAPopupMenuInfo( jMenuTableServerGroup, JMSAStringTable.getString(569), 'D',  POPID_TABLE_SERVERGROUP_DELETE ),

	      new JMSAPopupMenuInfo( jMenuTableServer, JMSAStringTable.getString(566), 'E',  POPID_TABLE_SERVER_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTableAMS, JMSAStringTable.getString(571), 'E',  POPID_TABLE_AMS_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTableAUP, JMSAStringTable.getString(570), 'E',  POPID_TABLE_AUP_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTableCIP, JMSAStringTable.getString(572), 'E',  POPID_TABLE_CIP_EDIT ),

	      new JMSAPopupMenuInfo( jMenuTableERM, JMSAStringTable.getString(586), 'E',  POPID_TABLE_ERM_EDIT )


	   };

	   // Must be assigned before the loop, because each intermediate listener is built from this
	   // field; if it were set later, every item would carry a null listener.
	   m_ActionListener = botActionListener;
		
       //  loop round and build the menu structures from this table.
	   for(f=0;f<s_PopupMenuInfo.length;f++)
	   {

	      // A new JMenuItem on each pass, because a Swing component can have only one parent;
	      // adding one item to a second menu would take it out of the first.
	      menuItem = new JMenuItem();
	      // The mnemonic char lets the keyboard choose the item, e.g. 'D' for delete and 'L' for
	      // logout.
	      menuItem.setMnemonic(s_PopupMenuInfo[f].m_Mnemonic);
	      menuItem.setText(s_PopupMenuInfo[f].m_Text);

          // add an action listener to it, which passes on the command id of the item.
  	      menuItem.addActionListener
  	      ( new JMSAPopupMenuIntermediateListener(m_ActionListener,s_PopupMenuInfo[f].m_CmdId) );

	      // add appends, so jMenuTreeLeafLoggedInUsers ends up showing edit (560), logout (585)
	      // and delete (561) in the same order as its three rows.
	      s_PopupMenuInfo[f].m_Menu.add(menuItem);
       }
   }


	//  ---- METHODS ----
	// Easy Access to the popupMenu
	// this is called from the tree and the tables.
	public JPopupMenu getPopupMenu(int PopupMenuID)
	{
       // NOTE, that the order here is different from the order in constructor.
	   switch(PopupMenuID)
	   {
		// The same menu instance is returned on every call, so every caller that asks for an id
		// shares one object and its items.
		case POPUP_TREE_ROOT_USERGROUPS:
			return jMenuTreeRootUserGroups;
		case POPUP_TREE_LEAF_USERGROUPS:
			return jMenuTreeLeafUserGroups;
		case POPUP_TREE_ROOT_USERS:
			return jMenuTreeRootUsers;
		case POPUP_TREE_ROOT_ALLUSERS:
			return jMenuTreeRootAllUsers;
		case POPUP_TREE_LEAF_ALLUSERS:
			return jMenuTreeLeafAllUsers;
		case POPUP_TREE_ROOT_LOGGEDINUSERS:
			return jMenuTreeRootLoggedInUsers;
		case POPUP_TREE_LEAF_LOGGEDINUSERS:
			return jMenuTreeLeafLoggedInUsers;

		case POPUP_TREE_ROOT_SERVERGROUPS:
			return jMenuTreeRootServerGroups;
		case POPUP_TREE_LEAF_SERVERGROUPS:
			return jMenuTreeLeafServerGroups;
		case POPUP_TREE_LEAF_SERVERS:
			return jMenuTreeLeafServers;
		case POPUP_TREE_LEAF_AUP:
			return jMenuTreeLeafDevicesAUP;
		case POPUP_TREE_LEAF_AMS:
			return jMenuTreeLeafDevicesAMS;
		case POPUP_TREE_LEAF_CIP:
			return jMenuTreeLeafDevicesCIP;
		case POPUP_TREE_LEAF_ERM:
			return jMenuTreeLeafDevicesERM;

		case POPUP_TABLE_USER_GROUP:
			return jMenuTableUserGroup;
		case POPUP_TABLE_USER:
			return jMenuTableUser;
			
		case POPUP_TABLE_LOGGED_USER:
			return jMenuTableLoggedUser;
		case POPUP_TABLE_SERVER_GROUP:
			return jMenuTableServerGroup;
		case POPUP_TABLE_SERVER:
			return jMenuTableServer;
		case POPUP_TABLE_AMS:
			return jMenuTableAMS;
		case POPUP_TABLE_AUP:
			return jMenuTableAUP;
		case POPUP_TABLE_CIP:
			return jMenuTableCIP;
		case POPUP_TABLE_ERM:
			return jMenuTableERM;

	   	// Any id with no case returns null. This includes unknown numbers and also declared ids
	   	// that have no menu: POPUP_TREE_ROOT_SERVERS (10), POPUP_TREE_ROOT_DEVICES (12), and the
	   	// AUP, AMS, CIP and ERM root ids (13, 15, 17, 19). Callers must check for null.
	   	default:
	   	    return null;
	   
	   }
	   
	}
	
}
