package calypso.Network;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.Protocol.Header;
import calypso.Network.Protocol.PROFTPFileStart;
import calypso.Network.Protocol.PROFTPFileStop;
import calypso.Network.Protocol.PROSWUpgrade;
import calypso.Network.Sockets.JMSAFTPSocket;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Network.SoftwareUpgrades.JMSAUpgradeFileZip;
import calypso.Utilities.JMSACopyFile;
import calypso.Utilities.JMSAUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Drives an FTP-based upgrade of devices: start FTP, send the file, stop FTP, then ask the device
 * to apply it. Results collects status lines across all steps and is resent whole on each update.
 */
public class NetFTP 
	{
	
	protected NTCInterface m_NTC = null;
	protected byte[] message = null;
	protected Vector AMSs = null;
	protected Vector m_Devices = null;

	protected Vector Results = new Vector(0);
	protected PROFTPFileStart ftpStart;
	protected PROFTPFileStop ftpStop;
	protected PROSWUpgrade swUpgrd;
	protected JMSAReqResServer socket;
	protected File upgradeFile = null;
	protected File archivefile1 = null;
	protected File archivefile2 = null;
    protected int deviceType = 0;
    protected String strPurpose = "";
    protected byte bytePurpose = 0x08;
	protected final int AMS_PING_RETRIES = 6;
	protected final int AMS_PING_RETRY_TIMEOUT = 30000;
    protected final int AMS_UPGRADE_DEVICE_WAIT = 60000;

    public NetFTP( NTCInterface NTC , Vector Devices, File file, int DeviceType ) 
		{
		m_NTC = NTC;	
		m_Devices = Devices;	
		upgradeFile = file;
        deviceType = DeviceType;
		}//end cons

	public void startme()
		{
		try
		{
		Vector temp = null;
		Vector temp2 = null;

		Vector m_m_Devices;
		Vector returnVector = new Vector(0);

		// sortbyAMS is expected to return one entry per AMS, nested so that get(0).get(0) holds
		// the EID string at index 0 and its address at index 1.
		m_m_Devices = m_NTC.sortbyAMS( m_Devices );
		// An empty list is not an early return: the abort message is still passed to
		// completedStatus after the loop does nothing.
		if( m_m_Devices.size() < 1  )
			{
			//no AMS's
			returnVector.add("No Connected AMS found : Aborting Task");
			}

		//for each AMS
		for( int m = 0; m < m_m_Devices.size(); m ++ )
			{
			temp2 = (Vector)m_m_Devices.get(m);
			temp = (Vector)temp2.get( 0 );
			temp2 = (Vector)temp.get( 0 );
			String amsEIDStr = (String)temp2.get(1);
			// The EID arrives as a decimal string; a non-numeric value throws and ends the whole
			// task through taskFailed.
			long  amsEID = new Long((String)temp2.get(0)).longValue();
	
			//cancelled by the user
			if( m_NTC.getOperationCancel() ) break;

			returnVector.add(JMSAPROStringTable.getString(98) + JMSAUtility.getHex("" +amsEID)+ " " + amsEIDStr );//start message
			returnVector.add(JMSAPROStringTable.getTestString(110) + JMSAUtility.getHex("" +amsEID) );//devices connected to AMS
			m_NTC.currentStatus(returnVector);

				returnVector.add(" ");
				m_NTC.currentStatus(returnVector);
				returnVector.add(" ");
				m_NTC.currentStatus(returnVector);

			}
		m_NTC.completedStatus(returnVector);
		}
		catch(Exception ex)
			{//unexpected error
			ex.printStackTrace();
			m_NTC.taskFailed();
			}
		}//end method



	/**
	 * StopFTP is still sent after a failed transfer so the device leaves FTP mode; any failed step
	 * makes the result false.
	 */
	protected boolean FileTransfer(long EID, String IP, File upgradeFile )
		{//start method
		boolean sw = true;

		//Start FTP so we can transfer the files
		if(!StartFTP( EID,  IP ))
			{//start failed
			Results.add(JMSAPROStringTable.getTestString(101));
			m_NTC.currentStatus( Results );
			sw = false;
			}
		else
			{
			Results.add(JMSAPROStringTable.getTestString(100));
			m_NTC.currentStatus( Results );
					//transfer files
			if(!transferFile( IP, upgradeFile ))
				{
				Results.add(JMSAPROStringTable.getTestString(109));
				m_NTC.currentStatus( Results );
				sw = false;
				}
			else
				{
				Results.add(JMSAPROStringTable.getTestString(108));
				m_NTC.currentStatus( Results );
				}

			//stop FTP
			if(!StopFTP( EID,  IP ))
				{//stop failed
				Results.add(JMSAPROStringTable.getTestString(103));
				m_NTC.currentStatus( Results );
				sw = false;
				}
			else
				{
				Results.add(JMSAPROStringTable.getTestString(102));
				m_NTC.currentStatus( Results );
				}
			}
		return sw;
		}//end method

/**
 * On cancel all three working files are deleted before returning, so the caller must not reuse
 * them afterwards.
 */
protected boolean SoftwareUpgrade( long EID, String IP , long addr, boolean sendNotices )
	{
	boolean success = true;

	if( m_NTC.getOperationCancel() )
		{
		cleanup(archivefile1);
		cleanup(archivefile2);
		cleanup(upgradeFile);
		return false;
		}

		if( !swUpgrade( EID, IP ,addr ) )
			{//upgrade failed
            if(JMSAConstants.getDebugOn())
			    System.out.println("Software Upgrade Failed");
            // strPurpose is set by swUpgrade only when a reply arrives; with no reply it still
            // holds the previous device's text, or "" the first time.
            Results.add( strPurpose );

            m_NTC.currentStatus( Results );
			success = false;
			}//end
		else
			{
            if(JMSAConstants.getDebugOn())
			    System.out.println("Passed");

			Results.add(JMSAPROStringTable.getTestString(104 )
		        	+ JMSAUtility.getHex("" +EID));

            Results.add( strPurpose );

            m_NTC.currentStatus( Results );

           // only these purpose codes count as a successful upgrade
           if ( bytePurpose == (byte)0x00 || bytePurpose == (byte) 0x96 )
            {
                success = true;
		    }
           else
            {
                success = false;
            }
            }

		if( sendNotices )
			{//send notices
			if( success == true )
				{
				Results.add(JMSAPROStringTable.getTestString(106)
	            	+ JMSAUtility.getHex("" +EID));
	          	m_NTC.currentStatus( Results );//OK
				}
			else
				{
				Results.add(JMSAPROStringTable.getTestString(107)
	            	+ JMSAUtility.getHex("" +EID));
	            m_NTC.currentStatus( Results );//failed
				}
			}

		return success;
	}


/*
	FTP METHODS
*/
/*-----------------------------------------------------------------------------
  Method:		StartFTP()
  Description:	send the starting FTP message
  Inputs:     	long EID of device, IP of device
  Returns:    	boolean true if FTP was started
  -----------------------------------------------------------------------------*/
protected boolean StartFTP(long EID, String IP)
    {
		ftpStart = new PROFTPFileStart( EID );
		message = ftpStart.getMessageBytes();

    try
    	{
        JMSAReqResServer server = new JMSAReqResServer();
        int timeout = 10000;

        byte[] response = server.startTask(18, message,timeout,IP, 9734);
        if( response != null )
        	{
			// A reply is only accepted if it parses without corruption; a null response means no
			// answer within the timeout.
			PROFTPFileStart reply = new PROFTPFileStart( response );
			if ( reply.isCorrupted() )
				{
				return false; //couldnt activate it
				}
			return true; //started ftp
			}
		else
			{
			return false;//the device is dead, return
			}
        }
    catch(NetworkException ex)
        {
        return false; //couldnt activate it
        }
    }



/*-----------------------------------------------------------------------------
  Method:		StopFTP()
  Description:	send the closing FTP message
  Inputs:     	long EID of device, IP of device
  Returns:    	boolean true if FTP was stopped
  -----------------------------------------------------------------------------*/
protected boolean StopFTP(long EID, String IP)
    {
		ftpStop = new PROFTPFileStop( EID );
		message = ftpStop.getMessageBytes();

    try
    	{
        JMSAReqResServer server = new JMSAReqResServer();
        int timeout = 3000;

        byte[] response = server.startTask(18, message,timeout,IP, 9734);
        if( response != null )
        	{
			PROFTPFileStop reply = new PROFTPFileStop( response );
			if ( reply.isCorrupted() )
				{
				return false; //couldnt stop it
				}
			return true; //stopped ftp
			}
		else
			{
			return false;//the device is dead, return
			}
        }
    catch(NetworkException ex)
        {
        return false; //couldnt stop it
        }
    }


/**
 * The 900000 ms (15 minute) timeout covers the device applying the upgrade before it answers.
 */
protected boolean swUpgrade( long EID, String IP ,long addr )
	{
    swUpgrd = new PROSWUpgrade( addr, EID );
    message = swUpgrd.getMessageBytes();

    try
    	{
        JMSAReqResServer server = new JMSAReqResServer();
        int timeout = 900000;

        byte[] response = server.startTask(26, message,timeout,IP, 9734);
        if( response != null )
        	{
			PROSWUpgrade reply = new PROSWUpgrade( response );
            // bytePurpose and strPurpose are stored before the corruption check, so they hold the
            // last reply even when this returns false.
            this.bytePurpose = reply.rtPurpose;
            strPurpose = reply.purposebyte();

            if ( reply.isCorrupted() )
				{
				if(JMSAConstants.getDebugOn())
				    System.out.println("Corrupted");

			return false; //couldnt activate it
				}
			else
				{
                    return true; //upgrade answered
				}
			}// End of if response !=null

		else
			{
			return false;//the device is dead, return
			}
        }
    catch(NetworkException ex)
        {
        return false; //couldnt activate it
        }
    }


/*-----------------------------------------------------------------------------
  Method:		transferFile()
  Description:	start FTPing the upgrade file
  Inputs:     	destination IP
  Returns:    	boolean true if the file was stored
                false if not
  -----------------------------------------------------------------------------*/
	public boolean transferFile( String destinationIP )
	{
     JMSAFTPSocket ftpSocket = new JMSAFTPSocket(upgradeFile, destinationIP) ;

     if( ftpSocket.storeFile() )
        return true;
    else
        return false;
	}


public boolean transferFile( String destinationIP, File file )
	{
     JMSAFTPSocket ftpSocket = new JMSAFTPSocket(file, destinationIP) ;
     if( ftpSocket.storeFile() )
         {
       	 return true;
       	 }
     else
         {
       	 return false;
       	 }
		}
/***********************************   OTHER METHODS    *******************************************/
	private boolean addEIDtoFile( long EID )
		{
		File newFile = null;
		FileOutputStream out = null;
		byte[] bytes = null;
		JMSACopyFile copy = null;

		try
			{  //write the EID into a temp file, then append the upgrade file to it
			new File("upgradeFile");
			newFile = File.createTempFile("tmp", ".tmp");
			out = new FileOutputStream( newFile );
			Header hd = new Header();
			bytes = hd.EIDToBytes( EID );
			out.write( bytes );
			copy = new JMSACopyFile();
			copy.CopyFile(upgradeFile, newFile, true);
			}
		catch(IOException e)
			{
			return false;
			}

		if( newFile == null )
			{
			return false;
			}
		upgradeFile = newFile;
		return true;
		}//end method

	//delete file
	public void cleanup(File file)
		{
		try
			{
			file.delete();
			}
		catch(Exception e){}
		}//end method

	/**
	 * On success upgradeFile points to the copy in ./upgrade/, which CreateUpgradeDir must have
	 * created.
	 */
	public boolean copyFile(File source)
		{
		File end = null;
		JMSACopyFile copy = null;

		try
			{  //copy the file into the upgrade directory
			end = new File("./upgrade/" + source.getName());
			copy = new JMSACopyFile();
			copy.CopyFile(source, end, false);
			}
		catch(IOException e)
			{
			return false;
			}

		if( end == null )
			{
			return false;
			}
		upgradeFile = end;
		return true;
		}//end method

	/**
	 * Returns how many known archive files were found (1 or 2) and throws if the zip holds 0 or
	 * more than 3 entries or none are recognised.
	 */
	protected int UnzipArchive(int deviceType) throws Exception
		{
			try {
				JMSAUpgradeFileZip unZip = new JMSAUpgradeFileZip(upgradeFile);
				File file = null;
				boolean got1 = false;
				boolean got2 = false;
				int numFiles = 0;
				ArrayList files = unZip.Unzip();
				if (JMSAConstants.getDebugOn())
					System.out.println("x. Have just successfully unzipped the files " + files.size());
				if ((files.size() == 0) || (files.size() > 3)) {
					Results.add(JMSAPROStringTable.getTestString(134));
					m_NTC.currentStatus(Results);
					throw new Exception();
				} else {
					switch (deviceType) {
					case 5:
					case 6:
					case 7:

						if (files.size() >= 1) {
							for (int d = 0; d < files.size(); d++) {
								file = (File) files.get(d);
								if (JMSAConstants.getDebugOn())
									System.out.println("Unzipped File : " + file.getName());
								// got the setup archive file
								if (file.getName().equals("pinitrd")) {
									if (JMSAConstants.getDebugOn())
										System.out.println("Setup archive File");
									archivefile1 = file;
									got1 = true;
									numFiles++;
									if (JMSAConstants.getDebugOn())
										System.out.println("Numfiles := " + numFiles);
								}
								// got the os file
								if (file.getName().equals("pImage")) {
									archivefile2 = file;
									got2 = true;
									numFiles++;
								}
								if (file.getName().equals("readme"))
									file.delete();
							}
						}
						// Without the setup archive the OS image alone is not used. archivefile2
						// is null if neither file was found, and the resulting exception is
						// reported by the catch below.
						if (got1 == false) {
							if (JMSAConstants.getDebugOn())
								System.out.println("Files deleted");
							archivefile2.delete();
							numFiles = 0;
						}

						break;

					case 8:
					case 9:
					case 10:
					case 11:
						if (files.size() >= 1) {
							for (int d = 0; d < files.size(); d++) {
								file = (File) files.get(d);
								// got the setup archive file
								if (file.getName().equals("aupboot")) {
									archivefile1 = file;
									got1 = true;
									numFiles++;

								}
								// got the os file
								if (file.getName().equals("aupapp")) {
									archivefile2 = file;
									got2 = true;
									numFiles++;
								}
								if (file.getName().equals("readme"))
									file.delete();
							}
						}
						// For these types aupapp is required; aupboot alone is deleted and
						// rejected.
						if (got2 == false) {

							archivefile1.delete();
							numFiles = 0;

						}
						// With only aupapp present, it is moved into archivefile1 so callers can
						// always use archivefile1 for the single-file case.
						if (got1 == false) {
							archivefile1 = archivefile2; // Assign archive 2 to archivefile1
									}
						break;

				}
				if (numFiles == 0) {
						if (JMSAConstants.getDebugOn())
							System.out.println("Output files = 0");
						Results.add(JMSAPROStringTable.getTestString(134));
						m_NTC.currentStatus(Results);
						throw new Exception();
					}
				return numFiles;
				}
			}

			catch (Exception e) {
				// Any failure, including the one thrown above, adds a second status line before
				// being rethrown with the same message.
				Results.add(JMSAPROStringTable.getString(134));
				m_NTC.currentStatus(Results);
				throw new Exception(e.getMessage());
			}
		}

	/**
	 * fileNo 0 renames archivefile1 and any other value renames archivefile2. The field is updated
	 * even if renameTo failed.
	 */
	protected void RenameFile( File archive, int fileNo )
		{
		if (fileNo == 0)
			{
			archivefile1.renameTo(archive);
			this.archivefile1 = archive;
			}
		else
			{
			archivefile2.renameTo(archive);
			archivefile2 = archive;
			}
		if(JMSAConstants.getDebugOn())
			System.out.println("Rename is fine");
		}//end method

	protected void RenameFile( File archive )
		{
		upgradeFile.renameTo(archive);
		upgradeFile = archive;
		}//end method


	/**
	 * Ensures ./upgrade/ exists and is empty. A non-writable directory is emptied, removed and
	 * made again.
	 */
	protected boolean CreateUpgradeDir()
		{//start method
		File upgradeDir = new File("./upgrade/");
		boolean success =  true;

		if (upgradeDir.isDirectory())
			{//its a directory
			boolean deleted = true;

			if( !upgradeDir.canWrite() )
				{//the directory is not editable
				File[] files = upgradeDir.listFiles();
				for( int c = 0; c < files.length; c++ )
					{//for each file under upgrade
					deleted = files[c].delete();
					if( deleted == false )
						{//cant delete files
						return false;
						}
					}//end for
				upgradeDir.delete();
				success = upgradeDir.mkdir();
				if(success == true)
					{//creation is OK
					return true;
					}
				else
					{//cant create directory
					return false;
					}
				}//end can write
			else
				{//its ok to write to the directory
				File[] files = upgradeDir.listFiles();
				for( int c = 0; c < files.length; c++ )
					{//for each file under upgrade
					deleted = files[c].delete();
					if( deleted == false )
						{//cant delete files
						return false;
						}
					}//end for
				return true;
				//directory is empty
				}
			}//end make sure its a directory
		else
			{//not a directory or doesnt exist
			success = upgradeDir.mkdir();
			if(success == true)
				{//creation is OK
				return true;
				}
			else
				{//cant create directory
				return false;
				}
			}//end make it
	}//end method

}//end class
