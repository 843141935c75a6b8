/*
 * Gson-mapped result envelope with two independent checks: isSuccess returns the boolean success
 * field, while isResultOk tests the result code against a fixed string.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("success")
    boolean success;

    @SerializedName("resultCode")
    String resultCode;

    @SerializedName("resultMsg")
    String resultMsg;

    @SerializedName("resultDesc")
    String resultDesc;

    public boolean isSuccess() {
        return success;
    }

    public boolean isResultOk() {
        // Calling equals on the literal makes a null resultCode return false instead of throwing.
        return "000000".equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
