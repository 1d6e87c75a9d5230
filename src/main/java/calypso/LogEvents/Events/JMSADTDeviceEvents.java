/*
 * Represents a device log event that carries an entity ID and a device name. When built from raw
 * bytes, toString writes the ID, the type, the time, the 8-byte entity ID at offsets 21–28 and the
 * 30-byte name at offsets 29–58, each followed by DELIMITER. When built from a parsed line, the
 * getters and getValues read the same fields back from Vector slots 0 to 4.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSADTDeviceEvents extends JMSAEvent 
							implements JMSAlogDatasource, LogConstants, JMSAMTInterface
{

	private byte[] m_message;
	private String m_LogLine;
	private byte m_ID;
	private Vector m_events;
	private String m_type;

	public JMSADTDeviceEvents(String strType, byte nID, byte[] abMessage)
	{
		super(null, abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	/**
	 * Keeps the split fields and leaves m_message null, which is how toString tells a read-back
	 * event from one built from bytes.
	 */
	public JMSADTDeviceEvents(String strLine, Vector v, String strType)
	{
		super(null,strType);
		m_events = v;
		m_type = strLine;
	}

	public JMSADTDeviceEvents()
	{
		super(null,"");
	}

	public byte getTypeID()
	{

		try 
		{
			byte [] bID= new byte[1];
			bID = ((String)m_events.get(0)).getBytes("UnicodeBigUnmarked");
			return bID[0];
		} catch (Exception e) {

		if (JMSAConstants.getDebugOn())
			System.out.println("Error:  " + e);

		return 0;
		}
	}

	public String getDeviceName()
	{
	    return ((String)m_events.get(4)).trim();
	}

	public String getDeviceEID()
	{
		// Slot 3 holds the entity ID text that EIDToString produced when writing, and it passes
		// through JMSAUtility.getHex before display.
		return JMSAUtility.getHex((String)m_events.get(3));
	}


	public String getstrMessage()
	{
	  	return ((String)m_events.get(1)).trim();
	}

	public String getDate()
	{
	  	return (String)m_events.get(2);
	}

	public Vector getcolHeaders()
	{
		Vector v = new Vector(0);
		v.add(m_StringTable[MESSAGE]);
		v.add(m_StringTable[DATE_TIME]);
		v.add(m_StringTable[DEVICE_EID]);
		v.add(m_StringTable[DEVICE_NAME]);
		return v;
	}

	/**
	 * Returns four values in the header order of getcolHeaders, and only the name from slot 4 is
	 * trimmed.
	 */
	public Vector getValues()
	{
		Vector v = new Vector(0);
		v.add(m_events.get(1));
		v.add(m_events.get(2));
		v.add(m_events.get(3));
		v.add(((String)m_events.get(4)).trim());
		return v;
	}

    // ------------------------------------------------------------------------
    /**
     * returns a String representing the JMSADTDeviceEvents object
     */
    public String toString() 
	{
		// An event read back from the log file is the line it was read from.
		if (m_message == null) return getStringMessage();
		String strID = IDToString(m_ID); 
		byte[] bEID = new byte[8];
    	StringBuffer sb = new StringBuffer();
    	// write the type to the buffer
    	sb.append(strID);
    	sb.append(DELIMITER);
    	sb.append(m_type);
    	sb.append(DELIMITER);
   	 	// write the time/date to the buffer
    	sb.append(dateFormat.format(time));
    	sb.append(DELIMITER);
    	// write the Entity ID
    	int i=0,j=0;
    	// Copies bytes 21 to 28 into bEID. A message shorter than 59 bytes throws
    	// ArrayIndexOutOfBoundsException here or in the name loop.
    	for(i=21; i<29; i++) bEID[j++] = m_message[i];
    	sb.append(EIDToString(bEID));
    	sb.append(DELIMITER);
    	// write the Name to the buffer
		byte[] bText = new byte[30];
    	j=0;
    	// Copies 30 bytes starting at offset 29, so the name ends at offset 58.
    	for(i=29; i<59; i++) bText[j++] = m_message[i];
    	sb.append(TextToString(bText));
    	sb.append(DELIMITER);

    	return sb.toString();
    }
    // ------------------------------------------------------------------------

}
