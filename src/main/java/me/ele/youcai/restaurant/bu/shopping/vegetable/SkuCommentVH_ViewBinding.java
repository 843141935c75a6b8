/*
 * Looks up img_container in a SkuCommentVH's item view and assigns it to imgContainer after
 * checking its type. unbind clears that field and the target, and throws IllegalStateException if
 * called twice.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class SkuCommentVH_ViewBinding implements Unbinder {
    public SkuCommentVH target;

    @UiThread
    public SkuCommentVH_ViewBinding(SkuCommentVH target, View source) {
        InstantFixClassMap.get(1880, 10952);
        this.target = target;
        // Fails with an error naming field imgContainer if the layout lacks this id or holds
        // another view type there.
        target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1880, 10953);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10953, this);
            return;
        }
        SkuCommentVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgContainer = null;
    }
}
