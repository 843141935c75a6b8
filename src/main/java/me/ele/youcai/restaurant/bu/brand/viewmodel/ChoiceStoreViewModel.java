/*
 * Backs a paged list of store cards. refreshCommand, and loadMoreCommand for any value other than
 * -1, set the page field and call loadStores. loadStores sends a ChoiceShopRequest through
 * SinglePageApi, and a ChoiceStoreCallback subclass fills items when the result arrives. The
 * shared page field decides in showCards whether items is cleared first, so it must match the page
 * that was requested. loaded, dataLoaded and loadingMore are observable flags set on both success
 * and HTTP failure.
 */
package me.ele.youcai.restaurant.bu.brand.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewModel;
import me.ele.youcai.restaurant.binding.command.BindingAction;
import me.ele.youcai.restaurant.binding.command.BindingCommand;
import me.ele.youcai.restaurant.binding.command.BindingConsumer;
import me.ele.youcai.restaurant.bu.shopping.supplier.CardItem;
import me.ele.youcai.restaurant.bu.shopping.supplier.ChoiceStoreCallback;
import me.ele.youcai.restaurant.bu.shopping.supplier.SinglePageApi;
import me.ele.youcai.restaurant.http.StargateService;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import retrofit2.Response;

public class ChoiceStoreViewModel extends BaseViewModel {

    public ObservableList<ChoiceStoreItemViewModel> items = new ObservableArrayList<>();
    // 7 is the binding variable id of the item layout
    public ItemBinding<ChoiceStoreItemViewModel> itemBinding = ItemBinding.of(7, R.layout.item_store);
    /**
     * showCards and onFailureHttpError call notifyDataSetChanged on this single instance after
     * empty results and errors.
     */
    public final BindingRecyclerViewAdapter<ChoiceStoreItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
    public ObservableBoolean loadingMore = new ObservableBoolean(false);
    public ObservableBoolean loaded = new ObservableBoolean(false);
    public ObservableBoolean dataLoaded = new ObservableBoolean(false);
    /**
     * Zero-based page index; at 0 showCards rebuilds the list from scratch, and at any other value
     * it appends.
     */
    public int page = 0;
    public int pageSize = 20;
    /**
     * Starts true and is passed into each new ChoiceStoreCallback; loadMoreCommand sets it to
     * false before its request.
     */
    public boolean hasMore = true;
    public ObservableInt totalCount = new ObservableInt();
    public String keyword;
    public SinglePageApi supplierRequest;

    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        {
            InstantFixClassMap.get(879, 6692);
        }

        @Override
        public void call() {
            final IncrementalChange change$ = InstantFixClassMap.get(879, 6693);
            if (change$ != null) {
                change$._access$dispatch(6693, this);
                return;
            }
            // Resetting the field to 0 makes showCards clear items before adding the new results;
            // the current keyword field is reused unchanged.
            page = 0;
            loadingMore.set(false);
            loadStores(page, pageSize, keyword);
        }
    });


    public BindingCommand<Integer> loadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        {
            InstantFixClassMap.get(878, 6689);
        }

        @Override
        public void call(Integer integer) {
            final IncrementalChange change$ = InstantFixClassMap.get(878, 6690);
            if (change$ != null) {
                change$._access$dispatch(6690, this, integer);
                return;
            }
            // -1 only turns on the loadingMore flag and sends no request. Any other value n sets
            // page to n - 1, so 3 requests page 2 with pageSize 20. A null Integer throws
            // NullPointerException when it is unboxed for this comparison.
            if (integer == -1) {
                loadingMore.set(true);
            } else {
                page = integer - 1;
                hasMore = false;
                loadStores(page, pageSize, keyword);
            }
        }
    });


    public ChoiceStoreViewModel(@NonNull Application application) {
        super(application);
        InstantFixClassMap.get(881, 6696);
    }

    /**
     * The parameters shadow the fields and are sent as given, while showCards reads the page
     * field, so callers set the field first to keep the two in step.
     */
    public void loadStores(int page, int pageSize, String keyword) {
        final IncrementalChange change$ = InstantFixClassMap.get(881, 6697);
        if (change$ != null) {
            change$._access$dispatch(6697, this, new Integer(page), new Integer(pageSize), keyword);
            return;
        }
        supplierRequest = StargateService.createService(SinglePageApi.class, HostUtil.PathType.SCMMARKET_SERVICE);
        final Activity activity = ActivityStack.getInstance().currentActivity();
        // With no current Activity nothing is sent and no flag changes.
        if (activity == null) {
            return;
        }
        // hasMore is passed by value, so the callback keeps the value it had at this call; later
        // changes to the field do not reach this request.
        supplierRequest.getChoiceShopInfo(new SinglePageApi.ChoiceShopRequest(new SinglePageApi.ChoiceShopFinder(page, pageSize, keyword)), new ChoiceStoreCallback(ActivityStack.getInstance().currentActivity(), hasMore) {
            {
                InstantFixClassMap.get(876, 6685);
            }

            @Override
            public void showCards(List<CardDisplayModel> cards, int totalCount) {
                final IncrementalChange change$ = InstantFixClassMap.get(876, 6686);
                if (change$ != null) {
                    change$._access$dispatch(6686, this, cards, new Integer(totalCount));
                    return;
                }
                super.showCards(cards, totalCount);
                // The explicit notifyChange calls below fire even when the flags were already
                // true, since ObservableBoolean.set notifies only when the value actually changes.
                ChoiceStoreViewModel.this.totalCount.set(totalCount);
                loaded.set(true);
                dataLoaded.set(true);
                loaded.notifyChange();
                dataLoaded.notifyChange();
                // An empty result leaves items untouched on later pages; page 0 clears them.
                if (CollectionUtils.isEmpty(cards)) {
                    if (ChoiceStoreViewModel.this.page == 0) {
                        ChoiceStoreViewModel.this.items.clear();
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (ChoiceStoreViewModel.this.page == 0) {
                    ChoiceStoreViewModel.this.items.clear();
                }
                // On page 0 the first card gets CardItem(0, …) and the rest get CardItem(1, …); on
                // any later page every card gets 1. For example, three cards on page 0 give 0, 1,
                // 1.
                for (int i = 0; i < cards.size(); i++) {
                    if (ChoiceStoreViewModel.this.page == 0 && i == 0) {
                        ChoiceStoreViewModel.this.items.add(new ChoiceStoreItemViewModel(ChoiceStoreViewModel.this, new CardItem(0, cards.get(0))));
                    } else {
                        ChoiceStoreViewModel.this.items.add(new ChoiceStoreItemViewModel(ChoiceStoreViewModel.this, new CardItem(1, cards.get(i))));
                    }
                }
            }

            @Override
            public void onFailureHttpError(Response response, int httpCode, String httpMessage) {
                final IncrementalChange change$ = InstantFixClassMap.get(876, 6687);
                if (change$ != null) {
                    change$._access$dispatch(6687, this, response, new Integer(httpCode), httpMessage);
                    return;
                }
                // Unlike showCards, this also resets loadingMore, and it leaves items and
                // totalCount as they were.
                super.onFailureHttpError(response, httpCode, httpMessage);
                loaded.set(true);
                dataLoaded.set(true);
                loadingMore.set(false);
                loaded.notifyChange();
                dataLoaded.notifyChange();
                loadingMore.notifyChange();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
