/*
 * Builds the outer HTTP request of a batch call. It first applies the batch method's own Path,
 * Query, QueryMap and Header arguments through the inherited RequestBuilder helpers. It then
 * builds one SegmentRequest per recorded segment with BatchBody.SegmentRequestBuilder and hands
 * the assembled BatchBody to the converter as the request body.
 */
package retrofit.batch;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import retrofit.MethodInfo;
import retrofit.RequestBuilder;
import retrofit.converter.Converter;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Perform REST request building by manipulating a {@link com.squareup.okhttp.Request}
 */

@SuppressWarnings({"unchecked", "WeakerAccess", "unused", "RedundantSuppression"})
public final class BatchRequestBuilder extends RequestBuilder {

    BatchRequestBuilder(String serverUrl, MethodInfo methodInfo, Converter converter) {
        super(serverUrl, methodInfo, converter);
    }

    // The batch method's arguments are applied first. Each segment then uses its own stored args,
    // not the ones passed here. Segments are added in collection order, which for the
    // LinkedHashSet in BatchMethodInfo is recording order. The converted BatchBody replaces
    // whatever body the superclass held.
    void setArguments(Collection<SegmentMethodInfo> segmentMethodInfos, Object[] args) {
        setArguments(args);

        BatchBody batchBody = new BatchBody();
        for (SegmentMethodInfo methodInfo : segmentMethodInfos) {
            BatchBody.SegmentRequestBuilder segmentRequestBuilder = new BatchBody.SegmentRequestBuilder(methodInfo, converter);
            BatchBody.SegmentRequest request = segmentRequestBuilder.setArguments(methodInfo.args).build();
            batchBody.addSegmentRequest(request);
        }

        body = converter.toBody(batchBody, batchBody.getClass());
    }

    @Override
    public void setArguments(Object[] args) {
        // Do nothing No sub-method parameters need to be injected
        if (args == null) {
            return;
        }

        // For async calls the last argument is the callback, so it is excluded from the count.
        // Example: three arguments with async set visit only i = 0 and 1.
        for (int i = 0, count = args.length - (async ? 1 : 0); i < count; i++) {
            Object value = args[i];

            // Annotations other than the four handled below are passed over without effect, so the
            // batch method's arguments only shape the outer URL and headers.
            Annotation annotation = paramAnnotations[i];
            @SuppressWarnings("rawtypes")
            Class annotationType = annotation.annotationType();
            if (annotationType == Path.class) {
                Path path = (Path) annotation;
                String name = path.value();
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
                addQueryParamMap(i, map, queryMap.encoded());
            } else if (annotationType == Header.class) {
                if (value == null) continue; // Header is empty, skip header-related aggregation
                String header = ((Header) annotation).value();
                // Iterables and arrays add one header per non-null element under the same name;
                // any other value adds one header via its toString.
                if (value instanceof Iterable) {
                    // Coerce a non-String Iterable into a collection of Strings.
                    Iterable iterableValue = (Iterable) value;
                    for (Object iterableValueValue : iterableValue) {
                        if (iterableValueValue != null) { // Skip null values
                            String iterableValueValueString = iterableValueValue.toString();
                            addHeader(header, iterableValueValueString);
                        }
                    }
                } else if (value.getClass().isArray()) {
                    // Coerce a non-String array into a collection of Strings.
                    for (int x = 0, arrayLength = Array.getLength(value); x < arrayLength; x++) {
                        Object arrayValue = Array.get(value, x);
                        if (arrayValue != null) { // Skip null values
                            String arrayValueString = arrayValue.toString();
                            addHeader(header, arrayValueString);
                        }
                    }
                } else {
                    String headerValue = value.toString();
                    addHeader(header, headerValue);
                }
            }
        }
    }
}
