package calypso.LogEvents;

import calypso.LogEvents.Events.JMSAEvent;

import java.io.IOException;
import java.util.Vector;

/**
 * A logger that forwards each event to the listeners added to it.
 */
public class LogDispatcher implements LogListener
{
    /**
     * Listeners are called in the order they were added. A listener added twice gets each event
     * twice.
     */
    protected Vector listeners = new Vector();

    public void addLogListener(LogListener listener)
    {
        listeners.add(listener);
    }

    public void log(JMSAEvent data)
    {
        // An exception from one listener stops the call, so the later listeners miss that event.
        for (int i = 0; i < listeners.size(); i++) {
            ((LogListener) listeners.get(i)).log(data);
        }
    }

    /**
     * Read back through the first listener that has one.
     */
    public Vector getlog(byte[] message) throws IOException
    {
        // With no listener this returns null, not an empty Vector.
        return listeners.isEmpty() ? null : ((LogListener) listeners.get(0)).getlog(message);
    }
}
