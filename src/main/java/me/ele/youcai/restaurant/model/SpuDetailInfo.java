/*
 * Holds a product detail response mapped by Gson, pairing the product spu with a compact supplier
 * record. Accessors fall back to -1, an empty string or a new empty list when the supplier record
 * is missing, so callers need no null checks for those. getSupplier turns either source into a
 * full Supplier, choosing by the first sku's warehouse type.
 */
package me.ele.youcai.restaurant.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;

public class SpuDetailInfo implements Serializable {

    @SerializedName("spuDto")
    public Spu spu;

    @SerializedName("supplierResponse")
    public SkuSimpleSupplier simpleSupplier;

    @Nullable
    public Spu getSpu() {
        return spu;
    }

    /**
     * -1 marks that no supplier record was returned.
     */
    public int getSupplierId() {
        return simpleSupplier == null ? -1 : simpleSupplier.supplierId;
    }

    public String getSupplierName() {
        return simpleSupplier == null ? "" : simpleSupplier.supplierName;
    }

    public String getSupplierLogo() {
        return simpleSupplier == null ? "" : simpleSupplier.supplierLogo;
    }

    /**
     * For warehouse skus with a supplierDto, the id comes from that dto but the name is the
     * product name; otherwise both come from the compact record. Both paths take the order limit
     * from the first sku's limit price. The result is null when there is no spu, no first sku, or
     * neither source applies.
     */
    @Nullable
    public Supplier getSupplier(Context context) {
        if (spu == null || spu.getFirstSku() == null) {
            return null;
        } else if (spu.getFirstSku().isTypeWarehouse() && spu.getSupplierDto() != null) {
            return Supplier.newSupplier(spu.getSupplierDto().getSupplierId(), spu.getProductName(), spu.getFirstSku().getLimitPriceInt());
        } else if (simpleSupplier != null) {
            return Supplier.newSupplier(simpleSupplier.supplierId, simpleSupplier.supplierName, spu == null ? 0 : spu.getFirstSku().getLimitPriceInt());
        }
        return null;
    }

    public String getProductDetailUrl() {
        return spu != null ? spu.getFirstSku().getHtmlUrl() : "";
    }

    /**
     * A fresh empty list is returned when the record is missing, so callers can iterate directly.
     */
    public List<String> getSupplierCategoryList() {
        return simpleSupplier == null ? new ArrayList<String>() : simpleSupplier.getCategoryList();
    }

    public static class SkuSimpleSupplier implements Serializable {
        @SerializedName("supplierId")
        public int supplierId;
        @SerializedName("supplierName")
        public String supplierName;
        @SerializedName("supplierLogo")
        public String supplierLogo;
        @SerializedName("categoryList")
        public List<VegetableCategory> categoryList;

        private SkuSimpleSupplier() {
        }

        /**
         * Builds a new list on each call from the category abbreviations, in order and keeping
         * duplicates. Null categories and empty abbreviations are skipped, and a null or empty
         * categoryList yields an empty list.
         */
        @NonNull
        public List<String> getCategoryList() {
            List<String> list = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(categoryList)) {
                for (VegetableCategory category : categoryList) {
                    if (category != null && StringUtils2.isNotEmpty(category.getAbbreviation())) {
                        list.add(category.getAbbreviation());
                    }
                }
            }
            return list;
        }
    }
}
