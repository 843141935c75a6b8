/*
 * Vertical layout that shows a consignee header above one row per order supplier. initView
 * inflates the header, binds its fields and click handler through ButterKnife, and appends an
 * empty supplier container. bindOrder fills the header and rebuilds one OrderDetailViewHolder per
 * supplier, recording each supplier's index so refreshSupplier can rebind the matching row later.
 * The view mode decides whether the header shows its arrow and accepts taps that open the location
 * editor.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.ModifyLocationActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderSupplier;

public class OrderDetailListView extends LinearLayout {

    /**
     * updateConsigneeInfo treats every value other than MODE_READ_ONLY as editable.
     */
    public static final int MODE_READ_ONLY = 2;
    public static final int MODE_EDITABLE = 1;

    @Inject
    public UserSession userService;

    @BindView(R.id.info_iv_go)
    public ImageView goIv;
    @BindView(R.id.tv_consignee)
    public TextView consigneeTv;
    @BindView(R.id.tv_address)
    public TextView addressTv;

    public List<OrderDetailViewHolder> viewHolders;
    public LinearLayout supplierContainer;
    public LinearLayout.LayoutParams layoutParams;

    public OrderDetailListView(Context context) {
        super(context);
        initView();
    }

    public OrderDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        ComponentInjector.inject(this, UiConstants.instance);

        // consignee info part
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.order_consignee_info, null);
        // These params, with a 10dp bottom margin, are also reused for every supplier row added in
        // bindOrder.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, ViewUtils.dp2px(getContext(), 10.0F));
        addView(headerView, layoutParams);
        // Binding after addView lets ButterKnife find the header's views inside this layout's
        // tree.
        ButterKnife.bind(this);

        // sub-order part
        viewHolders = new ArrayList<>();
        supplierContainer = new LinearLayout(getContext());
        supplierContainer.setOrientation(VERTICAL);
        addView(supplierContainer);
    }

    private void updateConsigneeInfo(int orderViewMode, Order order) {
        if (orderViewMode != MODE_READ_ONLY) {
            goIv.setVisibility(VISIBLE);
            findViewById(R.id.consignee_info).setClickable(true);
        } else {
            goIv.setVisibility(GONE);
            findViewById(R.id.consignee_info).setClickable(false);
        }

        consigneeTv.setText(order.getConsignee() + " " + order.getRestaurantMobile());
        addressTv.setText(order.getRestaurantAddress());
    }

    public void bindOrder(int orderViewMode, Order order, @Nullable OnClickListener clickListener) {
        updateConsigneeInfo(orderViewMode, order);
        // Clears the old rows and holders together so holder indexes keep matching supplier
        // positions.
        supplierContainer.removeAllViews();
        viewHolders.clear();
        List<OrderSupplier> suppliers = order.getOrderSupplierList();
        for (int index = 0; index < suppliers.size(); index++) {
            // refreshSupplier uses this index to find the row's holder.
            suppliers.get(index).setOrderPos(index);
            OrderDetailViewHolder viewHolder = new OrderDetailViewHolder(getContext(), orderViewMode);
            viewHolder.bind(suppliers.get(index));
            viewHolder.setCouponClickListener(clickListener);
            viewHolders.add(viewHolder);
            supplierContainer.addView(viewHolder.itemView, layoutParams);
        }
    }

    public void refreshSupplier(OrderSupplier supplier) {
        // Requires an earlier bindOrder whose list held this supplier; an orderPos outside the
        // holder list throws.
        viewHolders.get(supplier.getOrderPos()).bind(supplier);
        viewHolders.get(supplier.getOrderPos()).updatePriceViews(supplier);
    }

    @OnClick(R.id.consignee_info)
    public void onConsigneeInfoClick() {
        // Casts the context, so hosting this view in a non-Activity context throws here.
        ModifyLocationActivity.start((Activity) getContext());
    }

}
