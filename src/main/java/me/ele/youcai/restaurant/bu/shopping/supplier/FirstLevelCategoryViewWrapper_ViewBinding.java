/*
 * Binds the category popup's views. It looks up the required list view and OK view by id, stores
 * them in the target's fields, and sets debounced click listeners on the OK and clear views that
 * call onOkClick and onClearAllClick. unbind reverses this by nulling both fields and detaching
 * both listeners. It throws if the bindings were already cleared, so it can run only once per
 * binding.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class FirstLevelCategoryViewWrapper_ViewBinding implements Unbinder {
    public FirstLevelCategoryViewWrapper target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View potentialStyleSelection_clearListener;
    public View potentialStyleSelection_okListener;

    @UiThread
    public FirstLevelCategoryViewWrapper_ViewBinding(final FirstLevelCategoryViewWrapper target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'listView'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.tv_filter_ok, "field 'okButton' and method 'onOkClick'");
        target.okButton = view;
        potentialStyleSelection_okListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_clear, "method 'onClearAllClick'");
        potentialStyleSelection_clearListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClearAllClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstLevelCategoryViewWrapper target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.okButton = null;

        potentialStyleSelection_okListener.setOnClickListener(null);
        potentialStyleSelection_okListener = null;
        potentialStyleSelection_clearListener.setOnClickListener(null);
        potentialStyleSelection_clearListener = null;
    }
}
