package calypso;

/** Behaviour for all classes that want to be data sources for this program.
 */
public interface JMSADlgDataSource {
	abstract void connect() throws DatabaseAccessException;
	abstract void shutDown() throws DatabaseAccessException;
}
