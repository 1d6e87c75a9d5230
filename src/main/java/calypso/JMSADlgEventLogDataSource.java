/*
 * Declares an empty public class in the calypso package with no members.
 */
package calypso;

public class JMSADlgEventLogDataSource {
}
