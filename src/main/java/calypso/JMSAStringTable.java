package calypso;

/**
 * Static lookup of display text by integer ID. Each STR_ constant is a plain array index into
 * m_StringTable or m_ErrorTable, so a constant and its entry must always sit at the same position.
 * Inserting or removing one array entry shifts every later string onto the wrong ID.
 */
public class JMSAStringTable 
{

  /**
   * Returns the display text stored at position which_string of m_StringTable. An index at or past
   * the end yields "" instead of throwing. For example, with 738 entries (0..737), getString(737)
   * gives "All Rights reserved." and getString(738) gives "".
   */
  public static String getString( int which_string )
  {
    // Only the upper bound is checked. A negative index still reaches the array access and throws
    // ArrayIndexOutOfBoundsException.
    if(which_string >= m_StringTable.length)
      return "";
    else
      return m_StringTable[which_string];
  }

  /**
   * Same contract as getString, but it reads the separate error table. Error IDs and string IDs
   * overlap numerically (both start at 0), so an ID must be passed to the lookup that matches the
   * table it was declared for.
   */
  public static String getErrorString( int which_string )
  {
    // Only the upper bound is guarded; negative IDs throw ArrayIndexOutOfBoundsException. The
    // table has 96 entries (0..95), so getErrorString(96) returns "".
    if(which_string >= m_ErrorTable.length)
      return "";
    else
      return m_ErrorTable[which_string];
  }

  //-----------------------------------------------------
  //           UID's for the Strings
  //-----------------------------------------------------
  public static final int STR_APPLICATION_NAME                = 0;   // Acme OctoWare
  /**
   * Each value here must match the entry's position in m_StringTable, not its position in this
   * list. The trailing comment shows the text that position is meant to hold.
   */
  public static final int STR_MAIN_FRAME_TITLE                = 1;   // Acme OctoWare - Demo 1.0 
  public static final int STR_MAIN_FRAME_SYNC_IN              = 2;   // OctoWare is synchronized
  public static final int STR_MAIN_FRAME_SYNC_OUT             = 3;   // OctoWare is not synchronized
  public static final int STR_JMSATABLE_MODEL_COLUMN_NAME_0   = 4;   // "Name"
  public static final int STR_JMSATABLE_MODEL_COLUMN_NAME_1   = 5;   // "UID"
  public static final int STR_JMSAAUPTABLEMODEL_COLUMN_NAME_2 = 6;   // "User Logged In"
  public static final int STR_JMSACIPTABLEMODEL_COLUMN_NAME_2 = 7;   // "Device Type"



  public static final int STR_MAINTREE_USER_GROUPS            = 10;   // User Group
  public static final int STR_MAINTREE_USER_GROUPS_TIP        = 11;   // Contains User Groups
  public static final int STR_MAINTREE_USERS                  = 12;   // Users
  public static final int STR_MAINTREE_USERS_TIP              = 13;   // Contains a list of Users and Logged in Users
  public static final int STR_MAINTREE_ALL_USERS              = 14;   // All Users
  public static final int STR_MAINTREE_ALL_USERS_TIP          = 15;   // Contains all Users 
  public static final int STR_MAINTREE_LOGGED_IN_USERS        = 16;   // Logged In Users
  public static final int STR_MAINTREE_LOGGED_IN_USERS_TIP    = 17;   // Contains Users who are currently logged into the system
  public static final int STR_MAINTREE_SERVER_GROUPS          = 18;   // Server Groups
  public static final int STR_MAINTREE_SERVER_GROUPS_TIP      = 19;   // Contains Server Groups
  public static final int STR_MAINTREE_SERVERS                = 20;   // Servers
  public static final int STR_MAINTREE_SERVERS_TIP            = 21;   // Contains all Servers
  public static final int STR_MAINTREE_DEVICES                = 22;   // Devices
  public static final int STR_MAINTREE_DEVICES_TIP            = 23;   // "Contains lists of Matrix Switches,User Stations,and SAMs"
  public static final int STR_MAINTREE_AUPS                   = 24;   // User Stations
  public static final int STR_MAINTREE_AUPS_TIP               = 25;   // Contains all User Stationss in the system 
  public static final int STR_MAINTREE_AMSS                   = 26;   // Matrix Switches
  public static final int STR_MAINTREE_AMSS_TIP               = 27;   // Contains all Matrix Switches in the system
  public static final int STR_MAINTREE_CIPS                   = 28;   // SAMs
  public static final int STR_MAINTREE_CIPS_TIP               = 29;   // Contains all SAMs in the system
  public static final int STR_MAINTREE_ERMS                   = 30;   // ERMs
  public static final int STR_MAINTREE_ERMS_TIP               = 31;   // Contains all ERMs in the system

  public static final int STR_POPUP_NEW_USER_GROUP            = 32;  // "New User Group"
  public static final int STR_POPUP_NEW_USER_GROUP_TIP        = 33;  // "Creates a new User Group"

  /**
   * IDs are not contiguous. Unused positions such as 34 to 38 are still present in m_StringTable
   * as "" so that later indices stay aligned.
   */
  public static final int STR_SELECT_DEVICE                   = 39;  // "Select a Device Type"
  
  public static final int STR_OK                              = 40;  // "OK"
  public static final int STR_CANCEL                          = 41;  // "Cancel"
  public static final int STR_EXIT                            = 42;  // Exit
  public static final int STR_SAVE                            = 43;  // "Save"
  public static final int STR_APPLY                           = 44;  // "Apply"
  public static final int STR_COMMIT                          = 45;  // "Commit"
  public static final int STR_DONE                            = 46;  // "Done"
  public static final int STR_SAVE_LOG                        = 47;  // "Save Log"
  public static final int STR_RESULTS                         = 48;  // "Results"

  public static final int STR_DLG_USERNEW_TITLE                 = 50;  // "New User"
  public static final int STR_DLG_USERNEW_AVAIL_GROUPS          = 51;  // "Unassociated Groups"
  public static final int STR_DLG_USERNEW_ASSOC_GROUPS          = 52;  // "Associated Groups"
  public static final int STR_DLG_USERNEW_USERNAME              = 53;  // "Username"
  public static final int STR_DLG_USERNEW_PASSWORD1             = 54;  // "Password"
  public static final int STR_DLG_USERNEW_PASSWORD2             = 55;  // "Confirm Password"
  public static final int STR_DLG_USERNEW_USER_GROUPS           = 56;  // User Groups
  public static final int STR_DLG_USERNEW_ACCESS_RIGHTS         = 57;  // Server Access Rights
  public static final int STR_DLG_USERNEW_SERVERS               = 58;  // Servers
  public static final int STR_DLG_USERNEW_SERVERGROUPS          = 59;  // Server Groups
  public static final int STR_DLG_USEREDIT_SELECT_USER          = 60;  // User
  public static final int STR_DLG_USEREDIT_TITLE                = 61;  // "Edit/View User"
  public static final int STR_DLG_USEREDIT_SELECT_INSTRUCTION   = 62;  // "Type the User Name or select from the list"
  public static final int STR_DLG_USEREDIT_SELECT_TITLE         = 63;  // "Select the User to Edit/View"
  public static final int STR_DLG_USEREDIT_ERR_MESSAGE_TITLE    = 64;  // "Error Editing User"

  public static final int STR_DLG_SERVER_ACT_TIMEOUT_UNITS      = 69;  // "mins"
  public static final int STR_DLG_TURN_ENCPT_ON                 = 70;  // "Turn Encryption On"
  public static final int STR_DLG_CANCEL                        = 71;  // "Cancel"
  public static final int STR_DLG_COMMIT                        = 72;  // "Commit"
  public static final int STR_DLG_SEC_TIMEOUT                   = 73;  // "Security Time Out (mins)"
  public static final int STR_DLG_SEC_SETTINGS                  = 74;  // "Security Settings"

  public static final int STR_DLG_USERSREMOVE_TITLE             = 80;  // "Remove Users"
  public static final int STR_DLG_USERSREMOVE_USERS             = 81;  // "Users"
  public static final int STR_DLG_USERSREMOVE_DELETE_USERS      = 82;  // "Delete User(s)"
  public static final int STR_DLG_USERSREMOVE_CONFIRM_DELETE_TITLE = 83;  // "Confirm Delete Users"
  public static final int STR_DLG_USERSREMOVE_CONFIRM_DELETE_MSG = 84;  // "Are you sure you want to delete the selected user(s)?"
  public static final int STR_DLG_USERSREMOVE_ERROR             = 85;  // "There was an error deleting "
  public static final int STR_DLG_USERSREMOVE_ERROR_TITLE       = 86;  // "Error Deleting User"

  public static final int STR_DLG_USERGROUPADDNEW_TITLE         = 90;  // "Add New User Group"
  public static final int STR_DLG_USERGROUPADDNEW_NEW_GROUP     = 91;  // "Name of New Group"
  public static final int STR_DLG_USERGROUPADDNEW_USERS         = 92;  // "Users"
  public static final int STR_DLG_USERGROUPADDNEW_SERVERS       = 93;  // "Server Access Rights"
  public static final int STR_DLG_USERGROUPADDNEW_AVAIL_USERS   = 94;  // "UnAssociated Users"
  public static final int STR_DLG_USERGROUPADDNEW_SELECT_USERS  = 95;  // "Associated Users"
  public static final int STR_DLG_USERGROUPADDNEW_DESCRIPTION   = 96;  // "Description"

  public static final int STR_DLG_USERGROUPEDIT_TITLE           =100;  // "Edit/View User Groups"
  public static final int STR_DLG_USERGROUPEDIT_SELECT_GROUP    =101;  // "User Group"
  public static final int STR_DLG_USERGROUPEDIT_SELECT_INSTRUCTION =102;  // "Type the User Group name or select from the list"
  public static final int STR_DLG_USERGROUPEDIT_SELECT_TITLE    =103;  // "Select the User Group to Edit/View"

  public static final int STR_DLG_USERGROUPREMOVE_TITLE =110;  // "Remove User Groups"
  public static final int STR_DLG_USERGROUPREMOVE_USERS =111;  // "User Groups"
  public static final int STR_DLG_USERGROUPREMOVE_DELETE_USERS =112;  // "Delete Group(s)"
  public static final int STR_DLG_USERGROUPREMOVE_CONFIRM_DELETE_TITLE =113;  // "Confirm Delete User Group(s)"
  public static final int STR_DLG_USERGROUPREMOVE_CONFIRM_DELETE_MSG =114;  // "Are you sure you want delete the selected User Group(s)?"
  public static final int STR_DLG_USERGROUPREMOVE_ERROR =115;  // "There was an error deleting "
  public static final int STR_DLG_USERGROUPREMOVE_ERROR_TITLE =116;  // "Error Deleting UserGroup"

  public static final int STR_DLG_SERVERGROUPADDNEW_TITLE =120;  // "Add New Server Group"
  public static final int STR_DLG_SERVERGROUPADDNEW_NEW_GROUP =121;  // "Name of New Server Group"
  public static final int STR_DLG_SERVERGROUPADDNEW_AVAIL_SERVERS =122;  // "UnAssociated Servers"
  public static final int STR_DLG_SERVERGROUPADDNEW_SELECT_SERVERS =123;  // "Associated Server Groups"
  public static final int STR_DLG_SERVERGROUPADDNEW_DESCRIPTION =124;  // "Description"
  public static final int STR_DLG_SERVERGROUPADDNEW_SERVERS =125; // "Servers"
  public static final int STR_DLG_SERVERGROUPADDNEW_USERS =126;   // "Users"

  public static final int STR_DLG_SERVERGROUPEDIT_TITLE =130;           // "Edit/View Server Group"
  public static final int STR_DLG_SERVERGROUPEDIT_SELECT_GROUP =131;    // "Server Group"
  public static final int STR_DLG_SERVERGROUPEDIT_SELECT_INSTRUCTION =132;  // "Type the Server Group Name or select from the list"
  public static final int STR_DLG_SERVERGROUPEDIT_SELECT_TITLE =133;  // "Select the Server Group to Edit/View"
  public static final int STR_DLG_SERVERGROUPEDIT_UNASSOCIATED =134;  // "UnAssociated Servers"
  public static final int STR_DLG_SERVERGROUPEDIT_ASSOCIATED =135;  // "Associated Servers"
  public static final int STR_DLG_LOGGEDINUSERS_AUPNAME =139; // "User Station Name"

