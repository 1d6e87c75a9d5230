package calypso.Network;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSAStringTable;

/**
 *
 * Manages all aspects of network settings and messages
 *
 **/

public class JMSANetSettingsManager
{
    /**
     * Fixed hex prefix and suffix around the user part of the UDP config id.
     */
    private static String UDPCONFIGID_1 = "010000";
    private static String UDPCONFIGID_2 = "AAA0";

    /**
     *
     * Saves all the network parameters such as IPAddress,
     * UDPConfigID and Subnet Masks
     *
     * @param  udpConfigID
     * @param  ipaddress
     * @param  submask
     * @throws  Exception Information on the error
     *
     */
    public JMSANetSettingsManager(String udpConfigID,
                                  String ipaddress,
                                  String[] submask)throws Exception
    {
        try
        {
            // Each field is stored in turn; if a later step fails, the earlier fields are already
            // saved and first-run stays set.
            storeUDPConfigID(udpConfigID);
            storeIPAddress(ipaddress);
            storeSubNetMask(submask);
            setFirstRun(false);
        }
        catch( Exception e )
        {
            throw e;
        }
    }


   //-- Private helper method
   /**
    *
    * Saves UDPCONFIGID in the settings
    * adding fixed fields before and after it
    *
    * @param  udpConfigID
    *
    */
    private void storeUDPConfigID( String udpConfigID )throws Exception
    {
        try
        {
            // For example, 123456 becomes the hex string 010000123456AAA0. The user part must be
            // hex, and the whole string must fit in a signed long.
            long id=
                Long.parseLong(UDPCONFIGID_1+udpConfigID+UDPCONFIGID_2,16);

            if(JMSAConstants.getDebugOn())
              System.out.println(id);
            (new NetworkParameters()).setUDPConfigID(id);
        }
        catch ( Exception e )
        {
            throw new Exception(JMSAStringTable.getString(723)+e.toString());
        }
    }

    /**
     * Saves IPADDRESS in the settings
     * @param  ipAddress
     */
    private void storeIPAddress( String ipAddress )throws Exception
    {
        try
        {
            (new NetworkParameters()).setMSAIPAddress(ipAddress);
        }
        catch ( Exception e )
        {
            throw new Exception(JMSAStringTable.getString(724)+e.toString());
        }
    }


    /**
     *
     * Saves SUBNETMASK in the settings
     * as a '.' delimited string
     *
     * @param  sbNetMask
     * @throws  Exception Information on the error
     */
    private void storeSubNetMask( String[] sbNetMask )throws Exception
    {
        try
        {
            // The argument is only an initial capacity. Each part is parsed, so leading zeros
            // drop: "255","025" gives "255.25".
            StringBuffer str = new StringBuffer(sbNetMask.length);
            for (int i=0; i < sbNetMask.length; i++)
            {
              str.append(Integer.parseInt(sbNetMask[i]));
              if(i < sbNetMask.length-1)
                str.append(".");
            }
            if(JMSAConstants.getDebugOn())
              System.out.println(str.toString());
            (new NetworkParameters()).setSubnetMask(str.toString());
        }
        catch ( Exception e )
        {
            throw new Exception(JMSAStringTable.getString(725)+e.toString());
        }
    }


   /**
    * Retreives IPADDRESS from the settings
    *
    * @throws  Exception Information on the error
    */
    public static String getConfigIPAddress()throws Exception
    {
        try
        {
           return (new NetworkParameters()).getMSAIPAddress();
        }
        catch ( Exception e )
        {
           throw e;
        }
   }

    /**
     * Retreives UDPCONFIGID from the settings
     * stripping off fixed fields
     *
     * @throws  Exception Information on the error
     */
    public static String getUDPConfigID()throws Exception
    {
        try
        {
           String udpId =Long.toHexString((new NetworkParameters()).getUDPConfigID());
           // Drops the 4-character suffix and keeps the 6 hex digits before it. Long.toHexString
           // drops the prefix's leading zero, so the index is taken from the end. A stored value
           // shorter than 10 hex digits throws.
           return udpId.substring(udpId.length()-10,udpId.length()-4);
        }
        catch ( Exception e )
        {
            throw e;
        }
    }

