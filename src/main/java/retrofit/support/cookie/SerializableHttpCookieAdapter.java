/*
 * Converts between java.net.HttpCookie and SerializableCookie so cookies can be stored with Java
 * serialization. The list methods build a new ArrayList element by element in the same order, so
 * an empty list gives an empty list.
 */
package retrofit.support.cookie;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class SerializableHttpCookieAdapter {

    public static HttpCookie deserialize(SerializableCookie serializableCookie) {
        // A null cookie is rejected, so a list holding a null element also fails partway through
        // deserialization.
        if (serializableCookie == null) {
            throw new IllegalArgumentException("Cannot deserialize a null Cookie");
        }

        // The HttpCookie constructor checks the name and throws IllegalArgumentException for an
        // invalid one.
        HttpCookie cookie = new HttpCookie(serializableCookie.getName(), serializableCookie.getValue());
        cookie.setDiscard(serializableCookie.getDiscard());
        cookie.setSecure(serializableCookie.isSecure());
        cookie.setMaxAge(serializableCookie.getMaxAge());
        cookie.setVersion(serializableCookie.getVersion());
        cookie.setComment(serializableCookie.getComment());
        cookie.setCommentURL(serializableCookie.getCommentURL());
        cookie.setDomain(serializableCookie.getDomain());
        cookie.setPath(serializableCookie.getPath());
        cookie.setPortlist(serializableCookie.getPortlist());
        // HttpOnly is copied back by SerializableCookie itself rather than by a setter call here.
        serializableCookie.restoreHttpOnly(cookie);

        return cookie;
    }

    public static List<HttpCookie> deserialize(List<SerializableCookie> list) {
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        // A null list fails with NullPointerException when iterated.
        for (SerializableCookie c : list) {
            cookies.add(deserialize(c));
        }

        return cookies;
    }

    public static List<SerializableCookie> serialize(List<HttpCookie> list) {
        List<SerializableCookie> cookies = new ArrayList<SerializableCookie>();
        for (HttpCookie c : list) {
            cookies.add(new SerializableCookie(c));
        }

        return cookies;
    }
}