  public static final int STR_DLG_SERVERGROUPREMOVE_TITLE =140;   // "Remove Server Groups"
  public static final int STR_DLG_SERVERGROUPREMOVE_SERVER_GROUPS =141;   // "Server Groups"
  public static final int STR_DLG_SERVERGROUPREMOVE_DELETE_SERVER_GROUPS =142;   // "Delete Group(s)"
  public static final int STR_DLG_SERVERGROUPREMOVE_CONFIRM_DELETE_TITLE =143;   // "Confirm Delete Server Group"
  public static final int STR_DLG_SERVERGROUPREMOVE_CONFIRM_DELETE_MSG =144;   // "Are you sure you want to delete the selected Server Group(s)?"
  public static final int STR_DLG_SERVERGROUPREMOVE_ERROR =145;   // "There was an error deleting "
  public static final int STR_DLG_SERVERGROUPREMOVE_ERROR_TITLE =146;   // "Error Deleting ServerGroup"

  /**
   * These two IDs have no text comment; their text is whatever sits at 147 and 148 in
   * m_StringTable.
   */
  public static final int STR_DLG_SERVERGROUP_MAX_NUM_REACHED   = 147;
  public static final int STR_DLG_SERVERGROUP_ADD_FAIL           = 148;
  public static final int STR_SERVER_MAX_NUM_REACHED            = 149; // "Maximum Number of Servers Reached"


  public static final int STR_DLG_SERVEREDIT_TITLE =150;          // "Edit/View Server"
  public static final int STR_DLG_SERVEREDIT_SERVER =151;         // "Server"
  public static final int STR_DLG_SERVEREDIT_MACHINE_TYPE =152;   // "Machine Type"
  public static final int STR_DLG_SERVEREDIT_SERVER_LOCATION =153;  // "Server Location"
  public static final int STR_DLG_SERVEREDIT_COMMENTS =154;       // "Comments"
  public static final int STR_DLG_SERVEREDIT_ACTIVITY_TIMEOUT =155;             // "Activity Timeout (mins)"
  public static final int STR_DLG_SERVEREDIT_AVAIL_SERVER_GROUPS =156;  // "UnAssociated Server Groups"
  public static final int STR_DLG_SERVEREDIT_SERVER_GROUPS =157;  // "Associated Server Groups"
  public static final int STR_DLG_SERVEREDIT_SERVER_USERGROUPS =158;  // "User Groups"
  public static final int STR_DLG_SERVEREDIT_SERVER_USERS =159;         // "Users"

  public static final int STR_DLG_LOGGEDINUSERS_TITLE =160;   // "Logged In Users"
  public static final int STR_DLG_LOGGEDINUSERS_USER =161;                      // "User"
  public static final int STR_DLG_LOGGEDINUSERS_AUPS =162;          // "User Stations"
  public static final int STR_DLG_LOGGEDINUSERS_TIME_LOGIN =163;         // "Time logged in"
  public static final int STR_DLG_LOGGEDINUSERS_SERVER_NAME =164;     // "Current server name"
  public static final int STR_DLG_LOGGEDINUSERS_PERMISSIONS =165;         // "Permissions"
  public static final int STR_DLG_LOGGEDINUSERS_DURATION =166;          // "Duration in Minutes"
  public static final int STR_DLG_LOGGEDINUSERS_LOGOUT_FROM_AUP =167;    // "Logout from the KV171x"
  public static final int STR_DLG_LOGGEDINUSERS_LOGOUT_ALL_AUPS =168;  // "Logout from all the KV171xs"
  public static final int STR_DLG_LOGGEDINUSERS_LOGOUT_ALL_USERS =169;   // "Logout all Users"

  public static final int STR_DLG_AUPVIEW_TITLE                 =170;  // "Edit/View User Station"
  public static final int STR_DLG_AUPVIEW_AUP                   =171; // "User Station"
  public static final int STR_DLG_AUPVIEW_ELECTRONIC_ID         =172; // "UID"
  public static final int STR_DLG_AUPVIEW_HARDWARE_VER          =173;  // "Hardware Version"
  public static final int STR_DLG_AUPVIEW_SOFTWARE_VER          =174;  // Software Version
  public static final int STR_DLG_AUPVIEW_FPGA_VER              =175;  // "FPGA Version"
  public static final int STR_DLG_AUPVIEW_USERS                 =176;  // "User Logged In"
  public static final int STR_DLG_AUPVIEW_PORTS                 =177;  // "Input Ports"
  public static final int STR_DLG_AUPVIEW_SELECT_INSTRUCTION    =178;  // "Type the User Station name or select from the list"
  public static final int STR_DLG_AUPVIEW_SELECT_TITLE          =179;  // "Select the User Station to Edit/View"

  public static final int STR_DLG_ERMVIEW_TITLE                 = 180; // "Edit/View ERM"
  public static final int STR_DLG_ERMVIEW_ERM                   = 181; // "ERM"
  public static final int STR_DLG_ERMVIEW_ELECTRONIC_ID         = 182; // "UID"
  public static final int STR_DLG_ERMVIEW_HARDWARE_VER          = 183; // "Hardware Version"
  public static final int STR_DLG_ERMVIEW_SOFTWARE_VER          = 184; // Software Version
  public static final int STR_DLG_ERMVIEW_FPGA_VER              = 185; // "FPGA Version"
  public static final int STR_DLG_ERMVIEW_SELECT_INSTRUCTION    = 186; // "Type the ERM Name or select from the list"
  public static final int STR_DLG_ERMVIEW_SELECT_TITLE          = 187; // "Select the ERM to Edit/View"



  public static final int STR_DLG_CIPVIEW_TITLE                 =190;  // "View SAM"
  public static final int STR_DLG_CIPVIEW_CIP                   =191; // "Associated Server Name"
  public static final int STR_DLG_CIPVIEW_ELECTRONIC_ID         =192; // "UID"
  public static final int STR_DLG_CIPVIEW_ATTACHED_SERVER       =193;         // "Attached Server"
  public static final int STR_DLG_CIPVIEW_CIP_TYPE              =194; // "SAM Type"
  public static final int STR_DLG_CIPVIEW_HARDWARE_VER          =195;  // "Hardware Version"
  public static final int STR_DLG_CIPVIEW_SOFTWARE_VER          =196;  // Software Version
  public static final int STR_DLG_CIPVIEW_FPGA_VER              =197;  // "FPGA Version"
  public static final int STR_DLG_CIPVIEW_PORTS                 =198;  // "Output Ports"
  public static final int STR_DLG_CIPVIEW_SELECT_INSTRUCTION    =199;  // "Type the SAM name or select from the list"
  /**
   * This ID is out of sequence with its neighbours. It points at position 219, which lies after
   * the matrix switch block, not at 200.
   */
  public static final int STR_DLG_CIPVIEW_SELECT_TITLE          =219;  // "Select the SAM to View"



  public static final int STR_DLG_AMSEDIT_TITLE                         =200;  // "Edit/View Matrix Switch"
  public static final int STR_DLG_AMSEDIT_AMS                           =201; // "Matrix Switch"
  public static final int STR_DLG_AMSEDIT_ELECTRONIC_ID         =202; // "UID"
  public static final int STR_DLG_AMSEDIT_IP_ADDRESS                    =203;  // "IP Address"
  public static final int STR_DLG_AMSEDIT_MAC_ADDRESS           =204; // "MAC Address"
  public static final int STR_DLG_AMSEDIT_DEVICE_TYPE           =205; // "Device Type"
  public static final int STR_DLG_AMSEDIT_HARDWARE_VER          =206;  // "Hardware Version"
  public static final int STR_DLG_AMSEDIT_SOFTWARE_VER          =207;  // Software Version
  public static final int STR_DLG_AMSEDIT_FPGA_VER              =208;  // "FPGA Version"
  public static final int STR_DLG_AMSEDIT_OUTPUT_PORTS  =209;          // "Output Ports"
  public static final int STR_DLG_AMSEDIT_INPUT_PORTS   =210;          // "Input Ports"
  public static final int STR_DLG_AMSEDIT_SELECT_INSTRUCTION    =211;  // "Type the Matrix Switch name or select from the list"
  public static final int STR_DLG_ASMVIEW_SELECT_TITLE  =212;         // "Select the Matrix Switch to Edit/View"


  public static final int STR_DLG_EVENTLOGUSER_TITLE =220;          // "User Event Log"
  public static final int STR_DLG_EVENTLOGUSER_USERS =221;          // "Users"
  public static final int STR_DLG_EVENTLOGUSER_UPDATE_TABLE =222;          // "Refresh Table"
  public static final int STR_DLG_EVENTLOGUSER_DATE_FROM =223;          // "Date From"
  public static final int STR_DLG_EVENTLOGUSER_TO =224;          // "To"
  public static final int STR_DLG_EVENTLOGUSER_SERVER_ACCESS =225;          // "Server Access"
  public static final int STR_DLG_EVENTLOGUSER_LOGIN_TIME =226;          // "Login Times"
  public static final int STR_DLG_EVENTLOGUSER_FAILED_ATTEMPTS =227;          // "Failed Login Attempts"
  public static final int STR_DLG_EVENTLOGUSER_ALL_USERS =228;          // "All Users"
  public static final int STR_DLG_EVENTLOGTABLE_EVENT_INFO =229;          // "Event Information"

  /**
   * The table entry at 230 is the text actually shown for this ID, whatever the constant's name
   * suggests.
   */
  public static final int STR_DLG_EVENTLOG_PROP_TITLE                    = 230;
  public static final int STR_DLG_EVENTLOG_PROP_MAX_LOG_SIZE             = 231; // "Maximum log size";
  public static final int STR_DLG_EVENTLOG_PROP_MAX_LOG_EVENTS          = 232; // "Maximum number of events";
  public static final int STR_DLG_EVENTLOG_PROP_MAX_LOG_DURATION        = 233; // "Maximum duration";
  public static final int STR_DLG_EVENTLOG_PROP_KB                     =234; // "KB"
  public static final int STR_DLG_EVENTLOG_PROP_WEEKS                   =235; // "Weeks"
  public static final int STR_DLG_EVENTLOG_PROP_CLEAR_LOG               = 236; // "Clear Log"
  public static final int STR_DLG_EVENTLOG_PROP_CONFIRM_CLEAR_LOG_TITLE = 237; // "Confirm Clear Log"
  public static final int STR_DLG_EVENTLOG_PROP_CONFIRM_CLEAR_LOG_MSG   = 238; // "Are you sure you want to clear the log files?"

  public static final int STR_DLG_TRANSFER_NOACCESS_READONLY =240;          // "View Only >"
  public static final int STR_DLG_TRANSFER_NOACCESS_FULLACCESS =241;          // "Full Access >"
  public static final int STR_DLG_TRANSFER_READONLY_NOACCESS =242;          // "< No Access"
  public static final int STR_DLG_TRANSFER_READONLY_FULLACCESS =243;          // "Full Access >"
  public static final int STR_DLG_TRANSFER_FULLACCESS_NOACCESS =244;          // "< No Access"
  public static final int STR_DLG_TRANSFER_FULLACCESS_READONLY =245;          // "< View Only"
  public static final int STR_DLG_NOACCESS =246;          // "No Access"
  public static final int STR_DLG_READONLY =247;          // "View Only"
  public static final int STR_DLG_FULLACCESS =248;          // "Full Access"

  public static final int STR_DLG_FIND_TITLE =250;          // "Find Entity"
  public static final int STR_DLG_FIND_SELECT_ENTITY =251;          // "Select Entity"
  public static final int STR_DLG_FIND_SEARCH_FOR =252;          // "Search For"

  /**
   * IDs 253 to 257 are unused and held open by empty entries in the table.
   */
  public static final int STR_DLG_DELETE_ADMIN_USER_ERROR =258; // "Cannot delete 'admin' User"

  public static final int STR_DLG_ADMIN_PASSWORD_TITLE =259; // "Change 'admin' user password"

