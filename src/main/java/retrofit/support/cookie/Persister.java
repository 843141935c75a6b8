/*
 * Saves and loads the whole cookie map, keyed by URI, reporting failures as PersistenceException.
 */
package retrofit.support.cookie;

import java.net.URI;
import java.util.List;
import java.util.Map;

public interface Persister {

    void persist(Map<URI, List<SerializableCookie>> map) throws PersistenceException;

    Map<URI, List<SerializableCookie>> restore() throws PersistenceException;
}
