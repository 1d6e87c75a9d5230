package calypso.Network.Protocol;

/**
 * This classes encapsulates what happens during the entering of commission mode 
 */

// :TODO: Put all fields accessed by the Web into a single geting function so
//that we can
//limit the data translation. Also getting all the data for the web at the 
//same would mean that the object does not have to be referenced by the Web directly,
public class PROEnterCommissionMode extends Header {

    static final byte outID = (byte) 96;
    /**
     * Purpose 0 selects entering commission mode. The reply uses the same purpose value with type
     * 97.
     */
    static final byte outPurposeID = (byte) 00;  // to enter commission mode
    public static final int outSize = 18;
    public static final int timeout = 3000;
    static final byte inID = (byte) 97;
    static final byte inPurposeID = (byte) 00; // telling us the status of entering commission mode
    public static final int inSize = 19;
    static final int inTotalSize = 22;
    static final int rtTYPE_LOC = 3;
    static final int rtPURPOSE_LOC = 20;
    static final int RESULT_LOC = 21;
    public byte rtPurpose = 0; // record what the message we received was about (the result as this is a reply)
    public int rtType = 0; // record if it is an active or passive message
    public int msgSize = 0; // record the length of the message we received
    public int Result = 0;  // record the result of entering commission mode

    /**
     * Constructor to construct the message prior to communication
     * 
     * @param huid
     */
    public PROEnterCommissionMode(long huid) {
        super(outID, outSize, huid);
    }

    /**
     * Constructor to read the message after communication
     * 
     * @param message
     * message[0] message ID
     */
    public PROEnterCommissionMode(byte[] message) {
        super(message);
        msgSize = message.length;
        rtType = message[rtTYPE_LOC];
        rtPurpose = message[rtPURPOSE_LOC];
        // Reading offset 21 assumes the reply is at least 22 bytes long. A shorter array throws
        // before isCorrupted can reject it.
        Result = message[RESULT_LOC];
    }

    /**
     * returns the result of entering commission mode
     */
    public boolean getResult() {
        // Only a result byte of 1 counts as success.
        if (Result == 1) {
            return true;
        } else {
            return false;
        }
    }
    //Method checks if received message is corrupted and that this message is a reply to enter 
    //commisssion  mode

    /**
     * 
     * @returns true if the message is corrupted otherwise false
     */
    public boolean isCorrupted() {
        // A valid reply is type 97, purpose 0 and exactly 22 bytes long: the header, the purpose
        // byte and the result byte.
        if ((rtType == inID) && (rtPurpose == inPurposeID) && (msgSize == inTotalSize)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 
     * @returns the message to be sent to the DCM
     */
    public byte[] getMessageBytes() {
        // The one byte body is the purpose, sent straight after the header.
        byte[] messageBytes = {outPurposeID};
        byte[] message = new byte[getHeaderBytes().length + messageBytes.length];
        System.arraycopy(getHeaderBytes(), 0, message, 0, getHeaderBytes().length);
        System.arraycopy(messageBytes, 0, message, getHeaderBytes().length, messageBytes.length);
        return message;
    }
}
