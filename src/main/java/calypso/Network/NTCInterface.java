package calypso.Network;

import java.util.Vector;

/**Interface for the Network Task Controller
 */
public interface  NTCInterface{

/**
 * Provide the current task status
 * @param currStat The current task status
 */
 public void currentStatus(Vector currStat);

 /**
  * Forwarded to the UI callback each time a step of the running task starts.
  */
 public void currentStepStatus();

 public void completedStepStatus();
/**
 * Provide the last task status
 * @param currStat The last task status
 */
 public void completedStatus(Vector currStat);
 /**
  * Ends the task like the single-argument form and also passes a type code to the UI.
  */
 public void completedStatus(Vector currStat, int type);
 
/**
 * Indicates if tasks cancel has been initiated
 * @return True if the cancel had been issued
 */
 public boolean getOperationCancel(); 
/**
 * Indicates the task has failed
 */
 public void taskFailed();



/**
 * Find the AMS's a device is connected to
 * @param aupeid The eid of a single device
 * @return A Vector of AMS Details
 */
public Vector findAMS(long aupeid);
/**
 * Sort a list of devices by the AMS they belong to
 * @param amsNames The list of devices to sort
 * @return The A sorted list
 */
public Vector sortbyAMS(Vector amsNames);
/**
 * Get the list of AMS's
 * @return The list of AMS's
 */
public Vector getAMSList();
/**
 * Delete a user from the Database, including the AUPS
 * @param userID The username to delete
 * @return True if the delete succeeded
 */
 public boolean deleteUser(String userID);

} //end of interface
