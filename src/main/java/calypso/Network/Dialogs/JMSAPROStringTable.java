/*
 * Holds the English message text shown to users in two static arrays, along with the integer
 * constants that index them and two lookup methods. getString reads the dialog table
 * m_StringTable, and getTestString reads the status and log table m_netTestTable. Each constant's
 * value must equal the position of its text in the matching array. That is why both arrays keep
 * empty-string entries as padding between groups: those entries hold each group at the starting
 * index its constants expect. All members are static and set up when the class initialises, so
 * there is no required call order and no instance to create.
 */
package calypso.Network.Dialogs;

/**
 * Used only through its static members; every lookup goes through the two accessors or the public
 * arrays directly.
 */
public class JMSAPROStringTable{

	
    /**
     * Returns the dialog text stored at position sID of m_StringTable, for example
     * getString(STR_DLG_PING_TITLE) gives the entry at index 40, "Perform Ping".
     */
    public static String getString(int sID){
		// Indexes at or past the end yield an empty string instead of an exception. Unused padding
		// slots also hold empty strings, so callers cannot tell the two cases apart. Only the
		// upper bound is checked: callers must pass a non-negative index, or the array access
		// throws ArrayIndexOutOfBoundsException.
		if(sID >= m_StringTable.length)
			return "";
		// No copy is made; the returned String is the array element itself, which is fine because
		// String is immutable.
		return m_StringTable[sID];
	}
    
    /**
     * Same lookup as getString, but against m_netTestTable, whose indexes are the DONE through
     * SWUP_PHASE_TWO_FAIL constants. For example, getTestString(CANCEL) resolves CANCEL to 40 and
     * returns "User Clicked Cancel".
     */
    public static String getTestString(int sID){
		// The same rule applies here: an index at or beyond the table length (145 entries, indexes
		// 0 to 144) returns an empty string, while a negative one throws
		// ArrayIndexOutOfBoundsException.
		if(sID >= m_netTestTable.length)
			return "";
		return m_netTestTable[sID];
	}
    
    /**
     * Integer constants indexing m_StringTable, the list of messages
     * that can be displayed to the user.
     * 
     * Standard strings, used by more than one dialog class, come first:
     * STR_DLG_START, STR_DLG_CANCEL, STR_DLG_EXIT, STR_DLG_FAILED, STR_DLG_SUCCEEDED.
     * The rest are grouped by their respective dialog box.
     * 
     */
    public static final int STR_DLG_START =0; 
    public static final int STR_DLG_CANCEL =1; 
    public static final int STR_DLG_EXIT =2; 
    public static final int STR_DLG_FAILED =3; 
    public static final int STR_DLG_SUCCEEDED =4; 
    /**
     * Indexes 5 to 11 continue the shared block. Their text sits at the same positions in
     * m_StringTable, so adding a constant here also means filling one of the empty slots 12 to 19
     * rather than inserting a new entry.
     */
    public static final int STR_DLG_DEVICE_NAME_UNKNOWN=5; 
    public static final int STR_DLG_DEVICE_NAME=6; 
    public static final int STR_DLG_DEVICE_RESULT=7; 
    public static final int STR_DLG_NETWORK_MSG=8; 
    public static final int STR_DLG_TASK_FAILED=9; 
    public static final int STR_DLG_CANCEL_TASK_FAILED=10; 
    /**
     * The shared block ends at 11; array slots 12 to 19 are empty strings that keep the VCM group
     * starting exactly at 20.
     */
    public static final int STR_DLG_COMMIT=11; 
    
    

    /**
     * VCM Strings
     */
    public static final int STR_DLG_VCM_TITLE=20; 
    /**
     * The VCM group spans 20 to 28. Slot 29 is padding so that the self-test group can begin at
     * 30.
     */
    public static final int STR_DLG_VCM_SELECT_AMS=21;
    public static final int STR_DLG_VCM_STARTING_VCM=22; 
    public static final int STR_DLG_VCM_CURRENT_STATUS_MSG=23; 
    public static final int STR_DLG_VCM_FINISHED=24; 
    public static final int STR_DLG_VCM_CANCELLED=25; 
    public static final int STR_DLG_VCM_NOT_CANCELLED=26; 
    public static final int STR_DLG_VCM_TASK_FAILED=27; 
    public static final int STR_DLG_VCM_TASK_FAIL=28; 

    /**
     * SELFTEST Strings.
     */
    public static final int STR_DLG_SELFTEST_TITLE=30; 
    /**
     * The self-test group spans 30 to 37, and slots 38 and 39 are empty padding before the ping
     * group at 40.
     */
    public static final int STR_DLG_SELFTEST_SELECT_DEVICE=31; 
    public static final int STR_DLG_SELFTEST_STARTING_SELFTEST=32; 
    public static final int STR_DLG_SELFTEST_CURRENT_STATUS_MSG=33; 
    public static final int STR_DLG_SELFTEST_FINISHED=34; 
    public static final int STR_DLG_SELFTEST_CANCELLED=35; 
    public static final int STR_DLG_SELFTEST_NOT_CANCELLED=36; 
    public static final int STR_DLG_SELFTEST_TASK_FAILED=37; 


