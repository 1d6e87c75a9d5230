/*
 * Holds one message as bytes and passes it through a caller-supplied cipher with a single doFinal
 * call. The bytes come from a byte array as given, from chars cut to their low 8 bits, or from an
 * EID via Header.EIDToBytes. Encrypt returns the output, or prints the exception and returns null.
 */
package calypso.Security.Encryption;

import calypso.Network.Protocol.Header;

import javax.crypto.Cipher;

public class JMSAEncrypt {
	
	private byte[] bMessage = null;
	private char[] cMessage = null;
	
		
	public JMSAEncrypt(byte[] _message) {
		bMessage = _message;
	}
		
	public JMSAEncrypt(char[] _cMsg) {
		bMessage = new byte[_cMsg.length];		
		for(int i=0; i < _cMsg.length; i++) {
			bMessage[i] = (byte) _cMsg[i];
		}	
	}
	
	public JMSAEncrypt(long _EID ) {
		bMessage = new Header().EIDToBytes(_EID);		
	}		
	
	public byte[] Encrypt (Cipher _cipher) {
		try {
			return _cipher.doFinal (bMessage);
		} catch (Exception e) {
			System.err.println ( "Caught exception tmpEncryptSave " + e.toString () );
			return null;			
		}					
	}



}
