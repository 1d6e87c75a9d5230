package calypso.Network.Sockets;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;

import com.oroinc.net.ftp.FTPClient;
import com.oroinc.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** Socket for sending files over to an FTP server
*/
public final class JMSAFTPSocket {

	private File file;
	private String FTPAddr;

	//Constructor
	public JMSAFTPSocket(File newfile, String newFTPAddr){
		file = newfile;
		FTPAddr = newFTPAddr;
	}
	
	//attempts to connect to FTP server
	public boolean storeFile(){
		// Uploads the file under its own name; returns true only if connect, login and store all
		// succeed.
		InetAddress localhost = null;
		FTPClient ftp = new FTPClient();
		InputStream is = null;
	
		try{
			localhost = InetAddress.getByName(NetworkParameters.m_MSAIPAddress); //sets local address from Parameters
		}catch ( UnknownHostException e)
		{
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("Could not create inetaddress " + e);
			}
			return false;
		}	

		try{
			is = new FileInputStream(file);
		} catch (FileNotFoundException e){
			if(JMSAConstants.getDebugOn())
			{
				System.out.println("file not found");
			}
			return false;
		}
		
		try {
			// Binds the control connection to the configured local address; port 0 lets the OS
			// choose the local port.
			ftp.connect(FTPAddr, 21,localhost,0); //connects to the ftp server
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				ftp.disconnect();
				System.err.println("FTP server refused connection.");
				return false;
			}
			if (!ftp.login("adminupgrade_user","FTP_PASSWORD")) {
				ftp.disconnect();
				is.close();//close file stream
				return false;
			}
			// Binary mode sends the file bytes unchanged, where ASCII mode could rewrite line
			// endings.
			ftp.setFileType(ftp.BINARY_FILE_TYPE);//setting data type to binary
			ftp.setDataTimeout(20000);//setting time out to 20 seconds
			boolean stored = ftp.storeFile(file.getName(),is);//storing to ftp server
			ftp.quit();
			ftp.disconnect();
			is.close();//close file stream
			if (!stored) {
				return false;
			}
		}
		catch(IOException e)
		{
			try{
			// is is never null here, since the open above succeeded.
			is.close();//close file stream
			} catch (IOException a){}
			
			return false;
		}
		return true;	
	}
		
}
