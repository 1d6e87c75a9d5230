package calypso.LogEvents;

import calypso.LogEvents.Events.JMSAEvent;

import java.io.IOException;
import java.util.Vector;

/**
 * The <code>LogListener</code> interface shows the
 * methods for LogReaders.
 */
public interface LogListener {

    /**
     * Log a <tt>JMSAEvent</tt>.
     *
     * @param data the <tt>JMSAEvent</tt> event to be logged.
     */
    void log(JMSAEvent data);

    /**
     * Turns a raw record such as those from LogBytes into row values.
     */
    Vector getlog(byte[] message) throws IOException;



}
