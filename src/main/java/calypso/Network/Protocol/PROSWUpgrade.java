/*
 * Drives a software-upgrade exchange for one entity. The outbound message is the header, purpose
 * byte 0x95 and the 8-byte form of the entity EID. isCorrupted accepts a reply of type 0x4D and
 * length 29 whatever its purpose byte. purposebyte then turns that purpose into a text from
 * JMSAPROStringTable. Debug output goes to standard out when JMSAConstants reports debugging on.
 */
package calypso.Network.Protocol;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;

public class PROSWUpgrade extends Header {

    static final byte outID = 0x4D;
    //SOURCE EID
    private long EID = 0;
    static final byte outPurposeID = (byte) 0x95;
    public static final int outSize = 26;
    public static final int timeout = 900000;

    //INBOUND VALUES
    static final byte inID = 0x4D;
    static final byte inPurposeID = (byte) 0x96;
    public static final int inSize = 26;
    /**
     * 26 + 3 = 29, the exact reply length isCorrupted requires.
     */
    static final int inTotalSize = inSize + 3;

    //LOCATIONS
    static final int rtTYPE_LOC = 3;
    static final int rtPURPOSE_LOC = 20;


    public byte rtPurpose = 0x00;
    public int rtType = 0x00;
    public int msgSize = 0;



    //CONSTRUCTOR FOR OUTBOUND
    public PROSWUpgrade(long oID, long EntityID) {
        super(outID, outSize, oID);
        EID=EntityID;

    }

  //CONSTRUCTOR FOR INBOUND
    public PROSWUpgrade(byte[] b) {
        super(b);
        rtType = b[rtTYPE_LOC];
        rtPurpose = b[rtPURPOSE_LOC];
        msgSize = b.length;
        if (JMSAConstants.getDebugOn()) {
            System.out.println("Purpose at Source " + rtPurpose);}
    }

    //CHECK IF PROTOCOL CORRUPTED
    public boolean isCorrupted() {
      // The purpose byte is not checked here; purposebyte interprets whatever value arrived.
      if ( (rtType == inID) && (msgSize == inTotalSize) ) {
        return false;
        }

        return true;
    }

    //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
    public byte[] getMessageBytes() {

        byte[] p = new byte[8];
        // The 8-byte EID follows the purpose byte in the message.
        byte[] eid = EIDToBytes(EID);

        byte[] ps = {outPurposeID};

        byte[] finalmsg = new byte[getHeaderBytes().length + ps.length + eid.length];
        System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
        System.arraycopy(ps, 0, finalmsg, getHeaderBytes().length, ps.length);
        System.arraycopy(eid, 0, finalmsg, getHeaderBytes().length + ps.length, eid.length);

        return finalmsg;
    }

    /**
     * Maps rtPurpose to a string-table entry. Bytes 0x0 through 0x8 give entries 120 through 128,
     * 0x20 through 0x22 give 129 through 131, and 0x95 and 0x96 give 132 and 133; for example, a
     * purpose of 0x21 returns entry 130. Any other value returns an empty string.
     */
    public String purposebyte() {
        String outmsg="";
        if (JMSAConstants.getDebugOn()) {
            System.out.println("PURPOSE BYTE IN PRO CODE " + rtPurpose);}
        switch (rtPurpose) {

            case (byte) 0x8 :
                outmsg=JMSAPROStringTable.getTestString(128);
            break;
            case (byte) 0x7 :
                outmsg=JMSAPROStringTable.getTestString(127);
            break;
            case (byte) 0x6 :
                outmsg=JMSAPROStringTable.getTestString(126);
            break;
            case (byte) 0x5 :
                outmsg=JMSAPROStringTable.getTestString(125);
            break;

            case (byte) 0x4 :
                outmsg=JMSAPROStringTable.getTestString(124);
            break;

            case (byte) 0x3 :
                outmsg=JMSAPROStringTable.getTestString(123);
            break;
            case (byte) 0x2 :
                outmsg=JMSAPROStringTable.getTestString(122);
            break;
            case (byte) 0x1 :
                outmsg=JMSAPROStringTable.getTestString(121);
            break;

            case (byte) 0x0 :
                outmsg=JMSAPROStringTable.getTestString(120);
            break;

            case (byte) 0x20 :
                outmsg=JMSAPROStringTable.getTestString(129);
            break;

            case (byte) 0x21 :
                outmsg=JMSAPROStringTable.getTestString(130);
            break;

            case (byte) 0x22 :
                outmsg=JMSAPROStringTable.getTestString(131);
            break;

            // The (byte) cast makes 0x95 a negative constant, which matches the signed value
            // stored in rtPurpose.
            case (byte) 0x95 :
                outmsg=JMSAPROStringTable.getTestString(132);
            break;

            case (byte) 0x96 :
                outmsg=JMSAPROStringTable.getTestString(133);
            break;



            default : break;


}
return outmsg;
}


}
