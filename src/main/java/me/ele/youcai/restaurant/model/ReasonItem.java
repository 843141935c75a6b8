/*
 * Holds a reason text with a type code; the one-argument constructor tags it TYPE_DEFAULT, and
 * updateReason changes an existing item in place.
 */
package me.ele.youcai.restaurant.model;

public class ReasonItem {
    public static final int TYPE_DEFAULT = -2;
    public static final int TYPE_EXTRA_REASON = -1;

    public int type;
    public String reason;

    public ReasonItem(String reason) {
        this(TYPE_DEFAULT, reason);
    }

    public ReasonItem(int type, String reason) {
        this.type = type;
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Replaces type and text together, for example switching to TYPE_EXTRA_REASON with new text.
     */
    public void updateReason(int type, String reason) {
        this.type = type;
        this.reason = reason;
    }
}
