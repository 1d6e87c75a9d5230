/*
 * Read-only contract for a user's identity, credentials, priority and rights.
 */
package calypso;

import java.util.Vector;

public interface JMSAUserInterface {
  public abstract String getName();

  public abstract String getPassword();

  public abstract int getPriorityLevel();

  public abstract Vector getUserRights();
}
