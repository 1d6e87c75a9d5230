package calypso.Network;

import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;
import calypso.Network.Protocol.PROConnectivity;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.NoDataException;

import java.util.Vector;

//  Title			: NetConnectivity.java               *
//  Description  	: Matrix Subsystem Agent network activity *
//			: handles connectivity data recieved back *
//			: from an AMS request		  *
//			: Recieves port mapping for a CIP -> NETID	  
//			: NETID -> CIP mapping			
//  **********************************************************************

public class NetConnectivity
{

protected long   		   EID			= 0;
protected String               	   IPAddr 		= "";
protected String		   AMSName		= "";
protected NetworkDatasource 	   datasource 		= null;

	/**
	 * EID and IP address identify the AMS to query; db is needed only to delete or save
	 * connectivity.
	 */
	public NetConnectivity(long EID, String IPAddr, NetworkDatasource db)
	{
		this.EID = EID;
		this.IPAddr = IPAddr;
		datasource = db;
	}
	/**
	 * Leaves datasource null, so deleteConnectivity and saveConnectivity can't be used on this
	 * instance.
	 */
	public NetConnectivity(long EID, String IPAddr)
	{
		this.EID = EID;
		this.IPAddr = IPAddr;
	}
	
	protected void setIPAddress( String IPAddr)
		{
		this.IPAddr = IPAddr;
		}
		
	protected void setAMSEID( long EID)
		{
		this.EID = EID;
		}
		
	protected void setAMSName( String AMSName)
		{
		this.AMSName = AMSName;
		}	
		
	public NetConnectivity(NetworkDatasource db)
	{
		EID	= 0;
		IPAddr 	= "";
		datasource = db;
	}
	
/**
 * Sends a connectivity request to the AMS and waits for its response.
 * @return the parsed PROConnectivity object, or null if there was no response
 * or the response is corrupted.
 */
public Object getConnInfo()
	{
	int x=0;
	byte[] sentPacket = null;
	PROConnectivity myPRO;
	Vector temp = new Vector(0);

	myPRO = new PROConnectivity(EID);
	byte[] byteArray = myPRO.getMessageBytes();

	sentPacket = null;
	try{
	// Blocks for up to 10000 ms waiting for the AMS reply on port 9734; a send error is swallowed
	// and treated as no reply.
	sentPacket = new JMSAReqResServer().startTask(
		0, 
		byteArray, 
		10000, 
		IPAddr,
		9734); 
	}
	catch(NetworkException netErr){}

	if( sentPacket != null){
		PROConnectivity res = new PROConnectivity (sentPacket);
		if(res.isCorrupted()) return null;
		return res;
		}
	return null;
	}

	/**
		delete the current connectivity
	*/
public boolean deleteConnectivity(){
	try{
	// Clears all stored connectivity; a save is expected to follow with fresh data.
	return new JMSADeviceAMS((JMSASerializableDatasource) datasource).deleteConnInfo();
	}
	catch(NoDataException nd){}
	return false;
	}


/**
 * Each element must be a PROConnectivity reply. Each device entry is a Vector with an Integer port
 * at index 0, an Integer mapped port at index 2 and a Long connected EID at index 4.
 */
public boolean saveConnectivity(Vector aStore){
	long SourceID = 0;
	String AUPPort;
	PROConnectivity myPRO;
	Vector al = new Vector(0);
	Vector temp = new Vector(0);
	int x=0,y=0,xCount=0,yCount =0;
	
	try{
	for(x=0;x<aStore.size();x++){		//amount of Amses in curr
		myPRO = (PROConnectivity) aStore.get(x);
		al = myPRO.getDevicesDetails();
		SourceID = myPRO.getSourceEID();
		JMSADeviceAMS devams = new JMSADeviceAMS(
			(JMSASerializableDatasource) datasource, ""+SourceID);
		for(y=0;y<al.size();y++){
		// A bad entry is skipped without stopping the rest; only a failure outside a row, such as
		// a wrong element type in aStore, makes the method return false.
		try{
		int DeviceID =  ((Integer)((Vector)al.get(y)).get(0)).intValue();
		int DeviceMapID =  ((Integer)((Vector)al.get(y)).get(2)).intValue();
		// Setters run before saveConnInfo and the same devams is reused for each row, so every row
		// must set all three fields.
		devams.setConnEID( ((Long)((Vector)al.get(y)).get(4)).longValue());
		devams.setConnPortNo(DeviceMapID);
		devams.setPortNo(DeviceID);
		devams.saveConnInfo();
		}catch(Exception e){}
		}
		}
	}
	catch(Exception oom)
		{return false;}
	return true;
	}
	
}