    /**
     * Ping Strings
     */
    public static final int STR_DLG_PING_TITLE=40; 
    /**
     * The ping group spans 40 to 48; slot 49 is empty so that the connectivity group starts at 50.
     */
    public static final int STR_DLG_PING_SELECT_AMS=41; 
    public static final int STR_DLG_PING_STARTING_PING=42; 
    public static final int STR_DLG_PING_CURRENT_STATUS_MSG=43; 
    public static final int STR_DLG_PING_FINISHED=44; 
    public static final int STR_DLG_PING_CANCELLED=45; 
    public static final int STR_DLG_PING_NOT_CANCELLED=46; 
    public static final int STR_DLG_PING_TASK_FAILED=47; 
    public static final int STR_DLG_PING_TASK_FAIL=48;

    /**
     * CONNECTIVTY Strings.
     */
    public static final int STR_DLG_CONNECTIVITY_TITLE=50; 
    public static final int STR_DLG_CONNECTIVITY_SELECT_AMS=51; 
    public static final int STR_DLG_CONNECTIVITY_STARTING_CON=52; 
    public static final int STR_DLG_CONNECTIVITY_CURRENT_STATUS_MSG=53; 
    public static final int STR_DLG_CONNECTIVITY_FINISHED=54; 
    public static final int STR_DLG_CONNECTIVITY_CANCELLED=55; 
    public static final int STR_DLG_CONNECTIVITY_NOT_CANCELLED=56; 
    public static final int STR_DLG_CONNECTIVITY_TASK_FAILED=57;
    /**
     * Indexes 58 to 60 extend the connectivity group with no gap. The entries at those positions
     * in m_StringTable are the error-list caption, the progress caption and the no-response
     * message.
     */
    public static final int STR_DLG_CONNECTIVITY_ERRORS =58;
    public static final int STR_DLG_CONNECTIVITY_CURRENT_AMS =59;
    public static final int STR_DLG_CONNECTIVITY_NO_RESPONSE =60;
    /**
     * The commissioning constants follow straight on from 60 with no padding slot between the two
     * groups.
     */
    public static final int STR_DLG_COMMISSIONING_TITLE=61; 
    public static final int STR_DLG_COMMISSIONING_STARTING_CON=62; 
    public static final int STR_DLG_COMMISSIONING_CURRENT_STATUS_MSG=63; 
    public static final int STR_DLG_COMMISSIONING_FINISHED=64; 
    public static final int STR_DLG_COMMISSIONING_CANCELLED=65; 
    public static final int STR_DLG_COMMISSIONING_NOT_CANCELLED=66; 
    public static final int STR_DLG_COMMISSIONING_TASK_FAILED=67;
    
    /**
     * Task Strings
     */
    public static final int STR_DLG_TASK_CURRENT_STATUS=70;
    public static final int STR_DLG_TASK_FINISHED=71; 
    public static final int STR_DLG_TASK_CANCELLED=72; 
    public static final int STR_DLG_TASK_STARTING=73; 
    
    
    /**
     * SU Strings
     */
    public static final int STR_DLG_SU_TITLE=80;
    /**
     * The upgrade group runs without gaps from 80 to 91, ending at STR_DLG_SU_INITIAL.
     */
    public static final int STR_DLG_SU_SELECT_DEVICE=81;
    public static final int STR_DLG_SU_STARTING_SD=82;
    public static final int STR_DLG_SU_CURRENT_STATUS_MSG=83;
    public static final int STR_DLG_SU_FINISHED=84;
    public static final int STR_DLG_SU_CANCELLED=85;
    public static final int STR_DLG_SU_NOT_CANCELLED=86;
    public static final int STR_DLG_SU_TASK_FAILED=87;
    public static final int STR_DLG_SU_TASK_FAIL =88;
    /**
     * Indexes 89 to 91 hold file-validation and prompt text; their array entries carry the
     * constant name as a trailing comment to help keep positions matched.
     */
    public static final int STR_DLG_SU_FILE_INVALID =89;
    public static final int STR_DLG_SU_FILE_NOT_WRITABLE =90;
    public static final int STR_DLG_SU_INITIAL =91;
    /**
     * Encryption Strings
     */
    public static final int STR_DLG_ENCRYPTION =92;
    public static final int STR_DLG_ENCRYPTION_LBL = 93;
    
    /**
     * Each of these stand-alone constants still has to match the position of its text; for
     * example, 94 lines up with the "Reference Database " entry in m_StringTable.
     */
    public static final int STR_REFENTIAL_DB_LBL = 94;
    public static final int COMM_NETWORK_SUCCESS = 95;
    public static final int COMM_FAILED_DEVICE_INFO = 96;
    
    public static final int STR_CONNECTIVITY_INSTRUCTIONS = 97;
    public static final int STR_FOUND_AMX_CONNECTED = 98;
    
    /**
     * The software-upgrade group 99 to 103 sits directly after 98. Its texts at 99 and 100 end
     * with a space or a colon, so they read as prefixes for a value appended after them.
     */
    public static final int STR_SWUP_INTRO = 99;
    public static final int STR_SWUP_FILENO = 100;
    public static final int STR_SWUP_PING_SUCCESS = 101;
    public static final int STR_SWUP_CONTACT_FAILED =102;
    public static final int STR_SWUP_USER_CANCELLED =103;
    
