/*
 * Sends one datagram to the network broadcast address from a socket bound to the MSA address. The
 * bytes are encrypted first when the encryption switch is on, and any socket or send failure is
 * reported as the broadcast-socket NetworkException.
 */
package calypso.Network.Sockets;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.Network.NetConstants;
import calypso.Network.NetworkException;
import calypso.Security.Encryption.JMSACipher;
import calypso.Security.Encryption.JMSAEncrypt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Sends one UDP datagram from the MSA address to the network broadcast address on the AMS UDP
 * port, encrypted when encryption is on.
 */
public class JMSAUDPClient {

	public void sendBytes(byte[] MessageToSend) throws NetworkException
	{
		if(JMSAConstants.getEncrypt_On())
		{
			JMSAEncrypt Encryptme = new JMSAEncrypt(MessageToSend);
			JMSACipher cipher = new JMSACipher(2,6);
			// Only the local reference is replaced, so the packet below carries the encrypted
			// bytes and their length.
			MessageToSend = Encryptme.Encrypt(cipher.getEncryptCipher());
		}
		DatagramSocket socket = null;
		try{
			// Port 0 lets the system pick any free local port; only the local address is fixed.
			socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(NetworkParameters.m_MSAIPAddress), 0));
			socket.setBroadcast(true);
			socket.send(new DatagramPacket(MessageToSend, MessageToSend.length,
				InetAddress.getByName(NetworkParameters.m_NETBROADCAST), NetConstants.AMS_UDP_PORT));
		} catch (IOException e) {
			if(JMSAConstants.getDebugOn())
			{
				System.err.println("Could not broadcast: " + e);
			}
			throw new NetworkException(NetConstants.m_ErrorTable[NetConstants.ERROR_BROADCAST_SOCKET]);
		} finally {
			// Runs on success and failure alike; the null check covers a failed bind, where no
			// socket was made.
			if(socket != null)
			{
				socket.close();
			}
		}
	}
}
