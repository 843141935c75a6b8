/*
 * Wraps a route URI with its context and completion callback, and lets callers add parameters,
 * read them back and dispatch the request. Every added value goes through
 * RouteRequest.Builder.put, which appends it to the URI's query. After each addition the URI and
 * the lookup key are rebuilt. Typed getters read the query back through converters from Finder, or
 * through the shared Gson for objects. open and its aliases pass the request to Router.dispatch,
 * and toIntent hands it to IntentBuilder.
 */
package me.ele.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RouteRequest {

    /**
     * Replaced by put each time a parameter is added; the request never edits a Uri in place.
     */
    private Uri uri;

    protected Context context;

    private RouteCallback callback;

    /**
     * Leaves the query out, so requests that differ only in their parameters share a key.
     */
    private String key;

    /**
     * Kept so that parameters added to this request later (put, putParam, withParam, ...) are
     * appended to the same URI.
     */
    private final Builder builder;

    /**
     * The key is computed here and again whenever a parameter is added through this request.
     * Later changes made through the builder itself do not affect this request.
     */
    public RouteRequest(Builder builder) {
        // The context and callback come from the builder, while the URI is built once here from
        // the builder's current query.
        this.context = builder.context;
        this.uri = builder.uriBuilder.build();
        this.callback = builder.callback;
        this.key = makeKey();
        // Seeded from the built URI, so parameters already present stay and later ones are
        // appended after them; the callback lives only in the field above.
        this.builder = new Builder(builder.context, this.uri);
    }

    /**
     * The forms the app opens a route with: create/of/from/open/with all give a request for the
     * URI that parameters can be added to before it is opened.
     */
    public static RouteRequest create(Context context, String uri) {
        return new RouteRequest(new Builder(context, uri));
    }

    public static RouteRequest create(Context context, Uri uri) {
        return new RouteRequest(new Builder(context, uri));
    }

    public static RouteRequest of(Context context, String uri) {
        return create(context, uri);
    }

    public static RouteRequest from(Context context, String uri) {
        return create(context, uri);
    }

    public static RouteRequest from(Context context, Uri uri) {
        return create(context, uri);
    }

    public static RouteRequest open(Context context, String uri) {
        return create(context, uri);
    }

    public static RouteRequest with(Context context, String uri) {
        return create(context, uri);
    }

    /**
     * Adds a parameter the way {@link Builder#put} does and returns this request.
     */
    public RouteRequest put(String key, Object value) {
        builder.put(key, value);
        // If Builder.put ignored the value (blank key or null value), the URI is rebuilt
        // unchanged.
        this.uri = builder.uriBuilder.build();
        this.key = makeKey();
        return this;
    }

    public RouteRequest putParam(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest withParam(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest addParam(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest param(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest with(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest putExtra(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest withExtra(String key, Object value) {
        return put(key, value);
    }

    public RouteRequest putString(String key, String value) {
        return put(key, value);
    }

    public RouteRequest withString(String key, String value) {
        return put(key, value);
    }

    public RouteRequest putLong(String key, Long value) {
        return put(key, value);
    }

    /** With a boxed value these add the parameter; the primitive forms below read it. */
    public RouteRequest getInt(String key, Integer value) {
        return put(key, value);
    }

    public RouteRequest getLong(String key, Long value) {
        return put(key, value);
    }

    public RouteRequest getBoolean(String key, Boolean value) {
        return put(key, value);
    }

    /**
     * Intent flags for the started component, read back by IntentBuilder from
     * scheme_component_flags.
     */
    public RouteRequest setFlags(int flags) {
        // The int is stored as its JSON text, so 4 becomes the query value "4".
        return put("scheme_component_flags", flags);
    }

    public RouteRequest withFlags(int flags) {
        return setFlags(flags);
    }

    public RouteRequest addFlags(int flags) {
        return setFlags(flags);
    }

    /**
     * Hands this request to Router.dispatch.
     */
    public void open() {
        Router.dispatch(this);
    }

    public void start() {
        open();
    }

    public void navigate() {
        open();
    }

    public void go() {
        open();
    }

    public void buildKey() {
        open();
    }

    public static Builder builder(Context context, String uri) {
        return new Builder(context, uri);
    }

    public static Builder builder(Context context, Uri uri) {
        return new Builder(context, uri);
    }

    /**
     * Build a key base on scheme/host/path
     */
    private String makeKey() {
        String host = uri.getHost();
        String scheme = uri.getScheme();
        String separator = TextUtils.isEmpty(host) ? ":" : "://";
        String path = uri.getPath();
        return scheme + separator + (TextUtils.isEmpty(host) ? "" : host) + (TextUtils.isEmpty(path) ? "" : path);
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    public Uri getUri() {
        return uri;
    }

    public String getKey() {
        return key;
    }

    String getQueryParameter(String key) {
        return uri.getQueryParameter(key);
    }

    Set<String> getQueryParameterNames() {
        return uri.getQueryParameterNames();
    }

    List<String> getQueryParameters(String key) {
        return uri.getQueryParameters(key);
    }

    /**
     * 获取数组
     */
    <T> List<T> getList(String key, PrimitiveType type) {
        try {
            // Every failure, from finding the converter or from converting any element, is
            // rethrown as a NullPointerException with the original exception as its cause.
            List<String> strings = getQueryParameters(key);
            Converters.Converter<T> convert = Finder.findConverterByType(type);
            return convert.convertAll(strings);
        } catch (Exception e) {
            NullPointerException npe = new NullPointerException(e.toString());
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * 获取指定的值，出错时返回def。不要在外部使用此方法
     */
    <T> T getValue(String key, PrimitiveType type, T def) {
        try {
            List<String> strings = getQueryParameters(key);
            // More than one value for the key counts as an error, so "?id=1&id=2" read with
            // getInt("id", 0) yields 0; any other exception also returns def.
            if (strings.size() > 1) {
                throw RouteException.fromFormat("%s is a array", strings.toString());
            } else {
                Converters.Converter<T> convert = Finder.findConverterByType(type);
                // Reads only the first value; a missing key passes null to the converter, and
                // anything that throws turns into def.
                return convert.convert(getQueryParameter(key));
            }
        } catch (Exception e) {
            return def;
        }
    }

    /*********************************基本类型***************************************/
    //CHAR
    public char getChar(String key, char def) {
        // The primitive def is boxed for getValue, and the result is unboxed on return.
        return getValue(key, PrimitiveType.CHAR, def);
    }

    public List<Character> getCharList(String key) {
        return getList(key, PrimitiveType.CHAR);
    }

    //STRING
    public String getString(String key) {
        // Passes null as the default, so any conversion failure gives null.
        return getValue(key, PrimitiveType.STRING, null);
    }

    public List<String> getStringList(String key) {
        return getList(key, PrimitiveType.STRING);
    }

    //BYTE
    public byte getByte(String key, byte def) {
        return getValue(key, PrimitiveType.BYTE, def);
    }

    public List<Byte> getByteList(String key) {
        return getList(key, PrimitiveType.BYTE);
    }

    //SHORT
    public short getShort(String key, short def) {
        return getValue(key, PrimitiveType.SHORT, def);
    }

    public List<Short> getShortList(String key) {
        return getList(key, PrimitiveType.SHORT);
    }

    //INT
    public int getInt(String key, int def) {
        return getValue(key, PrimitiveType.INT, def);
    }

    public List<Integer> getIntList(String key) {
        return getList(key, PrimitiveType.INT);
    }

    //LONG
    public long getLong(String key, long def) {
        return getValue(key, PrimitiveType.LONG, def);
    }

    public List<Long> getLongList(String key) {
        return getList(key, PrimitiveType.LONG);
    }

    //FLOAT
    public float getFloat(String key, float def) {
        return getValue(key, PrimitiveType.FLOAT, def);
    }

    public List<Float> getFloatList(String key) {
        return getList(key, PrimitiveType.FLOAT);
    }

    //DOUBLE
    public double getDouble(String key, double def) {
        return getValue(key, PrimitiveType.DOUBLE, def);
    }

    public List<Double> getDoubleList(String key) {
        return getList(key, PrimitiveType.DOUBLE);
    }

    //BOOLEAN
    public boolean getBoolean(String key, boolean def) {
        return getValue(key, PrimitiveType.BOOLEAN, def);
    }

    public List<Boolean> getBooleanList(String key) {
        return getList(key, PrimitiveType.BOOLEAN);
    }


    /*********************************对象***************************************/

    public <T> List<T> getObjectList(String key, TypeToken<List<T>> token) {
        List<T> list = new ArrayList<T>();
        try {
            // Malformed JSON leaves the empty list; a missing key passes null to Gson, which
            // returns null rather than the empty list.
            list = Router.getGson().fromJson(getQueryParameter(key), token.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        try {
            // Only JsonSyntaxException is caught, so malformed JSON or a missing key gives null
            // while other exceptions reach the caller.
            return Router.getGson().fromJson(getQueryParameter(key), clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean hasParam(String key) {
        // A key present with an empty value, as in "?id=", counts as absent.
        return !TextUtils.isEmpty(getQueryParameter(key));
    }

    /**
     * Collects a context, a callback and query parameters in a Uri.Builder; RouteRequest keeps its
     * own Builder so that parameters added to a built request go to the same URI.
     */
    public static class Builder {

        private Uri.Builder uriBuilder;

        private Context context;

        private RouteCallback callback;

        protected Builder(Context context, String uri) {
            this(context, Uri.parse(uri));
        }

        protected Builder(Context context, Uri uri) {
            this.context = context;
            this.uriBuilder = uri.buildUpon();
        }

        private Builder appendParam(String key, String value) {
            this.uriBuilder.appendQueryParameter(key, value);
            return this;
        }

        public Builder put(String key, Object value) {
            // A null or blank key, or a null value, is dropped without any error.
            if (key == null || value == null || "".equals(key.trim())) {
                return this;
            }

            if (value == null) {
                return this;
            }
            try {
                if (value instanceof String) {
                    // Strings are appended as they are, with Uri.Builder doing the
                    // percent-encoding; anything else is serialized by putObject, and a failure
                    // there is printed and the parameter dropped.
                    return appendParam(key, (String) value);
                } else {
                    putObject(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        private void putArray(String key, Object[] values) {
            for (Object value : values) {
                // Each element is appended as its own JSON text, so a string element keeps its
                // JSON quotes.
                appendParam(key, Router.getGson().toJson(value));
            }
        }

        private void putObject(String key, Object value) throws RouteException{
            // There are three shapes. A JSON array of objects stays one value. Any other JSON
            // array is split into one value per element, strings without their JSON quotes, so
            // ["a","b"] gives key=a&key=b for getStringList. Everything else is appended as its
            // JSON text for getObject.
            String json = Router.getGson().toJson(value);
            if (json.startsWith("[{") && json.endsWith("}]")){
                // For example a list holding one map {a=1} is stored as the single value
                // [{"a":1}], which getObjectList parses back.
                appendParam(key, json);
            } else if (json.startsWith("[") && json.endsWith("]")) {
                for (JsonElement element : Router.getGson().toJsonTree(value).getAsJsonArray()) {
                    // A null element is a JsonNull, not a primitive, so it is stored as the text
                    // null; a nested array keeps its JSON text.
                    appendParam(key, element.isJsonPrimitive() ? element.getAsString() : element.toString());
                }
            } else {
                // For example the Integer 5 is stored as "5" and a map {a=1} as {"a":1}.
                appendParam(key, json);
            }
        }

        public Builder setCallback(RouteCallback callback) {
            this.callback = callback;
            return this;
        }

        public RouteRequest build() {
            // Each call creates a separate request from the builder's current URI and callback.
            return new RouteRequest(this);
        }

        public void open() {
            Router.dispatch(build());
        }
    }

    public Intent toIntent(Class<?> componentClass) throws RouteException {
        return IntentBuilder.buildIntent(this, componentClass);
    }

    public Intent toIntent(RouteHandler routeHandler) throws RouteException {
        // The handler's runtime class is used as the component to start.
        Class<?> componentClass = routeHandler.getClass();
        return IntentBuilder.buildIntent(this, componentClass);
    }

    public interface RouteCallback {

        void onComplete();
    }

    void notifyCallback() {
        // Without a callback the notification is skipped silently.
        if (callback != null){
            callback.onComplete();
        }
    }

    /**
     * RouteExecutor uses this to give an intercepted request the callback of the request it
     * replaced.
     */
    public void setCallback(RouteCallback callback) {
        this.callback = callback;
    }

    public RouteCallback getCallback() {
        return callback;
    }

    /**
     * RouteExecutor passes this context to listener.onStart and listener.onStop.
     */
    public Context getContext() {
        return context;
    }
}
