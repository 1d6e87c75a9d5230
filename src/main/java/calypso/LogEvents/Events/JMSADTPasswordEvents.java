/*
 * Represents a password-change event. When built from raw bytes, toString writes the ID, the type,
 * the time, the entity name, two masked password fields, the AUP EID and the changed-by name. When
 * built from a parsed line, getValues returns seven display values from Vector slots 1 to 7, in
 * the order of getcolHeaders. The stored password bytes are never copied into the text; PASS_ESC
 * is written in their place, so lines read back carry only the mask.
 */
package calypso.LogEvents.Events;

import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

public class JMSADTPasswordEvents extends JMSAEvent 
							implements JMSAlogDatasource, LogConstants, JMSAMTInterface
{

	private byte[] m_message;
	private String m_LogLine;
	private byte m_ID;
	private Vector m_events;
	private String m_type;

	// the different sizes
	private static final int TYPE_SIZE 		= 	1;
	/**
	 * With fields starting at offset 21, these sizes give the layout toString reads. The name is
	 * at 21–50, the old password at 51–80, the new password at 81–110, the AUP EID at 111–118 and
	 * the changed-by name at 119–148.
	 */
	private static final int NAME_SIZE		= 	30;
	private static final int OLD_PASS_SIZE 	=	30;
	private static final int NEW_PASS_SIZE 	=	30;
	private static final int AUP_EID_SIZE 	= 	8;
	private static final int CHANGED_BY_SIZE=	30;
	/**
	 * Written in place of both the old and the new password.
	 */
	private static final String PASS_ESC = "***********";

	public JMSADTPasswordEvents(String strType, byte nID, byte[] abMessage)
	{
		super(null, abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	public JMSADTPasswordEvents()
	{
		super(null,"");
	}

	/**
	 * Leaves m_message null, so toString returns the stored line instead of rebuilding it from
	 * bytes.
	 */
	public JMSADTPasswordEvents(String strLine, Vector v, String strType)
	{
		super(null,strType);
		m_events = v;
		m_type = strLine;
	}

	public byte getTypeID()
	{
		byte [] bID= new byte[1];
		bID[0] = StringToID((String)m_events.get(0));
		return bID[0];
	}

	public String getstrMessage()
	{
	  	return (String)m_events.get(1);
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
		v.add(m_StringTable[USER_NAME]);
		v.add(m_StringTable[OLD_PASSWORD]);
		v.add(m_StringTable[NEW_PASSWORD]);
		v.add(m_StringTable[CHANGED_AT]);
		v.add(m_StringTable[CHANGED_BY]);
		return v;
	}

	/**
	 * The text fields in slots 3, 4, 5 and 7 are trimmed, while the message, date and slot 6 pass
	 * through unchanged. Fewer than eight slots throws ArrayIndexOutOfBoundsException.
	 */
	public Vector getValues()
	{
		Vector v = new Vector(0);
		v.add(m_events.get(1));
		v.add(m_events.get(2));
		v.add(((String)m_events.get(3)).trim());
		v.add(((String)m_events.get(4)).trim());
		v.add(((String)m_events.get(5)).trim());
		v.add(m_events.get(6));
		v.add(((String)m_events.get(7)).trim());
		return v;
	}


    // ------------------------------------------------------------------------
    /**
     * returns a string representing the JMSADTPasswordEvents object
     */
    public String toString() 
	{
		// An event read back from the log file is the line it was read from.
		if (m_message == null) return getStringMessage();
		String strID = IDToString(m_ID); 

    	StringBuffer sb = new StringBuffer();
    	// write the type to the buffer
    	sb.append(strID);
    	sb.append(DELIMITER);
    	sb.append(m_type);
    	sb.append(DELIMITER);

   	 	// write the time/date to the buffer
    	sb.append(dateFormat.format(time));
    	sb.append(DELIMITER);

    	// write the entity name
    	int j=0;
    	int i=21;
		byte[] bText = new byte[30];
    	// Copies 30 bytes starting at offset 21, so the name ends at offset 50.
    	for(i=21; i<51; i++) bText[j++] = m_message[i];
    	sb.append(TextToString(bText));
    	sb.append(DELIMITER);

    	// write the old password escaped
    	sb.append(PASS_ESC);
    	sb.append(DELIMITER);

    	// write the new password escaped
		sb.append(PASS_ESC);
    	sb.append(DELIMITER);

    	// write the AUP EID
    	byte[] bID = new byte[8];
    	j=0;
    	// Jumps from offset 51 straight to 111, so the 60 bytes at 51–110 that hold the old and
    	// new passwords are never read.
    	for(i=111; i<119; i++) bID[j++] = m_message[i];
		sb.append(EIDToString(bID));
    	sb.append(DELIMITER);

    	// write the Changed By
    	j=0;
    	// bText is reused here, and all 30 of its bytes are overwritten, so nothing from the
    	// entity name is left over.
    	for(i=119; i<149; i++) bText[j++] = m_message[i];
		sb.append(TextToString(bText));
    	sb.append(DELIMITER);

        return sb.toString();
    }
    // ------------------------------------------------------------------------

}
