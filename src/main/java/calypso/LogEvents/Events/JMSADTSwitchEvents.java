/*
 * Represents a switch event. When built from raw bytes, toString writes the ID, the type, the
 * time, the CIP entity ID (21–28), the CIP name (29–58), the AUP EID (59–66), the user name
 * (67–96), a result code (97) and the VCM text (98–117), each followed by DELIMITER. When built
 * from a parsed line, the getters read this layout back from Vector slots 0 to 7. The result is
 * written as an index from 0 to 4, which getResult parses back and getValues uses to look up a
 * label in m_SwitchResults.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

public class JMSADTSwitchEvents extends JMSAEvent 
							implements JMSAlogDatasource, LogConstants, JMSASwitchEventsInterface, JMSAMTInterface
{

	// the different sizes
	private static final int TYPE_SIZE 		= 	1;
	/**
	 * These sizes match the offsets in toString: 21+8=29, 29+30=59, 59+8=67, 67+30=97, 97+1=98 and
	 * 98+20=118.
	 */
	private static final int RESULT_SIZE 	= 	1;
	private static final int VCM_SIZE 		= 	20;
	private static final int CIP_NAME_SIZE 	= 	30;
	private static final int USER_NAME_SIZE	= 	30;
	private static final int AUP_EID_SIZE 	= 	8;
	private static final int CIP_EID_SIZE 	= 	8;
	/**
	 * As a signed byte 0xE0 is −32, so the accepted raw codes 0xE0–0xE3 compare as −32 to −29 in
	 * toString.
	 */
	private static final byte RESULT_BASE =	(byte)0xE0;

	private byte[] 	m_message;
	private String m_LogLine;
	private byte m_ID;
	private Vector m_events;
	private String m_type;

	public JMSADTSwitchEvents(String strType, byte nID, byte[] abMessage)
	{
		super(null, abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	public JMSADTSwitchEvents(String strLine, Vector v, String strType)
	{
		super(null,strType);
		m_events = v;
		m_type = strLine;
	}

	public JMSADTSwitchEvents()
	{
		super(null,"");
	}

	public Vector getcolHeaders()
	{
		Vector v = new Vector(0);
		v.add(m_StringTable[MESSAGE]);
		v.add(m_StringTable[DATE_TIME]);
		v.add(m_StringTable[CIP_EID]);
		v.add(m_StringTable[CIP_NAME]);
		v.add(m_StringTable[SWITCHED_AT]);
		v.add(m_StringTable[SWITCHED_BY]);
		v.add(m_StringTable[RESULT]);
		return v;
	}


	/**
	 * Slot 7 holds the result index as text. On failure the method returns 4, the same index
	 * toString writes for an out-of-range code.
	 */
	public byte getResult() 
	{
		try 
		{
			byte[] bTemp = new byte[1];
			bTemp[0] = StringToID((String)m_events.get(7));
			return bTemp[0];
		}
		catch (Exception e)
		{
			if (JMSAConstants.getDebugOn())
				System.out.println("Error:  couldn't find the result" + e);
			return 4;
		}
	}

	/**
	 * Returns the raw text of slot 7 without parsing it, or a single space if the slot cannot be
	 * read.
	 */
	public String getStrResult()
	{
		try
		{
			return (String)m_events.get(7);
		}
		catch (Exception e)
		{
			if (JMSAConstants.getDebugOn())
				System.out.println("Could not get string result");

			return " ";
		}
	}


	public String getCIPEID()
	{
		return (String)m_events.get(3);
	}

	public String getCIPName()
	{
		return ((String)m_events.get(4)).trim();
	}

	/**
	 * The type ID is parsed from slot 0, and a missing Vector or slot falls through to 0.
	 */
	public byte getTypeID()
	{
		try 
		{
			byte[] bID = new byte[1];
			bID[0] = StringToID((String)m_events.get(0));
			return bID[0];
		}
		catch (Exception e)
		{
			if (JMSAConstants.getDebugOn())
				System.out.println("Error: in DT switch get type " + e);

		}
		return 0;

	}

	public String getUserName()
	{
		return ((String)m_events.get(6)).trim();
	}

	public String 	getstrMessage()
	{
	  	return ((String)m_events.get(1)).trim();
	}
  
  	public String 	getDate()
	{
	  	return (String)m_events.get(2);
	}

	public String getAUPEID()
	{
	  	return (String)m_events.get(5);
	}

	// return a vector of the event's elements
	public Vector getValues()
	{
		// The seventh value is the label at m_SwitchResults[getResult()]. If any step throws, the
		// values gathered so far are returned, so the Vector may hold fewer than seven entries.
		Vector v = new Vector(0);
		try
		{
			v.add(m_events.get(1)); 
			v.add(m_events.get(2)); 
			v.add(m_events.get(3)); 
			v.add(((String)m_events.get(4)).trim()); 
			v.add(m_events.get(5)); 
			v.add(((String)m_events.get(6)).trim()); 
			v.add(m_SwitchResults[getResult()]); 
		} catch (Exception e) {
			if (JMSAConstants.getDebugOn())
				System.out.println("DTSwitchEvent get value error");
		}
		
		return v;

	}

    // ------------------------------------------------------------------------
    /**
     * returns a string representing the JMSADTSwitchEvents object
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

    	// write the entity id
    	int j=0;
    	int i=21;
		byte[] bID = new byte[8];
    	// The 8-byte CIP entity ID starts right after the time, at offset 21.
    	for(i=21; i<29; i++) bID[j++] = m_message[i];
    	sb.append(EIDToString(bID));
    	sb.append(DELIMITER);

    	// write the entity name
		byte[] bText = new byte[30];
    	j=0;
    	for(i=29; i<59; i++) bText[j++] = m_message[i];
    	sb.append(TextToString(bText));
    	sb.append(DELIMITER);

    	// write the AUP EID
    	j=0;
    	// bID is reused, and all 8 of its bytes are overwritten with the AUP EID at offsets 59–66.
    	for(i=59; i<67; i++) bID[j++] = m_message[i];
		sb.append(EIDToString(bID));
    	sb.append(DELIMITER);

    	// write the user name
    	j=0;
    	for(i=67; i<97; i++) bText[j++] = m_message[i];
		sb.append(TextToString(bText));
    	sb.append(DELIMITER);

    	// write the result, out-of-range values map to RESULT_BASE+4
    	byte[] bTemp = new byte[1];
    	bTemp[0] = m_message[97];
    	// For example, raw 0xE2 is −30, which is within range, and −30 − (−32) gives index 2. Raw
    	// 0x10 is 16, which is above −29, so it becomes −28 and the index written is 4.
    	if ((bTemp[0] < RESULT_BASE) || (bTemp[0] > RESULT_BASE+3)) bTemp[0] = RESULT_BASE+4;
    	sb.append(IDToString((byte)(bTemp[0]-RESULT_BASE)));
    	sb.append(DELIMITER);

    	// write the VCM text
    	int k=0;

    	byte[] bByte = new byte[VCM_SIZE];
    	// The VCM text is the last field, so the message must hold at least 118 bytes or this loop
    	// throws ArrayIndexOutOfBoundsException.
    	for(i=98; i<118; i++) bByte[k++] = m_message[i];
		sb.append(TextToString(bByte));
    	sb.append(DELIMITER);
    	return sb.toString();
    }
}
