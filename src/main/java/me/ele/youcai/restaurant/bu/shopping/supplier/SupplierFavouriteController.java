/*
 * Sends add and remove favourite requests for a supplier through the ShoppingApi service and
 * reports success to an optional FavouriteCallback. Both methods wrap the supplier id in a
 * SupplierIdBody and pass a BaseResponseCallback tied to the calling activity, whose empty-body
 * success hook fires the callback.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;

import javax.inject.Inject;

import retrofit2.Response;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;

public class SupplierFavouriteController {

    @Inject
    public SupplierFavouriteController() {
    }

    /**
     * 添加收藏
     *
     * @param rc         调用者
     * @param supplierId 供应商id
     * @param callback   收藏结果回调
     */
    public void addFavourite(final Activity rc, final long supplierId, final FavouriteCallback callback) {
        // The request expects no body (Void), so success arrives through onSuccessButNull rather
        // than a typed result.
        YcApiService.createService(ShoppingApi.class).addSupplierCollect(new ShoppingApi.SupplierIdBody(supplierId),
                new BaseResponseCallback<Void>(rc) {
                    @Override
                    public void onSuccessButNull(Response response, int code, String message) {
                        // The superclass handling runs first, then onAdded; with a null callback
                        // the request still goes out but nobody is told of the result.
                        super.onSuccessButNull(response, code, message);
                        if (callback != null) {
                            callback.onAdded();
                        }
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param rc         调用者
     * @param supplierId 供应商id
     * @param callback   收藏取消结果回调
     */
    public void removeFavourite(final Activity rc, final long supplierId, final FavouriteCallback callback) {
        YcApiService.createService(ShoppingApi.class).cancelCollect(new ShoppingApi.SupplierIdBody(supplierId),
                new BaseResponseCallback<Void>(rc) {
                    @Override
                    public void onSuccessButNull(Response response, int code, String message) {
                        // Same order as addFavourite: base handling, then onRemoved only if a
                        // callback was given.
                        super.onSuccessButNull(response, code, message);
                        if (callback != null) {
                            callback.onRemoved();
                        }
                    }
                });
    }

    public interface FavouriteCallback {

        void onAdded();

        void onRemoved();

        void onError();
    }
}
