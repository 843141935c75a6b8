/*
 * Connects a SkuInfoFragment to views inside a given root view, and undoes those links in unbind.
 * The constructor looks up each required view by id and assigns it to a fragment field. Four of
 * the views also get a debouncing click listener that calls a fragment method, and this class
 * keeps those four views in its own fields so unbind can detach their listeners later. unbind may
 * run only once: it nulls target first, so a second call throws. The click handlers and unbind
 * first ask InstantFixClassMap for an IncrementalChange; when one is returned, they forward the
 * call to it instead of running their own body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.CirclePageIndicator;

public class SkuInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set by the constructor. unbind nulls it and then treats a null value as
     * "already cleared".
     */
    public SkuInfoFragment target;
    /**
     * These four fields hold the views that received click listeners so that unbind can remove
     * them. The last two have no matching fragment field at all.
     */
    public View viewSkuCommentSummary;
    public View viewFullCutShopInfo;
    public View viewSkuAllComment;
    public View viewGoSupplier;


        /**
         * Must run on the UI thread. Each required lookup fails when source has no view with that
         * id, and the quoted description names the field or method in the error text.
         */
        @UiThread
        public SkuInfoFragment_ViewBinding(final SkuInfoFragment target, View source) {
            InstantFixClassMap.get(1788, 10581);
            this.target = target;
            target.viewPagerContainer = Utils.findRequiredViewAsType(source,R.id.sku_info_viewpager_container, "field 'viewPagerContainer'", FrameLayout.class);
            target.viewPager = Utils.findRequiredViewAsType(source,R.id.view_pager, "field 'viewPager'", ViewPager.class);
            target.pageIndicator = Utils.findRequiredViewAsType(source,R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
            target.supplierInfoView = Utils.findRequiredView(source,R.id.sku_supplier_info, "field 'supplierInfoView'");
            // One lookup serves both a field and a click method. The view is found once, cast to
            // LinearLayout for the fragment field, and kept uncast here for listener removal.
            View view = Utils.findRequiredView(source,R.id.sku_comment_summary, "field 'skuCommentSummaryView' and method 'goSkuAllComment'");
            target.skuCommentSummaryView = Utils.castView(view, R.id.sku_comment_summary, "field 'skuCommentSummaryView'", LinearLayout.class);
            this.viewSkuCommentSummary = view;
            // The debouncing listener suppresses rapid repeated clicks, so a quick double tap
            // reaches goSkuAllComment once rather than twice.
            view.setOnClickListener(new DebouncingOnClickListener(){
                {
                    InstantFixClassMap.get(1711, 10277);
                }

                @Override
                public void doClick(View source) {
                    // A returned replacement receives this listener and the clicked view.
                    // Otherwise the fragment method runs directly.
                    IncrementalChange change = InstantFixClassMap.get(1711, 10278);
                    if (change == null) {
                        target.goSkuAllComment();
                    } else {
                        change._access$dispatch(10278, this, source);
                    }
                }
            });
            // Uses the same pattern as the comment summary: the row becomes fullCutShopInfoLl, and
            // a click calls openFullCartShopInfoTips.
            view = Utils.findRequiredView(source,R.id.full_cut_shop_info, "field 'fullCutShopInfoLl' and method 'openFullCartShopInfoTips'");
            target.fullCutShopInfoLl = Utils.castView(view, R.id.full_cut_shop_info, "field 'fullCutShopInfoLl'", LinearLayout.class);
            this.viewFullCutShopInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener(){
                {
                    InstantFixClassMap.get(1706, 10256);
                }

                @Override
                public void doClick(View source) {
                    IncrementalChange change = InstantFixClassMap.get(1706, 10257);
                    if (change == null) {
                        target.openFullCartShopInfoTips();
                    } else {
                        change._access$dispatch(10257, this, source);
                    }
                }
            });
            target.firstName = Utils.findRequiredViewAsType(source,R.id.first_name, "field 'firstName'", TextView.class);
            target.firstDesc = Utils.findRequiredViewAsType(source,R.id.first_desc, "field 'firstDesc'", TextView.class);
            target.secondName = Utils.findRequiredViewAsType(source,R.id.second_name, "field 'secondName'", TextView.class);
            target.secondDesc = Utils.findRequiredViewAsType(source,R.id.second_desc, "field 'secondDesc'", TextView.class);
            target.firstLl = Utils.findRequiredViewAsType(source,R.id.first, "field 'firstLl'", LinearLayout.class);
            target.secondLl = Utils.findRequiredViewAsType(source,R.id.second, "field 'secondLl'", LinearLayout.class);
            target.fullCutDeliver = Utils.findRequiredView(source,R.id.full_cut_deliver, "field 'fullCutDeliver'");
            target.labelAfl = Utils.findRequiredViewAsType(source, R.id.afl_label, "field 'labelAfl'", AutoFlowLayout.class);
            target.formatAfl = Utils.findRequiredViewAsType(source, R.id.afl_format, "field 'formatAfl'", AutoFlowLayout.class);
            // This text view and the comment summary row both lead to goSkuAllComment.
            view = Utils.findRequiredView(source,R.id.tv_sku_all_comment, "method 'goSkuAllComment'");
            this.viewSkuAllComment = view;
            view.setOnClickListener(new DebouncingOnClickListener(){
                {
                    InstantFixClassMap.get(1840, 10780);
                }

                @Override
                public void doClick(View source) {
                    IncrementalChange change = InstantFixClassMap.get(1840, 10781);
                    if (change == null) {
                        target.goSkuAllComment();
                    } else {
                        change._access$dispatch(10781, this, source);
                    }
                }
            });
            // Bound only for its click; the fragment receives no field for this view.
            view = Utils.findRequiredView(source,R.id.tv_go_supplier, "method 'goSupplier'");
            this.viewGoSupplier = view;
            view.setOnClickListener(new DebouncingOnClickListener(){
                {
                    InstantFixClassMap.get(1791, 10586);
                }

                @Override
                public void doClick(View source) {
                    IncrementalChange change = InstantFixClassMap.get(1791, 10587);
                    if (change == null) {
                        target.goSupplier();
                    } else {
                        change._access$dispatch(10587, this, source);
                    }
                }
            });
        }

        @Override
        @CallSuper
        public void unbind() {
            // If a replacement is returned, the whole body is skipped and the call is dispatched
            // to it.
            IncrementalChange change = InstantFixClassMap.get(1788, 10582);
            if (change == null) {
                SkuInfoFragment target = this.target;
                if (target != null) {
                    // Cleared before anything else so that a repeat call reaches the throw below
                    // instead of clearing twice.
                    this.target = null;
                    target.viewPagerContainer = null;
                    target.viewPager = null;
                    target.pageIndicator = null;
                    target.supplierInfoView = null;
                    target.skuCommentSummaryView = null;
                    target.fullCutShopInfoLl = null;
                    target.firstName = null;
                    target.firstDesc = null;
                    target.secondName = null;
                    target.secondDesc = null;
                    target.firstLl = null;
                    target.secondLl = null;
                    target.fullCutDeliver = null;
                    target.labelAfl = null;
                    target.formatAfl = null;
                    // Each anonymous listener captures target, so removing the listeners drops
                    // those references along with the fields.
                    this.viewSkuCommentSummary.setOnClickListener(null);
                    this.viewSkuCommentSummary = null;
                    this.viewFullCutShopInfo.setOnClickListener(null);
                    this.viewFullCutShopInfo = null;
                    this.viewSkuAllComment.setOnClickListener(null);
                    this.viewSkuAllComment = null;
                    this.viewGoSupplier.setOnClickListener(null);
                    this.viewGoSupplier = null;
                    return;
                }
                throw new IllegalStateException("Bindings already cleared.");
            }
            change._access$dispatch(10582, this);
        }
}
