package calypso.Network;

import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.Protocol.PROConnectivity;
import calypso.NoDataException;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * Checks each AMS's reported connections against the database and sends one result entry per AMS
 * that has a mismatch or no reply.
 */
public class NetConnectivityCompare extends NetConnectivity implements NetConnCompInterface
{
	private NTC ntc = null;
	private Vector errList;
	private int noAMS = 0;
	private boolean bConnOK = true;
	
	private static final int STATUS_FINISHED = 0x00000000;
	private static final int STATUS_CANCELLED = 0x00000001;
	private static final int STATUS_FAILED = 0x00000002;

	
public NetConnectivityCompare(NetworkDatasource argDS, NTC argNTC)
{
	super(argDS);
	ntc = argNTC;
}


public int getNoOfAMSs() 
{
	return noAMS;
}


public java.lang.String getAMSName() 
{
	return AMSName;
}

public String getAMSEID()
{
	return "" + EID;
}

public Vector getErrorList()
{
	return errList;
}

	public Vector getErrorHeaders()
	{
		Vector errHeaders = new Vector(0);
		errHeaders.add(JMSAPROStringTable.getTestString(31));
		errHeaders.add(JMSAPROStringTable.getTestString(32));
		errHeaders.add(JMSAPROStringTable.getTestString(33));
		errHeaders.add(JMSAPROStringTable.getTestString(34));
		return errHeaders;
	}
	
	public void getNetConnInfo()
	{
		Vector results = new Vector(0);
		// Get a list of AMS
		Vector theAMSs = ntc.getAMSList();
		// Put info on AMS one at a time
		noAMS = theAMSs.size();
		for(int j = 0; j < theAMSs.size(); j++)
		{
			// When the user cancels, this object is added once as a marker row, renamed to the
			// cancel text, and the loop stops.
			if (ntc.getOperationCancel()){
				setAMSName(JMSAPROStringTable.getTestString(40));
				results.add(this);
				break;
			}

			// The flag and error list are reset for each AMS because this same object is reused as
			// the result row for every AMS.
			bConnOK = true;
			errList         = new Vector(0);
			Vector theEntry = (Vector)theAMSs.get(j);
			// store the eid of the AMS
			setAMSEID(Long.parseLong((String)theEntry.get(0)));
			// store the ip address of the ams
			setIPAddress((String)theEntry.get(1));

			// A null response means the AMS did not answer; that case is handled in the else
			// branch below.
			PROConnectivity response = (PROConnectivity)getConnInfo();
			
			Vector DBInfo = null;
			
			try{
				JMSADeviceAMS db = new JMSADeviceAMS((JMSASerializableDatasource)datasource, (String)theEntry.get(0));
				db.deserialize();
				DBInfo = db.getAllConnected();
				setAMSName(db.getName());
			}
			catch(NoDataException nde)
			{
				// An AMS with no database record is reported as a "no database info" error, not as
				// a failure of the whole run.
				DBInfo = null;
			}
			
			if (response !=null){
				Vector DBAups = response.getDevicesDetails();
					
				if (DBInfo==null) {
					NetConnCompErr error = new NetConnCompErr(JMSAPROStringTable.getTestString(36), "", "", "");
					errList.add(error);	
					bConnOK = false;
				}
				else if (DBAups==null) {
					NetConnCompErr error = new NetConnCompErr(JMSAPROStringTable.getTestString(37), "", "", "");				
					errList.add(error);	
					bConnOK = false;
				}
				else
				{
					// call the method which performs the processing of the results
					doCompare(DBAups, DBInfo);
				}
				
				// An AMS whose connections all match is not added to the results, so the results
				// list only holds AMSs with mismatches.
				if (!bConnOK){
					results.add(copyRow());
					ntc.currentStatus(results);
				}
				
			}
			else{
				NetConnCompErr error = new NetConnCompErr(JMSAPROStringTable.getTestString(37), "", "", "");
				errList.add(error);
				results.add(copyRow());
				ntc.currentStatus(results);
			}
		}
		
		// The cancel flag is checked again so the caller is told the run was cancelled, not
		// finished normally.
		if (ntc.getOperationCancel())
			ntc.completedStatus(results, STATUS_CANCELLED);	
		else
			ntc.completedStatus(results);
	}
	
