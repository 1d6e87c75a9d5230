/*
 * Supplies a Vector of column headers and a Vector of values.
 */
package calypso.LogEvents.Events;

import java.util.Vector;

public interface JMSAlogDatasource
{
     public Vector getcolHeaders();
     public Vector getValues();
}
