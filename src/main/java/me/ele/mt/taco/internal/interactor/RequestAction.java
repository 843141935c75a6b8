/*
 * Describes each registration endpoint of the push server by path and argument types, and converts
 * between argument lists and the JSON text stored for queued calls. pack writes the arguments as a
 * JSON array. unpack reads one back and checks its length and element types against argTypes.
 * toRequest and toQueryRequest build the POST to the same path on the push or query host.
 */
package me.ele.mt.taco.internal.interactor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.b.GsonProvider;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.TacoQueryEnv;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The push server's registration calls: path and argument types. Arguments are packed to a JSON
 * array so that a call can wait in the persistent task queue (the ordinal is stored with it, so
 * new constants go at the end). Every call is a JSON POST.
 */
public enum RequestAction {
    SIGN_UP("/user_v2/sign-up"),
    UPDATE_DEVICE_ID("/user_v2/device-id/update", String.class, String.class),
    SET_ALIAS("/user_v2/alias/set", String.class, String.class),
    DELETE_ALIAS("/user_v2/alias/delete", String.class),
    SET_CHANNEL("/user_v2/channel/set", String.class, Integer.class, String.class),
    SET_CHANNEL_INFO("/user_v2/channel-info/set", String.class, Integer.class, String.class),
    SDK_VER("/user_v2/sdk-version/update", String.class),
    UPLOAD_MULTICHANNEL_TOKEN("/user_v2/channel-option/set", String.class, Integer.class),
    SET_TAGS("/user_v2/tags/set", String.class, List.class),
    DELETE_TAG("/user_v2/tag/delete", String.class, String.class),
    UPDATE_APP_VERSION("/user_v2/app-version/update", String.class, String.class);

    private final String path;
    /**
     * Empty for SIGN_UP, so only a packed "[]" unpacks for it.
     */
    private final Class<?>[] argTypes;

    RequestAction(String path, Class<?>... argTypes) {
        this.path = path;
        this.argTypes = argTypes;
    }

    /**
     * Example: SET_CHANNEL.pack("tok", 3, "x") gives ["tok",3,"x"]. Nothing here checks the
     * arguments against argTypes, so a wrong count only shows up as null from unpack.
     */
    public String pack(Object... args) {
        return GsonProvider.getGson().toJson(args);
    }

    /**
     * The arguments of a packed value, null when it does not fit this action.
     */
    public Object[] unpack(String value) {
        try {
            JsonElement element = new JsonParser().parse(value);
            // A non-array or a different length rejects the whole value, e.g. ["tok"] for
            // SET_ALIAS, which expects two arguments.
            if (!element.isJsonArray() || element.getAsJsonArray().size() != argTypes.length) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            Object[] args = new Object[argTypes.length];
            for (int i = 0; i < argTypes.length; i++) {
                JsonElement arg = array.get(i);
                // A JSON null keeps its slot as null whatever the declared type.
                if (arg == null || arg.isJsonNull()) {
                    args[i] = null;
                } else if (argTypes[i] == Integer.class) {
                    args[i] = arg.getAsInt();
                } else if (argTypes[i] == List.class) {
                    List<String> list = new ArrayList<>();
                    for (JsonElement item : arg.getAsJsonArray()) {
                        list.add(item.getAsString());
                    }
                    args[i] = list;
                } else {
                    // Every other declared type is read as a string, so the number 3 in a String
                    // slot becomes "3".
                    args[i] = arg.getAsString();
                }
            }
            return args;
        } catch (RuntimeException e) {
            // Parse errors, element-type mismatches such as an object where a list is expected,
            // and a null value all end here as null.
            return null;
        }
    }

    public Request toRequest(TacoEnv env, RequestBody body) {
        return new Request.Builder().url(env.getUrl() + path).post(body).build();
    }

    /**
     * Same path as toRequest, but on the query API host.
     */
    public Request toQueryRequest(TacoQueryEnv env, RequestBody body) {
        return new Request.Builder().url(env.getUrl() + path).post(body).build();
    }
}
