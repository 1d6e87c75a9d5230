/*
 * Finds which device types have rows in the database and returns them as JMSADeviceType entries,
 * and maps a numeric type code to the matching proxy's device list. getAvailableDevices gathers
 * the AMS, AUP and CIP groups, in that order, into one list through addDevicesToTotalList. Each
 * group builds one proxy per device type on the shared datasource and asks it hasDevices.
 * getProxyList is static and opens its own JMSADatabase instead. getDeviceType turns an eid into a
 * type code from its last two hex digits, and IsCIP tests that code.
 */
package calypso.proxies;

import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.JMSASerializableDatasource;
import calypso.Utilities.JMSAUtility;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This class is used to determine the device types available.
 * It will return an arraylist of JMSADeviceType objects which contains device types available 
 * for MD8 CIPS, PS/2 CIPS, USB CIPS, Serial CIPS, AMS devices (KV1701, KV1702, KV1703), and 
 * AUP Devices (KV1710, KV1711, KV1712, KV1714)
 */
public class JMSADeviceManager {

   /**
    * Set only by the one-argument constructor; every proxy built by the getAvailable methods
    * receives this same object.
    */
   JMSASerializableDatasource datasource;
   public ArrayList TotalResults = new ArrayList();   
   
   public JMSADeviceManager( JMSASerializableDatasource theDatasource) {
      datasource = theDatasource;
   }
   
   /**
    * Leaves datasource null, and the instance lookups then pass null to each proxy constructor.
    */
   public JMSADeviceManager() {
      
   }
   /**
    * Any exception in a group makes that group's method return null. addDevicesToTotalList then
    * fails on the null and returns null itself, so arData becomes null and stays null through the
    * remaining calls: one failed group makes the whole result null.
    */
   public ArrayList getAvailableDevices(){
      try
      {
         ArrayList arData = new ArrayList();
             
            
         ArrayList arAMSResults = getAvailableAMSDevices();
         arData = this.addDevicesToTotalList(arAMSResults,arData);
         
         ArrayList arAUPResults = getAvailableAUPDevices();
         arData = this.addDevicesToTotalList(arAUPResults,arData);
         
         ArrayList arCIPResults = getAvailableCIPDevices();
         arData = this.addDevicesToTotalList(arCIPResults,arData);

        
         return arData;
      }
      catch(Exception e)
      {
         if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         return null;
      }
   }
   
   /**
    * Appends the non-null entries of arTemp to arTotal in their original order, then returns
    * arTotal itself rather than a new list. Any exception, including a null arTemp, makes it
    * return null.
    */
   public  ArrayList addDevicesToTotalList (ArrayList arTemp, ArrayList arTotal)
   {
      try
      {
         for(int i=0;i<arTemp.size();i++)
         {
            if ( arTemp.get(i) != null )
            {
               arTotal.add( arTemp.get(i));
            }
         }
         return arTotal;
      }
      catch(Exception e)
      {
         if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         return null;
      }
   }
   
   /**
    * The order of checks fixes the order of the result: code 6 (KV1702), then 5 (KV1701), then 7
    * (KV1703). One hasDevices failure discards the types already found and returns null.
    */
   public ArrayList getAvailableAMSDevices(){
      try
      {
         ArrayList arAMS = new ArrayList();
                     
         JMSADeviceAMS16x64Proxy aMS16x64DeviceProxy=new JMSADeviceAMS16x64Proxy(datasource);
	 if( aMS16x64DeviceProxy.hasDevices() ){
            arAMS.add(new JMSADeviceType(6, "KV1702") );
	
         }
         JMSADeviceAMS8x32Proxy aMS8x32DeviceProxy=new JMSADeviceAMS8x32Proxy(datasource);
	 if( aMS8x32DeviceProxy.hasDevices() ){
            arAMS.add(new JMSADeviceType(5, "KV1701") );
	
         }
	 JMSADeviceAMS4x16Proxy aMS4x16DeviceProxy=new JMSADeviceAMS4x16Proxy(datasource);
	 if( aMS4x16DeviceProxy.hasDevices() ){
            arAMS.add(new JMSADeviceType(7, "KV1703") );
	
         }
	 return arAMS;        
      }
      catch(Exception e)
      {
         if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         return null;
      }
   }
   
