/*
 * Loads the selected-products page data: the first-level menu, and paged second-level menus with
 * an optional SKU name filter. Each request is built through YcApiService. It runs on a new thread
 * and delivers results on the Android main thread. A subscriber shows a loading message on the
 * given fragment and reports to the HttpCallback. The loader keeps no state, and one instance is
 * injected per fragment scope.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import javax.inject.Inject;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.HttpCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.SelectedCategoryApi;
import me.ele.youcai.restaurant.model.SecondMenusList;
import me.ele.youcai.restaurant.model.SelectedCategory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 精选 数据获取
 *
 */
@FragmentScope
public class MustBuyLoader {

    @Inject
    public MustBuyLoader() {
    }


    /**
     * 获取一级分类
     *
     * @param fragment
     * @param callback
     */
    public void loadCategories(Fragment fragment, HttpCallback<SelectedCategory> callback) {
        // subscribeOn starts a fresh thread for every call, and observeOn moves the subscriber's
        // callbacks to the UI thread, so the callback may touch views.
        YcApiService.createService(SelectedCategoryApi.class).getSelectedPageMenu()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoriesSubscriber(this, fragment, R.string.loading, callback));
    }

    /**
     * 加载二级分类
     *
     * @param fragment
     * @param sharingMenuId 精选分类id
     * @param callback
     */
    public void loadSecondMenus(Fragment fragment, int sharingMenuId, int currentPage, HttpCallback<SecondMenusList> callback) {
        // Passes a null name key, so the query carries no name filter.
        loadSecondMenusWithName(fragment, sharingMenuId, currentPage, null, callback);
    }

    /**
     * 加载二级分类
     *
     * @param fragment
     * @param sharingMenuId 精选分类id
     * @param currentPage   页码
     * @param callback
     */
    public void loadSecondMenusWithName(Fragment fragment, int sharingMenuId, int currentPage, String skuNameKey, HttpCallback<SecondMenusList> callback) {
        // The query bundles the menu id, the page and the name key, and the callback receives only
        // the response data.
        YcApiService.createService(SelectedCategoryApi.class).getSelectedPageSkuSpec(new SelectedCategoryApi.SkuSpecQuery(sharingMenuId, currentPage, skuNameKey))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SecondMenusSubscriber(this, fragment, R.string.loading, callback));

    }
}
