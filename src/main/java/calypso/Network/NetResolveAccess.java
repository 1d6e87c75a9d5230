package calypso.Network;

import calypso.JMSAUserInterface;
import calypso.Network.Protocol.PROUpdateRights;
import calypso.Network.Sockets.JMSAUDPClient;

public class NetResolveAccess implements NTCRightsInterface
{
/*-----------------------------------------------------------------------------
  Method:		public boolean updateEffectRight(JMSAUserInterface UI)
	Description:	broadcasts the update rights message
  Inputs:    	user interface
  Returns:    	boolean true if the message was sent
-----------------------------------------------------------------------------*/
public boolean updateEffectRight( JMSAUserInterface UI )
	{
	PROUpdateRights uR = null;
    byte [] payload;
	long addr = 61952L;

	try
		{
        uR = new PROUpdateRights(addr, UI);
        payload = uR.getMessageBytes();
                JMSAUDPClient socket = new JMSAUDPClient();
		socket.sendBytes( payload);
		return true;
		}
    catch(NetworkException ex)
    {
        return false;
    }
	}
    }