  public static final int STR_DLG_PASSWORD_TITLE                = 260; // "Change Administration Password"
  public static final int STR_DLG_PASSWORD_PASSWORD_OLD         = 261; // "Old Password"
  public static final int STR_DLG_PASSWORD_PASSWORD_NEW1        = 262; // "New Password"
  public static final int STR_DLG_PASSWORD_PASSWORD_NEW2        = 263; // "Confirm Password"

  public static final int STR_DLG_PASSWORD_ERROR_ADMIN_PASSWORD_TITLE           = 264; // "Admin Password Error"
  public static final int STR_DLG_PASSWORD_ERROR_ADMIN_PASSWORD_MSG             = 265; // "Your administration password is incorrect"
  public static final int STR_DLG_PASSWORD_ERROR_NEW_PASSWORD_TITLE             = 266; // "New Password Error"
  public static final int STR_DLG_PASSWORD_ERROR_NEW_PASSWORD_MSG               = 267; // "There was an error validating your new password. It must be between 6 and 15 character in length."
  public static final int STR_DLG_ADMIN_PASSWORD_ERROR_NEW_PASSWORD_MSG         = 268; // "Your 'admin' password is incorrect"
  public static final int STR_DLG_EVENTLOGSERVER_TITLE =270;      // "Server Event Log"
  public static final int STR_DLG_EVENTLOGSERVER_SERVERS =271;            // "Servers"
  public static final int STR_DLG_EVENTLOGSERVER_ALL_SERVERS =272;         // "All Servers"
  public static final int STR_DLG_EVENTLOGSERVER_DATE_FROM =273;  // "Date From"
  public static final int STR_DLG_EVENTLOGSERVER_TO =274;         // "To"
  public static final int STR_DLG_EVENTLOGSERVER_SERVER_ACCESS =275;    // "Server Access"
  public static final int STR_DLG_EVENTLOGSERVER_LOGIN_TIME =276;    // "Failed Switches"
  public static final int STR_DLG_EVENTLOGSERVER_FAILED_ATTEMPTS =277;    // "Power On"
  public static final int STR_DLG_EVENTLOGSYSTEM_TITLE =280;      // "System Event Log"
  public static final int STR_DLG_EVENTLOGSYSTEM_SYSTEM =281;            // "Devices"
  public static final int STR_DLG_EVENTLOGSYSTEM_ALL_DEVICES =282;         // "All Devices"
  public static final int STR_DLG_EVENTLOGSYSTEM_DATE_FROM =283;  // "Date From"
  public static final int STR_DLG_EVENTLOGSYSTEM_TO =284;         // "To"
  public static final int STR_DLG_EVENTLOGSYSTEM_SYSTEM_ACCESS =285;    // "Server Access"
  public static final int STR_DLG_EVENTLOGSYSTEM_LOGIN_TIME =286;    // "Failed Switches"
  public static final int STR_DLG_EVENTLOGSYSTEM_FAILED_ATTEMPTS =287;    // "Power On"

  public static final int STR_DLG_SERVEREDIT_LABLE_TYPE_SERVER_NAME = 289; // "Type the Server Name or select from the list"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_NAME_ERR = 290; // "The server name must be between 1 and 15 characters in length"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_NAME_ERR_TITLE = 291; // "Server name Error"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_SAVE = 292; // "There was an error saving the server. Please try again"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_SAVE_TITLE = 293; // "Error Saving Server"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_LOCATION = 294; // "The location description can not be more than 80 characters in length"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_LOCATION_TITLE = 295; // "Location description too long"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_COMMENTS = 296; // "Comments can not be more than 500 characters in length"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_COMMENTS_TITLE = 297; // "Comments text too long"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_NAME_IN_USE = 298; // "The Server name you choose is already in use. Please choose a different Server name"
  public static final int STR_DLG_SERVEREDIT_MESSAGE_NAME_IN_USE_TITLE = 299; // "Server name in use"

  public static final int STR_DLG_PASSWORDCHECK_MESSAGE_PASSWORDS_TITLE = 300; // "Password Error"
  public static final int STR_DLG_PASSWORDCHECK_MESSAGE_PASSWORDS_LEN = 301; // "Your password must be between 1 and 15 characters in length. Please choose a different password"
  public static final int STR_DLG_PASSWORDCHECK_MESSAGE_PASSWORDS_MATCH = 302; // "Your passwords does not match. Please type them in again"
  public static final int STR_DLG_LOGIN_MESSAGE_FAIL = 303; // "Password invalid, note password is case sensitive!"

  public static final int STR_DLG_USERNAME_EQUAL_ADMIN = 309; // "Cannot set Username equal to 'admin'."
  public static final int STR_DLG_USERADDNEW_MESSAGE_NAME_ERR = 310; // "The username must be between 1 and 15 characters in length"
  public static final int STR_DLG_USERADDNEW_MESSAGE_NAME_ERR_TITLE = 311; // "Username Error"
  public static final int STR_DLG_USERADDNEW_MESSAGE_PASSWORD_ERR = 312; // "There was an error validating the password and it must be between 6 and 15 characters in length"
  public static final int STR_DLG_USERADDNEW_MESSAGE_PASSWORD_ERR_TITLE = 313; // "Password Error"
  public static final int STR_DLG_USERADDNEW_MESSAGE_NAME_IN_USE = 314; // "The username you choose is already in use. Please choose a different username"
  public static final int STR_DLG_USERADDNEW_MESSAGE_NAME_IN_USE_TITLE = 315; // "Username in use"
  public static final int STR_DLG_USERADDNEW_MESSAGE_SAVE = 316; // "There was an error saving the user. Please try again"
  public static final int STR_DLG_USERADDNEW_MESSAGE_SAVE_TITLE = 317; // "Error Saving User"
  public static final int STR_DLG_USERADDNEW_ERR_MAX_USERS_REACHED = 318; // "Error Saving User, Maximum Number of Users Reached"

  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_NAME_ERR = 320; // "The usergroup name must be between 1 and 15 characters in length"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_NAME_ERR_TITLE = 321; // "UserGroup Name Error"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_DESC_ERR = 322; // "The description can not be more than 80 characters in length"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_DESC_ERR_TITLE = 323; // "Description too long"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_NAME_IN_USE = 324; // "The usergroup name you choose is already in use. Please choose a different usergroup name"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_IN_USE_TITLE = 325; // "UserGroup name in use"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_SAVE = 326; // "There was an error saving the usergroup. Please try again"
  public static final int STR_DLG_USERGROUPADDNEW_MESSAGE_SAVE_TITLE = 327; // "Error Saving UserGroup"
  public static final int STR_DLG_USERGROUPADDNEW_ERR_MAX_USERGROUPS_REACHED = 328; // "Error Saving UserGroup, Maximum Number of UserGroups Reached"

  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_NAME_ERR = 330; // "The servergroup name must be between 1 and 15 characters in length"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_NAME_TITLE = 331; // "ServerGroup Name Error"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_DESC_ERR = 332; // "The description can not be more than 80 characters in length"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_DESC_TITLE = 333; // "Description too long"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_NAME_IN_USE = 334; // "The servergroup name you choose is already in use. Please choose a different servergroup name"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_IN_USE_TITLE = 335; // "ServerGroup name in use"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_SAVE = 336; // "There was an error saving the servergroup. Please try again"
  public static final int STR_DLG_SERVERGROUPADDNEW_MESSAGE_SAVE_TITLE = 337; // "Error Saving ServerGroup"

  public static final int STR_PNL_SERVER_EID = 340; // "UID"
  public static final int STR_PNL_SERVER_LOCATION = 341; // "Location"
  public static final int STR_PNL_SERVER_SERVERTYPE = 342; // "Server Type"
  public static final int STR_PNL_SERVER_COMMENTS = 343; // "Comments"

  public static final int STR_DLG_AUPVIEW_MESSAGE_NAME_ERROR = 350; // "The User Station name must be between 1 and 15 characters in length"
  public static final int STR_DLG_AUPVIEW_MESSAGE_NAME_ERROR_TITLE = 351; // "User Station Name Error"
  public static final int STR_DLG_AUPVIEW_MESSAGE_NAME_IN_USE = 352; // "The User Station name you choose is already in use. Please choose a different User Station name"
  public static final int STR_DLG_AUPVIEW_MESSAGE_NAME_IN_USE_TITLE = 353; // "User Station name in use"
  public static final int STR_DLG_AUPVIEW_MESSAGE_SAVE_ERROR = 354; // "There was an error saving the changes. Please try again"
  public static final int STR_DLG_AUPVIEW_MESSAGE_SAVE_ERROR_TITLE = 355; // "Error Saving Changes"

  public static final int STR_DLG_AMSEDIT_MESSAGE_NAME_ERROR = 360; // "The Matrix Switch name must be between 1 and 15 characters in length"
  public static final int STR_DLG_AMSEDIT_MESSAGE_NAME_ERROR_TITLE = 361; // "Matrix Switch Name Error"
  public static final int STR_DLG_AMSEDIT_MESSAGE_NAME_IN_USE = 362; // "The Matrix Switch name you choose is already in use. Please choose a different Matrix Switch name"
  public static final int STR_DLG_AMSEDIT_MESSAGE_NAME_IN_USE_TITLE = 363; // "Matrix Switch name in use"
  public static final int STR_DLG_AMSEDIT_MESSAGE_SAVE_ERROR = 364; // "There was an error saving the changes. Please try again"
  public static final int STR_DLG_AMSEDIT_MESSAGE_SAVE_ERROR_TITLE = 365; // "Error Saving Changes"

  public static final int STR_DLG_ERMVIEW_MESSAGE_NAME_ERROR = 370; // "The ERM name must be between 1 and 15 characters in length and contain only normal ascii values"
  public static final int STR_DLG_ERMVIEW_MESSAGE_NAME_ERROR_TITLE = 371; // "ERM Name Error"
  public static final int STR_DLG_ERMVIEW_MESSAGE_NAME_IN_USE = 372; // "The ERM name you choose is already in use. Please choose a different ERM name"
  public static final int STR_DLG_ERMVIEW_MESSAGE_NAME_IN_USE_TITLE = 373; // "ERM name in use"
  public static final int STR_DLG_ERMVIEW_MESSAGE_SAVE_ERROR = 374; // "There was an error saving the changes"
  public static final int STR_DLG_ERMVIEW_MESSAGE_SAVE_ERROR_TITLE = 375; // "Error Saving Changes"


  public static final int STR_MAINFRAME_MESSAGE_DELETE_USER = 380; // "Are you sure you want to delete the user "
  public static final int STR_MAINFRAME_MESSAGE_DELETE_USER_ERROR = 381; // "There was an error deleting the user"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_USER_TITLE = 382; // "Confirm Delete User"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_USERGROUP = 383; // "Are you sure you want to delete the user group "
  public static final int STR_MAINFRAME_MESSAGE_DELETE_USERGROUP_ERROR = 384; // "There was an error deleting the user group"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_USERGROUP_TITLE = 385; // "Confirm Delete User Group"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVER = 386; // "Are you sure you want to delete the server "
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVER_ERROR = 387; // "There was an error deleting the server"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVER_TITLE = 388; // "Delete Server"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVERGROUP = 389; // "Are you sure you want to delete the server group "
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVERGROUP_ERROR = 390; // "There was an error deleting the server group"
  public static final int STR_MAINFRAME_MESSAGE_DELETE_SERVERGROUP_TITLE = 391; // "Confirm Delete Server Group"

