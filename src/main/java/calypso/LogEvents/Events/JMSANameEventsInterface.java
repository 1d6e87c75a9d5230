package calypso.LogEvents.Events;

/** This interface allows work with the events from the Events Package
 * @see JMSAEvent
 */
public interface JMSANameEventsInterface {

/**
 * Gets the date attribute of the JMSAEvent object
 *
 * @return The date value
 */
    public String getDate();

/**
 * Gets the strMessage attribute of the JMSAEvent object
 *
 * @return The stringMessage value
 */
    public String getstrMessage();

/**
 * Gets the old name attribute of the JMSAEvent object
 *
 * @return The old name
 */
    public String getOldName();

/**
 * Gets the new name attribute of the JMSAEvent object
 *
 * @return The new name
 */
    public String getNewName();

/**
 * Gets the AUPEID attribute of the JMSAEvent object
 *
 * @return The AUPEID
 */
    public String getAUPEID();
/**
 * Gets the DeviceEID attribute of the JMSAEvent object
 *
 * @return The DeviceEID
 */
    public String getDeviceEID();

/**
 * Gets the user name attribute of the JMSAEvent object
 *
 * @return The user name
 */
    public String getUserName();

/**
 * Gets the typeID attribute of the JMSAEvent object
 *
 * @return The type of message given in byte
 */
    public byte getTypeID();

}
