/*
 * Holds one product's data, filled by Gson from server fields, and works out display state from
 * its list of SkuItem variants. Most queries go through getSkuList, which swaps in a single fresh
 * blank SkuItem when the list is null or empty, so every loop sees at least one element. Selection
 * is shared between the selectSku field and each SkuItem's selected flag. setSelectSku clears all
 * flags before setting one, while getSelectSku falls back to the first non-grayed SKU and then to
 * the first SKU. Reference, minimum and maximum unit price strings are computed once and cached in
 * their fields, so later SKU changes do not refresh them.
 */
package me.ele.youcai.restaurant.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.model.label.LabelModel;

public class Spu implements Serializable {

    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 2;
    public static final int STATUS_OFF_BY_OPS = 3;

    public static final int TYPE_TIP = -2;
    public static final int TYPE_SPU = -1;

    public int id;

    /**
     * UI expansion flag; it starts false and only setExpand changes it.
     */
    public boolean isExpand = false;

    public String productName;
    public boolean isShowSearchMore;
    public int status;
    public boolean isDimSkuAct;
    /**
     * Kept as an int from the payload; isShowWindow() treats only the value 1 as true, so 0 or any
     * other number reads as false.
     */
    public int isShowWindow;
    /**
     * Either supplied by the server or filled and cached by getMinUnitPrice and getMaxUnitPrice on
     * first call.
     */
    public String minUnitPrice;
    public String maxUnitPrice;

    @SerializedName("skus")
    public List<SkuItem> skuList;
    @SerializedName("productImgs")
    public List<String> productImgs;
    @SerializedName("description")
    public String description;

    public int categoryId;
    public String categoryName;
    public int warehouseId;
    public String warehouseName;
    public int classOneCategoryId;
    public String classOneCategoryName;
    public int refSkuId;
    public double refPrice;
    /**
     * Cache for disPlayRefPrice; while null, the next call formats refPrice and stores the result.
     */
    public String displayRefPrice;

    @SerializedName("supplierDto")
    public SupplierDto supplierDto;
    @SerializedName("totalStock")
    public int totalStock;
    @SerializedName("totalSale")
    public int totalSale;

    @SerializedName("spuUnit")
    public String spuUnit;

    /**
     * Stays null until setSelectSku runs; getSelectSku returns a fallback without storing it here.
     */
    public SkuItem selectSku;

