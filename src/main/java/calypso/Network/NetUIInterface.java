/*
 * Callbacks through which a network task reports status lists, step progress, completion and
 * failure to a listener.
 */
package calypso.Network;

import java.util.Vector;

public interface NetUIInterface {
	public void currentStatus( Vector info );
	public void currentStepStatus( );
	public void completedStepStatus();
	public void completedStatus( Vector info );
	public void completedStatus( Vector info, int count );
	public void taskFailed( );

}
