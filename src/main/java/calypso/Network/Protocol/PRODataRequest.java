package calypso.Network.Protocol;

import calypso.Utilities.JMSAUtility;

import java.util.Vector;

/**
 * This class the generic implementation of data request
 * By default , it implements for Serial Node
 * Defines all the common functionalites and
 * data possible in any type of node
 * 
 */

public class PRODataRequest extends Header 
{
	/* Protocol specific constants */
	static final byte outID = (byte)-128; 
	public static final int outSize = 19;
	
	private static final byte outPurposeID = 12;
	private static final byte outActionID = 1;

	public static final int timeout = 9000;
	
	static final int Msg_Size_Loc = 2;
	
	static final int NAME_LOC = 20;
	
	//Blocks Identification Constants
	static final byte HardwareBlockCode 			= 2;
	static final byte FirmwareBlockCode 			= 3;
	static final byte OscarBlockCode				= 4;
	static final byte FPGABlockCode					= 5;
	static final byte IdentityBlockCode				= 6;
	static final byte AdditionalHardwareBlockCode	= 10;
		
	//Value Identification Constants
	static final int HardwareSize_Loc		= 0;
	static final int HardwareOutputs_Loc	= 4;
	static final int HardwareInputs_Loc		= 5;
	static final int Hardware_Rev 			= 8;
	
	static final int FirmwareSize_Loc 			= 0;
	static final int FirmwareSoftwareVer_Loc 	= 2;
	static final int FirmwareHardwareVer_Loc 	= 6;
	static final int FirmwareSoftwareVer_Size 	= 4;
	static final int FirmwareHardwareVer_Size 	= 4;
	
	static final int FPGABlockSize_Loc 		= 0;
	static final int FPGAPartCode_Loc 		= 3;
	static final int FPGAVersion_Loc 		= 4;
	static final int FPGA_Size 				= 4;
	static final int FPGA_Start_Search_Loc 	= 50;
		
	static final int HardwareVersion_Length 	= 4;
	
	static final int IdentitySize_Loc 			= 0;
	static final int IdentityMACAddressVer_Loc 	= 12;
	static final int IdentityMACAddress_Size 	= 6;
	
	static final int AddHardwareSize_Loc 	= 0;
	static final int AddHardwareRev_Loc 	= 3;
	
	protected String Name = "";
	
	protected long sourceEID;

	protected int Inputs;
	protected int Outputs;
	
	private String SoftwareVersionByte1;
	private String SoftwareVersionByte2;
	private String SoftwareVersionByte3;
	private String SoftwareVersionByte4;	
	
	private String BootVersionByte1;
	private String BootVersionByte2;
	private String BootVersionByte3;
	private String BootVersionByte4;	

	protected Vector SoftwareVersion	= new Vector(0);
	protected Vector HardwareVersion	= new Vector(0);
	protected Vector BootVersion		= new Vector(0);
	
	protected Vector FPGAs 					= new Vector();

	protected String MACAddress;	
	
	private int Array_Index = 0;	
	
	/**
	 * Constructor to read the message after communication
	 * @param message
	 */
	public PRODataRequest(byte[] message)
	{
		super(message);
	}
	
	/**
	 * Constructor to construct the message prior to communication
	 * @param sourceEID
	 */
	public PRODataRequest(long sourceEID)				
	{	
		super(outID, outSize, sourceEID);				
	}
	
	/**
	 * Serialise the Header and rest of the data to 
	 * be sent by the socket
	 * @return byte [] message
	 */

	public byte[] getMessageBytes()
	{
		byte[] MessageActionID		= new byte[1];
		byte[] MessagePurposeID		= new byte[1];

		MessageActionID[0]	= outActionID;					
		MessagePurposeID[0]	= outPurposeID;
		
		byte[] HeaderBytes = getHeaderBytes();
		byte[] MessageBytes = new byte[HeaderBytes.length + 
									   MessageActionID.length + 
									   MessagePurposeID.length];
		
		System.arraycopy(HeaderBytes, 
						 0, 
						 MessageBytes, 
						0, 
						HeaderBytes.length);
		
		System.arraycopy(MessageActionID, 
						 0, 
						 MessageBytes, 
						 HeaderBytes.length, 
						 MessageActionID.length);
		
		System.arraycopy(MessagePurposeID, 
						 0, 
						 MessageBytes, 
						 HeaderBytes.length + MessageActionID.length, 
						 MessagePurposeID.length);
				
		return MessageBytes;		
	}
	
