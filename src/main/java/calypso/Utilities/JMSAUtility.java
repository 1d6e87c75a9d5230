/*
 * Helpers for network address strings, device id checks and small formatting tasks.
 * getBroadcastAddress parses an IP and a mask into eight octets, then fills a 20-slot static array
 * in a fixed order: network address, inverted mask, broadcast. Both static arrays are shared by
 * every call. The device helpers turn a decimal id into hex and test digit pairs at fixed
 * positions. The MAC helpers turn bytes into hex digits and then into a colon-separated form.
 */
package calypso.Utilities;

import calypso.JMSAConstants;

import java.util.StringTokenizer;

public class JMSAUtility {

	/**
	 * Slots 0-3 hold the IP, 4-7 the mask, 8-11 the network address, 12-15 the inverted mask and
	 * 16-19 the broadcast octets.
	 */
	private static int addressInts[] = new int[20];
	private static String addressTexts[] = new String[8];

	/**
	 * True only when the text parses as an int; null also gives false, because parseInt throws
	 * NumberFormatException for it.
	 */
	public boolean IsInteger (String _text) {

		try {
			Integer.parseInt(_text);
		} catch (java.lang.NumberFormatException npe) {
			return false;
		}
		return true;

	}

  public static String parseIPAddr(String IPaddr) {
      IPaddr = IPaddr.trim();
      StringTokenizer addr = new StringTokenizer(IPaddr, ".");
      StringBuffer buf = new StringBuffer();
      if (addr.countTokens() == 4) {
          for (int i = 0; i < 3; i++) {
              buf.append(addr.nextToken());
              buf.append(".");
          }
          buf.append("255");
          return buf.toString();
      } else {
          if(JMSAConstants.getDebugOn() ){
             System.out.println("could not get broadcast");
          }
          return "";
      }
  }

  	/**
  	 * Computes the broadcast address from an IP address and a subnet mask.
  	 * @param ipAddress dotted IP address
  	 * @param subnetMask dotted subnet mask
  	 * @return the broadcast address, or "" if the input is invalid
  	 */
	
  	public static String getBroadcastAddress (String ipAddress, String subnetMask) {
  		try {

			// Clearing the array first stops octets from an earlier call from reaching this
			// result.
			for (int i=0; i <20; i++) {
				addressInts[i]=0;
			}
			
			if (parseEntry (ipAddress +"."+subnetMask, 8) == false) {
					return "";
			}

  			for(int i=0; i<8; i++) {
  				addressInts[i] = Integer.valueOf(addressTexts[i]).intValue();
  			}

  			calculateNetworkAddress();
  			calculateInvSubnetMask ();
  			calculateBroadcast ();
  			
  			if(JMSAConstants.getDebugOn()) {
  				System.out.println(""+ 
  				addressInts[16] +"." +addressInts[17] +"." +addressInts[18] +"." +addressInts[19] );
  			}
  			return 
  			""+ 
  			addressInts[16] +"." +addressInts[17] +"." +addressInts[18] +"." +addressInts[19];

  		} catch (Exception e) {
  			if(JMSAConstants.getDebugOn()) {
  				System.out.println("Error in Network Details " + e.toString());
  			}
  			return "";
  		}
   		
  	}

	private static void calculateNetworkAddress () {
		for (int i=8; i<12; i++) {
			// Each network octet is an IP octet ANDed with the mask octet four slots later.
			addressInts[i] =  addressInts[i-8] & addressInts[i-4];
		}	
	}  

	private static void calculateInvSubnetMask () {
		for (int i=12; i<16; i++) {
			// For a mask octet from 0 to 255, 255 minus it equals its bitwise inverse; for
			// example, 240 gives 15.
			addressInts[i] =  255-addressInts[i-8];
		}	
	}  


	/**
	 * Splits tmp at dots into at most `elements` parts and ignores any text after the last one
	 * taken. It returns false if too few parts are found, a part is empty, or a part exceeds 255.
	 * A non-numeric part throws NumberFormatException, which the caller catches.
	 */
	private static boolean parseEntry(String tmp,int elements) {
		int dotPos=0;
		int startPos=0;
		
		for (int i=0; i<elements; i++) {
			addressTexts[i]="-1";
		}
		
		// The loop also ends once a part reaches the end of the string, which leaves the remaining
		// slots at "-1" and so fails the check below.
		for (int i=0; (i<elements) && (dotPos != tmp.length());i++) {
			dotPos = tmp.indexOf(".", startPos);
			
			if(dotPos == -1)
				dotPos = tmp.length();
			
			addressTexts[i] = tmp.substring(startPos, dotPos);
			startPos = dotPos+1;
		}
		
		for (int i=0; i<elements; i++) {
			if( (addressTexts[i] == "-1") || (addressTexts[i].length()<=0)) {
				return false;
			}

			else if(Integer.valueOf(addressTexts[i]).intValue()>255) {
				return(false);	
			}
		}
		
		return true;
	}



