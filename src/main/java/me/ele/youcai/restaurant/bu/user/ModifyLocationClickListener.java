/*
 * Sends each tap on a view to the owning ModifyLocationActivity's onSaveClick, passing the clicked
 * view along. When InstantFixClassMap returns an IncrementalChange for onClick, that change gets
 * the call instead.
 */
package me.ele.youcai.restaurant.bu.user;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class ModifyLocationClickListener implements View.OnClickListener {

    public final ModifyLocationActivity activity;

    public ModifyLocationClickListener(ModifyLocationActivity activity) {
        InstantFixClassMap.get(1167, 7825);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1167, 7826);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7826, this, view);
        } else {
            activity.onSaveClick(view);
        }
    }
}
