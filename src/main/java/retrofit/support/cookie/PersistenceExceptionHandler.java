/*
 * Receives the wrapped error when saving or when restoring cookies fails.
 */
package retrofit.support.cookie;

public interface PersistenceExceptionHandler {

    void onPersistFailure(PersistenceException e);

    void onRestoreFailure(PersistenceException e);
}
