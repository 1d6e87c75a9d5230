package calypso.Network.Sockets;

import calypso.JMSAConstants;

import java.net.DatagramPacket;

public class JMSAMultiServerThread {


	//Data members	
	DatagramPacket packet = null;
	
	//reference to the event handler
	private JMSAEventHandler handler = null;
	

	//constructor
	public JMSAMultiServerThread(DatagramPacket pack,JMSAEventHandler newhandler){
		packet = pack;
		handler = newhandler;
	}
	
	
	//copies the received packet data and passes it to the event handler
	public void startme()
	{
		try {
			byte[] buffer = packet.getData();
			// getData returns the whole receive buffer; only the first getLength bytes are the
			// datagram, e.g. 40 bytes out of 65507.
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(buffer,0,data,0,data.length);
						
			handler.eventAccept(data);				
			
			
		}catch (Exception e){
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Error :" + e.toString());
			}
				e.printStackTrace();
		}
		
	}
	
}