  /**
   * The trailing "}; fragments in these comments are not code. Only the integer value and the
   * table position matter.
   */
  public static final int STR_DLG_EVENTS_PASS_CHANGE= 399; // "OctoWare/User Station Password Changed"};                                    
  public static final int STR_DLG_EVENTS_SERVER_ACCESS= 400; // "Server Access"};
  public static final int STR_DLG_EVENTS_FAILED_SWITCHES= 401; // "Failed Switches"};
  public static final int STR_DLG_EVENTS_POWER_ON= 402; // "Power On"};
  public static final int STR_DLG_EVENTS_DEVICE_ADDED= 403; // "Device Added"};
  public static final int STR_DLG_EVENTS_DEVICE_REMOVED= 404; // "Device Removed"};
  public static final int STR_DLG_EVENTS_AUP_ADMIN_LOGIN= 405; // "User Station Administration Login"};
  public static final int STR_DLG_EVENTS_MSA_LOGIN= 406; // "OctoWare Login"};
  public static final int STR_DLG_EVENTS_MSA_FAILED_LOGIN= 407; // "OctoWare Failed Login"};
  public static final int STR_DLG_EVENTS_MSA_USER_ADDED= 408; // "OctoWare/User Station User Added"};
  public static final int STR_DLG_EVENTS_MSA_USER_MODIFIED= 409; // "OctoWare/User Station User Modified"};
  public static final int STR_DLG_EVENTS_MSA_USER_DELETED= 410; // "OctoWare/User Station User Deleted"};
  public static final int STR_DLG_EVENTS_MSA_SERVER_MODIFIED= 411; // "OctoWare/User Station Server Modified"};
  public static final int STR_DLG_EVENTS_MSA_DEVICE_MODIFIED= 412; // "OctoWare/User Station Device Modified"};                         
  public static final int STR_DLG_EVENTS_MSA_SYS_DB_MERGE= 413; // "OctoWare System Database Merge Performed"};
  public static final int STR_DLG_EVENTS_MSA_USER_DB_MERGE= 414; // "OctoWare User Database Merge Performed"};
  public static final int STR_DLG_EVENTS_USER_SERVER_ACCESS= 415; // "User Server Access"};                                
  public static final int STR_DLG_EVENTS_USER_FAILED_SWITCHES= 416; // "User Failed Switches"};
  public static final int STR_DLG_EVENTS_USER_POWER_ON= 417; // "User Logins"};
  public static final int STR_DLG_EVENTS_SERVER_SERVER_ACCESS= 418; // "Server Access"};                                
  public static final int STR_DLG_EVENTS_SERVER_FAILED_SWITCHES= 419; // "User Failed Logins"};
  public static final int STR_DLG_EVENTS_SERVER_POWER_ON= 420; // "Server Power On"};
  public static final int STR_DLG_EVENTS_DEVICE_AMS= 421; // "Matrix Switch"};
  public static final int STR_DLG_EVENTS_DEVICE_AUP= 422; // "User Station"};
  public static final int STR_DLG_EVENTS_DEVICE_CIP= 423; // "SAM"};
  public static final int STR_DLG_EVENTS_DEVICE_ERM= 424; // "ERM"};
  public static final int STR_DLG_EVENTS_NODATA= 425; // "No results for specific criteria"};
  public static final int STR_DLG_EVENTS_NODATA_TITLE= 426; // "No results"};

  public static final int STR_ENTITIES_USERS= 430; // "Users"};
  public static final int STR_ENTITIES_USERGROUPS= 431; // "User Groups"};
  public static final int STR_ENTITIES_SERVERS= 432; // "Servers"};
  public static final int STR_ENTITIES_SERVERGROUPS= 433; // "Server Groups"};
  public static final int STR_ENTITIES_AUP= 434; // "User Station"};
  public static final int STR_ENTITIES_AMS= 435; // "Matrix Switch"};
  public static final int STR_ENTITIES_CIP= 436; // "SAM"};
  public static final int STR_ENTITIES_ERM= 437; // "ERM"};

  public static final int STR_DLG_SERVEREDIT_SELECT_TITLE = 440;
  public static final int STR_DLG_EVENTS_DEVICE_PS2_CIP =441;       // "SAM-PS/2"};
  public static final int STR_DLG_EVENTS_DEVICE_SUN_CIP =442;        // "SAM-MD8"};
  public static final int STR_DLG_EVENTS_DEVICE_USB_CIP =443;        // "SAM-USB"};
  public static final int STR_DLG_EVENTS_DEVICE_SERIAL_CIP =444;       // "SAM-232"};
  /**
   * 425 and 426 form a message/title pair for an empty result set; 427 to 429 are padding.
   */
  public static final int STR_DLG_EVENTS_DEVICE_AMS_16x64 =445;
  public static final int STR_DLG_EVENTS_DEVICE_AMS_4x16  =446;
  public static final int STR_DLG_EVENTS_DEVICE_AMS_8x32  =447;

  public static final int STR_DLG_AUPVIEW_AUP_LOGOUT            =450;   // "Logout user from KV171x"};
  public static final int STR_DLG_AUPVIEW_SERVER_LOGOUT         =451;   // "Logout user from KV170x"};
  public static final int STR_DLG_AUPVIEW_SERVER        =452;   // "Server logged into"};
  public static final int STR_DLG_AUPVIEW_TABLE_DEVICE_PORT_NO  =453;  // "Matrix Switch Port"};
  public static final int STR_DLG_AUPVIEW_TABLE_DEVICE_EID      =454; // "Matrix Switch UID"};
  public static final int STR_DLG_AUPVIEW_TABLE_PORT_NO         =455; // "Device Port"};
  public static final int STR_DLG_AUPVIEW_TABLE_AMS_NAME        =456; // "Matrix Switch Name"};

  public static final int STR_DLG_AMSEDIT_TABLE_DEVICE_PORT_NO  =460; // "Connected Port"};
  public static final int STR_DLG_AMSEDIT_TABLE_DEVICE_EID              =461; // "Connected UID"};
  public static final int STR_DLG_AMSEDIT_TABLE_PORT_NO         =462; // "Matrix Switch Port"};
  public static final int STR_DLG_AMSEDIT_TABLE_NAME    =463; // "ConnectedName"};

  public static final int STR_DLG_CIP_VARIANT_PS2                   =465; // "SAM-PS/2"};
  public static final int STR_DLG_CIP_VARIANT_SUN                   =466; // "SAM-MD8"};
  public static final int STR_DLG_CIP_VARIANT_USB                   =467; // "SAM-USB"};
  public static final int STR_DLG_CIP_VARIANT_SERIAL                   =468; // "SAM-232"};

  public static final int STR_DLG_ERMVIEW_TABLE_DEVICE_PORT_NO  =470; // "Matrix Switch Port"};
  public static final int STR_DLG_ERMVIEW_TABLE_DEVICE_EID              =471; // "Matrix Switch UID"};
  public static final int STR_DLG_ERMVIEW_TABLE_PORT_NO         =472; // "My Port"};
  public static final int STR_DLG_ERMVIEW_TABLE_NAME            =473; //"Matrix Switch Name"};


  public static final int STR_DLG_CIPVIEW_TABLE_DEVICE_PORT_NO  =480;  // "Device Port"};
  public static final int STR_DLG_CIPVIEW_TABLE_DEVICE_EID      =481; // "Matrix Switch UID"};
  public static final int STR_DLG_CIPVIEW_TABLE_PORT_NO         =482; // "Matrix Switch Port"};
  public static final int STR_DLG_CIPVIEW_TABLE_NAME    =483; // "Matrix Switch Name"};

  public static final int STR_DLG_AUPVIEW_MESSAGE_LOGGOUT_SERVER = 490; // "An error occurred while trying to logout the user from the server. Please try again"
  public static final int STR_DLG_AUPVIEW_MESSAGE_LOGGOUT_SERVER_TITLE = 491; // "Error logging out user from server"
  public static final int STR_DLG_AUPVIEW_MESSAGE_LOGGOUT_USER = 492; // "An error occurred while trying to logout the user from the User Station. Please try again"
  public static final int STR_DLG_AUPVIEW_MESSAGE_LOGGOUT_USER_TITLE = 493; // "Error logging out user from the User Station"


 public static final int STR_DLG_BACKDOOR_GUIDE1                  = 500;//"If you have forgotten your password, please contact Technical support"};
 public static final int STR_DLG_BACKDOOR_GUIDE2                  = 501; //"PIN successful, please use the unique ID quoted below as your password,  relogin to the OctoWare using this password, you may then change the password if you require using the change password facility."};
 public static final int STR_DLG_BACKDOOR_WAITING                  = 502;//VERIFYING PIN PLEASE WAIT.............."};
 public static final int STR_DLG_BACKDOOR_GUIDE3                  = 503;//Incorrect password, please enter a new password, using the newly generated keyword below"};
 public static final int STR_DLG_BACKDOOR_LOGIN_TITLE                 = 504;//Emergency Password Recovery"};
 public static final int STR_DLG_BACKDOOR_UNIQUIE_ID                 = 505;//Keyword:"};
 public static final int STR_DLG_BACKDOOR_ENTER_PIN                 = 506;//Emergency Password:"};
 public static final int STR_DLG_BACKDOOR_FAILED_TO_PARSE_KEY                 = 507;//Failed to Parse key "};
 public static final int STR_DLG_BACKDOOR_INVALID_KEY                 = 508;//The key you entered was invalid please try again"};

public static final int STR_DLG_SU_SELECT_DEVICE_TYPE                  = 510;//Device Type."};

 public static final int STR_DLG_SU_SELECT_FILE                  = 511;//Select File to Download."};
 public static final int STR_DLG_SU_DOWNLOAD_FILE                  = 512;//Begin Upgrade."};
 public static final int STR_DLG_SU_SELECT_DEVICE                  = 513;//Select devices to upgrade from the list below."};
 public static final int STR_DLG_SU_FILE_DESCRIP                 = 514;//Software Upgrade Files"};
 public static final int STR_DLG_SU_TITLE                 = 515;//Software Upgrades"};
 public static final int STR_DLG_SU_FILE_ERROR                    = 516;//Could not read file, please choose another"};


 public static final int STR_DLG_SYNCSYS_TITLE                    = 520;//Synchronize System"};
 public static final int STR_DLG_SYNCUSERDB_TITLE                 = 526;//Synchronize User Database"};


 public static final int STR_DLG_DTDATABASE_TITLE = 530;//Download Trial Database"};
 public static final int STR_DLG_DTDATABASE_STARTED = 531;//Starting Download of Trial Database"};
 public static final int STR_DLG_DTDATABASE_FINISHED = 532;//Finished Download of Trial Database"};
 public static final int STR_DLG_DTDATABASE_CURRENT_STATUS =  533;//No. of Downloads completed "};
 public static final int STR_DLG_DTDATABASE_CANCELLED      =  534;//Trial Database Test Cancelled"};
 public static final int STR_DLG_DTDATABASE_FAILED           =  535; //Trial Database Test Could not be continued"};

 public static final int STR_DLG_SELFTEST_PASSED           =  536;//Device performed self test and reported Success"};
 public static final int STR_DLG_SELFTEST_CORRUPT_MSG      =  537;//Could not contact device or response was corrupted"};
 public static final int STR_DLG_SELFTEST_CORRUPT       =  538;//Corrupted"};
 public static final int STR_DLG_SELFTEST_FAILED           =  539;//Device performed self test and reported Failure"};


 public static final int STR_ERROR_START_EVENTS            =  540;//Error starting the event Server"};
 public static final int STR_ERROR_START_DETAILS           =  541;//Details:  "};
 public static final int STR_ERROR_START_DATABASE       =  542;//Error starting database connection"};

