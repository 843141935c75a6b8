/*
 * Sends cart changes to the server through CartApi by turning SKUs into CartOptItem operations:
 * quantity-only updates for syncCart, checked-with-quantity updates for adding and checking, and a
 * reorder call keyed by a code. It holds no state and creates a new CartApi service on each call,
 * and it is a Dagger singleton. Methods taking a Context do nothing unless it is an Activity,
 * because their response handlers and dialog are built from one.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.CartApi;
import me.ele.youcai.restaurant.http.api.CartApi.CartOptItem;
import retrofit2.Response;

@Singleton
public class CartManager2 {

    @Inject
    public CartManager2() {
    }

    /**
     * One quantity operation per SKU, all in a single updateCart request; an empty list still
     * sends a request.
     */
    public void syncCart(List<CartSku> cartSkuList, @NonNull AddCartResponseHandler callback) {
        List<CartOptItem> optList = new ArrayList<>();
        for (CartSku sku : cartSkuList) {
            optList.add(CartOptItem.ofQuantity(sku.getSkuId(), sku.getQuantity()));
        }
        YcApiService.createService(CartApi.class).updateCart(optList, callback);
    }

    /**
     * Sends the SKU as checked, with quantity as the total to store rather than an amount to add.
     */
    public void addSku(@NonNull int skuId, int quantity, @NonNull AddCartResponseHandler callback) {
        YcApiService.createService(CartApi.class)
                .updateCart(Arrays.asList(CartOptItem.ofChecked(skuId, quantity, true)), callback);
    }

    /**
     * The total sent is one above the given quantity, so a SKU at 3 is sent as 4.
     */
    public void increaseSkuCount(@NonNull int skuId, int quantity, @NonNull AddCartResponseHandler callback) {
        addSku(skuId, quantity + 1, callback);
    }

    public void updateSku(Context activity, @NonNull CartSku sku, boolean isChecked) {
        final CartApi service = YcApiService.createService(CartApi.class);
        if (activity instanceof Activity) {
            service.updateCart(Arrays.asList(CartOptItem.ofChecked(sku.getSkuId(), sku.getQuantity(), isChecked)), new AddCartResponseHandler((Activity)activity, true));
        }
    }

    public void updateSkus(Context activity, @NonNull List<CartSku> skuList, boolean isChecked) {
        // An empty list returns before any service is created or request is sent.
        if (CollectionUtils.isEmpty(skuList)) {
            return;
        }

        final CartApi service = YcApiService.createService(CartApi.class);
        if (activity instanceof Activity) {
            List<CartOptItem> optList = new ArrayList<>();
            for (CartSku sku : skuList) {
                optList.add(CartOptItem.ofChecked(sku.getSkuId(), sku.getQuantity(), isChecked));
            }
            service.updateCart(optList, new AddCartResponseHandler((Activity)activity, true));
        }
    }

    /**
     * Asks the server to rebuild the cart from the given code while showing the adding message,
     * then opens ReBuyCheckDialog with the response and its message code.
     */
    public void addSkuByCode(Context context, String code) {
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            final CartApi service = YcApiService.createService(CartApi.class);
            service.rebuyOrder(code, new BaseResponseCallback<CartCheckResponse>(activity, activity.getString(R.string.adding)) {
                @Override
                public void onSuccess(CartCheckResponse cartResponse, Response response, int statusCode, String msgCode) {
                    showRebuyDialog(cartResponse, response, statusCode, msgCode);
                }

                protected void showRebuyDialog(CartCheckResponse cartResponse, Response response, int statusCode, String msgCode) {
                    new ReBuyCheckDialog(activity, cartResponse, msgCode).show();
                }
            });
        }
    }

}
