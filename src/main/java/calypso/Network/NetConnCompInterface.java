/*
 * Getters for an AMS's name, EID, error rows and headers, plus a count.
 */
package calypso.Network;

import java.util.Vector;

public interface  NetConnCompInterface{

		public String getAMSName();
		public String getAMSEID();
		public Vector getErrorList();
		public Vector getErrorHeaders();
		public int getNoOfAMSs();
}
