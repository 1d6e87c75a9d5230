/*
 * Defines the shared constants for the log events package: device kind ids, log file settings, the
 * charset used when encoding record text, and two numbering schemes for events. The int event
 * codes are row indexes into m_StringTable, which also holds column headings from 116 on. The
 * TYPE_ byte codes are the values written at index 20 of the byte records built in LogBytes. The
 * two schemes use different numbers for the same event, for example NAME_UPDATED is 33 and
 * TYPE_NAME_UPDATED is 35, so the two must not be mixed. Interface fields are implicitly public
 * static final, and an implementing class can use them without qualification.
 */
package calypso.LogEvents;

import java.util.Locale;

public interface LogConstants {
    /**
     * Small integer ids, 1 to 4, that distinguish the four kinds named here.
     */
    public final static int SERVER = 1;
    public final static int AMS = 2;
    public final static int AUP = 3;
    public final static int ERM = 4;
    /**
     * This is created once, when the interface is initialized, and is shared by every user of the
     * constant.
     */
    public final static Locale LOCALE = new Locale("en", "US");
    /**
     * A field one unit wide at position 0.
     */
    public final static int ID_SIZE = 1;
    public final static int ID_LOC = 0;
    /**
     * The base file name given for the event log.
     */
    public final static String EVENT_LOG_NAME = "event.log";
    /**
     * These limits are plain numbers, and the code shown here does not give their units.
     */
    public final static long LOG_FILE_SIZE = 10000;
    public final static long LOG_FILE_AGE = 2000000;
    public final static long LOG_NO_RECORDS = 100000;
    public final static int LINES_TO_SAVE = 60;
    /**
     * This is Java's charset name for UTF-16 big-endian without a byte-order mark. Each character
     * encodes to two bytes, so "Server" becomes 12 bytes, and the fixed-width text fields in
     * LogBytes hold half as many characters as their byte width.
     */
    public final static String ENCODING = "UnicodeBigUnmarked";
    /**
     * This is the standard charset name, which String.getBytes and the Java readers and writers
     * accept.
     */
    public final static String UTF = "UTF-8";
    /**
     * Three string identifiers that tell the debug, event and error logs apart.
     */
    public final static String DEBUG_LOG = "DEBUG_LOG";
    public final static String EVENT_LOG = "EVENT_LOG";
    public final static String ERROR_LOG = "ERROR_LOG";
    /**
     * Codes 0..8 are the indexes of the login and logout rows 0..8 in m_StringTable.
     */
    public static final int LOGIN_SUCCESSFUL = 0;
    public static final int LOGIN_AUTOMATIC = 1;
    public static final int LOGOUT_BY_USER = 2;
    public static final int LOGOUT_BY_TIMER = 3;
    public static final int LOGOUT_BY_ADMIN = 4;
    public static final int FAILED_LOGIN_PASSWORD = 5;
    public static final int FAILED_LOGIN_USERNAME = 6;
    public static final int LOGIN_ADMIN = 7;
    public static final int USER_LOGOUT_BY_ADMIN = 8;
    /**
     * Codes 11..20 pair appearance and disappearance events, odd for appeared and even for
     * disappeared, matching table rows 11..20.
     */
    public static final int CIP_ON = 11;
    public static final int CIP_OFF = 12;
    public static final int AMS_ON = 13;
    public static final int AMS_OFF = 14;
    public static final int AUP_ON = 15;
    public static final int AUP_OFF = 16;
    public static final int ERM_ON = 17;
    public static final int ERM_OFF = 18;
    public static final int RCM_ON = 19;
    public static final int RCM_OFF = 20;
    /**
     * Codes 30..33 index the user and name administration rows 30..33.
     */
    public static final int USER_UPDATED = 30;
    public static final int USER_DELETED = 31;
    public static final int NEW_USER = 32;
    public static final int NAME_UPDATED = 33;
    /**
     * Code 40 indexes row 40 of m_StringTable.
     */
    public static final int PASSWORD_CHANGE = 40;
    /**
     * Codes 50..54 are user switch kinds and 55..60 are administrator switch kinds, each the index
     * of its table row.
     */
    public static final int USER_NORMAL = 50;
    public static final int USER_PRIVATE = 51;
    public static final int USER_SCAN = 52;
    public static final int USER_BROADCAST = 53;
    public static final int USER_NONE = 54;
    public static final int ADMIN_NORMAL = 55;
    public static final int ADMIN_NORMAL_PREEMPT = 56;
    public static final int ADMIN_PRIVATE = 57;
    public static final int ADMIN_PRIVATE_PREEMPT = 58;
    public static final int ADMIN_FORCE = 59;
    public static final int ADMIN_NONE = 60;
    /**
     * These MSA codes are the table rows that hold the login, logout and fail
     * messages (70-72).
     */
    public static final int LOGIN_MSA = 70;
    public static final int LOGOUT_MSA = 71;
    public static final int FAIL_MSA = 72;
    /**
     * As with the MSA codes, these are the rows of the merge messages at 74 and 75.
     */
    public static final int USERDB_MERGE = 74;
    public static final int SYSDB_MERGE = 75;

