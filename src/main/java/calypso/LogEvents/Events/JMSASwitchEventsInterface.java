/*
 * Read-only accessors for a switch event: date, message, user, identifiers, result and type byte.
 */
package calypso.LogEvents.Events;

public interface JMSASwitchEventsInterface
{
	String getDate();
	String getstrMessage();
	String getUserName();
	String getAUPEID();
	byte getResult();
	String getStrResult();
	String getCIPEID();
	String getCIPName();
	byte getTypeID();
}
