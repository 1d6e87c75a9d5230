/*
 * Keeps the network settings in static fields, so every instance reads and writes one shared set
 * of values, and mirrors them to and from a Properties table under fixed key names. The
 * constructor passes the file name to the base class, calls getParameters, and then derives the
 * broadcast address from the current address and mask. Setters assign the static field and then
 * call saveParameters. The broadcast address is only derived; neither setDefaults nor
 * updatePropertiesFromSettings writes it to the properties.
 */
package calypso.Configuration;

import calypso.Utilities.JMSAUtility;

import java.util.Properties;

public class NetworkParameters extends Parameters  {

    private String      m_MSAIPAddress_Name      = "Network.MSAIPAddress";
    
    private String 		m_SecTimeout_Name		= "Network.SecTimeout";
    
    private String		m_EncryptName			= "Network.EncryptName";
    
    private String		m_UDPConfigurationIDName = "Network.UDPConfigurationID";
    
    public static String	m_SubnetMask_Name		= "Network.SubnetMask";
    
    private String		m_DebugOnName			= "Network.DebugOn";
    
    private String		m_firstRunName			= "Network.FirstRun";

    public static String m_MSAIPAddress     = "127.0.0.1";
    
    public static long m_SecTimeout		= 960000L;
    public static boolean m_EncryptValue = false;
    
    public static long m_UDPConfigurationID = 72057594037971616L;
    public static String m_SubnetMask	= "255.255.255.0";
    public static String m_NETBROADCAST = "127.0.0.255";
    public static String m_NETBROADCAST_NAME = "Network.NETBROADCAST";
    /**
     * No setter exists for this flag; it changes only through the properties file or by assigning
     * the public static field directly.
     */
    public static boolean m_DebugOn	= false;
    public static boolean m_firstRun = true;

     // Constructors
	public NetworkParameters()
    {
    	
        super( "Network.props", "Network Configuration Properties" );

        getParameters();
        getNETBROADCAST();	
          
    }

	protected void setDefaults( Properties props )
    {
        props.put( m_MSAIPAddress_Name, m_MSAIPAddress );
        props.put( m_SecTimeout_Name, ""+m_SecTimeout );
        props.put( m_EncryptName, ""+m_EncryptValue );
        props.put( m_UDPConfigurationIDName, ""+m_UDPConfigurationID );
        props.put( m_SubnetMask_Name, m_SubnetMask );
        props.put( m_DebugOnName, ""+m_DebugOn );
        props.put( m_firstRunName, ""+m_firstRun );
    }

    protected void updateSettingsFromProperties()
    {
        try
        {
            // A missing address or mask key yields null here without an exception. The two boolean
            // flags below read false for a missing value or any text other than "true", since
            // Boolean.valueOf accepts only "true" in any letter case.
            m_MSAIPAddress          = properties.getProperty(m_MSAIPAddress_Name);
            m_SecTimeout			= Long.parseLong(properties.getProperty(m_SecTimeout_Name));
            m_EncryptValue          = Boolean.valueOf( properties.getProperty( m_EncryptName ) ).booleanValue();
            // The stored ID is parsed as base-16 text; updatePropertiesFromSettings writes it
            // through JMSAUtility.getHex rather than as plain decimal.
            m_UDPConfigurationID          = Long.parseLong(properties.getProperty(m_UDPConfigurationIDName), 16);
            m_SubnetMask			= properties.getProperty(m_SubnetMask_Name);
            
            m_DebugOn          = Boolean.valueOf( properties.getProperty( m_DebugOnName ) ).booleanValue();
            m_firstRun          = Boolean.valueOf( properties.getProperty( m_firstRunName ) ).booleanValue();
        }
        catch ( Exception nfe )
        {
            // Any failure, such as a non-numeric timeout or ID, stops reading at that key and
            // writes the settings back through saveParameters. Fields read before the failure keep
            // their new values, and later ones keep their previous values.
            saveParameters();

        }
    }

    protected void updatePropertiesFromSettings()
    {
        properties.put( m_MSAIPAddress_Name, m_MSAIPAddress );
        properties.put( m_SecTimeout_Name, ""+m_SecTimeout);
        properties.put( m_EncryptName, ""+m_EncryptValue );
        properties.put( m_UDPConfigurationIDName, JMSAUtility.getHex(""+m_UDPConfigurationID) );
        properties.put( m_SubnetMask_Name, m_SubnetMask );
        
        properties.put( m_DebugOnName, ""+m_DebugOn );
        properties.put( m_firstRunName, ""+m_firstRun );
  }
  
  public String toString()
    {
        return ( "[MSA IP Address=" + m_MSAIPAddress +", "+"MSA Security timeout=" + m_SecTimeout +", "+"MSA Encrypt Value=" + m_EncryptValue +", "+"MSA SubnetMask=" + m_SubnetMask +", "+"MSA Debug On=" + m_DebugOn);
     }
   

	public void setMSAIPAddress( String c )
	{
		m_MSAIPAddress = c;
		saveParameters();
	}

	public String getMSAIPAddress()
	{
		return m_MSAIPAddress;
	}

	public void setEncryptValue( boolean c )
	{
		m_EncryptValue = c;
		saveParameters();
	}

	public boolean getEncryptValue()
	{
		return m_EncryptValue;
	}
    
    public void setNETBROADCAST( String c )
	{
	}

	/**
	 * Despite the getter name, each call recomputes m_NETBROADCAST from the current static address
	 * and mask and stores it. The value therefore reflects later changes to those two only after
	 * this is called again.
	 */
	public String getNETBROADCAST()
	{
		new JMSAUtility();
		// Set the Broadcast Address for the networkParameter
		m_NETBROADCAST = JMSAUtility.getBroadcastAddress(NetworkParameters.m_MSAIPAddress, NetworkParameters.m_SubnetMask);
		
		return m_NETBROADCAST;
    }
    
    public void setSecTimeout( long c )
	{
		m_SecTimeout = c;
		saveParameters();
	}

	public long getSecTimeout()
	{
		return m_SecTimeout;
	}
	
	public long getUDPConfigID() {
		return m_UDPConfigurationID;
	}
	
	public void setUDPConfigID( long c )
	{
		m_UDPConfigurationID = c;
		saveParameters();
	}

	public String getSubnetMask()
	{
		return m_SubnetMask;
	}
	
	public void setSubnetMask( String c )
	{
		m_SubnetMask = c;
		saveParameters();
	}

	// Debug and first-run flags
	
	public boolean getDebugOn() {
		return m_DebugOn;
	}
	
	public boolean getFirstRun() {
		return m_firstRun;
	}
	
	public void setFirstRun(boolean c) {
		m_firstRun = c;
		saveParameters();
	}
}
