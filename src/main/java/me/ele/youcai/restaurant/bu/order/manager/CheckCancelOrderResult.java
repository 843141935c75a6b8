/*
 * Gson-mapped result carrying a single flag from the JSON key alert, read through isAlert and
 * printed by toString as CheckCancelOrderResult{isAlert=true} or {isAlert=false}.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

public class CheckCancelOrderResult {
    /**
     * If the key is missing from the JSON, the field keeps its default of false.
     */
    @SerializedName("alert")
    public boolean alert;

    public CheckCancelOrderResult() {
        InstantFixClassMap.get(2399, 13431);
    }

    public boolean isAlert() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2399, 13432);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(13432, this)).booleanValue() : this.alert;
    }

    @Override
    public String toString() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2399, 13433);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(13433, this) : "CheckCancelOrderResult{isAlert=" + this.alert + '}';
    }
}
