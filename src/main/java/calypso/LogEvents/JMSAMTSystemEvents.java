/*
 * Answers log queries about system changes: each data getter builds a short list of byte type IDs,
 * hands it to the inherited getLogs and returns that vector as it is, so any date range comes only
 * from the constructor that was used. Each header getter builds an empty row object of the
 * matching event class just to read its column headers. getServerModified is the one method with
 * extra logic: it takes the result of getDevicesModified and keeps only the events whose device,
 * looked up in the database through databaseConn, has type 4.
 */
package calypso.LogEvents;

import calypso.JMSADeviceAMS;
import calypso.JMSADeviceSerializable;
import calypso.JMSASerializableDatasource;
import calypso.LogEvents.Events.JMSADTDBMerge;
import calypso.LogEvents.Events.JMSADTDeviceEvents;
import calypso.LogEvents.Events.JMSADTNameEvents;
import calypso.LogEvents.Events.JMSADTPasswordEvents;
import calypso.LogEvents.Events.JMSADTUserEvents;
import calypso.LogEvents.Events.JMSANameEventsInterface;
import calypso.NoDataException;

import java.util.Vector;

public class JMSAMTSystemEvents extends JMSAMTEvent implements LogConstants  {

	//this constructor will be used to request logs according to start and end date
	public JMSAMTSystemEvents(JMSASerializableDatasource source, String strStartDate, 
											  String strEndDate)
	{
		// The start and end date strings go to the superclass unchanged, and every getter on this
		// object queries with them.
		super(source, strStartDate, strEndDate);
	}//constructor ends here

	public JMSAMTSystemEvents(JMSASerializableDatasource source)
	{
		// With only a source, no range is set here, so the getters query with whatever the
		// superclass holds by default.
		super(source);

	}//constructor ends here
	public JMSAMTSystemEvents()
	{
		super();
	}


	public Vector getAllDevicesAdded()
	{
		Vector arraySize = new Vector(0);

		// The five IDs are the same ones the single-kind getters below use one at a time.
		// getAllDevicesRemoved mirrors this list with each ID one higher, and so does each
		// single-kind removal getter against its added counterpart (17 and 18, 23 and 24, and so
		// on).
		byte m_typeIDs[] = {(byte)17, (byte)19, (byte)21, (byte)23, (byte)25};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}
	public  Vector getDeviceHeaders()
	{

		// The row object holds no data; it is created only for its column headers, and every
		// header getter in this class follows the same pattern.
		JMSADTDeviceEvents deviceSummary = new JMSADTDeviceEvents();

		return deviceSummary.getcolHeaders();

	}

	public Vector getServersAdded()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)17};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getERMsAdded()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)23};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getAMSsAdded()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)19};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getAUPsAdded()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)21};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getRCMsAdded()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)25};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getAllDevicesRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)18, (byte)20, (byte)22, (byte)24, (byte)26};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getServersRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)18};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}
	
	public Vector getERMsRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)24};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getAMSsRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)20};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public Vector getAUPsRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)22};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}
	public Vector getRCMsRemoved()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)26};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;
	}

	public  Vector getSystemDatabaseMergeHeaders()
	{
		// This uses the same row class as getUserDatabaseMergeHeaders, so the system and user
		// merge reports share one header layout and differ only in the type ID they query.
		JMSADTDBMerge sysDBMerge = new JMSADTDBMerge();

		return sysDBMerge.getcolHeaders();
	}

	public Vector getSystemDatabaseMerge()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)86};

		arraySize = this.getLogs(m_typeIDs);

		return arraySize;
	}

	public  Vector getUserDatabaseMergeHeaders()
	{
		JMSADTDBMerge usrDBMerge = new JMSADTDBMerge();

		return usrDBMerge.getcolHeaders();
	}

	public Vector getUserDatabaseMerge()
	{
		Vector arraySize = new Vector(0);

		byte m_typeIDs[] = {(byte)85};

		arraySize = this.getLogs(m_typeIDs);

		return arraySize;
	}

	public  Vector getUserUpdatedHeaders()
	{
		JMSADTUserEvents userEvents = new JMSADTUserEvents();

		return userEvents.getcolHeaders();
	}

	public  Vector getNameUpdatedHeaders()
	{
		JMSADTNameEvents nameEvents = new JMSADTNameEvents();

		return nameEvents.getcolHeaders();
	}

	public Vector getNewUser()
	{
		Vector arraySize = new Vector(0);
		
		byte m_typeIDs[] = {(byte)34};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;		
	}

	public  Vector getPassUpdatedHeaders()
	{
		JMSADTPasswordEvents pwdEvents = new JMSADTPasswordEvents();

		return pwdEvents.getcolHeaders();
	}

	public Vector getPassChanged()
	{
		Vector arraySize = new Vector(0);
		
		byte m_typeIDs[] = {(byte)48};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;		
	}

	public Vector getUserModified()
	{
		Vector arraySize = new Vector(0);
		
		byte m_typeIDs[] = {(byte)32};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;		
	}

	public Vector getUserDeleted()
	{
		Vector arraySize = new Vector(0);
		
		byte m_typeIDs[] = {(byte)33};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;		
	}

	public Vector getServerModified() throws NoDataException
	{
		// One device object bound to databaseConn is reused for the type lookup of every event in
		// the loop.
		JMSADeviceSerializable deviceInfo = new JMSADeviceAMS( this.databaseConn);

		JMSANameEventsInterface event;

		Vector tempList = new Vector(0);


		// The list is already limited to the single type ID in getDevicesModified, so changing
		// that ID also changes what this method filters.
		Vector nameEvents = getDevicesModified();

		for(int i = 0; i < nameEvents.size(); i++)
		{
			event = (JMSANameEventsInterface)nameEvents.get(i);

			int type = 0;
			
			try
			{
				// The device EID is parsed as a decimal long. If the EID is not numeric or the
				// lookup throws, type stays 0 and the filter drops that event instead of stopping
				// the loop. For example, an EID of "12x" throws NumberFormatException and that
				// event is skipped.
				type = deviceInfo.findDeviceType2( Long.parseLong( event.getDeviceEID()));
			}
			catch(Exception ex)
			{
				type = 0;
			}
	
			//keeps only the events of devices of type 4
			if(type == 4)
			{
				tempList.add( event);
			}
		}

		Vector arraySize = new Vector(0);

		// The result is the filtered list itself, so its order follows the order of
		// getDevicesModified.
		arraySize = tempList;
		
		return arraySize;		
	}

	public Vector getDevicesModified()
	{
		Vector arraySize = new Vector(0);
		
		byte m_typeIDs[] = {(byte)35};

		arraySize = this.getLogs( m_typeIDs);

		return arraySize;		
	}
}
