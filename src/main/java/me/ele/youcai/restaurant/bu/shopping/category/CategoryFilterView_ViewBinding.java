/*
 * Connects CategoryFilterView's three tabs. The constructor finds each required view in source,
 * casts it into the matching field on the target, and gives it a debouncing click listener that
 * passes the clicked view to the matching handler. The views are also kept in this object's fields
 * so unbind can remove the listeners and clear every reference. unbind works only once; a second
 * call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class CategoryFilterView_ViewBinding implements Unbinder {
    public CategoryFilterView target;
    public View menuBestView;
    public View menuInStockView;
    public View menuPriceView;

    @UiThread
    public CategoryFilterView_ViewBinding(CategoryFilterView target) {
        // The one-argument form searches the target itself for the tab views.
        this(target, target);
        InstantFixClassMap.get(1418, 8859);
    }

    @UiThread
    public CategoryFilterView_ViewBinding(final CategoryFilterView target, View source) {
        InstantFixClassMap.get(1418, 8860);
        this.target = target;
        View view;
        // findRequiredView fails with the given description when the id is not in source, so a
        // layout missing a tab fails here at bind time instead of later on a click.
        view = Utils.findRequiredView(source, R.id.tv_menu_best, "field 'menuBestTv' and method 'onMenuBestClick'");
        target.menuBestTv = Utils.castView(view, R.id.tv_menu_best, "field 'menuBestTv'", AppCompatCheckedTextView.class);
        menuBestView = view;
        // A DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posted after the first click, so a fast double tap reaches onMenuBestClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1395, 8696);
            }

            @Override
            public void doClick(View clicked) {
                IncrementalChange change = InstantFixClassMap.get(1395, 8697);
                if (change != null) {
                    change._access$dispatch(8697, this, clicked);
                } else {
                    // castParam checks that the clicked view is an AppCompatCheckedTextView before
                    // the handler receives it.
                    target.onMenuBestClick(Utils.<AppCompatCheckedTextView>castParam(clicked, "doClick", 0, "onMenuBestClick", 0, AppCompatCheckedTextView.class));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_in_stock, "field 'menuInStockTv' and method 'onMenuInStock'");
        target.menuInStockTv = Utils.castView(view, R.id.tv_menu_in_stock, "field 'menuInStockTv'", AppCompatCheckedTextView.class);
        menuInStockView = view;
        menuInStockView.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1396, 8698);
            }

            @Override
            public void doClick(View clicked) {
                IncrementalChange change = InstantFixClassMap.get(1396, 8699);
                if (change != null) {
                    change._access$dispatch(8699, this, clicked);
                } else {
                    target.onMenuInStock(Utils.<AppCompatCheckedTextView>castParam(clicked, "doClick", 0, "onMenuInStock", 0, AppCompatCheckedTextView.class));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_price, "field 'menuPriceTv' and method 'onMenuPrice'");
        target.menuPriceTv = Utils.castView(view, R.id.tv_menu_price, "field 'menuPriceTv'", AppCompatCheckedTextView.class);
        menuPriceView = view;
        menuPriceView.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1457, 9071);
            }

            @Override
            public void doClick(View clicked) {
                IncrementalChange change = InstantFixClassMap.get(1457, 9072);
                if (change != null) {
                    change._access$dispatch(9072, this, clicked);
                } else {
                    target.onMenuPrice(Utils.<AppCompatCheckedTextView>castParam(clicked, "doClick", 0, "onMenuPrice", 0, AppCompatCheckedTextView.class));
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1418, 8861);
        if (change != null) {
            change._access$dispatch(8861, this);
        } else {
            // The target is copied to a local so the field can be cleared at once; a repeat call
            // then finds null and throws.
            CategoryFilterView target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.menuBestTv = null;
                target.menuInStockTv = null;
                target.menuPriceTv = null;
                // The listeners are removed before the views are dropped, so the tabs no longer
                // hold listener objects that reference the target.
                menuBestView.setOnClickListener(null);
                menuBestView = null;
                menuInStockView.setOnClickListener(null);
                menuInStockView = null;
                menuPriceView.setOnClickListener(null);
                menuPriceView = null;
            }
        }
    }
}
