/*
 * Binds the order_detail_status layout to an Order. It shows the order id through a formatted
 * string resource, the detail status and state description as text, a status icon looked up from
 * the order's status code, and a logistics marker whose visibility follows hasLogistics. All six
 * views are found through binding tags, and none by id. setOrder stores the order and raises bit
 * 0x1 of mDirtyFlags. executeBindings then snapshots and clears the flags and writes every view in
 * one pass. The static inflate and bind helpers create instances after checking the root view's
 * tag.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class OrderDetailStatusBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Null because every view in this layout carries a binding tag, so none needs to be looked up
     * by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView hasLogisticsIcon;
    @NonNull
    public final android.widget.TextView orderIdText;
    @NonNull
    public final android.widget.TextView detailStatusText;
    @NonNull
    public final android.widget.TextView stateDescText;
    // variables
    @Nullable
    public me.ele.youcai.restaurant.model.Order order;

    public OrderDetailStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one per tagged view; the root LinearLayout takes index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds);
        this.statusIcon = (android.widget.ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hasLogisticsIcon = (android.widget.TextView) bindings[2];
        this.hasLogisticsIcon.setTag(null);
        this.orderIdText = (android.widget.TextView) bindings[1];
        this.orderIdText.setTag(null);
        this.detailStatusText = (android.widget.TextView) bindings[5];
        this.detailStatusText.setTag(null);
        this.stateDescText = (android.widget.TextView) bindings[4];
        this.stateDescText.setTag(null);
        setRootTag(root);
        // Runs a first pass even if no order is ever set, so the icon, visibility and texts get
        // their default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned, not ORed: bit 0x2 by itself passes the 0x3 tests in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of order
        if (10 == variableId) {
            // If a non-Order object is passed under id 10, this cast throws ClassCastException.
            // Any other id returns false.
            setOrder((me.ele.youcai.restaurant.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable me.ele.youcai.restaurant.model.Order order) {
        // The order is stored before the flag is raised, so the pass that sees bit 0x1 reads this
        // order.
        this.order = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public me.ele.youcai.restaurant.model.Order getOrder() {
        return order;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The order is not observed field by field. If the same order changes, its new values show
        // only after setOrder or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setOrder call during this pass sets
            // new bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // get variable from data binding
        me.ele.youcai.restaurant.model.Order order = this.order;
        boolean orderHasLogistics = false;
        java.lang.String orderDetailStatus =null;
        // With a null order these defaults stand: status 0, no logistics, and null texts.
        int orderStatus = 0;
        java.lang.String orderOrderId =null;
        java.lang.String orderStateDesc =null;
        me.ele.youcai.restaurant.bu.order.manager.OrderStatusUtils.OrderStatusInfo orderStatusInfo = null;
        int orderStatusIcon = 0;
        java.lang.String orderIdLabel = null;

        // Inside this block the order id label is formatted through the view's resources. With a
        // null order, the order_id string is still formatted, using a null argument.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                // read order.hasLogistics()
                orderHasLogistics = order.hasLogistics();
                // read order.getDetailStatus()
                orderDetailStatus = order.getDetailStatus();
                // read order.getStatus()
                orderStatus = order.getStatus();
                // read order.getOrderId()
                orderOrderId = order.getOrderId();
                // read order.getStateDesc()
                orderStateDesc = order.getStateDesc();
            }
            // read OrderStatusUtils.getStatusInfo(order.getStatus())
            orderStatusInfo = me.ele.youcai.restaurant.bu.order.manager.OrderStatusUtils.getStatusInfo(orderStatus);
            // read @string/order_id formatted with order.getOrderId()
            orderIdLabel = this.orderIdText.getResources().getString(me.ele.youcai.restaurant.R.string.order_id, orderOrderId);
            // getStatusInfo is called even for a null order, with status 0. If it returns null,
            // the icon stays 0 and that 0 is passed to setImageResourceBinding.
            if (orderStatusInfo != null) {
                // read OrderStatusUtils.getStatusInfo(order.getStatus()).getIcon()
                orderStatusIcon = orderStatusInfo.getIconRes();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            me.ele.youcai.restaurant.utils.BindingAdapters.setImageResourceBinding(this.statusIcon, orderStatusIcon);
            // Visibility is passed as a boolean; the adapter maps true and false to view states.
            me.ele.youcai.restaurant.utils.BindingAdapters.setVisibilityBinding(this.hasLogisticsIcon, orderHasLogistics);
            // orderIdText gets the formatted resource string, not the raw id.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderIdLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailStatusText, orderDetailStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateDescText, orderStateDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static OrderDetailStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then relies on bind to check the root tag.
        return bind(inflater.inflate(me.ele.youcai.restaurant.R.layout.order_detail_status, null, false), bindingComponent);
    }

    @NonNull
    public static OrderDetailStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<OrderDetailStatusBinding>inflate(inflater, me.ele.youcai.restaurant.R.layout.order_detail_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderDetailStatusBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailStatusBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or foreign tag causes a RuntimeException here, before any view is cast from
        // the mapped array.
        if (!"layout/order_detail_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailStatusBinding(bindingComponent, view);
    }
}