	private NetConnectivityCompare copyRow()
	{
		NetConnectivityCompare row = new NetConnectivityCompare(datasource, ntc);
		row.setAMSName(AMSName);
		row.setAMSEID(EID);
		row.errList = errList;
		row.noAMS = noAMS;
		row.bConnOK = bConnOK;
		return row;
	}

/***
 * Compares results of Connected aups to database.
 * @param aups - aups list as returned by an AMS
 * @param dbaups - aups list taken from database
 */
private void doCompare(Vector aups, Vector dbaups)
{
	//	the eid is in the position 2 of a database entry

	long eid = 0;
	
	// Both lists are changed during the scan: matched entries are removed from each, and what is
	// left in either list afterwards is unmatched. The caller's vectors are emptied by the end of
	// this method.
	for(int counter=0; counter < dbaups.size(); counter++)
	{
		// get one of the elements from the database list
		Vector currentAUP = (Vector)dbaups.get(counter);
		// get aup eid , convert to long from hex
		try{		
 			String temp = (String)currentAUP.get(2);
			// If the EID does not parse, eid keeps the previous entry's value (0 for the first
			// entry), so this entry may be matched against the wrong device.
			eid = Long.parseLong(temp, 16);
		}
		catch(Exception e)
		{
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Connectivity do compare error " +e.toString());
			}
		}			
		// search in the aups list for the same eid		
		for(int j=0; j < aups.size(); j++)
		{
			try
			{
				// get one of the elements from AMS list
				Vector DBEntry = (Vector)aups.get(j);
				long connectedEID = ((Long)DBEntry.get(4)).longValue();
				if(eid == connectedEID)
				{
					// the device is found in the database set Connection status
					//	check its port numbers					
					int conPort = Integer.parseInt((String)currentAUP.get(1));		
					// Only the low byte of the AMS port value is used; a value above 128 has its
					// top bit set for a local connection. For example, 0x85 (133) becomes port 5.
					int connectLocPort = ((Integer)DBEntry.get(0)).intValue() & 0xff;
					
					// the first bit is set when this one is connected at the local side
					if(connectLocPort > 128){
						connectLocPort = 0xff & (connectLocPort - 128);
					}
					
					if(conPort != connectLocPort){
						// set flag to show that the comparison was unsuccesful	
						String sCurrentEID  = JMSAUtility.getHex(""+eid);
 						String sCurrentPort = ""+conPort;
						String sDBeid  = JMSAUtility.getHex(((Long)DBEntry.get(4)).toString());
						String sDBPort = connectLocPort+"";
						// eid and port number
						NetConnCompErr anError = new NetConnCompErr(sCurrentEID, ""+sCurrentPort , sDBeid , sDBPort);
						errList.add(anError);
						bConnOK = false;
					}					
					// delete this so we know which ones have been found at the end
					aups.remove(j);
					j--;
					dbaups.remove(counter);
					counter--;
					break;					
				}
			}
			catch(Exception e)
			{
				if(JMSAConstants.getDebugOn())
				{
					System.out.println("Connectivity compare ports failed "+e.toString());
				}
			}				
		}
	}

	// After compare take all the remaining elements from the dbaups list (UM listed in the database),
	// there were no corresponding entries on the AMS
	while(dbaups.size() > 0)
	{
		try
		{
			// get one of the elements from the database list
			Vector connectedEntry = (Vector)dbaups.get(0);
			// eid column
			String eidStr = (String)connectedEntry.get(2);
			// The port is parsed and printed again so text such as "05" is shown as "5". A
			// non-numeric port throws, and that entry is logged and dropped.
			String port = Integer.parseInt((String)connectedEntry.get(1))+"";
			// write eid, number of entities and port to error table
			NetConnCompErr anError = new NetConnCompErr(eidStr, ""+port, JMSAPROStringTable.getTestString(35), "");
			errList.add(anError);
			bConnOK = false;
		}
		catch(Exception e)
		{
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Caught Connectivity comparsion cast exception at method3 "+e.toString());
			}
		}

		// The remove is outside the try block, so a bad entry is still removed and the loop always
		// ends.
		dbaups.remove(0);
	}
	
	// After compare take all the remaining elements from the aups list (UM listed on AMS),
	// there were no corresponding entries in the database
	while(aups.size() > 0)
	{
		try
		{
			// get one of the elements from AMS list
			Vector theEntry = (Vector)aups.get(0);				

			String eidStr = JMSAUtility.getHex(((Long)theEntry.get(4)).toString());
			
			int connectLocPort = ((Integer)theEntry.get(0)).intValue() & 0xff;
			// the first bit is set when this one is connected at the local side
			if(connectLocPort > 128){
				// This uses the same local-side top-bit rule as the compare loop, so a raw value
				// of 0x81 is shown as port 1.
				connectLocPort = (0xff & connectLocPort ) - 128;
			}
			String drpt = connectLocPort+"";			
			String status = JMSAPROStringTable.getTestString(35);
	
			// write eid, number of entities and port to error table
			NetConnCompErr anError = new NetConnCompErr(status, "", eidStr, ""+drpt);
			errList.add(anError);
			bConnOK = false;
		}
		catch(Exception e)
		{
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Caught Connectivity comparsion cast exception at method4 "+e.toString());
			}
		}
		// The remove is outside the try block so that one bad AMS entry cannot make this loop run
		// forever.
		aups.remove(0);
	}	
	
	
} // end method doCompare
	
	
}
