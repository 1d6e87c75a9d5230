/*
 * A thread that binds a UDP socket on port 9737 at the configured local address and feeds every
 * datagram to one shared JMSAEventHandler. Each datagram is wrapped in a JMSAMultiServerThread,
 * whose startme runs on this receive thread, so packets are handled one at a time in arrival
 * order. StopListening clears the flag checked between receives.
 */
package calypso.Network.Sockets;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.Network.NetConstants;
import calypso.Network.NetWHOISTHEREDATA;
import calypso.Network.NetworkException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

//--------------------------------------
/**
* ServerSide of Message Socket
* 
*/
//-------------------------------------
	
public class JMSAEventServer extends Thread{
	protected DatagramSocket socket = null;
	
	boolean listening = true;
	/**
	 * 65507 is the largest UDP payload over IPv4: 65535 minus the 20-byte IP header and the 8-byte
	 * UDP header.
	 */
	public static final int MAX_PACKET_SIZE = 65507;
	private JMSAEventHandler handler;
	private JMSADatabase dataSource;
	
	//Constructor
	public JMSAEventServer(JMSADatabase newDataSource, NetWHOISTHEREDATA netdisc) throws NetworkException
	{
		dataSource = newDataSource;
		handler = new JMSAEventHandler(dataSource,netdisc);
	}
	
	/**
	 * run returns only if binding fails; once the receive loop ends, the thread stays in the sleep
	 * loop.
	 */
	public void run(){	
			
		try{
			startsocket();
			while(true){
				try{
					sleep(100000);
				} catch (InterruptedException e) {}
			}
		}catch ( NetworkException e){
			return;
		}
	}
	
	private void startsocket()throws NetworkException{
	
		try{
			// The created object is discarded, so only its constructor's effects matter before the
			// static address is read.
			new NetworkParameters();
			InetAddress bindAddr = InetAddress.getByName(NetworkParameters.m_MSAIPAddress);
			socket = new DatagramSocket(9737, bindAddr); 
		}catch (IOException e){
			if(JMSAConstants.getDebugOn())
			{
				System.err.println("Could not listen on event server port: 9737 " + e.toString());
			}
			throw new NetworkException(NetConstants.m_ErrorTable[0]);	       
		}
		
		while(listening)
		{
			try
			{
				byte[] rxbuffer = new byte[MAX_PACKET_SIZE];
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("event server waiting");
				}
				DatagramPacket rxpacket = new DatagramPacket(rxbuffer, rxbuffer.length);
				// No socket timeout is set, so this blocks until a datagram arrives, and
				// StopListening takes effect only after the next one.
				socket.receive(rxpacket);
				JMSAMultiServerThread thread = new JMSAMultiServerThread(rxpacket,handler);
				thread.startme();
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("Event Server has dealt with the request");
				}
			} catch (IOException e){
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("Error:  " + e);
				}
			}
		}
		socket.close();
	}
	
	/**
	 * Returns false while socket is still null, because getLocalPort then throws.
	 */
	public boolean Testme()
	{
		try{
			socket.getLocalPort();
		}
		catch (Exception e){
			return false;
		}
		
		return true;
	}
	/**
	 * Only this field changes; the handler keeps the database it was given in the constructor.
	 */
	public void setDatabaseConn(JMSADatabase newDataSource){
		dataSource = newDataSource;
	}
	
	public void StopListening(){
		listening = false;
	}
	
}
