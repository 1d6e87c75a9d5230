/*
 * Runs a who-is-there discovery through Commissioning, asks each responder for its name, and gives
 * the listener a two-element Vector: the list of AMS entries, then a list of notice strings. Each
 * AMS entry holds the EID string, the IP string and the name. The shared NetWHOISTHEREDATA is
 * emptied in the constructor, so replies from an earlier run are not mixed in.
 */
package calypso.Network;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class WhoIsThere {
	
	private Vector AMSs = new Vector(0);
	private NTCInterface ntc = null;
	private NetworkDatasource Datasource = null;
    private NetWHOISTHEREDATA netDiscovery;
	private NTC m_m_NTC = null;
		
	public WhoIsThere(NTCInterface ntc, NetworkDatasource data, NetWHOISTHEREDATA nwtd) {
		this.netDiscovery = nwtd;
        netDiscovery.deleteAll();
		this.ntc = ntc;
	}
	
	public void startTask( )  {
		Vector retVect = new Vector(0);
		Vector Am = new Vector(0);
		try {
			NetworkUtilities nU = new NetworkUtilities();

			Vector whoVect = new Commissioning(ntc,null,netDiscovery).whoIsThere();
			
			if (whoVect.size() > 0) {
				for (int d = 0; d < whoVect.size(); d++) {
					Vector AMSTemp = new Vector(0);
					Vector val = new Vector(0);
					val = (Vector) whoVect.get(d);
					
					AMSTemp.add(0,val.get(0).toString());
					AMSTemp.add(1,val.get(1).toString());
					try {
						AMSTemp.add(2,nU.getDeviceName(Long.parseLong(val.get(0).toString()),val.get(1).toString()));
					} catch (Exception nt) {
						long v = new Long((String)val.get(0)).longValue();
						if(JMSAConstants.getDebugOn())
						System.out.println("int  " + v );
							// When the name lookup throws, the hex form of the EID stands in as
							// the name, and a notice naming the raw EID is added.
							AMSTemp.add(2, JMSAUtility.getHex("" +v));//no name available, use the hex EID
						if(JMSAConstants.getDebugOn())
					    System.out.println("hex " + JMSAUtility.getHex("" +v));
						retVect.add(JMSAPROStringTable.getString(96) + val.get(0).toString() );
					}
					AMSs.add(AMSTemp);
				} //end for to add all the neighbours
			}else {
                retVect.add(JMSAPROStringTable.getString(95));
            }// else no respondants
            
		} catch (Exception te) {
			if(JMSAConstants.getDebugOn())
			System.out.println("my error " + te.toString());
            te.printStackTrace();
            retVect.add(JMSAPROStringTable.getString(95));
		}finally {
			Am.add(AMSs);
			Am.add(retVect);
            ntc.completedStatus(Am);
        }
		 
	}//end method

}
