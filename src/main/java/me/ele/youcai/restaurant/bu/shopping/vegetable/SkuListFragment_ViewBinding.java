/*
 * Connects a SkuListFragment to the views in its layout. The constructor looks up each required
 * view by id, assigns it to the fragment's fields and wires the supplier header's click to the
 * fragment. unbind reverses this by nulling every field and removing the header's listener, and it
 * may run only once. ButterKnife's Utils lookups fail with a message naming the field when an id
 * is missing or its view has the wrong type.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView;
import me.ele.youcai.restaurant.view.SupplierAvatar;
import me.ele.youcai.restaurant.view.SupplierInfoItem;

public class SkuListFragment_ViewBinding implements Unbinder {
    public SkuListFragment target;

    /**
     * Kept only so that unbind can detach the click listener from the header view.
     */
    public View headerView;

    /**
     * Must run on the UI thread; source is the root view whose descendants are searched.
     */
    @UiThread
    public SkuListFragment_ViewBinding(final SkuListFragment target, View source) {
        InstantFixClassMap.get(1874, 10942);
        this.target = target;

        View view;
        target.tipLl = Utils.findRequiredView(source, R.id.sku_ll_tip, "field 'tipLl'");
        target.supplierStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_sku_rest, "field 'supplierStatusTv'", TextView.class);
        target.supplierName = Utils.findRequiredViewAsType(source, R.id.sku_name, "field 'supplierName'", TextView.class);
        // Looked up untyped first, so the same view serves both the typed header field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.sku_supplier_header, "field 'header' and method 'onClick'");
        target.header = Utils.castView(view, R.id.sku_supplier_header, "field 'header'", LinearLayout.class);
        headerView = view;
        // Clicks reach target.onClick() through the debouncing listener.
        view.setOnClickListener(new SkuListFragment_ViewBinding$1(this, target));
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SupplierAvatar.class);
        target.mSupplierInfo = Utils.findRequiredViewAsType(source, R.id.supplier_info, "field 'mSupplierInfo'", SupplierInfoItem.class);
        target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
        target.mTb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTb'", Toolbar.class);
        target.mAblSupplier = Utils.findRequiredViewAsType(source, R.id.abl_supplier, "field 'mAblSupplier'", AppBarLayout.class);
        target.mCtl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'mCtl'", CollapsingToolbarLayout.class);
        target.mIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorIv'", ImageView.class);
        target.categorySectionListView = Utils.findRequiredViewAsType(source, R.id.csl_category_section, "field 'categorySectionListView'", CategorySectionListView.class);
    }

    /**
     * A second call throws IllegalStateException because the first call clears target. Overrides
     * must call this method, and the header's listener is removed before the view reference is
     * dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1874, 10943);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10943, this);
            return;
        }
        SkuListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipLl = null;
        target.supplierStatusTv = null;
        target.supplierName = null;
        target.header = null;
        target.mAvatar = null;
        target.mSupplierInfo = null;
        target.couponList = null;
        target.mTb = null;
        target.mAblSupplier = null;
        target.mCtl = null;
        target.mIndicatorIv = null;
        target.categorySectionListView = null;

        headerView.setOnClickListener(null);
        headerView = null;
    }
}
