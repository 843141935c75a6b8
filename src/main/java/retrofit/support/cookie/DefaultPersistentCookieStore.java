/*
 * Ready-made PersistentCookieStore that keeps cookies in memory, serializes them to the given file
 * and ignores persistence failures.
 */
package retrofit.support.cookie;

import java.io.File;

public class DefaultPersistentCookieStore extends PersistentCookieStore {

    public DefaultPersistentCookieStore(File file) {
        super(new MemoryCookieStore(),
                new BasicCookieStoreSerializer(file),
                new SimplePersistenceExceptionHandler(),"DefaultPersistentCookieStore",
                false,
                true);
    }
}
