package calypso.Network;

import calypso.JMSAConstants;
import calypso.Network.Protocol.PROConfigureName;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Utilities.JMSAUtility;

public class NetworkUtilities
	{
    /**
     * Never returns null: any failure or corrupt reply falls back to the EID in hex.
     */
    public String getDeviceName(long EID, String IP)
	{
    	//send
		PROConfigureName cName = new PROConfigureName(EID);
		byte[] message = cName.getNameMessage();

        try
        	{
        	JMSAReqResServer socket = new JMSAReqResServer();

			//receive
            byte[] rec = socket.startTask(PROConfigureName.outSize, message, 3000,IP,9734);
			if (rec == null)
				{//something went wrong packet corrupted
				if ( JMSAConstants.getDebugOn() )
					System.out.println("Could not get device name, packet corrupted, Network Utilities");
				return JMSAUtility.getHex("" +EID);
				}
			//create new object
			cName = new PROConfigureName(rec);
			//check
			if (!cName.isNameCorrupted())
				{
				String name = cName.getName(); //an ok packet return name
                if ( JMSAConstants.getDebugOn() )
					System.out.println("Name  " + name );
				return name;
				}
			}
        catch( NetworkException ex )
        	{
            if ( JMSAConstants.getDebugOn() )
				System.out.println("NetworkUtilities get name error " +  ex.toString() );
			return JMSAUtility.getHex("" +EID);//something went wrong, all hope is lost. return hex
		}
		return JMSAUtility.getHex("" +EID);//something went wrong, all hope is lost. return hex
	}//end method

   }//end
