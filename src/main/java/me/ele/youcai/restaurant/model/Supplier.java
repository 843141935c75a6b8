/*
 * Holds a supplier read from snake_case JSON by Gson. Most int flags are exposed as booleans, and
 * only the value 1 counts as true. The factory methods build minimal local suppliers for use when
 * no full record exists. The virtual "must buy" supplier is marked twice: by id 0, checked by
 * isSupplierMustBuy, and by createType 1, checked by isVirtualSupplier.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;

/**
 * 供应商的业务实体
 *
 */
public class Supplier implements Serializable {

    public static final int PAYMENT_TYPE_CASH = 1;

    public static final int PAYMENT_TYPE_ONLINE = 2;

    public static final int PAYMENT_TYPE_ONLINE_AND_CASH = 3;

    public static final int CREATE_TYPE_TRUE = 0;

    public static final int CREATE_TYPE_MUSTBUY = 1;

    /**
     * Used as the id of the virtual supplier, which is why isSupplierMustBuy tests for id 0.
     */
    public static final int SUPPLIER_MUST_BUY = 0;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("owner_gender")
    public int gender;

    @SerializedName("delivery_time_type")
    public int deliveryTime;

    @SerializedName("category_ids")
    public List<VegetableCategory> categorys;

    @SerializedName("payment_type")
    public int paymentType;

    @SerializedName("delivery_price_limit")
    public int minOrderPrice;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("is_in_service")
    public int isInService;

    @SerializedName("id")
    public long id;

    @SerializedName("is_bought")
    public int isBought;

    @SerializedName("is_self_carry")
    public int youcaiDeliver;

    /**
     * Has no SerializedName, so Gson maps it by the field name jumpSkuId.
     */
    public long jumpSkuId;

    @SerializedName("img_urls")
    public String[] imgUrls;

    /**
     * 收藏标志
     */
    @SerializedName("is_collect")
    public int isFavorite;

    @SerializedName("logo_img_url")
    public String logoImgUrl;

    /**
     * 0关闭 1开启
     */
    @SerializedName("status")
    public int status;

    /**
     * 0 真实供应商 1 虚拟供应商
     */
    public int createType;

    @SerializedName("qualificationUrls")
    public String[] qualificationUrls;

    /**
     * Defaults the supplier to in service, an empty name and a real supplier. paymentType stays 0,
     * which isOnlinePay reads as false.
     */
    public Supplier(long supplierId) {
        this.isInService = 1;
        this.name = "";
        this.createType = CREATE_TYPE_TRUE;
        this.id = supplierId;
    }

    public boolean isSupplierMustBuy() {
        if (id == 0) {
            return true;
        }
        return false;
    }

    /**
     * Gives id 0, the fixed name, createType MUSTBUY and online payment. As a result
     * isSupplierMustBuy, isVirtualSupplier and isOnlinePay all return true, and limit becomes
     * minOrderPrice.
     */
    public static Supplier newVirtualSupplier(int limit) {
        Supplier supplier = newSupplier(SUPPLIER_MUST_BUY, "餐厅必买", limit);
        supplier.setCreateType(Supplier.CREATE_TYPE_MUSTBUY);
        supplier.setPaymentType(PAYMENT_TYPE_ONLINE);
        return supplier;
    }

    /**
     * Builds on the constructor defaults and stores limit as the minimum order price
     * (delivery_price_limit).
     */
    public static Supplier newSupplier(long id, String name, int limit) {
        Supplier supplier = new Supplier(id);
        supplier.setName(name);
        supplier.setLimit(limit);
        return supplier;
    }

    public String getAddress() {
        return address;
    }

    public int getLimit() {
        return minOrderPrice;
    }

    public void setLimit(int limit) {
        this.minOrderPrice = limit;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public long getId() {
        return id;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Collects the non-empty abbreviations in list order; a null or empty categorys gives an empty
     * list.
     */
    public List<String> getVegetableCategorys() {
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(categorys)) {
            for (VegetableCategory category : categorys) {
                if (StringUtils2.isNotEmpty(category.getAbbreviation())) {
                    list.add(category.getAbbreviation());
                }
            }
        }
        return list;
    }

    /**
     * Maps 1 to the "today" tag and 2 to the "tomorrow" tag. Any other value returns -1, which is
     * not a drawable, so callers must check for it before use.
     */
    @DrawableRes
    public int getDeliveryTimeDrawableRes() {
        switch (deliveryTime) {
            case 1:
                return R.drawable.icon_tag_today;
            case 2:
                return R.drawable.icon_tag_tomorrow;
            default:
                return -1;
        }
    }

    public boolean isInService() {
        return isInService == 1;
    }

    /**
     * Writes 1 or 0, the only values the matching getter distinguishes.
     */
    public void setIsInService(boolean isInService) {
        if (isInService) {
            this.isInService = 1;
        } else {
            this.isInService = 0;
        }
    }

    /**
     * True for types 2 and 3. Cash-only (1) and the unset 0 give false.
     */
    public boolean isOnlinePay() {
        return paymentType == PAYMENT_TYPE_ONLINE || paymentType == PAYMENT_TYPE_ONLINE_AND_CASH;
    }

    public long getJumpSkuId() {
        return jumpSkuId;
    }

    public void setJumpSkuId(long jumpSkuId) {
        this.jumpSkuId = jumpSkuId;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public boolean getIsFavorite() {
        return isFavorite == 1;
    }

    public void setIsFavorite(boolean isFavorite) {
        if (isFavorite) {
            this.isFavorite = 1;
        } else {
            this.isFavorite = 0;
        }
    }

    public boolean isBought() {
        return isBought == 1;
    }

    public boolean isYoucaiDeliver() {
        return youcaiDeliver == 1;
    }

    public boolean isOpen() {
        return status == 1;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public boolean isVirtualSupplier() {
        return getCreateType() == CREATE_TYPE_MUSTBUY;
    }

    public String[] getQualificationUrls() {
        return qualificationUrls;
    }
}
