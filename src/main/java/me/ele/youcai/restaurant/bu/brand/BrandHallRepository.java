/*
 * Starts brand hall requests against the shopping API path and reports results through the
 * callbacks the caller passes in. One call loads the full hall list with an empty request; the
 * other loads one page of halls. Both build a fresh BrandApi service before sending, so no call
 * order between them is needed.
 */
package me.ele.youcai.restaurant.bu.brand;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.youcai.restaurant.bu.brand.a.BrandListCallback;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.StargateService;
import me.ele.youcai.restaurant.http.api.BrandApi;
import me.ele.youcai.restaurant.model.brand.BrandHall;
import me.ele.youcai.restaurant.utils.HostUtil;

@Singleton
public class BrandHallRepository {

    /**
     * Reassigned on every load call, so it only holds the service built by the most recent
     * request.
     */
    public BrandApi brandHallApi;

    @Inject
    public BrandHallRepository() {
    }

    public void loadBrandHalls(BaseResponseCallback<List<BrandHall>> callback) {
        // Results arrive asynchronously through the callback; this method returns before any
        // response.
        brandHallApi = StargateService.createService(BrandApi.class, HostUtil.PathType.SHOPPING_PATH);
        brandHallApi.getBrandHallList(BrandApi.BrandHallPageRequest.createEmptyRequest(), callback);
    }

    public void loadBrandHallPage(int page, int pageSize, BrandListCallback callback) {
        brandHallApi = StargateService.createService(BrandApi.class, HostUtil.PathType.SHOPPING_PATH);
        brandHallApi.getBrandHallPage(BrandApi.BrandHallPageRequest.createPageRequest(pageSize, page), callback);
    }
}
