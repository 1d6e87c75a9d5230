package calypso.Network;

import calypso.JMSAStringTable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers that read local addresses and derive classful masks.
 */
public class JMSACalcNetSettings
{

  /**
   *
   * Retrieves the IP Addresses of runtime machine
   * the string values are returned with delimiter character '.'
   *
   * @return String[]   Values of IP
   * @throws  Exception Information on the error
   */
  public static String[] getIPAddress() throws Exception
  {
    try
    {
      InetAddress addr;
      addr = InetAddress.getLocalHost();
      // The IPv4 addresses resolved for the local host name; parseIPAddr takes no IPv6 text.
      InetAddress addrs[] = InetAddress.getAllByName(addr.getHostName());
      Vector ipAddress = new Vector(0);

      for(int i=0; i < addrs.length; i++)
      {
        if (addrs[i] instanceof Inet4Address)
          ipAddress.add(addrs[i].getHostAddress());
      }

      return (String[]) ipAddress.toArray(new String[0]);
    }
    catch(UnknownHostException e)
    {
        System.out.println(JMSAStringTable.getString(727)+e.toString());
        throw new Exception(e.toString());
    }
  }

  /**
   *
   * Genarate default subnet mask as a
   * function of the range of the ip address class
   * subnet = { 0,0,0,0} first octet 0
   * subnet = { 255,0,0,0} Class A
   * subnet = { 255,255,0,0} Class B
   * subnet = { 255,255,255,0} Class C and above
   *
   * @param ipAddress String IpAddress
   * @return int[] Mask Value of IP
   * @throws  Exception Information on the error
   *
   */
  public static int[] getSubnetMask(String ipAddress) throws Exception
  {
    try
    {
      int[] mask = parseIPAddr(ipAddress);
      if(mask[0]==0)
      {
        return new int[]{0,0,0,0};
      }
      // Class A
      else if((mask[0] >0) && (mask[0]<128))
      {
        return new int[]{255,0,0,0};
      }
      // Class B
      else if((mask[0] >127) && (mask[0]<192))
      {
        return new int[]{255,255,0,0};
      }
      // Class C
      else if(mask[0] >191)
      {
        return new int[]{255,255,255,0};
      }
      // Reached only for a negative first octet.
      return new int[]{0,0,0,0};
    }
    catch(Exception e)
    {
      throw e;
    }
  }
  /**
   *
   * Converts a given nn.nn.nn.nn form String
   * IP address into an array of integers
   *
   * @param ip String IpAddress
   * @return int[] Value of Ip converted to integers
   * @throws  Exception Information on the error
   *
   */
  public static int[] parseIPAddr(String ip) throws Exception
  {
    try
    {
      StringTokenizer st = new StringTokenizer(ip.trim(), ".");
      int[] mask = new int[4];

      if(st.countTokens()!=4)
      {
        throw new Exception(JMSAStringTable.getString(728));
      }
    	for (int i=0; i<4; i++)
        mask[i] = Integer.parseInt(st.nextToken());
      return mask;
    }
    catch(Exception e)
    {
        throw new Exception(JMSAStringTable.getString(728));
    }
  }
}
