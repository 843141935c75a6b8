/*
 * Holds one process-wide Gson whose writing and reading exclusion strategies both read the
 * ExcludeField annotation, so a field can be left out of written JSON, of parsed JSON, or of both,
 * independently. getInstance lazily creates the singleton, and getGson returns the Gson built with
 * it.
 */
package me.ele.wp.common.commonutils.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson whose fields marked with ExcludeField are skipped for each direction separately.
 */
public class GsonUtils {
    /**
     * volatile is needed for double-checked locking, so no thread sees a half-built instance.
     */
    private static volatile GsonUtils instance;
    /**
     * Built once when the singleton is constructed; every caller of getGson shares this same Gson
     * and so the same exclusion rules.
     */
    private Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new SerializeExclusion())
            .addDeserializationExclusionStrategy(new DeserializeExclusion()).create();

    private GsonUtils() {

    }

    /**
     * The first test skips the lock once the instance exists; the second test, inside the lock,
     * stops two racing threads from both constructing one.
     */
    public static GsonUtils getInstance(){
        if(instance == null){
            synchronized (GsonUtils.class){
                if(instance == null){
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public Gson getGson(){
        return gson;
    }

    class DeserializeExclusion implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            ExcludeField excludeField = f.getAnnotation(ExcludeField.class);
            // A field is skipped on reading only when the annotation is present and
            // skipDeserialize is true.
            return (excludeField != null && excludeField.skipDeserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Whole classes are never excluded; only annotated fields.
            return false;
        }
    }

    class SerializeExclusion implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            ExcludeField excludeField = f.getAnnotation(ExcludeField.class);
            // Mirror of the reading rule: a field is skipped on writing only when the annotation
            // is present with skipSerialize true.
            return (excludeField != null && excludeField.skipSerialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
