/*
 * Extends Sku with the data Gson reads for one format of a product, and derives from it what a
 * goods row shows. Prices pass through the conversion rate to give a price per shopping unit. The
 * grey state combines availability, stock and supplier rest. The activity list in dimSkuActDTOS is
 * split by type code into the seckill and the full cut / full gift groups. getLabelList builds the
 * corner labels from these checks in a fixed order.
 */
package me.ele.youcai.restaurant.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.label.LabelModel;

/**
 * One format (spec) of a Spu: its price, stock and limits (from Sku), the conversion to the
 * shopping unit, the cart and purchase-list state and the activities it takes part in.
 * Activity type codes: 10 and 20 full cut, 30 seckill, 40 full gift.
 */
public class SkuItem extends Sku {

    public static final int ACT_TYPE_PER_FULL_CUT = 10;
    public static final int ACT_TYPE_GRAD_FULL_CUT = 20;
    public static final int ACT_TYPE_SEC_KILL = 30;
    public static final int ACT_TYPE_FULL_GIFT = 40;

    @SerializedName("cartId")
    public String cartId;

    @SerializedName("shoppingUnit")
    public String shoppingUnit;

    @SerializedName("netWeight")
    public String netWeight;

    /**
     * A value of 1 marks tight stock. isStockTight honours it only while at least one minimum
     * order is still in stock.
     */
    @SerializedName("stockTight")
    public int stockTight;

    /**
     * How many shopping units one unit holds; 0 or less means none is set.
     */
    @SerializedName("conversionRate")
    public double conversionRate;

    @SerializedName("referencePrice")
    public double referencePrice;

    @SerializedName("linePrice")
    public double linePrice;

    @SerializedName("originalLinePrice")
    public double originalLinePrice;

    @SerializedName("msg")
    public String statusMsg;

    @SerializedName("sales")
    public String sales;

    @SerializedName("htmlUrl")
    public String htmlUrl;

    @SerializedName("skuSpecial")
    public String skuSpecial;

    @SerializedName("isCollected")
    public int isCollected;

    @SerializedName("isJoinedPurchaseBill")
    public int isJoinedPurchaseBill;

    @SerializedName("isWarehouseProduct")
    public int isWarehouseProduct;

    @SerializedName("dimSkuActDTOS")
    public List<DimSkuActDTO> dimSkuActDTOS;

    @SerializedName("recommendation")
    public int recommendation;

    /**
     * UI-only state. transient keeps it out of Java serialization, and Gson skips transient fields
     * by default, so it is false after any round trip.
     */
    public transient boolean selected;

    public SkuItem() {
    }

    public String getCartId() {
        return cartId;
    }

    public String getCartIdOrEmpty() {
        // Lets callers use the cart id in string operations without a null check.
        return cartId == null ? "" : cartId;
    }