 //Menu
 public static final int STR_MENU_USER_EVENT_LOG            =  543;//User Event Log"};
 public static final int STR_MENU_SERVER_EVENT_LOG           =  544;//Server Event Log"};
 public static final int STR_MENU_SYSTEM_EVENT_LOG      =  545;//System Event Log"};
 public static final int STR_MENU_SEC_SETTINGS         =  546;//Security Settings"};
 public static final int STR_MENU_TOP_PING           =  547; //Ping Devices"};
 public static final int STR_MENU_SELF_TEST              =  548;//Self Test"};
 public static final int STR_MENU_CONNECTIVITY_OVERVIEW            =  549;//Connectivity Overview"};
 public static final int STR_MENU_SOFTWARE_UPGRADES           =  550;//Software Upgrades"};
 public static final int STR_MENU_SYNC_SYSTEM      =  551;//Synchronize System Database"};
 public static final int STR_MENU_SYNC_USER_DB         =  552;//Synchronize User Database"};
 public static final int STR_MENU_PASSWORD          =  553;//Password"};
 public static final int STR_MENU_FIND             =  554;//Find"};
 public static final int STR_MENU_IMPORT             =  555;//Import"};
 public static final int STR_MENU_EXPORT            =  556;//Export"};
 public static final int STR_MENU_LOGOUT          =  557;//Logout"};
 public static final int STR_MENU_EXIT            =  558;//Exit"};
 public static final int STR_MENU_NEW_USER            =  559;//New User"};
 public static final int STR_MENU_EDIT_VIEW_USER       =  560;//Edit/View User"};
 public static final int STR_MENU_REMOVE_USER    =  561;//Remove User"};
 public static final int STR_MENU_NEW_USER_GROUP      =  562;//New User Group"};
 public static final int STR_MENU_EDIT_VIEW_USER_GROUP        =  563;//Edit/View User Group"};
 public static final int STR_MENU_REMOVE_USER_GROUP            =  564;//Remove User Group"};
 public static final int STR_MENU_LOGGED_IN_USER    =  565;//Logged In Users"};
 public static final int STR_MENU_EDIT_VIEW_SERVER      =  566;//Edit/View Server"};
 public static final int STR_MENU_NEW_SERVER_GROUP       =  567;//New Server Group"};
 public static final int STR_MENU_EDIT_VIEW_SERVER_GROUP         =  568;//Edit/View Server Group"};
 public static final int STR_MENU_REMOVE_SERVER_GROUP     =  569;//Remove Server Group"};
 public static final int STR_MENU_EDIT_VIEW_AUP          =  570;//Edit/View User Station"};
 public static final int STR_MENU_EDIT_VIEW_AMS         =  571;//Edit/View Matrix Switch"};
 public static final int STR_MENU_EDIT_VIEW_CIP        =  572;//View SAM"};
 public static final int STR_MENU_USER_EVENTS            =  573;//User Events"};
 public static final int STR_MENU_SERVER_EVENTS             =  574;//Server Events"};
 public static final int STR_MENU_SYSTEM_EVENTS             =  575;//System Events"};
 public static final int STR_MENU_ALL_EVENTS              =  576;//All Events"};
 public static final int STR_MENU_LOG_PROPERTIES             =  577;//Log Properties"};
 public static final int STR_MENU_AVOCENT_MSA_HELP              =  578;//Acme OctoWare Help"};
 public static final int STR_MENU_HELP_INDEX              =  579;//Help Index"};
 public static final int STR_MENU_ABOUT_AVOCENT_MSA              =  580;//About Acme OctoWare"};
 public static final int STR_MENU_ALL_EVENTS_LOG              =  582;//All Events Log"};
 public static final int STR_MENU_NETWORK_SET              =  583;//Network Settings"};
 public static final int STR_POPUP_MENU_LOGOUT_ALL_USERS         =  584;//Logout All Users"};
 public static final int STR_POPUP_MENU_LOGOUT_USER             =  585;//Logout User"};
 public static final int STR_POPUP_MENU_EDIT_VIEW_ERM           =  586;//Edit/View ERM"};

 public static final int STR_NETWORK_DIALOG_TITLE                  = 590; // "Network Configuration"};
 public static final int STR_NETWORK_DIALOG_LABEL                  = 591; // "Please Enter your OctoWare IP Address"};
 public static final int STR_NETWORK_INVALID_IP_MSG                =  592; // "Invalid IP Address"};
 public static final int STR_NETWORK_IP_FORMAT_ERR                 =  593; // "Please enter the \nOctoWare IP Address"};
 public static final int STR_NETWORK_CONNECTION_ERROR       =  597; // "Could not write to Network check your network connection"

 public static final int STR_LOGGED_USER_INITALISING_DATABASE_FAILED     =  600; //"Initialising Database failed"};
 public static final int STR_LOGGED_USER_COULD_NOT_START_DATABASE      =  601; //"Could not start Network connection"};
 public static final int STR_LOGGED_USER_LOGOUT_USER_FAILED      =  602; //"Logout User failed"};



 public static final int STR_LOGGED_USER_COULD_NOT_START_NETWORK      =  603; //"Could not start Network connection"};
 public static final int STR_LOGGED_USER_LIST_LOGGEDIN_USERS_FAILED      =  604; //"List Logged in Users failed"};
 public static final int STR_LOGGED_USER_LIST_AUP_LOGGEDIN_USERS_FAILED   =  605; //"List User Stations for logged in User failed"};
 public static final int STR_LOGGED_USER_LOGGEDIN_USER_DETAILS_FAILED         =  606; //"Logged in User Details failed"};
 public static final int STR_LOGGED_USER_LOGIN_USER_FAILED       =  607; //"Login User failed"};
 public static final int STR_LOGGED_USER_LOGIN_USER_DETAILS_FAILED       =  608; //"Logged in User Details failed"};


public static final int STR_MENU_ADMIN_TOOLS         =  615; //"Admin Tools"};
public static final int STR_MENU_USERS            =  616; //"Users"};
public static final int STR_MENU_SERVERS            =  617; //"Servers"};
public static final int STR_MENU_DEVICES            =  618; //"Devices"};
public static final int STR_MENU_EVENT_LOGS           =  619; //"Event Logs"};
public static final int STR_MENU_HELP           =  620; //"Help"};

public static final int STR_SERVERGROUPTABLEMODEL_COLUMN_NAME0           =  626; //"Server Group Name"};
public static final int STR_SERVERGROUPTABLEMODEL_COLUMN_NAME1      =  627; //"Number Members"};

public static final int STR_SERVERPANEL_EID         =  630; //"UID"};
public static final int STR_SERVERPANEL_LOCATION          =  631; //"Location"};
public static final int STR_SERVERPANEL_SERVERTYPES            =  632; //"Server Type"};
public static final int STR_SERVERPANEL_COMMENTS         =  633; //"Comments"};


public static final int STR_SERVERTABLEMODEL_COLUMN_NAME0          =  636; //"Server Name"};
public static final int STR_SERVERTABLEMODEL_COLUMN_NAME1           =  637; //"SAM UID"};
public static final int STR_SERVERTABLEMODEL_COLUMN_NAME2          =  638; //"Location"};

public static final int STR_USERGROUPTABLEMODEL_COLUMN_NAME0           =  639; //"Group Name"};
public static final int STR_USERGROUPTABLEMODEL_COLUMN_NAME1     =  640; //"Number Members"};

public static final int STR_USERLOGGEDIN_TABLEMODEL_COLUMN_NAME0        =  641; //"User Name"};
public static final int STR_USERLOGGEDIN_TABLEMODEL_COLUMN_NAME1           =  642; //"Number of Logins"};

public static final int STR_USER_TABLEMODEL_COLUMN_NAME0           =  643; //"User Name"};
public static final int STR_USER_TABLEMODEL_COLUMN_NAME1        =  644; //"Login Status"};
public static final int STR_USER_TABLEMODEL_LOGGED_OUT       =  645; //"Logged Out"};
public static final int STR_USER_TABLEMODEL_LOGGED_IN       =  646; //"Logged In"};

public static final int STR_LOGIN_USERNAME   =  647; //"Username"};
public static final int STR_LOGIN_PASSWORD    =  648; //"Password"};
public static final int STR_LOGIN_PLEASE_ENTER    =  649; //"Please enter your username and password to login."};
public static final int STR_LOGIN_RESET    =  650; //"Reset"};
public static final int STR_LOGIN_LOGIN    =  651; //"Login"};


public static final int STR_MAINFRAME_TITLE    =  652; //"OctoWare"};
public static final int STR_MAINFRAME_ABOUT1    =  653; //"OctoWare"};
public static final int STR_MAINFRAME_ABOUT2    =  654; //"Version 1.0"};
public static final int STR_MAINFRAME_ABOUT3    =  655; //"Copyright (c) 2003 Acme Industries"};
public static final int STR_MAINFRAME_ABOUT_TITLE    =  656; //"About"};
public static final int STR_MAINFRAME_ABOUT_OK    =  657; //"Ok"};


/**
 * Constants from here on carry no text comment. Their text is found by counting to the same
 * position in m_StringTable.
 */
public static final int STR_CHAR_SET_LBL    = 658;
public static final int STR_INITIALISE_AMS_LIST_LBL    = 659;
public static final int STR_CIPTYPE_PS2_SINGLE_PORT    = 660; 
public static final int STR_CIPTYPE_PS2_DUAL_PORT    = 661; 
public static final int STR_CIPTYPE_SUN_SINGLE_PORT    = 662; 
public static final int STR_CIPTYPE_SUN_DUAL_PORT    = 663; 
public static final int STR_CIPTYPE_USB_SINGLE_PORT    = 664; 
public static final int STR_CIPTYPE_USB_DUAL_PORT    = 665;

public static final int STR_DB_CLEANUP_TITLE        = 670;
public static final int STR_DB_COMPACT_TITLE_LABEL        = 671;
public static final int STR_DB_CHECKPOINT_START        = 672;
public static final int STR_DB_CHECKPOINT_END        = 673;
public static final int STR_DB_STARTUP_TITLE        = 674;
public static final int STR_DB_STARTUP_TITLE_LABEL        = 675;

public static final int STR_FILEUPGRADE_ERROR        = 676;
public static final int STR_FILEUPGRADE_NOFILESEL        = 677;
public static final int STR_DLG_COMMON_NAME       = 680;
public static final int STR_DLG_COMMON_HW1        = 681;
public static final int STR_DLG_COMMON_HW2        = 682;
public static final int STR_DLG_COMMON_BOOT1      = 683;
public static final int STR_DLG_COMMON_APP1       = 684;      
public static final int STR_DLG_COMMON_FPGA1        = 685;
public static final int STR_DLG_COMMON_FPGA2        = 686;
public static final int STR_DLG_COMMON_FPGA3        = 687;
public static final int STR_DLG_COMMON_DEVICETYPE    = 688;

public static final int STR_DLG_EVENTS_DEVICE_AUP_1PORT        = 690;
public static final int STR_DLG_EVENTS_DEVICE_AUP_2PORT        = 691;
public static final int STR_DLG_EVENTS_DEVICE_AUP_2WSPORT        = 692;
public static final int STR_DLG_EVENTS_DEVICE_AUP_4PORT        = 693;

public static final int STR_EVENT_SERVER_FAIL_TITLE        = 695;
public static final int STR_EVENT_SERVER_FAIL_MESSAGE        = 696;

public static final int STR_DLG_ERROR_PASSWORDS_NOT_SAME_MSG        = 697;
public static final int STR_DLG_ERROR_PASSWORDS_NOT_CONFIRMED_MSG    = 698;

// Event Log Text
public static final int STR_DLG_EVENTS_DATES_WRONG_ORDER_MSG        = 699;
public static final int STR_DLG_EVENTS_DATES_WRONG_ORDER_TITLE        = 700;
public static final int STR_DLG_EVENTS_DATES_WRONG_FORMAT_MSG    = 701;

public static final int STR_DLG_EVENTS_PROPS_MAX_FILE_SIZE_MSG        = 702;
public static final int STR_DLG_EVENTS_PROPS_MAX_EVENTS_MSG        = 703;
public static final int STR_DLG_EVENTS_PROPS_MAX_DURATION_MSG        = 704;
public static final int STR_DLG_EVENTS_PROPS_ERROR_TITLE        = 705;

public static final int STR_DLG_NETWORK_SETTINGS_CHOOSE_NETWORK        = 706;
public static final int STR_DLG_NETWORK_SETTINGS_SUBNET_MASK             = 707;
public static final int STR_DLG_NETWORK_SETTINGS_CONFIGURATION_ID        = 708;
public static final int STR_DLG_NETWORK_SETTINGS_COMMIT             = 709;
public static final int STR_DLG_NETWORK_SETTINGS_CANCEL             = 710;
public static final int STR_DLG_NETWORK_SETTINGS_TITLE             = 711;
public static final int STR_DLG_NETWORK_SETTINGS_FIRST_RUN            = 712;
public static final int STR_DLG_NETWORK_SETTINGS_CONFIG_ERROR            = 713;
public static final int STR_DLG_NETWORK_SETTINGS_RETRIEVE_ERROR            = 714;
public static final int STR_DLG_NETWORK_SETTINGS_DLG_ERROR            = 715;

public static final int STR_DLG_NETWORK_SETTINGS_NUM_ERROR            = 716;
public static final int STR_DLG_NETWORK_SETTINGS_VALID_ERROR            = 717;
public static final int STR_DLG_NETWORK_SETTINGS_RANGE_ERROR            = 718;
public static final int STR_DLG_NETWORK_SETTINGS_LENGTH_ERROR            = 719;
public static final int STR_DLG_NETWORK_SETTINGS_SAVE_EXCEPTION            = 720;
public static final int STR_DLG_NETWORK_SETTINGS_SAVE_ERROR            = 721;
public static final int STR_DLG_NETWORK_SETTINGS_NET_ERROR            = 722;
public static final int STR_DLG_NETWORK_SETTINGS_UDP_CONFIG_ERROR            = 723;
public static final int STR_DLG_NETWORK_SETTINGS_IP_STORE_ERROR            = 724;
public static final int STR_DLG_NETWORK_SETTINGS_SUBNET_MASK_ERROR            = 725;
public static final int STR_DLG_NETWORK_SETTINGS_NO_SETTINGS_ERROR            = 726;
public static final int STR_DLG_NETWORK_SETTINGS_EXCEPTION            = 727;
public static final int STR_DLG_NETWORK_SETTINGS_INCORRECT            = 728;
public static final int STR_DLG_NETWORK_SETTINGS_FILE_CORRUPT            = 729;

public static final int STR_COMM_SUCCESS_END            = 730;
public static final int STR_USER_SYNC_SUCCESS_END            = 731;

public static final int STR_EVENT_DLG_RET_DATA            = 732;
public static final int STR_EVENT_DLG_SEL_CRIT            = 733;
public static final int STR_EVENT_DLG_USERS            = 734;

public static final int STR_DISCOVER_NETWORK_DEVICES        = 735;
public static final int STR_DISCOVER_MATRIX_SWITCHES        = 736;

/**
 * This is the highest string ID. m_StringTable must hold at least 738 entries, or getString on
 * this ID returns "".
 */
public static final int STR_MAINFRAME_ABOUT4        = 737;


