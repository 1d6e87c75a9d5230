/*
 * Wraps raw event bytes and writes them through the log that LogFactory returns for the event log,
 * reporting success as a boolean.
 */
package calypso.LogEvents.Events;

import calypso.JMSAConstants;
import calypso.LogEvents.LogConstants;
import calypso.LogEvents.LogFactory;

public class SaveToEventLog implements LogConstants
{
  private byte[] bytes;

  public SaveToEventLog(byte[] bytes)
  {
    this.bytes = bytes;
  }

  /**
   * Any exception from building or logging the event is caught and returned as false.
   */
  public boolean Save_To_Event_Log(boolean flush)
  {
    try
    {
      LogFactory.getLogFile("EVENT_LOG","event.log")
          .log(new JMSALogEventManager(new JMSAEvent(this,bytes),flush).storeEvent());
      return true;
    }
    catch(Exception e)
    {
      if(JMSAConstants.getDebugOn())
        System.out.println("Error saving to event file"+e);

       return false;
    }
  }
}
