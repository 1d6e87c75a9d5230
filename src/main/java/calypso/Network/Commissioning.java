/*
 * Runs the commissioning workflows that pull configuration from AMS units over the network and
 * store it in the local datasource, then push the merged user database back to every unit. AMS
 * lists are vectors of rows, each holding the EID as a decimal string at index 0 and the IP
 * address at index 1. doComissioning and syncUserDatabase share one order of steps: put every unit
 * into a mode, collect users and rights into temporary tables, save them, clear and repush each
 * unit's user database, then release the units. doComissioning adds connectivity, servers and
 * device records to that sequence. Each step appends text to the shared Results vector and reports
 * it through the NTCInterface. Cancel checks between steps hand off to CancelCommsTask or
 * CancelUserDBTask, which release the units held in the AMSs field.
 */
package calypso.Network;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSADeviceAUP;
import calypso.JMSADeviceERM;
import calypso.JMSASerializableDatasource;
import calypso.JMSAServer;
import calypso.JMSAStringTable;
import calypso.JMSAUser;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.Protocol.PROClearServerDatabase;
import calypso.Network.Protocol.PROClearUserDatabase;
import calypso.Network.Protocol.PROConnectivity;
import calypso.Network.Protocol.PRODataRequest;
import calypso.Network.Protocol.PRODeleteUser;
import calypso.Network.Protocol.PRODeviceDataRequest;
import calypso.Network.Protocol.PROEnterCommissionMode;
import calypso.Network.Protocol.PROEnterUserDBSync;
import calypso.Network.Protocol.PROExitCommissionMode;
import calypso.Network.Protocol.PROExitUserDBSync;
import calypso.Network.Protocol.PROGetUserData;
import calypso.Network.Protocol.PROGetUserList;
import calypso.Network.Protocol.PROServerList;
import calypso.Network.Protocol.PROUpdateRights;
import calypso.Network.Protocol.PROUpdateServerDatabase;
import calypso.Network.Protocol.PROUpdateUserDatabase;
import calypso.Network.Protocol.PROWhoIsThere;
import calypso.Network.Protocol.deviceDataFactory;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Network.Sockets.JMSAUDPClient;
import calypso.NoDataException;
import calypso.Utilities.JMSAUtility;
import calypso.proxies.JMSADeviceManager;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
*Orchestrates all the AMS comissioning tasks
*/

public class Commissioning extends States {
	
	/**
	 * The unit list of the current run. doComissioning, syncUserDatabase and whoIsThere replace
	 * it, and the cancel helpers read it to know which units to take out of their mode.
	 */
	private Vector AMSs = new Vector(0);
	private NTCInterface ntc = null;
	private NetworkDatasource Datasource = null;
	private NetWHOISTHEREDATA netDiscovery;
	private NTC m_m_NTC = null;
	/**
	 * Codes passed to ntc.completedStatus to tell how a run ended: finished, cancelled by the
	 * operator, or failed.
	 */
	private static final int STATUS_FINISHED = 0;
	private static final int STATUS_CANCELLED = 1;
	private static final int STATUS_FAILED = 2;
	private boolean isMSA=false;
	/**
	 * Written by the RemindTask timer thread and read by the wait loop in whoIsThere. volatile
	 * makes the timer's write visible to the waiting thread, so the wait can end.
	 */
	volatile boolean loop = true;
  /**
   * Holds the one-shot discovery timer, so that RemindTask can cancel it from inside its own run.
   */
  Timer timer = null;
  
	/**
	 * EIDs, as decimal strings, of connected devices whose name read from the raw reply differs
	 * from the name in the parsed reply. updateDeviceNames processes them at the end of a
	 * successful doComissioning. No method here empties this vector.
	 */
	private Vector m_VectorDeviceNameChange = new Vector();
	/**
	 * Running log of status lines. It is passed whole to ntc.currentStatus and ntc.completedStatus
	 * after each step. No method in this class clears it, so lines from earlier runs stay in it.
	 */
	Vector Results = new Vector(0);
	private boolean m_m_Cancel;

  /**
   * Stores the reporting interface, the datasource and the discovery store. All network and
   * database work happens later, in the workflow methods.
   */
  public Commissioning(NTCInterface ntcint, NetworkDatasource datasource, NetWHOISTHEREDATA discovery){
  	
  	Datasource = datasource;
  	ntc = ntcint;
  	netDiscovery = discovery;
  	new NetworkParameters();
  	
  }
  
