/*
 * Supplies the SKU tab of the favourites screen to the shared base fragment. It creates the SKU
 * adapter, loads pages of collected products through the shopping API, and sends the selected SKU
 * ids to cancel their collection. Loaded pages pass through SkuFavouriteLoadCallback before
 * reaching the base fragment's callback. A SkuIdMessage drops the matching SKU from the list
 * locally.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Set;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Sku;

/**
 * 我的收藏-商品收藏
 *
 */
public class SkuFavouriteFragment extends MyFavouriteBaseFragment<Sku> {

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public FavouriteAdapter<Sku> createAdapter() {
        return new SkuFavouriteAdapter(getActivity());
    }

    @Override
    public void requestPage(Activity activity, int page, int pageSize,
                            BaseResponseCallback<List<Sku>> callback) {
        ShoppingApi service = YcApiService.createService(ShoppingApi.class);
        service.getCollectedProducts(pageSize, 10, new SkuFavouriteLoadCallback(this, activity, callback));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_my_favourite, container, false);
    }

    @Override
    public void removeCollected(Set<Long> selectedIdList) {
        ShoppingApi service = YcApiService.createService(ShoppingApi.class);
        // The whole id set goes in one request body; the adapter's list is not changed by this
        // call.
        service.cancelProductCollects(new ShoppingApi.SkuIdsBody(selectedIdList),
                new SkuFavouriteRemoveCallback(this, UiConstants.instance));
    }

    public void onEvent(SkuActivity.SkuIdMessage message) {
        // Removes at most the first item with that id, then calls the base fragment's footer check
        // for an emptied list.
        adapter.removeItemById(message.getSkuId());
        removeFooterIfEmpty();
    }
}
