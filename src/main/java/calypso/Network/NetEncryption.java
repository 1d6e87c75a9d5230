package calypso.Network;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.Protocol.PROEncryptionOff;
import calypso.Network.Protocol.PROEncryptionOn;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * Switches encryption on every AMS in the database, one AMS at a time. If any AMS fails or the
 * user cancels, the AMSs already switched are rolled back.
 */
public class NetEncryption
{
	private NTCInterface m_NTC = null;
	private NetworkDatasource Datasource = null; 
	private byte[] message;
	private Vector AMSs;
	private Vector Results;
	private PROEncryptionOn EncryptOn;
	private PROEncryptionOff EncryptOff;
	private JMSAReqResServer socket;
	private int Encrypt_On_Off;	
	
	private static final int ENCRYPT_ON = 1;
	private static final int ENCRYPT_OFF = 0;
	
	public NetEncryption(NTCInterface argNTC, NetworkDatasource argDatasource)
	{
		m_NTC = argNTC;
		Datasource = argDatasource;
		Results = new Vector(0);
	}
	
	public void EncryptionOn()
	{
		boolean status = false; //true on SUCCESS
		
		try{
			Vector results = new Vector(0); 
			// This flag tells CleanUp which direction to roll back.
			Encrypt_On_Off = ENCRYPT_ON;
			AMSs = (new JMSADeviceAMS((JMSASerializableDatasource)Datasource)).getAMSList();	

			//Iterate through the AMSs
			for (int j = 0; j < AMSs.size(); j++) {
				Vector theEntry = (Vector)AMSs.get(j);

				status = false;

				//check for cancelations by user
				if (m_NTC.getOperationCancel())
				{
					// Only the AMSs before index j were changed, so only those are rolled back.
					CleanUp(AMSs, j);

					break;  //kill process
				}
				
				long eid =	(new Long((String)theEntry.get(0))).longValue(); 
				String ip = (String)theEntry.get(1);

				EncryptOn = new PROEncryptionOn(eid);
				message = EncryptOn.getMessageBytes();

				try{
					socket = new JMSAReqResServer();
					// Request code 18 is sent with a 3000 ms timeout.
					byte [] messageIn = socket.startTask(18, message, 3000, ip, 9734);  //AMS_PORT == 9734

					if (messageIn != null){
						EncryptOn = new PROEncryptionOn(messageIn);						
						if(! EncryptOn.isCorrupted()){
							status = true;
							Results.add(JMSAPROStringTable.getTestString(113) + JMSAUtility.getHex(eid+""));
							m_NTC.currentStatus(Results);	 		 
						}
					}
				}catch(NetworkException e){
					status = false;
				}

				// if there is any failure during TURN ON Encryption, roll everthing back
				//if fails then break
				if (status == false)
				{
					Results.add(JMSAPROStringTable.getTestString(115) + JMSAUtility.getHex(eid+""));
					m_NTC.currentStatus(Results);	 		 

					CleanUp(AMSs, j);
					break;
				}		
			}
			// The status reflects the last AMS tried. It is true only when the loop ran to the end
			// with no failure; an empty AMS list leaves it false.
			if (status == true){
				Results.add(JMSAPROStringTable.getTestString(118));
				m_NTC.currentStatus(Results);
				// The on state is saved only after every AMS has confirmed the change.
				SaveEncryptionStatus(true); //Encryption is turned ON !
			}	
			m_NTC.completedStatus(Results);
		}catch(Exception e){
			if(JMSAConstants.getDebugOn()){
				System.out.println("Failed to Turn on Encryption :" + e.toString());
			}
			m_NTC.taskFailed();  
		}
	} 
	

