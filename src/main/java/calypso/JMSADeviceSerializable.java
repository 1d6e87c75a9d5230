package calypso;

import calypso.Network.NTC;
import calypso.Network.Protocol.Header;

import java.util.Vector;

/**
 * This abstract class provides the needed Device functionality in the Calypso Service Tool 
 * 
 */
public abstract class JMSADeviceSerializable
{

	protected long m_ID;
	protected NTC ntc = null;
	protected Vector mBootVersions;
	protected Vector mFPGAVersions;
	protected Vector mAppVersions;
	protected Vector mHWVersions;
	protected String mName;
	JMSASerializableDatasource databaseConn;

	public JMSADeviceSerializable( JMSASerializableDatasource conn, String ID )
	{
		this.m_ID = (new Long( ID )).longValue();
		databaseConn = conn;
	}

	public JMSADeviceSerializable( JMSASerializableDatasource conn )
	{
		databaseConn = conn;
	}

	public abstract Vector proxyList() throws NoDataException;
	protected abstract Vector getDetails() throws NoDataException;
	public abstract Vector getAllConnected();
	public abstract boolean deserialize() throws NoDataException;
	public abstract boolean serialize( NTC ntc ) throws NoDataException;

	/**
	 * Method that derives the device type from byte 6 of the EID
	 * @param eid device EID
	 * @return device type, 0 if unknown
	 */
	public int findDeviceType2( long eid )
	{
		Header deviceBytes = new Header();
		byte[] result = null;

		result = deviceBytes.EIDToBytes( eid );
		switch ( result[6] )
		{
			case (byte)'@':
				return 2;
			case (byte)' ':
				return 1;
			case (byte)'0':
				return 3;
			case (byte)'\u0010':
				return 4;
			default:
				return 0;
		}
	}

	public int getNoOfIPPorts( long EID )
	{
		Header deviceBytes = new Header();
		byte[] result = null;
		result = deviceBytes.EIDToBytes( EID );
		switch ( result[7] )
		{
			case (byte)'\u0000':
			case (byte)'\u0010':
			case (byte)'\u0011':
			case (byte)'\u0012':
			case (byte)'\u0013':
				return 0;
			case (byte)'@':
				return 4;
			case (byte)'!':
				return 8;
			case (byte)' ':
				return 16;
			case (byte)'A':
				return 1;
			case (byte)'B':
				return 2;
			case (byte)'C':
				return 2;
			case (byte)'\u0001':
				return 1;
			default:
				return 0;
		}
	}

	public int getNoOfOPPorts( long EID )
	{
		Header deviceBytes = new Header();
		byte[] result = null;

		result = deviceBytes.EIDToBytes( EID );
		switch ( result[7] )
		{
			case (byte)' ':
				return 64;
			case (byte)'!':
				return 32;
			case (byte)'\u0000':
			case (byte)'\u0001':
				return 0;
			case (byte)'\u0010':
			case (byte)'\u0011':
			case (byte)'\u0012':
			case (byte)'\u0013':
				return 1;
			case (byte)'@':
				return 0;
			default:
				return 0;
		}
	}
	/**
	 * Method that returns the AMS configured on this Proxy or UPS
	 * @return amsEID
	 */
	public Vector getConnectedAMS()
	{
		String query = "";
		long amsEID = 0;
		StringBuffer buf = new StringBuffer();
		Vector cols = new Vector( 0 );
		Vector amsInfo = null;

		buf.append( "SELECT DEVICE_EID FROM DEVICE_PORT_CONN " ).append( "WHERE CON_DEVICE_EID = " ).append( this.m_ID );
		query = buf.toString();
		cols.add( "DEVICE_EID" );

		try
		{
			if ( findDeviceType2( this.m_ID ) != 1 ) // device is not itself an AMS
			{
				databaseConn.setAutoCommit( true );
				Vector v = databaseConn.QueryData( query, cols );
				if ( v.size() > 0 )
				{
					amsEID = (Long.parseLong( (String)((Vector)v.get( 0 )).get( 0 ) ));
				}
			}
			else
			{
				amsEID = this.m_ID;
			}

			buf = new StringBuffer();
			buf.append( "SELECT AMS_EID, IP_ADDRESS, AMS_NAME FROM AMSS " );
			buf.append( "WHERE AMS_EID = " ).append( amsEID );
			query = buf.toString();
			cols.removeAllElements();
			cols.add( "AMS_EID" );
			cols.add( "IP_ADDRESS" );
			cols.add( "AMS_NAME" );

			amsInfo = databaseConn.QueryData( query, cols );

		}
		catch ( DatabaseAccessException e )
		{
			amsInfo = new Vector( 0 );
		}

		return amsInfo;
	}

	/**
	 * This routine is used to check the string if it is an UPS port. It is because the input text is in 1-based index.
	 * @param s  the number to be checked
	 * @return s 1-based UPS port number if input s was an UPS port
	 *           s if input was not an UPS port
	 */
	protected String checkPort( String s )
	{
		int i = 0;
		try
		{
			i = Integer.parseInt( s );
			i = i & 0x00FF;
			if ( i > 128 )
			{
				i = (i ^ 0x0080) & 0x00FF;
			}
			return ("" + i);
		}
		catch ( NumberFormatException e )
		{
			return s;
		}
	}