    /**
     * The connectivity follow-up group 104 to 107 reuses the selection and error wording under
     * separate indexes instead of the 51 and 58 slots.
     */
    public static final int STR_SELECT_MATRIX_SWITCH = 104;
    public static final int STR_LIST_ERRORS_FOR_SWITCH = 105;
    public static final int STR_CLICK_FOR_CONNECTIVITY = 106;
    public static final int STR_CONNECTIVITY_ERROR = 107;
    public static final int STR_NETWORK_MESSAGE_TITLE = 108;
    /**
     * This is the highest index in m_StringTable; the array holds 110 entries, 0 to 109, so any
     * larger index falls into the empty-string branch of getString.
     */
    public static final int STR_DLG_TASK_USER_CANCELLED = 109;

    /**
     * Entry order is the contract: the element at position n is the text for the constant whose
     * value is n, counting empty strings. Removing or inserting an entry, even an empty one,
     * shifts every later message onto the wrong constant.
     */
    public static final String[] m_StringTable={
        
        /**
         * Standard Constants.
         */
    	"Start", 	// 0 //STR_DLG_START 
    	"Cancel", 	// 1 //STR_DLG_CANCEL
    	"Exit", 	// 2 //STR_DLG_EXIT 
    	"Failed", 	// 3 //STR_DLG_FAILED
    	"Succeeded", // 4 //STR_DLG_SUCCEEDED 
    	"Unknown device name",	// 5 //STR_DLG_DEVICE_NAME_UNKNOWN
    	"Device Name", // 6
    	"Result", // 7
    	"Calypso Network Message", // 8
    	"Task Failed", // 9
    	"A task is still trying to shut down. Please try again", //10
    	"Commit", //11
        
        /**
         * Empty for now.
         */
        "",		//12 
        "",		//13
        "",		//14
        "",		//15
        "",		//16
        "",		//17
        "",		//18
        "",		//19
        
        /**
         * VCM Strings
         */
    	"Perform VCM", // 20 //STR_DLG_VCM_TITLE
    	"Select Matrix Switch(es) to perform VCM on", // 21// STR_DLG_VCM_SELECT_AMS
    	"Starting VCM", //22 //STR_DLG_VCM_STARTING_VCM
    	"Number of VCM's performed : ", //23 //STR_DLG_VCM_CURRENT_STATUS_MSG
    	"Finished VCM", //24// STR_DLG_VCM_FINISHED
    	"VCM cancelling. Please Wait.....", //25 //STR_DLG_VCM_CANCELLED
    	"VCM not cancelled", //26 //STR_DLG_VCM_NOT_CANCELLED
    	"There was an error while performing a VCM. The process has stopped", // 27 //STR_DLG_VCM_TASK_FAILED
    	"Device Returned a response, saying VCM was not started", // 28
    	
    	/**
    	 * Empty for now.
    	 */
    	"",//29
    	
    	/**
    	 * SELFTEST Strings.
    	 */
    	"Perform Self Test", // 30 //STR_DLG_SELFTEST_TITLE
    	"Select device(s) to perform Self Test on", // 31// STR_DLG_SELFTEST_SELECT_DEVICE
    	"Starting Self Test", //32 //STR_DLG_SELFTEST_STARTING_SELFTEST
    	"Number of Self Test's performed : ", //33 //STR_DLG_SELFTEST_CURRENT_STATUS_MSG
    	"Finished Self Test", //34// STR_DLG_SELFTEST_FINISHED
    	"Self Test Cancelling. Please Wait.....", //35 //STR_DLG_SELFTEST_CANCELLED
    	"Self Test Not Cancelled", //36 //STR_DLG_SELFTEST_NOT_CANCELLED
    	"There was an error while performing a Self Test. The process has stopped", // 37 //STR_DLG_SELFTEST_TASK_FAILED
    	
    	/**
    	 * Empty for now.
    	 */
    	"", //38
    	"", //39
    	
    	/**
    	 * PING Strings
    	 */
    	"Perform Ping", // 40 //STR_DLG_PING_TITLE
    	"Select Matrix Switch(es) to ping", // 41// STR_DLG_PING_SELECT_AMS
    	"Starting Ping", //42 //STR_DLG_PING_STARTING_PING
    	"Number of devices pinged : ", //43 //STR_DLG_PING_CURRENT_STATUS_MSG
    	"Finished Ping", //44// STR_DLG_PING_FINISHED
    	"Ping Cancelling. Please Wait.....", //45 //STR_DLG_PING_CANCELLED
    	"Ping Not Cancelled", //46 //STR_DLG_PING_NOT_CANCELLED
    	"There was an error while performing a Ping. The process has stopped", // 47 //STR_DLG_PING_TASK_FAILED
    	"The device did not return a response Tried: Waited: 2 seconds",//48
    	
    	"",//49
    	
        /**
         * CONNECTIVTY Strings
         */ 
    	"Connectivity Comparison", // 50 //STR_DLG_CONNECTIVITY_TITLE
    	"Select a Matrix Switch to view it's errors", // 51// STR_DLG_CONNECTIVITY_SELECT_AMS
    	"Starting Connectivity Comparison", //52 //STR_DLG_CONNECTIVITY_STARTING_CON
    	"Number of Connectivity Comparisons failed : ", //53 //STR_DLG_CONNECTIVITY_CURRENT_STATUS_MSG
    	"Connectivity Comparision Finished", //54 //STR_DLG_CONNECTIVITY_FINISHED
    	"Connectivity Comparison Cancelled", //55 //STR_DLG_CONNECTIVITY_CANCELLED
    	"Connectivity Comparison Not Cancelled", //56 //STR_DLG_CONNECTIVITY_NOT_CANCELLED
    	"There was an error while performing the Connectivity Comparision. The process has stopped", // 57 //STR_DLG_CONNECTIVITY_TASK_FAILED
    	"List of errors for selected Matrix Switch", // 58 //STR_DLG_CONNECTIVITY_ERRORS
    	"Checking Matrix Switch",// 59 //STR_DLG_CONNECTIVITY_CURRENT_AMS
    	"Networked Matrix Switch did not return a response",//60
    	
        /**
         * Commissioning dialog strings.
         */
        "Starting Commissioning",//61
        "Number of Commissions completed : ",//62
        "Commissioning Finished",//63
        "Commissioning Cancelled",//64
        "Commissioning Not Cancelled",//65
        "There was an error while Commissioning. The process has stopped",//66
        "",//67
        
        "",//68
        "",//69
        
        /**
         * Task Constants.
         */
        "Number of Matrix Switches ", // 70 // STR_DLG_TASK_CURRENT_STATUS
        "Task Finished", //71 //STR_DLG_TASK_FINISHED
        "Task Cancelling......", //72 // STR_DLG_TASK_CANCELLED
        "Task Initializing", //73 // STR_DLG_TASK_STARTING
        
        /**
         * unused for now.
         */
        "", //74
        "", //75
        "", //76
        "", //77
        "", //78
        "", //79
        
        /**
         * SU Strings
         */
    	"Perform Software Upgrade", // 80 //STR_DLG_SU_TITLE
    	"Select Device(s) to upgrade", // 81// STR_DLG_SU_SELECT_DEVICE
    	"Starting Software upgrade", //82 //STR_DLG_SU_STARTING_SD
    	"Number of devices Upgraded : ", //83 //STR_DLG_SU_CURRENT_STATUS_MSG
    	"Finished Upgrade", //84 //STR_DLG_SU_FINISHED
    	"Upgrade Cancelling. Please Wait.....", //85 //STR_DLG_SU_CANCELLED
    	"Upgrade Not Cancelled", //86 //STR_DLG_SU_NOT_CANCELLED
    	"There was an error while performing an Upgrade. The process has stopped", // 87 //STR_DLG_SU_TASK_FAILED
    	"The device did not return a response Tried: 3 times Waited: 1 second",	//88
    	"File entered in the text box is not a file.",		//STR_DLG_SU_FILE_INVALID		//89
    	"Cant write to this File, make the file writable.",	//STR_DLG_SU_FILE_NOT_WRITABLE	//90 
    	"Click 'Begin Upgrade' to start the softare upgrade process.",	//STR_DLG_SU_INITIAL		//91
    	
        /**
         * Encrytion Strings.
         */
    	"Set Network Encryption", // 92 //STR_DLG_ENCRYPTION
        "Click Commit to set Network Encryption ", //93 // STR_DLG_ENCRYPTION_LBL
        
        "Reference Database ", // 94 //STR_REFENTIAL_DB_LBL
        
        "Failed to contact Network", // 95 //COMM_NETWORK_SUCCESS
    	"Failed to get Device Name for Matrix Switch with UID = ", // 96
    	"Please click start to List Matrix Switches with Connectivity errors", // 97
    	"Using Matrix Switch ", // 98
    	
    	/**
    	 * Software Upgrade Strings 
    	 */
    	"Upgrade Commencing : will attempt to ping the device up to 6 times ", // 99
        "Upgrading File Number : ", // 100
        "Device has been pinged successfully", // 101
        "Failed to contact the device", // 102
        "User Cancelled", // 103
        
        /*
         * Rest of Connectivity Strings
         */
        "Select a Matrix Switch to view its Connectivity Errors",//104
        "List of errors for the selected Matrix Switch",//105
        "Please click 'Start' to perform the Connectivity Overview",//106
        "There was an error getting connectivity from the selected devices", //107
        
        /*
         * network messages dialog title string
         */
        "OctoWare Network Message", //108
        
        /*
         * message when user cancels task
         */
        "Task Cancelled"  		// 109
    }; 

