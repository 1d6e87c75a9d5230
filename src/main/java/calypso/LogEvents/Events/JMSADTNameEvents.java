package calypso.LogEvents.Events;

import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

/**
 * Name change event; row holds ID, type, date, device EID, old name, new name, AUP EID and user
 * name.
 */
public class JMSADTNameEvents extends JMSAEvent 
							implements JMSAlogDatasource, JMSANameEventsInterface, LogConstants, JMSAMTInterface
{

	private byte[] m_message;
	private String m_LogLine;
	private byte m_ID;
	private Vector m_events;
	private String m_type;

	public JMSADTNameEvents(String strType, byte nID, byte[] abMessage)
	{
		super(null, abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	public JMSADTNameEvents(String strLine, Vector v, String strType)
	{
		super(null,strType);
		m_events = v;
		m_type = strLine;
	}

	public JMSADTNameEvents()
	{
		super(null,"");
	}

	public byte getTypeID()
	{
		byte [] bID= new byte[1];
		// No exception handling here: a missing row or bad element 0 propagates to the caller.
		bID[0] = StringToID((String)m_events.get(0));
		return bID[0];
	}

	public String getUserName()
	{
	    return ((String)m_events.get(7)).trim();
	}


	public String getOldName()
	{
		return ((String)m_events.get(4)).trim();
	}

	public String getNewName()
	{
		return ((String)m_events.get(5)).trim();
	}

	public String getstrMessage()
	{
	  	// Not trimmed, unlike the other events' getstrMessage.
	  	return (String)m_events.get(1);
	}

	public String getDate()
	{
	  	return (String)m_events.get(2);
	}
	
	public String getDeviceEID()
	{
		return (String)m_events.get(3);
	}

	public String getAUPEID()
	{
	  	return (String)m_events.get(6);
	}

	public Vector getcolHeaders()
	{
		Vector v = new Vector(0);
		v.add(m_StringTable[MESSAGE]);
		v.add(m_StringTable[DATE_TIME]);
		v.add(m_StringTable[DEVICE_EID]);
		v.add(m_StringTable[OLD_NAME]);
		v.add(m_StringTable[NEW_NAME]);
		v.add(m_StringTable[CHANGED_AT]);
		v.add(m_StringTable[CHANGED_BY]);
		return v;
	}

	public Vector getValues()
	{
		Vector v = new Vector(0);
		v.add(m_events.get(1));
		v.add(m_events.get(2));
		v.add(m_events.get(3));
		v.add(((String)m_events.get(4)).trim());
		v.add(((String)m_events.get(5)).trim());
		v.add(m_events.get(6));
		v.add(((String)m_events.get(7)).trim());
		return v;
	}

    // ------------------------------------------------------------------------
    /**
     * returns a String representing the JMSADTNameEvents object
     */
    public String toString() 
	{
		// An event read back from the log file is the line it was read from.
		if (m_message == null) return getStringMessage();
	    // Rebuilds m_events from the raw message as a side effect, so after toString the getters
	    // read these freshly written fields.
	    m_events = new Vector(0);

		String strID = IDToString(m_ID); 
		byte[] bEID = new byte[8];
    	StringBuffer sb = new StringBuffer();

    	// write the type to the buffer
    	sb.append(strID);m_events.add(strID);
    	sb.append(DELIMITER);
    	sb.append(m_type);m_events.add(m_type);
    	sb.append(DELIMITER);

   	 	// write the time/date to the buffer
    	sb.append(dateFormat.format(time));m_events.add(dateFormat.format(time));
    	sb.append(DELIMITER);

    	// write the Entity ID
    	int i=0,j=0;

		for(i=21; i<29; i++) bEID[j++] = m_message[i];
		String value = EIDToString(bEID);
    	m_events.add(value);
		sb.append(value);
    	sb.append(DELIMITER);

    	// write the Old Name to the buffer
		byte[] bText = new byte[30];
    	j=0;

		for(i=29; i<59; i++) bText[j++] = m_message[i];

		value = TextToString(bText);
		sb.append(value);m_events.add(value);
    	sb.append(DELIMITER);

    	// write the New Name to the buffer
    	j=0;
		// Layout: entity ID 21 to 28, old name 29 to 58, new name 59 to 88, AUP EID 89 to 96, user
		// name 97 to 126; the message needs 127 bytes.
		for(i=59; i<89; i++) bText[j++] = m_message[i];
		value = TextToString(bText);
		sb.append(value);m_events.add(value);
    	sb.append(DELIMITER);

	   	// write the AUP Id
    	j=0;
    	for(i=89; i<97; i++) bEID[j++] = m_message[i];
		value = EIDToString(bEID);
    	sb.append(value);m_events.add(value);
    	sb.append(DELIMITER);

		// write the User Name to the buffer
		j=0;
    	for(i=97; i<127; i++) bText[j++] = m_message[i];
    	value = TextToString(bText);
    	sb.append(value);m_events.add(value);
    	sb.append(DELIMITER);

    	return sb.toString();
    }

    // ------------------------------------------------------------------------

}
