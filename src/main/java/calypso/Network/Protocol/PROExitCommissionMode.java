package calypso.Network.Protocol;

/**
 * This class creates a message to signal the exit of the commission mode
 */

// :TODO: Put all fields accessed by the Web into a single geting function so
//that we can
//limit the data translation. Also getting all the data for the web at the 
//same would mean that the object does not have to be referenced by the Web directly
public class PROExitCommissionMode extends Header {

    static final byte outID = (byte) 96;
    public static final int outSize = 18;
    public static final int timeout = 3000;
    /**
     * Purpose 1 selects leaving commission mode, and the reply must carry the same purpose.
     */
    static final byte purposeID = (byte) 01;
    public static final int inSize = 19;
    static final int inTotalSize = 22;
    static final int inID = 97;
    static final int inPurposeID = 01;
    static final int rtTYPE_LOC = 3;
    static final int rtPURPOSE_LOC = 20;
    static final int RESULT_LOC = 21;
    /**
     * rtPurpose starts at 1, but the receiving constructor overwrites it from the message.
     */
    public byte rtPurpose = 1; // record what the message we received was about (the result as this is a reply)
    public int rtType = 0; // record if it is an active or passive message
    public int msgSize = 0; // record the length of the message we received
    public int Result = 0;  // record the result of exiting commission mode

    /**
     * Constructor to construct the message prior to communication
     * 
     * @param huid
     */
    public PROExitCommissionMode(long huid) {
        super(outID, outSize, huid);

    }

    /**
     * Constructor to read the message after communication
     * 
     * @param message
     * message[0] message ID
     */
    public PROExitCommissionMode(byte[] message) {
        super(message);
        msgSize = message.length;
        rtType = message[rtTYPE_LOC];
        rtPurpose = message[rtPURPOSE_LOC];
        // Offset 21 holds the result. A reply shorter than 22 bytes throws here.
        Result = message[RESULT_LOC];
    }

    /**
     * Method true if the action was a sucess
     */
    public boolean getResult() {
        if (Result == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method checks if received message is corrupted and that this message is a reply to exit commission mode
     * 
     * @return Boolean, true if corrupt
     */
    public boolean isCorrupted() {
        // A valid reply is type 97, purpose 1 and exactly 22 bytes long.
        if ((rtType == inID) && (rtPurpose == inPurposeID) && (msgSize == inTotalSize)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Method returns the message to be sent across the network
     */
    public byte[] getMessageBytes() {
        // The body is one purpose byte appended after the header.
        byte[] messageBytes = {purposeID};
        byte[] message = new byte[getHeaderBytes().length + messageBytes.length];
        System.arraycopy(getHeaderBytes(), 0, message, 0, getHeaderBytes().length);
        System.arraycopy(messageBytes, 0, message, getHeaderBytes().length, messageBytes.length);
        return message;
    }
}
