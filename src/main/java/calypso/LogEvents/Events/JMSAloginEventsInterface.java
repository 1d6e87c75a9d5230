/*
 * Read-only accessors for a login event: date, message, user, AUP and type.
 */
package calypso.LogEvents.Events;

public interface JMSAloginEventsInterface
{
	String getDate();
	String getstrMessage();
	String getUserName();
	String getAUPEID();
	String getAUPName();
	byte getTypeID();
}
