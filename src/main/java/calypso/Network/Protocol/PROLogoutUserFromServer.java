package calypso.Network.Protocol;

/**
 * Outbound is the header, an 8-byte CIP EID at offset 20, and a 30-byte admin name at 28. 55 = 17
 * + 8 + 30.
 */
public class PROLogoutUserFromServer extends Header {

    //CONSTANTS
    //OUTBOUND VALUES
    static final byte outID = (byte)0x8A;
    public static final int outSize = 55;

        //LOCATIONS
    static final int CIP_LOC = 20;
    /**
     * 20 + 8, the EID width.
     */
    static final int ADMINNAME_LOC = 28;

    //BYTEREFERENCE
    static final int ADMINNAME_LEN = 30;

    public static final int timeout = 4000;

    //INBOUND VALUES
    static final byte inID = (byte)0x81;
    /**
     * Separates this reply from PROLogoutUserFromAUP, which shares type 0x81 but uses purpose 0x7.
     */
    static final byte inPurposeID = (byte) 0x8;
    public static final int inSize = 19;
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
    public long CIPEID = 0;
    public String UserName = "";
    public String AdminName = "";

    //CONSTRUCTOR FOR A USER LOGOUT OUTBOUND
    public PROLogoutUserFromServer(long oID, long CIP, String UName, String AName) {
        super(outID, outSize, oID);
        CIPEID = CIP;
        UserName = UName;
        AdminName = AName;

    }

    //CONSTRUCTOR FOR A GLOBAL LOGOUT OUTBOUND
    public PROLogoutUserFromServer(long oID, long CIP, String AName) {
        super(outID, outSize, oID);
        CIPEID = CIP;
        AdminName = AName;
    }

    //CONSTRUCTOR FOR INBOUND
    public PROLogoutUserFromServer(byte[] b) {
        // Offsets 3, 20 and 21 are read before the length check, so fewer than 22 bytes throws
        // here.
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
        byte[] cip = new byte[8];
        byte[] adminname = new byte[ADMINNAME_LEN];

        byte[] oAdminname = StringToBytes(AdminName);

        // Must yield 8 bytes so the admin name starts at ADMINNAME_LOC.
        byte[] cip_EID = EIDToBytes(CIPEID);
        byte[] aName = PadNames(oAdminname, ADMINNAME_LEN);


        byte[] finalmsg = new byte[getHeaderBytes().length + cip_EID.length + aName.length  ];
        System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
        System.arraycopy(cip_EID, 0, finalmsg, getHeaderBytes().length, cip_EID.length );
        System.arraycopy(aName, 0, finalmsg, getHeaderBytes().length
                         + cip_EID.length, aName.length);

        return finalmsg;
    }

}
