/*
 * Supplies the supplier tab of the favourites screen to the shared base fragment, mirroring the
 * SKU tab with supplier ids. Pages of collected suppliers are requested with the base fragment's
 * callback passed straight to the API, with no wrapper. Selected ids are sent in one cancel
 * request, and a SupplierIdEvent removes the matching supplier from the list.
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
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Supplier;

/**
 * 我的收藏-供应商收藏
 *
 */
public class SupplierFavouriteFragment extends MyFavouriteBaseFragment<Supplier> {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public FavouriteAdapter<Supplier> createAdapter() {
        // Passes this fragment so the adapter keeps a reference to its owner.
        return new SupplierFavouriteAdapter(this, getActivity());
    }

    @Override
    public void requestPage(Activity activity, int page, int pageSize,
                            BaseResponseCallback<List<Supplier>> callback) {
        ShoppingApi service = YcApiService.createService(ShoppingApi.class);
        service.getCollectedSuppliers(pageSize, 10, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_my_favourite, container, false);
    }

    @Override
    public void removeCollected(Set<Long> selectedIdList) {
        ShoppingApi service = YcApiService.createService(ShoppingApi.class);
        service.cancelCollectSuppliers(new ShoppingApi.CancelSupplierCollectBody(selectedIdList),
                new SupplierFavouriteRemoveCallback(this, UiConstants.instance));
    }

    public void onEvent(SkuListActivity.SupplierIdEvent message) {
        // Local removal only, at most one item; the base fragment's footer check then runs for an
        // emptied list.
        adapter.removeItemById(message.getSupplierId());
        removeFooterIfEmpty();
    }
}
