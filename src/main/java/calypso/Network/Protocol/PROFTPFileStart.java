/*
 * Wraps one exchange. Outbound, it emits the inherited header plus purpose byte 0x91. Inbound, it
 * records the type byte, the purpose byte and the array length, so isCorrupted can confirm a 0x92
 * reply of exactly 21 bytes.
 */
package calypso.Network.Protocol;

public class PROFTPFileStart extends Header {

  static final byte outID = 0x45;
  static final byte outPurposeID = (byte) 0x91;
  public static final int outSize = 18;
  public static final int timeout = 10000;

    //INBOUND VALUES
  static final byte inID = (byte) 0x45;
  static final byte inPurposeID = (byte) 0x92;
  public static final int inSize = 18;
  static final int inTotalSize = inSize + 3;


  //LOCATIONS
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;


  //MEMBERS
  public byte rtPurpose = 0x00;
  public int rtType = 0x00;
  public int msgSize = 0;

    //CONSTRUCTOR FOR OUTBOUND
    public PROFTPFileStart(long oID) {
        super(outID, outSize, oID);
    }

  //CONSTRUCTOR FOR INBOUND
  public PROFTPFileStart(byte[] b) {
        // Offsets 3 and 20 are read, so input shorter than 21 bytes throws before msgSize is set.
        super(b);
      rtType = b[rtTYPE_LOC];
    rtPurpose = b[rtPURPOSE_LOC];
      msgSize = b.length;
    }

    //CHECK IF PROTOCOL CORRUPTED
    public boolean isCorrupted() {
      // The type is widened from a byte on both sides, so 0x45 compares equal; the purpose
      // compares byte to byte, so the negative 0x92 still matches.
      if ( (rtType == inID) && (rtPurpose == inPurposeID) && (msgSize == inTotalSize))
        return false;
        return true;
    }

    //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
    public byte[] getMessageBytes() {
      byte[] p = {outPurposeID};

      byte[] finalmsg = new byte[getHeaderBytes().length + p.length];

      System.arraycopy(getHeaderBytes(),0,finalmsg,0,getHeaderBytes().length);
      System.arraycopy(p,0,finalmsg,getHeaderBytes().length,p.length);

        return finalmsg;
    }
}
