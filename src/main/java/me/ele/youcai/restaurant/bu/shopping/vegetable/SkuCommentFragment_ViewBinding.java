/*
 * Connects SkuCommentFragment's annotated view fields to views in its layout and clears them
 * again. The constructor looks up tv_empty and recycle_view in the source view and assigns them
 * after checking their types. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class SkuCommentFragment_ViewBinding implements Unbinder {
    public SkuCommentFragment target;

    @UiThread
    public SkuCommentFragment_ViewBinding(SkuCommentFragment target, View source) {
        InstantFixClassMap.get(1881, 10954);
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or holds another view type; the
        // description string names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1881, 10955);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10955, this);
            return;
        }
        SkuCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emptyView = null;
        target.recyclerView = null;
    }
}
