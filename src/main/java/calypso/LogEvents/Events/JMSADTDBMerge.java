/*
 * Wraps one database-merge log event, built either from a raw message (type string, ID byte,
 * bytes) or from a log line already split into a Vector. getcolHeaders and getValues pair up by
 * position: message from Vector slot 1, then date from slot 2. toString writes the ID, the type
 * and the formatted time, each followed by DELIMITER.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

public class JMSADTDBMerge extends JMSAEvent 
							implements JMSAlogDatasource, LogConstants, JMSAMTInterface
{

	private byte[] m_message;
	private String m_LogLine;
	private byte m_ID;
	private Vector m_events;
	private String m_type;

	public JMSADTDBMerge(String strType, byte nID, byte[] abMessage)
	{
		super(null, abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	/**
	 * Used for lines read back from the log: the split fields go in m_events, strLine is kept in
	 * m_type and strType goes to the superclass, while m_message stays null.
	 */
	public JMSADTDBMerge(String strLine, Vector v, String strType)
	{
		super(null,strType);
		m_events = v;
		m_type = strLine;
	}

	public JMSADTDBMerge()
	{
		super(null,"");
	}

	public byte getTypeID()
	{

		// Any failure, such as a null or empty Vector, is caught and gives 0.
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
		return v;
	}

	/**
	 * Must keep the order of getcolHeaders, so that slot 1 sits under MESSAGE and slot 2 under
	 * DATE_TIME.
	 */
	public Vector getValues()
	{
		Vector v = new Vector(0);
		v.add(m_events.get(1));
		v.add(m_events.get(2));
		return v;
	}

    // ------------------------------------------------------------------------
    /**
     * returns a String representing the JMSADTDBMerge object
     */
    public String toString() 
	{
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
    	return sb.toString();
    }
    // ------------------------------------------------------------------------

}