   /**
    * Checked in the order of codes 9, 10, 11, 8, so for example KV1714 (code 8) comes last even
    * though its code is lowest.
    */
   public ArrayList getAvailableAUPDevices () {
      try
      { 
         ArrayList arAUPs = new ArrayList();
         JMSADeviceAUP1PortProxy aup1PortDeviceProxy = new JMSADeviceAUP1PortProxy(datasource);
		 if(aup1PortDeviceProxy.hasDevices()){
             arAUPs.add(new JMSADeviceType(9, "KV1710") );
		 }
         JMSADeviceAUP2PortProxy aup2PortDeviceProxy = new JMSADeviceAUP2PortProxy(datasource);
		 if(aup2PortDeviceProxy.hasDevices()){
             arAUPs.add(new JMSADeviceType(10, "KV1711") );
		 }
		 JMSADeviceAUP2PortWSkewProxy aup2PostSkewDeviceProxy=new JMSADeviceAUP2PortWSkewProxy(datasource);
		 if(aup2PostSkewDeviceProxy.hasDevices()){
	    	 arAUPs.add(new JMSADeviceType(11, "KV1712") );
		 }	
	     JMSADeviceAUP4PortProxy aup4portDeviceProxy = new JMSADeviceAUP4PortProxy(datasource);
		 if(aup4portDeviceProxy.hasDevices()){
             arAUPs.add(new JMSADeviceType(8, "KV1714") );
		 }
         return arAUPs;
      }
      catch(Exception e)
      {
         if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         return null;
      }

   }
   /**
    * Checked in the order of codes 1, 4, 2, 3, so the list is not sorted by code.
    */
   public ArrayList getAvailableCIPDevices (){
      try{
      
         ArrayList arCIPs = new ArrayList();
         JMSACIPPS2Proxy cIPPS2Device =new JMSACIPPS2Proxy(datasource);
         if(cIPPS2Device.hasDevices())
         {
	        arCIPs.add(new JMSADeviceType(1, "SAM-PS2") );
         }
        

         JMSACIPSERIALProxy cIPSERI1Device =new JMSACIPSERIALProxy(datasource);
         if(cIPSERI1Device.hasDevices())
         {
	        arCIPs.add(new JMSADeviceType(4, "SAM-232") );
         }
	

         JMSACIPSUNProxy cIPSUNDevice =new JMSACIPSUNProxy(datasource);
         if(cIPSUNDevice.hasDevices())
         {
	        arCIPs.add(new JMSADeviceType(2, "SAM-MD8") );
         }
	

         JMSACIPUSBProxy cIPUSBDevice =new JMSACIPUSBProxy(datasource);
         if(cIPUSBDevice.hasDevices())
         {
	        arCIPs.add(new JMSADeviceType(3, "SAM-USB") );
         }

         return arCIPs;
      
      }
      catch(Exception e)
      {
         if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         return null;
      }
   }
   
