/*
 * Binds SkuDetailFragment's web_view and empty_view to its webView and emptyFl fields, checking
 * their types. unbind clears those fields and the target, and throws IllegalStateException on a
 * second call.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.base.ui.YcWebView;
import me.ele.youcai.restaurant.R;

public class SkuDetailFragment_ViewBinding implements Unbinder {
    public SkuDetailFragment target;

    @UiThread
    public SkuDetailFragment_ViewBinding(SkuDetailFragment target, View source) {
        InstantFixClassMap.get(1870, 10928);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", YcWebView.class);
        target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1870, 10929);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10929, this);
            return;
        }
        SkuDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After unbind both fragment fields are null, so refreshWebView neither loads a page nor
        // changes visibility.
        this.target = null;
        target.webView = null;
        target.emptyFl = null;
    }
}
