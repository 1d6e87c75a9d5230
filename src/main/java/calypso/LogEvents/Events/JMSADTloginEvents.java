package calypso.LogEvents.Events;

import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

/**
 * This class knows the data structure of the EventLog login messages.
 */
public class JMSADTloginEvents extends JMSAEvent
implements JMSAlogDatasource, LogConstants, JMSAloginEventsInterface, JMSAMTInterface
{

    protected byte[] m_message;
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
    public JMSADTloginEvents(String type, byte id, byte[] message)
    {
            super(null, message);
            m_message = message;
            m_type = type;
            m_ID = id;

    }

    /**
     * Expects at least six columns: ID, message, date, user name, AUP EID, AUP name.
     */
    public JMSADTloginEvents(String type, Vector events, String strMessage)
    {
            super(null, strMessage);
            m_events = events;
            m_type = type;
    }

    public JMSADTloginEvents ()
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

        // Needs m_events, which is null for the byte constructor until toString has filled it.
        ID[0] = StringToID((String)m_events.get(0));
        return ID[0];
     }

     /**
      * Trimmed because the field is a fixed 30-byte UTF-16 slot that may be padded.
      */
     public String getUserName()
     {return ((String)m_events.get(3)).trim();}

     public String getAUPName()
     {return ((String)m_events.get(5)).trim();}

     public String getstrMessage()
     {return (String)m_events.get(1);}

     public String getDate()
     {return (String)m_events.get(2);}

     public String getAUPEID()
     {return (String)m_events.get(4);}

    /** This function returns 5 column headers.
      *  The event list row looks consist of the following:
      *  +---------------------------------------------------------+
      *  | Message | Time of Event | User Name | AUP EID | AUP Name|
      *  +---------------------------------------------------------+
      * @return Vector vector with column headers
      */
     public Vector getcolHeaders()
     {

     	// Five headers in the same order as getValues; ID at column 0 is not shown.
     	Vector result = new Vector(0);

     	result.add(m_StringTable[MESSAGE]);     // Message
        result.add(m_StringTable[DATE_TIME]);     // Time of Event
        result.add(m_StringTable[USER_NAME]);     // User Name
        result.add(m_StringTable[LOGGED_AT_EID]);     // AUPEID
        result.add(m_StringTable[LOGGED_AT_NAME]);     // AUP  Name

        return result;
     }

     /** This function returns all the values of the event list colums.
       * @return Vector vector with column values
       */
     public Vector getValues()
     {

         Vector result = new Vector(0);

         // Index 0 (ID) is skipped to stay aligned with the five headers.
         result.add(m_events.get(1));     // Message
         result.add(m_events.get(2));     // Time of Event
         result.add(((String)m_events.get(3)).trim());     // User Name
         result.add(m_events.get(4));     // AUPEID
         result.add(((String)m_events.get(5)).trim());     // AUP  Name

         return result;                     
     }
     
     /**
      * This function returns a String representation of the Log Event.
      * @return String A delimiter separated String of the event columns
      */
     public String toString ()
     {
    	 // Description
    	// 0 ID                       -      1 byte
    	// 1 MessageString           UTF-8       20
    	// 2 Date               (time received)
    	// 3 UserName         Text (UTF-16)  30
    	// 4 AUPEID                 Long         8
    	// 5 AUPName          Text (UTF-16)  30
    	 
    	 // An event read back from the log file is the line it was read from.
    	 if (m_message == null) return getStringMessage();

    	 m_events = new Vector(0);
    	 
         byte[] temp2;
         byte[] temp;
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
         // Time of receipt, set when the object was constructed.
         result = dateFormat.format(time);
         buf.append(result);
         m_events.add(result);

         // User Name
         buf.append(DELIMITER);
         // User name occupies bytes 21-50, AUP EID 51-58 and AUP name 59-88, so the message must
         // be at least 89 bytes.
         temp = new byte[30];

         for(int i=0,j=21;j<51;i++,j++)
             temp[i] = m_message[j];
         result = TextToString(temp);

         buf.append(result);
         m_events.add(result);

         // AUP EID
         buf.append(DELIMITER);
         temp2 = new byte[8];
         for (int h=0, k=51; k < 59; h++, k++)
             temp2[h] = m_message[k];


         result = EIDToString(temp2);
         buf.append(result);
         m_events.add(result);


         // AUP Name
         buf.append(DELIMITER);
         // A fresh buffer is used here, though the loop below overwrites all 30 bytes anyway.
         temp = new byte[30];

         for(int i=0,j=59;j<89;i++,j++)
             temp[i] = m_message[j];
         result = TextToString(temp);
         buf.append(result);
         m_events.add(result);


         // End of line
         buf.append(DELIMITER);
         
         return buf.toString();
     }
}
