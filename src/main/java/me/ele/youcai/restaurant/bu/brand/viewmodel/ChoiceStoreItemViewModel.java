package me.ele.youcai.restaurant.bu.brand.viewmodel;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.base.ViewModelHolder;
import me.ele.youcai.restaurant.binding.command.BindingAction;
import me.ele.youcai.restaurant.binding.command.BindingCommand;
import me.ele.youcai.restaurant.binding.command.BindingConsumer;
import me.ele.youcai.restaurant.bu.shopping.supplier.CardItem;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class ChoiceStoreItemViewModel extends ViewModelHolder<ChoiceStoreViewModel> {
    /**
     * Set by the constructor; both commands dereference store.getCardModel() when they run, so
     * store must be non-null by then.
     */
    public CardItem store;
    public BindingCommand storeCommand = new BindingCommand<>(new BindingAction() {
        {
            InstantFixClassMap.get(880, 6694);
        }

        @Override
        public void call() {
            final IncrementalChange change$ = InstantFixClassMap.get(880, 6695);
            if (change$ != null) {
                change$._access$dispatch(6695, this);
                return;
            }
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity == null) {
                return;
            }
            // supplier_id is read from whatever store holds at click time, so replacing store
            // changes where later clicks go.
            RouteRequest.open(ActivityStack.getInstance().currentActivity(), "youcai://main/vegetablelist").getInt("supplier_id", Integer.valueOf(ChoiceStoreItemViewModel.this.store.getCardModel().getId())).getInt("jump_sku_id", Integer.valueOf(-1)).open();
        }
    });

    public BindingCommand<BrandSkuModel> skuCommand = new BindingCommand<>(new BindingConsumer<BrandSkuModel>() {
        {
            InstantFixClassMap.get(882, 6699);
        }

        @Override
        public void call(BrandSkuModel models) {
            final IncrementalChange change$ = InstantFixClassMap.get(882, 6700);
            if (change$ != null) {
                change$._access$dispatch(6700, this, models);
                return;
            }
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity == null) {
                return;
            }
            // This sends the same route and the same extras as storeCommand.
            RouteRequest.open(ActivityStack.getInstance().currentActivity(), "youcai://main/vegetablelist").getInt("supplier_id", Integer.valueOf(ChoiceStoreItemViewModel.this.store.getCardModel().getId())).getInt("jump_sku_id", Integer.valueOf(-1)).open();
        }
    });

    /**
     * The parent view model goes to ViewModelHolder first; store is assigned after super returns,
     * so it is still null while the superclass constructor runs.
     */
    public ChoiceStoreItemViewModel(@NonNull ChoiceStoreViewModel viewModel, CardItem store) {
        super(viewModel);
        InstantFixClassMap.get(877, 6688);
        this.store = store;
    }
}
