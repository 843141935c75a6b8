/*
 * Checked exception that wraps the cause of a cookie save or load failure.
 */
package retrofit.support.cookie;

public class PersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistenceException(Throwable t) {
        super(t);
    }
}
