/*
 * Pairs one SKU with its product, as Gson reads them from the JSON keys skuDto and productDto.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

public class SkuLevelItem {

    @SerializedName("skuDto")
    public SkuItem skuItem;

    @SerializedName("productDto")
    public ProductItem productItem;

    public void setSkuItem(SkuItem skuItem) {
        this.skuItem = skuItem;
    }

    /**
     * Both getters return a new, unstored default when their field is null, so callers never get
     * null, but edits to that default are lost.
     */
    public SkuItem getSkuItem() {
        return skuItem == null ? new SkuItem() : skuItem;
    }

    public void setProductItem(ProductItem productItem) {
        this.productItem = productItem;
    }

    public ProductItem getProductItem() {
        return productItem == null ? new ProductItem() : productItem;
    }

    @Override
    public String toString() {
        return
                "SkuLevelDtosItem{" +
                        "skuDto = '" + skuItem + '\'' +
                        ",productDto = '" + productItem + '\'' +
                        "}";
    }
}
