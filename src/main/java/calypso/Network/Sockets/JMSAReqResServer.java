/*
 * Sends one request over TCP from the configured local address to the given host and port, then
 * reads the reply and closes the connection. When encryption is on, the request is encrypted and
 * the reply is read through a decrypting stream until it ends. Otherwise the reply is read either
 * to end of stream or into a fixed-size buffer. The result is returned, or null if reading failed.
 * Fields keep per-call state and are reset at the start of each call.
 */
package calypso.Network.Sockets;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.Network.NetConstants;
import calypso.Network.NetworkException;
import calypso.Security.Encryption.JMSACipher;
import calypso.Security.Encryption.JMSAEncrypt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.crypto.CipherInputStream;

public class JMSAReqResServer {


	private int responseSize;
	private byte[] messageToSend;
	private byte[] response = null;
	private int timeout;
	private String AMSIPAdd;
	private int AMSPort;
	private int bufinSize = 0;
	private int bufoutSize = 0;
	private boolean retry = true;
	private boolean on = true;
	private int retries = 0;
	Socket clientSocket;
	
	
	// sends a request and reads the response
	public byte[] startTask(int expectedRespSize,byte[] MessageToSend,int newtimeout, String newAMSIPAdd, int newAMSPort) throws NetworkException
	{
		        
		byte[] tempbuffer = null;
		retry = true;
		retries = 0;
		// The buffer is the expected size plus 3: an expected size of 10 gives 13 bytes, and 0
		// gives 3, which selects read-to-end mode below.
		bufinSize = expectedRespSize + 3;
		OutputStream os = null;
		DataInputStream input = null;
		byte[] inputMessage = null;
		int count;
		int i;

		if(JMSAConstants.getEncrypt_On())
		{
			JMSAEncrypt Encryptme = new JMSAEncrypt(MessageToSend);
			JMSACipher cipher = new JMSACipher(2,6);
			MessageToSend = Encryptme.Encrypt(cipher.getEncryptCipher());
		}
		
		// With retries starting at 0 and any failure raising it to 1, the body runs exactly once.
		while(retry && retries < 1)
		{
			try{
				
				InetAddress localaddress = InetAddress.getByName(NetworkParameters.m_MSAIPAddress);
				String bindAddr = localaddress.getHostAddress();
				
				// Port 0 lets the system choose an ephemeral local port on the configured address.
				clientSocket = new Socket(newAMSIPAdd, newAMSPort, localaddress, 0);
				clientSocket.setSoLinger(on,10);
				// The timeout bounds each read; a timeout surfaces as an InterruptedIOException.
				clientSocket.setSoTimeout(newtimeout);
				
			
			} catch (IOException e) {
				if(JMSAConstants.getDebugOn())
				{
					System.err.println("Could not listen on ports: " + e);
				}
				// A failed connection throws to the caller, while a failed read returns null.
				retries = 2;
				clientSocket = null;
				throw new NetworkException(NetConstants.m_ErrorTable[2]);
			}
		
			// send the message and read the response
			
			try{           
				os = clientSocket.getOutputStream();
				
				os.write(MessageToSend,0,MessageToSend.length);
				os.flush();
				inputMessage = new byte[bufinSize];
				count = 1;
			
				if(JMSAConstants.getEncrypt_On())
				{
					// In encrypted mode expectedRespSize is ignored; the reply ends only when the
					// server closes the stream.
					CipherInputStream encInStream = new CipherInputStream(clientSocket.getInputStream(), new JMSACipher(2,6).getDecryptCipher());
			
					inputMessage = new byte[0];
					// Each byte read copies the array into one a byte longer, so cost grows with
					// the square of the reply length.
					while ((i = encInStream.read()) >= 0) {
						tempbuffer = inputMessage;
						inputMessage = new byte[count];
						for (int a = 0; a < tempbuffer.length; a++){
							inputMessage[a] = tempbuffer[a];
						}
						inputMessage[count - 1] = (byte) i;					
						count++;
					}
					encInStream.close();
				}else{
					input = new DataInputStream(clientSocket.getInputStream());
			
					if(bufinSize == 3){
						inputMessage = new byte[0];
						while ((i = input.read()) >= 0) {
							tempbuffer = inputMessage;
							inputMessage = new byte[count];
							for (int a = 0; a < tempbuffer.length; a++){
								inputMessage[a] = tempbuffer[a];
							}
							inputMessage[count - 1] = (byte) i;					
							count++;
						}	
					} else {
						// Stops once the buffer is full or the stream ends; if the expected size
						// is 10 and the server sends 8 bytes and closes, the 13-byte array returns
						// with its last 5 bytes zero.
						int off = 0;
						while (off < inputMessage.length && (i = input.read(inputMessage, off, inputMessage.length - off)) > 0) {
							off += i;
						}
					}
				}
				
				retry = false;
			
			}catch (InterruptedIOException _e){
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("Socket Timed out:  " + _e);
				}
				retries++;
				retry = true;
			}catch (IOException _e){
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("Could not use the Socket  " + _e);
				}
				retries++;
				retry = true;
			}catch (NullPointerException e){
				retries++;
				retry = true;
			}
		}
		
		try{
			
		    // input remains null in encrypted mode, where the decrypting stream was already
		    // closed.
		    if(input != null)
		    {
		    	input.close();
		    	clientSocket.shutdownInput();
		    }
		    
		    if(os != null)
		    {
		    	os.close();
		    	clientSocket.shutdownOutput();
		    }
		    
		}catch (IOException e) {
		           
		}	
		
		
		try{
			clientSocket.close();
			//busy-wait for 500 ms after closing the socket
			long start = System.currentTimeMillis();
			long time = start;
			while(time < (start + 500)){
				time = System.currentTimeMillis();
			}
		}catch (IOException e){
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Could not close Socket: ");
			}
		}
		
		// retry is still true only when sending or reading failed, and then the caller receives
		// null.
		if(retry)
			return null;
		else
		{
			response = inputMessage;
			return response;
		}
	}
	
}
