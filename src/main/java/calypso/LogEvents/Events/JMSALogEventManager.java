/*
 * Turns one logged event into a typed event object, reading the event type either from byte 20 of
 * its binary message or from the first field of its delimited string message. storeEvent sends
 * binary events through whichEvent, which builds the matching event class and, for some types,
 * records logins in the database or raises refresh and commissioning flags in JMSAConstants.
 * getEvent splits a string message into fields and builds the matching display datasource. The
 * static database is shared by all instances, so storeEvent uses whichever database was last
 * passed to the constructor that takes one. SaveUpdate applies user renames, deletions, creations
 * and device renames, and raises the commissioning flag whenever it changes nothing.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.JMSADeviceAMS;
import calypso.JMSADeviceAUP;
import calypso.JMSADeviceERM;
import calypso.JMSADeviceSerializable;
import calypso.JMSALoggedUser;
import calypso.JMSASerializableDatasource;
import calypso.JMSAServer;
import calypso.JMSAUser;
import calypso.LogEvents.LogConstants;
import calypso.NoDataException;

import java.io.BufferedReader;
import java.util.Vector;

public class JMSALogEventManager implements LogConstants
{
	/**
	 * Values for the sflag argument of SaveLogin: record a login or remove it.
	 */
	static final int mSAVE_LOGIN = 0;
	static final int mDELETE_LOGIN = 1;

	/**
	 * Values for the sflag argument of SaveUpdate, choosing which user or device change to apply.
	 */
	static final int mUPDATE_USER = 0;
	static final int mDELETE_USER = 1;
	static final int mNEW_USER = 2;
	static final int mUPDATE_NAME = 3;

	/**
	 * Static, so it is shared by every instance and replaced each time the database-taking
	 * constructor runs.
	 */
	static JMSADatabase database; // The database used when storing events
	/**
	 * Set only when the event has no string message.
	 */
	private byte[] m_message; // The actual message
	/**
	 * For binary messages this is byte 20 of the message; for string messages it stays 0 until
	 * getEvent reads the first field.
	 */
	private byte m_ID; // The identifier for the correct class to be instansiated
	private String str_message; // The string version of the message
	/**
	 * Null until getEvent or whichEvent matches a known type code.
	 */
	private String m_type; // The type of event as a printable string
	/**
	 * Field separator taken from the event and used by getEvent to split str_message.
	 */
	private String DELIMITER;
	private BufferedReader m_in; // The file input pointer
	/**
	 * Only the two-argument constructor sets this; when false, whichEvent and SaveUpdate raise the
	 * commissioning flag.
	 */
	private boolean IsMSA = false;

	/**
	 * @param type The event to read in and parse
	 * @param isMsa Whether this runs on the MSA
	 */
	public JMSALogEventManager(JMSAEvent type, boolean isMsa)
	{
		// A string message takes priority; only when it is null is the binary message read.
		IsMSA = isMsa;
		if (type.getStringMessage() == null)
		{
			m_message = type.getMessage();
			// The type byte is read from index 20, so a binary message must hold at least 21 bytes
			// or this throws ArrayIndexOutOfBoundsException.
			m_ID = m_message[20];
		}
		else
			str_message = type.getStringMessage();
		// For a string message m_ID has not been parsed yet, so this prints 0.
		if (JMSAConstants.getDebugOn())
			System.out.println("JMSALogEventManager : The type byte is : " + m_ID);
		DELIMITER = type.getDelimiter();
	}

	/**
	 * @param type The event to read in and parse
	 */
	public JMSALogEventManager(JMSAEvent type)
	{
		// Same as the MSA-aware constructor except that IsMSA stays false.
		if (type.getStringMessage() == null)
		{
			m_message = type.getMessage();
			m_ID = m_message[20];
		}
		else
			str_message = type.getStringMessage();
		if (JMSAConstants.getDebugOn())
			System.out.println("JMSALogEventManager : The type byte is : " + m_ID);
		DELIMITER = type.getDelimiter();
	}

	/**
	 * @param type The event to read in and parse
	 * @param data The database used when storing events
	 */
	public JMSALogEventManager(JMSAEvent type, JMSADatabase data)
	{
		// Overwrites the static database for every instance, not just this one.
		database = data;
		if (type.getStringMessage() == null)
		{
			m_message = type.getMessage();
			m_ID = m_message[20];
		}
		else
			str_message = type.getStringMessage();
		if (JMSAConstants.getDebugOn())
			System.out.println("JMSALogEventManager : The type byte is : " + m_ID);
		DELIMITER = type.getDelimiter();
	}

	/**
	 * Does nothing; the arguments are ignored.
	 * @param type The type of event
	 * @param in The reader
	 */
	public JMSALogEventManager(byte type, BufferedReader in)
	{
	}

	/**
	 * Returns the type of the event as a printable string
	 */
	public String getType()
	{
		return m_type;
	}

	//********************************************************
	//   This is an easy way to store and event
	//********************************************************
	public JMSAEvent storeEvent()
	{
		// Uses the static database; returns null when the type byte matches no case.
		JMSAEvent ToReturn = whichEvent(database);
		return ToReturn;
	}

	//********************************************************
	//   Parses the string message into an event
	//********************************************************
	public JMSAlogDatasource getEvent()
	{
		// Holds the parsed fields in order: the type field first, then one entry per later field.
		Vector<String> data = new Vector<String>(0);
		JMSAlogDatasource ToReturn = null;

		// str_message must be non-null; an instance built from a binary message throws
		// NullPointerException at the first indexOf.
		String tempMessage = str_message;

		int index = 0;
		int indexValue = 0;
		// Each pass consumes one field ending in a delimiter; text after the last delimiter is
		// never stored. Example with delimiter "|" and message "A|bob||x": fields "A", "bob" and
		// the ID 4 string are stored, "x" is dropped, and m_ID becomes 65.
		while (tempMessage.indexOf(DELIMITER) != -1)
		{
			indexValue = tempMessage.indexOf(DELIMITER);
			if (index == 0)
			{
				// This is the type
				if (indexValue <= 0)
				{
					index = 0;
					break;
				}
				String type = tempMessage.substring(0, indexValue);
				try
				{
					// The type is the first byte of the field, its character code, so "A" gives 65
					// and any later characters in the field are ignored.
					m_ID = type.getBytes()[0];
				}
				catch (Exception e)
				{
					index = 0;
					break;
				}
				data.add(index, type);
				// Advances one character past the match, the length of a single-character
				// delimiter.
				indexValue++;
				tempMessage = tempMessage.substring(indexValue);
			}
			else
			{
				// This is just a normal string so store the value
				if (indexValue == 0)
				{
					// Empty field: store the string for event ID 4
					data.add(index, new JMSAEvent(null, "").IDToString((byte)4));
					indexValue++;
					tempMessage = tempMessage.substring(indexValue);
				}
				else
				{
					// Non-empty field stored as-is, then skipped together with its delimiter.
					data.add(index, tempMessage.substring(0, indexValue));
					indexValue++;
					tempMessage = tempMessage.substring(indexValue);
				}
			}
			// Counts stored fields, so it is still 0 after the loop only when no type field was
			// read.
			index++;
		}
		// No type field was found, so no event can be built and null is returned.
		if (index == 0)
		{
			data.add(index, "");
			return ToReturn;
		}
		// Type codes with no case here, including 9, leave ToReturn null and m_type unchanged.
		switch (m_ID)
			{
			// Codes 1 to 8 are login, logout and failed-login events; each datasource gets the
			// type text, the parsed fields and the whole message.
			case 1:
				m_type = m_StringTable[LOGIN_SUCCESSFUL];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 2:
				m_type = m_StringTable[LOGIN_ADMIN];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 3:
				m_type = m_StringTable[LOGIN_AUTOMATIC];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 4:
				m_type = m_StringTable[LOGOUT_BY_USER];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 5:
				m_type = m_StringTable[LOGOUT_BY_TIMER];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 6:
				m_type = m_StringTable[LOGOUT_BY_ADMIN];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 7:
				m_type = m_StringTable[FAILED_LOGIN_PASSWORD];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 8:
				m_type = m_StringTable[FAILED_LOGIN_USERNAME];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			// Codes 17 to 26 are device on/off events.
			case 17:
				m_type = m_StringTable[CIP_ON];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 18:
				m_type = m_StringTable[CIP_OFF];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 19:
				m_type = m_StringTable[AMS_ON];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 20:
				m_type = m_StringTable[AMS_OFF];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 21:
				m_type = m_StringTable[AUP_ON];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 22:
				m_type = m_StringTable[AUP_OFF];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 23:
				m_type = m_StringTable[ERM_ON];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 24:
				m_type = m_StringTable[ERM_OFF];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 25:
				m_type = m_StringTable[RCM_ON];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			case 26:
				m_type = m_StringTable[RCM_OFF];
				ToReturn = new JMSADTDeviceEvents(m_type, data, str_message);
				break;
			// Codes 32 to 34 build user events here, while 35 builds a name event.
			case 32:
				m_type = m_StringTable[USER_UPDATED];
				ToReturn = new JMSADTUserEvents(m_type, data, str_message);
				break;
			case 33:
				m_type = m_StringTable[USER_DELETED];
				ToReturn = new JMSADTUserEvents(m_type, data, str_message);
				break;
			case 34:
				m_type = m_StringTable[NEW_USER];
				ToReturn = new JMSADTUserEvents(m_type, data, str_message);
				break;
			case 35:
				m_type = m_StringTable[NAME_UPDATED];
				ToReturn = new JMSADTNameEvents(m_type, data, str_message);
				break;
			// Code 48 is a password change.
			case 48:
				m_type = m_StringTable[PASSWORD_CHANGE];
				ToReturn = new JMSADTPasswordEvents(m_type, data, str_message);
				break;
			// Codes 65 to 75 are user and admin switch events.
			case 65:
				m_type = m_StringTable[USER_NORMAL];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 66:
				m_type = m_StringTable[USER_PRIVATE];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 67:
				m_type = m_StringTable[USER_SCAN];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 68:
				m_type = m_StringTable[USER_BROADCAST];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 69:
				m_type = m_StringTable[USER_NONE];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 70:
				m_type = m_StringTable[ADMIN_NORMAL];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 71:
				m_type = m_StringTable[ADMIN_NORMAL_PREEMPT];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 72:
				m_type = m_StringTable[ADMIN_PRIVATE];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 73:
				m_type = m_StringTable[ADMIN_PRIVATE_PREEMPT];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 74:
				m_type = m_StringTable[ADMIN_FORCE];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			case 75:
				m_type = m_StringTable[ADMIN_NONE];
				ToReturn = new JMSADTSwitchEvents(m_type, data, str_message);
				break;
			// Codes 80 to 82 are MSA login, logout and failure events, built with the login
			// datasource.
			case 80:
				m_type = m_StringTable[LOGIN_MSA];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 81:
				m_type = m_StringTable[LOGOUT_MSA];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			case 82:
				m_type = m_StringTable[FAIL_MSA];
				ToReturn = new JMSADTloginEvents(m_type, data, str_message);
				break;
			// Codes 85 and 86 are user and system database merges.
			case 85:
				m_type = m_StringTable[USERDB_MERGE];
				ToReturn = new JMSADTDBMerge(m_type, data, str_message);
				break;
			case 86:
				m_type = m_StringTable[SYSDB_MERGE];
				ToReturn = new JMSADTDBMerge(m_type, data, str_message);
				break;
			}
		return ToReturn;
	}

	/**
	 * Multiplexor : creates the correct class according to the
	 * event type byte and performs the related side effects
	 * @param data The datasource for the event to use
	 * @return JMSAEvent This is the resulting event, or null for an unknown type
	 */
	private JMSAEvent whichEvent(JMSASerializableDatasource data)
	{

		// Stays null for any type code without a case, and storeEvent returns that null.
		JMSAEvent toReturn = null;

		// m_ID comes from byte 20 of the binary message; string-only instances reach here with
		// m_ID 0, which matches no case.
		switch (m_ID)
			{
			// Codes 1 to 3 record the login through SaveLogin; codes 4 to 6 and 9 remove it.
			case 1:
				m_type = m_StringTable[LOGIN_SUCCESSFUL];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				// SaveLogin raises the refresh flag itself only when the user exists; the call
				// after it raises the flag even when the user was not found.
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mSAVE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			case 2:
				m_type = m_StringTable[LOGIN_ADMIN];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mSAVE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			case 3:
				m_type = m_StringTable[LOGIN_AUTOMATIC];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mSAVE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			case 4:
				m_type = m_StringTable[LOGOUT_BY_USER];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mDELETE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			case 5:
				m_type = m_StringTable[LOGOUT_BY_TIMER];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mDELETE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			case 6:
				m_type = m_StringTable[LOGOUT_BY_ADMIN];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mDELETE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			// Failed logins, codes 7 and 8, only build the event and touch neither the database
			// nor any flag.
			case 7:
				m_type = m_StringTable[FAILED_LOGIN_PASSWORD];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				break;
			case 8:
				m_type = m_StringTable[FAILED_LOGIN_USERNAME];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				break;
			// Code 9 is handled only here; getEvent has no case for it.
			case 9:
				m_type = m_StringTable[USER_LOGOUT_BY_ADMIN];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				toReturn.toString();
				SaveLogin((JMSAloginEventsInterface)toReturn, data, mDELETE_LOGIN);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
				break;
			// For codes 17 to 22 (CIP, AMS and AUP on/off) commissioning is requested unless
			// running on the MSA; codes 23 to 26 have no side effect.
			case 17:
				m_type = m_StringTable[CIP_ON];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 18:
				m_type = m_StringTable[CIP_OFF];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 19:
				m_type = m_StringTable[AMS_ON];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 20:
				m_type = m_StringTable[AMS_OFF];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 21:
				m_type = m_StringTable[AUP_ON];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 22:
				m_type = m_StringTable[AUP_OFF];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 23:
				m_type = m_StringTable[ERM_ON];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				break;
			case 24:
				m_type = m_StringTable[ERM_OFF];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				break;
			case 25:
				m_type = m_StringTable[RCM_ON];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				break;
			case 26:
				m_type = m_StringTable[RCM_OFF];
				toReturn = new JMSADTDeviceEvents(m_type, m_ID, m_message);
				break;
			// Codes 32 to 35 all build name events here and request commissioning when not on the
			// MSA; no database change is made in this method.
			case 32:
				m_type = m_StringTable[USER_UPDATED];
				toReturn = new JMSADTNameEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 33:
				m_type = m_StringTable[USER_DELETED];
				toReturn = new JMSADTNameEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 34:
				m_type = m_StringTable[NEW_USER];
				toReturn = new JMSADTNameEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			case 35:
				m_type = m_StringTable[NAME_UPDATED];
				toReturn = new JMSADTNameEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			// A password change also requests commissioning when not on the MSA.
			case 48:
				m_type = m_StringTable[PASSWORD_CHANGE];
				toReturn = new JMSADTPasswordEvents(m_type, m_ID, m_message);
				// Send the doCommissioning
				if (!IsMSA)
				{
					JMSAConstants.doExternalDoCommissioning(true);
				}
				break;
			// Codes 65 to 75 only build the switch event, with no side effects.
			case 65:
				m_type = m_StringTable[USER_NORMAL];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 66:
				m_type = m_StringTable[USER_PRIVATE];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 67:
				m_type = m_StringTable[USER_SCAN];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 68:
				m_type = m_StringTable[USER_BROADCAST];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 69:
				m_type = m_StringTable[USER_NONE];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 70:
				m_type = m_StringTable[ADMIN_NORMAL];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 71:
				m_type = m_StringTable[ADMIN_NORMAL_PREEMPT];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 72:
				m_type = m_StringTable[ADMIN_PRIVATE];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 73:
				m_type = m_StringTable[ADMIN_PRIVATE_PREEMPT];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 74:
				m_type = m_StringTable[ADMIN_FORCE];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			case 75:
				m_type = m_StringTable[ADMIN_NONE];
				toReturn = new JMSADTSwitchEvents(m_type, m_ID, m_message);
				break;
			// MSA login codes 80 to 82 build login events but, unlike codes 1 to 6, do not call
			// SaveLogin.
			case 80:
				m_type = m_StringTable[LOGIN_MSA];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				break;
			case 81:
				m_type = m_StringTable[LOGOUT_MSA];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				break;
			case 82:
				m_type = m_StringTable[FAIL_MSA];
				toReturn = new JMSADTloginEvents(m_type, m_ID, m_message);
				break;
			// Database merge events are built without any side effect.
			case 85:
				m_type = m_StringTable[USERDB_MERGE];
				toReturn = new JMSADTDBMerge(m_type, m_ID, m_message);
				break;
			case 86:
				m_type = m_StringTable[SYSDB_MERGE];
				toReturn = new JMSADTDBMerge(m_type, m_ID, m_message);
				break;
			}
		return toReturn;
	}

	/**
	 * Records or removes a logged-in user for the event's user name and AUP EID; sflag picks
	 * which, using mSAVE_LOGIN or mDELETE_LOGIN.
	 */
	private void SaveLogin(JMSAloginEventsInterface login, JMSASerializableDatasource data, int sflag)
	{
		try
		{
			int UserID;
			JMSAUser user = new JMSAUser(data);
			// A user ID of 0 means no user has this name, so nothing is recorded.
			UserID = user.getUserByName(login.getUserName());
			if (UserID == 0)
				// Dont want to save logins for non existent users
				return;
			// The numeric user ID is passed as a string, paired with the AUP EID from the event.
			JMSALoggedUser loggedUser = new JMSALoggedUser(data, UserID + "", login.getAUPEID());
			if (sflag == mSAVE_LOGIN)
			{
				loggedUser.loginUser();
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
			}
			if (sflag == mDELETE_LOGIN)
			{
				// Removes the login tied to this AUP.
				loggedUser.logoutUserFromAUP(null);
				// Flag the logged users for refresh
				JMSAConstants.doExternalLoggedUsersRefresh(true);
			}
		}
		catch (Exception e) {
			// Any exception is swallowed and printed only in debug mode, so a failed save
			// otherwise leaves no trace.
			if (JMSAConstants.getDebugOn())
				System.out.println ("Error:" + e.toString());}
	}

	/**
	 * Applies a name event to the users or devices in the database, but only when not on the MSA.
	 * sflag selects rename user, delete user, create user, or rename device.
	 */
	private void SaveUpdate(JMSANameEventsInterface update, JMSASerializableDatasource data, int sflag)
	{
		if (!IsMSA)
		{
			// Set by every early exit or caught exception; when true, commissioning is requested
			// after the switch instead of a refresh flag.
			boolean noUpdate = false;
			try
			{
				JMSAUser user;
				int UserID;
				switch (sflag)
					{
					case mUPDATE_USER:
						user = new JMSAUser(data);
						// Renaming needs both the old and the new name.
						if (update.getOldName() == "" || update.getOldName() == null || update.getNewName() == "" || update.getNewName() == null)
						{
							noUpdate = true;
							break;
						}
						try
						{
							UserID = user.getUserByName(update.getOldName());
							// A non-positive ID means the old name is unknown, so nothing is
							// renamed.
							if (UserID <= 0)
							{
								noUpdate = true;
								break;
							}
							// Loads the stored user by ID, renames it, then writes it back.
							user = new JMSAUser(data, UserID);
							user.deserialize();
							user.setName(update.getNewName());
							user.serialize();
							// Flag the users for refresh
							JMSAConstants.setRefreshUsers(true);
						}
						catch (NoDataException e)
						{
							noUpdate = true;
							break;
						}
						break;
					case mDELETE_USER:
						user = new JMSAUser(data);
						// Deleting needs only the old name.
						if (update.getOldName() == "" || update.getOldName() == null)
						{
							noUpdate = true;
							break;
						}
						try
						{
							UserID = user.getUserByName(update.getOldName());
							if (UserID == 0)
							{
								noUpdate = true;
								break;
							}
							user = new JMSAUser(data, UserID);
							user.remove();
							// Flag the users for refresh
							JMSAConstants.setRefreshUsers(true);
						}
						catch (NoDataException e)
						{
							noUpdate = true;
							break;
						}
						break;
					case mNEW_USER:
						user = new JMSAUser(data);
						// Creating needs only the new name.
						if (update.getNewName() == "" || update.getNewName() == null)
						{
							noUpdate = true;
							break;
						}
						try
						{
							user.setName(update.getNewName());
							user.setPassword("");
							// A new user gets an empty password and priority level 1.
							user.setPriorityLevel(1);
							// Saved only when no user has this name yet; an existing name is
							// skipped without setting noUpdate.
							if (user.getUserByName(update.getNewName()) == 0)
							{
								user.serialize();
								// Flag the users for refresh
								JMSAConstants.setRefreshUsers(true);
							}
						}
						catch (NoDataException e)
						{
							noUpdate = true;
							break;
						}
						break;
					case mUPDATE_NAME:
						try
						{
							JMSADeviceSerializable device = new JMSADeviceAMS(data);
							// A non-numeric EID throws NumberFormatException, which the catch
							// below turns into noUpdate.
							long eid = Long.parseLong(update.getDeviceEID());
							// The cases below handle device types 1 to 4: AMS, AUP, ERM and
							// server.
							int deviceType = device.findDeviceType2(eid);
							// Only type 0 with an empty new name sets noUpdate; type 0 with a name
							// matches no case, so nothing changes and no flag is raised.
							if (deviceType == 0 && (update.getNewName() == "" || update.getNewName() == null))
							{
								noUpdate = true;
								break;
							}
							switch (deviceType)
								{
								case 1:
									{
									JMSADeviceAMS amsDevice = new JMSADeviceAMS(data, eid + "");
									amsDevice.deserialize();
									amsDevice.setName(update.getNewName());
									amsDevice.serialize(null);
									// Flag the AMS devices for refresh
									JMSAConstants.setRefreshAMSDevices(true);
									break;
								}
								case 2:
									{
									JMSADeviceAUP aupDevice = new JMSADeviceAUP(data, eid + "");
									aupDevice.deserialize();
									aupDevice.setName(update.getNewName());
									aupDevice.serialize(null);
									// Flag the AUP devices for refresh
									JMSAConstants.setRefreshAUPDevices(true);
									break;
								}
								case 3:
									{
									JMSADeviceERM ermDevice = new JMSADeviceERM(data, eid + "");
									ermDevice.deserialize();
									ermDevice.setName(update.getNewName());
									ermDevice.serialize(null);
									// Flag the ERM devices for refresh
									JMSAConstants.setRefreshERMDevices(true);
									break;
								}
								case 4:
									{
									JMSAServer serverDevice = new JMSAServer(data, eid + "");
									serverDevice.deserialize();
									serverDevice.setName(update.getNewName());
									// The server is marked as coming from the network before it is
									// saved.
									serverDevice.IsFromNetwork(true);
									serverDevice.serialize(null);
									// Flag the server devices for refresh
									JMSAConstants.setRefreshServerDevices(true);
									break;
								}
							}
						}
						catch (Exception e)
						{
							noUpdate = true;
							break;
						}
						break;
					}
			}
			catch (Exception e)
			{
				// Any exception outside the inner handlers also counts as nothing updated.
				noUpdate = true;
			}
			// Nothing was updated
			if (noUpdate)
				// Send the doCommissioning message
				JMSAConstants.doExternalDoCommissioning(true);
		}
	}
}
