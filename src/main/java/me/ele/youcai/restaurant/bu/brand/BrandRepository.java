/*
 * Singleton repository that runs brand searches: searchBrands creates a ShoppingApi service
 * through YcApiService, keeps it in brandService, and posts a commodity search built from the
 * query, category id and page, with the response delivered to the caller's callback.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.youcai.restaurant.business.search.SearchSpuPage;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.BrandDetailApi;
import me.ele.youcai.restaurant.http.api.ShoppingApi;

@Singleton
public class BrandRepository {
    public ShoppingApi brandService;
    public BrandDetailApi brandApi;

    @Inject
    public BrandRepository() {
        InstantFixClassMap.get(883, 6702);
    }

    public void searchBrands(String query, int categoryId, int page, BaseResponseCallback<SearchSpuPage> callback) {
        IncrementalChange change = InstantFixClassMap.get(883, 6703);
        if (change != null) {
            change._access$dispatch(6703, this, query, categoryId, page, callback);
        } else {
            // A new service is created and assigned on every call, replacing the previous one.
            this.brandService = YcApiService.createService(ShoppingApi.class);
            this.brandService.getCommoditySearch(((ShoppingApi.SearchParams) null).buildSearchParams(query, categoryId, page), callback);
        }
    }
}
