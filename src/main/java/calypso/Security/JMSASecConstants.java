package calypso.Security;

/**
 * Key material of JMSACipher: RAW is the 8-byte DES key, RAWede the 24-byte DESede key.
 */
public class JMSASecConstants {

  /**
   * Must stay 8 bytes long, the DES key length.
   */
  public final static byte[] RAW = {
      (byte) 0x4a, (byte) 0x3d, (byte) 0x91, (byte) 0x2c, (byte) 0xe5, (byte) 0x70, (byte) 0x1b, (byte) 0xa8};

  /**
   * Must stay 24 bytes long, three 8-byte DES keys, as DESede takes them.
   */
  public final static byte[] RAWede = {
      (byte) 0x4a, (byte) 0x3d, (byte) 0x91, (byte) 0x2c, (byte) 0xe5, (byte) 0x70, (byte) 0x1b, (byte) 0xa8,
      (byte) 0x86, (byte) 0xd3, (byte) 0x0f, (byte) 0x57, (byte) 0xbc, (byte) 0x29, (byte) 0x64, (byte) 0xf1,
      (byte) 0x13, (byte) 0xc7, (byte) 0x5e, (byte) 0x9a, (byte) 0x32, (byte) 0xed, (byte) 0x80, (byte) 0x46};
}
