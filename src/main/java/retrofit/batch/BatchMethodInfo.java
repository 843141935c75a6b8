/*
 * Holds the recorded segments of one batch service and turns the server's per-segment responses
 * into a single result object. The constructor reads the response class from the service's IBatch
 * type argument and maps each @Response field's key to that field's generic type. add gives each
 * recorded segment its key and target type from that map. createBatchResult pairs responses with
 * segments by position, converts each one, and sets the matching fields on a new instance of the
 * response class. Both add and createBatchResult lock segmentMethodInfos, so recording and merging
 * never interleave.
 */
package retrofit.batch;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.squareup.okhttp.ResponseBody;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import retrofit.MethodInfo;
import retrofit.Types;
import retrofit.converter.Converter;

class BatchMethodInfo {

    final Converter converter;

    /**
     * Needs a no-argument constructor that newInstance can use, since each batch result is a fresh
     * instance of it.
     */
    final Class<?> responseObjectType;
    /**
     * Insertion order is both the order in which segments are sent and the order in which
     * responses are matched to them.
     */
    final LinkedHashSet<SegmentMethodInfo> segmentMethodInfos;
    final Map<String, Type> segmentResponseTypes;

    BatchMethodInfo(Class<? extends IBatch> serviceInterface, Converter converter) {
        this.converter = converter;
        responseObjectType = parseResponseType(serviceInterface);
        segmentMethodInfos = new LinkedHashSet<>();

        segmentResponseTypes = new HashMap<>();
        for (Field field : responseObjectType.getDeclaredFields()) {
            Response responseAnnotation = field.getAnnotation(Response.class);
            if (responseAnnotation != null) {
                String key = responseAnnotation.value();
                Type type = field.getGenericType();
                segmentResponseTypes.put(key, type);
            }
        }
    }

    /**
     * Responses are used only when their count equals the number of segments. Otherwise the map
     * stays empty and every required field fails below. Example: 3 segments and 3 responses pair
     * indexes 0, 1 and 2 in order, while 3 segments and 2 responses give no results at all.
     * Segments without a response type still advance the index.
     */
    synchronized Object createBatchResult(@Nullable List<SegmentResponse> responses) throws BatchError {
        synchronized (segmentMethodInfos) {
            Map<String, SegmentResult> segmentResultMap = new HashMap<>();
            if (responses != null && responses.size() == segmentMethodInfos.size()) {
                int index = -1;

                for (SegmentMethodInfo info : segmentMethodInfos) {
                    index++;
                    if (!info.hasResponseType()) {
                        continue;
                    }

                    SegmentResult segmentResult = createSegmentResult(info, responses.get(index));

                    segmentResultMap.put(info.responseKey, segmentResult);
                }
            }

            Class<?> responseClass = responseObjectType;
            try {
                Object result = responseClass.newInstance();
                for (Field field : responseClass.getDeclaredFields()) {
                    Response responseAnnotation = field.getAnnotation(Response.class);
                    if (responseAnnotation == null) {
                        continue;
                    }

                    String responseKey = responseAnnotation.value();
                    SegmentResult segmentResult = segmentResultMap.get(responseKey);
                    // A field with no result fails the call unless it carries @Option, in which
                    // case it keeps its default value.
                    if (segmentResult == null) {
                        if (!field.isAnnotationPresent(Option.class)) {
                            String errMsg = String.format("no sush response with key '%s' for class '%s'", responseKey, responseClass.getName());
                            throw BatchError.unExpectedError(errMsg);
                        }
                    } else {
                        // A failed segment's error is thrown only for a required field; an
                        // optional field is simply left unset.
                        if (segmentResult.error != null) {
                            if (!field.isAnnotationPresent(Option.class)) {
                                throw segmentResult.error;
                            }
                        } else {
                            // setAccessible lets private fields of the response class be written.
                            field.setAccessible(true);
                            field.set(result, segmentResult.result);
                        }
                    }
                }

                return result;
            } catch (InstantiationException e) {
                throw BatchError.unExpectedError(e.getMessage());
            } catch (IllegalAccessException e) {
                throw BatchError.unExpectedError(e.getMessage());
            }
        }
    }

    /**
     * A non-2xx status is stored as the segment's error rather than thrown, so createBatchResult
     * can decide per field. A conversion failure, however, throws straight away, even for optional
     * fields. A SegmentResponse target receives the raw segment response without conversion.
     */
    private SegmentResult createSegmentResult(SegmentMethodInfo info, SegmentResponse segmentResponse) throws BatchError {
        Type responseObjectType = info.responseObjectType;
        SegmentResult segmentResult = new SegmentResult();
        int statusCode = segmentResponse.getCode();
        if (statusCode < 200 || statusCode >= 300) {
            segmentResult.error = BatchError.httpError("batch http error", info.requestUrl, segmentResponse, converter);
        } else {
            try {
                if (SegmentResponse.class == responseObjectType) {
                    segmentResult.result = segmentResponse;
                } else {
                    ResponseBody body = segmentResponse.body();
                    segmentResult.result = converter.fromBody(body, responseObjectType);
                }
            } catch (Exception e) {
                throw BatchError.unExpectedError("json parse error", info.requestUrl, segmentResponse, converter);
            }
        }

        return segmentResult;
    }

    void add(SegmentMethodInfo info) {
        synchronized (segmentMethodInfos) {
            Response annotation = info.method.getAnnotation(Response.class);
            if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
                info.responseKey = annotation.value();
                info.responseObjectType = segmentResponseTypes.get(info.responseKey);
            }
            // Re-adding moves an equal entry to the end of the ordered set.
            if (!segmentMethodInfos.add(info)) {
                segmentMethodInfos.remove(info);
                segmentMethodInfos.add(info);
            }
        }
    }

    public Class<?> getResponseObjectType() {
        return responseObjectType;
    }

    private Class<?> parseResponseType(Class<? extends IBatch> serviceInterface) {
        // Only the first generic interface is examined, so IBatch, or an interface extending it,
        // must be listed first. Example: a service declared as extending IBatch<Result> yields
        // Result.
        Type batchInterface = serviceInterface.getGenericInterfaces()[0];
        Type batchType = Types.getSupertype(batchInterface, Types.getRawType(batchInterface), IBatch.class);
        if (batchType instanceof ParameterizedType) {
            batchType = MethodInfo.getParameterUpperBound((ParameterizedType) batchType);
        }

        // A type argument that is itself parameterized, such as List<Result>, is not a Class and
        // is rejected.
        if (!(batchType instanceof Class)) {
            throw new IllegalArgumentException("IBatch interface should have a parameterized type");
        }
        return (Class<?>) batchType;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        } else if (another instanceof BatchMethodInfo) {
            BatchMethodInfo anotherBatchMethodInfo = (BatchMethodInfo) another;
            // Two infos are equal when they target the same response class, regardless of their
            // recorded segments, and hashCode uses the same field.
            return responseObjectType.equals(anotherBatchMethodInfo.responseObjectType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return responseObjectType.hashCode();
    }

}
