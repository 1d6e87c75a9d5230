package calypso.Network.Protocol;

/**
 * Outbound has no purpose byte: header, 30-byte user name, 30-byte admin name. 77 = 17 + 30 + 30,
 * following the same 17-plus-payload sizing as the other requests.
 */
public class PROLogoutUserFromAUP extends Header {

    // CONSTANTS

    //OUTBOUND VALUES
    static final byte outID = (byte)0x89;
    public static final int outSize = 77;

    //LOCATIONS
    static final int USERNAME_LOC = 20;
    /**
     * 20 + USERNAME_LEN, so this moves if the user name width changes.
     */
    static final int ADMINNAME_LOC = 50;

    //BYTEREFERENCE
    static final int USERNAME_LEN = 30;
    static final int ADMINNAME_LEN = 30;

    public static final int timeout = 4000;

    //INBOUND VALUES
    static final byte inID = (byte)0x81;
    /**
     * Reply type 0x81 is shared with PROLogoutUserFromServer, which expects purpose 0x8; purpose
     * 0x7 marks this reply.
     */
    static final byte inPurposeID = (byte) 0x7;
    public static final int inSize = 19;
    /**
     * 19 + 3 = 22 bytes, so the result at offset 21 is the last byte.
     */
    static final int inTotalSize = inSize + 3;

    //LOCATIONS
    static final int rtTYPE_LOC = 3; //location of the message type in hexa ('81')
    static final int rtPURPOSE_LOC = 20;
    static final int RESULT_LOC = 21;  //location of the error code in case of an error

    //VARIABLES
    public byte rtPurpose = 0x00;
    public int rtType = 0x00;
    public int msgSize = 0;
    public int Result = 0;
    public String UserName = "";
    public String AdminName = "";

    //CONSTRUCTOR FOR A USER LOGOUT OUTBOUND
    public PROLogoutUserFromAUP(long oID, String UName, String AName) {
        super(outID, outSize, oID);
        UserName = UName;
        AdminName = AName;

    }

    //CONSTRUCTOR FOR A GLOBAL LOGOUT OUTBOUND
    public PROLogoutUserFromAUP(long oID, String AName) {
        // Same layout and outSize as the single-user form; the user name slot is built from an
        // empty name.
        super(outID, outSize, oID);
        UserName = "";
        AdminName = AName;
    }

    //CONSTRUCTOR FOR INBOUND
    public PROLogoutUserFromAUP(byte[] b) {
        super(b);

        rtPurpose = b[rtPURPOSE_LOC];
        rtType = (int)b[rtTYPE_LOC];
        Result = (int)b[RESULT_LOC];
        msgSize = b.length;
    }

    /**
     * Only a result byte of 1 is success.
     */
    public boolean getResult() {
        if ( Result == 1 )
            return true;
        else
            return false;
    }

    //CHECK IF PROTOCOL CORRUPTED
    public boolean isCorrupted() {
        if ( (rtType==inID) && (rtPurpose==inPurposeID) && (msgSize==inTotalSize))
            return false;
        return true;
    }

    //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
    public byte[] getMessageBytes() {
        byte[] username = new byte[30];
        byte[] adminname = new byte[30];

        byte[] oUsername = StringToBytes(UserName);
        byte[] oAdminname = StringToBytes(AdminName);

        // PadNames must return exactly USERNAME_LEN bytes, or the admin name lands away from
        // ADMINNAME_LOC and the length no longer matches outSize.
        byte[] uName = PadNames(oUsername, USERNAME_LEN);
        byte[] aName = PadNames(oAdminname, ADMINNAME_LEN);

        byte[] finalmsg = new byte[getHeaderBytes().length + uName.length + aName.length];
        System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
        System.arraycopy(uName, 0, finalmsg, getHeaderBytes().length, uName.length);
        System.arraycopy(aName, 0, finalmsg, getHeaderBytes().length + uName.length, aName.length);

        return finalmsg;
    }


}
