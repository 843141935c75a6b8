/*
 * Serializable description of a new-shop activity: an id, an active flag, a discount amount and a
 * title, all exposed through getters. It has no setters, so values arrive through the public
 * fields, for example by deserialization or direct assignment. toString prints all four fields for
 * logging.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class NewShopActivityModel implements Serializable {
    /**
     * A primitive long, so an absent value reads as 0.
     */
    public long activityId;
    public boolean active;
    public int discountAmount;
    public String title;

    public NewShopActivityModel() {
        InstantFixClassMap.get(1638, 9928);
    }

    public long getActivityId() {
        IncrementalChange change = InstantFixClassMap.get(1638, 9929);
        if (change != null) {
            return ((Number) change._access$dispatch(9929, this)).longValue();
        }
        return this.activityId;
    }

    public boolean isActive() {
        IncrementalChange change = InstantFixClassMap.get(1638, 9930);
        if (change != null) {
            return ((Boolean) change._access$dispatch(9930, this)).booleanValue();
        }
        return this.active;
    }

    public int getDiscountAmount() {
        IncrementalChange change = InstantFixClassMap.get(1638, 9931);
        if (change != null) {
            // The dispatched result is read through Number because the runtime returns an Object.
            return ((Number) change._access$dispatch(9931, this)).intValue();
        }
        return this.discountAmount;
    }

    public String getTitle() {
        IncrementalChange change = InstantFixClassMap.get(1638, 9932);
        if (change != null) {
            return (String) change._access$dispatch(9932, this);
        }
        return this.title;
    }

    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(1638, 9933);
        if (change != null) {
            return (String) change._access$dispatch(9933, this);
        }
        // For id 5, active true, amount 10 and title "Sale" the result is
        // NewShopActivityModel{activityId=5, isActive=true, discountAmount=10, title='Sale'}; a
        // null title prints as 'null'.
        return "NewShopActivityModel{activityId=" + this.activityId + ", isActive=" + this.active + ", discountAmount=" + this.discountAmount + ", title='" + this.title + '\'' + '}';
    }
}
