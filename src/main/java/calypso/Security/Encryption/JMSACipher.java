/*
 * Builds one JCE cipher in ECB mode, either DES or DESede, with either no padding or PKCS5
 * padding, chosen by two integer options, and pairs it with a fixed key from JMSASecConstants. The
 * constructor registers the SunJCE provider, then creates the Cipher and the key. getEncryptCipher
 * and getDecryptCipher each re-initialise that same Cipher object in their own mode and return it.
 * A reference returned earlier therefore changes mode when the other getter runs.
 */
package calypso.Security.Encryption;

import calypso.JMSAConstants;
import calypso.Security.JMSASecConstants;

import com.sun.crypto.provider.SunJCE;

import java.security.InvalidKeyException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class JMSACipher {
   private boolean encrypt = false;
   private boolean decrypt = false;
   private Cipher cipher = null;
   private SecretKey key = null;
   private String cipherType = "DES";
   private String padding = "NoPadding";

   public final static int     DES             =   0x01;
   public final static int     TRIPLE_DES      =   0x02;
   public final static int     NO_PADDING      =   0x05;
   public final static int     PKCS5_PADDING   =   0x06;

   /**
    * opt1 picks the algorithm and opt2 the padding, and an unknown value of either falls back to
    * DES or NoPadding; for example, (TRIPLE_DES, 7) gives "DESede/ECB/NoPadding".
    */
   public JMSACipher(int opt1, int opt2) {

      switch(opt1){
         case DES:
            cipherType = "DES";
         break;
         case TRIPLE_DES:
            cipherType = "DESede";
         break;
         default:
            cipherType = "DES";
         break;
      }

      switch(opt2){
         case NO_PADDING:
            padding = "NoPadding";
         break;
         case PKCS5_PADDING:
            padding = "PKCS5Padding";
         break;
         default:
            padding = "NoPadding";
      }

      // An exception thrown while creating the cipher or key is caught below, which leaves cipher
      // or key null.
      try {
         Security.addProvider(new SunJCE());
         cipher = javax.crypto.Cipher.getInstance(cipherType+"/ECB/"+padding);
         // Only TRIPLE_DES selects DESede, so the RAWede key goes with that case and every other
         // option gets the RAW key that matches DES.
         if ( opt1 == TRIPLE_DES) {
            key = new SecretKeySpec(JMSASecConstants.RAWede, cipherType);
         }
         else {
            // DES
            key = new SecretKeySpec(JMSASecConstants.RAW, cipherType);
         }
      }
      catch( Exception e) {
      }

   }

   public Cipher getEncryptCipher () {
      try   {
         cipher.init ( Cipher.ENCRYPT_MODE, key);
      }
      catch ( InvalidKeyException ike) {
         // An invalid key is printed only when debug output is on, and the Cipher is returned in
         // whatever state it already had.
         if(JMSAConstants.getDebugOn()) {
            System.out.println(ike.toString());
         }
      }
      return cipher;

   }


   public Cipher getDecryptCipher() {

      try {
         cipher.init ( Cipher.DECRYPT_MODE, key);
      }
      catch( InvalidKeyException ike) {
      }

      return cipher;
   }

}
