package calypso.LogEvents.Events;

import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

/**
 * This class knows the data structure of the EventLog messages for the
 * name events.
 */
public class JMSADTUserEvents extends JMSAEvent
implements JMSAlogDatasource, JMSANameEventsInterface, LogConstants, JMSAMTInterface
{

    private byte[] m_message;
    private String m_LogLine;
    private byte  m_ID;
    private Vector m_events;
    private String m_type;

    /**
     * This constructor is used for the input file
     * @param type The event type
     * @param id The event ID
     * @param message The raw message bytes
     */
    public JMSADTUserEvents(String type, byte id, byte[] message)
    {
        super(null, message);
        m_message = message;
        m_type = type;
        m_ID = id;

    }

    /**
     * Expects at least eight columns in the order written by toString: ID, message, date, device
     * EID, old name, new name, AUP EID, user name.
     */
    public JMSADTUserEvents(String type, Vector events, String strMessage)
    {
            super(null, strMessage);
            m_events = events;
            m_type = type;
    }

    public JMSADTUserEvents ()
    {
    	super(null,"");
    }

    /** This function returns the byte id of the Log Event type, taken from
      * the first column value.
      * @return byte The log event type ID
      */
     public byte getTypeID()
     {
        byte[] ID = new byte[1];

        // Throws if m_events is still null, which is the case for the byte constructor until
        // toString has run.
        ID[0] = StringToID((String)m_events.get(0));
        return ID[0];
     }

     /**
      * Names are trimmed because each comes from a fixed 30-byte UTF-16 field and can carry
      * padding.
      */
     public String getUserName()
     {return ((String)m_events.get(7)).trim();}

     public String getOldName()
     {return ((String)m_events.get(4)).trim();}

     public String getNewName()
     {return ((String)m_events.get(5)).trim();}

     public String getstrMessage()
     {return (String)m_events.get(1);}

     public String getDate()
     {return (String)m_events.get(2);}

     public String getDeviceEID()
     {return (String)m_events.get(3);}

     public String getAUPEID()
     {return (String)m_events.get(6);}


    /** This function returns 6 column headers.
      *  The event list row looks consist of the following:
      *  +----------------------------------------------------------------------+
      *  | Message  |  Time of event |Old Name | New Name | AUP EID | User Name |
      *  +----------------------------------------------------------------------+
      * @return Vector vector with column headers
      */
     public Vector getcolHeaders()
     {
         // Six headers matching the six values from getValues; column 0 (ID) and column 3 (device
         // EID) are not shown.
         Vector result = new Vector(0);

         result.add(m_StringTable[MESSAGE]);     // Message
         result.add(m_StringTable[DATE_TIME]);     // Time of Event
         result.add(m_StringTable[OLD_NAME]);     // Old Name
         result.add(m_StringTable[NEW_NAME]);     // New Name
         result.add(m_StringTable[CHANGED_AT]);     // AUPEID
         result.add(m_StringTable[CHANGED_BY]);     // User Name
         return result;
     }

     /** This function returns all the values of the event list colums.
       * @return Vector vector with column values
       */
     public Vector getValues()
     {

         Vector result = new Vector(0);

         // Indexes skip 0 and 3 to line up with the headers; changing either list alone shifts
         // every column.
         result.add(m_events.get(1));     // Message
         result.add(m_events.get(2));     // Time of Event
         result.add(((String)m_events.get(4)).trim());     // Old Name
         result.add(((String)m_events.get(5)).trim());     // New Name
         result.add(m_events.get(6));     // AUPEID
         result.add(((String)m_events.get(7)).trim());     // User Name

         return result;
     }
     
     
     /**
      * This function returns a string representation of the Log Event.
      * @return String A delimiter separated String of the event columns
      */
     public String toString ()
     {
    	 // Description
    	// 0 ID                       -      1 byte
    	// 1 MessageString           UTF-8       20
    	// 2 Date               (time received)
    	// 3 DeviceEID               Long         8
    	// 4 oldName              Text (UTF-16)  30
     	// 5 newName              Text (UTF-16)  30
    	// 6 AUPEID                 Long         8
    	// 7 UserName         Text (UTF-16)     30
    	 
    	// An event read back from the log file is the line it was read from.
    	if (m_message == null) return getStringMessage();

    	m_events = new Vector(0);

        // One 8-byte and one 30-byte buffer are reused for every field; each loop overwrites all
        // of it, so no old bytes leak into the next field.
        byte[] temp2 = new byte[8];
        byte[] temp = new byte[30];
        String result="";
        StringBuffer buf = new StringBuffer();

        // ID
        result = IDToString(m_ID);
        buf.append(result);
        m_events.add(result);

        // Type
        buf.append(DELIMITER);
        buf.append(m_type);
        m_events.add(m_type);

        // Time
        buf.append(DELIMITER);
        // The time is when the event object was built, not a value read from the message.
        result = dateFormat.format(time);
        buf.append(result);
        m_events.add(result);

        // Device EID
        buf.append(DELIMITER);
        // Bytes 21 to 28 are the device EID; bytes 0 to 20 are not read here. The message must be
        // at least 127 bytes or a later loop throws ArrayIndexOutOfBoundsException.
        for (int j=0, h=21; h < 29; j++, h++)
            temp2[j] = m_message[h];

        result = EIDToString(temp2);
        m_events.add(result);
        buf.append(result);

        // old Name
        buf.append(DELIMITER);

        // Each name is 30 bytes, i.e. 15 UTF-16 characters: old name 29-58, new name 59-88.
        for(int i=0,j=29;j<59;i++,j++)
            temp[i] = m_message[j];
        result = TextToString(temp);
        buf.append(result);
        m_events.add(result);

        // New Name
        buf.append(DELIMITER);
        for(int i=0,j=59;j<89;i++,j++)
            temp[i] = m_message[j];
        result = TextToString(temp);
        buf.append(result);
        m_events.add(result);

        // AUP EID
        buf.append(DELIMITER);
        // AUP EID is bytes 89-96, then the user name runs 97-126.
        for (int g=0, k=89; k < 97; g++, k++)
            temp2[g] = m_message[k];
        
        result = EIDToString(temp2);
        buf.append(result);
        m_events.add(result);

        // User Name
        buf.append(DELIMITER);
        for(int i=0,j=97;j<127;i++,j++)
            temp[i] = m_message[j];
        result = TextToString(temp);
        buf.append(result);
        m_events.add(result);

        // End of line
        buf.append(DELIMITER);

        return buf.toString();
     }
}
