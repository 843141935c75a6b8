/*
 * Turns a choice-store response into a list of display cards and passes them, together with the
 * total supplier count, to showCards, which is empty here and serves as the hook that receives the
 * result. Each callback first runs the matching base-class handler and then adds its own step. A
 * success builds the cards. A failed response or an empty body shows a toast and calls showCards
 * with null and 0. An HTTP error only shows a toast.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import me.ele.omniknight.Injector;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.model.store.ChoiceStoreInfo;
import me.ele.youcai.restaurant.model.store.ChoiceSupplierItem;
import me.ele.youcai.restaurant.model.store.SkuLevelItem;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

/**
 * 精选商品列表的回调。
 */
public class ChoiceStoreCallback extends BaseResponseCallback<ChoiceStoreInfo> {

    public ChoiceStoreCallback(Activity activity){
        // The single-argument form always passes the loading message.
        this(activity,true);
    }
    public ChoiceStoreCallback(Activity activity,boolean showLoading){
        // When showLoading is false, the base class gets an empty message instead of the loading
        // string.
        super(activity,showLoading ? activity.getString(R.string.loading):"");
        Injector.inject(this, UiConstants.COMPONENTS);
    }

    @Override
    public void onResponseFailed(ChoiceStoreInfo data, Response response, int code, String message) {
        // Routes to the public handler, which calls the base onResponseFailed itself.
        handleResponseFailed(data,response,code,message);
    }

    @Override
    public void onSuccess(ChoiceStoreInfo data, Response response, int code, String message) {
        // Routes to the public handler, which calls the base onSuccess before building the cards.
        handleSuccess(data,response,code,message);
    }

    /**
     * Builds one card per chosen supplier, each with one SKU model per sku level item. The first
     * product image is used, or null when the product has none. Every card shares the
     * single page's header image.
     */
    public void handleSuccess(ChoiceStoreInfo data, Response response, int code, String message) {
        // The base handler runs before any card is built.
        super.onSuccess(data,response,code,message);

        List<CardDisplayModel> cardDisplayModels = new ArrayList<>();
        for (ChoiceSupplierItem choiceSupplierItem : data.getChoiceSupplierItems()) {
            List<BrandSkuModel> brandSkuModels = new ArrayList<>();
            for (SkuLevelItem skuLevelItem : choiceSupplierItem.getSkuLevelItems()) {
                // Each SKU model takes the SKU id as a Long, the first product image's URL (null
                // if that entry is null), the product name, the reference price and the current
                // price (each converted to a Double and formatted by UiUtils.formatPrice), and the
                // warehouse unit.
                brandSkuModels.add(new BrandSkuModel(Long.valueOf(skuLevelItem.getSkuItem().getId()),skuLevelItem.getProductItem().getProductImgItems().get(0) == null ? null : skuLevelItem.getProductItem().getProductImgItems().get(0).getImgUrl(),skuLevelItem.getProductItem().getProductName(), UiUtils.formatPrice(Double.valueOf(skuLevelItem.getSkuItem().getSkuPriceItem().getReferencePrice())),UiUtils.formatPrice(Double.valueOf(skuLevelItem.getSkuItem().getSkuPriceItem().getPrice())),skuLevelItem.getSkuItem().getWareHouseUnit()));
            }
            // The supplier id becomes a String, and the page-level header image goes onto every
            // supplier's card.
            cardDisplayModels.add(new CardDisplayModel(String.valueOf(choiceSupplierItem.getSinglePageSupplierBean().getSupplierId()),data.getSinglePageBean().getSinglePageHeaderImgUrl(),choiceSupplierItem.getSinglePageSupplierBean().getLogoImgUrl(),choiceSupplierItem.getSinglePageSupplierBean().getSupplierName(),brandSkuModels));
        }
        // The count comes from the response and is not the number of cards built.
        showCards(cardDisplayModels,data.getAllSupplierCount());
    }

    @Override
    public void onFailureHttpError(Response response, int code, String message) {
        // Only a toast follows, so showCards is not called on this path.
        super.onFailureHttpError(response,code,message);
        ToastUtils.showShort(message);

    }

    @Override
    public void onSuccessButNull(Response response, int code, String message) {
        super.onSuccessButNull(response,code,message);
        ToastUtils.showShort(message);
        // Null and 0 tell the receiver that there is nothing to show.
        showCards(null,0);
    }

    /**
     * Runs the base failure handler, shows the server message, then reports no cards.
     */
    public void handleResponseFailed(ChoiceStoreInfo data, Response response, int code, String message){
        super.onResponseFailed(data,response,code,message);
        ToastUtils.showShort(message);
        showCards(null,0);
    }

    /**
     * Receives the built cards, or null and 0 on failure; does nothing here.
     */
    public void showCards(List<CardDisplayModel> cardDisplayModelList,int allShopsCount){
    }
}
