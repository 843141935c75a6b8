/*
 * Holds one cart promotion as Gson reads it from its JSON keys. It keeps the cart items the
 * promotion covers, its gifts, its price and quantity totals and its validity period. Every hooked
 * method first asks InstantFixClassMap for an IncrementalChange under this class's id and its own
 * method id. When one comes back, the call goes to its _access$dispatch with the same arguments
 * and the local body is skipped; otherwise the field is read or written directly. Apart from plain
 * accessors, a few methods build display text from type, weekList, startTime, endTime and
 * dayTimes.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.model.FullCartData;

public class CartActivityItem2 implements ItemDetail {
    /**
     * Read from the JSON key desc; getActivityDesc returns it unchanged.
     */
    @SerializedName("desc")
    public String activityDesc;
    @SerializedName("addOn")
    public boolean addOn;
    /**
     * Cart items under this promotion, read from the JSON key items. The field stays null when the
     * key is absent, which getCartSkus hides by returning an empty list.
     */
    @SerializedName("items")
    public List<CartSku> cartSkus;
    @SerializedName("checkedPrice")
    public double checkedPrice;
    @SerializedName("checkedQuantity")
    public int checkedQuantity;
    @SerializedName("code")
    public String code;
    /**
     * Per-day time windows from the JSON key times; getTimeRangeText uses only the first entry and
     * ignores the rest.
     */
    @SerializedName("times")
    public List<FullCartData.Time> dayTimes;
    @SerializedName("discountPrice")
    public double discountPrice;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("nextThreshold")
    public double nextThreshold;
    @SerializedName("moneyOffPriceAll")
    public double moneyOffPriceAll;
    @SerializedName("moneyOffPriceAllTips")
    public String moneyOffPriceAllTips;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("tips")
    public String tips;
    @SerializedName("totalPrice")
    public double totalPrice;
    @SerializedName("totalQuantity")
    public int totalQuantity;
    @SerializedName("id")
    public int id;
    /**
     * Weekday entries from weekList; getWeekText joins them after a fixed prefix, each followed by
     * one space.
     */
    @SerializedName("weekList")
    public List<String> weekList;

    @SerializedName("settlePrice")
    public double settlePrice;
    @SerializedName("itemPrice")
    public double itemPrice;
    @SerializedName("name")
    public String name;
    /**
     * Promotion kind code: getActivityTypeName tests it for 40, while isFullGiftType tests it for
     * 10 and 20.
     */
    @SerializedName("type")
    public int type;
    /**
     * Gift entries from the JSON key gifts. getGifts returns them as they are, so the value is
     * null when the key is absent.
     */
    @SerializedName("gifts")
    public List<GiftModel> giftList;

    /**
     * Only performs the hook lookup and dispatches nothing, so all fields keep their Java defaults
     * until Gson or the setters fill them.
     */
    public CartActivityItem2() {
        InstantFixClassMap.get(1565, 9493);
    }

    /**
     * Unlike getCartSkus, this returns the raw field, so callers get null when the JSON had no
     * gifts key.
     */
    public List<GiftModel> getGifts() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9494);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(9494, this);
        }
        return this.giftList;
    }

    /**
     * The getters unbox the hook's result through Number or Boolean, so a hook must return a boxed
     * value of a matching kind.
     */
    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9495);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9495, this)).intValue() : this.id;
    }

    /**
     * Every setter follows the same pattern. With a hook present, the value is boxed and passed to
     * the hook, and the field is left unchanged; otherwise the value is stored directly.
     */
    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9496);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9496, this, Integer.valueOf(id));
        } else {
            this.id = id;
        }
    }

    public String getCode() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9497);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9497, this) : this.code;
    }

    public void setCode(String code) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9498);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9498, this, code);
        } else {
            this.code = code;
        }
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9499);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9499, this) : this.name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9500);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9500, this, name);
        } else {
            this.name = name;
        }
    }

    public int getType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9501);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9501, this)).intValue() : this.type;
    }

    public void setType(int type) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9502);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9502, this, Integer.valueOf(type));
        } else {
            this.type = type;
        }
    }

    /**
     * Picks a display label from type: 40 gives the first fixed label, and any other value,
     * including 0 for a missing key, gives the second. Type is read through getType rather than
     * the field, so a hook on that getter also changes the label.
     */
    public String getActivityTypeName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9503);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(9503, this);
        }
        if (getType() == 40) {
            return "满赠活动";
        }
        return "满减活动";
    }

    public double getDiscountPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9504);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9504, this)).doubleValue() : this.discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9505);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9505, this, Double.valueOf(discountPrice));
        } else {
            this.discountPrice = discountPrice;
        }
    }

    public double getItemPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9506);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9506, this)).doubleValue() : this.itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9507);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9507, this, Double.valueOf(itemPrice));
        } else {
            this.itemPrice = itemPrice;
        }
    }

    public double getSettlePrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9508);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9508, this)).doubleValue() : this.settlePrice;
    }

    public void setSettlePrice(double settlePrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9509);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9509, this, Double.valueOf(settlePrice));
        } else {
            this.settlePrice = settlePrice;
        }
    }

    public int getCheckedQuantity() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9510);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9510, this)).intValue() : this.checkedQuantity;
    }

    public void setCheckedQuantity(int checkedQuantity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9511);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9511, this, Integer.valueOf(checkedQuantity));
        } else {
            this.checkedQuantity = checkedQuantity;
        }
    }

    public double getCheckedPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9512);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9512, this)).doubleValue() : this.checkedPrice;
    }

    /**
     * Formats settlePrice with StringUtils2.formatPrice. It reads the field directly rather than
     * through getSettlePrice, so a hook on that getter does not change this text.
     */
    public String getFormattedSettlePrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9513);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9513, this) : StringUtils2.formatPrice(this.settlePrice);
    }

    public void setCheckedPrice(double checkedPrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9514);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9514, this, Double.valueOf(checkedPrice));
        } else {
            this.checkedPrice = checkedPrice;
        }
    }

    public int getTotalQuantity() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9515);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9515, this)).intValue() : this.totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9516);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9516, this, Integer.valueOf(totalQuantity));
        } else {
            this.totalQuantity = totalQuantity;
        }
    }

    public double getTotalPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9517);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9517, this)).doubleValue() : this.totalPrice;
    }


    public double getMoneyOffPriceAll() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9518);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9518, this)).doubleValue() : this.moneyOffPriceAll;
    }

    public void setTotalPrice(double totalPrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9519);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9519, this, Double.valueOf(totalPrice));
        } else {
            this.totalPrice = totalPrice;
        }
    }

    public double getNextThreshold() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9520);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(9520, this)).doubleValue() : this.nextThreshold;
    }

    public void setNextThreshold(double nextThreshold) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9521);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9521, this, Double.valueOf(nextThreshold));
        } else {
            this.nextThreshold = nextThreshold;
        }
    }

    public String getTips() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9522);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9522, this) : this.tips;
    }

    public void setTips(String tips) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9523);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9523, this, tips);
        } else {
            this.tips = tips;
        }
    }

    /**
     * ItemDetail content is the tips text. This method has no hook lookup of its own and goes
     * through getTips, so a hook on getTips still applies here.
     */
    @Override
    public String getContent() {
        return getTips();
    }

    public boolean isAddOn() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9524);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(9524, this)).booleanValue() : this.addOn;
    }

    public void setAddOn(boolean addOn) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9525);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9525, this, Boolean.valueOf(addOn));
        } else {
            this.addOn = addOn;
        }
    }

    /**
     * Never returns null. With no items key, a new empty ArrayList is returned but not stored, so
     * anything added to it is lost and the next call returns another new list.
     */
    public List<CartSku> getCartSkus() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9526);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(9526, this);
        }
        return this.cartSkus == null ? new ArrayList() : this.cartSkus;
    }

    public void setCartSkus(List<CartSku> cartSkus) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9527);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9527, this, cartSkus);
        } else {
            this.cartSkus = cartSkus;
        }
    }

    public String getStartTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9528);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9528, this) : this.startTime;
    }

    public String getEndTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9529);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9529, this) : this.endTime;
    }

    public List<FullCartData.Time> getDayTimes() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9530);
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(9530, this) : this.dayTimes;
    }

    public String getActivityDesc() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9531);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9531, this) : this.activityDesc;
    }

    public List<String> getWeekList() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9532);
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(9532, this) : this.weekList;
    }


    public String getMoneyOffPriceAllTips() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9533);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9533, this) : this.moneyOffPriceAllTips;
    }

    /**
     * True only when type is 10 or 20; any other value gives false.
     */
    public boolean isFullGiftType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9534);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(9534, this)).booleanValue() : this.type == 10 || this.type == 20;
    }

    /**
     * Builds the weekday line: the fixed prefix, then each weekList entry followed by a space. For
     * example, entries Mon and Wed give the prefix plus 'Mon Wed ' with a trailing space. A null
     * or empty list gives the prefix alone.
     */
    public String getWeekText() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9535);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(9535, this);
        }
        StringBuilder weekText = new StringBuilder("星期：");
        if (!(this.weekList == null || this.weekList.size() <= 0)) {
            for (int i = 0; i < this.weekList.size(); i++) {
                weekText.append(this.weekList.get(i));
                weekText.append(" ");
            }
        }
        return weekText.toString();
    }

    /**
     * Builds the validity period text. Without dayTimes, the result is startTime-endTime. With
     * dayTimes, 00:00:00 inside startTime becomes the first window's start, and inside endTime it
     * becomes the first window's end. For example, start 'D1 00:00:00', end 'D2 00:00:00' and a
     * first window of 08:00 to 20:00 give 'D1 08:00-D2 20:00'.
     */
    public String getTimeRangeText() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9536);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(9536, this);
        }
        // In this branch, a null startTime or endTime shows as the word null, because string
        // concatenation renders null that way.
        if (this.dayTimes == null || this.dayTimes.size() <= 0) {
            return this.startTime + "-" + this.endTime;
        }
        // replace changes every occurrence of 00:00:00, and a start or end without it is kept as
        // is. This branch calls replace on both strings, so startTime and endTime must be non-null
        // whenever dayTimes has entries.
        return this.startTime.replace("00:00:00", this.dayTimes.get(0).getStartTime()) + "-" + this.endTime.replace("00:00:00", this.dayTimes.get(0).getEndTime());
    }

    /**
     * Gives the same start-end text as the fallback of getTimeRangeText, but never looks at
     * dayTimes, so 00:00:00 stays in place.
     */
    public String getDateRangeText() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9537);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(9537, this) : String.format("%s-%s", new Object[]{this.startTime, this.endTime});
    }

    /**
     * Debug text built by concatenation under the label CartActivityItem. Lists and nested objects
     * print through their own toString.
     */
    public String toString() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1565, 9538);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(9538, this);
        }
        return "CartActivityItem{id=" + this.id + ", code='" + this.code + '\'' + ", name='" + this.name + '\'' + ", type=" + this.type + ", discountPrice=" + this.discountPrice + ", itemPrice=" + this.itemPrice + ", settlePrice=" + this.settlePrice + ", checkedQuantity=" + this.checkedQuantity + ", checkedPrice=" + this.checkedPrice + ", totalQuantity=" + this.totalQuantity + ", totalPrice=" + this.totalPrice + ", nextThreshold=" + this.nextThreshold + ", tips='" + this.tips + '\'' + ", addOn=" + this.addOn + ", cartSkus=" + this.cartSkus + ", moneyOffPriceAllTips='" + this.moneyOffPriceAllTips + '\'' + ", startTime='" + this.startTime + '\'' + ", endTime='" + this.endTime + '\'' + ", dayTimes=" + this.dayTimes + ", activityDesc='" + this.activityDesc + '\'' + ", weekList=" + this.weekList + "', giftList=" + this.giftList + "'}";
    }
}
