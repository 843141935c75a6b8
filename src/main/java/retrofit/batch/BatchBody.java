/*
 * Assembles the JSON body of a batch call. Each recorded sub-call becomes a SegmentRequest that
 * holds its HTTP method, its relative URL with path and query values filled in, and its body as a
 * JSON string. BatchBody collects these in order next to a fixed timeout. SegmentRequestBuilder is
 * made from a SegmentMethodInfo and a Converter; setArguments then applies each argument according
 * to its parameter annotation, and build produces the finished SegmentRequest. The builder's URL,
 * query and body state is filled in step by step, so setArguments must run before build.
 */
package retrofit.batch;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.converter.Converter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public class BatchBody {

    /**
     * Serialized as 15000 under "timeout". Being a final field with an initializer, it has the
     * same value for every batch.
     */
    @SerializedName("timeout")
    private final int timeout = 15*1000;//15秒超时

    /**
     * Sub-requests in the order they were added. BatchRequestBuilder adds them in the order of the
     * recorded segments, and BatchMethodInfo.createBatchResult pairs the server's responses with
     * segments by that same position.
     */
    @SerializedName("requests")
    private List<SegmentRequest> requests;

    public BatchBody() {
        // Starts empty. addSegmentRequest only appends, so duplicates are kept and the order of
        // calls is preserved.
        requests = new ArrayList<>();
    }

    public void addSegmentRequest(SegmentRequest request) {
        requests.add(request);
    }

    /**
     * 单个请求
     */
    @SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
    static class SegmentRequest {
        @SerializedName("body")
        String body;

        @SerializedName("method")
        String method;

        @SerializedName("url")
        String url;
    }

    /**
     * Perform REST request building by manipulating a {@link SegmentRequest}
     */
    @SuppressWarnings({"unchecked", "WeakerAccess", "unused", "RedundantSuppression"})
    static class SegmentRequestBuilder {

        private final Converter converter;

        private final Annotation[] paramAnnotations;

        private final String requestMethod;

        private String body;

        private String relativeUrl;

        private StringBuilder queryParams;

        private FormEncodingBuilder formEncodingBuilder;

        SegmentRequestBuilder(SegmentMethodInfo segmentMethodInfo, Converter converter) {
            this.converter = converter;
            this.paramAnnotations = segmentMethodInfo.requestParamAnnotations;
            this.requestMethod = segmentMethodInfo.requestMethod;
            this.relativeUrl = segmentMethodInfo.requestUrl;

            // A query string declared with the method seeds the buffer with '?', so every value
            // added later is joined with '&'. Example: a declared query "a=1" gives "?a=1", and a
            // later b=2 makes it "?a=1&b=2".
            String requestQuery = segmentMethodInfo.requestQuery;
            if (requestQuery != null) {
                queryParams = new StringBuilder().append('?').append(requestQuery);
            }

            // Only form-encoded requests get a FormEncodingBuilder. For SIMPLE it stays null, and
            // build then takes the body from @Body alone.
            switch (segmentMethodInfo.requestType) {
                case FORM_URL_ENCODED:
                    formEncodingBuilder = new FormEncodingBuilder();
                    break;
                case SIMPLE:
                    break;
                // Any other request type is rejected here, so a builder only ever exists for these
                // two kinds.
                default:
                    throw new IllegalArgumentException("Unknown request type: "
                            + segmentMethodInfo.requestType);
            }
        }

        // Replaces every occurrence of {name} in the relative URL, because String.replace is not
        // limited to the first match. Unencoded values go through URLEncoder and then have '+'
        // turned into "%20", because URLEncoder encodes for forms. Example: "a b" becomes "a+b"
        // and then "a%20b". Encoded values are inserted unchanged.
        protected void addPathParam(String name, String value, boolean encoded) {
            if (name == null) {
                throw new IllegalArgumentException("Path replacement name must not be null.");
            }
            if (value == null) {
                throw new IllegalArgumentException(
                        "Path replacement \"" + name + "\" value must not be null.");
            }
            try {
                if (!encoded) {
                    value = URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
                    this.relativeUrl = this.relativeUrl.replace("{" + name + "}", value);
                } else {
                    this.relativeUrl = this.relativeUrl.replace("{" + name + "}", String.valueOf(value));
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                throw new RuntimeException("Unable to convert path parameter \"" + name + "\" value to "
                        + "UTF-8:" + value, e);
            }
        }

        // Expands an Iterable or array value into one name=value pair per non-null element, each
        // sent through the String overload; any other value is added via its toString. Example:
        // "ids" with the list [1, 2] gives "?ids=1&ids=2". The value itself must be non-null
        // because getClass is called on it; setArguments skips nulls before calling here.
        protected void addQueryParam(String name, Object value, boolean encoded) {
            if (value instanceof Iterable) {
                // Coerce a non-String Iterable into a collection of Strings.
                Iterable iterableValue = (Iterable) value;
                for (Object param : iterableValue) {
                    if (param != null) { // Skip null values
                        addQueryParam(name, param.toString(), encoded);
                    }
                }
            } else if (value.getClass().isArray()) {
                // Coerce a non-String array into a collection of Strings.
                for (int x = 0, arrayLength = Array.getLength(value); x < arrayLength; x++) {
                    Object param = Array.get(value, x);
                    if (param != null) { // Skip null values
                        addQueryParam(name, param.toString(), encoded);
                    }
                }
            } else {
                addQueryParam(name, value.toString(), encoded);
            }
        }

        // Appends one pair and creates the buffer on first use. The separator depends on the
        // buffer length: an empty buffer means this is the first pair, which gets '?', and
        // otherwise the pair gets '&'.
        protected void addQueryParam(String name, String value, boolean encoded) {
            if (name == null) {
                throw new IllegalArgumentException("Query param name must not be null.");
            }
            if (value == null) {
                throw new IllegalArgumentException(
                        "Query param \"" + name + "\" value must not be null.");
            }

            try {
                StringBuilder queryParams = this.queryParams;
                if (queryParams == null) {
                    queryParams = this.queryParams = new StringBuilder();
                }
                queryParams.append(queryParams.length() > 0 ? '&' : '?');

                // Unencoded names and values only pass through URLEncoder, so a space stays '+'
                // here, unlike in path values. Example: with "?a=1" already present, adding b = "x
                // y" yields "?a=1&b=x+y".
                if (!encoded) {
                    name = URLEncoder.encode(name, "UTF-8");
                    value = URLEncoder.encode(value, "UTF-8");
                }
                queryParams.append(name).append('=').append(value);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Unable to convert query parameter \"" + name
                        + "\" value to UTF-8: " + value, e);
            }
        }

        // p is the zero-based parameter position and is used only to report a 1-based number in
        // the error. A null key fails the call, while entries with null values are skipped. Keys
        // and values are added through their toString.
        protected void addQueryParamMap(int p, Map<?, ?> map, boolean encoded) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object entryKey = entry.getKey();
                if (entryKey == null) {
                    throw new IllegalArgumentException(
                            "Parameter #" + (p + 1) + " query map contained null key.");
                }
                Object entryValue = entry.getValue();
                if (entryValue != null) { // Skip null values.
                    String entryKeyString = entryKey.toString();
                    String entryValueString = entryValue.toString();
                    addQueryParam(entryKeyString, entryValueString, encoded);
                }
            }
        }

        // Forwards to the form builder, which only exists for FORM_URL_ENCODED requests, so only
        // Field and FieldMap arguments on such methods should reach this.
        protected void addFormField(String name, String value, boolean encoded) {
            if (encoded) {
                formEncodingBuilder.addEncoded(name, value);
            } else {
                formEncodingBuilder.add(name, value);
            }
        }

        // Joins the relative URL, after its path substitutions, with any query buffer. A body set
        // from @Body takes precedence. Only when none was set is the form builder passed to the
        // converter's toJson. With neither, the SegmentRequest body stays null.
        SegmentRequest build() {
            StringBuilder url = new StringBuilder(relativeUrl);
            StringBuilder queryParams = this.queryParams;
            if (queryParams != null) {
                url.append(queryParams);
            }

            SegmentRequest request = new SegmentRequest();
            request.method = requestMethod;
            request.url = url.toString();

            if (body == null && formEncodingBuilder != null) {
                body = converter.toJson(formEncodingBuilder);
            }
            request.body = body;

            return request;
        }

        // Walks the arguments by position and takes the annotation for argument i from
        // paramAnnotations[i], so the two arrays must line up parameter for parameter. A null args
        // array leaves the builder unchanged. Returns this so that build can be chained.
        SegmentRequestBuilder setArguments(Object[] args) {
            if (args == null) {
                return this;
            }
            for (int i = 0, count = args.length; i < count; i++) {
                Object value = args[i];

                // Callbacks carry no request data.
                if (value instanceof Callback) {
                    continue;
                }

                Annotation annotation = paramAnnotations[i];
                @SuppressWarnings("rawtypes")
                Class annotationType = annotation.annotationType();
                if (annotationType == Path.class) {
                    Path path = (Path) annotation;
                    String name = path.value();
                    // Path values may not be null, unlike the query and field kinds below, which
                    // skip nulls.
                    if (value == null) {
                        throw new IllegalArgumentException(
                                "Path parameter \"" + name + "\" value must not be null.");
                    }
                    addPathParam(name, value.toString(), path.encoded());
                } else if (annotationType == Query.class) {
                    // Nulls are okay for Query parameters. Just skip setting this value.
                    if (value == null) {
                        continue;
                    }
                    Query query = (Query) annotation;
                    addQueryParam(query.value(), value, query.encoded());
                } else if (annotationType == QueryMap.class) {
                    // Nulls are okay for Maps of Query parameters. Just skip.
                    if (value == null) {
                        continue;
                    }
                    QueryMap queryMap = (QueryMap) annotation;
                    Map<?, ?> map = (Map<?, ?>) value;
                    // i is passed so that a null key can be reported by its parameter number.
                    addQueryParamMap(i, map, queryMap.encoded());
                } else if (annotationType == Field.class) {
                    // Loose form encoded field. Just skip null values.
                    if (value == null) {
                        continue;
                    }
                    Field field = (Field) annotation;
                    String fieldName = field.value();
                    boolean fieldEncoded = field.encoded();
                    // Iterables and arrays add one form field per non-null element under the same
                    // name, which mirrors the query expansion above. Example: field "tag" with
                    // ["a", null, "b"] adds tag=a and tag=b.
                    if (value instanceof Iterable) {
                        // Coerce a non-String Iterable into a collection of Strings.
                        Iterable iterableValue = (Iterable) value;
                        for (Object iterableValueValue : iterableValue) {
                            if (iterableValueValue != null) { // Skip null values
                                String iterableValueValueString = iterableValueValue.toString();
                                addFormField(fieldName, iterableValueValueString, fieldEncoded);
                            }
                        }
                    } else if (value.getClass().isArray()) {
                        // Coerce a non-String array into a collection of Strings.
                        for (int x = 0, arrayLength = Array.getLength(value); x < arrayLength; x++) {
                            Object arrayValue = Array.get(value, x);
                            if (arrayValue != null) { // Skip null values
                                String arrayValueString = arrayValue.toString();
                                addFormField(fieldName, arrayValueString, fieldEncoded);
                            }
                        }
                    } else {
                        String fieldValue = value.toString();
                        addFormField(fieldName, fieldValue, fieldEncoded);
                    }
                } else if (annotationType == FieldMap.class) {
                    // Loose form-encoded field map. Just skip if null.
                    if (value == null) {
                        continue;
                    }
                    FieldMap fieldMap = (FieldMap) annotation;
                    Map<?, ?> map = (Map<?, ?>) value;
                    boolean entryEncoded = fieldMap.encoded();
                    // A null key aborts with the 1-based parameter number. Null values are
                    // dropped, and the rest are added via toString using the map's encoded flag.
                    for (Map.Entry<?, ?> entry : map.entrySet()) {
                        Object entryKey = entry.getKey();
                        if (entryKey == null) {
                            throw new IllegalArgumentException(
                                    "Parameter #" + (i + 1) + " field map contained null key.");
                        }
                        Object entryValue = entry.getValue();
                        if (entryValue == null) {
                            continue; // Skip null values.
                        }
                        String entryKeyString = entryKey.toString();
                        String entryValueString = entryValue.toString();
                        addFormField(entryKeyString, entryValueString, entryEncoded);
                    }
                } else if (annotationType == Body.class) {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    // A RequestBody is refused because each segment body travels as a JSON string
                    // inside the batch body. Any other object goes through toJson, and a second
                    // @Body argument would overwrite the first.
                    if (value instanceof RequestBody) {
                        throw new IllegalArgumentException("RequestBody is not supported in batch request");
                    }
                    body = converter.toJson(value);
                } else {
                    // Any annotation not handled above fails the whole call and names its type.
                    throw new IllegalArgumentException("Unknown annotation: " + annotationType.getCanonicalName());
                }
            }
            return this;
        }
    }
}
