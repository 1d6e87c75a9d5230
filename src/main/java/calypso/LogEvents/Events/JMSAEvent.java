package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.LogConstants;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;

/** 
 * Description : The JMSAEvent is the base class for the Log Events.
 */  
public class JMSAEvent implements LogConstants
{
    private Object eventObject;

    // Each event has an delimiter
    protected static String DELIMITER = ",";
    // Each event has a date
    protected static DateFormat dateFormat = JMSAConstants.DATE_FORMAT;
    // The date/time at which the event is received
    protected Date time;

    private byte[] m_message;
    private String m_strmessage;
    
    /** 
     * Constructor method of the EventLog.
     * @param object Not used
     * @param message The raw message bytes
     */
    public JMSAEvent(Object object, byte[] message)
    {
        // Initialise the event
        m_message = message;
        // Both constructors stamp the current time; subclasses format it as the date column.
        time = new Date();
    }
    
    /** 
     * Constructor method of the EventLog when for the inputfile.
     * @param object Not used
     * @param strmessage The message line
     */
    public JMSAEvent(Object object, String strmessage)
    {
        m_strmessage = strmessage;
        time = new Date();
    }
    
    public String getDelimiter()
    {return DELIMITER;}

    public Date getTime()
    {return time;}
    
    /**
     * Reads the bytes big-endian: for 8 bytes, byte 0 shifts left 56 and byte 7 by 0, so
     * {0,...,0,1,0} gives "256". The long is signed, so a top byte of 0x80 or more yields a
     * negative number.
     */
    protected String EIDToString(byte[] eid)
       {
           long result=0;

           for(int i=0;i<eid.length;i++)
           {
               // The long widening in unsignedByteToInt keeps shifts of 32 or more from wrapping
               // as int shifts would.
               result += unsignedByteToInt(eid[i]) << (((eid.length*8)-8)-i*8);
           }

           return new Long(result).toString();
       }

       protected String IDToString(byte id)
       {
           try
           {
               byte[] temp = new byte[1];
               temp[0] = id;
               // A lone byte of 0x80 or more is not valid UTF-8 and decodes to a replacement
               // character, so StringToID will not give it back.
               return new String(temp, "UTF-8");
           }
           catch(UnsupportedEncodingException uex)
           {
               return "";
           }
       }

       protected byte StringToID(String id)
       {
           try
           {
               byte[] result = id.getBytes("UTF-8");
               return result[0];
           }
           catch(UnsupportedEncodingException uex)
           {
               return 0;
           }
       }

       protected String TextToString(byte[] text)
       {
           try
           {
               // Big-endian UTF-16 without a byte-order mark; zero padding comes out as NUL
               // characters, which trim() removes.
               return new String(text,"UnicodeBigUnmarked");
           }
           catch (UnsupportedEncodingException uex)
           {
               return "";
           }
       }


       private static long unsignedByteToInt(byte b)
       {
           // Masking stops sign extension, so byte -1 becomes 255 and not -1.
           return (long) b & 0xFF;
       }
       
       public byte[] getMessage()
       {return m_message;}
       
       public String getStringMessage()
       {return m_strmessage;}

       

}
