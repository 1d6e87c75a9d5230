package calypso.LogEvents;

/**
 * Common accessors for an entry read from the event log, used to filter by date and type.
 */
public interface JMSAMTInterface
{
	/**
	 * get the date of the entry
	 * @return java.lang.String
	 */
	public String getDate();
	/**
	 * get the message of the entry
	 * @return java.lang.String
	 */
	public String getstrMessage();
	/**
	 * get the id of the entry
	 * @return byte
	 */
	public byte getTypeID();
}
