/*
 * One row of the shopping cart list, tagged by an int type that says which payload it carries. The
 * static factories are the only way to build one, and each sets the basket plus at most one of
 * sku, promotion or gift, leaving the rest null. Readers should check getType before reading a
 * payload. getPromotion and getGift substitute fresh empty objects where the payload is null.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CartItem {

  /**
   * Row kinds stored in type. ofSku and ofSpecialSku both carry a sku, while ofPromotion and
   * ofPromotionGroup both carry a promotion.
   */
  public static final int TYPE_SKU = 0;
  public static final int TYPE_BASKET = 1;
  public static final int TYPE_PROMOTION = 2;
  public static final int TYPE_PROMOTION_GROUP = 3;
  public static final int TYPE_SPECIAL_SKU = 4;
  public static final int TYPE_GIFT = 5;

  public CartBasket basket;
  public CartSku sku;
  public CartActivityItem2 promotion;
  public GiftModel gift;
  public int type;
  /**
   * Rows start checked and expanded, and no factory changes these.
   */
  public boolean checked = true;
  public boolean collapsed = false;

  private CartItem(int type, @NonNull CartBasket basket, @Nullable CartSku sku, @Nullable CartActivityItem2 promotion,
                   @Nullable GiftModel gift) {
    this.type = type;
    this.basket = basket;
    this.promotion = promotion;
    this.sku = sku;
    this.gift = gift;
  }

  public static CartItem ofBasket(@NonNull CartBasket basket) {
    return new CartItem(TYPE_BASKET, basket, null, null, null);
  }

  public static CartItem ofSku(@NonNull CartBasket basket, @Nullable CartSku sku) {
    return new CartItem(TYPE_SKU, basket, sku, null, null);
  }

  public static CartItem ofSpecialSku(@NonNull CartBasket basket, @Nullable CartSku sku) {
    return new CartItem(TYPE_SPECIAL_SKU, basket, sku, null, null);
  }

  public static CartItem ofPromotionGroup(@NonNull CartBasket basket, @Nullable CartActivityItem2 promotion) {
    return new CartItem(TYPE_PROMOTION_GROUP, basket, null, promotion, null);
  }

  public static CartItem ofPromotion(@NonNull CartBasket basket, @Nullable CartActivityItem2 promotion) {
    return new CartItem(TYPE_PROMOTION, basket, null, promotion, null);
  }

  public static CartItem ofGift(@NonNull CartBasket basket, @Nullable GiftModel gift) {
    return new CartItem(TYPE_GIFT, basket, null, null, gift);
  }

  @NonNull
  public CartBasket getBasket() {
    return basket;
  }

  @Nullable
  public CartSku getSku() {
    return sku;
  }

  public int getType() {
    return type;
  }

  /**
   * Rows built on the same basket return the same value here, because it comes from the basket's
   * supplier id.
   */
  public long getBasketId() {
    return basket.getSupplierId();
  }

  public long getBasketStamp() {
    return basket.getActiveId();
  }

  public boolean isBasketValid() {
    return basket.isStatusNormal();
  }

  /**
   * Basket, promotion and gift rows have no sku, so they give false. Otherwise the sku decides,
   * with inMainTab passed through.
   */
  public boolean isSkuValid(boolean inMainTab) {
    return sku != null && sku.isSelectedOrChecked(inMainTab);
  }

  /**
   * Never null: a missing promotion gives a new empty CartActivityItem2 that is not stored, so changes
   * to it are lost.
   */
  public CartActivityItem2 getPromotion() {
    return promotion == null ? new CartActivityItem2() : promotion;
  }

  // 清空店铺选中状态
  public void updateBasket() {
    basket.uncheckAll();
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  /**
   * Like getPromotion, a missing gift gives a new unstored GiftModel, so non-gift rows never
   * return null here.
   */
  public GiftModel getGift() {
    return gift == null ? new GiftModel() : gift;
  }
}
