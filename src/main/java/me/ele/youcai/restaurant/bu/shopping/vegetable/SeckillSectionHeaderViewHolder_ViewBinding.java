/*
 * Binds the two TextViews of SeckillSectionHeaderViewHolder to views found by id under the row's
 * root view, and unbind releases them again. The constructor fails if either view is missing or
 * has the wrong type. Both methods first ask InstantFixClassMap for an IncrementalChange under
 * their own key.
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

import me.ele.youcai.restaurant.R;

public class SeckillSectionHeaderViewHolder_ViewBinding implements Unbinder {
    private SeckillSectionHeaderViewHolder target;

    @UiThread
    public SeckillSectionHeaderViewHolder_ViewBinding(
            SeckillSectionHeaderViewHolder target, View source) {
        InstantFixClassMap.get(1817, 10671);
        this.target = target;

        target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTv'", TextView.class);
        target.sessionTv = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'sessionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If an IncrementalChange is present, the whole unbind is handed to it and the local
        // clearing below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1817, 10672);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10672, this);
            return;
        }
        SeckillSectionHeaderViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind fails here and does not run
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the holder from holding on to the views after unbinding.
        target.countDownTv = null;
        target.sessionTv = null;
    }
}
