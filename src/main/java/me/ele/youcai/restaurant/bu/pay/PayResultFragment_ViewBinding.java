/*
 * Connects a PayResultFragment to its views. The constructor looks up the toolbar into
 * mCustomToolBar and wires the back-home and check-detail buttons to onBackHome and onCheckDetail.
 * It keeps both button views so unbind can detach their listeners. unbind clears the fragment's
 * toolbar field, removes both listeners and drops every reference; calling unbind a second time
 * throws, because target is already null.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class PayResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as meaning the bindings were
     * already cleared.
     */
    public PayResultFragment target;
    public View backHomeView;
    public View checkDetailView;

    @UiThread
    public PayResultFragment_ViewBinding(final PayResultFragment payResultFragment, View view) {
        InstantFixClassMap.get(1936, 11234);
        this.target = payResultFragment;
        // The description string names the field in the error raised if the view is missing or has
        // another type.
        payResultFragment.mCustomToolBar = (CustomToolBar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_back_home, "method 'onBackHome'");
        this.backHomeView = findRequiredView;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap runs the
        // handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1926, 11182);
            }

            @Override
            public void doClick(View view) {
                IncrementalChange change = InstantFixClassMap.get(1926, 11183);
                if (change != null) {
                    change._access$dispatch(11183, this, view);
                    return;
                }
                // The listener calls back through the captured fragment, which is why unbind has
                // to remove it.
                payResultFragment.onBackHome();
            }
        });
        // The same local is reused for the second button; its view is kept in checkDetailView for
        // unbind.
        findRequiredView = Utils.findRequiredView(view, R.id.btn_check_detail, "method 'onCheckDetail'");
        this.checkDetailView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1937, 11236);
            }

            @Override
            public void doClick(View view) {
                IncrementalChange change = InstantFixClassMap.get(1937, 11237);
                if (change != null) {
                    change._access$dispatch(11237, this, view);
                    return;
                }
                payResultFragment.onCheckDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1936, 11235);
        if (change != null) {
            change._access$dispatch(11235, this);
            return;
        }
        PayResultFragment payResultFragment = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // views already set to null.
        if (payResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        payResultFragment.mCustomToolBar = null;
        // Removing the listeners drops the anonymous click handlers that still hold the fragment.
        this.backHomeView.setOnClickListener(null);
        this.backHomeView = null;
        this.checkDetailView.setOnClickListener(null);
        this.checkDetailView = null;
    }
}