    /**
     * Database Trial
     */
    public final void DTDatabase(){
    	
    	// This local list hides the AMSs field. Its rows carry the EID string, the IP address and
    	// a display name, in that order.
    	Vector AMSs = ntc.getAMSList();
		
		for(int j = 0; j < AMSs.size(); j++){
			
			Vector row = (Vector) AMSs.get(j);
			long eid = (new Long((String) row.get(0))).longValue();
			String ipAddr = (String) row.get(1);
			String name = (String) row.get(2);
			// Cancel is checked once per unit before any request is sent. The break skips the
			// remaining units but still reaches the completion report below.
			if (ntc.getOperationCancel())
			  break;
			
			boolean UpdateDatabase = updateUserDatabaseTrial(eid, ipAddr);
			if (!UpdateDatabase){
				// A unit that rejects the trial write is removed from the list returned by
				// ntc.getAMSList. j then steps back so the row shifted into slot j is not skipped.
				// Example: rows [A,B,C] with A failing at j=0. A is removed, B moves to slot 0, j
				// becomes -1, and the loop increment brings it back to 0 for B.
				AMSs.remove(j);
				j--;
				Results.add(JMSAPROStringTable.getTestString(23) + " " + name);
                ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
			else{
				
	            // A read-back that matches logs text 26 and a mismatch logs text 25. The trial
	            // user is deleted in either case.
	            if (getTrialDatabase(eid,ipAddr))
	            {
	                Results.add(JMSAPROStringTable.getTestString(26) + " " + name);
	                ntc.currentStatus(Results);
				    ntc.currentStepStatus();
	            }
	            else
	            {
	                Results.add(JMSAPROStringTable.getTestString(25) + " " + name);
	                ntc.currentStatus(Results);
				    ntc.currentStepStatus();
	            }
			
				// The trial user is deleted by name through ntc, not by the private deleteUser of
				// this class. A failed delete only sets the external commissioning flag and prints
				// a debug line.
				if (!ntc.deleteUser(new JMSAUserTrial().getName()))
	            {
	                JMSAConstants.doExternalDoCommissioning(true);
	                if (JMSAConstants.getDebugOn())
	                    System.out.println("Failed to delete user");
	            }
			}
		}
		
		
		ntc.completedStatus(Results,STATUS_FINISHED);
        ntc.completedStepStatus();
		
    }
    
    
    /**
     * synchonise Database
     */
    public final boolean syncUserDatabase(Vector AMSs, boolean doServerRights){

    	// The list is stored in the field first, so that CancelUserDBTask releases the same units
    	// if the operator cancels partway.
    	this.AMSs = AMSs;
	
	Vector Results2 = new Vector(0);
        //clear the temporary user tables
        try{
	    JMSAUser user = new JMSAUser((JMSASerializableDatasource)Datasource);
	    user.removeAllFromTmps();
        }catch(NoDataException noD){}
	
	// enterUserDBSyncMode returns true only when every unit accepted the request. If a single unit
	// refuses, the whole run takes the failure branch at the end.
	if (enterUserDBSyncMode(AMSs))
	{   	    
	    Results.add(JMSAPROStringTable.getTestString(6) + " " + JMSAPROStringTable.getTestString(1));
            ntc.currentStatus(Results);
            ntc.currentStepStatus();
	    
	    for (int i = 0;i < AMSs.size();i++)
	    {		
	        if (ntc.getOperationCancel())
	        {
			CancelUserDBTask();
			return false;
		}		
		
		Vector amsTemp = (Vector)AMSs.get(i);
		String ipaddr = (String)amsTemp.get(1); //AMS IP Address
		long eid = Long.parseLong((String)amsTemp.get(0)); //EID of AMS
		
		
		// getUserList returns an empty vector when a unit does not answer, so an unreachable unit
		// adds no users and does not stop the loop.
		Vector Users = getUserList(ipaddr,eid);	
		
		for (int w = 0;w < Users.size();w++)
		{
			boolean exists = false;
  			// Each user row holds the name as a String, the access level as an Integer and the
  			// password as a String.
  			String UsernameTemp = (String)((Vector)Users.get(w)).get(0); //username
  			Integer accessLvl = (Integer)((Vector)Users.get(w)).get(1);
  			String password = (String)((Vector)Users.get(w)).get(2);
  			  			
  			//User from server with same name - but different rights to an existing user.
	  		for (int m = 0;m < Results2.size();m++)
  			{
 				if (UsernameTemp.equals(((Vector)Results2.get(m)).get(0)))//I have added this user already
  				{
    				exists = true;
	    			break;
  				}
  			}
  			
  			// First sighting of a name: the user is staged with the rights this unit reports. The
  			// level is turned into a string because saveTmpUser parses it back to an int.
  			if (!exists)
  			{
	    			//add user to list
	    			Results2.add(Users.get(w));
	    			//get user info and rights
	    			
	    			Vector UserInfo = getUserData(UsernameTemp,eid,ipaddr);  			
	    			//add user and rights to database
	    			saveTmpUser(UsernameTemp,password,""+accessLvl.intValue(),UserInfo);
  			}
  			else// user exists but rights still needing to be addded
  			{
    			 // A name seen on an earlier unit: the temporary entry is looked up by name, and
    			 // only when it has a positive id are this unit's rights merged into it by
    			 // addTmpRights.
    			 try
	            	{
    				JMSAUser user = new JMSAUser((JMSASerializableDatasource)Datasource);
    				int id = user.getTmpUserByName(UsernameTemp);
    				if (id > 0)
    				{
    					Vector UserInfo = getUserData(UsernameTemp,eid,ipaddr);
    					addTmpRights(UsernameTemp,UserInfo,user,id);
    				}
	    				
			    }catch(NoDataException noD){}
  			}  			
		}
	    }
	    
	    // No user was collected from any unit, for example because every unit failed to answer.
	    // The run fails before anything is written locally.
	    if (Results2.size() < 1)//failed
	    {
		Results.add(JMSAPROStringTable.getTestString(71));
		Results.add(JMSAPROStringTable.getTestString(3));
		ntc.completedStatus(Results,STATUS_FAILED);
		ntc.completedStepStatus();
		exitUserDBSyncMode(AMSs);
	  	return false;
	    }
	    
	    // saveUserDatabase copies the staged users into the permanent tables. After that the two
	    // refresh flags are raised so other views reload their user lists.
	    if (saveUserDatabase(doServerRights))
	    {
		Results.add(JMSAPROStringTable.getTestString(29));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
		JMSAConstants.doExternalUsersRefresh(true);
		JMSAConstants.doExternalLoggedUsersRefresh(true);
	    }
	    else
	    {
		Results.add(JMSAPROStringTable.getTestString(22));
                Results.add(JMSAPROStringTable.getTestString(3));
                ntc.completedStatus(Results,STATUS_FAILED);
                ntc.completedStepStatus();
		exitUserDBSyncMode(AMSs);
	  	return false;
	    }
	    
	    // This is the last cancel point before the units' own user databases are erased.
	    if (ntc.getOperationCancel())
            {
		CancelUserDBTask();
		return false;
	    }
	    
	    int cleared = 0;				
	
	    //Clear the database
		
	    for (int count = 0;count < AMSs.size();count++)
	    {	
		Vector amsTemp2 = (Vector)AMSs.get(count);
		String ipAddress = (String)amsTemp2.get(1); //AMS IP Address
		long EID = Long.parseLong((String)amsTemp2.get(0)); //EID of AMS

	    	boolean clear = clearUserDatabase(ipAddress,EID);

	    	if (clear)
		{
		    cleared++;		
		}
	    }
		
	    // Pushing starts only if every unit cleared. Example: 3 units with 2 cleared gives 2 != 3,
	    // so the run fails and all units are released.
	    if (cleared == AMSs.size())//run the update
	    {
		Results.add(JMSAPROStringTable.getTestString(12) + " " + JMSAPROStringTable.getTestString(1));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
		
		for (int count = 0;count < AMSs.size();count++)
		{			
		    Vector amsTemp2 = (Vector)AMSs.get(count);
		    String ipAddress = (String)amsTemp2.get(1); //AMS IP Address
		    long EID = Long.parseLong((String)amsTemp2.get(0)); //EID of AMS
		    	
			
		    // A failed update on one unit sets the external flag and moves on. Rights are pushed
		    // only to units whose database update succeeded.
		    boolean updateDatabase = updateUserDatabase(EID,ipAddress);		
			
		    if (updateDatabase)
		    {
			updateUserRights(EID,ipAddress);
		    }
		    else
		    {
	        JMSAConstants.doExternalDoCommissioning(true);
		    }
		}
		
		// The units are released before the local checkpoint, so a slow or failing checkpoint does
		// not keep them in sync mode.
		exitUserDBSyncMode(AMSs);
	    	
		Results.add(JMSAPROStringTable.getTestString(70));
                Results.add(JMSAStringTable.getString(672));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
                // A SQLException from the checkpoint is logged as text only. The run still reports
                // STATUS_FINISHED and returns true.
                try{
                    Datasource.checkpoint();
                    Results.add(JMSAStringTable.getString(673));
                    ntc.currentStatus(Results);
                    ntc.currentStepStatus();
		    Results.add(JMSAStringTable.getString(731));
		    ntc.currentStatus(Results);
		    ntc.currentStepStatus();
		    Results.add("  ");
                    ntc.currentStatus(Results);
                    ntc.currentStepStatus();

		}catch(SQLException e){ Results.add(e.toString());}
                ntc.completedStatus(Results,STATUS_FINISHED);
                ntc.completedStepStatus();
			return true;
		}
		else
		{
			Results.add(JMSAPROStringTable.getTestString(12) + " " + JMSAPROStringTable.getTestString(2));
			Results.add(JMSAPROStringTable.getTestString(3));
            ntc.completedStatus(Results,STATUS_FAILED);
            ntc.completedStepStatus();
			exitUserDBSyncMode(AMSs);
		return false;
		}
	}
  	else
  	{
  		 Results.add(JMSAPROStringTable.getTestString(6) + " " + JMSAPROStringTable.getTestString(2));
		 Results.add(JMSAPROStringTable.getTestString(3));
         ntc.completedStatus(Results,STATUS_FAILED);
         ntc.completedStepStatus();
         exitUserDBSyncMode(AMSs);
  	     return false;
  	}
		
	
   }
   
   /**
    *do comissioning of the given AMSs
    */
  public final boolean doComissioning(Vector AMSs, boolean doServerRights){

    	// Stored in the field so that CancelCommsTask releases these same units.
    	this.AMSs = AMSs;
        
        try{
	    JMSAUser user = new JMSAUser((JMSASerializableDatasource)Datasource);
	    user.removeAllFromTmps();
        }catch(NoDataException noD){}
	
	
	if (enterCommissionMode(AMSs))
	{   	    
	    //upon successfully entering commissioning mode call get connectivity for all AMS
	    Results.add(JMSAPROStringTable.getTestString(6) + " " + JMSAPROStringTable.getTestString(1));
            ntc.currentStatus(Results);
            ntc.currentStepStatus();
           
            // The external commissioning flag is set true here and at many failure points. Only
            // the successful end of this method sets it back to false.
            JMSAConstants.doExternalDoCommissioning(true);
	    Vector Connects = new Vector(0);
	    
	    for (int i = 0;i < AMSs.size();i++)
	    {		
	        if (ntc.getOperationCancel())
			{
			CancelCommsTask();
			return false;
			}		
		
			Vector amsTemp = (Vector)AMSs.get(i);
			String ipaddr = (String)amsTemp.get(1); //AMS IP Address
			long eid = Long.parseLong((String)amsTemp.get(0)); //EID of AMS
			

			 // A connectivity reply is kept only if getConnectivity returns it uncorrupted and
			 // JMSAUtility.DeviceValid accepts the EID string.
			 Object errm = getConnectivity(eid,ipaddr);
		  	 
		    if (  errm != null && JMSAUtility.DeviceValid("" + eid))
		    {
		    	Connects.add(errm);
		    }	    
	    }
	    
	    //check we got all connectivity
	    if (Connects.size() == AMSs.size())
	    {
	   	    Results.add(JMSAPROStringTable.getTestString(7) + " " + JMSAPROStringTable.getTestString(1));
			ntc.currentStatus(Results);
			ntc.currentStepStatus();
			
		//Connectivity Details Transaction	
		if (!(new NetConnectivity(Datasource)).deleteConnectivity())
		{
			Results.add(JMSAPROStringTable.getTestString(22) + " " + JMSAPROStringTable.getTestString(2));
			Results.add(JMSAPROStringTable.getTestString(3));
            ntc.completedStatus(Results,STATUS_FAILED);
            ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
		}
		
		boolean updateConnectivity = (new NetConnectivity(Datasource)).saveConnectivity(Connects);
		
		if (!updateConnectivity)
		{
			Results.add(JMSAPROStringTable.getTestString(22) + " " + JMSAPROStringTable.getTestString(2));
			Results.add(JMSAPROStringTable.getTestString(3));
            ntc.completedStatus(Results,STATUS_FAILED);
            ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
		}
		//Servers Details Transaction
		Vector serverList = null;
		Vector addedServers = new Vector(0);
		
		//call get server list for each ams
		//creates a list of servers available over all the ams
		for (int i = 0;i < AMSs.size();i++)
		{
			Vector amsTemp = (Vector)AMSs.get(i);
			String ipaddr = (String)amsTemp.get(1); //AMS IP Address
			long eid = Long.parseLong((String)amsTemp.get(0)); //EID of AMS
			
			serverList = getServerList(ipaddr,eid);
			
			for (int w = 0;w < serverList.size();w++)
			{
				boolean exists = false;
				String servername = (String)((Vector)serverList.get(w)).get(0);
				
				for (int s = 0;s < addedServers.size();s++)
				{
					if (servername.equals(((Vector)addedServers.get(s)).get(0)))
					{
						//already exists
						exists = true;
						s = addedServers.size();//stop searching
					}	
				}
				if (!exists)//not in list - add
				{
					addedServers.add(serverList.get(w));
				}
			}
		}
                
                // An empty merged list is logged with a different text but is not treated as a
                // failure. saveServerList still runs with it.
                if (addedServers.size() > 0)
                {
                    Results.add(JMSAPROStringTable.getTestString(10) + " " + JMSAPROStringTable.getTestString(1));
		     ntc.currentStatus(Results);
                    ntc.currentStepStatus();
                }
                else
                {
                    Results.add(JMSAPROStringTable.getTestString(10) + " " + JMSAPROStringTable.getTestString(75));
		     ntc.currentStatus(Results);
                    ntc.currentStepStatus();
                }
		
		if (ntc.getOperationCancel())
		{
		    CancelCommsTask();
		    return false;
	        }
		
		// saveServerList reconciles the stored servers with the merged list. It returns false only
		// when the stored server list cannot be read.
		boolean updateCommissionedServer = saveServerList(addedServers);
		if (updateCommissionedServer)
		{
			Results.add(JMSAPROStringTable.getTestString(27));
             ntc.currentStatus(Results);
			 ntc.currentStepStatus();
			JMSAConstants.doExternalCIPsRefresh(true);
		}
		else
		{
			Results.add(JMSAPROStringTable.getTestString(22));
                        Results.add(JMSAPROStringTable.getTestString(3));
                         ntc.completedStatus(Results,STATUS_FAILED);
                        ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
		}
		
		
		if (ntc.getOperationCancel())
		{
		    CancelCommsTask();
		    return false;
	        }
		
		Vector Results2 = new Vector(0);

		// Unlike syncUserDatabase, a name already collected from an earlier unit is skipped here,
		// so rights reported by later units for that name are not merged.
		for (int j = 0;j < AMSs.size();j++)
		{		    

  			if (ntc.getOperationCancel())
  			{
			    CancelCommsTask();
			    return false;
	    		}
  			
  			Vector amsTemp2 = (Vector)AMSs.get(j);
			String ipAddr = (String)amsTemp2.get(1); //AMS IP Address
			long eid = Long.parseLong((String)amsTemp2.get(0)); //EID of AMS
			
	  		Vector Users = getUserList(ipAddr,eid);
	  		
	  		for (int w = 0;w < Users.size();w++)
	  		{
	  			if (ntc.getOperationCancel())
	  			{
				    CancelCommsTask();
				    return false;
		    		}
	  			
	  			boolean exists = false;
	  			
	  			String UsernameTemp = (String)((Vector)Users.get(w)).get(0); //username
	  			Integer accessLvl = (Integer)((Vector)Users.get(w)).get(1);
	  			String password = (String)((Vector)Users.get(w)).get(2);
	  			  			
	  			//User from server with same name - but different rights to an existing user.
	  			for (int m = 0;m < Results2.size();m++)
	  			{
	  				
	  				if (UsernameTemp.equals(((Vector)Results2.get(m)).get(0)))//I have added this user already
	  				{
	  					
	  					exists = true;
	  					m = Results2.size();//stop searching
	  					
	  				}	
	  				
	  			}
	  			
	  			if (!exists)
	  			{
	    			//add user to list
	    			Results2.add(Users.get(w));
	    			//get user info and rights
	    			
	    			Vector UserInfo = getUserData(UsernameTemp,eid,ipAddr);
	    			
	    			//add user and rights to database
	    			saveTmpUser(UsernameTemp,password,""+accessLvl.intValue(),UserInfo);
	  			}
	  			
	  		}
		}
		
	    if (Results2.size() < 1)//failed
	    {
	    		  			Results.add(JMSAPROStringTable.getTestString(71));
                    Results.add(JMSAPROStringTable.getTestString(3));
                     ntc.completedStatus(Results,STATUS_FAILED);
                    ntc.completedStepStatus();
			exitCommissionMode(AMSs);
		  	return false;
	    }
	    
	    if (saveUserDatabase(doServerRights))
	    {
		Results.add(JMSAPROStringTable.getTestString(29));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
                
                JMSAConstants.doExternalLoggedUsersRefresh(true);
		JMSAConstants.doExternalUsersRefresh(true);
		
			    }
			    else
			    {
				Results.add(JMSAPROStringTable.getTestString(22));
                Results.add(JMSAPROStringTable.getTestString(3));
                 ntc.completedStatus(Results,STATUS_FAILED);
                ntc.completedStepStatus();
				exitCommissionMode(AMSs);
				return false;
			    }
		
	
		if (ntc.getOperationCancel())
		{
		    CancelCommsTask();
		    return false;
	        }
		
		int cleared = 0;				
	
	    //Clear the database
		
	    for (int count = 0;count < AMSs.size();count++)
	    {	
			Vector amsTemp2 = (Vector)AMSs.get(count);
			String ipAddress = (String)amsTemp2.get(1); //AMS IP Address
			long EID = Long.parseLong((String)amsTemp2.get(0)); //EID of AMS
			
			boolean clear = clearUserDatabase(ipAddress,EID);
			
			if (clear)
			{
				cleared++;		
			}
	    }
		
	    // Unlike syncUserDatabase, this goes on if at least one unit cleared. Example: 3 units
	    // with 1 cleared gives 1 > 0, so users are pushed to all three.
	    if (cleared > 0)
	    {
		Results.add(JMSAPROStringTable.getTestString(12) + " " + JMSAPROStringTable.getTestString(1));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
		
		JMSAConstants.doExternalDoCommissioning(true);
			
		
		// Each unit receives the whole local user database. Rights go only to units whose database
		// update succeeded.
		for (int count = 0;count < AMSs.size();count++)
		{			
			Vector amsTemp2 = (Vector)AMSs.get(count);
			String ipAddress = (String)amsTemp2.get(1); //AMS IP Address
			long EID = Long.parseLong((String)amsTemp2.get(0)); //EID of AMS
			
			boolean updateDatabase = updateUserDatabase(EID,ipAddress);		
			
			if (updateDatabase)
			{
				updateUserRights(EID,ipAddress);
			}
			else
			{
                JMSAConstants.doExternalDoCommissioning(true);
            		}
		}
		
		
		if (ntc.getOperationCancel())
       	{
		    CancelCommsTask();
		    return false;
	        }
		
	    	// All stored AMS device records are deleted first. The loop below then rebuilds them
	    	// from live data requests.
	    	boolean delete = deleteDevices();	
	    	
	    	if (delete)
	    	{
	    		Results.add(JMSAPROStringTable.getTestString(72) + " " + JMSAPROStringTable.getTestString(1));
                ntc.currentStatus(Results);
                ntc.currentStepStatus();
                // Type 1 selects the AMS branch of saveDeviceData.
                int AUPAMSTypeSet = 1;
	    		
		    		for (int w = 0;w < AMSs.size();w++)
		    		{
		    			
		    			if (ntc.getOperationCancel())
		    	        {
		    			    CancelCommsTask();
		    			    return false;
		    		        }
		    	    		Vector amsTemp2 = (Vector)AMSs.get(w);
		    					boolean success = false;
						long eid = Long.parseLong((String)amsTemp2.get(0));
		    		    		String ipaddr = (String)amsTemp2.get(1);
	
		    			    try
		    			    {
		    			    	// deserialize throws NoDataException when no record exists for
		    			    	// this EID. The catch below then skips the data request, the
		    			    	// connected devices and the summary lines for this unit, and
		    			    	// success stays false.
		    			    	JMSADeviceAMS newamsproxy = new JMSADeviceAMS((JMSASerializableDatasource)Datasource, eid + "");
		    			    	newamsproxy.deserialize();//will throw error if doesent exist
						
							// Each connected-device row holds the device EID as a hexadecimal
							// string at index 2 and its type as a decimal string at index 3.
							Vector AUPS = newamsproxy.getAllConnected();
						
				    		byte[] sendme = (new PRODataRequest(eid)).getMessageBytes();
				    		byte[] reply = null;
				    		
				    		try{
					    		reply = (new JMSAReqResServer()).startTask(0,sendme,9000,ipaddr,9734);
				    		}
						catch(NetworkException ne){}
				    		
				    		// With no reply, saveDeviceData is called with b_fromDevice false. It
				    		// then stores a placeholder record named after the decimal EID.
				    		if (reply != null)
				    		{
				    			PRODeviceDataRequest data = (PRODeviceDataRequest)deviceDataFactory.getDevice((JMSASerializableDatasource)Datasource,reply);				    		
		                        if (saveDeviceData(data,AUPAMSTypeSet,ipaddr,true, eid + ""))
		                        	success = true;
				    		}
						else
						{
							saveDeviceData(null,AUPAMSTypeSet,ipaddr,false, eid + "");
						}
						
						int countSuc = AUPS.size();
						int count = 0;
						
						for (int j = 0;j < countSuc;j++)
						{
							count = 0;
							
							if (ntc.getOperationCancel())
	                        {
                				    CancelCommsTask();
                				    return false;
	                            }
							
							Vector temp = (Vector)AUPS.get(j);
							
							// Parsed in base 16. Example: "1A" becomes 26, and it is stored below
							// as the decimal string "26".
							long AUPEIDs = Long.parseLong((String)temp.get(2),16);

							int type = Integer.parseInt((String)temp.get(3));
							
							// Rows of type 1 are skipped, so only devices that are not AMS units
							// are queried through this AMS.
							if (type != 1)
							{
							        byte[] send = (new PRODataRequest(AUPEIDs)).getMessageBytes();
				    		
								byte[] ReceiveMe = null;			    		
							    	try{
							    		ReceiveMe = (new JMSAReqResServer()).startTask(0,send,9000,ipaddr,9734);
								}
							    	catch(NetworkException ne)
								{
                                    JMSAConstants.doExternalDoCommissioning(true);
								}
						    		
								if (ReceiveMe != null)
								{
      								// The name is read from the raw reply bytes before they are
      								// parsed. If it differs from the parsed name, the EID is
      								// queued for updateDeviceNames.
      								String strDeviceName = getDeviceName( ReceiveMe);
								PRODeviceDataRequest data = (PRODeviceDataRequest)deviceDataFactory.getDevice((JMSASerializableDatasource)Datasource, ReceiveMe);
				    				
	                                if (saveDeviceData(data,type,"",true, AUPEIDs + ""))
	                                {
	                                    String tempStrDeviceName = data.getName();
	                                   
	                                     if (!strDeviceName.equals(tempStrDeviceName))
	                                      {
 	                                        m_VectorDeviceNameChange.add(AUPEIDs + "");
										}
									
										count++;
										
	                                }
				    								    		
								}
							else
							{
     								saveDeviceData(null,type,"",false, AUPEIDs + "");
								}
						    		         
							}
						}
						
						// Logs text 69 followed by countSuc minus count, then the text whose index
						// is 68 plus count.
						Results.add(JMSAPROStringTable.getTestString(69) + (countSuc - count));
                        Results.add(JMSAPROStringTable.getTestString(68 + count));
                        ntc.currentStatus(Results);
                        ntc.currentStepStatus();
		    			    }catch (NoDataException noD){}
						
				// success reflects only the AMS's own data request: true when its reply was saved,
				// whatever happened to its connected devices.
				if (success)
                {
                    
                    Results.add(JMSAPROStringTable.getTestString(66) + JMSAUtility.getHex("" + eid));
                    ntc.currentStatus(Results);
			    	ntc.currentStepStatus();
                }
                else
                {
                    
                    Results.add(JMSAPROStringTable.getTestString(67) + JMSAUtility.getHex("" + eid));
                    ntc.currentStatus(Results);
			    	ntc.currentStepStatus();
                    JMSAConstants.doExternalDoCommissioning(true);
                }
						
		    		}		    		
				//all ams checked

		    		exitCommissionMode(AMSs);

		    		Results.add(JMSAPROStringTable.getTestString(74));
				    Results.add(JMSAPROStringTable.getTestString(3));
		    		Results.add(JMSAStringTable.getString(672));
                     ntc.currentStatus(Results);
                    ntc.currentStepStatus();
                    try{
                        Datasource.checkpoint();
                        Results.add(JMSAStringTable.getString(673));
                        ntc.currentStatus(Results);
                        ntc.currentStepStatus();
            	    Results.add(JMSAStringTable.getString(730));
            	    ntc.currentStatus(Results);
            	    ntc.currentStepStatus();
            	    Results.add("   ");
                        ntc.currentStatus(Results);
                        ntc.currentStepStatus();
            	    
                    }catch(SQLException e){Results.add(e.toString());}
            	    
                    ntc.completedStatus(Results,STATUS_FINISHED);
                    ntc.completedStepStatus();
		    		// Names are reset only after completion has been reported, and only if some
		    		// device's name did not match.
		    		if (m_VectorDeviceNameChange.size() > 0)
		    			updateDeviceNames();
		    		
		    		JMSAConstants.doExternalAMSsRefresh(true);
                    JMSAConstants.doExternalAUPsRefresh(true);
                    JMSAConstants.doExternalCIPsRefresh(true);

                    
                    // This is the only place the external commissioning flag is cleared.
                    JMSAConstants.doExternalDoCommissioning(false);
		    		
			    	return true;
	    	}
	    	else
	    	{
	    		Results.add(JMSAPROStringTable.getTestString(73) + " " + JMSAPROStringTable.getTestString(2));
		    	Results.add(JMSAPROStringTable.getTestString(3));
		    	
		    	JMSAConstants.doExternalDoCommissioning(true);
			ntc.completedStatus(Results,STATUS_FAILED);
            ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
	    	}
			
		}
		else
		{
			Results.add(JMSAPROStringTable.getTestString(12) + " " + JMSAPROStringTable.getTestString(2));
			Results.add(JMSAPROStringTable.getTestString(3));
            ntc.completedStatus(Results,STATUS_FAILED);
            ntc.completedStepStatus();
			exitCommissionMode(AMSs);
		return false;
		}
	}
	else
	{
	            Results.add(JMSAPROStringTable.getTestString(7) + " " + JMSAPROStringTable.getTestString(2));
		    Results.add(JMSAPROStringTable.getTestString(3));
                     ntc.completedStatus(Results,STATUS_FAILED);
                    ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
	}
    }
	else
	{
		Results.add(JMSAPROStringTable.getTestString(6) + " " + JMSAPROStringTable.getTestString(2));
		Results.add(JMSAPROStringTable.getTestString(3));
                 ntc.completedStatus(Results,STATUS_FAILED);
                ntc.completedStepStatus();
			exitCommissionMode(AMSs);
			return false;
	}
		
	
   }
   
   
	/**
	 * Broadcasts a discovery message over UDP and waits ten seconds for replies to collect in
	 * netDiscovery. It then turns every uncorrupted reply into an [EID string, IP] row, logs it
	 * and returns the rows. The returned vector also replaces the AMSs field, and the discovery
	 * store is emptied afterwards. A send failure is rethrown before any waiting.
	 */
	public Vector whoIsThere() throws NetworkException
	{
		byte[] sendme = (new PROWhoIsThere()).getMessageBytes();
		
		try
		{
			(new JMSAUDPClient()).sendBytes(sendme);
		}
		catch(NetworkException ne)
		{
			// Only the message is carried into the new NetworkException.
			throw new NetworkException(ne.getMessage());
		}
			
		//10 second timer event
		loop = true;
		
		// The one-shot task fires after 10 * 1000 ms = 10 s and sets loop to false. loop is reset
		// just before scheduling, so a false left by an earlier call cannot end this wait at once.
		timer = new Timer();
		timer.schedule(new RemindTask(this),10 * 1000);
		
		// Spins without sleeping until the timer thread clears loop. The calling thread stays busy
		// for the whole ten seconds.
		while(loop)
		{
		
		}//end
		
		Vector temp = netDiscovery.getWhoIsThereData();
		
		// The field is replaced, so a later cancel releases the discovered units.
		AMSs = new Vector(0);
		PROWhoIsThere whoIsThere = null;
		for (int i = 0;i < temp.size();i++)
		{
		 // Any exception on one entry, such as a failed cast, skips only that entry.
		 try{	
			 whoIsThere = (PROWhoIsThere)temp.get(i);
			

		    Vector AMS = new Vector(0);
			
			//checks not corrupt
			if (!whoIsThere.isCorrupted())
			{
					// The EID is stored as a decimal string, the form that the other methods parse
					// with Long.parseLong.
					AMS.add(whoIsThere.getSourceEID() + "");
					AMS.add(whoIsThere.getAMSIPAddress());
					
					Results.add(JMSAPROStringTable.getTestString(65) + JMSAUtility.getHex("" + whoIsThere.getSourceEID()) + " " + whoIsThere.getAMSIPAddress());
					ntc.currentStatus(Results);
                    ntc.currentStepStatus();
					
					AMSs.add(AMS);
			}
			
		   }catch(Exception e){}
		}
		
		// Emptied so that the next discovery starts with no stale replies.
		netDiscovery.deleteAll();
		
		return AMSs;
	}
	
	
   private boolean enterCommissionMode(Vector vec_AMSS)
	{
		// Sends an enter-commission-mode request to each unit in turn and logs text 45 or 46 per
		// unit. It returns true only when every unit gives an uncorrupted positive reply. An empty
		// list returns true. A cancel partway calls CancelCommsTask and returns false at once.
		byte[] callBack;
		PROEnterCommissionMode newams;
	
		Vector Array = new Vector(0);
		boolean failed;
		
		boolean ERROR = true;
		
		failed = false;
		for (int i = 0;i < vec_AMSS.size(); i++)
		{
			failed = true;
			
			if (ntc.getOperationCancel())
			{
			    CancelCommsTask();
			    return false;
	            }
			
			Vector temp = (Vector)vec_AMSS.get(i);
			long EID = (new Long((String)temp.get(0))).longValue();
			String IP_Address = (String)temp.get(1);
			
			byte[] sendme = (new PROEnterCommissionMode(EID)).getMessageBytes();
			
			
			try{
				callBack = (new JMSAReqResServer()).startTask(19,sendme,3000,IP_Address,9734);
				
				if (callBack != null)
					
				{
					newams = new PROEnterCommissionMode(callBack);
					
					// A reply counts only when it is uncorrupted and reports a positive result.
					// Network errors leave failed true.
					if (!newams.isCorrupted() && newams.getResult())
					{
					Array.add(newams);
					failed = false;
					}
					
				}
			}
			catch(NetworkException noR){}
			
			
			if (failed)
			{
			    Results.add(JMSAPROStringTable.getTestString(46) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
			else
			{
			    Results.add(JMSAPROStringTable.getTestString(45) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
		}
		
		// ERROR stays true, meaning success, unless fewer replies were accepted than units were
		// asked. Example: 3 units with 2 accepted gives 2 < 3, so the method returns false.
		if (Array.size() < vec_AMSS.size())
			ERROR = false;
		
		return ERROR;
	}
	
	private boolean enterUserDBSyncMode(Vector vec_AMSS)
	{
		// Same pattern as enterCommissionMode, but it sends the user-database-sync request and
		// cancels through CancelUserDBTask. It returns true only when every unit accepts.
		byte[] callBack;
		PROEnterUserDBSync newams;
	
		Vector Array = new Vector(0);

		boolean failed;
		
		boolean ERROR = true;
		
		for (int i = 0;i < vec_AMSS.size(); i++)
		{
			if (ntc.getOperationCancel())
			{
			    CancelUserDBTask();
			    return false;
	            }
			failed = true;
			Vector temp = (Vector)vec_AMSS.get(i);
			long EID = (new Long((String)temp.get(0))).longValue();
			String IP_Address = (String)temp.get(1);

			byte[] sendme = (new PROEnterUserDBSync(EID)).getMessageBytes();
			
			
			try{
				callBack = (new JMSAReqResServer()).startTask(19,sendme,9000,IP_Address,9734);

				if (callBack != null)
					
				{
					newams = new PROEnterUserDBSync(callBack);
					if (newams.getResult() && !newams.isCorrupted())
					{
					    failed = false;
					    Array.add(newams);

					}
					
				}
			}
			catch(NetworkException noR){failed = true;}
			
			if (failed)
			{
                Results.add(JMSAPROStringTable.getTestString(46) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
			else
			{
                Results.add(JMSAPROStringTable.getTestString(45) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
		}
		
		if (Array.size() < vec_AMSS.size())
			ERROR = false;
		
		return ERROR;
	}
	
	
	private Vector getServerList(String ip_address,long eid)
	{
		// Asks one unit for its server list. It returns the unit's server rows, or an empty vector
		// after a network error, no reply or a corrupted reply. Callers cannot tell failure from
		// an empty list, except by the log line (64 for failure, 63 for success).
		PROServerList newams2 = null;
		Vector Array2 = new Vector(0);
		
		boolean failed = true;
		
		 PROServerList server = new PROServerList(eid);
		 byte[] amsDet = null;
		
		try{
			amsDet = (new JMSAReqResServer()).startTask(0,server.getMessageBytes(),3000,ip_address,9734);
		}catch(NetworkException e){}
		
		 if (amsDet != null)
		 {
			 newams2 = new PROServerList(amsDet);
			 if (!newams2.isCorrupted())
				 failed = false;
		 }
		 
		if (failed)
		 {
            Results.add(JMSAPROStringTable.getTestString(64) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
		 	return Array2;
		 }
		else
		{
            Results.add(JMSAPROStringTable.getTestString(63) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return newams2.getServerDetails();	
		}
	}
	
	
	private Vector getUserList(String ip_address, long eid)
	{
		PROGetUserList newams = null;
		Vector Array2 = new Vector(0);
		boolean failed = true;
		 PROGetUserList user = new PROGetUserList(eid);
		 byte[] passed = null;
		
		try{
			passed = (new JMSAReqResServer()).startTask(PROGetUserList.inSize,user.getMessageBytes(),3000,ip_address,9734);
		}catch(NetworkException e){}

		if (passed != null)
		{
			newams = new PROGetUserList(passed);
			
			if (!newams.isCorrupted())
				failed = false;
			
		}
			
		if (failed)
		{
            Results.add(JMSAPROStringTable.getTestString(48) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
		 	return Array2;
		}
		else
		{
            Results.add(JMSAPROStringTable.getTestString(47) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return newams.getUserDetails();
		}
		 
		
	}
	
	private Vector getUserData(String username, long eid,String ip_address)
	{
		boolean failed = true;
		Vector Array2 = new Vector(0);
		 PROGetUserData data = new PROGetUserData(eid,username);

		 byte[] getuser = null;
		 PROGetUserData userdata = null;
		 
		try{
			getuser = (new JMSAReqResServer()).startTask(0,data.getMessageBytes(),9000,ip_address,9734);
		 }catch(NetworkException noRep){}
		 

		if (getuser != null)
		{
			userdata = new PROGetUserData(getuser);
			if (!userdata.isCorrupted())
				failed = false;
		}
		
		if (failed)
		{
            ntc.currentStepStatus();
		 	return Array2;
		}
		else
		{
             ntc.currentStepStatus();
			return userdata.getServerDetails();
		}
		 
	}
	
	
	private boolean clearUserDatabase(String ip_address,long eid)
	{
		// Asks a unit to erase its user database. Success needs an uncorrupted reply whose Result
		// field equals 1. Each outcome is logged with text 51 or 52 and the EID.
		PROClearUserDatabase newams = new PROClearUserDatabase(eid);
		 byte[] getuser = null;
		 
		boolean failed = true;
		PROClearUserDatabase clear = null;
		 
		try{
			getuser = (new JMSAReqResServer()).startTask(19,newams.getMessageBytes(),5400000,ip_address,9734);
		 }catch(NetworkException noRep){}
		
		
		if (getuser != null)
		{
			clear = new PROClearUserDatabase(getuser);
			if (!clear.isCorrupted() && clear.Result == 1)
				failed = false; 
		}
	
		if (failed)
		{
            Results.add(JMSAPROStringTable.getTestString(52) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
		 	return false;
		}
		else
		{
            Results.add(JMSAPROStringTable.getTestString(51) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return true;
		}
	}
	
	private final boolean clearServerDatabase(String ip_address,long eid)
	{
		// Same pattern as clearUserDatabase, for the unit's server database. Success needs an
		// uncorrupted reply with Result 1. Only clearAMSDatabase calls it here.
		boolean failed = true;
		PROClearServerDatabase newams = new PROClearServerDatabase(eid);
		PROClearServerDatabase Cleared = null;
		byte[] cleared = null; 
		
		
		try{
			cleared = (new JMSAReqResServer()).startTask(19,newams.getMessageBytes(),180000,ip_address,9734);
		}catch(NetworkException noD){}
		
		if (cleared != null)
		{
			Cleared = new PROClearServerDatabase(cleared);
			if (!Cleared.isCorrupted() && Cleared.Result == 1)
				failed = false; 
		}
		
		if (failed)
		{
            Results.add(JMSAPROStringTable.getTestString(62) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
		 	return false;
		}
		else
		{
            Results.add(JMSAPROStringTable.getTestString(61) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return true;
		}
		
		
	}
	
	private final boolean updateServerDatabase(long eid,String ip_address)
	{
		// Sends every locally stored server to one unit in a single request. If the local server
		// list cannot be read it returns false with no log line. Otherwise success needs an
		// uncorrupted reply with Result 1.
		boolean failed = true;
		Vector server = new Vector(0);
		
		try{
			server = (new JMSAServer ((JMSASerializableDatasource)Datasource)).proxyList();
		}catch(NoDataException noD){return false;}
			
		PROUpdateServerDatabase newams = new PROUpdateServerDatabase(eid,server);
		PROUpdateServerDatabase updated = null;
		byte[] up = null; 
		
		
		try{
			up = (new JMSAReqResServer()).startTask(19,newams.getMessageBytes(),3000,ip_address,9734);
		}catch(NetworkException noD){}
		
		if (up != null)
		{
			updated = new PROUpdateServerDatabase(up);
			if (!updated.isCorrupted() && updated.Result == 1)
				failed = false; 
		}
		
		if (failed)
		{
            Results.add(JMSAPROStringTable.getTestString(60) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
		 	return false;
		}
		else
		{
            Results.add(JMSAPROStringTable.getTestString(59) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return true;
		}
	}

	
	private final boolean updateUserDatabase(long eid,String ip_address)
	{
		// Loads every stored user in full and sends them all to one unit in a single request. A
		// NoDataException while loading leaves failed true, so the unit is logged as failed and
		// false is returned.
		Vector user = new Vector(0);
		boolean failed = true;
		
		Vector UserProxies = null;
		
		try{
			UserProxies = (new JMSAUser ((JMSASerializableDatasource)Datasource)).proxyList();

			//turn proxies into actual data
			for (int i = 0;i < UserProxies.size();i++)
			{
				// Each proxy row holds the numeric user id as a string at index 1.
				int proxyid = Integer.parseInt((String)((Vector)UserProxies.get(i)).get(1));
				
				
				JMSAUser realuserdata = new JMSAUser((JMSASerializableDatasource)Datasource,proxyid);
			        
				realuserdata.deserialize();
				user.add(realuserdata);
			}
		
			PROUpdateUserDatabase update = new PROUpdateUserDatabase(eid,user);
			PROUpdateUserDatabase response = null;
			
			byte[] updated = null;
			
			try{
				updated = (new JMSAReqResServer()).startTask(19,update.getMessageBytes(),1024000,ip_address,9734);
			}catch(NetworkException noD){}
			
		 	if (updated != null)
		 	{
		 		response = new PROUpdateUserDatabase(updated);
		 		if (!response.isCorrupted() && response.Result == 1)
				{
		 			failed = false;
				}
		 	}
		}catch(NoDataException noU){}
		
		if (failed)
		{
            Results.add(JMSAPROStringTable.getTestString(54) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return false;
		}
		else
		{
            Results.add(JMSAPROStringTable.getTestString(53) + JMSAUtility.getHex("" + eid));
             ntc.currentStatus(Results);
            ntc.currentStepStatus();
			return true;
		}
		 
		
	}
	
	
	private final boolean updateUserRights(long eid,String ip_address)
	{
		// Sends each stored user's rights to the unit in a separate request, after
		// CalcAccessRights has run on the user table. Replies are checked only for corruption. One
		// uncorrupted reply is enough for true. A NoDataException stops the remaining users.
		Vector UserProxies = null;
		
		boolean failed = true;
		
		PROUpdateRights update = null;
		
		byte[] updated = null;
		
		try
		{
			UserProxies = (new JMSAUser((JMSASerializableDatasource)Datasource)).proxyList();
			
			JMSAUser getServers = new JMSAUser((JMSASerializableDatasource)Datasource);
			getServers.CalcAccessRights(new Vector(0),true,null);
			
			for (int i = 0;i < UserProxies.size();i++)
			{
				int proxyid = Integer.parseInt((String)((Vector)UserProxies.get(i)).get(1));
				
                    JMSAUser realuserdata = new JMSAUser((JMSASerializableDatasource)Datasource,proxyid);
                    realuserdata.deserialize();
            				
                	update = new PROUpdateRights(eid,realuserdata);
                	updated = null;
				
                    try{
                	updated = (new JMSAReqResServer()).startTask(48,update.getMessageBytes(),1024000,ip_address,9734);
                    }catch(NetworkException noP){}
            
                    if (updated != null && !(new PROUpdateRights(updated)).isCorrupted())
                    {
                			failed = false; 
                    }         		
                
                ntc.currentStepStatus();
			}	
		}
		catch(NoDataException noD){}
		
		if (failed)//no update succeeded
		{
		    ntc.currentStepStatus();
		    
            JMSAConstants.doExternalDoCommissioning(true);
            
		 	return false;
		}
		else
		{
		    ntc.currentStepStatus();
			return true;
		}	
		
	}
	
	
	
	//CONNECT AND DISCONNECT
	public boolean exitCommissionMode(Vector vec_AMSS)
	{
		// Sends the exit-commission-mode request to every unit, whether or not it entered the
		// mode. It logs text 57 or 58 per unit and returns true when at least one unit
		// acknowledges.
		byte[] callBack;
		PROExitCommissionMode newams;
	
		Vector Array = new Vector(0);
		boolean failed;
		
		
		failed = false;
		for (int i = 0;i < vec_AMSS.size(); i++)
		{
			failed = true;
			Vector temp = (Vector)vec_AMSS.get(i);
			long EID = (new Long((String)temp.get(0))).longValue();
			String IP_Address = (String)temp.get(1);
			
			byte[] sendme = (new PROExitCommissionMode(EID)).getMessageBytes();
			
		
			try{
				callBack = (new JMSAReqResServer()).startTask(19,sendme,3000,IP_Address,9734);
				if (callBack != null)
					
				{
					newams = new PROExitCommissionMode(callBack);

					if (newams.getResult() || !newams.isCorrupted())
					{
					failed = false;
					Array.add(newams);
					}
					
				}
			}
			catch(NetworkException noR){}
			if (failed)
			{
				
				Results.add(JMSAPROStringTable.getTestString(58) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
			else
			{
				
				Results.add(JMSAPROStringTable.getTestString(57) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
		}
		
		if (Array.size() < 1)
			return false;
		else
			return true;
	}
	
	private boolean exitUserDBSyncMode(Vector vec_AMSS)
	{
		// Releases every unit from user-database-sync mode and logs text 57 or 58 per unit. It
		// returns true when at least one unit gives an uncorrupted positive reply.
		byte[] callBack = null;
		PROExitUserDBSync newams;
	
		Vector Array = new Vector(0);
		boolean failed;
		
		
		failed = false;
		for (int i = 0;i < vec_AMSS.size(); i++)
		{
			failed = true;
			Vector temp = (Vector)vec_AMSS.get(i);
			long EID = (new Long((String)temp.get(0))).longValue();
			String IP_Address = (String)temp.get(1);
			
			byte[] sendme = (new PROExitUserDBSync(EID)).getMessageBytes();
		
			
			try{
				callBack = (new JMSAReqResServer()).startTask(19,sendme,3000,IP_Address,9734);
				if (callBack != null)
					
				{
					newams = new PROExitUserDBSync(callBack);

					if (!newams.isCorrupted() && newams.getResult())
					{
					failed = false;
					Array.add(newams);
					}
					
				}
			}
			catch(NetworkException noR){}
			if (failed)
			{
				Results.add(JMSAPROStringTable.getTestString(58) + JMSAUtility.getHex("" + EID));
                 ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
			else
			{
				Results.add(JMSAPROStringTable.getTestString(57) + JMSAUtility.getHex("" + EID));
                ntc.currentStatus(Results);
                ntc.currentStepStatus();
			}
		}
		
		if (Array.size() < 1)
			return false;
		else
			return true;
	}
	
	/**
	 * Gets the Device info from a PRODataRequest and insert or updates the associated device
	 */
	private boolean saveDeviceData( PRODeviceDataRequest deviceData,  int i_deviceType, String s_ipAddress, boolean b_fromDevice, String s_tempName)
	{
	    // Builds or updates a local device record from a data reply. There are three paths. An
	    // uncorrupted reply stores names, versions and ports by type: 1 AMS, 2 AUP, 4 server, and
	    // 3 stores nothing. A corrupted reply stores a placeholder named s_tempName. b_fromDevice
	    // false stores a placeholder whose device type comes from parsing s_tempName as a long.
	    // Any exception, including a null deviceData when b_fromDevice is true, returns false.
	    try
	    {	        
	    	if(b_fromDevice) 
	    	{
		        if (!deviceData.isCorrupted())
		        {
		        	long SourceEID = deviceData.getSourceEID();
		        	
		        	Vector SWVersion = deviceData.getSWVersion();
		        	Vector FPGAVersion = deviceData.getFPGAVersion();
		        	Vector HWVersion = deviceData.getHWVersion();
		        	Vector BootVersions = deviceData.getBootVersion();
		        	String strName = deviceData.getName();
		        	
		        	int inputs = deviceData.getInputs(); 
		        	int outputs = deviceData.getOutputs();
		        			        	
		        	switch (i_deviceType) 
		        	{
		        		case 1 :		        			
		        			 JMSADeviceAMS amsproxy = new JMSADeviceAMS((JMSASerializableDatasource)Datasource,"" + SourceEID);
		        			 		        			 
                             amsproxy.setName(strName);
				             amsproxy.setFPGAVersion(FPGAVersion);
                             amsproxy.setHWVersion(HWVersion);
                             amsproxy.setSWVersion(SWVersion);
                             amsproxy.setBootVersion(BootVersions);
                             amsproxy.setIPAddress(s_ipAddress);
                             amsproxy.setMACAddress(deviceData.getMACAddress());
                             amsproxy.setInputPorts(inputs);
                             amsproxy.setOutputPorts(outputs);
                             amsproxy.setDeviceType(JMSADeviceManager.getDeviceType(SourceEID));
                             
                             // add() is called even for an AMS record that already exists. The
                             // server branch below checks exists() first.
                             amsproxy.add();
		        			        	            
				             break;
				        
		        		case 2 : 		        			
                			 JMSADeviceAUP aup = new JMSADeviceAUP((JMSASerializableDatasource)Datasource,"" + SourceEID);
                             aup.setName(strName);
                             aup.setFPGAVersion(FPGAVersion);
                			 aup.setHWVersion(HWVersion);
                             aup.setSWVersion(SWVersion);
                             aup.setBootVersion(BootVersions);
                             aup.setInputPorts(inputs);
                             aup.setDeviceType(JMSADeviceManager.getDeviceType(SourceEID));
                             
                             aup.add();
                			        	            
                			 break;	        
				        case 4 :

				             JMSAServer server = new JMSAServer((JMSASerializableDatasource)Datasource,"" + SourceEID);
		        			 // The stored server is loaded first, so fields not set here keep
		        			 // their stored values when updateInfo runs.
		        			 server.deserialize();
		        			 		        			
				        	 server.setName(strName);
				        	 server.setFPGAVersion(FPGAVersion);
                             server.setHWVersion(HWVersion);
                             server.setSWVersion(SWVersion);
                             server.setBootVersion(BootVersions);
                             server.setAct_Timeout(99);
                             server.setServerType(JMSADeviceManager.getDeviceType(SourceEID));
                             
				             if (server.exists())
                                   server.updateInfo();
				             else
				                   server.add();
				             break;
				       
				       case 3:
				    	   break;
		        	}
		        	
		        	ntc.currentStepStatus();
			    	return true;
		        }
		        else
		        {
					switch(i_deviceType)
		        	{
					case 1:
						
						 // The corrupted-reply path still reads the type from
						 // deviceData.getSourceEID(), so deviceData must not be null here.
						 JMSADeviceAMS deviceams = new JMSADeviceAMS((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
						        deviceams.setName(s_tempName);
	        			        deviceams.setIPAddress(s_ipAddress);
	        			        deviceams.setDeviceType(JMSADeviceManager.getDeviceType(deviceData.getSourceEID()));
	        			         deviceams.add();
					            
					        	break;
					        
					 	case 2:
					 		JMSADeviceAUP deviceaup = new JMSADeviceAUP((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
	        			       deviceaup.setName(s_tempName);
                                deviceaup.setDeviceType(JMSADeviceManager.getDeviceType(deviceData.getSourceEID()));
                                deviceaup.add();  
						
						break;
						
					case 3:
						JMSADeviceERM deviceerm = new JMSADeviceERM((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
	        			       deviceerm.setName(s_tempName);
                               deviceerm.add();  
						
						break;
						
					case 4:
						 JMSAServer server = new JMSAServer((JMSASerializableDatasource)Datasource,s_tempName);
						 server.deserialize();
						 
						 if (server.getName().length() == 0) // supposed to update an empty server -- so only add if this name does not exist
						 {
							 server.setName(s_tempName);
							 server.setAct_Timeout(99);
							 server.setServerType(JMSADeviceManager.getDeviceType(deviceData.getSourceEID()));
                             
				             if (server.exists())
                                   server.updateInfo();
				             else
				                   server.add();
						 }
					
						break;

		        	}
					
					 ntc.currentStepStatus();
				     return true;
		        	
		        }
	    	}
	    	else
	    	{
	    		switch(i_deviceType)
	        	{
	        	case 1:
				
					 JMSADeviceAMS deviceams = new JMSADeviceAMS((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
        			        deviceams.setName(s_tempName);
 			                deviceams.setIPAddress(s_ipAddress);
 			                // s_tempName must be a decimal number. doComissioning passes eid + "",
 			                // so it parses. A non-numeric name throws NumberFormatException, which
 			                // the catch turns into false.
 			                deviceams.setDeviceType(JMSADeviceManager.getDeviceType(Long.parseLong(s_tempName)));                         
 			                deviceams.add();
	        	
				  break;
			        
				case 2:
					
					 JMSADeviceAUP deviceaup = new JMSADeviceAUP((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
				        deviceaup.setName(s_tempName);
                         deviceaup.setDeviceType(JMSADeviceManager.getDeviceType(Long.parseLong(s_tempName)));                         
                         deviceaup.add();  

					 break;
				
				case 3:
					JMSADeviceERM deviceerm = new JMSADeviceERM((JMSASerializableDatasource)Datasource,s_tempName);//note sourceeid below as doesent have one at moment
        			       deviceerm.setName(s_tempName);
                           deviceerm.add();  
					
					break;

                                case 4:
					 JMSAServer server = new JMSAServer((JMSASerializableDatasource)Datasource,s_tempName);
					 server.deserialize();
					 if (server.getName().length() == 0) // supposed to update an empty server -- so only add if this name does not exist
					 {
					 server.setName(s_tempName);
                     server.setAct_Timeout(99);
                     server.setServerType(JMSADeviceManager.getDeviceType(Long.parseLong(s_tempName)));
                                                  
		             if (server.exists()) server.updateInfo();
		               else server.add();
					 }
				
					break;

	        	}
			    ntc.currentStepStatus();
			    return true;
	    	}
        	
	    }
	    catch (Exception e)
	    {	         	
	    	if(JMSAConstants.getDebugOn())
	    		System.out.println(e.toString());
	    	return false;
	    }
	}
		
	
	//reset the comms flag of all users
	
	private boolean deleteUserDatabase()
	{
	    // Sets the comms flag of every stored user to 0. A user that cannot be loaded raises the
	    // external commissioning flag and the loop goes on. The method returns false only when the
	    // user list itself cannot be read.
	    try{
			Vector UserProxies = (new JMSAUser ((JMSASerializableDatasource)Datasource)).proxyList();

			for (int i = 0;i < UserProxies.size();i++)
			{
                try{
                    JMSAUser realuserdata = new JMSAUser((JMSASerializableDatasource)Datasource,Integer.parseInt((String)((Vector)UserProxies.get(i)).get(1)));
			        realuserdata.setCommsFlag(0);
                }catch(NoDataException noD){JMSAConstants.doExternalDoCommissioning(true);}
			}
			
			return true;
		}catch(NoDataException noD){}
		
		return false;
	    
	}
	
	//save the users that have been commissioned
	private boolean saveUserDatabase(boolean doServerRights)
	{
	    Vector UserProxies = null;
	    Vector tmpFullAccess = null;
	    Vector tmpReadOnly = null;
	    Vector serverFullAccess = null;
	    Vector serverReadOnly = null;
	    Vector finalFullAccess = null;
	    Vector finalReadOnly = null;
	    Vector server_serverFullAccess = null;
	    Vector server_serverReadOnly = null;

	    
	    try{
			// Walks the temporary users and saves each one as a commissioned user. A user that
			// fails to load is skipped, and the method still returns true.
			UserProxies = (new JMSAUser ((JMSASerializableDatasource)Datasource)).tmpProxyList();
			
			for (int i = 0;i < UserProxies.size();i++)
			{
                try{
					JMSAUser realuserdata = new JMSAUser((JMSASerializableDatasource)Datasource,Integer.parseInt((String)((Vector)UserProxies.get(i)).get(1)));
			        realuserdata.deserializeTmp();
			        
			        tmpFullAccess = realuserdata.getTmpFullAccess();
			        tmpReadOnly = realuserdata.getTmpReadOnly();
			        finalFullAccess = new Vector(0);
			        finalReadOnly = new Vector(0);
			        
					String tmpPassword = realuserdata.getPassword();
					                    
                    // A user who already exists locally gets merged rights and a password. A new
                    // user keeps its temporary rights and password.
                    if (realuserdata.getUserByName(realuserdata.getName()) >0)// it exists
                    {
                        // The stored copy of the user is loaded by name, to supply the current
                        // rights and password for the merge.
                        JMSAUser tmpuser = new JMSAUser((JMSASerializableDatasource)Datasource);
                    	tmpuser.getUserByName(realuserdata.getName());
                    	tmpuser.deserialize();
                    	
                    	String strPassword = "";
                    	String finalPassword;
                    	
                	    server_serverFullAccess = tmpuser.getServerFullAccess();
                	    server_serverReadOnly = tmpuser.getServerReadAccess();
                        strPassword = tmpuser.getPassword();
                	    
                	    // convertRights makes a new outer vector that holds the same row objects,
                	    // so the loops below read the stored rows directly.
                	    serverFullAccess = convertRights(server_serverFullAccess);
                	    serverReadOnly = convertRights(server_serverReadOnly);

                	    if (doServerRights)
                	    {
                	    	// keep the rights already stored for this user
                	    	 for (int m = 0; m < serverFullAccess.size(); m++)
                	    	  {   
                	    		  // Stored rights rows keep the server EID at index 1, while
                	    		  // temporary rows keep it at index 0, as the other branch reads
                	    		  // it.
                	    		  finalFullAccess.add(((Vector)serverFullAccess.get(m)).get(1));
                	    	  }
                	    	  for (int n = 0; n< serverReadOnly.size(); n++)
                	    	  {
                	    		  finalReadOnly.add(((Vector)serverReadOnly.get(n)).get(1));
                	    	  }
                	    	 
                	    	 finalPassword = strPassword;
                		}
                	    else 
                	    {
                    		// Without doServerRights, the temporary rights and password from the
                    		// units replace the stored ones.
                    		for (int m = 0; m < tmpFullAccess.size(); m++)
                    	    	  {
                    	    		  finalFullAccess.add(m, ((Vector)tmpFullAccess.get(m)).get(0) );                    	    		 
                    	    	  }
                    	    	  for (int n = 0; n< tmpReadOnly.size(); n++)
                    	    	  {
                    	    		  finalReadOnly.add(n, ((Vector)tmpReadOnly.get(n)).get(0));
                    	    	  }
                    	    	  
                    	    	  finalPassword = tmpPassword;
                	    }
                	    
                	    realuserdata.setServerFullAccess(finalFullAccess);
                	    realuserdata.setServerReadAccess(finalReadOnly);
                	    realuserdata.setPassword(finalPassword);
                    }
                    else // a new user's rights are saved as server EIDs too, not as the temporary rows
                    {
                    	for (int m = 0; m < tmpFullAccess.size(); m++) finalFullAccess.add(((Vector)tmpFullAccess.get(m)).get(0));
                    	for (int n = 0; n < tmpReadOnly.size(); n++) finalReadOnly.add(((Vector)tmpReadOnly.get(n)).get(0));
                    	realuserdata.setServerFullAccess(finalFullAccess);
                    	realuserdata.setServerReadAccess(finalReadOnly);
                    }
                    
                    // Runs for both new and existing users once their rights lists are set.
                    realuserdata.saveCommissionedUser();
                    ntc.currentStepStatus();
	    	}
			catch(NoDataException noD){}
		}
		
			return true;
		}catch(NoDataException noD){return false;}
	    
	    
	}
	
	
	//add the rights of an already collected user to its temporary entry
	private boolean addTmpRights(String username, Vector fullAccess, JMSAUser tmpuser,int id)
	{

	    // Merges rights that a later unit reports for an already staged user. Level 1 rows become
	    // read-only EIDs and level 2 rows become full-access EIDs; level 0 is ignored. Only EIDs
	    // not already on the temporary entry are written. Example: the entry holds full [["5",..]]
	    // and the unit reports full 5 and 8; getNewRights leaves ["8"], and addtmpRights(id)
	    // stores it.
	    Vector tmpFullAccess = null;
	    Vector tmpReadOnly = null;
	    Vector MSAtmpFullAccess = null;
        Vector MSAtmpReadOnly = null;

	    
	    try{      
                tmpFullAccess = new Vector(0);
                tmpReadOnly = new Vector(0);
                MSAtmpFullAccess = tmpuser.getTmpFullAccess();
                MSAtmpReadOnly = tmpuser.getTmpReadOnly();                	
	    		
	    		for (int j = 0;j < fullAccess.size();j++)
	    		{
	    			Integer permission_level = (Integer)((Vector)fullAccess.get(j)).get(1);
	    			Long a = (Long)((Vector)fullAccess.get(j)).get(0);
	    			
	    			String ser_eid = a.longValue() + "";
                    
	    			switch (permission_level) {

                    case 1:
            				tmpReadOnly.add(ser_eid);
            				break;
            				
                    case 2:
            				tmpFullAccess.add(ser_eid);
            				break;
                    
                    case 0:
                    	// nothing at the moment
                    	break;
	    			}
	    		}
	    		Vector conv_FullAccess = convertRights(MSAtmpFullAccess);
	    		Vector conv_ReadOnly = convertRights(MSAtmpReadOnly); 
                // Only the rights not stored yet are added to the temporary entry.
                Vector remaining_Rights = getNewRights(conv_FullAccess,tmpFullAccess,isMSA);
                Vector rights_Rights = getNewRights(conv_ReadOnly,tmpReadOnly,isMSA);
                
                tmpuser.setServerFullAccess(remaining_Rights);
                tmpuser.setServerReadAccess(rights_Rights);
                tmpuser.addtmpRights(id);
	    	}
			catch(NoDataException noD){return false;}
		
		return true;
	    
	    
	}
	
	
	/*
	 * Returns the EIDs of vector_REID that have no entry in userRights yet: the rights still to
	 * be added.
	 */
	private Vector getNewRights(Vector userRights, Vector vector_REID, boolean isMSA2) 
	{
		// Both branches return vector_REID itself. When userRights is empty it comes back
		// unchanged, so this initial vector is replaced in every case.
		Vector MSAfinalRights = new Vector(0);
		// vector_REID is edited in place and returned itself rather than a copy.
		if (userRights.size()!= 0 )
        {
			for (int i = 0; i < userRights.size(); i++)
			{
				// Example: userRights [[5,..],[7,..]] and vector_REID ["7","9"] leave ["9"]. EIDs
				// are compared as strings.
				String strid = ((Vector)userRights.get(i)).get(0).toString();
				for (int j =0; j < vector_REID.size(); j++)
				{
		           	String strb = vector_REID.get(j).toString();
	        		if (strid.equals(strb)){
	        			vector_REID.remove(j);
	        			// Steps back after a removal so the element shifted into slot j is not
	        			// skipped.
	        			j--;
	        		}
				}
			}
			MSAfinalRights = vector_REID;
        }else
        	MSAfinalRights = vector_REID;        
		return MSAfinalRights;
		
	}

	private Vector convertRights(Vector vector_MSAtmpFullAccess) {
		// Copies the outer vector only. The result holds the same row vectors as the input, in the
		// same order. A null input throws NullPointerException.
		Vector MSAfinalRights = new Vector(0);
		for (int i = 0; i < vector_MSAtmpFullAccess.size(); i++)
		{
			Vector UAM = new Vector(0); // User Access MASK 
			UAM = (Vector)vector_MSAtmpFullAccess.get(i);
			MSAfinalRights.add(i, UAM);
		}
		return MSAfinalRights;
	}
	
		
	/*
	 * Appends the entries of vector_REID to userRights.
	 */
	private Vector addRights(Vector userRights, Vector vector_REID) 
	{
		
			for (int i = 0; i < vector_REID.size(); i++)
			{
				userRights.add(vector_REID.get(i));
			}
		return userRights;
	
	}
	
	private Vector ConfirmedRights(Vector finalRights, Vector userRights, Vector NAVector,boolean isMSA) 
	{
		// finalRights rows are [EID, kind]. A row whose EID also appears at index 0 of a
		// userRights row, and then of a NAVector row, is removed. An "AMS" row is removed when
		// isMSA is true, and any other row when isMSA is false. finalRights is changed in place.
		// The EIDs of the remaining rows are returned. Example: [[5,"AMS"],[7,"X"]] with
		// userRights [[7]] and isMSA false removes 7 and returns [5].
		Vector MSAfinalRights = new Vector(0);
		
		for (int i = 0; i < finalRights.size(); i++)
        {
        	
			Vector UAM = new Vector(0); // User Access MASK 
        	UAM = (Vector)finalRights.get(i);
        	String strEID = UAM.get(0).toString();
            
        	for (int j =0; j < userRights.size(); j++){
            	Vector other = (Vector)userRights.get(j);
            	String UAMString = other.get(0).toString();
            	if (strEID.equals(UAMString))
            	{
            		if  (UAM.get(1).toString().equals("AMS"))
            		{
    					if (isMSA == true)
    					{
    						// discard
    						finalRights.remove(i);
    						// Steps back after the removal so the row that moves into slot i is
    						// checked on the next pass.
    						i--;
    					} 
    					else
    						continue;						
    				} else
    				{
    					if (isMSA == false)
    					{
    						// discard
    						finalRights.remove(i);
    						i--;
    					}
    					else
    						continue;
    				}
            	} 
        	}
        	
        }
        	
		for (int i = 0; i < finalRights.size(); i++)
        {
        	Vector UAM = new Vector(0); // User Access MASK 
        	UAM = (Vector)finalRights.get(i);
        	
        	String strEID = UAM.get(0).toString();

        	for (int j =0; j < NAVector.size(); j++){
        		
            	Vector other = (Vector)NAVector.get(j);
            	String UAMString = other.get(0).toString();
            	if (strEID.equals(UAMString))
            	{
            		if  (UAM.get(1).toString().equals("AMS"))
            		{
    					if (isMSA == true)
    					{
    						// discard
    						finalRights.remove(i);
    						i--;

    					} 
    					else
    						continue;						
    				} else
    				{
    					if (isMSA == false)
    					{
    						// discard
    						finalRights.remove(i);
    						i--;
    					}
    					else
    						continue;
    				}
            	} 
        	} 
        }
        
		// Only element 0, the EID, of each remaining row goes into the result.
		for (int i = 0; i < finalRights.size(); i++)
        {
        	Vector UAM = new Vector(0); // User Access MASK 
        	UAM = (Vector)finalRights.get(i);
        	MSAfinalRights.add(i, UAM.get(0)) ;
        	}
        	return MSAfinalRights;
        
        }

	
	private boolean saveTmpUser(String UserName, String Password,String level,Vector UserRights)
	{
		try
		{ 
			
			// Stages one user in the temporary tables. Rights rows are sorted by level: 1
			// read-only, 2 full access, 0 no access. Any other level is dropped. EIDs are stored
			// as decimal strings. level must be a decimal integer string, because Integer.parseInt
			// failures are not caught here. A NoDataException returns false.
			JMSAUser user = new JMSAUser((JMSASerializableDatasource)Datasource);
					
			Vector rightsReadOnly = new Vector(0);
			Vector rightsFullAccess = new Vector(0);	
			Vector rightsNoAccess = new Vector(0);	
	    		
    			for (int j = 0;j < UserRights.size();j++)
    			{
    				Integer permission_level = (Integer)((Vector)UserRights.get(j)).get(1);
    				Long a = (Long)((Vector)UserRights.get(j)).get(0);
    				String ser_eid = a.longValue() + "";
    				switch (permission_level) {
    
                        case 1:
                				rightsReadOnly.add(ser_eid);
                				break;

                        case 2:
                				rightsFullAccess.add(ser_eid);
                				break;
                                
                        case 0:
                    	rightsNoAccess.add(ser_eid);
                    	break;
    				}
    			}

			user.setServerFullAccess(rightsFullAccess);
			user.setServerNoAccess(rightsNoAccess);
			user.setServerReadAccess(rightsReadOnly);
		
		
			user.setName(UserName);
			user.setPassword(Password);
			user.setPriorityLevel(Integer.parseInt(level));
			
			user.addtmpTable();
			return true;
		}
		catch(NoDataException noD)
		{
			return false;
		}
		
	}

	private boolean updateUserDatabaseTrial(long eid,String ip_address)
	{
		// Writes a one-user database holding only the trial user to the unit. If that reply is
		// uncorrupted and positive, it then sends the trial user's rights. It returns true only
		// when both replies are uncorrupted and positive.
		Vector user = new Vector(0);
		user.add(new JMSAUserTrial());
			
		PROUpdateUserDatabase update = new PROUpdateUserDatabase(eid,user);
		PROUpdateUserDatabase response = null;
		
		byte[] updated = null;
		
		try{
			updated = (new JMSAReqResServer()).startTask(19,update.getMessageBytes(),1024000,ip_address,9734);
		}catch(NetworkException noD){}
		
	 	if (updated != null)
	 	{
	 		response = new PROUpdateUserDatabase(updated);
	 		if (!response.isCorrupted() && response.getResult())
			{
	 			PROUpdateRights update2 = new PROUpdateRights(eid, new JMSAUserTrial());
				byte[] updated2 = null;

				try{
					// A network error on the rights request returns false at once, while an error
					// on the first request only leaves updated null.
					updated2 = (new JMSAReqResServer()).startTask(48,update2.getMessageBytes(),1024000,ip_address,9734);
				}catch(NetworkException noD){return false;}

				if (updated2 != null)
			 	{
	 				PROUpdateRights response2 = new PROUpdateRights(updated2);
	 		
	 				if (!response2.isCorrupted() && response2.getResult())
	 					return true;
			 	}				

	 		}
	 	}
	 			
	 	return false;
	}
	
	private boolean getTrialDatabase(long eid, String IP_Address2)
	{	
		// Reads the trial user back from the unit and checks the name. It then compares the first
		// rights row stored locally, as strings, with the first row in the reply, Long and
		// Integers turned into decimal strings. Example: local ["12","3","1"] and reply [12L,3,1]
		// both give "12","3","1", so the result is true. Any exception, such as an empty list or a
		// failed cast, gives false.
		byte[] amsDet2 = null;
		
		JMSAUserTrial trialuserdata = new JMSAUserTrial();

		PROGetUserData data = new PROGetUserData(eid,trialuserdata.getName());

		PROGetUserData userdata = null;
		 
		try{

			amsDet2 = (new JMSAReqResServer()).startTask(0,data.getMessageBytes(),9000,IP_Address2,9734);
				
		 }catch(NetworkException noRep){return false;}
		

		if (amsDet2 != null)
		{
			userdata = new PROGetUserData(amsDet2);
			if (userdata.isCorrupted())
				return false;
			
			if (userdata.getUsername().equals(trialuserdata.getName()))
			{

        			String reid, ramsid, ts;
        			        			
        			try{
				Vector propername = trialuserdata.getUserRights();
				reid = (String)((Vector)propername.get(0)).get(0);
				ramsid = (String)((Vector)propername.get(0)).get(1);
				ts = (String)((Vector)propername.get(0)).get(2);
        				
                        	String reid2, ramsid2, ts2;
                        	
                        	propername = userdata.getServerDetails();
                        	reid2 = new StringBuffer().append("").append(((Long)((Vector)propername.get(0)).get(0)).longValue()).toString();
			        ramsid2 = new StringBuffer().append("").append(((Integer)((Vector)propername.get(0)).get(1)).intValue()).toString();
			        ts2 = new StringBuffer().append("").append(((Integer)((Vector)propername.get(0)).get(2)).intValue()).toString();
        					        					        				
        				if (reid.equals(reid2) && ramsid.equals(ramsid2) && ts.equals(ts2))
        					return true;

				
        			}catch(Exception e){}
			}
		}
			 

		 return false;
		
	}
	
	
private boolean saveServerList(Vector Server)
{	
	// Reconciles the stored servers with the merged list in three passes. First every stored
	// server's comms flag is set to 0. Then each listed server is updated (flag 1) or added.
	// Finally the servers that getAllCommFlagsAs0 returns are removed. The result is false only
	// when the first read fails.
	Vector UsersCurrentVerison = null;
	Vector NewUsers = new Vector(0);
	JMSAServer server = null;
	try{
		// Proxy rows hold the server id at index 1. The incoming list rows hold the id at index 0
		// and the name at index 1.
		UsersCurrentVerison = new JMSAServer((JMSASerializableDatasource)Datasource).proxyList();
	}catch(NoDataException noD){return false;}
	
	for (int i = 0;i < UsersCurrentVerison.size();i++)
	{
		//get proxy details
		Vector curr = (Vector)UsersCurrentVerison.get(i);
		
		try{
			server = new JMSAServer((JMSASerializableDatasource)Datasource,(String)curr.get(1));
			server.setCommsFlag(0);
			
		}catch(NoDataException noD){}
	}
	
	for (int i = 0;i < Server.size();i++)
	{		
		try{
			Vector curr = (Vector)Server.get(i);
			server = new JMSAServer((JMSASerializableDatasource)Datasource,(String)curr.get(0));
			
			if (server.exists())// exists so update
			{
                server.setName((String)curr.get(1));
                server.setCommsFlag(1);
				server.updateCommissioned();
			}
			else
			{
				server.setName((String)curr.get(1));
				server.add();
			}
		}catch(NoDataException noD)
		{

            JMSAConstants.doExternalDoCommissioning(true);
		}
	}
	
	try{
		// If this read fails, no server is removed and the method still returns true.
		NewUsers = new JMSAServer((JMSASerializableDatasource)Datasource).getAllCommFlagsAs0();
	}catch(NoDataException noD){return true;}
	
	for (int j = 0;j < NewUsers.size();j++)
	{
		try{
			//get proxy details
			Vector curr = (Vector)NewUsers.get(j);
			
			server = new JMSAServer((JMSASerializableDatasource)Datasource,(String)curr.get(1));
			
			server.remove();//delete the servers
		}catch(NoDataException noD){}
	}
	
	return true;
}
	

	private Object getConnectivity(long EID,String IP_Add)
	{
		// Asks NetConnectivity for this unit's connectivity reply. It returns null when there is
		// no reply or the reply is corrupted. The cast requires that getConnInfo returns a
		// PROConnectivity.
		Object serverOut = null;
		
		NetConnectivity info = new NetConnectivity(EID,IP_Add);
		
		serverOut = info.getConnInfo();
		
		if (serverOut == null)
			return null;
		
		if (((PROConnectivity)serverOut).isCorrupted())
			return null;
	
		return serverOut;		
	}
	
	
	private boolean deleteUser(String UserName,long EID,String IP_Address)
	{
		// Sends a delete request for one user to one unit. It returns true only for an uncorrupted
		// positive reply. Any exception, network or other, gives false.
		boolean deleted_flag = false;
		
		try{
			  byte[] sendme = (new PRODeleteUser(EID,UserName)).getMessageBytes();
			  byte[] passed = (new JMSAReqResServer()).startTask(19,sendme,3000,IP_Address,9734);
			  
			  
			  if (passed != null)
			  {
				  PRODeleteUser tns = new PRODeleteUser(passed);
				  
				  if (!tns.isCorrupted() && tns.getResult())
				      deleted_flag = true;
			  } 
		}
		catch(Exception e){}
		
		return deleted_flag;
	}
	
	private boolean deleteDevices()
	{
		// Deletes every stored AMS device record in one call. A NoDataException gives false, and
		// doComissioning then fails the run.
		try{
			new JMSADeviceAMS((JMSASerializableDatasource)Datasource).deleteAll();
			return true;
		}catch(NoDataException noD){
			return false;
		}
	}
	
	
	void CancelUserDBTask()
	{
	    //kills this task and cancels exits this ams
	    JMSAConstants.doExternalDoCommissioning(true);
        // Raises the external flag, releases the units in the AMSs field from sync mode, and ends
        // the run with STATUS_CANCELLED. Callers return false right after it.
        exitUserDBSyncMode(AMSs);
            
        Results.add(JMSAPROStringTable.getTestString(40));
        ntc.completedStatus(Results,STATUS_CANCELLED);
        ntc.completedStepStatus();
	    
        }
	
	void CancelCommsTask()
	{
	    //kills this task and cancels exits this ams
	    JMSAConstants.doExternalDoCommissioning(true);
        // Same as CancelUserDBTask, but the units are released from commission mode instead.
        exitCommissionMode(AMSs);
            
        Results.add(JMSAPROStringTable.getTestString(40));
        ntc.completedStatus(Results,STATUS_CANCELLED);
        ntc.completedStepStatus();
	    
	}
	
	/**
	 * One-shot task for whoIsThere's ten-second wait. It keeps a reference to the owning
	 * Commissioning so it can reach that object's timer and loop flag.
	 */
	static class RemindTask extends TimerTask {
               private final Commissioning commissioning;

               RemindTask(Commissioning commissioning) {
                       this.commissioning = commissioning;
               }
           public void run() {
                // Cancelling the timer here ends its background thread once this single task has
                // run. Clearing loop then releases the wait in whoIsThere.
                commissioning.timer.cancel(); //Terminate the timer thread
               commissioning.loop = false;
          }
        }
	private String getDeviceName(byte[] barr_networkBytes)
        {
                // Takes the 30 bytes at offsets 20 to 49 of a raw reply and decodes them as UTF-16
                // big-endian with no byte-order mark, which gives 15 characters. trim removes the
                // padding of spaces and NUL characters. The array must hold at least 50 bytes, or
                // arraycopy throws. An unsupported charset leaves the result empty.
                String str = "";
                int start = 20; // Device Name Byte Array will be 30 bytes, starting from 20, to 50
                byte[] bytesName = new byte[30];
                
                System.arraycopy(barr_networkBytes, start, bytesName, 0, bytesName.length);
                
                 try
                {
                    str = new String(bytesName, "UnicodeBigUnmarked");
                    str = str.trim();
                }
                catch( UnsupportedEncodingException e )
                {
                    System.err.println("Error getDeviceName(): " + e.getMessage());
                }
                return str;
        }
	
	private void updateDeviceNames()
	{
		// For each queued EID, the stored server record is loaded and renamed to "noName" with
		// updateInfo. The name is then set to empty and serialized through ntc, which must be an
		// NTC instance. Any exception affects only that EID and is printed in debug mode.
		String strTempEID = "";
		
		for (int i = 0;i < m_VectorDeviceNameChange.size();i++)
		{
                     
    			strTempEID = (String)m_VectorDeviceNameChange.get(i);
                
				try{
					JMSAServer newserver = new JMSAServer((JMSASerializableDatasource)Datasource,strTempEID);
					newserver.deserialize();
                                        
					newserver.setName("noName");
					newserver.updateInfo();
                                        //setting device name to ""
                                        newserver.setName("");
                                        newserver.serialize((NTC) ntc, true);
				}catch(Exception noD){
				if(JMSAConstants.getDebugOn())
					System.out.println(noD.toString());
				}
				
		}
	}

    	 public boolean clearAMSDatabase(String ip_address,long eid)
	{
	     // Clears the unit's server database, and its user database only when the server clear
	     // succeeded. The result reports the server clear alone; the outcome of the user clear
	     // does not change it.
	     boolean AMSCleared = false;
    	     AMSCleared = clearServerDatabase(ip_address,eid);
			 
	     if (AMSCleared)
	     {
                 clearUserDatabase(ip_address,eid);

          }

	     return AMSCleared;			
	}
    
}