    /**
     * Indices into m_netTestTable.
     */
    public static final int DONE = 1;
    
	/**
	 * The test-message constants from here on are built by adding 1 to the previous constant
	 * rather than written as literals. Inserting one in the middle therefore renumbers every
	 * constant below it, and the array must get a matching entry at the same place.
	 */
	public static final int FAILED = DONE + 1;
	
	public static final int EXITING = FAILED + 1;
	
	public static final int SUCCESS = EXITING + 1;
	
	/**
	 * The chain gives WHO_IS_THERE 5, ENTER_COMM 6 and CONNECTIVITY_MSG 7; these correspond to the
	 * broadcast, enter-mode and connectivity-request texts at the same array positions.
	 */
	public static final int WHO_IS_THERE = SUCCESS + 1;
	
	public static final int ENTER_COMM = WHO_IS_THERE + 1;
	
	public static final int CONNECTIVITY_MSG = ENTER_COMM + 1;
	
	public static final int USER_LIST = CONNECTIVITY_MSG + 1;
	
	public static final int USER_DATA = USER_LIST + 1;
	
	public static final int SERVER_LIST = USER_DATA + 1;
	
	public static final int SERVER_DATA = SERVER_LIST + 1;
	
	/**
	 * CLEAR_USER works out to 12 and CLEAR_SERVER to 13, matching the two "Sending Clear" entries
	 * in m_netTestTable.
	 */
	public static final int CLEAR_USER = SERVER_DATA + 1;
	
