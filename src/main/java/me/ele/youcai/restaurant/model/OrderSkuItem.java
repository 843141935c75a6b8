/*
 * Holds one line item of an ordinary order, filled by Gson from the JSON keys named on each field,
 * plus two flags copied from the attached supplier. setOrderSupplier keeps the supplier and copies
 * its group-buy and delivery flags into isGroupBuy and isYouCaiDelivery. When the item is a
 * seckill activity sku, the quantity and the displayed price come from its SkuItemActivity instead
 * of the plain fields. The after-sales getters read the status and read-flag codes using the
 * constants below.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.cart.SkuItemActivity;

/**
 * 普通订单详情商品信息.
 */

public class OrderSkuItem implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("order_id")
    public String orderId;

    /**
     * 商品的分类id
     */
    @SerializedName("category_id")
    public int categoryId;

    /**
     * sku的描述(规格)
     */
    @SerializedName("description")
    public String description;

    /**
     * sku的id
     */
    @SerializedName("sku_id")
    public long skuId;

    /**
     * 商品id
     */
    @SerializedName("product_id")
    public int productId;

    /**
     * sku图片的url
     */
    @SerializedName("img_url")
    public String imgUrl;

    /**
     * 数量
     */
    @SerializedName("quantity")
    public int quantity;

    /**
     * 单价
     */
    @SerializedName("price")
    public double price;

    /**
     * 单位
     */
    @SerializedName("unit")
    public String unit;

    /**
     * 总价
     */
    @SerializedName("total_price")
    public double totalPrice;

    /**
     * 订单中销售商的信息.
     */
    public OrderSupplier orderSupplier;

    /**
     * sku的商品名
     */
    @SerializedName("product_name")
    public String productName;

    /**
     * 是否售后
     */
    @SerializedName("is_cus_svc")
    public int isCusSvc;

    /**
     * 售后查看标记
     */
    @SerializedName("cus_svc_read_flag")
    public int cusSvcReadFlag;

    /**
     * 售后状态
     */
    @SerializedName("cus_svc_status")
    public int svcStatus;

    /**
     * 售后金额
     */
    @SerializedName("cus_svc_refund_amount")
    public double refundAmount;

    /**
     * 折扣金额
     */
    @SerializedName("discount_amount")
    public double discountAmount;

    /**
     * 该订单项对应的单据ID
     */
    @SerializedName("doc_id")
    public String docId;


    /**
     * Both flags start false and change only through their setters or setOrderSupplier.
     */
    public boolean isGroupBuy = false;
    public boolean isYouCaiDelivery = false;

    /**
     * Values of svcStatus, read from cus_svc_status.
     */
    public static final int SVC_NOT_OPEN = 0;// 未开放售后
    public static final int SVC_AVAILABLE = 1;// 可售后状态
    public static final int SVC_PROCESSING = 2;// 处理中
    public static final int SVC_CLOSED = -1;// 售后关闭

    /**
     * Values of cusSvcReadFlag.
     */
    public static final int APPLY_SALES_UNREAD = 0;// 售后处理未读
    public static final int APPLY_SALES_READ = 1;// 售后处理已读

    @SerializedName("skuItemActivity")
    public SkuItemActivity skuItemActivity;

    /**
     * The supplier and its delivery type must be non-null. The field is assigned first, so an
     * exception in either later line leaves orderSupplier set while the flags keep their old
     * values.
     */
    public void setOrderSupplier(OrderSupplier supplier) {
        this.orderSupplier = supplier;
        setIsGroupBuy(supplier.isPreferredBuy());
        setIsYouCaiDelivery(supplier.getDeliveryType().isYouCaiDelivery());
    }

    public OrderSupplier getOrderSupplier() {
        return orderSupplier;
    }

    public boolean isYouCaiDelivery() {
        return isYouCaiDelivery;
    }

    public void setIsYouCaiDelivery(boolean isDelivery) {
        isYouCaiDelivery = isDelivery;
    }

    public void setIsGroupBuy(boolean isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }

    public boolean isGroupBuy() {
        return isGroupBuy;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        // Returns "" whenever StringUtils2.isEmpty reports the description empty, so callers get a
        // string to show instead of null.
        return StringUtils2.isEmpty(description) ? "" : description;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceFormatted() {
        // Formats the activity price for a seckill sku and the unit price otherwise. For example,
        // a price of 12.5 with an activity price of 9.9 formats 9.9.
        return StringUtils2.formatPrice(isSecKillActSku() ? getSkuItemActivity().getActPrice() : getPrice());
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        // For a seckill sku this returns the activity quantity. The stored quantity field is left
        // unchanged.
        return isSecKillActSku() ? getSkuItemActivity().getActQuantity() : quantity;
    }

    public long getSkuId() {
        return skuId;
    }

    /**
     * Returns the server's total unchanged. It is not recomputed from getQuantity or
     * getPriceFormatted.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUnit() {
        return unit;
    }

    public int getSvcStatus() {
        return svcStatus;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDocId() {
        return docId;
    }

    public boolean isCanApplySales() {
        // Only status 1 allows a new application. Not open (0), processing (2) and closed (-1) all
        // return false.
        return svcStatus == SVC_AVAILABLE;
    }

    public boolean hadApplySales() {
        // Only the value 1 counts as applied.
        return isCusSvc == 1;
    }

    /**
     * 是否有未读售后详情
     */
    public boolean hasUnreadSalesDetail() {
        // An absent key leaves the int at 0, which reads as unread.
        return cusSvcReadFlag == APPLY_SALES_UNREAD;
    }

    /**
     * 售后关闭状态.
     */
    public boolean isSalesClosed() {
        // An item that was applied for and has status -1 is not reported as closed.
        return !hadApplySales() && getSvcStatus() == OrderSkuItem.SVC_CLOSED;
    }

    /**
     * 是否秒杀活动sku
     */
    public boolean isSecKillActSku() {
        // Without activity data the item is treated as ordinary.
        if (skuItemActivity == null) {
            return false;
        }
        return skuItemActivity.isActSku() &&
                skuItemActivity.getActType() == CartSku.CartSkuActType.SEC_KILL.type;
    }

    public SkuItemActivity getSkuItemActivity() {
        // When the activity is null, each call returns a new empty object that is not stored, so
        // changes made to it are lost.
        return skuItemActivity == null ? new SkuItemActivity() : skuItemActivity;
    }
}
