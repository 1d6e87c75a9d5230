/*
 * Builds the outgoing message that renames an event. The constructor only stores the two EIDs and
 * the two names. getMessageBytes then lays out the header, purpose byte, destination EID, old
 * name, new name, source EID and a fixed changer name, in that order.
 */
package calypso.Network.Protocol;

/**
 * Protocol for changing the event name
 * 
 * 
 */
public class PROEventName extends Header
{

  static final byte outID = (byte)(-110);  
  static final byte outPurposeID = (byte) 35;
  public static final int outSize = 124;
  public static final int timeout = 3000;
  static final byte inID = (byte) 0;
  static final int inSize = 0;
  static final int rtTYPE_LOC = 0;
  static final int rtSize_LOC = 0;
  static final int inTotalSize = 0;
  public int rtType = 0; // record if it is an active or passive message
  public int msgSize = 0; // record the length of the message we received
  public String AMSIPAddress = "";
  private static int OLDNAME_LEN = 30;
  private static int NEWNAME_LEN = 30;
  private static int CHANGED_BY_NAME_LEN = 30;
  private long destEID = 0;
  private long srcEID = 0;
  private String OldName = "";
  private String NewName = "";

  public PROEventName(long destEID, long srcEID, String NewName, String OldName)
  {
    // The header is built with a fixed EID constant, not srcEID; srcEID is carried in the body
    // instead.
    super(outID, outSize, (long)61952);
    this.destEID = destEID;
    this.srcEID = srcEID;
    this.OldName = OldName;
    this.NewName = NewName;
  }

  public byte[] getMessageBytes()
  {
   byte[] outPurposeIDByte = {outPurposeID};
   byte OldNameFillVar[] = new byte[OLDNAME_LEN];
   byte NewNameFillVar[] = new byte[NEWNAME_LEN];
   byte ChangedByNameFill[] = new byte[CHANGED_BY_NAME_LEN];
   byte srcEIDBytes[] = new byte[8];
   srcEIDBytes = EIDToBytes(srcEID);
   byte destEIDBytes[] = new byte[8];
   destEIDBytes = EIDToBytes(destEID);
   byte OldNameBytes[] = StringToBytes(OldName);
   byte NewNameBytes[] = StringToBytes(NewName);
   // The changer name is always the literal "admin", whoever sends the message.
   byte ChangedByName[] = StringToBytes("admin");
   // Each name goes through PadNames to its 30 byte field width, and the copy offsets below depend
   // on those widths.
   byte OldNamePadByte[] = PadNames (OldNameBytes, OLDNAME_LEN);
   byte NewNamePadByte[] = PadNames (NewNameBytes, NEWNAME_LEN);
   byte ChangedByNamePadByte[] = PadNames (ChangedByName, CHANGED_BY_NAME_LEN);
   // With 30 byte names and 8 byte EIDs, the body after the header is 1 + 8 + 30 + 30 + 8 + 30 =
   // 107 bytes.
   byte[] msgByte = new byte[getHeaderBytes().length + outPurposeIDByte.length + destEIDBytes.length + OldNamePadByte.length + NewNamePadByte.length + srcEIDBytes.length + ChangedByNamePadByte.length];

   System.arraycopy(getHeaderBytes(),0,msgByte,0,getHeaderBytes().length);
   System.arraycopy(outPurposeIDByte,0,msgByte,getHeaderBytes().length,outPurposeIDByte.length);
   System.arraycopy(destEIDBytes,0,msgByte,getHeaderBytes().length + outPurposeIDByte.length,destEIDBytes.length);
   System.arraycopy(OldNamePadByte,0,msgByte,getHeaderBytes().length + outPurposeIDByte.length + destEIDBytes.length, OldNamePadByte.length);
   // This offset adds NewNamePadByte.length where the old name's length would fit; both are padded
   // to 30, so the new name lands right after the old one.
   System.arraycopy(NewNamePadByte,0,msgByte,getHeaderBytes().length + outPurposeIDByte.length + destEIDBytes.length + NewNamePadByte.length, NewNamePadByte.length);
   System.arraycopy(srcEIDBytes,0,msgByte,getHeaderBytes().length + outPurposeIDByte.length + destEIDBytes.length + OldNamePadByte.length + NewNamePadByte.length, srcEIDBytes.length);
   System.arraycopy(ChangedByNamePadByte,0,msgByte,getHeaderBytes().length + outPurposeIDByte.length + destEIDBytes.length + OldNamePadByte.length + NewNamePadByte.length + srcEIDBytes.length, ChangedByNamePadByte.length);
   return msgByte;
  }



}