  //-----------------------------------------------------
  //           The actual text for the Strings
  //-----------------------------------------------------
  public static final String[] m_StringTable =
  {
   "Acme OctoWare", //0
   "Acme OctoWare - Demo 1.0", //1
   "OctoWare is synchronized", //2
   "OctoWare is not synchronized", //3
   "Name", //4
   "UID", //5
   "User Logged In", //6
   "Device Type", //7
   "", //8
   "", //9

   "User Group", //10
   "Contains User Groups", //11
   "Users", //12
   "Contains a list of Users and Logged in Users", //13
   "All Users", //14
   "Contains all Users", //15
   "Logged In Users", //16
   "Contains Users who are currently logged into the system", //17
   "Server Groups", //18
   "Contains Server Groups", //19

   "Servers", //20
   "Contains all Servers", //21
   "Devices", //22
   "Contains lists of Matrix Switches,User Stations,and SAMs", //23
   "User Stations", //24
   "Contains all User Stationss in the system", //25
   "Matrix Switches", //26
   "Contains all Matrix Switches in the system", //27
   "SAMs", //28
   "Contains all SAMs in the system", //29
   "ERMs", //30
   "Contains all ERMs in the system", //31

   "New User Group", //32
   "Creates a new User Group", //33
   "", //34
   "", //35
   "", //36
   "", //37
   "", //38
   "Select a Device Type", //39

   "OK", //40
   "Cancel", //41
   "Exit", //42
   "Save", //43
   "Apply", //44
   "Commit", //45
   "Done", //46
   "Save Log", //47
   "Results", //48
   "", //49

   "New User", //50
   "Unassociated Groups", //51
   "Associated Groups", //52
   "Username", //53
   "Password", //54
   "Confirm Password", //55
   "User Groups", //56
   "Server Access Rights", //57
   "Servers", //58
   "Server Groups", //59

   "User", //60
   "Edit/View User", //61
   "Type the User Name or select from the list", //62
   "Select the User to Edit/View", //63
   "Error Editing User", //64
   "", //65
   "", //66
   "", //67
   "", //68
   "mins", //69

   "Turn Encryption On", //70
   "Cancel", //71
   "Commit", //72
   "Security Time Out (mins)", //73
   "Security Settings", //74
   "", //75
   "", //76
   "", //77
   "", //78
   "",//79

   "Remove Users", //80
   "Users", //81
   "Delete User(s)", //82
   "Confirm Delete Users", //83
   "Are you sure you want to delete the selected user(s)?", //84
   "There was an error deleting ", //85
   "Error Deleting User", //86
   "", //87
   "", //88
   "", //89
   "Add New User Group", //90

   "Name of New Group", //91
   "Users", //92
   "Server Access Rights", //93
   "UnAssociated Users", //94
   "Associated Users", //95
   "Description", //96
   "", //97
   "", //98
   "", //99
   "Edit/View User Groups", //100

   "User Group", //101
   "Type the User Group name or select from the list", //102
   "Select the User Group to Edit/View", //103
   "", //104
   "", //105
   "", //106
   "", //107
   "", //108
   "", //109
   "Remove User Groups", //110

   "User Groups", //111
   "Delete Group(s)", //112
   "Confirm Delete User Group(s)", //113
   "Are you sure you want delete the selected User Group(s)?", //114
   "There was an error deleting ", //115
   "Error Deleting UserGroup", //116
   "", //117
   "", //118
   "", //119
   "Add New Server Group", //120

   "Name of New Server Group", //121
   "UnAssociated Servers", //122
   "Associated Server Groups", //123
   "Description", //124
   "Servers", //125
   "Users", //126
   "", //127
   "", //128
   "", //129
   "Edit/View Server Group", //130

   "Server Group", //131
   "Type the Server Group Name or select from the list", //132
   "Select the Server Group to Edit/View", //133
   "UnAssociated Servers", //134
   "Associated Servers", //135
   "", //136
   "", //137
   "", //138
   "User Station Name", //139
   "Remove Server Groups", //140

   "Server Groups", //141
   "Delete Group(s)", //142
   "Confirm Delete Server Group", //143
   "Are you sure you want to delete the selected Server Group(s)?", //144
   "There was an error deleting ", //145
   "Error Deleting ServerGroup", //146
   "Error Adding Server Group, Maximum Number of Groups Reached", //147
   "Add Server Group Failed", //148
   "Maximum Number of Servers Reached", //149
   "Edit/View Server", //150

   "Server", //151
   "Machine Type", //152
   "Server Location", //153
   "Comments", //154
   "Activity Timeout (mins)", //155
   "UnAssociated Server Groups", //156
   "Associated Server Groups", //157
   "User Groups", //158
   "Users", //159
   "Logged In Users", //160

   "User", //161
   "User Stations", //162
   "Time logged in", //163
   "Current server name", //164
   "Permissions", //165
   "Duration in Minutes", //166
   "Logout from the KV171x", //167
   "Logout from all the KV171xs", //168
   "Logout all Users", //169
   "Edit/View User Station", //170

   "User Station", //171
   "UID", //172
   "Hardware Version", //173
   "Software Version", //174
   "FPGA Version", //175
   "User Logged In", //176
   "Input Ports", //177
   "Type the User Station name or select from the list", //178
   "Select the User Station to Edit/View", //179
   "Edit/View ERM", //180

   "ERM", //181
   "UID", //182
   "Hardware Version", //183
   "Software Version", //184
   "FPGA Version", //185
   "Type the ERM Name or select from the list", //186
   "Select the ERM to Edit/View", //187
   "",//188
   "",//189
   "View SAM", //190

   "Associated Server Name", //191
   "UID", //192
   "Attached Server", //193
   "SAM Type", //194
   "Hardware Version", //195
   "Software Version", //196
   "FPGA Version", //197
   "Output Ports", //198
   "Type the SAM name or select from the list", //199
   "Edit/View Matrix Switch", //200

   "Matrix Switch", //201
   "UID", //202
   "IP Address", //203
   "MAC Address", //204
   "Device Type", //205
   "Hardware Version", //206
   "Software Version", //207
   "FPGA Version", //208
   "Output Ports", //209
   "Input Ports", //210

   "Type the Matrix Switch name or select from the list", //211
   "Select the Matrix Switch to Edit/View", //212
   "", //213
   "", //214
   "", //215
   "", //216
   "", //217
   "", //218
   "Select the SAM to View", //219
   "User Event Log", //220

   "Users", //221
   "Refresh Table", //222
   "Date From", //223
   "To", //224
   "Server Access", //225
   "Login Times", //226
   "Failed Login Attempts", //227
   "All Users", //228
   "Event Information", //229
   "Properties for Log File", //230

   "Maximum log size", //231
   "Maximum number of events", //232
   "Maximum duration", //233
   "KB", //234
   "Weeks", //235
   "Clear Log", //236
   "Confirm Clear Log", //237
   "Are you sure you want to clear the log files?", //238
   "",//239
   "View Only >", //240

   "Full Access >", //241
   "< No Access", //242
   "Full Access >", //243
   "< No Access", //244
   "< View Only", //245
   "No Access", //246
   "View Only", //247
   "Full Access", //248
   "", //249
   "Find Entity", //250

   "Select Entity", //251
   "Search For", //252
   "", //253
   "", //254
   "", //255
   "", //256
   "", //257
   "Cannot delete 'admin' User", //258
   "Change 'admin' user password", //259
   "Change Administration Password", //260

   "Old Password", //261
   "New Password", //262
   "Confirm Password", //263
   "Admin Password Error", //264
   "Your administration password is incorrect", //265
   "New Password Error", //266
   "There was an error validating your new password. It must be between 6 and 15 character in length.", //267
   "Your 'admin' password is incorrect", //268
   "", //269
   "Server Event Log", //270
   "Servers", //271
   "All Servers", //272
   "Date From", //273
   "To", //274
   "Server Access", //275
   "Failed Switches", //276
   "Power On", //277
   "All Servers", //278
   "", //279
   "System Event Log", //280
   "Devices", //281
   "All Devices", //282
   "Date From", //283
   "To", //284
   "Server Access", //285
   "Failed Switches", //286
   "Power On", //287
   "", //288
   "Type the Server Name or select from the list", //289
   "The server name must be between 1 and 15 characters in length", //290
   "Server name Error", //291
   "There was an error saving the server. Please try again", //292
   "Error Saving Server", //293
   "The location description can not be more than 80 characters in length", //294
   "Location description too long", //295
   "Comments can not be more than 500 characters in length", //296
   "Comments text too long", //297
   "The Server name you choose is already in use. Please choose a different Server name", //298
   "Server name in use", //299
   "Password Error", //300
   "Your password must be between 1 and 15 characters in length. Please choose a different password", //301
   "Your passwords does not match. Please type them in again", //302
   "Password invalid, note password is case sensitive!", //303
   "",//304
   "",//305
   "",//306
   "",//307
   "",//308
   "Cannot set Username equal to 'admin'.", //309
   "The username must be between 1 and 15 characters in length", //310
   "Username Error", //311
   "There was an error validating the password and it must be between 6 and 15 characters in length", //312
   "Password Error", //313
   "The username you choose is already in use. Please choose a different username", //314
   "Username in use", //315
   "There was an error saving the user. Please try again", //316
   "Error Saving User", //317
   "Error Saving User, Maximum Number of Users Reached", //318

   "", //319
   "The usergroup name must be between 1 and 15 characters in length", //320
   "UserGroup Name Error", //321
   "The description can not be more than 80 characters in length", //322
   "Description too long", //323
   "The usergroup name you choose is already in use. Please choose a different usergroup name", //324
   "UserGroup name in use", //325
   "There was an error saving the usergroup. Please try again", //326
   "Error Saving UserGroup", //327
   "Error Saving UserGroup, Maximum Number of UserGroups Reached", //328
   "", //329
   "The servergroup name must be between 1 and 15 characters in length", //330
   "ServerGroup Name Error", //331
   "The description can not be more than 80 characters in length", //332
   "Description too long", //333
   "The servergroup name you choose is already in use. Please choose a different servergroup name", //334
   "ServerGroup name in use", //335
   "There was an error saving the servergroup. Please try again", //336
   "Error Saving ServerGroup", //337
   "", //338
   "", //339
   "UID", //340
   "Location", //341
   "Server Type", //342
   "Comments", //343
   "", //344
   "", //345
   "", //346
   "", //347
   "", //348
   "", //349
   "The User Station name must be between 1 and 15 characters in length", //350
   "User Station Name Error", //351
   "The User Station name you choose is already in use. Please choose a different User Station name", //352
   "User Station name in use", //353
   "There was an error saving the changes. Please try again", //354
   "Error Saving Changes", //355
   "", //356
   "", //357
   "", //358
   "", //359
   "The Matrix Switch name must be between 1 and 15 characters in length", //360
   "Matrix Switch Name Error", //361
   "The Matrix Switch name you choose is already in use. Please choose a different Matrix Switch name", //362
   "Matrix Switch name in use", //363
   "There was an error saving the changes. Please try again", //364
   "Error Saving Changes", //365
   "", //366
   "", //367
   "", //368
   "", //369
   "The ERM name must be between 1 and 15 characters in length and contain only normal ascii values", //370
   "ERM Name Error", //371
   "The ERM name you choose is already in use. Please choose a different ERM name", //372
   "ERM name in use", //373
   "There was an error saving the changes", //374
   "Error Saving Changes", //375
   "", //376
   "", //377
   "", //378
   "", //379
   "Are you sure you want to delete the user ", //380
   "There was an error deleting the user", //381
   "Confirm Delete User", //382
   "Are you sure you want to delete the user group ", //383
   "There was an error deleting the user group", //384
   "Confirm Delete User Group", //385
   "Are you sure you want to delete the server ", //386
   "There was an error deleting the server", //387
   "Delete Server", //388
   "Are you sure you want to delete the server group ", //389
   "There was an error deleting the server group", //390
   "Confirm Delete Server Group", //391
   "", //392
   "", //393
   "", //394
   "", //395
   "", //396
   "", //397
   "", //398
   "OctoWare/User Station Password Changed", //399
   "Server Access", //400
   "Failed Switches", //401
   "Power On", //402
   "Device Added", //403
   "Device Removed", //404
   "User Station Administration Login", //405
   "OctoWare Login", //406
   "OctoWare Failed Login", //407
   "OctoWare/User Station User Added", //408
   "OctoWare/User Station User Modified", //409
   "OctoWare/User Station User Deleted", //410
   "OctoWare/User Station Server Modified", //411
   "OctoWare/User Station Device Modified", //412
   "OctoWare System Database Merge Performed", //413
   "OctoWare User Database Merge Performed", //414
   "User Server Access", //415
   "User Failed Switches", //416
   "User Logins", //417
   "Server Access", //418
   "User Failed Logins", //419
   "Server Power On", //420
   "Matrix Switch", //421
   "User Station", //422
   "SAM", //423
   "ERM", //424
   "No results for specific criteria", //425
   "No results", //426
   "", //427
   "", //428
   "", //429
   "Users", //430
   "User Groups", //431
   "Servers", //432
   "Server Groups", //433
   "User Station", //434
   "Matrix Switch", //435
   "SAM", //436
   "ERM", //437
   "", //438
   "", //439
   "Select the Server to Edit/View", //440
   "SAM-PS/2", //441
   "SAM-MD8", //442
   "SAM-USB", //443
   "SAM-232", //444
   "KV1702", //445
   "KV1703", //446
   "KV1701", //447
   "", //448
   "", //449
   "Logout user from KV171x", //450
   "Logout user from KV170x", //451
   "Server logged into", //452
   "Matrix Switch Port", //453
   "Matrix Switch UID", //454
   "Device Port", //455
   "Matrix Switch Name", //456
   "", //457
   "", //458
   "", //459
   "Connected Port", //460
   "Connected UID", //461
   "Matrix Switch Port", //462
   "ConnectedName", //463
   "", //464
   "SAM-PS/2", //465
   "SAM-MD8", //466
   "SAM-USB", //467
   "SAM-232", //468
   "", //469
   "Matrix Switch Port", //470
   "Matrix Switch UID", //471
   "My Port", //472
   "Matrix Switch Name", //473
   "", //474
   "", //475
   "", //476
   "", //477
   "", //478
   "", //479
   "Device Port", //480
   "Matrix Switch UID", //481
   "Matrix Switch Port", //482
   "Matrix Switch Name", //483
   "", //484
   "", //485
   "", //486
   "", //487
   "", //488
   "", //489
   "An error occurred while trying to logout the user from the server. Please try again", //490
   "Error logging out user from server", //491
   "An error occurred while trying to logout the user from the User Station. Please try again", //492
   "Error logging out user from the User Station", //493
   "", //494
   "", //495
   "", //496
   "", //497
   "", //498
   "", //499
   "If you have forgotten your password, please contact Technical support",//500
   "PIN successful, please use the unique ID quoted below as your password,  relogin to the OctoWare using this password, you may then change the password if you require using the change password facility.",
   "VERIFYING PIN PLEASE WAIT..............",//502
   "Incorrect password, please enter a new password, using the newly generated keyword below",//503
   "Emergency Password Recovery",//504
   "Keyword:", //505
   "Emergency Password:",//506
   "Failed to Parse key ", //507
   "The key you entered was invalid please try again", //508 
   "", 
   "Device Type.",//510
   "Select File to Download.", //511
   "Begin Upgrade.", //512
   "Select devices to upgrade from the list below.", //513
   "Software Upgrade Files", //514
   "Software Upgrades", //515
   "Could not read file, please choose another", //516
   "", 
   "", 
   "", 
   "Synchronize System", //520
   "", //521
   "", //522
   "", //523
   "", //524  
   "", //525
   "Synchronize User Database", //526
   "", //527
   "", //528
   "", //529
   "Download Trial Database", //530
   "Starting Download of Trial Database", //531
   "Finished Download of Trial Database", //532
   "No. of Downloads completed ", //533
   "Trial Database Test Cancelled", //534
   "Trial Database Test Could not be continued", //535
   "Device performed self test and reported Success", //536
   "Could not contact device or response was corrupted", //537
   "Corrupted", //538
   "Device performed self test and reported Failure", //539
   "Error starting the event Server", //540
   "Details:  ", //541
   "Error starting database connection", //542
   "User Event Log", //543    MENU
   "Server Event Log", //544  MENU
   "System Event Log", //545  MENU
   "Security Settings", //546  MENU
   "Ping Devices", //547  MENU
   "Self Test", //548 MENU
   "Connectivity Overview", //549  MENU
   "Software Upgrades", //550 MENU
   "Synchronize System Database", //551  MENU
   "Synchronize User Database", //552  MENU
   "Password", //553  MENU
   "Find", //554  MENU
   "Import", //555 MENU
   "Export", //556 MENU
   "Logout", //557  MENU
   "Exit", //558  MENU
   "New User", //559  MENU
   "Edit/View User", //560 MENU
   "Remove User", //561 MENU
   "New User Group", //562  MENU
   "Edit/View User Group", //563 MENU
   "Remove User Group", //564  MENU
   "Logged In Users", //565  MENU
   "Edit/View Server", //566 MENU
   "New Server Group", //567 MENU
   "Edit/View Server Group", //568 MENU
   "Remove Server Group", //569 MENU
   "Edit/View User Station", //570  MENU
   "Edit/View Matrix Switch", //571  MENU
   "View SAM", //572 MENU
   "User Events", //573  MENU
   "Server Events", //574  MENU
   "System Events", //575  MENU
   "All Events", //576  MENU
   "Log Properties", //577 MENU
   "Acme OctoWare Help", //578 MENU
   "Help Index", //579 MENU
   "About Acme OctoWare", //580 MENU
   "Help", //581 MENU
   "All Events Log", //582  MENU
   "Network Settings", //583 MENU
   "Logout All Users", //584  MENU POPUP
   "Logout User", //585 MENU POPUP
   "Edit/View ERM", //586 MENU POPUP
   "", //587
   "", //588
   "", //589
   "Network Configuration", //590
   "Please Enter your OctoWare IP Address", //591
   "Invalid IP Address", //592
   "Please enter the \nOctoWare IP Address", //593
   "", //594 
   "", //595
   "", //596
   "Could not write to Network check your network connection",//597 
   "", //598 
   "", //599
   "Initialising Database failed",//600
   "Could not start Network connection",//601 
   "Logout User failed",//602
   "Could not start Network connection", //603
   "List Logged in Users failed",//604
   "List User Stations for logged in User failed",//605
   "Logged in User Details failed",//606
   "Login User failed",//607
   "Logged in User Details failed",//608
   "",//609
   "",//610
   "",//611
   "",//612
   "",//613
   "",//614
   "Admin Tools", //615
   "Users", //616
   "Servers", //617
   "Devices", //618
   "Event Logs", //619
   "Help",//620
   "",//621
   "",//622
   "",//623
   "",//624
   "", //625
   "Server Group Name", //626
   "Number Members", //627
   "",//628
   "",//629
   "UID", //630
   "Location", //631
   "Server Type",//632
   "Comments",//633
   "",//634
   "",//635
   "Server Name", //636
   "SAM UID",//637
   "Location", //638
   "Group Name", //639
   "Number Members", //640
   "User Name", //641
   "Number of Logins",//642
   "User Name",//643
   "Login Status",//644
   "Logged Out",//645
   "Logged In",//646
   "Username", //647
   "Password", //648
   "Please enter your username and password to login.", //649
   "Reset", //650
   "Login", //651
   "OctoWare", //652
   "OctoWare", //653
   "Version 1.0", //654
   "Copyright (c) 2003 Acme Industries", //655
   "About", //656
   "Ok",//657
   "For supported characters Please consult documentation",//658
   "Gather Matrix Switch Details for Commissioning", //659

   "PS/2 SinglePort", //660
   "PS/2 DualPort", //661
   "MS8 SinglePort", //662
   "MD8 DualPort", //663
   "USB SinglePort",//664 
   "USB DualPort",//665
   "",//666
   "",//667
   "",//668
   "",//669
   "Exiting: Cleaning up Resources", //670
   "Compacting Database.....Please Wait", //671
   "Checkpointing Database.....Please Wait", //672
   "Finished checkpointing Database", //673
   "Starting: Initializing Resources", //674
   "Starting Database.....Please Wait", //675
   "The File chosen will not work with the Device chosen", //676
   "You must select a Device to Upgrade", //677
   "", //678
   "",//679
   "NAME:", //680
   "HARDWARE VERSION BOARD 1:", //681
   "HARDWARE VERSION BOARD 2:", //682
   "BOOT VERSION", //683
   "APPLICATION VERSION", //684
   "FPGA VERSION 1:", //685
   "FPGA VERSION 2:", //686
   "FPGA VERSION 3:", //687
   "DEVICE TYPE:",//688
   "",//689
   "KV1710",//690
   "KV1711",//691
   "KV1712", //692
   "KV1714", //693
   "", //694
   "Logging Server Error", //695
   "Could not Start Logging Server", //696
   "The Passwords entered do not match", //697
   "The Password must be confirmed", //698
   "The Start Date chosen cannot be later than the End Date chosen", //699
   "Event Dates Error", //700
   "One or both of the dates are not in the correct format", //701
   "The Log File Size must be between 1kB and 10MB", //702
   "The Number of Events must be between 1 and 100,000", //703
   "The Log Duration must be between 1 and 52 weeks", //704
   "Log File Properties Error", //705
   "Choose Network IP", //706
   "Subnet Mask", //707
   "Configuration ID", //708
   "Commit", //709
   "Cancel", //710
   "Network Settings", //711
   "OctoWare has detected that this is the first\n run of the application, No Network settings have been found,\n please quit the application and contact your System Administrator", //712
   "Network settings need to be configured. Please configure\n your Subnet Mask and Configuration ID", //713
   "Could not retrieve Network Information", //714
   "Error in setup network setting dialog", //715
   "Subnet Mask: all values must be Numeric", //716
   "Validation Error", //717
   "Subnet Mask: Values must be between 0 and 255", //718
   "Configuration ID: must contain 6 digits", //719
   "An exception occurred saving network information,\n please try again", //720
   "Could not save Network Information", //721
   "Could not save Net Settings", //722
   "Cannot store UDP configuration ID", //723
   "Cannot store IP Address", //724
   "Cannot store Subnet Mask", //725
   "No Network settings have been found, please quit the application and contact\n your System Administrator ", //726
   "Exception Occurred", //727
   "Network Setting Incorrect", //728
   "The Network Properties File is corrupt. Please contact your local Technical Support", //729
   "System Sync successfully completed", //730
   "User Sync successfully completed", //731
   "Retrieve Data", //732
   "Please select Criteria and click 'Retrieve Data'", //733
   "Users", //734
   "Discovering Network Devices", //735
   "Discovering KV170x devices... Please Wait", //736
   "All Rights reserved.", //737
  };