	/**
	 * The function deserialises the hardware block
	 * offset and size differs from node to node
	 * @param Head_Array_Loc
	 * @return newLocBookMark
	 */
	protected int deserialiseHardwareBlock(int Head_Array_Loc)
	{
		// Block locations are passed in one past the size byte, so stepping back one lands on the
		// size byte. The stored size excludes the size byte itself, hence the +1 on the next line.
		Array_Index = Head_Array_Loc - 1;
		
		int blockSize = this.message[Array_Index] + 1;
		
		// If the block is too short or runs past the end of the message, the block size is still
		// returned, so the caller can skip over it.
		if(!blockFits(blockSize, Hardware_Rev + 1)) {
			return blockSize;
		}
		
		int offsetValueLoc = 0;
		byte[] blockBytes = new byte[blockSize];

		System.arraycopy(this.message, Array_Index, blockBytes, 
									   offsetValueLoc, blockBytes.length);

		// No. of outputs on the DCM
		this.Outputs = blockBytes[HardwareOutputs_Loc];		
			
		// No. of inputs on the DCM
		this.Inputs = blockBytes[HardwareInputs_Loc];			
		
		this.HardwareVersion.add(""+new JMSAUtility().getAlphabetic(
										blockBytes[Hardware_Rev]));
		
		return blockSize;
	}
	
	/**
	 * The function deserialises the firmware vector
	 * offset and size differs from node to node
	 * @param firmwareBlockLoc
	 * @return newLocBookMark
	 */
	protected int deserialiseFirmwareBlock(int firmwareBlockLoc)
	{
		Array_Index = firmwareBlockLoc - 1;
		int blockSize = this.message[Array_Index] + 1;

		// The block must reach the end of the boot version bytes, offset 6 plus 4 bytes, which is
		// 10 bytes.
		if(!blockFits(blockSize, FirmwareHardwareVer_Loc + FirmwareHardwareVer_Size)) {
			return blockSize;
		}

		int offsetVersionLoc = 0;
		byte[] blockBytes = new byte[blockSize];

		System.arraycopy(this.message, Array_Index, blockBytes, 
						 			   offsetVersionLoc, blockBytes.length);
		
			//Initiate Firmware Boot and Software Version Bytes to hold the value
			byte[] firmware	= new byte[FirmwareSoftwareVer_Size];
			byte[] bootVersionBytes	= new byte[FirmwareSoftwareVer_Size];

			//Extract the Firmware and Boot bytes
			System.arraycopy(blockBytes, 
							 FirmwareSoftwareVer_Loc, 
							 firmware,
							 0, 
						 	 FirmwareSoftwareVer_Size);		
			
			SoftwareVersionByte1 = new JMSAUtility().getASCII(firmware[0]);
			SoftwareVersionByte2 = new JMSAUtility().getASCII(firmware[1]);
			SoftwareVersionByte3 = new JMSAUtility().getASCII(firmware[2]);
			SoftwareVersionByte4 = new JMSAUtility().getASCII(firmware[3]);

			this.SoftwareVersion.add(SoftwareVersionByte1 +"."+
									 SoftwareVersionByte2 +"."+
									 SoftwareVersionByte3 +"."+
									 SoftwareVersionByte4);

			//Boot Version
			System.arraycopy(blockBytes, 
							 FirmwareHardwareVer_Loc, 
							 bootVersionBytes,
							 0, 
						 	 FirmwareHardwareVer_Size);
		
			//Boot Version Bytes
			BootVersionByte1 = new JMSAUtility().getASCII(bootVersionBytes[0]);
			BootVersionByte2 = new JMSAUtility().getASCII(bootVersionBytes[1]);
			BootVersionByte3 = new JMSAUtility().getASCII(bootVersionBytes[2]);
			BootVersionByte4 = new JMSAUtility().getASCII(bootVersionBytes[3]);

			this.BootVersion.add(BootVersionByte1 +"."+
								 BootVersionByte2 +"."+
								 BootVersionByte3 +"."+
								 BootVersionByte4);
		
		return blockSize;
	}
	
	/**
	 * The function deserialises the FPGA block
	 * offset and size differs from node to node
	 * @param FPGABLockLoc
	 * @return newLocBookMark
	 */
	protected int deserialiseFPGABlock(int FPGABLockLoc)
	{
		int offsetValueLoc = 0;
		Array_Index = FPGABLockLoc - 1;
		
		int blockSize = this.message[Array_Index] + 1;
		
		// The block must hold the four version bytes at offset 4, so it needs at least 8 bytes.
		// Array_Index is moved past the block even when the block is rejected.
		if(!blockFits(blockSize, FPGAVersion_Loc + FPGA_Size)) {
			Array_Index = Array_Index + blockSize + 1;
			return blockSize;
		}
		
		byte[] blockBytes = new byte[blockSize];
			
		System.arraycopy(this.message, 
				 Array_Index, 
				 blockBytes, 
				 offsetValueLoc, 
				 blockBytes.length);
				
		byte[] FPGAVersionBytes	= new byte[FPGA_Size];
		System.arraycopy(blockBytes, 
				 FPGAVersion_Loc, 
				 FPGAVersionBytes,
				 offsetValueLoc, 
			 	 FPGA_Size);
		
		// Array_Index is left after this block, plus one more byte. deserialiseIdentityBlock
		// starts from Array_Index and ignores its argument, so it depends on this being set.
		Array_Index = Array_Index + blockSize + 1;
		
		String FPGABlockVersion1 = new JMSAUtility().getASCII(FPGAVersionBytes[0]);
		String FPGABlockVersion2 = new JMSAUtility().getASCII(FPGAVersionBytes[1]);
		String FPGABlockVersion3 = new JMSAUtility().getASCII(FPGAVersionBytes[2]);
		String FPGABlockVersion4 = new JMSAUtility().getASCII(FPGAVersionBytes[3]);
		
		/* Report the FPGA version */
		this.FPGAs.add(""+
				   FPGABlockVersion1 +"."+
				   FPGABlockVersion2 +"."+
				   FPGABlockVersion3 +"."+
				   FPGABlockVersion4);
	
		return blockSize;
			
	}
	