    /**
     * Codes 100..105 index the "not found" rows of m_StringTable.
     */
    public static final int LOGIN_NOT_FOUND = 100;
    public static final int LOGOUT_NOT_FOUND = 101;
    public static final int SWITCH_AWAY_NOT_FOUND = 102;
    public static final int SWITCH_TO_NOT_FOUND = 103;
    public static final int POWER_OFF_NOT_FOUND = 104;
    public static final int POWER_ON_NOT_FOUND = 105;

    /**
     * Row 110 holds the default admin name, which LogBytes.deviceNameUpdatedEvent reads as
     * m_StringTable[99 + 11].
     */
    public static final int MSA_ADMIN = 110;
    /**
     * 116 is a single heading row, and 117..147 are the column headings that follow it in the
     * table.
     */
    public static final int MESSAGE = 116;
    public static final int DATE_TIME = 117;
    public static final int DEVICE_EID = 118;
    public static final int DEVICE_NAME = 119;
    public static final int TIME_LOGIN = 120;
    public static final int TIME_LOGOUT = 121;
    public static final int USER_NAME = 122;
    public static final int AUP_NAME = 123;
    public static final int DURATION = 124;
    public static final int LOGIN_TYPE = 125;
    public static final int LOGOUT_TYPE = 126;
    public static final int LOGGED_AT_EID = 127;
    public static final int LOGGED_AT_NAME = 128;
    public static final int OLD_NAME = 129;
    public static final int NEW_NAME = 130;
    public static final int CHANGED_AT = 131;
    public static final int CHANGED_BY = 132;
    public static final int OLD_PASSWORD = 133;
    public static final int NEW_PASSWORD = 134;
    public static final int CIP_EID = 135;
    public static final int CIP_NAME = 136;
    public static final int RESULT = 137;
    public static final int DATE_TIME_FROM = 138;
    public static final int DATE_TIME_TO = 139;
    public static final int USAGE = 140;
    public static final int TIME_SWITCH_IN = 141;
    public static final int TIME_SWITCH_OUT = 142;
    public static final int SWITCH_IN_TYPE = 143;
    public static final int SWITCH_OUT_TYPE = 144;
    public static final int SERVER_NAME = 145;
    public static final int SWITCHED_AT = 146;
    public static final int SWITCHED_BY = 147;

