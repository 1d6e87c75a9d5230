/*
 * Asks for the user list with a header plus purpose byte 4. The reply is decoded into UserDetails,
 * one three-element Vector per user holding a username String, an Integer priority and a password
 * String. Records are 61 bytes each, start at offset 20, and their count is however many whole
 * records fit after the first 20 bytes.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class PROGetUserList extends Header {

    //OUTBOUND VALUES
    static final byte outID = (byte)0x60;
    public static int outSize = 18;
    public static byte outPurpose = (byte) 0x4;
    public static final int timeout = 3000;

    //INBOUND VALUES
    static final byte inID = (byte)0x69;
    public static int inSize = 0;
    static final int rtTYPE_LOC = 3; //location of the message type in hexa ('69')

    static final int inTotalSize = 20;
    static final int USERDETAILS_LEN = 61; //username + password + priority
    //LOCATIONS
    static final int USERNAME_LOC = 20;
    //BYTEREFERENCE

   static final int USERNAME_LEN = 30;
   static final int PASSWORD_LEN = 30;
   static final int PRIORITY_LEN = 1;

    //VARIABLES
    public int noUsers = 0;
    public int msgSize = 0;
    public int rtType = 0x00;
    public Vector UserDetails = new Vector(0);

    //CONSTRUCTOR FOR OUTBOUND
    public PROGetUserList(long m) {
        super(outID, outSize, m);
    }

    //CONSTRUCTOR FOR INBOUND
    public PROGetUserList(byte[] b) {
        super(b);
        rtType = (int)b[rtTYPE_LOC];
        msgSize = b.length;
        // For a 142-byte reply, (142-20)/61 = 2 users, at offsets 20 and 81. A reply of 20 bytes
        // or fewer yields 0, and the loop does not run.
        noUsers = (msgSize - inTotalSize)/ USERDETAILS_LEN;
        // The three field buffers are shared across iterations and fully overwritten on each one.
        byte[] userdetail_line = new byte[USERDETAILS_LEN];
        byte[] userdetail_template = new byte[USERNAME_LEN];
        byte[] userdetail_prio = new byte[PRIORITY_LEN];
        byte[] userdetail_cleartext = new byte[PASSWORD_LEN];
        String Username = "";
        byte Priority;

        for (int i=0; i<noUsers; i++) {
          Vector UD = new Vector(0);
          Priority = 0;
          System.arraycopy(b, USERNAME_LOC + (i*USERDETAILS_LEN),
                           userdetail_line, 0, userdetail_line.length);
          // Within a record the layout is 30 name bytes, then 1 priority byte at record offset 30,
          // then 30 password bytes at offset 31.
          System.arraycopy(userdetail_line, 0, userdetail_template, 0, userdetail_template.length);
          System.arraycopy(userdetail_line, userdetail_template.length, userdetail_prio, 0,
                           userdetail_prio.length);
          System.arraycopy(userdetail_line, userdetail_template.length + userdetail_prio.length,
                           userdetail_cleartext, 0,
                           userdetail_cleartext.length);
          Username = ByteToString(userdetail_template);
          // Priority is a signed byte, so values above 0x7F become negative Integers.
          Priority = userdetail_prio[0];
          String password = ByteToString(userdetail_cleartext);

          UD.addElement(Username);
          UD.addElement(new Integer(Priority));
          UD.addElement(password);

          UserDetails.addElement(UD);
        }
    }

    public Vector getUserDetails() {
        return UserDetails;
    }

    public int getNoUsers() {
        return noUsers;
    }

    //CHECK IF PROTOCOL CORRUPTED
    public boolean isCorrupted() {
        // Only type 0x69 is required; the length is not checked because it varies with the user
        // count.
        if (rtType==inID)
            return false;
        return true;
    }

    //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
    public byte[] getMessageBytes() {
        byte[] p = {outPurpose};

        byte[] finalmsg = new byte[getHeaderBytes().length+p.length];

        System.arraycopy(getHeaderBytes(),0,finalmsg,0,getHeaderBytes().length);
        System.arraycopy(p,0,finalmsg,getHeaderBytes().length,p.length);

        return finalmsg;
    }
}