  //-----------------------------------------------------
  //           UID's for the Error Strings
  //-----------------------------------------------------
  public static final int STR_ERROR_DB_DRIVER_FAIL                    = 0;
  /**
   * Error IDs index m_ErrorTable, not m_StringTable; 7 to 9 are held open by empty entries.
   */
  public static final int STR_ERROR_DB_NO_CONNECT                     = 1;
  public static final int STR_ERROR_DB_SAVE_FAIL                      = 2;
  public static final int STR_ERROR_DB_COMMIT_FAIL                    = 3;
  public static final int STR_ERROR_DB_QUERY_FAIL                     = 4;
  public static final int STR_ERROR_DB_DELETE_FAIL                    = 5;
  public static final int STR_ERROR_DB_ERROR                          = 6;
  public static final int STR_ERROR_LOGOUT_USER_ERROR                = 10;
  public static final int STR_ERROR_LOGOUT_ALL_USERS_ERROR            = 11;
  public static final int STR_ERROR_LOGOUT_USERS_ALL_ERROR            = 12;
  public static final int STR_ERROR_LOGOUT_USERS_AUP_NET_ERROR        = 13;
  public static final int STR_ERROR_LOGOUT_USERS_NO_DB                = 14;
  
  public static final int STR_SAVING_USER_GROPUPS_FAILED               =  20;
  public static final int STR_SAVING_NEW_USER_FAILED                   =  21;
  public static final int STR_ADDING_NEW_USER_FAILED                   =  22;
  public static final int STR_GET_UNASSOCIATED_SERVERS_FAILED          =  23;
  public static final int STR_GET_ASSOCIATED_SERVERS_FAILED            =  24;
  public static final int STR_ERROR_ADD_SERVER_FAILED                  =  25;
  public static final int STR_REBUILD_ACCESS_RIGHTS_FOR_SERVER_FAILED =  26;
  public static final int STR_LIST_SERVERS_FAILED                      =  27;
  public static final int STR_GET_ASSOCIATED_USERS_FAILED              =  28;
  public static final int STR_GET_NO_ACCESS_USERS_FAILED               =  29;
  public static final int STR_GET_FULL_ACCESS_USER_GROUPS_FAILED      =  30;
  public static final int STR_GET_READONLY_USER_GROUPS_FAILED         =  31;
  public static final int STR_GET_UNASSOCIATED_USER_GROUPS_FAILED      =  32;
  public static final int STR_GET_ASSOCIATED_USER_GROUPS_FAILED       =  33;
  public static final int STR_GET_UNASSOCIATED_SERVER_GROUPS_FAILED    =  34;
  public static final int STR_GET_USER_DETAILS_FAILED                  =  35;
  public static final int STR_CIP_INFO_FAILED                          =  36;
  public static final int STR_COULD_NOT_FIND_GROUP_FAILED              =  37;
  public static final int STR_SAVING_ASSOCIATED_SEVERS_FAILED          =  38;
  public static final int STR_GET_ALL_DEVICES_CONNECTED_TO_AUPS_FAILED =  39;
  public static final int STR_LIST_AUPS_FAILED                         =  40;
  public static final int STR_ADD_NEW_AUP_FAILED                       =  41;
  public static final int STR_GET_AUP_INFO_FAILED                      =  42;
  public static final int STR_GET_AUP_VER_FAILED                       =  43;
  //free for ever =  44;
  public static final int STR_INITIALISING_DATABASE_FAILED             =  45;
  public static final int STR_REMOVE_USER_FAILED                       =  46;
  public static final int STR_ADD_USER_FAILED                          =  47;
  public static final int STR_COULD_NOT_SAVE_USER_RIGHTS               =  48;
  public static final int STR_GET_USER_LIST_FAILED                     =  49;
  public static final int STR_COULDNT_SET_FLAG                         =  50;
  public static final int STR_SAVE_FAILED                              =  51;
  public static final int STR_UPDATE_USER_FAILED                       =  52;
  public static final int STR_LIST_USERS_FAILED                        =  53;
  public static final int STR_NEEDED_TO_SAVE_RIGHTS_FOR_USER           =  54;
  public static final int STR_GET_FULL_ACCESS_SERVER_GROUPS_FAILED     =  55;
  public static final int STR_FAILED                                   =  56;
  public static final int STR_ADD_AMS_FAILED         = 57;
  public static final int STR_GET_AMS_FAILED         = 58;
  public static final int STR_GET_ALL_DEVICES_CONNECTED_TO_ALL_AMS_FAILED = 59;
  /**
   * Error IDs are not declared in ascending order. Each value must still equal its position in
   * m_ErrorTable; 60 to 63 are declared further down.
   */
  public static final int STR_GET_READ_ACCESS_SERVER_GROUPS_FAILED = 64;
  public static final int STR_GET_FULL_ACCESS_SERVERS_FAILED           =  65;
  public static final int STR_GET_READ_ACCESS_SERVERS_FAILED           =  66;
  public static final int STR_GET_READ_ACCESS_TMP_SERVERS_FAILED       =  67;
  public static final int STR_GET_NOACCESS_SERVERS_FAILED              =  68;
  public static final int STR_GET_NOACCESS_SERVER_GROUPS_FAILED        =  75;
  public static final int STR_GET_FULLACCESS_SERVER_GROUPS_FAILED      =  76;
  public static final int STR_USERRIGHTS_COULDNOT_CONNECT_TO_NETWORK   = 77;