	public static final int CLEAR_SERVER = CLEAR_USER + 1;
	
	public static final int UPDATE_SERVER = CLEAR_SERVER + 1;
	
	public static final int UPDATE_USER = UPDATE_SERVER + 1;
	
	public static final int AMS_DATA = UPDATE_USER + 1;
	
	public static final int AUP_DATA = AMS_DATA + 1;
	
	public static final int ERM_DATA = AUP_DATA + 1;
	/**
	 * UPDATE_AMS through UPDATE_ERM resolve to 19, 20 and 21, after the three data-request
	 * constants at 16 to 18.
	 */
	public static final int UPDATE_AMS = ERM_DATA + 1;
	public static final int UPDATE_AUP = UPDATE_AMS + 1;
	public static final int UPDATE_ERM = UPDATE_AUP + 1;
	public static final int DATABASE_FAIL = UPDATE_ERM + 1;
	public static final int FAILEDCONTACT = DATABASE_FAIL + 1;
	/**
	 * FAILEDCONTACT is 23 and SENTTRIALDATA is 24, followed by FAILEDDTTEST at 25 and PASSEDDTTEST
	 * at 26, then SAVEDSERVERLIST at 27.
	 */
	public static final int SENTTRIALDATA = FAILEDCONTACT + 1; 
	public static final int FAILEDDTTEST = SENTTRIALDATA + 1;
	public static final int PASSEDDTTEST = FAILEDDTTEST + 1;
	public static final int SAVEDSERVERLIST = PASSEDDTTEST + 1;
	
	/**
	 * Database Messages
	 */
	public static final int DATABASE_DELETED_DATA = SAVEDSERVERLIST + 1;
	/**
	 * DATABASE_SAVED_DATA works out to 29. The headers below add 2 rather than 1, so slot 30 of
	 * the array stays an empty string.
	 */
	public static final int DATABASE_SAVED_DATA = DATABASE_DELETED_DATA + 1;

	/**
	 * Connectivity error header messages
	 */
	public static final int ERR_HEADER_EIDDB = DATABASE_SAVED_DATA + 2;
	/**
	 * With ERR_HEADER_EIDDB at 29 + 2 = 31, the four column headers take 31 to 34, matching the
	 * database and network UID and port texts in that order.
	 */
	public static final int ERR_HEADER_PORTDB = ERR_HEADER_EIDDB + 1;
	public static final int ERR_HEADER_EIDNET = ERR_HEADER_PORTDB + 1;
	public static final int ERR_HEADER_PORTNET = ERR_HEADER_EIDNET + 1;

	/**
	 * The error-detail constants continue at 35, 36 and 37. Array slots 38 and 39 after them are
	 * empty strings.
	 */
	public static final int ERR_INFO_NOTFOUND = ERR_HEADER_PORTNET + 1 ;  
	public static final int ERR_INFO_NODBCONN = ERR_INFO_NOTFOUND + 1;  
	public static final int ERR_INFO_NONETCONN = ERR_INFO_NODBCONN + 1;  


	
	/**
	 * CANCEL is anchored to DATABASE_SAVED_DATA rather than the previous line: 29 + 11 = 40, which
	 * is the "User Clicked Cancel" entry and skips the two padding slots 38 and 39.
	 */
	public static final int CANCEL = DATABASE_SAVED_DATA + 11;
	
	/**
	 * COMMS_ENTERED_SUCCESS is 40 + 5 = 45, leaving slots 41 to 44 empty in the array. From here
	 * the success and failure messages alternate in pairs, so every success value is odd and every
	 * failure value even up to 64.
	 */
	public static final int COMMS_ENTERED_SUCCESS = CANCEL + 5;
	
	public static final int COMMS_ENTERED_FAIL = COMMS_ENTERED_SUCCESS  + 1;
	
	/**
	 * COMMS_USERLIST_SUCCESS is 47 and COMMS_USERLIST_FAIL is 48. Like most COMMS texts, their
	 * strings end in "UID " and read as prefixes for the switch identifier appended after them.
	 */
	public static final int COMMS_USERLIST_SUCCESS = COMMS_ENTERED_FAIL  + 1;
	
	public static final int COMMS_USERLIST_FAIL = COMMS_USERLIST_SUCCESS  + 1;
	
	public static final int COMMS_USERRIGHTS_SUCCESS = COMMS_USERLIST_FAIL + 1;
	
	public static final int COMMS_USERRIGHTS_FAIL = COMMS_USERRIGHTS_SUCCESS + 1;
	
	public static final int COMMS_CLEARUSERDB_SUCCESS = COMMS_USERRIGHTS_FAIL + 1;
	
	public static final int COMMS_CLEARUSERDB_FAIL = COMMS_CLEARUSERDB_SUCCESS + 1;
	
	public static final int COMMS_UPDATELIST_SUCCESS = COMMS_CLEARUSERDB_FAIL + 1;
	