    /**
     * Row positions carry meaning: the markers run from 0 to 147, and the empty strings keep later
     * entries at their code's index. Inserting or removing an entry shifts every later row and
     * breaks lookups by the constants above.
     */
    public static final String[] m_StringTable =
            {
                    // Event names, indexed by the event constants above
                    /*0*/	"User Logged in successfully",
                    /*1*/	"Admin logged in automatically",
                    /*2*/	"User logged out normally",
                    /*3*/	"User Station automatically logged user out",
                    /*4*/	"Admin logged out normally",
                    /*5*/	"User failed to login wrong password",
                    /*6*/	"User failed to login no such username",
                    /*7*/	"Admin logged in successfully",
                    /*8*/	"User logged out by Admin",
                    /*9*/	"",
                    /*10*/	"",
                    /*11*/	"SAM has appeared on the system",
                    /*12*/	"SAM has disappeared from the system",
                    /*13*/	"Matrix Switch has appeared on the system",
                    /*14*/	"Matrix Switch has disappeared from the system",
                    /*15*/	"User Station has appeared on the system",
                    /*16*/	"User Station has disappeared from the system",
                    /*17*/	"ERM has appeared on the system",
                    /*18*/	"ERM has disappeared from the system",
                    /*19*/	"RCM has appeared on the system",
                    /*20*/	"RCM has disappeared from the system",
                    /*21*/	"",
                    /*22*/	"",
                    /*23*/	"",
                    /*24*/	"",
                    /*25*/	"",
                    /*26*/	"",
                    /*27*/	"",
                    /*28*/	"",
                    /*29*/	"",
                    /*30*/	"Admin updated user name",
                    /*31*/	"Admin deleted user",
                    /*32*/	"New user created",
                    /*33*/	"Admin updated a device name",
                    /*34*/	"",
                    /*35*/	"",
                    /*36*/	"",
                    /*37*/	"",
                    /*38*/	"",
                    /*39*/	"",
                    /*40*/	"A users password has been changed",
                    /*41*/	"",
                    /*42*/	"",
                    /*43*/	"",
                    /*44*/	"",
                    /*45*/	"",
                    /*46*/	"",
                    /*47*/	"",
                    /*48*/	"",
                    /*49*/	"",
                    /*50*/	"Switched by user - normal",
                    /*51*/	"Switched by user - private",
                    /*52*/	"Switched by user - scan",
                    /*53*/	"Switched by user - broadcast",
                    /*54*/	"Switched by user - away",
                    /*55*/	"Switched by administrator - normal",
                    /*56*/	"Switched by administrator - normal preempt",
                    /*57*/	"Switched by administrator - private",
                    /*58*/	"Switched by administrator - private preempt",
                    /*59*/	"Switched by administrator - forced",
                    /*60*/	"Switched by administrator - away",
                    /*61*/	"",
                    /*62*/	"",
                    /*63*/	"",
                    /*64*/	"",
                    /*65*/	"",
                    /*66*/	"",
                    /*67*/	"",
                    /*68*/	"",
                    /*69*/	"",
                    /*70*/	"Administrator Logged in successfully to the OctoWare",
                    /*71*/	"Administrator Logged out successfully from the OctoWare",
                    /*72*/	"Administrator Failed to login to the OctoWare",
                    /*73*/	"",
                    /*74*/	"User Database Merge Perfomed",
                    /*75*/	"System Database Merge Performed",
                    /*76*/	"",
                    /*77*/	"",
                    /*78*/	"",
                    /*79*/	"",
                    /*80*/	"",
                    /*81*/	"",
                    /*82*/	"",
                    /*83*/	"",
                    /*84*/	"",
                    /*85*/	"",
                    /*86*/	"",
                    /*87*/	"",
                    /*88*/	"",
                    /*89*/	"",
                    /*90*/	"",
                    /*91*/	"",
                    /*92*/	"",
                    /*93*/	"",
                    /*94*/	"",
                    /*95*/	"",
                    /*96*/	"",
                    /*97*/	"",
                    /*98*/	"",
                    /*99*/	"",
                    /*100*/"Login not found",
                    /*101*/	"Logout not found",
                    /*102*/	"The Switch away Event was not found",
                    /*103*/	"The Switch to Event was not found",
                    /*104*/	"The power off event was not found",
                    /*105*/	"The power on event was not found",
                    /*106*/	"",
                    /*107*/	"",
                    /*108*/	"",
                    /*109*/	"",

                    // Default admin login/logout name, kept at location 110 (MSA_ADMIN)
                    /*110*/		"OctoWare",

                    /*111*/ 	"",
                    /*112*/		"",
                    /*113*/		"",
                    /*114*/		"",
                    /*115*/ 	"",
                    /*116*/ 	"Message",
                    // Column headings used for the logs
                    /*117*/		"Date : Time",
                    /*118*/		"Device UID",
                    /*119*/ 	"Device Name",
                    /*120*/ 	"Time Logged In",
                    /*121*/ 	"Time Logged Out",
                    /*122*/ 	"User Name",
                    /*123*/ 	"User Station Name",
                    /*124*/ 	"Duration in Minutes",
                    /*125*/ 	"Login Type",
                    /*126*/ 	"Logout Type",
                    /*127*/ 	"Logged in/out at (User Station UID)",
                    /*128*/ 	"Logged in/out at (User Station Name)",
                    /*129*/ 	"Old Name",
                    /*130*/ 	"New Name",
                    /*131*/ 	"Changed At",
                    /*132*/ 	"Changed By",
                    /*133*/ 	"OLD Password",
                    /*134*/ 	"New Password",
                    /*135*/		"SAM UID",
                    /*136*/		"SAM Name",
                    /*137*/ 	"Result",
                    /*138*/		"Date Time From",
                    /*139*/ 	"Date Time To",
                    /*140*/ 	"% Usage",
                    /*141*/ 	"Time Switched In",
                    /*142*/ 	"Time Switched Out",
                    /*143*/ 	"Switch In Type",
                    /*144*/ 	"Switch Out Type",
                    /*145*/ 	"Server Name",
                    /*146*/ 	"Switched At",
                    /*147*/ 	"Switched By"
            };
    /**
     * There are five entries: index 0 is success, 1..3 are failures, and index 4 is the fallback
     * when no result could be determined. The order matters to any code that looks them up by
     * position.
     */
    public final static String[] m_SwitchResults =
            {
                    // These strings are the results that are displayed to the user
                    // when trying to log onto an AUP or Switch to an ERM.
                    // This is the success message
                    "OK Connected",
                    "Fail in Private",
                    "Fail in Broadcast",
                    "Fail Admin",
                    "Could not determine Result"
            };