    /**
     * Builds an otherwise empty instance that carries only the search-more flag, so its skuList is
     * null and SKU queries see the blank placeholder.
     */
    public static Spu showRelative(boolean showMore) {
        Spu spu = new Spu();
        spu.setShowSearchMore(showMore);
        return spu;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShowSearchMore() {
        return isShowSearchMore;
    }

    public void setShowSearchMore(boolean showSearchMore) {
        isShowSearchMore = showSearchMore;
    }


    public int getClassOneCategoryId() {
        return classOneCategoryId;
    }

    public void setClassOneCategoryId(int classOneCategoryId) {
        this.classOneCategoryId = classOneCategoryId;
    }

    public double getRefPrice() {
        return refPrice;
    }

    /**
     * The value is formatted only once, so a refPrice changed after the first call is not
     * reflected.
     */
    public String disPlayRefPrice() {
        if (displayRefPrice == null) {
            displayRefPrice = StringUtils2.formatPrice(getRefPrice());
        }
        return displayRefPrice;
    }

    public String getClassOneCategoryName() {
        return classOneCategoryName;
    }

    public void setClassOneCategoryName(String classOneCategoryName) {
        this.classOneCategoryName = classOneCategoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefSkuId() {
        return refSkuId;
    }

    public void setRefSkuId(int refSkuId) {
        this.refSkuId = refSkuId;
    }

    public boolean isDimSkuAct() {
        return isDimSkuAct;
    }

    public void setDimSkuAct(boolean dimSkuAct) {
        isDimSkuAct = dimSkuAct;
    }

    public boolean isShowWindow() {
        return isShowWindow == 1;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public SupplierDto getSupplierDto() {
        return supplierDto;
    }

    public void setSupplierDto(SupplierDto supplierDto) {
        this.supplierDto = supplierDto;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<String> getProductImgs() {
        // A null list becomes a one-item list holding an empty string, so callers can read index
        // 0. An empty, non-null list is returned as is.
        return productImgs == null ? Collections.singletonList("") : productImgs;
    }

    public String getDisplayProductDes() {
        return description == null ? "" : description;
    }

    public void setProductImgs(List<String> productImgs) {
        this.productImgs = productImgs;
    }

    public List<SkuItem> getSkuList() {
        // A new placeholder is created on each call for a null or empty list, so flags set on it
        // are not kept between calls.
        return CollectionUtils.isEmpty(skuList) ? Collections.singletonList(new SkuItem()) : skuList;
    }

    /**
     * Marks the SKU selected as a side effect, but does not clear other SKUs' flags or set
     * selectSku.
     */
    public SkuItem getFirstSku() {
        SkuItem skuItem = getSkuList().get(0);
        skuItem.setSelected(true);
        return skuItem;
    }

    /**
     * Returns null when every SKU is grayed, which callers such as getSelectSku must handle.
     */
    public SkuItem getFirstAvailableSku() {
        for (SkuItem item : getSkuList()) {
            if (!item.isSetGray()) {
                return item;
            }
        }
        return null;
    }

    public void setSkuList(List<SkuItem> skuList) {
        this.skuList = skuList;
    }

    public SkuItem getSelectSku() {
        // An explicit selection wins. Otherwise the first non-grayed SKU is used, and if none
        // exists the first SKU is used and marked selected.
        SkuItem skuItem = getFirstAvailableSku();
        if (selectSku == null) {
            return skuItem == null ? getFirstSku() : skuItem;
        } else {
            return selectSku;
        }
    }

    /**
     * Compares by id. When nothing matches it falls back to the first available SKU, which may be
     * null.
     */
    public SkuItem getSpecifiedSku(long specifiedSkuId) {
        for (SkuItem item : getSkuList()) {
            if (item.getSkuId() == specifiedSkuId) {
                return item;
            }
        }
        return getFirstAvailableSku();
    }

    //一般角标信息的展示可以直接调用这个接口. 但是在展示补货角标时候需要注意,需要调用isSetGray来判断是否缺货
    public List<LabelModel> getLabelList(Context context, boolean withEstimateTime, boolean compact) {
        if (isSetGray()) { //暂时下架的商品不需要展示角标信息
            return Collections.<LabelModel>emptyList();
        }
        // A single-SKU product shows exactly its selected SKU's labels and passes withEstimateTime
        // through.
        if (!isMultiFormat() && getSelectSku() != null) {
            return getSelectSku().getLabelList(context, withEstimateTime, compact);
        }
        // With several SKUs, the LinkedHashSet merges every SKU's labels. It drops repeats by
        // LabelModel equality and keeps the order in which labels were first seen. Estimate time
        // is always turned off here.
        LinkedHashSet<LabelModel> results = new LinkedHashSet<>();
        for (SkuItem skuItem : getSkuList()) {
            List<LabelModel> labelList = skuItem.getLabelList(context, false, compact);
            results.addAll(labelList);
        }
        return new ArrayList<>(results);
    }


    public boolean isShowRecommend() {
        // Only single-SKU products can show the recommend mark; multi-format products always
        // return false.
        if (!isMultiFormat() && getSelectSku() != null) {
            return getSelectSku().isRecommend();
        }
        return false;
    }

    public boolean isStockTight() {
        // True as soon as any one SKU reports tight stock.
        for (SkuItem skuItem : getSkuList()) {
            if (skuItem.isStockTight()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInValid() {
        // Invalid only when no SKU is available.
        for (SkuItem skuItem : getSkuList()) {
            if (skuItem.isAvailable()) {
                return false;
            }
        }
        return true;
    }

    public boolean isOutOfStock() {
        // True only when every SKU is out of stock; one SKU in stock makes it false.
        for (SkuItem skuItem : getSkuList()) {
            if (!skuItem.isOutOfStock()) {
                return false;
            }
        }
        return true;
    }

    public boolean isSupplierRest() {
        // True only when every SKU's supplier is resting.
        for (SkuItem skuItem : getSkuList()) {
            if (!skuItem.isSupplierRest()) {
                return false;
            }
        }
        return true;
    }


    public boolean isSetGray() {
        // Each of the three checks covers all SKUs, so a product is grayed only when the whole
        // product is unusable by one of these measures.
        return isInValid() || isOutOfStock() || isSupplierRest();
    }


    public void setSelectSku(SkuItem selectSku) {
        // selectSku must be non-null, since it is dereferenced. Clearing first leaves exactly one
        // SKU flagged as selected.
        resetAllSkuSelectStatus();
        selectSku.setSelected(true);
        this.selectSku = selectSku;
    }

    public void resetAllSkuSelectStatus() {
        for (SkuItem skuItem : getSkuList()) {
            skuItem.setSelected(false);
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
    }

    public boolean isMultiFormat() {
        // The placeholder counts as one SKU, so an empty product is not multi-format.
        return getSkuList().size() > 1;
    }

    public int getRawMaxOrderQuantity() {
        // Adds each SKU's raw limit in an int, for example 5 and 3 give 8.
        int multiFormatQuantity = 0;
        for (SkuItem skuItem : getSkuList()) {
            multiFormatQuantity += skuItem.getRawMaxOrderQuantity();
        }
        return multiFormatQuantity;
    }

    public String getMinUnitPrice() {

        // Recomputed while the field is null or empty. Each SKU that is not invalid and has a
        // positive conversion rate gives price / rate: prices 10 at rate 2 and 12 at rate 4 give 5
        // and 3, so 3 is formatted. If no SKU qualifies, Double.MAX_VALUE is what gets formatted.
        if (TextUtils.isEmpty(minUnitPrice)) {
            //没有填写,拿到最小的单位
            double getMinUnitPrice = Double.MAX_VALUE;
            for (SkuItem item : getSkuList()) {
                if (item.isInvalid() || item.getConversionRate() <= 0) {
                    continue;
                }
                double tempMinUnitPrice = item.getPrice() / item.getConversionRate();
                if (getMinUnitPrice > tempMinUnitPrice) {
                    getMinUnitPrice = tempMinUnitPrice;
                }
            }
            minUnitPrice = StringUtils2.formatPrice(getMinUnitPrice);
        }
        return minUnitPrice;
    }

    public String getMaxUnitPrice() {
        // Recomputed only while null, so the empty-string result is cached too. The count includes
        // SKUs that are both not invalid and have a conversion rate set. The ratio, however, is
        // taken for every SKU with a positive rate. Two counted SKUs at 10/2 and 12/4 give "5"
        // after formatting. One or zero counted SKUs give an empty string.
        if (maxUnitPrice == null) {
            //没有填写,拿到最大的单位
            double getMaxUnitPrice = 0;
            int skuValidCounts = 0;
            for (SkuItem item : getSkuList()) {
                if (!item.isInvalid() && item.isSetConversionRate()) {
                    skuValidCounts += 1;
                }
                if (item.getConversionRate() <= 0) {
                    continue;
                }
                double tempMaxUnitPrice = item.getPrice() / item.getConversionRate();
                if (getMaxUnitPrice < tempMaxUnitPrice) {
                    getMaxUnitPrice = tempMaxUnitPrice;
                }
            }
            maxUnitPrice = skuValidCounts <= 1 ? "" : StringUtils2.formatPrice(getMaxUnitPrice);
        }
        return maxUnitPrice;
    }

    public boolean isSetConverasionRate() {
        // Looks only at the first non-grayed SKU and is false when there is none.
        SkuItem skuItem = getFirstAvailableSku();
        return skuItem != null && skuItem.isSetConversionRate();
    }

    public String getSpuUnit() {
        return spuUnit == null ? "" : spuUnit;
    }

    public String getDisplaySpuUnit() {
        // Null becomes empty. "kg" is shown as "/kg", and an empty unit shows nothing.
        String spuUnit = getSpuUnit();
        if (TextUtils.isEmpty(spuUnit)) {
            return "";
        }
        return String.format("/%s", spuUnit);
    }


    public int getStock() {
        // Returns the server's totalStock as is, not a sum over SKUs.
        return totalStock;
    }


    public List<Long> getSkuIdList() {
        // Ids follow list order. A null or empty skuList still yields one id, taken from the
        // placeholder SkuItem.
        if (getSkuList() == null || getSkuList().size() == 0) {
            return Collections.emptyList();
        }
        List<Long> skuIdList = new ArrayList<>();
        for (SkuItem item : getSkuList()) {
            skuIdList.add(item.getSkuId());
        }
        return skuIdList;
    }

    /**
     * Supplier id, name and phone attached to the product. It implements Serializable so the
     * enclosing Spu stays serializable.
     */
    public static class SupplierDto implements Serializable {
        public long supplierId;
        public String supplierName;
        public String supplierMobile;

        public SupplierDto() {
        }

        public SupplierDto(long supplierId, String supplierName) {
            this.supplierId = supplierId;
            this.supplierName = supplierName;
        }

        public SupplierDto(long supplierId, String supplierName, String supplierMobile) {
            this.supplierId = supplierId;
            this.supplierName = supplierName;
            this.supplierMobile = supplierMobile;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierMobile() {
            return supplierMobile;
        }

        public void setSupplierMobile(String supplierMobile) {
            this.supplierMobile = supplierMobile;
        }
    }
}