    /**
     * Retreives SUBNETMASK from the settings
     *
     * @throws  Exception Information on the error
     */
    public static int[] getConfigSubNetMask()throws Exception
    {
        try
        {
           return JMSACalcNetSettings.
                parseIPAddr((new NetworkParameters()).getSubnetMask());
        }
        catch ( Exception e )
        {
           throw e;
        }
    }

    /**
     * Retreives FirstRun from the settings
     */
    public static boolean getFirstRun()
    {
      return (new NetworkParameters()).getFirstRun();
    }


    /**
     * Saves FirstRun in the settings; always stores false
     */
    public static void setFirstRun(boolean firstRun)
    {
      (new NetworkParameters()).setFirstRun(false);
    }




    /**
     * Retreive IPADDRESS and SUBNETMASK from the settings
     * if user runs for the first time the system retreives
     * settings from Hardware
     *
     * @throws  Exception Information on the error
     */
    public static JMSANetInfo[] getNetworkInformation()throws Exception
    {
       // On first run only hardware values are used. Later runs put the stored address first.
       if(getFirstRun())
          return getNetworkSettings();
       else
          return getNetworkSettings(getConfigIPAddress(),getConfigSubNetMask());
    }



    //--
    //-- Returns an array of JMSANetInfo objects from the hardware
    //-- information
     /**
      * Retreive all the networkValue from the hardware
      *
      * @return iPAddress, subNetMask
      * @throws  Exception Information on the error
      */
     private static JMSANetInfo[] getNetworkSettings() throws Exception
     {
        int[] subNetMask;
        String[] iPAddress = JMSACalcNetSettings.getIPAddress();
        JMSANetInfo[] ipInfo = new JMSANetInfo[iPAddress.length];

        // Each mask is derived from the address class, not read from the system.
        for(int i=0 ; i < iPAddress.length ; i++)
        {
            subNetMask = JMSACalcNetSettings.getSubnetMask(iPAddress[i]);
            ipInfo[i] = new JMSANetInfo(iPAddress[i],subNetMask);
        }
        return ipInfo;
    }

    //--
    //-- Returns an array of JMSANetInfo objects retrieving from stored information and hardware
    //-- the stored address is moved to the first position
    /**
     * Retreive all the networkValue from the hardware
     *
     * @param iPAddress0
     * @param  subNetMask0
     * @return iPAddress, subNetMask
     * @exception Exception Information on the error
     */
    private static JMSANetInfo[] getNetworkSettings(String iPAddress0, int[] subNetMask0) throws Exception
     {
        int[] subNetMask;
        String[] iPAddress = JMSACalcNetSettings.getIPAddress();
        if (iPAddress.length == 0)
        {
          throw new Exception(JMSAStringTable.getString(726));
        }
        JMSANetInfo[] ipInfo = new JMSANetInfo[iPAddress.length];
        for(int i=0 ; i < iPAddress.length ; i++)
        {
            // The shift moves entries 0 to i-1 up one slot, so the stored address takes slot 0
            // with the saved mask. If the stored address is not present, the order is unchanged.
            // If it appears twice, the list can hold duplicates.
            if(iPAddress[i].equals(iPAddress0))
            {
                for(int j=i ; j > 0 ; j--)
                {
                    ipInfo[j] = ipInfo[j-1];
                }
                ipInfo[0] = new JMSANetInfo(iPAddress0,subNetMask0);
            }
            else
            {
                subNetMask = JMSACalcNetSettings.getSubnetMask(iPAddress[i]);
                ipInfo[i] = new JMSANetInfo(iPAddress[i],subNetMask);
            }
        }
        return ipInfo;
    }

}
