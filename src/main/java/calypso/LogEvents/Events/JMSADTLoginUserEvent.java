/*
 * Holds one user login/logout record taken from the log as a Vector of fields. getValues returns
 * slots 0 to 6 unchanged and in order, to line up with the seven column headers: login time,
 * logout time, user name, AUP name, duration, login type and logout type. The single-field getters
 * read the same Vector by position. toString returns an empty string, so an instance built from
 * raw bytes produces no log text.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.JMSAMTInterface;
import calypso.LogEvents.LogConstants;

import java.util.Vector;

public class JMSADTLoginUserEvent extends JMSAEvent 
							implements JMSAlogDatasource, LogConstants, 
								JMSAloginEventsInterface, JMSAMTInterface
{

	protected  byte 	m_message[];
	private String 		m_LogLine;
	private byte 		m_ID;
	private Vector 		m_events;
	private String 		m_type;

	public JMSADTLoginUserEvent(String strType, byte nID, byte[] abMessage)
	{
		super(null,abMessage);
		m_message = abMessage;
		m_type = strType;
		m_ID = nID;
	}

	/**
	 * The split fields go to m_events and strLine to m_type, while strType goes to the superclass.
	 */
	public JMSADTLoginUserEvent(String strLine, Vector v, String strType)
	{
		super(null, strType);
		m_events = v;
		m_type = strLine;
	}

	public JMSADTLoginUserEvent()
	{
		super(null,"");
	}

	public byte getTypeID()
	{

		try 
		{
			byte [] bID= new byte[1];
			// StringToID turns the text in slot 0 back into the ID byte. A missing Vector or slot
			// is caught and gives 0.
			bID[0] = StringToID((String)m_events.get(0));
			return bID[0];
		} catch (Exception e) {

		if (JMSAConstants.getDebugOn())
			System.out.println("Error:  " + e);

		return 0;
		}
	}

	public String getUserName()
	{
		String userName  = ((String)m_events.get(3)).trim();
	    return userName;
	}

	public String getAUPName()
	{
		return ((String)m_events.get(5)).trim();
	}


	public String getstrMessage()
	{
	  	return ((String)m_events.get(1)).trim();
	}

	public String getDate()
	{
	  	return (String)m_events.get(2);
	}
	public String getAUPEID()
	{
	  	return ((String)m_events.get(5)).trim();
	}

	public Vector getcolHeaders()
	{
		Vector v = new Vector(0);
		v.add(m_StringTable[TIME_LOGIN]);
		v.add(m_StringTable[TIME_LOGOUT]);
		v.add(m_StringTable[USER_NAME]);
		v.add(m_StringTable[AUP_NAME]);
		v.add(m_StringTable[DURATION]);
		v.add(m_StringTable[LOGIN_TYPE]);
		v.add(m_StringTable[LOGOUT_TYPE]);

		return v;
	}

	public Vector getValues()
	{
		// A Vector with fewer than seven entries throws ArrayIndexOutOfBoundsException before
		// anything is returned.
		Vector v = new Vector(0);
		v.add(m_events.get(0));
		v.add(m_events.get(1));
		v.add(m_events.get(2));
		v.add(m_events.get(3));
		v.add(m_events.get(4));
		v.add(m_events.get(5));
		v.add(m_events.get(6));

		return v;
	}

    // ------------------------------------------------------------------------
    /**
     * returns an empty string
     */
    public String toString() 
	{
	   	return "";
    }

}