	/**
	 * CleanUp rolls the first aNoOfFailingAMSs AMSs back to the previous encryption setting
	 **/
	public boolean CleanUp(Vector aAMSs, int aNoOfFailingAMSs)
	{		
		try{
			Vector results = new Vector(0); 
			Results.add(JMSAPROStringTable.getTestString(117));
			m_NTC.currentStatus(Results);
			
			for(int i = 0; i < aNoOfFailingAMSs; i++){
				Vector theEntry = (Vector)aAMSs.get(i);
				boolean error = true;
				long eid =	(new Long((String)theEntry.get(0))).longValue(); 
				String ip = (String)theEntry.get(1);				

				// Rolling back an "off" run means sending "on" again, and the other way round.
				if (Encrypt_On_Off == ENCRYPT_OFF){ // Encryption is previously On, now need to roll back, Encryption will now be On.
					SaveEncryptionStatus(false); 
					EncryptOn = new PROEncryptionOn(eid);
					message = EncryptOn.getMessageBytes();
					try{
						socket = new JMSAReqResServer();
						byte [] messageIn = socket.startTask(18, message, 3000, ip, 9734);  //AMS_PORT == 9734

						if (messageIn != null){
							EncryptOn = new PROEncryptionOn(messageIn);						
							if(EncryptOn.isCorrupted() == false){
								error = false;
								Results.add(JMSAPROStringTable.getTestString(113) + JMSAUtility.getHex(eid+""));
								m_NTC.currentStatus(Results);	 		 
							}
	 					}
					}catch(Exception e){
						error = true;
					}

					// if there is any failure during TURN ON Encryption
					if (error == true){
						Results.add(JMSAPROStringTable.getTestString(115) + JMSAUtility.getHex(eid+""));
						m_NTC.currentStatus(Results);	 		 
					}		
				}else{ //Encryption is previously off, now need to roll back, Encryption will now be OFF.
					SaveEncryptionStatus(true);
					EncryptOff = new PROEncryptionOff(eid);
					message = EncryptOff.getMessageBytes();
					try{
						socket = new JMSAReqResServer();
						byte [] messageIn = socket.startTask(18, message, 3000, ip, 9734);  //AMS_PORT == 9734

						if (messageIn != null){
							EncryptOff = new PROEncryptionOff(messageIn);
							if(EncryptOff.isCorrupted() == false){
								error = false; 
								Results.add(JMSAPROStringTable.getTestString(114) + JMSAUtility.getHex(eid+""));
								m_NTC.currentStatus(Results); 
							}
	 					}
					}catch(Exception e){
						error = true;
					}

					// if there is any failure during TURN OFF Encryption
					if (error == true){
						Results.add(JMSAPROStringTable.getTestString(116) + JMSAUtility.getHex(eid+""));
						m_NTC.currentStatus(Results);	 		 
					}		
				}
			}
			//finish the rollback

			if (Encrypt_On_Off == ENCRYPT_OFF)
				SaveEncryptionStatus(true);
			else
				SaveEncryptionStatus(false);
				
		}catch(Exception e){
			return false;
		}
		return true;
	}

	public void EncryptionOff()
	{
		boolean status = false; //true on SUCCESS
		
		try{
			Vector results = new Vector(0); 
			Encrypt_On_Off = ENCRYPT_OFF;
			AMSs = (new JMSADeviceAMS((JMSASerializableDatasource)Datasource)).getAMSList();	

			//Iterate through the AMSs
			for (int j = 0; j < AMSs.size(); j++) {
				Vector theEntry = (Vector)AMSs.get(j);

				status = false;

				//check for cancelations by user
				if (m_NTC.getOperationCancel())
				{
					CleanUp(AMSs, j);

					break;  //kill process
				}

				
				long eid =	(new Long((String)theEntry.get(0))).longValue(); 
				String ip = (String)theEntry.get(1);

				EncryptOff = new PROEncryptionOff(eid);
				message = EncryptOff.getMessageBytes();

				try{								
					socket = new JMSAReqResServer();
					byte [] messageIn = socket.startTask(18, message, 3000, ip, 9734);  //AMS_PORT == 9734

					if (messageIn != null){
						EncryptOff = new PROEncryptionOff(messageIn);
						if(EncryptOff.isCorrupted() == false){
							status = true;
							Results.add(JMSAPROStringTable.getTestString(114) + JMSAUtility.getHex(eid+""));
							m_NTC.currentStatus(Results);	 		 
						}
					}
				}catch(NetworkException e){
					status = false;
				}

	 			if (status == false){
					Results.add(JMSAPROStringTable.getTestString(116) + JMSAUtility.getHex(eid+""));
					m_NTC.currentStatus(Results);	 		 

					CleanUp(AMSs, j);
					break;
				}
			}
			if (status == true){
				Results.add(JMSAPROStringTable.getTestString(118));
				m_NTC.currentStatus(Results);	 		 

				// The off state is saved only after every AMS has confirmed the change.
				SaveEncryptionStatus(false); // Encryption is set to OFF
			}	
			m_NTC.completedStatus(Results);
		}catch(Exception e){
			if(JMSAConstants.getDebugOn()){
				System.out.println("Failed to Turn off Encryption :" + e.toString());
			}
			m_NTC.taskFailed();  
		}
	} 
	
	/**
	 * Set in-memory Encryption On/Off status
	 * Also store the new setting in the network parameters
	 */
	private void SaveEncryptionStatus(boolean status)
	{
		// set status of encryption
		JMSAConstants.setEncrypt_On(status);

		// store it in the network parameters
		NetworkParameters theParams = new NetworkParameters();
		theParams.setEncryptValue(status);		
	}
	
}
