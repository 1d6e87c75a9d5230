/*
 * Shared constants for the network layer: timeouts in milliseconds, a numeric code for each
 * command or utility type, event packet type bytes and offsets, ports, broadcast identifiers,
 * upgrade file names, and error and entity codes that index the two string arrays below. Interface
 * fields are implicitly public static final, so callers read them directly.
 */
package calypso.Network;

public interface NetConstants 
{
// Times
	long ONE_SECOND    = 1000;
	long FIVE_SECONDS  = 5000;
	long TWENTY_SECONDS  = 20000;
	long ONE_MINUTE    = 60000;
	long FIVE_MINUTES  = 300000;
	/**
	 * 60000 * 60 * 4 gives 14,400,000 ms.
	 */
	long FOUR_HOURS = ONE_MINUTE * 60 * 4;

// Types of Commands/Utilities
	int PINGTEST        = 1;
	int SELFTEST        = 2;
	int DTDATABASE      = 3;
	int CONNECTIVITY    = 4;
	int CONNECTIVITYCOMP= 5;
	int VCM             = 6;
	int COMMISSIONING   = 7;	
	int UPDATEUSER      = 8;
	int NEWUSER         = 9;
	int DELETEUSER      = 10;
	int UPDATEDEVICE    = 11;
	int UPDATEAMS	    = 12;
	int UPDATEAUP	    = 13;
	int UPDATEERM	    = 14;
	int UPDATEEFFECTRIGHT = 15;
	int LOGOUTALLAUPS   = 16;
	int LOGOUTALLSERVERS = 17;
	int LOGOUTUSERSERVER = 18;
	int LOGOUTUSERAUP    = 19;
	int AUPSERVERSWITCH  = 20;
	int INTERCONNECTTEST = 21;
	int USERDATABASESYNC = 22;
	int SOFTWAREUPGRADE  = 23;
	int ENCRYPTION_ON    = 24;
	int ENCRYPTION_OFF   = 25;
	int DISCOVERY        = 26;


//	Event packet types
	byte TYPE_WHO_IS_THERE = (byte)0x8b;  
	/**
	 * The casts are needed because these values exceed 127; for example, (byte)0x91 is stored as
	 * -111 in a signed Java byte.
	 */
	byte TYPE_EVENT_USER   = (byte)0x90;
	byte TYPE_EVENT_DEVICE = (byte)0x91;
	byte TYPE_EVENT_NAME   = (byte)0x92;
	byte TYPE_EVENT_PASSWORD = (byte)0x93;
	byte TYPE_EVENT_ACCESSDENIED = (byte)0x94;
	byte TYPE_EVENT_SWITCH = (byte)0x95;
	
	//Offsets for reading Event packet components
	int SOURCE_LOC         = 12;
	/**
	 * Byte positions within an event packet, counted from zero.
	 */
	int TYPE_LOC           = 3;
	int SIZE_LOC           = 2;
	int DESTINATION_LOC    = 4;
	
	// other packet component sizes
	int EID_SIZE			= 8;
	int NAME_SIZE			= 30;
	int PASSWORD_SIZE		= 30;
	
	/**
	 * The Java charset name for UTF-16 big-endian with no byte order mark.
	 */
	String encoding = "UnicodeBigUnmarked";	

// Variables

	//broadcast TO eid
	long MSAEID			= 79390284513505280L;
	//broadcast from eids.. 
	long AUPBROADCAST   = 0x0000f100;
	/**
	 * 0xf100 is 61696, and each broadcast source differs only in the second hex digit.
	 */
	long AMSBROADCAST   = 0x0000f200;
	long CIPBROADCAST   = 0x0000f300;
	
	String MSANAME			= "OctoWare Admin";
	String FTPUsername  = "adminupgrade_user";
	String FTPPassword  = "FTP_PASSWORD_PLACEHOLDER";
	int FTP_PORT		= 21;
	
	String MSA				= "OctoWare Admin";
	int EVENT_PORT			= 4446;
	int REQUEST_PORT		= 4445;
	byte PAD_BYTE			= (byte)0x00;
	/**
	 * NetEncryption passes the literal 9734 instead of this constant, so changing the value here
	 * does not affect those calls.
	 */
	int AMS_PORT			= 9734;
	int AMS_UDP_PORT		= 9737;
	int AMS_FTP_PORT		= 9736;
	int NETWORK_RETRIES		= 1;
	

	String UNZIP_DIRECTORY = "./upgrade/";
	String AMS_UPGRADE_FILE = "kv170x.tar";
	String AMS_UPGRADE_ORIG_NAME1 = "pinitrd";
	String AMS_UPGRADE_ORIG_NAME2 = "pImage";
	String AUP_UPGRADE_ORIG_NAME1 = "aupboot";
	String AUP_UPGRADE_ORIG_NAME2 = "aupapp";
	String AUP_UPGRADE_FILE = "kv171x.tar";
	String AUP_UPGRADE_FILENAME ="AUP.IMG";
	String CIP_UPGRADE_FILENAME ="cipupdate.tar";
	String README_FILE = "readme";

	/**
	 * Each code is an index into m_ErrorTable, so the codes and the array entries must stay in the
	 * same order.
	 */
	int NO_BIND_TO_PORT = 0; 
	int LOG_UNAVAILABLE = 1; 
	int NO_BIND_TO_REQ_PORT = 2;
	int UNKNOWN_ERROR = 3;
	int ERROR_BROADCAST_SOCKET = 4;

	public String m_ErrorTable[] = 
	{
		"Please change your Event port settings, could not listen bind to Event port: ",
		"Log file is unavailable, it could be locked by another application or corrupted",
		"Please change your Request Response port settings, this port is non functional or is being used",
		"Unknown Error",
		"Could not open the Broadcast socket, check Network connections"
	};

//	Entities	
	int STR_ENTITIES_USERS	                 = 0;
	/**
	 * Each code from 0 to 7 is an index into m_Entities, so adding or reordering entries must keep
	 * the two aligned.
	 */
	int STR_ENTITIES_USERGROUPS      = 1;
	int STR_ENTITIES_SERVERS					 = 2;
	int STR_ENTITIES_SERVERGROUPS  = 3;
	int STR_ENTITIES_AUP					   = 4;
	int STR_ENTITIES_AMS				     = 5;
	int STR_ENTITIES_CIP					   = 6;
	int STR_ENTITIES_ERM					   = 7;
	
	public String m_Entities[] = 
	{							
		"Users",
		"User Groups",
		"Servers",
		"Server Groups",					
		"User Station",
		"Matrix Switch",
		"SAM",
		"ERM"
	};	
	
	
}