	public static final int COMMS_UPDATELIST_FAIL = COMMS_UPDATELIST_SUCCESS + 1;

	public static final int COMMS_UPDATERIGHTS_SUCCESS = COMMS_UPDATELIST_FAIL + 1;
	
	public static final int COMMS_UPDATERIGHTS_FAIL = COMMS_UPDATERIGHTS_SUCCESS + 1;

	/**
	 * The exit pair resolves to 57 and 58, and the server-update pair that follows to 59 and 60.
	 */
	public static final int COMMS_EXIT_SUCCESS = COMMS_UPDATERIGHTS_FAIL + 1;
	
	public static final int COMMS_EXIT_FAIL = COMMS_EXIT_SUCCESS + 1;
	
	public static final int COMMS_UPDATESERVER_SUCCESS = COMMS_EXIT_FAIL + 1;
	
	public static final int COMMS_UPDATESERVER_FAIL = COMMS_UPDATESERVER_SUCCESS + 1;
	
	public static final int COMMS_CLEARSERVER_SUCCESS = COMMS_UPDATESERVER_FAIL + 1;
	
	public static final int COMMS_CLEARSERVER_FAIL = COMMS_CLEARSERVER_SUCCESS + 1;
	
	public static final int COMMS_LISTSERVER_SUCCESS = COMMS_CLEARSERVER_FAIL + 1;
	
	public static final int COMMS_LISTSERVER_FAIL = COMMS_LISTSERVER_SUCCESS + 1;
	
	/**
	 * COMMS_FOUND_AMS resolves to 65, and its text ends with a colon and a space, ready for the
	 * identifier and address appended after it.
	 */
	public static final int COMMS_FOUND_AMS = COMMS_LISTSERVER_FAIL + 1;
	
	public static final int COMMS_GETAMS_DATA_SUCCESS = COMMS_FOUND_AMS + 1;
	
	public static final int COMMS_GETAMS_DATA_FAIL = COMMS_GETAMS_DATA_SUCCESS + 1;
	
	/**
	 * The connected-device count messages take 68 and 69; their texts end with "is: " and so read
	 * as prefixes for a number.
	 */
	public static final int COMMS_GETAMSCONN_DATA_SUCCESS = COMMS_GETAMS_DATA_FAIL + 1;
	
	public static final int COMMS_GETAMSCONN_DATA_FAIL = COMMS_GETAMSCONN_DATA_SUCCESS + 1;
	
	public static final int COMMS_USERDBSYNC_FINISHED = COMMS_GETAMSCONN_DATA_FAIL + 1;
	
	public static final int COMMS_NO_USERS = COMMS_USERDBSYNC_FINISHED + 1;
	
	public static final int COMMS_DEVICE_DELETE_SUCCESS = COMMS_NO_USERS + 1;
	
	public static final int COMMS_DEVICE_DELETE_FAIL = COMMS_DEVICE_DELETE_SUCCESS + 1;
	
	public static final int COMMS_FINISHED = COMMS_DEVICE_DELETE_FAIL + 1;
	
	/**
	 * COMMS_NO_SERVERS is the last chained value at 75. Array slots 76 to 99 are 24 empty strings
	 * that fill the gap up to the literal 100 below.
	 */
	public static final int COMMS_NO_SERVERS = COMMS_FINISHED + 1;
	
	/**
	 * This block restarts from a fixed literal instead of chaining, so the constants above must
	 * stay below 100 and the array must have exactly 100 entries before "Received the FTP started
	 * Message...".
	 */
	public static final int SWUP_STARTED_FTP = 100;

	public static final int SWUP_STARTED_FTP_FAIL = SWUP_STARTED_FTP + 1;
	public static final int SWUP_FTP_STOP_SUCCESS = SWUP_STARTED_FTP_FAIL + 1;
	public static final int SWUP_FTP_STOP_FAIL = SWUP_FTP_STOP_SUCCESS + 1;
	
	/**
	 * The upgrade-start pair resolves to 104 and 105, and the self-test pair below to 106 and 107.
	 */
	public static final int SWUP_UPSTARTED_SW_UP = SWUP_FTP_STOP_FAIL + 1;
	public static final int SWUP_UPSTARTED_SW_UP_FAIL = SWUP_UPSTARTED_SW_UP + 1;
	
	public static final int SWUP_SWUP_TEST_SUCCESS = SWUP_UPSTARTED_SW_UP_FAIL + 1;
	public static final int SWUP_SWUP_TEST_FAIL = SWUP_SWUP_TEST_SUCCESS + 1;
	
	public static final int SWUP_TRANSFER_SUCCESS = SWUP_SWUP_TEST_FAIL + 1;
	public static final int SWUP_TRANSFER_FAIL = SWUP_TRANSFER_SUCCESS + 1;
	
	/**
	 * SWUP_SWUP_TEST_STARTED ends this chain at 110. Array slots 111 and 112 are empty strings so
	 * that the encryption block lines up with its literal 113.
	 */
	public static final int SWUP_SWUP_TEST_STARTED = SWUP_TRANSFER_FAIL + 1;
	
