package calypso.Network;

import calypso.JMSAUserInterface;

/**Allow the Network Task Controller to grab rights from the user interface
 */
public interface  NTCRightsInterface{

/**
 * Update a users local rights
 * @param user The user 
 * @return True if it succeeded
 */
 public boolean updateEffectRight(JMSAUserInterface user);

} //end of interface
