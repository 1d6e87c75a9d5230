package calypso.Network.Protocol;

import calypso.JMSAUserInterface;

import java.util.Vector;

/**
 * <p>Title: Calypso</p> Protocol::Update Rights <p>
 * Description: Updates rights to a user for a particular server</p> Update
 * Rights Message: --------------------- | Header | 30 byte Username |
 * per server: 8 byte EID | 1 byte Rights | 1 byte Access Mode |
 * ---------------------
 *
 * @version 1.0
 */
public class PROUpdateRights extends Header {

    /**
     * Static fields here are shared by every instance: outUsername is the name of the message
     * sent last, which the reply's getResult compares against.
     */
    static final byte outID = (byte) 0x67;
    public static int outSize = 47;
    private static String outUsername = "";
    static final int USERNAME_LOC = 21;
    static final int USERNAME_LEN = 30;
    static final int SERVERRIGHTS_LOC = 50;
    static final int SERVERRIGHTS_LEN = 10;
    static final int ACCESSRIGHTS_LEN = 1;
    static final int ACCESSMODE_LEN = 1;
    public static final int timeout = 1024000;
    //-------------- incoming message info
    static final byte inID = (byte) 0x6C;
    public static final int inSize = 48;
    static final byte inPurposeID = (byte) 0x02;
    //-----------------------------------
    static final int inTotalSize = 51;
    static final int rtTYPE_LOC = 3;
    static final int rtPURPOSE_LOC = 20;
    public String rtUsername = "";
    public byte rtPurpose = 0x00;
    public int rtType = 0x00;
    public int msgSize = 0;
    public int ServerDetailsSz = 0;
    public Vector ServerDetails = new Vector(0); // (String, string, string)
    private String msgUsername = ""; // the user of this outgoing message

    /**
     * Outgoing Constructor
     * @param messageID    the message ID of the outgoing message.
     * @param jmsaui       the user whose name and rights are sent.
     */
    public PROUpdateRights(long messageID, JMSAUserInterface jmsaui) {
        super(outID,
                outSize,
                messageID);

        msgUsername = jmsaui.getName();
        // Each entry is read as a Vector of three Strings: EID, rights and access mode, parsed in
        // getMessageBytes.
        ServerDetails = jmsaui.getUserRights();
        ServerDetailsSz = ServerDetails.size();

    }

    /**
     * Incoming Constructor.
     * @param incomingMessage  this is the inbound message - required.
     */
    public PROUpdateRights(byte[] incomingMessage) {
        // Always remember to pass the message up the inheritance tree.
        super(incomingMessage);
        // The reply is only judged by isCorrupted, which requires type, purpose and a total length
        // of exactly 51 bytes.
        rtPurpose = incomingMessage[rtPURPOSE_LOC];
        rtType = incomingMessage[rtTYPE_LOC];
        msgSize = incomingMessage.length;
        byte[] temp = new byte[USERNAME_LEN];
        // Throws if the reply is shorter than 51 bytes, since the name spans bytes 21 to 50.
        System.arraycopy(incomingMessage, USERNAME_LOC, temp, 0, USERNAME_LEN);
        rtUsername = ByteToString(temp);
    }

    /**
     * Success means the reply echoes back the user name of the message sent last.
     */
    public boolean getResult() {
        if (outUsername.equals(rtUsername)) {
            return true;
        }
        else {
            return false;
        }

    }

    public boolean isCorrupted() {
        //---
        //--- check returned message type and purpose
        //---
        if (rtType != inID ||
                rtPurpose != inPurposeID ||
                msgSize != inTotalSize) {
            return true;
        } else {
            return false;
        }
    }

    public byte[] getMessageBytes() {
        byte[] tempUsername = new byte[USERNAME_LEN];

        outUsername = msgUsername;
        byte[] username = PadNames(StringToBytes(outUsername), USERNAME_LEN);
        // Each server entry takes 10 bytes: 8 for the EID, 1 for rights, 1 for access mode; three
        // servers give 30 bytes.
        byte[] ServerRights = new byte[(SERVERRIGHTS_LEN * ServerDetailsSz)];
        byte[] AccessRights;
        byte[] UserRights;
        byte[] AccessMode;
        byte[] Padding = new byte[8]; //always 0
        byte[] tempAccessRights = new byte[ACCESSRIGHTS_LEN];
        byte[] tempAccessMode = new byte[ACCESSMODE_LEN];
        int val = 0;

        for (int i = 0; i < ServerDetailsSz; i++) {
            Vector SockDetails = (Vector) ServerDetails.get(i);

            // Any entry that is not a numeric String throws here, so the whole message fails to
            // build.
            AccessRights = EIDToBytes(Long.parseLong((String) SockDetails.get(0)));
            UserRights = intToBytes(Integer.parseInt((String) SockDetails.get(1)));
            AccessMode = intToBytes(Integer.parseInt((String) SockDetails.get(2)));

            // each entry: 8 byte EID, then rights, then access mode
            System.arraycopy(AccessRights, 0, ServerRights, i * SERVERRIGHTS_LEN, AccessRights.length);
            // Rights start at offset 8 within the entry, just after the EID; only as many bytes as
            // intToBytes returns are copied.
            System.arraycopy(UserRights, 0, ServerRights, (i * SERVERRIGHTS_LEN) + Padding.length, UserRights.length);
            System.arraycopy(AccessMode, 0, ServerRights, (i * SERVERRIGHTS_LEN) + Padding.length + ACCESSRIGHTS_LEN, AccessMode.length);

        }

        // Layout is header, 30 byte padded user name, then the server entries in Vector order.
        byte[] temByteArray1 = new byte[getHeaderBytes().length + ServerRights.length +
                username.length];

        System.arraycopy(getHeaderBytes(),
                0,
                temByteArray1,
                0,
                getHeaderBytes().length);

        System.arraycopy(username,
                0,
                temByteArray1,
                getHeaderBytes().length,
                username.length);

        System.arraycopy(ServerRights,
                0,
                temByteArray1,
                getHeaderBytes().length + username.length,
                ServerRights.length);

        return temByteArray1;
    }
}
