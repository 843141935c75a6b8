/*
 * Base for one paged favourites list: it sets up the recycler view with load-more, an adapter from
 * the subclass, and a click handler that toggles selection in edit mode or opens the item
 * otherwise. Pages are fetched through the subclass's requestPage with a FavouritePageCallback,
 * and a footer is added once a short page marks the end. On the bus, EditModeEvent turns selection
 * on, CancelCollectEvent removes selected items, and PageSelectedEvent reloads page 1 when its
 * position equals getType.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.Set;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

public abstract class MyFavouriteBaseFragment<T> extends TrackedFragment {

    public static final int PAGE_SIZE = 10;

    @BindView(R.id.supplier_list_recycler)
    public EMRecyclerView recyclerView;

    /**
     * Null until onViewCreated; the event handlers assume the view already exists.
     */
    public FavouriteAdapter<T> adapter;
    public LinearLayoutManager layoutManager;
    public FavouriteAdapter.SelectionListener listener;
    public View footerView;

    public MyFavouriteBaseFragment() {
    }

    public void setListener(FavouriteAdapter.SelectionListener listener) {
        this.listener = listener;
    }

    public FavouriteAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEnableLoadMore(true);
        recyclerView.setupMoreListener(new FavouriteLoadMoreHelper(this, recyclerView, PAGE_SIZE), 1);
        adapter = createAdapter();
        // The listener must be set before the view is created, or the adapter gets none.
        if (listener != null) {
            adapter.setSelectionListener(listener);
        }
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T item) {
                if (adapter.editMode) {
                    adapter.toggleSelection(position);
                } else {
                    adapter.onItemClicked(position, item);
                }
            }
        });
        recyclerView.startProgress();
        loadPage(getActivity(), 1);
    }

    @OnClick(R.id.bt_enter_must_buy)
    public void enterMustBuy() {
        RouteRequest.open(getContext(), "youcai://main/restaurantmustbuy").withParam("jumpCategoryId", 0).open();
    }

    public void loadPage(Activity activity, final int page) {
        // The offset counts rows to skip: page 1 gives 0, and page 3 gives (3-1)*10 = 20.
        requestPage(activity, page, (page - 1) * PAGE_SIZE,
                new FavouritePageCallback<T>(this, activity, page));
    }

    public void onItemsLoaded(List<T> items) {
        // An empty list never gets the end footer.
        if (adapter.getItemCount() == 0) {
            return;
        }
        // For example, 7 items in a page of 10 add the footer, while exactly 10 do not, even if
        // nothing more exists.
        if (items.size() < PAGE_SIZE) {
            // 没有更多数据
            showFooter();
        }
    }

    public void showFooter() {
        // The count check keeps a second short page from adding a second footer; footerView is
        // kept for later removal.
        if (recyclerView.getFooterViewsCount() == 0) {
            footerView = View.inflate(getContext(), R.layout.item_favourite_foot, null);
            recyclerView.getAdapter().addFooter(footerView);
        }
    }

    public abstract void requestPage(Activity activity, int page, int offset, BaseResponseCallback<List<T>> callback);

    public abstract FavouriteAdapter<T> createAdapter();

    public abstract int getType();

    public int getSelectedCount() {
        return adapter != null ? adapter.getSelectedCount() : 0;
    }

    public void exitEditMode() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void removeFooterIfEmpty() {
        // Rows left after removal: layout items minus selected minus footers; for example 5, 4 and
        // 1 give 0, so the footer goes.
        int itemCount = layoutManager.getItemCount() - adapter.getSelectedCount() - recyclerView.getFooterViewsCount();
        if (recyclerView.getFooterViewsCount() != 0 && itemCount == 0) {
            recyclerView.removeFooterView(footerView);
        }
    }

    public abstract void removeCollected(Set<Long> selectedIds);

    public void onEvent(CancelCollectEvent event) {
        // This must run before removal, because it subtracts the still-selected items to predict
        // what remains.
        removeFooterIfEmpty();
        Set<Long> selectedIds = adapter.getSelectedIds();
        // An empty selection does nothing; otherwise the subclass removes the ids first and then
        // the adapter drops the rows.
        if (selectedIds.size() > 0) {
            removeCollected(selectedIds);
            adapter.removeSelectedItems();
        }
    }

    public void onEvent(PageSelectedEvent event) {
        if (event.getPosition() == getType()) {
            // Any old footer is removed so that a fresh short page can add it again.
            if (recyclerView.getFooterViewsCount() != 0) {
                recyclerView.removeFooterView(footerView);
            }
            recyclerView.startProgress();
            loadPage(getActivity(), 1);
        }
        // Runs on every fragment, matching or not.
        adapter.disableEditMode();
    }

    public void onEvent(EditModeEvent event) {
        adapter.enableEditMode();
    }

}
