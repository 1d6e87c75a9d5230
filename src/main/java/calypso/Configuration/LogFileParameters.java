/*
 * Holds three log settings (size, age and a record cap) as fields and mirrors them to and from a
 * Properties table under fixed key names. The constructor names the backing file for the base
 * class and then calls getParameters. The three protected hooks convert between the fields and
 * string properties and are not called from this class itself. Each setter stores the new value
 * first and then calls saveParameters, so the save sees the change.
 */
package calypso.Configuration;

import calypso.LogEvents.LogConstants;

import java.util.Properties;

public class LogFileParameters extends Parameters implements LogConstants  {


    private int     m_LogFileSize           = 1000;
    // 14 days in milliseconds
    private long     m_LogFileAge            = 1209600000L;
    private int		m_maxRecords            = 20000;

    private String  m_LogFileSizeName       = "Log.Size";
    private String  m_LogFileAgeName        = "Log.Age";
    private String  m_MaxRecordsName       = "max.Records";

     // Constructors
    public LogFileParameters()
    {
        super( "Logfile.props", "Log File Configuration Properties" );

        getParameters();
    }

    protected void setDefaults( Properties props )
    {
        // Every value is written as decimal text; Long is used even for the int fields, which
        // gives the same digits.
        props.put( m_LogFileSizeName, new Long( m_LogFileSize ).toString() );
        props.put( m_LogFileAgeName, new Long( m_LogFileAge ).toString() );
        props.put( m_MaxRecordsName, new Long( m_maxRecords ).toString() );
}

    protected void updateSettingsFromProperties()
    {
        try
        {
            // Parsing runs in this order and stops at the first bad value: if Log.Age holds "abc",
            // Log.Size is already updated and maxRecords keeps its value. A missing key gives
            // null, which parseInt and parseLong also reject with NumberFormatException.
            m_LogFileSize           = Integer.parseInt(properties.getProperty(m_LogFileSizeName));
            m_LogFileAge            = Long.parseLong(properties.getProperty(m_LogFileAgeName));
            m_maxRecords            = Integer.parseInt(properties.getProperty(m_MaxRecordsName));
        }
        catch ( NumberFormatException nfe )
        {
            // Malformed values are ignored; the settings not yet read keep their current values
        }
    }

    protected void updatePropertiesFromSettings()
    {
        properties.put( m_LogFileSizeName, new Long( m_LogFileSize ).toString() );
        properties.put( m_LogFileAgeName, new Long( m_LogFileAge ).toString() );
        properties.put( m_MaxRecordsName, new Long( m_maxRecords ).toString() );
}

    public String toString()
    {
        return (  "[LogFileSize="  + m_LogFileSize +
                  "," +
                  "LogFileAge=" + m_LogFileAge +
                  "," +
                  "maxRecords=" + m_maxRecords );
     }


	public void setLogFileSize( int c )
	{
		m_LogFileSize = c;
		saveParameters();
	}

	public int getLogFileSize()
	{
		return m_LogFileSize;
	}

	public void setLogFileAge( long c )
	{
		m_LogFileAge = c;
		saveParameters();
	}

	public long getLogFileAge()
	{
		return m_LogFileAge;
	}

	public void setmaxRecords( int c )
	{
		m_maxRecords = c;
		saveParameters();
	}

	public int getmaxRecords()
	{
		return m_maxRecords;
	}
}