	 /**
	  * Uses a fresh JMSADatabase on each call, not the datasource field, which is why this can be
	  * static. Codes 1 through 11 each select one proxy. Any other code, including 12 from
	  * getDeviceType, reaches default and returns the empty Vector.
	  */
	 public static Vector getProxyList(int deviceType) {
		try{
			
			JMSADatabase localDatasource = new JMSADatabase(); 
			Vector aVector=new Vector(0);
					
			switch(deviceType)
		      	{
			 		case 1:  
			 			JMSACIPPS2Proxy cIPPS2Device =new JMSACIPPS2Proxy(localDatasource);
						aVector=cIPPS2Device.proxyList();
							
				 		break;
			 					
			 		case 2:  
			 			JMSACIPSUNProxy cIPSUNDevice =new JMSACIPSUNProxy(localDatasource);
						aVector=cIPSUNDevice.proxyList();
				 		break;  
			 	
					case 3: 
						JMSACIPUSBProxy cIPUSBDevice =new JMSACIPUSBProxy(localDatasource);
						aVector=cIPUSBDevice.proxyList();
				 		break;  
			 		
					case 4:
						JMSACIPSERIALProxy cIPSERI1Device =new JMSACIPSERIALProxy(localDatasource);
						aVector=cIPSERI1Device.proxyList();
					 	break;  
			 		case 5:  
			 			JMSADeviceAMS8x32Proxy aMS8x32Device=new JMSADeviceAMS8x32Proxy(localDatasource);
					 	aVector=aMS8x32Device.proxyList();
				 	  	break;  
			
					case 6:  
					 	JMSADeviceAMS16x64Proxy aMSDevice=new JMSADeviceAMS16x64Proxy(localDatasource);
					 	aVector=aMSDevice.proxyList();
					 	break;  
			
					case 7: 
			 			JMSADeviceAMS4x16Proxy aMS4x16Device=new JMSADeviceAMS4x16Proxy(localDatasource);
					 	aVector=aMS4x16Device.proxyList();	
					break;  
			
					case 8:
		      			JMSADeviceAUP4PortProxy aupDevice4=new JMSADeviceAUP4PortProxy(localDatasource);
				  	    aVector=aupDevice4.proxyList();
					break;  
	 		
					case 9:
		   				JMSADeviceAUP1PortProxy aupDevice1=new JMSADeviceAUP1PortProxy(localDatasource);
		 				aVector=aupDevice1.proxyList();
				 	break;  
		 			
					case 10:
		 				JMSADeviceAUP2PortProxy aupDevice2 =new JMSADeviceAUP2PortProxy(localDatasource);
					 	aVector=aupDevice2.proxyList();
					 break;  
				 
				 	case 11:
				 		JMSADeviceAUP2PortWSkewProxy aupDeviceWSkew=new JMSADeviceAUP2PortWSkewProxy(localDatasource);
				 		aVector=aupDeviceWSkew.proxyList();
					break;

					default:
					break;
					
				}
	        return aVector;

		}
			catch(Exception e)
      		{
         			if (JMSAConstants.getDebugOn()) System.out.println("Error : "+ e.toString());
         			return null;
      		}  
	}
   /**
    * The method getDeviceType converts a eid to the corresponding device type
    * based on the last two digits of the device eid
    */
   public static int getDeviceType(long eid) {
      String firstPortStr = "";
      String secondPortStr = "";
      String eidHexString = JMSAUtility.getHex(eid + "");
      
      int iLen = eidHexString.length();
      // The hex string must have at least two characters. A shorter one makes substring throw an
      // exception that is not caught here.
      String devCode = eidHexString.substring(iLen-2,iLen);

      // the last two hex digits are read as a decimal number
      int iCode;
      try
      {
         iCode = Integer.parseInt(devCode);
      }
      catch(NumberFormatException e)
      {
         // Any hex digit a to f in the last two places fails the decimal parse, so an eid ending
         // in "1a" gives type 0.
         return 0;
      }
      // Codes 10 to 19 map in sequence to types 1 to 10. Codes 20 to 22 map to 6, 5 and 7, and 23
      // and 24 map to 11 and 12. Codes 40 to 43 map to 8 through 11. For example, an eid whose hex
      // form ends in "17" parses to 17 and returns 8, and one ending in "41" returns 9.
      switch(iCode)
      {
		case 10: return 1;
		case 11: return 2;
		case 12: return 3;
		case 13: return 4;
		case 14: return 5;
		case 15: return 6;
		case 16: return 7;
		case 17: return 8;
		case 18: return 9;
		case 19: return 10;
		case 20: return 6;
		case 21: return 5;
		case 22: return 7;
		case 23: return 11;
		case 24: return 12;
		case 40: return 8;
		case 41: return 9;
		case 42: return 10;
		case 43: return 11;
		default: return 0;
      }
   }
   
   // returns true if passed EID maps to a known device type
   public boolean IsCIP( long eid)
   {
   	// getDeviceType returns only 0 through 12, so this is true exactly when that result is
   	// nonzero. That covers every code getProxyList handles, not only 1 to 4.
   	switch (getDeviceType( eid ))
   	{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12: return true;
			default: return false;
	}
   }
}
