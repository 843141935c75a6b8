/*
 * Holds one process-wide GsonBuilder with exclusion strategies driven by the FieldConfig
 * annotation. Callers either take the shared, mutable builder itself or call createGson for a new
 * Gson from its current settings.
 */
package me.ele.youcai.rest.client;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.ele.youcai.rest.annotation.FieldConfig;

public class GsonHolder {

    private static volatile GsonHolder instance;
    private GsonBuilder gsonBuilder;

    private GsonHolder() {
        gsonBuilder = new GsonBuilder()
                .addSerializationExclusionStrategy(new SerializeExclusion())
                .addDeserializationExclusionStrategy(new DeserializeExclusion());
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed holder visible to
     * other threads.
     */
    public static GsonHolder getInstance() {
        if (instance == null) {
            synchronized (GsonHolder.class) {
                if (instance == null) {
                    instance = new GsonHolder();
                }
            }
        }
        return instance;
    }

    class SerializeExclusion implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // A field is left out of JSON output only when it carries FieldConfig with
            // serializable set to true; this strategy never skips unannotated fields.
            FieldConfig fieldConfig = field.getAnnotation(FieldConfig.class);
            if (fieldConfig != null && fieldConfig.serializable()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    class DeserializeExclusion implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Same rule for parsing: FieldConfig with deserializable true means the field is
            // ignored when reading JSON.
            FieldConfig fieldConfig = field.getAnnotation(FieldConfig.class);
            if (fieldConfig != null && fieldConfig.deserializable()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    public Gson createGson() {
        return gsonBuilder.create();
    }

    /**
     * Returns the shared builder itself, so changes such as setDateFormat affect every later
     * createGson call.
     */
    public GsonBuilder getGsonBuilder() {
        return gsonBuilder;
    }
}
