/*
 * Pings each AMS in a list, one at a time, and reports the replies to an NTCInterface listener.
 * Each list entry is a Vector holding the address as a decimal string and the host to contact.
 * Every ping is one request/response exchange on port 9734 with a 2 second timeout. The growing
 * result list goes to currentStatus after each ping, then to completedStatus when the loop ends,
 * including after a cancel.
 */
package calypso.Network;

import calypso.JMSAConstants;
import calypso.Network.Protocol.PROAMSPing;
import calypso.Network.Sockets.JMSAReqResServer;

import java.util.Vector;

public class Ping
	{
	private NTCInterface m_NTC = null;
	private byte[] message;
	private Vector AMSs;
	private Vector Results;
	private PROAMSPing ping;


	public Ping( NTCInterface NTC , Vector AMSs ) {
		m_NTC = NTC;	
		this.AMSs = AMSs;
		}//end cons


	public void startme()
		{

		  try
			{
			Vector temp = new Vector(0);

		String strAMSAddress;
		long longAMSAddr;

			for(int dat = 0; dat < AMSs.size(); dat++)
				{

				if( m_NTC.getOperationCancel() ) break;
					
				Vector vals2 = (Vector)AMSs.get(dat);

				longAMSAddr = new Long((String)vals2.get(0)).longValue();
				strAMSAddress = (String)vals2.get(1);

				this.ping = new PROAMSPing( longAMSAddr );

				message = this.ping.getMessageBytes();

			try
	           {
                    JMSAReqResServer AMSpingSocket = new JMSAReqResServer();
                    int timeout = 2000;
                    byte[] rec = AMSpingSocket.startTask(10,message,timeout,strAMSAddress, 9734);
                    if (rec != null)
                        {
                        temp.add(new PROAMSPing( rec ));
                        }
                    else
                        {//something went wrong
                        // Storing null for a failed ping keeps results aligned with the input, so
                        // result n still belongs to AMS n.
                        temp.add(null);
                        }
                }
                catch (NetworkException ex)
                    {//something went wrong
                    temp.add(null);
                }
			m_NTC.currentStatus(temp);
			}
		   	m_NTC.completedStatus(temp);
		   	 }
			 catch(Exception ex)
    			{//unexpected error
    			// Any other failure, such as a malformed entry, ends the run with taskFailed and
    			// no completedStatus.
    			m_NTC.taskFailed();
    			if(JMSAConstants.getDebugOn())
    				System.out.println( ex.toString() );
    			}
		}//end method
	}//end class
