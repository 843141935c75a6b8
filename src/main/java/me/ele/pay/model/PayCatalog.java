/*
 * Payment categories, serialized by Gson under their own constant names.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

public enum PayCatalog {

  /**
   * 第三方支付
   */
  @SerializedName("THIRD_PAY")
  THIRD_PAY,

  /**
   * 原生支付
   */
  @SerializedName("NATIVE_PAY")
  NATIVE_PAY

}
