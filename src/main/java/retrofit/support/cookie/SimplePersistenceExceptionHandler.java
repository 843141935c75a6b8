/*
 * Ignores every persistence failure: both methods are empty, so errors are dropped silently.
 */
package retrofit.support.cookie;

public class SimplePersistenceExceptionHandler implements PersistenceExceptionHandler {

    @Override
    public void onPersistFailure(PersistenceException e) {
    }

    @Override
    public void onRestoreFailure(PersistenceException e) {
    }
}
