/*
 * Comparator that orders JMSADeviceType objects by the natural String order of their device type
 * names. It throws ClassCastException if either argument is of another type.
 */
package calypso.Utilities;

import calypso.proxies.JMSADeviceType;

import java.util.Comparator;

/**
 * Orders device types by their name.
 */

public class JMSADeviceComparator implements Comparator {

   public JMSADeviceComparator() {
   }


	public int compare(Object _DeviceType1, Object _DeviceType2)
	{
		if (!(_DeviceType1 instanceof JMSADeviceType))
			throw new ClassCastException();
		if (!(_DeviceType2 instanceof JMSADeviceType))
			throw new ClassCastException();
		// Names compare case-sensitively, so "Zone" sorts before "alarm".
		return ((JMSADeviceType)_DeviceType1).getDeviceTypeName().compareTo(((JMSADeviceType)_DeviceType2).getDeviceTypeName());
	}


	public boolean equals(Object obj) {
		if(!(obj instanceof JMSADeviceType)) {
			return false;
		}

		return true;
	}

}
