package calypso.LogEvents.Events;

import calypso.LogEvents.LogConstants;

import java.util.Vector;

/**
 * Rows of this event are only built from a parsed column vector; the byte constructor does not
 * fill m_events, so getTypeID and getValues need the vector constructor.
 */
public class JMSADTSwitchUserEvent extends JMSAEvent
implements JMSAlogDatasource, LogConstants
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
    public JMSADTSwitchUserEvent(String type, byte id, byte[] message)
    {
            super(null, message);
            m_message = message;
            m_type = type;
            m_ID = id;

    }

    /**
     * The events vector must hold at least nine entries, index 0 being the one-character type ID
     * string, or getValues throws.
     */
    public JMSADTSwitchUserEvent(String type, Vector events, String strMessage)
    {
            super(null, strMessage);
            m_events = events;
            m_type = type;
    }

    public JMSADTSwitchUserEvent ()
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

        // Only the first UTF-8 byte of column 0 is used, so a multi-byte first character yields a
        // partial byte.
        ID[0] = StringToID((String)m_events.get(0));
        return ID[0];
     }

     /** This function returns 9 column headers.
      * @return Vector vector with column headers
      */
     public Vector getcolHeaders()
     {
        // Headers and getValues must stay the same length and order; both are nine entries,
        // matching events 0 to 8.
        Vector result = new Vector(0);

        result.add(m_StringTable[TIME_SWITCH_IN]);     // SiteID
        result.add(m_StringTable[TIME_SWITCH_OUT]);     // Date
        result.add(m_StringTable[USER_NAME]);     // Node
        result.add(m_StringTable[AUP_NAME]);     // Asset
        result.add(m_StringTable[DURATION]);     // UID
        result.add(m_StringTable[CIP_NAME]);     // Pkg name
        result.add(m_StringTable[CIP_EID]);     // Version
        result.add(m_StringTable[SWITCH_IN_TYPE]);     //Location
        result.add(m_StringTable[SWITCH_OUT_TYPE]);     //Message

        return result;
     }

     /** This function returns all the values of the event list colums.
       * @return Vector vector with column values
       */
     public Vector getValues()
     {

        Vector result = new Vector(0);

        // Values are passed through untrimmed, unlike the other event classes.
        result.add(m_events.get(0));
        result.add(m_events.get(1));
        result.add(m_events.get(2));
        result.add(m_events.get(3));
        result.add(m_events.get(4));
        result.add(m_events.get(5));
        result.add(m_events.get(6));
        result.add(m_events.get(7));
        result.add(m_events.get(8));
        return result;      
                     
     }

     /**
      * This function returns an empty string.
      * @return String An empty String
      */
     public String toString ()
     {
        // No byte layout is decoded for this event, so the text form is always empty.
        String result="";
        return result;
     }
}
