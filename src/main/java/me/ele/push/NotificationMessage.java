/*
 * Holds a push notification's display fields as parsed from JSON, plus an optional action whose
 * type and content are read on demand. Null fields can be filled from one static defaults instance
 * shared by all messages.
 */
package me.ele.push;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

public class NotificationMessage {
    @SerializedName("title")
    public String title;

    @SerializedName("alert")
    public String alert;

    @SerializedName("ticker")
    public String ticker;

    @SerializedName("icon")
    public String icon;

    @SerializedName("picture")
    public String picture;

    @SerializedName("sound")
    public String sound;

    @SerializedName("vibrate")
    public long[] vibrate;

    @SerializedName("lights")
    public LightConfig lights;

    /**
     * Kept as raw JSON with members type and content; content is parsed only when parseContent
     * gets a target class.
     */
    @SerializedName("action")
    JsonElement action;

    /**
     * transient keeps the loaded image out of Gson; hasPicture needs it as well as the picture
     * URL.
     */
    transient Bitmap bitmap;

    static NotificationMessage defaults;

    public static void setDefaults(NotificationMessage message) {
        defaults = message;
    }

    /**
     * Needs a non-null action. A non-object action or unparsable content is wrapped in
     * ActionParseException.
     */
    public <T> T parseContent(Class<T> clazz) throws ActionParseException {
        try {
            return PushManager.gson().fromJson(action.getAsJsonObject().get("content"), clazz);
        } catch (JsonParseException | IllegalStateException ex) {
            throw new ActionParseException(ex);
        }
    }

    public String getActionType() {
        return action.getAsJsonObject().get("type").getAsString();
    }

    boolean hasAction() {
        return action != null && !action.isJsonNull();
    }

    boolean hasPicture() {
        return picture != null && bitmap != null;
    }

    /**
     * Fills only null fields, and never takes picture or sound from the defaults. Arrays and
     * objects are shared by reference, so changing one message's vibrate array or lights also
     * changes the defaults.
     */
    public void applyDefaults() {
        if (defaults == null) {
            return;
        }
        if (title == null) {
            title = defaults.title;
        }
        if (alert == null) {
            alert = defaults.alert;
        }
        if (ticker == null) {
            ticker = defaults.ticker;
        }
        if (icon == null) {
            icon = defaults.icon;
        }
        if (vibrate == null) {
            vibrate = defaults.vibrate;
        }
        if (lights == null) {
            lights = defaults.lights;
        }
        if (action == null) {
            action = defaults.action;
        }
    }

    public static class ActionParseException extends Exception {
        public ActionParseException(Throwable cause) {
            super(cause);
        }
    }

    public static class LightConfig {
        public @SerializedName("argb")
        String argb;
        public @SerializedName("onMs")
        int onMs;
        public @SerializedName("offMs")
        int offMs;
    }
}