	private static void calculateBroadcast () {
		for (int i=16; i<20; i++) {			
			// Each broadcast octet is the network octet ORed with the inverted mask octet.
			addressInts[i] = addressInts[i-4] | addressInts[i-8];
		}
	}

	/**
	 * Converts a decimal device id to upper-case hex, padded to 16 digits when 15 long.
	 * @param _dev decimal device id
	 * @return the hex id, or the input unchanged if it is not a number
	 */	
	
   public static String getHex(String _dev) {
   
   	try {
	   	
	      // For example, "255" gives "FF"; only a 15-digit result gets a leading zero, so shorter
	      // ones stay unpadded.
	      String devid = Long.toHexString( new Long ( _dev ));
	      if ( devid.length() == 15 ) {
	         devid = "0"+devid;
	      }
	      return devid.toUpperCase();

      } catch (NumberFormatException nfe) {
      	return _dev;
      }     	
      
   }

	/**
	 * Checks the major and minor number encoded in a device id.
	 * @param _dev decimal device id
	 * @return true if the device id is valid
	 */

	public static boolean DeviceValid( String _dev) {

		String ip1 = "";
		String ip2 = "";
		String ip3 = "";
		int length = 0;
		int maj_no = 0;
		int min_no = 0;

		// Non-numeric input comes back from getHex unchanged and is tested as it stands. For
		// example, hex 0200000000003005 is valid: its first pair reads 02 and the pair before the
		// last two digits reads 30.
		String devid = getHex (""+_dev);
		length = devid.length ();

		try {
			maj_no = Integer.parseInt ( devid.substring ( 0 , 2 ));
		} catch (NumberFormatException nfe) {
			return false;
		} catch (IndexOutOfBoundsException ioe) {
			return false;
		}

		if ( maj_no!=1 && maj_no!=2) // Invalid AnalogID / Standard ID
			return false;

		try {
			min_no = Integer.parseInt ( devid.substring ( length-4 , length-2 ));
		} catch (NumberFormatException nfe) {
			return false;
		} catch (IndexOutOfBoundsException ioe) {
			return false;
		}

		// The accepted minor values are the multiples of ten from 10 to 80.
		switch(min_no) {
			case 10:
				return true;
			case 20:
				return true;
			case 30:
				return true;
			case 40:
				return true;
			case 50:
				return true;
			case 60:
				return true;
			case 70:
				return true;
			case 80:
				return true;
			default:
				return false;


		}	


	}


    /**
     * Each byte becomes two lowercase hex digits. An array shorter than 6 bytes first gets one "0"
     * for each missing byte; for example, {1,2} gives "00000102".
     */
    public static String getString(byte[] MAC) {
        StringBuffer sb = new StringBuffer(12);
        String part = null;

		if (MAC.length < 6) {
			for (int i = 0; i < 6 - MAC.length; i++) {
				sb.append("0");
			}
		}
		for (int i = 0; i < MAC.length; i++) {
			// Masking with 0xff maps negative bytes to 80-ff instead of sign-extended digits.
			part = Long.toHexString(MAC[i] & 0xff);
			if (part.length() < 2) {
				sb.append("0" + part);
			}
			else {
				sb.append(part);
			}
		}

        return sb.toString();
    }
    
    public static String getMACAddress(String addr) {
    	
    	// Uses only the first 12 characters; for example, "0a1b2c3d4e5f" gives
    	// "0A:1B:2C:3D:4E:5F".
    	if (addr.length() < 12)
    		return "";
    		
 		StringBuffer sb = new StringBuffer(17);

		sb.append(addr.substring(0,2) + ":");
		sb.append(addr.substring(2,4) + ":");
		sb.append(addr.substring(4,6) + ":");
		sb.append(addr.substring(6,8) + ":");
		sb.append(addr.substring(8,10) + ":");
		sb.append(addr.substring(10,12));

		return sb.toString().toUpperCase();

    }
    
  /**
   * Codes of 65 and above become their character, and lower codes become their decimal digits; for
   * example, 66 gives "B" and 7 gives "7".
   */
  public String getASCII(int ascii) {
  	String ascii_str="";

	  char ascii_char=(char)ascii;
        
   if(ascii>=65)
      ascii_str +=(""+ascii_char);
   else
      ascii_str +=(""+ascii);

   return ascii_str;
 }
 
 /**
  * Maps 1 to A through 26 to Z; any other value fails the array lookup and comes back as its
  * decimal text, so 27 gives "27".
  */
 public String getAlphabetic(int ascii) {

	char[] ALPHA={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};

   try {
   	return  (String.valueOf(ALPHA[ascii-1])).toString();
	} catch (Exception e) {
		return ""+ascii;
	}
		
 }

}
