/*
 * Login response that Gson fills with the token, restaurant, account info, user id, source type,
 * password flag, account mobile and a nested staff section. Several getters turn raw fields into
 * values that are never null: the user id as text, the first supplier id or -1, and the restaurant
 * mobile or an empty string. The two string key constants are exposed for callers.
 * NaposLoginResult extends this class.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;

public class LoginInfo {

    public static final String KEY_LOGININFO = "LOGININFO";

    public static final String KEY_NEW_LOGININFO = "NEWLOGININFO";

    /**
     * This is the fromType value that isBindNapos() compares against.
     */
    public static final int TYPE_NAPOS = 2;

    @SerializedName("token")
    public String token;

    @SerializedName("restaurantDTO")
    public Restaurant restaurant;

    @SerializedName("info")
    public AccountInfo accountInfo;

    @SerializedName("from_type")
    public int fromType;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("bind_napos")
    public boolean isBindNapos;

    @SerializedName("password_exist")
    public boolean passwordSet;

    @SerializedName("account_mobile")
    public String accountMobile;

    @SerializedName("staffResponse")
    public StaffResponse staffResponse;

    /**
     * Converts the int field to text, so when user_id is absent the result is "0", never null.
     */
    public String getUserId() {
        return String.valueOf(userId);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Returns the first supplier id. It returns -1 when the account info or its array is missing,
     * or when the array is empty. For example, ids {7, 9} give 7.
     */
    public int getSupplierId() {
        if (accountInfo != null && accountInfo.getSupplierIds() != null && accountInfo
            .getSupplierIds().length > 0) {
            return accountInfo.getSupplierIds()[0];
        }
        return -1;
    }

    /**
     * The result comes from fromType alone, and the bind_napos field isBindNapos is not read. For
     * example, fromType 2 gives true whatever that field holds.
     */
    public boolean isBindNapos() {
        return fromType == TYPE_NAPOS;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Falls back to an empty string when there is no restaurant or its mobile is empty, so callers
     * never receive null.
     */
    public String getRestaurantMobile() {
        if (getRestaurant() != null && StringUtils2.isNotEmpty(getRestaurant().getMobile())) {
            return getRestaurant().getMobile();

        }
        return "";
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    /**
     * Returns the password_exist flag exactly as received.
     */
    public boolean hasPassword() {
        return passwordSet;
    }

    public StaffResponse getStaffResponse() {
        return staffResponse;
    }

    public void setStaffResponse(StaffResponse staffResponse) {
        this.staffResponse = staffResponse;
    }

    /**
     * The staffResponse field is left out of this text.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
            "token='" + token + '\'' +
            ", restaurant=" + restaurant +
            ", accountInfo=" + accountInfo +
            ", fromType=" + fromType +
            ", userId=" + userId +
            ", isBindNapos=" + isBindNapos +
            ", passwordSet=" + passwordSet +
            ", accountMobile='" + accountMobile + '\'' +
            '}';
    }

    /**
     * Nested staff section: a flag for whether a main response exists, plus the restaurants under
     * staffResponseList.
     */
    public static class StaffResponse {
        @SerializedName("hasMainResponse")
        public boolean hasMainResponse;

        @SerializedName("staffResponseList")
        public List<Restaurant> staffResponse;

        public boolean isHasMainResponse() {
            return hasMainResponse;
        }

        public void setHasMainResponse(boolean hasMainResponse) {
            this.hasMainResponse = hasMainResponse;
        }

        public List<Restaurant> getStaffResponse() {
            return staffResponse;
        }

        public void setStaffResponse(List<Restaurant> staffResponse) {
            this.staffResponse = staffResponse;
        }

        @Override
        public String toString() {
            return "StaffResponse{" +
                "hasMainResponse=" + hasMainResponse +
                ", staffResponse=" + staffResponse +
                '}';
        }
    }
}
