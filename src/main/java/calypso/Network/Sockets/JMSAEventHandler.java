/*
 * Receives one datagram's bytes, decrypts them when encryption is on, splits off an 8-byte header
 * and routes the rest by the header's ID and the payload byte at index 3. Discovery replies become
 * a PROWhoIsThere and are stored in the shared NetWHOISTHEREDATA, while a range of event types is
 * stored through JMSALogEventManager with the database and logged to the event log. Any other
 * packet is dropped without a reply.
 */
package calypso.Network.Sockets;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.LogEvents.Events.JMSAEvent;
import calypso.LogEvents.Events.JMSALogEventManager;
import calypso.LogEvents.LogFactory;
import calypso.Network.NetWHOISTHEREDATA;
import calypso.Network.Protocol.Header;
import calypso.Network.Protocol.PROWhoIsThere;
import calypso.Security.Encryption.JMSACipher;
import calypso.Security.Encryption.JMSADecrypt;

import java.io.IOException;

public class JMSAEventHandler {

	private JMSADatabase dataSource;
	
	private NetWHOISTHEREDATA netDiscover;

	public JMSAEventHandler(JMSADatabase newDataSource, NetWHOISTHEREDATA newNetDiscoverData)
	{
		dataSource = newDataSource;
		netDiscover = newNetDiscoverData;
		
	}
		
	public  void eventAccept(byte[] packet){
			
			if(JMSAConstants.getDebugOn())
			{
				System.out.println(JMSAConstants.getEncrypt_On());
			}
			// The whole datagram is decrypted, header included, so the header split must come
			// after this step.
			if(JMSAConstants.getEncrypt_On())
			{ 
				JMSADecrypt Decryptme = new JMSADecrypt(packet);
				JMSACipher cipher = new JMSACipher(2,6);
				packet = Decryptme.Decrypt(cipher.getDecryptCipher());
				
			}
			
			// first 8 bytes are the header, the rest is the payload
			if(packet == null || packet.length < 8)
			{
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("JMSAEventHandler : packet too short for header");
				}
				return;
			}
			// For a 20-byte packet, src gets bytes 0 to 7 and dest the remaining 12.
			byte[] src = new byte[8];
			byte[] dest = new byte[packet.length - 8];
			
			System.arraycopy(packet, 0, src,0, src.length);
			System.arraycopy(packet, src.length, dest,0, dest.length);
			
			// From here on, indexes count from the start of the payload, so packet[20] below is
			// byte 28 of the datagram.
			packet = dest;
			
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("JMSAEventHandler : The length of the packet is : " + packet.length);
				if(packet.length > 20)
				{
					System.out.println("JMSAEventHandler : The type byte is : " + packet[20]);
				}
			}
			
			// A length above 4 makes index 3 safe to read; a header ID that does not match drops
			// the packet whatever its type.
			if( ((new Header()).bytesToEID(src) == NetworkParameters.m_UDPConfigurationID) && (packet.length > 4) ){
				// Java bytes are signed, so the type values are compared as negatives; the range
				// below covers six values.
				if (packet[3] == -117){
					PROWhoIsThere moninfo = new PROWhoIsThere(packet);
					netDiscover.setWhoIsThereData(moninfo);
				}else if(packet[3] >= -112 && packet[3] <= -107){
		
					if(JMSAConstants.getDebugOn())
					{
						System.out.println("Handling an event:  " + packet.toString());
					}
					
					try {
					// If this throws an IOException, the event is neither logged nor reported
					// except in debug output.
					LogFactory.getLogFile("EVENT_LOG","event.log").log(new JMSALogEventManager(new JMSAEvent(this,packet),dataSource).storeEvent());
					} catch (IOException e){
						if(JMSAConstants.getDebugOn())
						{
							System.out.println("Could not handle event");
						}
					}
				}
			
					

			}
		}
	
}
