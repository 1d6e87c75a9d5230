package calypso;

import calypso.LogEvents.LogConstants;

import java.util.Vector;

/**
 * Base for objects stored through a JMSASerializableDatasource and identified by an int key.
 */
public abstract class JMSASerializable implements LogConstants {
	/* The SAR denotes "Security Access Rights" */
	static final int SAR_NO_ACCESS = 0;
	static final int SAR_READ_ONLY = 1;
	static final int SAR_FULL_ACCESS = 2;
	/* A serializable object uses a key of some type to quickly and
	   efficiently reference itself to an object */
	private int m_Key;
	/**
	 * Starts true and is never changed here; subclasses decide when it is cleared.
	 */
	public boolean critical_error = true;
	JMSASerializableDatasource databaseConn;

	/**
	 * Constructor without a key
	 */
	public JMSASerializable(JMSASerializableDatasource databaseConn) {
		this.databaseConn = databaseConn;
	}
	/**
	 * Only stores values, so the key is not checked against the datasource; a missing record shows
	 * up later in exists or deserialize.
	 */
	public JMSASerializable(JMSASerializableDatasource databaseConn, int aKey) throws NoDataException {
		try {
			m_Key = aKey;
			this.databaseConn = databaseConn;
		} catch(Exception e) {
			throw new NoDataException(e.toString());
		}
	}

	public abstract boolean remove() throws NoDataException;

	public abstract boolean exists() throws NoDataException;

	public abstract Vector proxyList() throws NoDataException;

	public abstract boolean deserialize() throws NoDataException;

	/**
	 * Saves by updating when the record already exists and adding it otherwise, so exists must be
	 * accurate or a duplicate add or a lost update follows.
	 */
	public boolean serialize() throws NoDataException {
		if (exists()) {
			return update();
		} else {
			return add();
		}
	}


	protected abstract boolean update() throws NoDataException;

	protected abstract boolean add() throws NoDataException;
}
