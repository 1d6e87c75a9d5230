/*
 * Checked exception that can be built with or without a message.
 */
package calypso;

public class DatabaseAccessException extends Exception {
    public DatabaseAccessException() {
     }

    public DatabaseAccessException(String s) {
        super(s);
    }
}
