package calypso.Network.Protocol;

import java.util.Vector;

/**
 * This interface contains the funciton protocol for
 * data request from different type of nodes
 * 
 */

public interface PRODeviceDataRequest {
	
	/**
	 * Returns true when a reply does not match what the implementing node expects.
	 */
	public boolean isCorrupted();
	public byte[] getMessageBytes();
	
	public Vector getSWVersion();
	public Vector getFPGAVersion();
	public Vector getHWVersion();
	public Vector getBootVersion();
	
	public int getInputs();
	public int getOutputs();	

	/**
	 * Falls back to the EID in hex when the node name is blank.
	 */
	public String getName();
	public String getMACAddress();
	public long getSourceEID();
}
