/*
 * A mutable holder that pairs an IP address string with a four-int subnet mask; the getter and
 * setter pass the mask array reference straight through.
 */
package calypso.Network;

public class JMSANetInfo
{
  private String m_IPAddress   = "";
  private int[] m_SubMask      = null;

  public JMSANetInfo(String IPAddress ,int[] SubMask)
  {
    m_IPAddress    = IPAddress;
    m_SubMask      = SubMask;
  }

  public String getIPAddress()
  {
    return m_IPAddress;
  }
  public int[] getSubNetMask()
  {
    return  m_SubMask;
  }

  public void setIPAddress(String ipaddress)
  {
     m_IPAddress = ipaddress;
  }
  public void setSubNetMask(int[] submask)
  {
     m_SubMask = submask;
  }

}
