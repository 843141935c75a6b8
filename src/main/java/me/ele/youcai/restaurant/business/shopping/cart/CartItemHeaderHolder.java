/*
 * Renders the header row of one cart basket and handles its interactions. bind copies the basket's
 * state into the supplier name, checkbox, limit line and delivery-date row. When the basket offers
 * distribute times, bind also prepares a delivery-time picker; a pick goes through
 * onDeliveryTimeSelected and updates the row, the basket and deliveryManager. Because
 * deliveryManager remembers the chosen time by basket active id, a later bind shows that time
 * ahead of the basket's own selection. Most actions depend on whether the adapter reports
 * all-selected mode: the checkbox then updates the adapter instead of cartManager, and taps on the
 * name and limit line do nothing.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.databinding.CartItemHeaderBinding;
import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;
import me.ele.youcai.restaurant.model.cart.CartSectionVewModel;
import me.ele.youcai.restaurant.model.order.DistributeTime;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.view.CartDeliveryTimePickDialog;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartItemHeaderHolder extends BaseViewHolder<CartItem> {

    /**
     * Item last passed to bind; onCheckedChanged does nothing until it is set.
     */
    public CartItem headerItem;

    /**
     * Basket of headerItem, refreshed on every bind and read by the click handlers.
     */
    public CartBasket cartBasket;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;

    @BindView(R.id.cart_item_header_name_tv)
    public TextView supplierNameView;

    @BindView(R.id.cart_item_header_limit_tv)
    public RichTextView limitView;

    public CartItemHeaderBinding binding;

    /**
     * Filled by ComponentInjector in the constructor; used to sync or update skus outside
     * all-selected mode.
     */
    @Inject
    public CartManager2 cartManager;

    /**
     * Shared store of picked distribute times keyed by basket active id; it also supplies the skus
     * sent when clearing invalid items.
     */
    public CartManager deliveryManager;

    @BindView(R.id.tv_pick_date)
    public TextView pickDateTv;

    @BindView(R.id.rl_delivery_date)
    public RelativeLayout deliveryDateRl;

    /**
     * Adapter that reports all-selected mode, supplies the dialog context and receives basket
     * updates in that mode.
     */
    public CartAdapter cartCallback;

    public CartItemHeaderHolder(ViewGroup parent, CartManager deliveryManager, CartAdapter cartCallback) {
        super(parent, R.layout.cart_item_header);
        InstantFixClassMap.get(1621, 9785);
        // Injection runs here so cartManager is set before any handler can use it.
        ComponentInjector.inject(this, UiConstants.instance);
        // Data binding over the same itemView; bind hands it the basket.
        binding = DataBindingUtil.bind(itemView);
        this.deliveryManager = deliveryManager;
        this.cartCallback = cartCallback;
        // checkBox is read here, so it must already be bound when the super constructor returns;
        // its tap area grows by 30 on each side.
        TouchAreaExpander.expandTouchArea(checkBox, 30, 30, 30, 30);
    }

    @Override
    public void bind(CartItem item) {
        IncrementalChange change = InstantFixClassMap.get(1621, 9786);
        if (change != null) {
            change._access$dispatch(9786, this, item);
            return;
        }
        headerItem = item;
        cartBasket = headerItem.getBasket();
        binding.setBasket(cartBasket);

        // Icon for baskets with a store type: ic_youcai_small for type-one baskets, ic_shop
        // otherwise.
        int tag = cartBasket.isTypeOne() ? R.drawable.ic_youcai_small : R.drawable.ic_shop;

        boolean showTag = cartBasket.hasStoreType();

        // Without a store type the row shows the invalid-sku label and no left icon.
        supplierNameView.setText(showTag ? cartBasket.getActiveName() : getString(R.string.invalid_sku));
        // The right-hand intro icon appears only for a typed store whose warehouse is ready
        // outside all-selected mode, which is the same case in which toSupplier shows its dialog.
        supplierNameView.setCompoundDrawablesWithIntrinsicBounds(showTag ? tag : 0, 0, showTag && !cartCallback.isAllSelected() && cartBasket.isWarehouseReady() ? R.drawable.icon_intro : 0, 0);

        deliveryDateRl.setVisibility(cartBasket.hasDistributeTimes() ? View.VISIBLE : View.GONE);

        // The checked state depends on the mode; in all-selected mode the checkbox stays enabled
        // even for baskets whose status is not normal.
        checkBox.setChecked(cartBasket.isAllChecked(cartCallback.isAllSelected()));
        checkBox.setEnabled(cartBasket.isStatusNormal() || cartCallback.isAllSelected());

        // With no distribute times, add-on or full-price baskets put their tips in the third text
        // segment and every other basket puts them in the first.
        if (CollectionUtils.isEmpty(cartBasket.getDistributeTimes())) {
            if (cartBasket.isAddOn() || cartBasket.isFullPrice()) {
                limitView.setAllText("", "", cartBasket.getTips());
            } else {
                limitView.setAllText(cartBasket.getTips(), "", "");
            }
            limitView.setVisibility(View.VISIBLE);
        } else {
            // A time picked earlier through the dialog and stored under the active id wins over
            // the basket's own selected time.
            DistributeTime distributeTime = deliveryManager.getDistributeTime(cartBasket.getActiveId());
            if (distributeTime == null) {
                distributeTime = cartBasket.getSelectedDistributeTime();
            }

            // With no time at all, the limit line prompts the user to pick a date and the basket's
            // picked time is left unchanged.
            if (distributeTime == null) {
                limitView.setAllText("", "", getString(R.string.delivery_price_depend_on_distribute_date));
            } else {
                // A full-price time shows its own tips and an add-on basket shows the basket tips,
                // both in the third segment; any other case puts the basket tips in the first.
                if (distributeTime.isFullPrice()) {
                    limitView.setAllText("", "", distributeTime.getTips());
                } else if (cartBasket.isAddOn()) {
                    limitView.setAllText("", "", cartBasket.getTips());
                } else {
                    limitView.setAllText(cartBasket.getTips(), "", "");
                }

                // The resolved time is written back so the basket holds what the row shows.
                cartBasket.setPickedDistributeTime(distributeTime);
            }

            pickDateTv.setText(distributeTime == null ? getString(R.string.please_select) : distributeTime.getFullStartEndTime());
            // With distribute times the limit line hides while all-selected or when the basket
            // cannot be ordered. Without them it is always shown.
            limitView.setVisibility(!cartCallback.isAllSelected() && cartBasket.isValidForOrder() ? View.VISIBLE : View.GONE);

            // A new dialog and model reference are made on each bind, and the listener set below
            // replaces the one from the previous bind.
            final CartDeliveryTimePickDialog deliveryTimePickDialog = CartDeliveryTimePickDialog.newDialog(cartCallback.getContext());
            // Starts with the basket's current sectioned times; showDeliveryTimePicker refills it
            // if it is null or empty at click time.
            final AtomicReference<LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>>> modelsReference = new AtomicReference<>(cartBasket.getSectionedDeliveryTimes());

            deliveryDateRl.setOnClickListener(new DeliveryTimeDialogClickListener(deliveryTimePickDialog, modelsReference));
        }
    }

    /**
     * Click listener tied to one bind's dialog and models; it only forwards to
     * showDeliveryTimePicker.
     */
    public class DeliveryTimeDialogClickListener implements View.OnClickListener {
        private CartDeliveryTimePickDialog deliveryTimePickDialog;
        private AtomicReference<LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>>> modelsReference;
        public DeliveryTimeDialogClickListener(CartDeliveryTimePickDialog deliveryTimePickDialog, AtomicReference<LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>>> modelsReference) {
            this.deliveryTimePickDialog = deliveryTimePickDialog;
            this.modelsReference = modelsReference;
        }
        @Override
        public void onClick(View v) {
            showDeliveryTimePicker(deliveryTimePickDialog, modelsReference, v);
        }
    }
    /**
     * 点击配送时间
     */
    public final void showDeliveryTimePicker(final CartDeliveryTimePickDialog deliveryTimePickDialog, 
                                        AtomicReference<LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>>> modelsReference, View v) {
        IncrementalChange change = InstantFixClassMap.get(1621, 9794);
        if (change != null) {
            change._access$dispatch(9794, this, deliveryTimePickDialog, modelsReference, v);
            return;
        }
        // A tap while the picker is already open is ignored, so the dialog is not shown twice.
        if (deliveryTimePickDialog.isShowing()) {
            return;
        }
        // Reloads the times from the current basket when the reference holds nothing usable.
        if (null == modelsReference.get() || modelsReference.get().isEmpty()) {
            modelsReference.set(cartBasket.getSectionedDeliveryTimes());
        }
        // Each show installs a fresh selection listener that reports back to this holder.
        deliveryTimePickDialog.update(cartBasket.getActiveName(), modelsReference.get())
                .setOnDeliveryTimeClickListener(new DeliveryTimeSelectListener(this))
                .show();
    }

    /**
     * Forwards picks from the dialog to the holder passed in.
     */
    public class DeliveryTimeSelectListener implements CartDeliveryTimePickDialog.OnDeliveryTimeClickListener {

        private CartItemHeaderHolder headerHolder;

        public DeliveryTimeSelectListener(final CartItemHeaderHolder headerHolder) {
            this.headerHolder = headerHolder;
        }

        @Override
        public void onDeliveryTimeClick(View itemView, int position, CartDeliveryTimeViewModel model) {
            headerHolder.onDeliveryTimeSelected(itemView, position, model);
        }
        
    }
    /**
     * 点击配送时间后，更新视图和model数据
     */
    public final void onDeliveryTimeSelected(View itemView, int position, CartDeliveryTimeViewModel model) {
        IncrementalChange change = InstantFixClassMap.get(1621, 9795);
        if (change != null) {
            change._access$dispatch(9795, this, itemView, new Integer(position), model);
            return;
        }
        // Highlighted times and add-on baskets put the tip in the third segment with the orange
        // arrow; all others use the first segment and the plain arrow.
        if (model.isHighLight() || cartBasket.isAddOn()) {
            limitView.setAllText("", "", model.getTip());
            limitView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_left_orange_arrow), null);
        } else {
            limitView.setAllText(model.getTip(), "", "");
            limitView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_left_arrow_8plus12), null);
        }

        // Date and time are joined with one space, so a model with date D and time T shows "D T".
        pickDateTv.setText(String.format("%s %s", model.getDate(), model.getTime()));
        // The choice goes both to the basket and to deliveryManager under the active id, so the
        // next bind restores it ahead of the basket's own selection.
        cartBasket.setPickedDistributeTime(model.getDistributeTime());

        deliveryManager.setDistributeTime(cartBasket.getActiveId(), model.getDistributeTime());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cart_item_header_name_tv)
    public void toSupplier() {
        IncrementalChange change = InstantFixClassMap.get(1621, 9787);
        if (change != null) {
            change._access$dispatch(9787, this);
            return;
        }
        // Only a ready warehouse outside all-selected mode reacts: its warehouse description
        // becomes the title of a dialog with a single confirm button.
        if (cartBasket.isWarehouseReady() && !cartCallback.isAllSelected()) {
            if (cartBasket != null) {
                String warning = cartBasket.getWarehouseDesc();
                new MaterialDialogWrapper(getContext()).setTitle(warning).setPositiveText(R.string.sure).build().show();
            }
            return;
        }
    }

    @OnClick(R.id.cart_item_header_limit_tv)
    public void goAddOnItem() {
        IncrementalChange change = InstantFixClassMap.get(1621, 9788);
        if (change != null) {
            change._access$dispatch(9788, this);
            return;
        }
        // The limit line opens the add-on page only when a basket is bound and all-selected mode
        // is off.
        if (cartBasket != null && !cartCallback.isAllSelected()) {
            openAddOnPage();
        }
    }

    private void openAddOnPage() {
        IncrementalChange change = InstantFixClassMap.get(1621, 9789);
        if (change != null) {
            change._access$dispatch(9789, this);
            return;
        }
        // Requires the holder's context to be an Activity; the cast fails otherwise.
        Activity activity = (Activity) getContext();
        // Type-one baskets open a warehouse search with a tip built from the basket name and its
        // delivery price limit text; other baskets route to the supplier's vegetable list.
        if (cartBasket.isTypeOne()) {
            String tips = getString(R.string.tips_warehouse_search, cartBasket.getActiveName(), cartBasket.getDeliveryPriceLimitText());
            SearchResultActivity.startWarehouseSearch(activity, cartBasket.getWarehouseId(), tips);
        } else {
            // Without a current activity from ActivityStack, the route is skipped silently.
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            // supplier_id is passed as a Long and jump_sku_id as -1.
            RouteRequest.of(ActivityStack.getInstance().currentActivity(), "youcai://main/vegetablelist")
                    .putExtra("supplier_id", Long.valueOf(cartBasket.getSupplierId()))
                    .putExtra("jump_sku_id", Integer.valueOf(-1))
                    .start();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_clear_invalid)
    public void clearInvalidSkuList() {
        IncrementalChange change = InstantFixClassMap.get(1621, 9790);
        if (change != null) {
            change._access$dispatch(9790, this);
            return;
        }
        // Asks for confirmation first; only the positive button reaches onClearConfirmed.
        new MaterialDialogWrapper(getContext())
                .setTitle(R.string.tip)
                .setContent("确认清空失效商品吗？")
                .setNegativeText(R.string.cancel)
                .setPositiveText("清空")
                .setCallback(new MaterialDialog.ButtonCallback() {
                    {
                        InstantFixClassMap.get(1637, 9926);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        IncrementalChange change = InstantFixClassMap.get(1637, 9927);
                        if (change != null) {
                            change._access$dispatch(9927, this, dialog);
                            return;
                        }
                        onClearConfirmed(CartItemHeaderHolder.this);
                    }
                })
                .build()
                .show();
    }

    /**
     * Static bridge used by the dialog callback; it runs clearInvalidSku on the given holder.
     */
    public static void onClearConfirmed(CartItemHeaderHolder holder) {
        IncrementalChange change = InstantFixClassMap.get(1621, 9796);
        if (change != null) {
            change._access$dispatch(9796, holder);
            return;
        }
        holder.clearInvalidSku();
    }

    private void clearInvalidSku() {
        IncrementalChange change = InstantFixClassMap.get(1621, 9791);
        if (change != null) {
            change._access$dispatch(9791, this);
            return;
        }
        // Sends the skus held by deliveryManager through cartManager.syncCart; the response
        // handler gets this holder's context cast to an Activity.
        cartManager.syncCart(deliveryManager.getSkus(), new AddCartResponseHandler((Activity) getContext(), true));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.checkbox)
    public void onCheckedChanged(CheckBox cb) {
        IncrementalChange change = InstantFixClassMap.get(1621, 9792);
        if (change != null) {
            change._access$dispatch(9792, this, cb);
            return;
        }
        // Clicks that arrive before bind has set both the basket and the item are ignored.
        if (cartBasket == null || headerItem == null) {
            return;
        }

        // cb.isChecked() already reflects the click. In all-selected mode the adapter updates the
        // basket by its active id, cast to int, with 0 as the second argument; otherwise
        // cartManager updates the basket's checked skus.
        if (cartCallback.isAllSelected()) {
            cartCallback.updateBasket((int) cartBasket.getActiveId(), 0, cb.isChecked());
        } else {
            cartManager.updateSkus(getContext(), cartBasket.getCheckedSkus(), cb.isChecked());
        }
    }
}
