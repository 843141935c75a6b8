/*
 * Shows one ordered SKU in a list row. bind stores the item, hands it to the data-binding layout,
 * loads its image, and sets the after-sales actions from the item's state. When after-sales is
 * enabled, a tap on the row opens the product-detail route. The apply and detail actions open web
 * pages built from the order id and SKU id. An item whose isYouCaiDelivery() is false first gets a
 * dialog offering a call to the supplier or the apply page. Every click handler reads skuItem,
 * which only bind sets, so a bind must come before any click.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.OrderSkuItemBinding;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.utils.UiUtils;

public class OrderSkuViewHolder extends BaseViewHolder<OrderSkuItem> implements View.OnClickListener {
    @BindView(R.id.after_sales_badge)
    public View afterSalesBadgeView;
    @BindView(R.id.tv_action_after_sales)
    public TextView applySalesView;
    public OrderApi api = YcApiService.createService(OrderApi.class);
    /**
     * Fixed at construction. It decides whether the whole row is tappable and whether bind shows
     * or hides the after-sales actions.
     */
    public boolean afterSalesEnabled;
    /**
     * The generated binding for the same itemView. bind passes each item to it through setItem.
     */
    public OrderSkuItemBinding dataBinding;
    @BindView(R.id.order_iv_img)
    public ImageView imgIv;
    /**
     * The item from the most recent bind, read by all click handlers and the dialog callback. It
     * stays null until the first bind.
     */
    public OrderSkuItem skuItem;
    @BindView(R.id.tv_after_sales_detail)
    public TextView salesDetailView;
    /**
     * The detail view's text as inflated from the layout. It is captured before any bind changes
     * it, so a reused holder can restore it after showing the closed-case label.
     */
    private CharSequence salesDetailText;

    public OrderSkuViewHolder(ViewGroup parent, boolean afterSalesEnabled) {
        super(parent, R.layout.item_order_sku);
        InstantFixClassMap.get(2345, 13206);
        // Must run before salesDetailView is read below, since the ButterKnife binding fills that
        // field.
        ButterKnife.bind(this, this.itemView);
        this.salesDetailText = this.salesDetailView.getText();
        this.afterSalesEnabled = afterSalesEnabled;
        if (afterSalesEnabled) {
            // The row listener is only set when after-sales is enabled, so onClick never fires
            // otherwise.
            this.itemView.setOnClickListener(this);
        }
        this.dataBinding = (OrderSkuItemBinding) DataBindingUtil.bind(this.itemView);
    }

    /**
     * Static bridge the anonymous dialog callback uses to reach this holder's context. access$300
     * does the same.
     */
    public static Context access$100(OrderSkuViewHolder holder) {
        IncrementalChange change = InstantFixClassMap.get(2345, 13213);
        if (change != null) {
            return (Context) change._access$dispatch(13213, holder);
        }
        return holder.getContext();
    }

    /**
     * Returns skuItem at the moment of the call, not when the dialog was built. If the holder is
     * rebound while the dialog is open, the callback acts on the new item.
     */
    public static OrderSkuItem access$200(OrderSkuViewHolder holder) {
        IncrementalChange change = InstantFixClassMap.get(2345, 13214);
        if (change != null) {
            return (OrderSkuItem) change._access$dispatch(13214, holder);
        }
        return holder.skuItem;
    }

    public static Context access$300(OrderSkuViewHolder holder) {
        IncrementalChange change = InstantFixClassMap.get(2345, 13215);
        if (change != null) {
            return (Context) change._access$dispatch(13215, holder);
        }
        return holder.getContext();
    }

    @Override
    public void bind(OrderSkuItem skuItem) {
        // A registered replacement implementation handles the call instead, and no field below is
        // updated.
        IncrementalChange change = InstantFixClassMap.get(2345, 13207);
        if (change != null) {
            change._access$dispatch(13207, this, skuItem);
            return;
        }
        this.skuItem = skuItem;
        this.dataBinding.setItem(skuItem);
        ImageDisplayHelper.init(getContext()).displayWithDp(this.imgIv, skuItem.getImgUrl(), 75, R.drawable.icon_vegetable);
        if (this.afterSalesEnabled) {
            // 0 and 8 are View.VISIBLE and View.GONE. For example, an item that can apply but has
            // not applied shows only the apply action.
            this.applySalesView.setVisibility(skuItem.isCanApplySales() ? 0 : 8);
            this.salesDetailView.setVisibility(skuItem.hadApplySales() ? 0 : 8);
            // bind only ever turns the badge on. In this class, only goApplyAfterDetail sets it to
            // GONE.
            if (skuItem.hasUnreadSalesDetail()) {
                this.afterSalesBadgeView.setVisibility(View.VISIBLE);
            }
            // A closed case overrides the hadApplySales result: the detail view is forced visible
            // with a fixed label and disabled, so it takes no clicks.
            if (skuItem.isSalesClosed()) {
                this.salesDetailView.setVisibility(View.VISIBLE);
                this.salesDetailView.setText("售后已关闭");
                this.salesDetailView.setEnabled(false);
            } else {
                // Puts back the captured layout text and re-enables the view. This undoes a closed
                // state left on a reused holder by an earlier item.
                this.salesDetailView.setText(this.salesDetailText);
                this.salesDetailView.setEnabled(true);
            }
            return;
        }
        // With after-sales off, both actions are hidden. The badge and the detail text are left as
        // they were.
        this.applySalesView.setVisibility(View.GONE);
        this.salesDetailView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(2345, 13208);
        if (change != null) {
            change._access$dispatch(13208, this, v);
            return;
        }
        // Opens product detail for this row's SKU id, boxed as a Long, with isFilterOffShelves set
        // to false.
        RouteRequest.of(getContext(), "youcai://main/productdetail").put("sku_id", Long.valueOf(this.skuItem.getSkuId())).put("isFilterOffShelves", Boolean.valueOf(false)).open();
    }

    /**
     * OrderSkuViewHolder_ViewBinding wires this method to the tv_action_after_sales view through a
     * debounced listener.
     */
    @OnClick({2131821535})
    public void goApplyAfterSales() {
        IncrementalChange change = InstantFixClassMap.get(2345, 13209);
        if (change != null) {
            change._access$dispatch(13209, this);
            return;
        }
        // Items with isYouCaiDelivery() true open the apply page directly. String.format fills the
        // H5Path template with the order id, then the SKU id.
        if (this.skuItem.isYouCaiDelivery()) {
            RouteRequest.of(getContext(), "youcai://main/web").put("url", String.format(H5Path.APPLY_FOR_AFTER_SALE.getUrlByNewNomainName(0), new Object[]{this.skuItem.getOrderId(), Long.valueOf(this.skuItem.getSkuId())})).open();
        } else {
            showContactDialog();
        }
    }

    private void showContactDialog() {
        IncrementalChange change = InstantFixClassMap.get(2345, 13210);
        if (change != null) {
            change._access$dispatch(13210, this);
            return;
        }
        // Options come from R.array.apply_sales_msg, and the callback treats position 0 as calling
        // and 1 as applying. autoDismiss(false) keeps the dialog open after a selection, so each
        // branch must dismiss it itself.
        new MaterialDialogWrapper(getContext()).setTitle("申请售后前请联系供应商").setItems(getResources().getStringArray(R.array.apply_sales_msg), new MaterialDialog.ListCallback() {
            {
                InstantFixClassMap.get(2359, 13265);
            }

            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                IncrementalChange change = InstantFixClassMap.get(2359, 13266);
                if (change != null) {
                    change._access$dispatch(13266, this, dialog, view, new Integer(which), text);
                    return;
                }
                switch (which) {
                    case 0:
                        // Dials the mobile number of the current item's order supplier. This
                        // branch does not dismiss, so the dialog is still open on return.
                        UiUtils.dialPhone(OrderSkuViewHolder.access$100(OrderSkuViewHolder.this), OrderSkuViewHolder.access$200(OrderSkuViewHolder.this).getOrderSupplier().getSupplierMobile());
                        return;
                    case 1:
                        // Builds the same apply URL as goApplyAfterSales, from the current item,
                        // then closes the dialog.
                        RouteRequest.of(OrderSkuViewHolder.access$300(OrderSkuViewHolder.this), "youcai://main/web").put("url", String.format(H5Path.APPLY_FOR_AFTER_SALE.getUrlByNewNomainName(0), new Object[]{OrderSkuViewHolder.access$200(OrderSkuViewHolder.this).getOrderId(), Long.valueOf(OrderSkuViewHolder.access$200(OrderSkuViewHolder.this).getSkuId())})).open();
                        dialog.dismiss();
                        return;
                    default:
                        // Any other position only closes the dialog.
                        dialog.dismiss();
                        return;
                }
            }
        }).autoDismiss(false).build().show();
    }

    /**
     * OrderSkuViewHolder_ViewBinding wires this method to the tv_after_sales_detail view. It stays
     * unreachable while bind has disabled that view for a closed case.
     */
    @OnClick({2131821533})
    public void goApplyAfterDetail() {
        IncrementalChange change = InstantFixClassMap.get(2345, 13211);
        if (change != null) {
            change._access$dispatch(13211, this);
            return;
        }
        // The unread badge is hidden as soon as the detail is opened, before navigation.
        this.afterSalesBadgeView.setVisibility(View.GONE);
        // The detail page URL takes the same two arguments as the apply page: order id, then SKU
        // id.
        RouteRequest.of(getContext(), "youcai://main/web").put("url", String.format(H5Path.AFTER_SALE_DETAIL.getUrlByNewNomainName(0), new Object[]{this.skuItem.getOrderId(), Long.valueOf(this.skuItem.getSkuId())})).open();
    }
}
