/*
 * Turns a brand-list response into display cards. onSuccess forwards to onGroupSuccess, which runs
 * the base success handling, builds one CardDisplayModel per BrandInfo holding up to three of its
 * SKUs, and passes the list and the response total to showCards. On an HTTP error it toasts the
 * message and calls showCards with null and 0. showCards has an empty body here, so a subclass
 * overrides it to put the cards on screen.
 */
package me.ele.youcai.restaurant.bu.brand.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BrandInfo;
import me.ele.youcai.restaurant.model.brand.BrandInfoGroup;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.model.brand.SkuInfo;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

public class BrandListCallback extends BaseResponseCallback<BrandInfoGroup> {
    public BrandListCallback(Activity activity) {
        this(activity, true);
    }

    public BrandListCallback(Activity activity, boolean showLoading) {
        super(activity, showLoading ? activity.getString(R.string.loading) : "");
        ComponentInjector.inject(this, UiConstants.instance);
    }

    @Override
    public void onSuccess(BrandInfoGroup data, Response response, int code, String message) {
        onGroupSuccess(data, response, code, message);
    }

    public void onGroupSuccess(BrandInfoGroup data, Response response, int code, String message) {
        super.onSuccess(data, response, code, message);

        ArrayList<CardDisplayModel> items = new ArrayList<>();
        // Cards keep the order of the response's brand list, and each brand's SKUs keep the order
        // of its SKU list.
        for (BrandInfo info : data.getBrandInfoList()) {
            ArrayList<BrandSkuModel> skus = new ArrayList<>();
            for (SkuInfo skuInfo : info.getSkuInfoList()) {
                // Only the first product image is read, so each SKU's product needs at least one
                // image; the reference price and the current price are both formatted into display
                // strings.
                BrandSkuModel model = new BrandSkuModel(
                        skuInfo.getBrandProduct().getProductImgItems().get(0).getImgUrl(),
                        skuInfo.getBrandProduct().getProductName(),
                        UiUtils.formatPriceString(skuInfo.getSkuItem().getSkuPriceModel().getReferencePrice()),
                        UiUtils.formatPriceString(skuInfo.getSkuItem().getSkuPriceModel().getPrice()),
                        skuInfo.getSkuItem().getWareHouseUnit()
                );
                skus.add(model);
                // a card shows at most three SKUs
                if (skus.size() == 3) {
                    // A brand with five SKUs yields a card with its first three; a brand with two
                    // yields a card with two.
                    break;
                }
            }

            // The numeric brand id is turned into a string for the card.
            CardDisplayModel model =
                    new CardDisplayModel(String.valueOf(info.getId()),
                            info.getImgUrl(), info.getLogoImgUrl(),
                            info.getName(), skus);
            items.add(model);
        }

        // The total comes from the response, not from items.size(), so it can differ from the
        // number of cards built.
        showCards(items, data.getTotal());
    }

    /**
     * Overrides must accept a null list, which the HTTP-error path passes together with a total of
     * 0.
     */
    public void showCards(List<CardDisplayModel> items, int total) {

    }

    @Override
    public void onFailureHttpError(Response response, int code, String message) {
        super.onFailureHttpError(response, code, message);

        ToastUtils.showShort(message);

        // Clears the display after the toast by showing no cards.
        showCards(null, 0);
    }
}
