/*
 * Holds a restaurant record that Gson fills from the JSON keys named in @SerializedName, with
 * nested beans for the invite code, store address, delivery address and zone. Most string getters
 * turn null or empty into an empty string. Several setters validate their input; on bad input they
 * show a short toast and return false instead of storing the value. isAllRestaurantInfo checks the
 * fields a registration needs, and toRegisterRestaurantInfo copies them into a
 * RestaurantApi.RestaurantRegisterBody. A true result from the check guarantees the non-null
 * category list and delivery address that the conversion dereferences.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.api.RestaurantApi;

public class Restaurant implements Serializable {

    /**
     * Named codes for status. Neither setStatus nor Gson restricts status to them, so it may hold
     * other values, including 0 when the JSON omits it.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_STOP_USE = 2;
    public static final int STATUS_ON_TRIAL = 3;
    /**
     * Values for receiveTimeType. The getter and setter remap only negatives to RECEIVE_TIME_ALL,
     * so 0 and values above 3 are kept as given.
     */
    public static final int RECEIVE_TIME_ALL = 1;
    public static final int RECEIVE_TIME_MORNING = 2;
    public static final int RECEIVE_TIME_AFTERNOON = 3;
    /**
     * Fixed key string that nothing in this class reads.
     */
    public static final String KEY_RESTAURANT = "KEY_RESTAURANT";

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("receiveTimeType")
    private int receiveTimeType;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("doorFacePicUrl")
    private String doorFacePicUrl;
    @SerializedName("lobbyFacePicUrl")
    private String lobbyFacePicUrl;
    @SerializedName("status")
    private int status;
    @SerializedName("inviteCodeInfo")
    private InviteCodeInfoBean inviteCodeInfo;
    @SerializedName("storeAddressInfo")
    private StoreAddressInfoBean storeAddressInfo;
    @SerializedName("deliveryAddressInfo")
    private DeliveryAddressInfoBean deliveryAddressInfo;
    @SerializedName("zone")
    private ZoneBean zone;
    /**
     * Despite the name, it holds whole RestaurantCategory objects. toRegisterRestaurantInfo
     * extracts their ids, and getRestaurantCategoriesStrings extracts their names.
     */
    @SerializedName("categories")
    private ArrayList<RestaurantCategory> categoryIds;

    private boolean isSelected = false;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        // Returns "" instead of null or empty. isAllRestaurantInfo and toRegisterRestaurantInfo
        // read the raw field, so they still see null.
        return StringUtils2.isNotEmpty(name) ? name : "";
    }

    /**
     * Validating setter. On null or empty input it shows a toast, leaves the current name
     * untouched and returns false, so callers can tell the value was refused.
     */
    public boolean setName(String name) {
        if (StringUtils2.isEmpty(name)) {
            ToastUtils.showShort("餐厅名称不能为空");
            return false;
        }
        this.name = name;
        return true;
    }

    public String getConsignee() {
        return StringUtils2.isNotEmpty(consignee) ? consignee : "";
    }

    public boolean setConsignee(String consignee) {
        if (StringUtils2.isEmpty(consignee)) {
            ToastUtils.showShort("收货人不能为空");
            return false;
        }
        this.consignee = consignee;
        return true;
    }

    /**
     * Repairs a negative value by storing RECEIVE_TIME_ALL, so calling this getter can change the
     * field; for -1 it writes and returns 1. A value missing from the JSON stays 0 and is returned
     * as 0.
     */
    public int getReceiveTimeType() {
        if (receiveTimeType < 0) {
            receiveTimeType = RECEIVE_TIME_ALL;
        }
        return receiveTimeType;
    }

    public boolean setReceiveTimeType(int receiveTimeType) {
        // Always returns true, because a negative argument is swapped for RECEIVE_TIME_ALL rather
        // than refused; for example, -5 stores 1.
        this.receiveTimeType = receiveTimeType < 0 ? RECEIVE_TIME_ALL : receiveTimeType;
        return true;
    }

    public String getMobile() {
        return StringUtils2.isNotEmpty(mobile) ? mobile : "";
    }

    public boolean setMobile(String mobile) {
        // Accepts only what StringUtils2.isMobile accepts. Its toast uses a string resource rather
        // than literal text.
        if (!StringUtils2.isMobile(mobile)) {
            ToastUtils.showShort(R.string.phone_number_error);
            return false;
        }
        this.mobile = mobile;
        return true;
    }

    /**
     * Unlike most getters, returns the raw field, which may be null.
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean setLogoUrl(String logoUrl) {
        // Same reject-and-toast pattern as setName.
        if (StringUtils2.isEmpty(logoUrl)) {
            ToastUtils.showShort("图片不能为空");
            return false;
        }
        this.logoUrl = logoUrl;
        return true;
    }

    public String getDoorFacePicUrl() {
        // Empty-safe. toRegisterRestaurantInfo sends this value as the image key, so an unset
        // picture is sent as "".
        return StringUtils2.isEmpty(doorFacePicUrl) ? "" : doorFacePicUrl;
    }

    public void setDoorFacePicUrl(String doorFacePicUrl) {
        this.doorFacePicUrl = doorFacePicUrl;
    }

    public String getLobbyFacePicUrl() {
        // Returns the raw field, which may be null.
        return lobbyFacePicUrl;
    }

    public void setLobbyFacePicUrl(String lobbyFacePicUrl) {
        this.lobbyFacePicUrl = lobbyFacePicUrl;
    }

    public StoreAddressInfoBean getStoreAddressInfo() {
        return storeAddressInfo;
    }

    public void setStoreAddressInfo(StoreAddressInfoBean storeAddressInfo) {
        this.storeAddressInfo = storeAddressInfo;
    }

    public DeliveryAddressInfoBean getDeliveryAddressInfo() {
        return deliveryAddressInfo;
    }

    public void setDeliveryAddressInfo(DeliveryAddressInfoBean deliveryAddressInfo) {
        this.deliveryAddressInfo = deliveryAddressInfo;
    }

    public ZoneBean getZone() {
        return zone;
    }

    public void setZone(ZoneBean zone) {
        this.zone = zone;
    }

    public ArrayList<RestaurantCategory> getCategoryIds() {
        return categoryIds;
    }

    /**
     * Null or empty input is refused, and the previous list is kept. Otherwise the elements are
     * copied into a new list, so later changes to the caller's list do not reach this object. The
     * RestaurantCategory objects themselves are shared.
     */
    public boolean setCategoryIds(ArrayList<RestaurantCategory> categories) {
        if (categories == null || categories.size() == 0) {
            ToastUtils.showShort("请选择餐厅类型");
            return false;
        }
        categoryIds = new ArrayList<>();

        for (RestaurantCategory category : categories) {
            categoryIds.add(category);
        }
        return true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds the register request from the raw fields, so a null name, consignee or mobile passes
     * through as null. The address and coordinates come from deliveryAddressInfo, not
     * storeAddressInfo. categoryIds and deliveryAddressInfo are dereferenced without checks, so a
     * null in either throws NullPointerException.
     */
    public RestaurantApi.RestaurantRegisterBody toRegisterRestaurantInfo() {
        RestaurantApi.RestaurantRegisterBody body = new RestaurantApi.RestaurantRegisterBody();
        body.setName(name);

        // Only the category ids go into the body, in list order; for example, categories with ids
        // 3 and 7 become [3, 7].
        List<Integer> categories = new ArrayList<>();
        for (RestaurantCategory category : categoryIds) {
            categories.add(category.getId());
        }

        body.setCategoryIds(categories);
        body.setConsignee(consignee);
        body.setMobile(mobile);
        // These getters return "" for empty strings, so unset address text reaches the body as ""
        // rather than null.
        body.setAddress(getDeliveryAddressInfo().getAddress());
        body.setDetailAddress(getDeliveryAddressInfo().getDetailAddress());
        body.setLatitude(getDeliveryAddressInfo().getLatitude());
        body.setLongitude(getDeliveryAddressInfo().getLongitude());
        body.setImageKey(getDoorFacePicUrl());

        return body;
    }

    /**
     * Reads fields directly rather than through the empty-safe getters, so both null and "" count
     * as missing. Coordinates must be strictly greater than 0.0, while the coordinate setters
     * refuse only exactly 0, so a stored negative latitude makes this false. receiveTimeType > -1
     * admits 0, which matches none of the RECEIVE_TIME_ constants. logoUrl, doorFacePicUrl and
     * zone are not checked.
     */
    public boolean isAllRestaurantInfo() {
        return StringUtils2.isNotEmpty(name) &&
                categoryIds != null &&
                categoryIds.size() > 0 &&

                StringUtils2.isNotEmpty(consignee) &&
                StringUtils2.isNotEmpty(mobile) &&

                storeAddressInfo != null &&
                StringUtils2.isNotEmpty(storeAddressInfo.address) &&
                StringUtils2.isNotEmpty(storeAddressInfo.detailAddress) &&
                storeAddressInfo.latitude > 0.0 &&
                storeAddressInfo.longitude > 0.0 &&

                deliveryAddressInfo != null &&
                StringUtils2.isNotEmpty(deliveryAddressInfo.address) &&
                StringUtils2.isNotEmpty(deliveryAddressInfo.detailAddress) &&
                deliveryAddressInfo.latitude > 0.0 &&
                deliveryAddressInfo.longitude > 0.0 &&
                receiveTimeType > -1;
    }

    /**
     * Collects category names in list order and returns at most the first four; with six
     * categories named A to F, the result is [A, B, C, D]. The capped result is a subList view of
     * a fresh local list, not of categoryIds. A null or empty categoryIds yields an empty list.
     */
    public List<String> getRestaurantCategoriesStrings() {
        List<String> categories = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(categoryIds)) {
            for (RestaurantCategory category : categoryIds) {
                categories.add(category.getName());
            }
        }

        return categories.size() > 4 ? categories.subList(0, 4) : categories;
    }

    /**
     * Prints every JSON-mapped field but not isSelected. The two address beans do not override
     * toString, so they print in the default Object form.
     */
    @Override
    public String toString() {
        return "Restaurant{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", consignee='" + consignee + '\'' +
                ", receiveTimeType=" + receiveTimeType +
                ", mobile='" + mobile + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", doorFacePicUrl='" + doorFacePicUrl + '\'' +
                ", lobbyFacePicUrl='" + lobbyFacePicUrl + '\'' +
                ", status=" + status +
                ", inviteCodeInfo=" + inviteCodeInfo +
                ", storeAddressInfo=" + storeAddressInfo +
                ", deliveryAddressInfo=" + deliveryAddressInfo +
                ", zone=" + zone +
                ", categoryIds=" + categoryIds +
                '}';
    }

    public InviteCodeInfoBean getInviteCodeInfo() {
        return inviteCodeInfo;
    }

    public void setInviteCodeInfo(InviteCodeInfoBean inviteCodeInfo) {
        this.inviteCodeInfo = inviteCodeInfo;
    }

    /**
     * Invite code details. The name and mobile getters are empty-safe, while getCode returns the
     * raw value, which may be null.
     */
    public static class InviteCodeInfoBean implements Serializable {
        @SerializedName("merchantName")
        private String merchantName;
        @SerializedName("merchantMobile")
        private String merchantMobile;
        @SerializedName("code")
        private String code;

        public String getMerchantName() {
            return StringUtils2.isEmpty(merchantName) ? "" : merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantMobile() {
            return StringUtils2.isEmpty(merchantMobile) ? "" : merchantMobile;
        }

        public void setMerchantMobile(String merchantMobile) {
            this.merchantMobile = merchantMobile;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "InviteCodeInfoBean{" +
                    "merchantName='" + merchantName + '\'' +
                    ", merchantMobile='" + merchantMobile + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }
    }

    /**
     * Its setters reject bad input with a toast, like Restaurant's. Gson writes the fields by
     * reflection, so parsed data never passes through these checks.
     */
    public static class StoreAddressInfoBean implements Serializable {
        @SerializedName("address")
        private String address;
        @SerializedName("detailAddress")
        private String detailAddress;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;

        public String getAddress() {
            return StringUtils2.isEmpty(address) ? "" : address;
        }

        /**
         * Refuses null or empty input with a toast and keeps the previous address.
         */
        public boolean setAddress(String address) {
            if (StringUtils2.isEmpty(address)) {
                ToastUtils.showShort("地址不能为空");
                return false;
            }
            this.address = address;
            return true;
        }

        public String getDetailAddress() {
            return StringUtils2.isEmpty(detailAddress) ? "" : detailAddress;
        }

        public boolean setDetailAddress(String detailAddress) {
            if (StringUtils2.isEmpty(detailAddress)) {
                ToastUtils.showShort("详细地址不能为空");
                return false;
            }
            this.detailAddress = detailAddress;
            return true;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean setLongitude(double longitude) {
            // Refuses only exactly 0, which is also the field's default value. Negative values are
            // stored, though isAllRestaurantInfo later treats them as missing.
            if (longitude == 0) {
                ToastUtils.showShort("请点击地址去选择地址");
                return false;
            }

            this.longitude = longitude;
            return true;
        }

        public double getLatitude() {
            return latitude;
        }

        public boolean setLatitude(double latitude) {
            if (latitude == 0) {
                ToastUtils.showShort("请点击地址去选择地址");
                return false;
            }

            this.latitude = latitude;
            return true;
        }
    }

    /**
     * Same fields and validation as StoreAddressInfoBean, but a separate type. It is the bean that
     * toRegisterRestaurantInfo reads the address and coordinates from.
     */
    public static class DeliveryAddressInfoBean implements Serializable {
        @SerializedName("address")
        private String address;
        @SerializedName("detailAddress")
        private String detailAddress;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;

        public String getAddress() {
            return StringUtils2.isEmpty(address) ? "" : address;
        }

        public boolean setAddress(String address) {
            if (StringUtils2.isEmpty(address)) {
                ToastUtils.showShort("地址不能为空");
                return false;
            }
            this.address = address;
            return true;
        }

        public String getDetailAddress() {
            return StringUtils2.isEmpty(detailAddress) ? "" : detailAddress;
        }

        public boolean setDetailAddress(String detailAddress) {
            if (StringUtils2.isEmpty(detailAddress)) {
                ToastUtils.showShort("详细地址不能为空");
                return false;
            }
            this.detailAddress = detailAddress;
            return true;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean setLongitude(double longitude) {
            if (longitude == 0) {
                ToastUtils.showShort("请点击地址去选择地址");
                return false;
            }
            this.longitude = longitude;
            return true;
        }

        public double getLatitude() {
            return latitude;
        }

        public boolean setLatitude(double latitude) {
            // As in setLongitude, only an exact 0 is refused.
            if (latitude == 0) {
                ToastUtils.showShort("请点击地址去选择地址");
                return false;
            }
            this.latitude = latitude;
            return true;
        }
    }

    /**
     * Zone id and name. getName is empty-safe, while setName stores any value, including null,
     * without a toast.
     */
    public static class ZoneBean implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return StringUtils2.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints the raw name, so an unset name appears as null here even though getName
            // returns "".
            return "ZoneBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
