/*
 * Collects who-is-there reply messages in one Vector; callers get that same Vector back, not a
 * copy, and can clear it with deleteAll.
 */
package calypso.Network;

import calypso.JMSAConstants;
import calypso.Network.Protocol.PROWhoIsThere;

import java.util.Vector;

public class NetWHOISTHEREDATA {

	private Vector m_data = null;

	public NetWHOISTHEREDATA( ) {
		if( m_data == null )
			{
			m_data = new Vector(0);
			}
	}
	public Vector getWhoIsThereData( ) {
		return m_data;
	}
	public void setWhoIsThereData( PROWhoIsThere message ) {
		try {
			// Replies whose source EID equals this fixed value are never stored; an exception
			// while reading the EID is swallowed and logged only in debug mode.
			if( message.getSourceEID() != 79390284513505280L ) {
				m_data.add( message );
			}
		}catch ( Exception e ) {
			if(JMSAConstants.getDebugOn())
				System.out.println("couldnt add the response to netwhoisthere: " + e );
		}
	}


	public void deleteAll(){
		m_data.removeAllElements();
	}
}
