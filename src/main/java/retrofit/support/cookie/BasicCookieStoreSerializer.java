/*
 * Saves and loads the cookie map as one Java-serialized object in a single file. persist
 * overwrites the file with the whole map; restore reads it back, or returns null when the file
 * does not exist. Any Throwable raised along the way, including I/O errors, unknown classes or a
 * stored object that is not a Map, is rethrown wrapped in PersistenceException.
 */
package retrofit.support.cookie;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class BasicCookieStoreSerializer implements Persister {

    private final File cookieFile;

    public BasicCookieStoreSerializer(File cookieFile) {
        this.cookieFile = cookieFile;
    }

    @Override
    public void persist(Map<URI, List<SerializableCookie>> map) throws PersistenceException {
        try {
            FileOutputStream fileStream = new FileOutputStream(cookieFile);
            ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(map);
            // Closing the object stream flushes its buffer and closes the file stream beneath it;
            // a close error is only printed, so persist still returns normally.
            closeQuietly(objectStream);
        } catch (Throwable e) {
            // Catching Throwable turns even runtime exceptions and Errors into the checked
            // PersistenceException.
            throw new PersistenceException(e);
        }
    }

    /**
     * Prints the stack trace of a failed close instead of propagating it.
     */
    private void closeQuietly(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<URI, List<SerializableCookie>> restore() throws PersistenceException {
        // Stays null when no file exists, so callers must treat null as nothing saved.
        Map<URI, List<SerializableCookie>> map = null;
        try {
            if (cookieFile.exists()) {
                FileInputStream fileStream = new FileInputStream(cookieFile);
                ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                map = (Map<URI, List<SerializableCookie>>) objectStream.readObject();
                closeQuietly(objectStream);
            }
        } catch (Throwable e) {
            throw new PersistenceException(e);
        }
        return map;
    }
}
