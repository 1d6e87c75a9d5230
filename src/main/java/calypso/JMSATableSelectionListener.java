/*
 * Callback that receives a table's selected record together with its selection event.
 */
package calypso;

import javax.swing.event.ListSelectionEvent;

public interface JMSATableSelectionListener {

  public void MSATableSelectionActionPerformed(Object record, ListSelectionEvent e);

}