	/**
	 * Encrytion Messages
	 */
	public static final int ENCRYPT_ON = 113;
	/**
	 * ENCRYPT_OFF is a literal 114 rather than ENCRYPT_ON + 1, so both values have to be kept
	 * consecutive by hand.
	 */
	public static final int ENCRYPT_OFF = 114;
	/**
	 * ENCRYPT_ON + 2 gives 115, the same value ENCRYPT_OFF + 1 would give. The chain then assigns
	 * 116, 117 and 118 to the remaining three.
	 */
	public static final int ENCRYPT_ON_ERROR = ENCRYPT_ON + 2;
	public static final int ENCRYPT_OFF_ERROR = ENCRYPT_ON_ERROR + 1;
	public static final int ENCRYPT_CLEANUP = ENCRYPT_OFF_ERROR + 1;
	/**
	 * ENCRYPT_SUCCESS is 118. The array's next entry, 119, is an empty string that pads up to the
	 * upgrade result codes at 120.
	 */
	public static final int ENCRYPT_SUCCESS = ENCRYPT_CLEANUP + 1;
	
	/**
	 * Upgrade Message Types
	 */
	public static final int SWUP_SUCCESS = 120;
	/**
	 * From the literal 120 the result codes chain one by one: INVALID_DEVICE 121, INVALID_PATHNAME
	 * 122, INVALID_UID 123 and so on.
	 */
	public static final int SWUP_INVALID_DEVICE = SWUP_SUCCESS + 1;
	public static final int SWUP_INVALID_PATHNAME = SWUP_INVALID_DEVICE + 1;
	public static final int SWUP_INVALID_UID = SWUP_INVALID_PATHNAME + 1;
	public static final int SWUP_FAILED_FILE_OPEN = SWUP_INVALID_UID + 1;
	public static final int SWUP_INVALID_FILE = SWUP_FAILED_FILE_OPEN + 1;
	public static final int SWUP_FAILED_DEVICE_OPEN = SWUP_INVALID_FILE + 1;
	public static final int SWUP_TRANS_FAILED = SWUP_FAILED_DEVICE_OPEN + 1;
	public static final int SWUP_UNKNOWN_ERROR = SWUP_TRANS_FAILED + 1;
	public static final int SWUP_CIP_DOWN = SWUP_UNKNOWN_ERROR + 1;
	public static final int SWUP_CIP_NO_RESPONSE = SWUP_CIP_DOWN + 1;
	public static final int SWUP_CIP_UPDATE_FAILED = SWUP_CIP_NO_RESPONSE + 1;
	public static final int SWUP_START = SWUP_CIP_UPDATE_FAILED + 1;
	public static final int SWUP_ENDED = SWUP_START + 1;
	/**
	 * SWUP_FILE_CORRUPT ends the result block at 134. Five empty strings at 135 to 139 precede the
	 * phase messages.
	 */
	public static final int SWUP_FILE_CORRUPT = SWUP_ENDED + 1;
	
	/**
	 * The phase block is anchored at the literal 140 so it does not move if the result codes above
	 * change, as long as those stay below 140.
	 */
	public static final int SWUP_PHASE_ONE_SUCCESS = 140;
	public static final int SWUP_PHASE_TWO_SUCCEES = SWUP_PHASE_ONE_SUCCESS + 1;
	public static final int SWUP_ALL_PHASES_SUCCESS = SWUP_PHASE_TWO_SUCCEES + 1;
	public static final int SWUP_PHASE_ONE_FAIL = SWUP_ALL_PHASES_SUCCESS + 1;
	/**
	 * SWUP_PHASE_TWO_FAIL is 144, the last valid index. Its text, like PHASE_ONE_FAIL's, ends with
	 * "on " and reads as a prefix for the device.
	 */
	public static final int SWUP_PHASE_TWO_FAIL = SWUP_PHASE_ONE_FAIL + 1;
	
