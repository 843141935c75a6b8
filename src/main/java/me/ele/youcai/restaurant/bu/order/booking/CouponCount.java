/*
 * Gson-mapped holder of coupon tallies: the fields are bound to the JSON keys unusedCount,
 * usedCount and expireCount, and the getters return them.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

public class CouponCount {
  /**
   * A key missing from the JSON leaves its field at the int default of 0.
   */
  @SerializedName("unusedCount")
  public int unusedCount;
  @SerializedName("usedCount")
  public int usedCount;
  @SerializedName("expireCount")
  public int expireCount;

  public CouponCount() {
    InstantFixClassMap.get(2354, 13246);
  }

  public int getUnusedCount() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2354, 13247);
    // A registered replacement returns a boxed Number, which intValue unboxes; otherwise the field
    // is returned as is.
    return (incrementalChange != null) ? ((Number) incrementalChange._access$dispatch(13247,
        this)).intValue() : unusedCount;
  }

  public int getUsedCount() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2354, 13248);
    return (incrementalChange != null) ? ((Number) incrementalChange._access$dispatch(13248,
        this)).intValue() : usedCount;
  }

  public int getExpireCount() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2354, 13249);
    return (incrementalChange != null) ? ((Number) incrementalChange._access$dispatch(13249,
        this)).intValue() : expireCount;
  }
}