	protected int deserialiseIdentityBlock(int IdentityBlockLoc)
	{
		// The position comes from the Array_Index left by the previous deserialise call, not from
		// IdentityBlockLoc.
		Array_Index = Array_Index - 1;
		int blockSize = this.message[Array_Index] + 1;

		//Only read the MAC address when the identity block is long enough to hold it
		if(blockFits(blockSize, IdentityMACAddressVer_Loc + IdentityMACAddress_Size))
		{
			int offsetIndentLoc = 0;
			byte[] blockBytes1 = new byte[blockSize];

			System.arraycopy(this.message, Array_Index, blockBytes1, 
										   offsetIndentLoc, blockBytes1.length);
	
			//Initiate MAC Address Bytes to hold  value
			byte[] MACbytes	= new byte[IdentityMACAddress_Size];		
			System.arraycopy(blockBytes1, 
					IdentityMACAddressVer_Loc, 
					MACbytes,
					offsetIndentLoc, 
				 	 IdentityMACAddress_Size);	
			
			this.MACAddress = JMSAUtility.getString(MACbytes);		
		}
		return blockSize;
	}
	
	protected int deserialiseAddHardwareBlock(int AddHardwareLoc)
	{
		Array_Index = AddHardwareLoc - 1;
		int blockSize = this.message[Array_Index] + 1;

		//Add some error bounds checks
		if(!blockFits(blockSize, AddHardwareRev_Loc + 1)) {
			return blockSize;
		}
		
		int offsetIndentLoc = 0;
		byte[] blockBytes1 = new byte[blockSize];

		System.arraycopy(this.message, Array_Index, blockBytes1, 
									   offsetIndentLoc, blockBytes1.length);				

		// The additional hardware revision goes into the same HardwareVersion list as the one from
		// the main hardware block.
		this.HardwareVersion.add(""+
				   new JMSAUtility().getAlphabetic(
						   blockBytes1[AddHardwareRev_Loc]));
		
		return blockSize;
	}
	
	/**
	 * Checks that the block is long enough for the fields read from it and that it lies wholly
	 * inside the message, starting from the current Array_Index.
	 */
	private boolean blockFits(int blockSize, int minSize)
	{
		return blockSize >= minSize && Array_Index >= 0
				&& (Array_Index + blockSize) <= this.message.length;
	}
	
	public String ByteToString(byte[] AMSAnsiNameByte, long eid){
		String s = "";

		try {
			
			int i = 0;

			// Leading 0x20 bytes are skipped only to find out whether the whole name is blank. The
			// full array is still decoded when it is not blank.
			while(i < AMSAnsiNameByte.length && AMSAnsiNameByte[i] == 32) {
				i++;
			}
			
			if(i == AMSAnsiNameByte.length) {
				/* Handle the special case where all bytes are spaces, stop the exception and resulting stack trace being hit */
				byte[] NULL_BYTE = {(byte)0};
				// An all-blank name is decoded from a single zero byte, so the result trims to
				// empty and the EID fallback is used.
				s = new String(NULL_BYTE, "UnicodeBigUnmarked").trim(); // the name is unicode in nature hence the big-endian option					
			} else {				
				s = new String(AMSAnsiNameByte, "UnicodeBigUnmarked").trim(); // the name is unicode in nature hence the big-endian option					
			}
			
			//Some of the control points dump crap in the name when they set it using a windows unicode client
			//Comming from a windows box also.
			//The trim doesnt also work if it encounters 0x20 even after 0x00
			//If it succeeds in setting the name , translate it to int instead of it not converting at all
			if (s.length() > 0)
			{
				return s;
			}
			else
			{
				// With an empty name, or any failure during decoding, the name falls back to the
				// EID in hex with its first character removed.
				return JMSAUtility.getHex("" + eid).substring(1);
			}				
		} catch (Exception e) {			
			return JMSAUtility.getHex("" + eid).substring(1);
		}						
	}
}