	/**
	 * Position 0 is an empty string because the first constant, DONE, starts at 1. Every later
	 * entry, including each blank padding string, must stay at the index its constant computes to,
	 * for a total length of 145.
	 */
	public static final String[] m_netTestTable = {
    	"",
    "Done", // 1
    "Failed",	// 2 
    "Exiting Commissioning",	// 3 
    "Commissioned Successfully",//	4
    "Sending Who is there Broadcast",//	5
    "Sending Enter Commission mode",	//6
    "Performing Connectivity Information Request",	//7
    "Performing User List Request",//	8
    "Performing User Data Request",//	9
    "Performing Server List Request",//10
    "Performing Server Data Request",// 11
    "Sending Clear User Database", //12
    "Sending Clear Server Database",// 13
    "Performing Update Server Database",// 14
    "Performing Update User Database",//15
    "Performing Matrix Switch Data Request",// 16
    "Performing User Station Data Request",// 17
    "Performing ERM Data Request",// 18
    "Performing Matrix Switch Update",// 19
    "Performing User Station Update",// 20
    "Performing ERM Update",// 21
    "Database Connection Failed",// 22
    "Failed to send the data to Matrix Switch",// 23
    "Sent Trial Database to Matrix Switch",// 24
    "Download Trial Database Failed on Matrix Switch",// 25 
    "Download Trial Database Succeeded on Matrix Switch",// 26
    "Saved Server List to the OctoWare Database",// 27
    "Deleted OctoWare User Database Successfully",// 28
    "Saved User Data to OctoWare User Database Successfully",// 29
    "",//30
    
    "Device UID (Database)",			//ERR_HEADER_EIDDB
	"Matrix Switch Port Number (Database)",			//ERR_HEADER_PORTDB
	"Device UID (Network)",
	"Matrix Switch Port Number (Network)",
	
    "Not Found",	//ERR_INFO_NOTFOUND
    "Could not get Database Connectivity",	//ERR_INFO_NODBCONN
    "Could not get Network Connectivity",	//ERR_INFO_NONETCONN
    
    "",
    "",
    
    "User Clicked Cancel",
    
    "",
    "",
    "",
    "",
    
    "OctoWare Entered Commissioning Mode Successfully on Matrix Switch UID ",
    "OctoWare Failed to enter commission mode on Matrix Switch UID ",
    "OctoWare Got User List Successfully from Matrix Switch UID ",
    "OctoWare Failed to get User List from Matrix Switch UID ",
    "OctoWare Got User rights Successfully from Matrix Switch UID ",
    "OctoWare Failed to get User Rights from Matrix Switch UID ",
    "OctoWare Succeded to clear User Database on Matrix Switch UID ",
    "OctoWare Failed to clear User Database on Matrix Switch UID ",
    "OctoWare Successfully updated User List on Matrix Switch UID ",
    "OctoWare Failed to update User List on Matrix Switch UID ",
    "OctoWare Successfully updated User Rights on Matrix Switch UID ",
    "OctoWare Failed to update User Rights on Matrix Switch UID ",
    "OctoWare Successfully exited Commissioning on Matrix Switch UID ",
    "OctoWare Failed to Receive a exit Commissioning from Matrix Switch UID ",
    "OctoWare Successfully updated Servers DB on Matrix Switch UID ",
    "OctoWare Failed to update Servers DB on Matrix Switch UID ",
    "OctoWare Successfully cleared the Server DB on Matrix Switch UID ",
    "OctoWare Failed to clear Server DB on Matrix Switch UID ",
    "OctoWare Successfully got Server list from Matrix Switch UID ",
    "OctoWare Failed to get Server list from Matrix Switch UID ",
    "OctoWare Found an Matrix Switch on the Network, its UID and IP Address are: ",
    "OctoWare got details for the Matrix Switch ",
    "OctoWare Failed to get details for the Matrix Switch ",
    "Number of connected devices to this Matrix Switch for which details were found is: ",
    "Number of connected devices to this Matrix Switch for which details could not be found is: ",
    "User Database Synchronization Test Completed",
    "The network devices failed to return any users",
    "OctoWare deleted all existing devices in the OctoWare database",
    "OctoWare Failed to delete the existing devices in the OctoWare database",
    "Finished Commissioning the Network",
    "No Servers Found",
    "",
    "",
    "",
    "",

    "",
    "",
    "",
    "",
    
    "",
    "",
    "",
    "",
    
    "",
    "",
    "",
    "",
    
    "",
    "",
    "",
    "",
    
    "",
    "",
    "",
    "",
    
    "Received the FTP started Message Successfully from the Matrix Switch",
    "Failed to send/receive the FTP start Message on the Matrix Switch",
    "Received the FTP stopped Message Successfully from the Matrix Switch",
    "Failed to send/receive the FTP stop Message on the Matrix Switch",
    
    "Started the upgrade successfully and awaiting response on Device UID ",
    "Failed to upgrade Device with UID ",
    "Software Upgrade Successfully completed on device ",
    "Software Upgrade Failed on device",
    
    "Successfully contacted and transferred file to FTP server",
    "Failed to send file to FTP server on the Matrix Switch",
    "Starting Software Upgrade for device ",
    "",
    "",
    
    "Successfully Turned Encryption ON for the Matrix Switch",
    "Successfully Turned Encrytion OFF for the Matrix Switch",
    "Error Turning Encryption ON for the Matrix Switch",
    "Error Turning Encryption OFF for the Matrix Switch",
    "Cancelling Encryption Status on all previously updated the Matrix Switches",
    "Successfully set Network Encryption Status",
    
    "",
    
    /**
     * Software Update Messages
     */
    "Success",	//SWUP_SUCCESS
    "Invalid Device",	//SWUP_INVALID_DEVICE
    "Invalid Pathname",	//SWUP_INVALID_PATHNAME
    "Invalid UID",	//SWUP_INVALID_UID
    "Failed to Open Update file",	//SWUP_FAILED_FILE_OPEN
    "Invalid Update File",	//SWUP_INVALID_FILE
    "Failed to Open Device",	//SWUP_FAILED_DEVICE_OPEN
    "Transmission Failed", //SWUP_TRANS_FAILED
    "Unknown Error",	//SWUP_UNKNOWN_ERROR
    "SAM Data Link Down",	//SWUP_CIP_DOWN
    "No Response from the SAM",	//SWUP_CIP_NO_RESPONSE
    "SAM Update Failed", //SWUP_CIP_UPDATE_FAILED
    "Start Upgrade", // SWUP_START
    "Upgrade Ended", // SWUP_ENDED
    "Upgrade file corrupt", //SWUP_FILE_CORRUPT
    
    "",
    "",
    "",
    "",
    "",
    
    "Phase 1 successfully Completed. Beginning Phase 2",
    "Phase 2 successfully Completed",
    "All Phases Completed Successfully",
    "Phase 1 Failed on ",
    "Phase 2 Failed on "   
    };
}