	/**
	 * Method that sorts vector of devices (eids) for each AMS
	 * @param Vector Of EIDs
	 * @return vector Of vector with AMS and device EIDs
	 */
	public Vector sortDevicebyAMS( Vector devices )
	{
		long deviceAMSEID = 0;
		int devCount = 0;
		long eid = 0;
		boolean found;
		Vector deviceList = new Vector( 64 );
		Vector temp = null;
		Vector temp2 = new Vector( 0 );
		Vector temp3 = null;
		Vector main = new Vector( 0 );

		for ( int j = 0; j < devices.size(); j++ )
		{
			m_ID = Long.parseLong( (String)devices.get( j ) );
			
			temp = getConnectedAMS();
			if(temp.size()<1)
				return new Vector(0);
			
			deviceAMSEID = Long.parseLong( (String)((Vector)temp.get( 0 )).get( 0 ) );
			found = false;
			int i = 0;
			while ( i < main.size() )
			{
				eid = Long.parseLong( (String)main.get( i ) );
				if ( eid == deviceAMSEID )
				{
					found = true;
					break;

				}
				i++;
			}

			if ( !found )
			{
				main.add( deviceAMSEID + "" );
				temp2 = new Vector( 0 );
				temp2.add( "" + m_ID );
				temp3 = new Vector( 0 );
				temp3.add( temp );
				temp3.add( temp2 );
				deviceList.add( temp3 );

			}
			else
			{
				temp3 = (Vector)deviceList.get( i );
				temp2 = (Vector)temp3.get( 1 );
				temp2.add( "" + m_ID );

			}
		}

		return deviceList;
	}

	/**
	 * Method that deletes all Device records from database
	 * @return true if successfully deleted all records
	 * @exception NoDataException if the database access failed
	 */
	public boolean deleteAll() throws NoDataException
	{

		try
		{
			databaseConn.setAutoCommit( false );
			databaseConn.DeleteData( "DELETE FROM AMSS" );
			databaseConn.DeleteData( "DELETE FROM AUPS" );
			// the synchronize adds every ERM again, so they go too
			databaseConn.DeleteData( "DELETE FROM ERMS" );
			databaseConn.Commit();
			databaseConn.setAutoCommit( true );
			return true;
		}
		catch ( DatabaseAccessException e )
		{
			try
			{
				databaseConn.setAutoCommit( true );

			}
			catch ( Exception ex )
			{}

			throw new NoDataException( JMSAStringTable.getString( 56 ) );
		}
	}

	/**
	 * Method that collects the device name and version information for display
	 * @return vector holding the label column and the value column
	 */
	protected Vector getDeviceInformation()
	{
		Vector devInfo = new Vector( 0 );
		Vector col1 = new Vector( 0 );
		Vector col2 = new Vector( 0 );

		col2.add( getName() );
		col1.add( JMSAStringTable.getString( 680 ) );

		Vector devInfos = getHWVersion();
		for ( int i = 0; i < devInfos.size(); i++ )
		{
			if ( !devInfos.get( i ).equals( "" ) )
			{
				col2.add( devInfos.get( i ) );
				col1.add( JMSAStringTable.getString( 681 + i ) );
			}
			if ( i == 1 )
				break;
		}

		devInfos = getBootVersion();
		for ( int i = 0; i < devInfos.size(); i++ )
		{
			if ( !devInfos.get( i ).equals( "" ) )
			{
				col2.add( devInfos.get( i ) );
				col1.add( JMSAStringTable.getString( 683 ) + " " + (i + 1) + ":" );
			}
			if ( i == 1 )
				break;
		}

		devInfos = getSWVersion();
		for ( int i = 0; i < devInfos.size(); i++ )
		{
			if ( !devInfos.get( i ).equals( "" ) )
			{
				col2.add( devInfos.get( i ) );
				col1.add( JMSAStringTable.getString( 684 ) + " " + (i + 1) + ":" );
			}
			if ( i == 1 )
				break;
		}

		devInfos = getFPGAVersion();
		for ( int i = 0; i < devInfos.size(); i++ )
		{
			if ( !devInfos.get( i ).equals( "" ) )
			{
				col2.add( devInfos.get( i ) );
				col1.add( JMSAStringTable.getString( 685 + i ) );
			}
			if ( i == 2 )
				break;
		}

		devInfo.add( col1 );
		devInfo.add( col2 );

		return devInfo;
	}

	/**
	 * Method to set fpga version
	 * @param fpgaVersion
	 */
	public void setFPGAVersion( Vector fpgaVersion )
	{
		mFPGAVersions = fpgaVersion;
	}

	/**
	 * Method to set hw version
	 * @param hwVersion
	 */
	public void setHWVersion( Vector hwVersion )
	{
		mHWVersions = hwVersion;
	}

	/**
	 * Method to set boot version
	 * @param bootVersion
	 */
	public void setBootVersion( Vector bootVersion )
	{
		mBootVersions = bootVersion;
	}

	/**
	 * Method to set sw version
	 * @param swVersion
	 */
	public void setSWVersion( Vector swVersion )
	{
		mAppVersions = swVersion;
	}

	/**
	 * Method that returns the boot version
	 * @return Vector of data
	 */
	public Vector getBootVersion()
	{
		return mBootVersions;
	}

	/**
	 * Method that returns the hardware version
	 * @return vector of data
	 */
	public Vector getHWVersion()
	{
		return mHWVersions;
	}

	/**
	 * Method that returns the software version
	 * @return vector of data
	 */
	public Vector getSWVersion()
	{
		return mAppVersions;
	}

	/**
	 * Method that returns the FPGA version
	 * @return vector of data
	 */
	public Vector getFPGAVersion()
	{
		return mFPGAVersions;
	}

	/** 
	* Method that returns the name of device
	* @return name of device
	*/
	public String getName()
	{
		return mName;
	}

	/**
	 * Gets the EID attribute of the JMSADeviceSerializable object
	 *
	 * @return   the EID value
	 */
	public String getEID()
	{
		return ("" + m_ID);
	}

	/**
	 * Sets the name attribute of the JMSADeviceSerializable object
	 *
	 * @param dname  the new name value
	 */
	public void setName( String dname )
	{
		mName = dname;
	}
}
