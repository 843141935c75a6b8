/*
 * Gson fills one notification from JSON, and callers read it through getters and flip its read
 * state with setIsRead. Equality and hashing depend only on the server id, so copies of the same
 * notification with different read states count as one in sets and maps.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("clicked")
    public int isRead;//1已读，0未读
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("content_url")
    public String contentUrl;
    /**
     * The JSON key is created_at, so getUpdateAt returns the creation time string as the server
     * sent it.
     */
    @SerializedName("created_at")
    public String updateAt;
    @SerializedName("id")
    public String id;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    /**
     * Only exactly 1 reads as read; 0 or any other value, for example 2, reads as unread.
     */
    public boolean isRead() {
        return isRead == 1;
    }

    /**
     * Stores 1 or 0 so that isRead returns the same boolean afterwards.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead ? 1 : 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }


    /**
     * Only id is compared; a notification whose title or read flag changed still equals the
     * earlier copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Notification)) return false;

        Notification that = (Notification) o;

        return id.equals(that.id);

    }

    /**
     * Hashes the same single field that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