    public String getShoppingUnit() {
        return shoppingUnit;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getDisplayNetWeight() {
        return StringUtils2.isEmpty(netWeight) ? "" : netWeight;
    }

    public double getConversionRate() {
        return conversionRate;
    }

    public boolean isSetConversionRate() {
        return conversionRate > 0;
    }

    /**
     * The price of one shopping unit (price / conversion rate) when a rate is set, else the price.
     */
    public String getDisplayUnitPrice() {
        // Example: price 30 with conversionRate 10 shows a unit price of 3; a rate of 0 leaves 30.
        return StringUtils2.formatPrice(isSetConversionRate() ? getPrice() / conversionRate : getPrice());
    }

    /**
     * The unit as the goods row shows it after the unit price, "/袋".
     */
    public String getDisplayUnit() {
        // The shopping unit is used only when a rate is set and the unit is non-empty; otherwise
        // the base unit from Sku follows the slash.
        return "/" + (isSetConversionRate() && StringUtils2.isNotEmpty(shoppingUnit) ? shoppingUnit : getUnit());
    }

    /**
     * During a seckill the activity's reference price, else the price.
     */
    public double getReferencePrice() {
        // A reference price of 0 or below, which a missing field also leaves, falls back to
        // getPrice.
        return referencePrice > 0 ? referencePrice : getPrice();
    }

    public boolean isShowLinePrice() {
        // Shown only when the line price is strictly higher than the price, so an equal or missing
        // line price hides it.
        return linePrice > getPrice();
    }

    public String getDisplayLinePrice() {
        return StringUtils2.formatPrice(linePrice);
    }

    public String getDisplayOriginalLinePrice() {
        return StringUtils2.formatPrice(originalLinePrice);
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getSalesString() {
        return sales;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getSkuSpecial() {
        return skuSpecial;
    }

    public boolean hasSkuSpecial() {
        return StringUtils2.isNotEmpty(skuSpecial);
    }

    public boolean showSpecial() {
        // A greyed format hides its special text even when that text is set.
        return hasSkuSpecial() && !isSetGray();
    }

    public boolean isCollected() {
        return isCollected == 1;
    }

    public int getIsJoinedPurchaseBill() {
        return isJoinedPurchaseBill;
    }

    public void setJoinedPurchaseBill(int isJoinedPurchaseBill) {
        this.isJoinedPurchaseBill = isJoinedPurchaseBill;
    }

    public boolean isTypeWarehouse() {
        return isWarehouseProduct == 1;
    }

    public boolean isInvalid() {
        return !isAvailable();
    }

    /**
     * Not even one minimum order is in stock.
     */
    public boolean isOutOfStock() {
        // getMinOrderQuantity is at least 1, so stock 0 is always out of stock, and so is stock 4
        // with minQty 5.
        return getStock() < getMinOrderQuantity();
    }

    public boolean isSellOut() {
        return isOutOfStock();
    }

    /**
     * The server marks a format whose stock runs low (stockTight 1).
     */
    public boolean isStockTight() {
        return !isOutOfStock() && stockTight == 1;
    }

    public boolean isSetGray() {
        // Any one of the three conditions greys the row.
        return isInvalid() || isOutOfStock() || isSupplierRest();
    }

    public boolean isRecommend() {
        return recommendation == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<DimSkuActDTO> getDimSkuActDTOS() {
        // A missing list becomes an empty one, so callers can loop without a null check. The
        // returned empty list must not be added to.
        return dimSkuActDTOS == null ? Collections.<DimSkuActDTO>emptyList() : dimSkuActDTOS;
    }

    public List<DimSkuActDTO> getFullCutAndFullGiftActList() {
        List<DimSkuActDTO> acts = new ArrayList<>();
        for (DimSkuActDTO act : getDimSkuActDTOS()) {
            // Both full cut codes are kept, along with full gift. Seckill and unknown codes are
            // left out.
            if (act.getTypeCode() == ACT_TYPE_PER_FULL_CUT || act.getTypeCode() == ACT_TYPE_GRAD_FULL_CUT
                    || act.getTypeCode() == ACT_TYPE_FULL_GIFT) {
                acts.add(act);
            }
        }
        return acts;
    }

    /**
     * The seckill this format takes part in, or null.
     */
    public DimSkuActDTO getSecKillAct() {
        // Returns the first seckill in list order, so any later seckill entry is never seen.
        for (DimSkuActDTO act : getDimSkuActDTOS()) {
            if (act.getTypeCode() == ACT_TYPE_SEC_KILL) {
                return act;
            }
        }
        return null;
    }

    public boolean isJoinSeckillAct() {
        return getSecKillAct() != null;
    }

    /**
     * A seckill that has started and is not over.
     */
    public boolean isInSecKillAct() {
        // Looks the seckill up twice. The null check in isJoinSeckillAct keeps the second lookup
        // from returning null.
        return isJoinSeckillAct() && getSecKillAct().isDistanceEndWorking();
    }

    /**
     * A seckill that is still counting down to its start.
     */
    public boolean isSecKillCountStart() {
        return isJoinSeckillAct() && getSecKillAct().isDistanceStartWorking();
    }

    public long getSeckillCountDwonSecsToEnd() {
        // Returns the raw end distance. Unlike getCountDownSeconds, it is not clamped at 0 and
        // does not check whether the start has passed.
        return isJoinSeckillAct() ? getSecKillAct().getDistanceEndSecond() : 0;
    }

    /**
     * The corner labels of this format: seckill, full cut / full gift, self carrier and tight
     * stock. Compact lists show at most two.
     */
    public List<LabelModel> getLabelList(Context context, boolean withEstimateTime, boolean compact) {
        // withEstimateTime is not read in this method.
        List<LabelModel> labels = new ArrayList<>();
        if (isJoinSeckillAct()) {
            // Labels are added in this order, so a compact list keeps the seckill and the first
            // activity ahead of self carry and tight stock.
            labels.add(textLabel(context.getString(R.string.sku_label_seckill)));
        }
        for (DimSkuActDTO act : getFullCutAndFullGiftActList()) {
            labels.add(textLabel(context.getString(act.getTypeCode() == ACT_TYPE_FULL_GIFT ? R.string.sku_label_full_gift : R.string.sku_label_full_cut)));
        }
        if (isSelfCarrier()) {
            labels.add(textLabel(context.getString(R.string.sku_label_self_carrier)));
        }
        if (isStockTight()) {
            labels.add(textLabel(context.getString(R.string.sku_label_stock_tight)));
        }
        // Copies the first two labels into a new list, so the result does not share storage with
        // the full list. Example: seckill, full cut and tight stock in compact mode give seckill
        // and full cut.
        return compact && labels.size() > 2 ? new ArrayList<>(labels.subList(0, 2)) : labels;
    }

    public List<LabelModel> getSkuDetailLabelList(Context context) {
        return getLabelList(context, true, false);
    }

    private static LabelModel textLabel(String text) {
        // Every label is a text label with the same background and text colour, and the text goes
        // into both of the first two arguments.
        return new LabelModel(text, text, R.drawable.bg_sku_label, R.color.sku_label_text, LabelModel.LabelType.TEXTVIEW);
    }
}
