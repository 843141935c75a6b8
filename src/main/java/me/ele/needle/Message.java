/*
 * Converts bridge messages between JSON and objects with Gson's tree API. toJson writes only the
 * non-null fields, and toArrayList reads a queue array back, turning every field into a string;
 * responseData is kept only as text. The private string helper decides how each field becomes a
 * string, so non-string JSON values survive as their JSON text instead of making the parse fail.
 */
package me.ele.needle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of the WebViewJavascriptBridge protocol: a call (handlerName, data, callbackId) or
 * the answer to one (responseId, responseData).
 */
public class Message {
    /**
     * These key names are shared by toJson and toArrayList, so writing and reading a message
     * always use the same keys.
     */
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private Object responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Fields that were never set are left out of the output entirely rather than written as null.
     */
    public String toJson() {
        JsonObject json = new JsonObject();
        if (callbackId != null) json.addProperty(CALLBACK_ID, callbackId);
        if (data != null) json.addProperty(DATA, data);
        if (handlerName != null) json.addProperty(HANDLER_NAME, handlerName);
        if (responseId != null) json.addProperty(RESPONSE_ID, responseId);
        if (responseData != null) {
            // A String response is written as a JSON string, and anything else goes through Gson;
            // e.g. a map holding ok=true becomes the nested object {"ok":true}, not escaped text.
            json.add(RESPONSE_DATA, responseData instanceof String
                    ? new com.google.gson.JsonPrimitive((String) responseData)
                    : new Gson().toJsonTree(responseData));
        }
        return json.toString();
    }

    /** Parses the page's queue: a JSON array of messages. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        // jsonStr must be a JSON array of objects; otherwise Gson's parse or getAs calls throw,
        // and no partial list is returned.
        JsonArray array = JsonParser.parseString(jsonStr).getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject json = element.getAsJsonObject();
            Message m = new Message();
            m.setCallbackId(string(json, CALLBACK_ID));
            m.setResponseId(string(json, RESPONSE_ID));
            m.setData(string(json, DATA));
            m.setHandlerName(string(json, HANDLER_NAME));
            if (json.has(RESPONSE_DATA) && !json.get(RESPONSE_DATA).isJsonNull()) {
                JsonElement responseData = json.get(RESPONSE_DATA);
                // Primitives are read as text (true becomes "true"), while objects and arrays keep
                // their JSON text, so a response sent out as an object comes back as a String, not
                // a map.
                m.setResponseData(responseData.isJsonPrimitive() ? responseData.getAsString() : responseData.toString());
            }
            list.add(m);
        }
        return list;
    }

    private static String string(JsonObject json, String key) {
        // Missing keys and JSON nulls both give null; e.g. {"data":5} gives "5" and
        // {"data":{"a":1}} gives "{\"a\":1}".
        if (!json.has(key) || json.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = json.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
