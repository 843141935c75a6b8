/*
 * Builds one Gson on the first getGson call and reuses it afterwards. It handles a few types
 * leniently: String fields accept any JSON value, JSONObject fields are rebuilt through org.json,
 * and Bundle fields are filled from a flat JSON object. Serialization skips values whose type is
 * PushHandler or one of its supertypes.
 */
package me.ele.push;

import android.os.Bundle;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonFactory {
    private static Gson gson;

    public static Gson getGson() {
        if(gson == null) {
            GsonBuilder builder = new GsonBuilder();

            // String avoid exception when declared as String on json object whose value is not string
            builder.registerTypeAdapter(String.class, new JsonDeserializer<String>() {
                @Override
                public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    // Primitives come back as their text, so 42 or true become "42" and "true".
                    if(json.isJsonPrimitive()) {
                        return json.getAsString();
                    }

                    // Objects and arrays are kept as their JSON text instead of failing, e.g.
                    // {"a":1} becomes that same string.
                    return json.toString();
                }
            });

            // JSONObject
            builder.registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
                @Override
                public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        // Converts the Gson tree to org.json by going through JSON text. A
                        // non-object value makes getAsJsonObject throw IllegalStateException, and
                        // an org.json failure is rethrown as JsonParseException.
                        return new JSONObject(json.getAsJsonObject().toString());
                    } catch (JSONException e) {
                        throw new JsonParseException(e);
                    }
                }
            });

            // Bundle
            builder.registerTypeAdapter(Bundle.class, new JsonDeserializer<Bundle>() {
                @Override
                public Bundle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    Bundle bundle = new Bundle();

                    // Copies only top-level primitive members; nested objects, arrays and JSON
                    // nulls are skipped.
                    JsonObject o = json.getAsJsonObject();
                    Iterator<Map.Entry<String, JsonElement>> iterator = o.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        JsonElement value = entry.getValue();
                        if (value.isJsonPrimitive()) {
                            JsonPrimitive primitive = value.getAsJsonPrimitive();
                            if (primitive.isString()) {
                                bundle.putString(entry.getKey(), primitive.getAsString());
                                continue;
                            }

                            if (primitive.isBoolean()) {
                                bundle.putBoolean(entry.getKey(), primitive.getAsBoolean());
                                continue;
                            }

                            if (primitive.isNumber()) {
                                // Whole numbers that fit in int are stored as int, larger ones as long,
                                // and decimals as double.
                                BigDecimal number = primitive.getAsBigDecimal();
                                try {
                                    // longValueExact throws ArithmeticException for a nonzero
                                    // fraction or a value beyond long range, which sends the
                                    // number to the double branch; 2.0 still succeeds here as 2.
                                    long l = number.longValueExact();
                                    // Casting to int and back detects overflow: 5 survives and is
                                    // stored as int, while 3000000000 changes and is stored as
                                    // long.
                                    if (l == (int) l) {
                                        bundle.putInt(entry.getKey(), (int) l);
                                    } else {
                                        bundle.putLong(entry.getKey(), l);
                                    }
                                } catch (ArithmeticException e) {
                                    // Values such as 2.5 or 1e20 land here and are stored as
                                    // double.
                                    bundle.putDouble(entry.getKey(), number.doubleValue());
                                }
                            }
                        }
                    }

                    return bundle;
                }
            });

            builder.addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fa) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // True when PushHandler is assignable to clazz, so PushHandler itself and
                    // every class or interface it extends or implements is excluded.
                    return clazz.isAssignableFrom(PushHandler.class);
                }
            });

            gson = builder.create();
        }

        return gson;
    }
}
