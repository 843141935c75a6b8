/*
 * Serializable gift entry in a cart, filled by Gson from the JSON keys named in the SerializedName
 * annotations. Apart from plain getters and setters, it supplies two display helpers: a name that
 * falls back to an empty string and a count label prefixed with "X". Every method first checks the
 * incremental-change runtime and, if it supplies a replacement, returns that replacement's result
 * instead of running its own body.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import anet.channel.util.StringUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftModel implements Serializable {
    /**
     * The JSON key matches the field name, so renaming the field leaves deserialization unchanged
     * while the annotation stays.
     */
    @SerializedName("giftId")
    public String giftId;
    @SerializedName("giftName")
    public String giftName;
    /**
     * A missing key leaves the int at 0, so getGiftCountText then yields "X0".
     */
    @SerializedName("giftNum")
    public int giftNum;
    /**
     * Boxed Long, so a missing or null actId in the JSON stays null instead of becoming 0; callers
     * unboxing it must handle null.
     */
    @SerializedName("actId")
    public Long actId;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("actType")
    public int actType;

    public GiftModel() {
        InstantFixClassMap.get(1616, 9747);
    }

    public String getGiftId() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9748);
        if (change != null) {
            return (String) change._access$dispatch(9748, this);
        }
        return giftId;
    }

    public void setGiftId(String giftId) {
        IncrementalChange change = InstantFixClassMap.get(1616, 9749);
        if (change != null) {
            change._access$dispatch(9749, this, giftId);
        } else {
            this.giftId = giftId;
        }
    }

    public String getGiftName() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9750);
        if (change != null) {
            return (String) change._access$dispatch(9750, this);
        }
        return giftName;
    }

    public void setGiftName(String giftName) {
        IncrementalChange change = InstantFixClassMap.get(1616, 9751);
        if (change != null) {
            change._access$dispatch(9751, this, giftName);
        } else {
            this.giftName = giftName;
        }
    }

    public int getGiftNum() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9752);
        if (change != null) {
            // The runtime returns an Object, so the result is read through Number and converted to
            // int.
            return ((Number) change._access$dispatch(9752, this)).intValue();
        }
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        IncrementalChange change = InstantFixClassMap.get(1616, 9753);
        if (change != null) {
            // The int is boxed because the dispatch call accepts only objects.
            change._access$dispatch(9753, this, new Integer(giftNum));
        } else {
            this.giftNum = giftNum;
        }
    }

    public String getDisplayName() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9754);
        if (change != null) {
            return (String) change._access$dispatch(9754, this);
        }
        // A name that is null, empty or only whitespace gives "" and not null, so a caller can set
        // it on a view without a null check.
        if (StringUtils.isNotBlank(this.giftName)) {
            return this.giftName;
        }
        return "";
    }

    public String getGiftCountText() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9755);
        if (change != null) {
            return (String) change._access$dispatch(9755, this);
        }
        // String concatenation, so giftNum 3 gives "X3" and a negative count such as -1 gives
        // "X-1".
        return "X" + this.giftNum;
    }

    public Long getActId() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9756);
        if (change != null) {
            return (Long) change._access$dispatch(9756, this);
        }
        return this.actId;
    }

    public void setActId(Long actId) {
        IncrementalChange change = InstantFixClassMap.get(1616, 9757);
        if (change != null) {
            change._access$dispatch(9757, this, actId);
        } else {
            this.actId = actId;
        }
    }

    public int getActType() {
        IncrementalChange change = InstantFixClassMap.get(1616, 9758);
        if (change != null) {
            return ((Number) change._access$dispatch(9758, this)).intValue();
        }
        return this.actType;
    }

    public void setActType(int actType) {
        IncrementalChange change = InstantFixClassMap.get(1616, 9759);
        if (change != null) {
            change._access$dispatch(9759, this, new Integer(actType));
        } else {
            this.actType = actType;
        }
    }
}