    /**
     * These are byte codes for the record's type byte at index 20, and their numbering is separate
     * from the table codes above. Each value fits in a signed byte.
     */
    public static final byte TYPE_LOGIN_USER = 1;
    public static final byte TYPE_LOGIN_ADMIN = 2;
    public static final byte TYPE_LOGIN_AUTOMATIC = 3;
    public static final byte TYPE_LOGOUT_BY_USER = 4;
    public static final byte TYPE_LOGOUT_BY_TIMER = 5;
    public static final byte TYPE_LOGOUT_BY_ADMIN = 6;
    public static final byte TYPE_FAILED_LOGIN_PASSWORD = 7;
    public static final byte TYPE_FAILED_LOGIN_USERNAME = 8;
    /**
     * This one is declared int, unlike its neighbours, so storing it into a byte array needs an
     * explicit cast.
     */
    public static final int TYPE_LOGOUT_USER_BY_ADMIN = 9;
    /**
     * Codes 17..26 follow the same on/off pairs as table codes 11..20, each shifted up by 6.
     */
    public static final byte TYPE_CIP_ON = 17;
    public static final byte TYPE_CIP_OFF = 18;
    public static final byte TYPE_AMS_ON = 19;
    public static final byte TYPE_AMS_OFF = 20;
    public static final byte TYPE_AUP_ON = 21;
    public static final byte TYPE_AUP_OFF = 22;
    public static final byte TYPE_ERM_ON = 23;
    public static final byte TYPE_ERM_OFF = 24;
    public static final byte TYPE_RCM_ON = 25;
    public static final byte TYPE_RCM_OFF = 26;

    /**
     * Code 35 is the type byte that LogBytes.deviceNameUpdatedEvent writes at index 20.
     */
    public static final byte TYPE_USER_UPDATED = 32;
    public static final byte TYPE_USER_DELETED = 33;
    public static final byte TYPE_NEW_USER = 34;
    public static final byte TYPE_NAME_UPDATED = 35;

    public static final byte TYPE_PASSWORD_CHANGE = 48;
    /**
     * Codes 65..75 follow the same order as switch table codes 50..60, each shifted up by 15.
     */
    public static final byte TYPE_USER_NORMAL = 65;
    public static final byte TYPE_USER_PRIVATE = 66;
    public static final byte TYPE_USER_SCAN = 67;
    public static final byte TYPE_USER_BROADCAST = 68;
    public static final byte TYPE_USER_NONE = 69;
    public static final byte TYPE_ADMIN_NORMAL = 70;
    public static final byte TYPE_ADMIN_NORMAL_PREEMPT = 71;
    public static final byte TYPE_ADMIN_PRIVATE = 72;
    public static final byte TYPE_ADMIN_PRIVATE_PREEMPT = 73;
    public static final byte TYPE_ADMIN_FORCE = 74;
    public static final byte TYPE_ADMIN_NONE = 75;

    /**
     * These codes are written at index 20 by the MSA login, logout and failed-login builders in
     * LogBytes.
     */
    public static final byte TYPE_LOGIN_MSA = 80;
    public static final byte TYPE_LOGOUT_MSA = 81;
    public static final byte TYPE_FAILED_MSA = 82;

    /**
     * These codes are written at index 20 by the two 21-byte merge builders in LogBytes.
     */
    public static final byte TYPE_USER_DB_MERGE = 85;
    public static final byte TYPE_SYS_DB_MERGE = 86;


}
