/*
 * Tags one row of a mixed list with viewType, one of the two constants below, and carries a
 * CardDisplayModel and a Spu for that row. Nothing here checks that the tag matches which
 * reference is set, so either may be null.
 */
package me.ele.youcai.restaurant.model.brand;

import me.ele.youcai.restaurant.model.Spu;

public class BrandSkuViewModel {

    /**
     * No other viewType values are defined, but the constructor and setter accept any int.
     */
    public static final int BRAND_HEADER = 0;

    public static final int BRAND_SKU_LIST = 1;

    public int viewType;

    public CardDisplayModel cardDisplayModel;

    public Spu spu;

    public BrandSkuViewModel(int viewType, CardDisplayModel cardDisplayModel, Spu spu) {
        this.viewType = viewType;
        this.cardDisplayModel = cardDisplayModel;
        this.spu = spu;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public CardDisplayModel getCardDisplayModel() {
        return cardDisplayModel;
    }

    public void setCardDisplayModel(CardDisplayModel cardDisplayModel) {
        this.cardDisplayModel = cardDisplayModel;
    }

    public Spu getSpu() {
        return spu;
    }

    public void setSpu(Spu spu) {
        this.spu = spu;
    }
}
