/*
 * Serializable Gson result whose only content is the integer under "comment_id", which is 0 when
 * the key is missing.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentResult implements Serializable {
    @SerializedName("comment_id")
    public int commentId;

    public int getCommentId() {
        return commentId;
    }
}