  /**
   * Declared ahead of 60 to 63 but stored at position 90 of m_ErrorTable.
   */
  public static final int STR_GET_UNASSOCIATED_USERS_FAILED            =  90;
  /**
   * These four IDs fill positions 60 to 63, which sit between 59 and 64 declared above.
   */
  public static final int STR_REMOVE_USER_GROUP_FAILED                 =  60;
  public static final int STR_RECALCULATING_USER_GROUP_RIGHTS_FAILED   =  61;
  public static final int STR_LIST_USER_GROUPS_FAILED_DETAILS          =  62;
  public static final int STR_USERGROUP_UPDATE_FAILED_DETAILS          =  63;

  public static final int STR_GET_USER_GROUP_DETAILS_FAILED            =  78;
  public static final int STR_ADDING_NEW_USER_GROUP_FAILED             =  91;
  public static final int STR_SAVING_NEW_USER_GROUP_FAILED             =  92;

  /**
   * 69 to 74 belong to the server group block and are placed between 68 and 75 in the table.
   */
  public static final int STR_REMOVE_SERVER_GROUP_FAILED               =  69;
  public static final int STR_REBUILD_ACCESS_RIGHTS_FAILED             =  70;  
  public static final int STR_LIST_SERVER_GROUPS_FAILED                =  71;  
  public static final int STR_UPDATE_SERVER_GROUP_FAILED               =  72;  
  public static final int STR_UPDATE_SERVER_GROUP_FAILED_DETAILS       =  73;  
  public static final int STR_GET_SERVER_GROUP_DETAILS_FAILED          =  74;  

  /**
   * 79 to 84 repeat the wording of some earlier entries (for example 70/81 and 27/83) but are
   * separate positions. Editing one does not change the other.
   */
  public static final int STR_SERVER_ADD_SERVER_FAILED                 =  79;  
  public static final int STR_SERVER_REMOVE_SERVER_GROUP_FAILED        =  80;  
  public static final int STR_SERVER_REBUILD_ACCESS_RIGHTS_FAILED      =  81;  
  public static final int STR_SERVER_LIST_CIPS_FAILED                  =  82;  
  public static final int STR_SERVER_LIST_SERVERS_FAILED               =  83;  
  public static final int STR_SERVER_COULDNOT_SET_FLAG                 =  84;  

  

  //-----------------------------------------------------
  //           The actual text for the Error Strings
  //-----------------------------------------------------
  public static final String[] m_ErrorTable =
  {
      "Failed to load JDBC/ODBC driver.", //0
      "Unable to connect to database", //1
      "Unable to Save to Database", //2
      "Unable to Commit to the Database", //3
      "Unable to Query from the Database", //4
      "Unable to Delete from the Database", //5
      "Database Error", //6
      "", //7
      "", //8
      "", //9

      "Unable to Logout user, incorrect details supplied \n\n Please make sure a User Station and user have been selected", //10
      "Unable to logout all Users, Network Error. \n\n Please try again", //11
      "Unable to Logout user, incorrect details supplied \n\n Please make sure a user has been selected in the drop down list", //12
      "Unable to log the user from the networked Matrix Switch", //13
      "Unable to Logout User can't access database", //14
      "", //15
      "", //16
      "", //17
      "", //18
      "", //19

      "Saving user groups (saving associated servers) failed.", //20
      "Saving new user failed", //21
      "Adding new user failed", //22
      "Get UnAssociated Servers Failed", //23
      "Get Associated Servers Failed", //24
      "Update Server Failed", //25
      "Rebuild Access rights failed for the server", //26
      "List Servers Failed", //27
      "Get Associated Users Failed", //28
      "Get No Access Users Failed", //29

      "Get full access User groups Failed", //30
      "Get Read only User groups Failed", //31
      "Get UnAssociated User Groups Failed", //32
      "Get Associated Server Groups Failed", //33
      "Get UnAssociated Server Groups Failed", //34
      "Get User Details Failed", //35
      "Get SAM Info Failed", //36
      "Could not find group, failed", //37
      "Saving user groups (saving associated servers) failed.", //38
      "Get all devices connected to the User Stations failed", //39

      "List User Stations Failed", //40
      "Add new User Station Failed", //41
      "Get User Station Info Failed", //42
      "Get User Station Version Failed", //43
      "", //44
      "Initialising Database failed", //45
      "Remove User Failed", //46
      "Add User Failed", //47
      "Could not Save user Rights", //48
      "Get User List Failed", //49

      "Couldn't set flag", //50
      "Save Failed", //51
      "Update User Failed", //52
      "List Users Failed", //53
      "needed to save rights for USER ", //54
      "Get Full Access Server Groups Failed", //55
      "Failed", //56
      "Add Matrix Switch Failed", //57
      "Get Matrix Switch Info Failed", //58
      "", //59

      "Remove UserGroup Failed Details: \n\n", //60
      "Recalculating user group rights failed", //61
      "List UserGroups Failed Details: \n", //62
      "UserGroup Update Failed Details: \n ", //63
      "Get Read Access Server Groups Failed", //64
      "Get Full Access Servers Failed", //65
      "Get Read Access Servers Failed", //66
      "Get Read Access TMP Servers Failed", //67
      "Get No Access Servers Failed", //68
      "Remove Server Group Failed \n\nDetails: ", //69 

      "Rebuild Access rights failed", //70   
      "List Server Groups Failed", //71     
      "Update Server Group Failed", //72    
      "Update Server Group Failed \n\n Details: ", //73  
      "Get ServerGroup Details Failed", //74   
      "Get No Access Server Groups Failed", //75    
      "Get Full Access Server Groups Failed", //76  
      "User Rights: Could not connect to Network", //77       
      "Get User Group Details Failed", //78 

      "Add Server Failed",  //79
      "Remove Server Group Failed", //80   
      "Rebuild Access rights failed",  //81
      "List SAMs Failed",  //82
      "List Servers Failed", //83    
      "Couldn't set flag", //84
      "", //85
      "", //86
      "", //87
      "", //88
      "", //89

      "Get UnAssociated Users Failed", //90   
      "Adding new user group failed", //91
      "Saving new user group failed",  //92
      "", //93
      "", //94
      ""};

}
