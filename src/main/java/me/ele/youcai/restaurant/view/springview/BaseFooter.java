/*
 * Gives SpringView footers a default DragHander in which every height and the ending animation
 * time are 0, and both ending-animation callbacks do nothing, so a subclass overrides only the
 * hooks it needs. Each method first asks InstantFixClassMap for an IncrementalChange keyed by its
 * own id pair. When one is returned, the call goes to it through _access$dispatch and the boxed
 * Number result is unboxed; otherwise the default below runs.
 */
package me.ele.youcai.restaurant.view.springview;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public abstract class BaseFooter implements SpringView.DragHander {

    public BaseFooter() {
        InstantFixClassMap.get(181, 1118);
    }

    @Override
    public int getDragSpringHeight(View v) {
        // Returning 0 leaves this height at zero for any subclass that does not override the hook,
        // and the View argument is ignored by the default.
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1121);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(1121, this, v)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public int getDragMaxHeight(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1120);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(1120, this, v)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public int getDragLimitHeight(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1119);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(1119, this, v)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public int getEndingAnimTime() {
        // Unlike the height hooks, this one takes no View, so the dispatch passes only this.
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1122);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(1122, this)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public int getEndingAnimHight(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1123);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(1123, this, v)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public void onEndingAnimStart() {
        // The default is a no-op, as is onEndingAnimEnd below; a subclass that animates must
        // override both.
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1124);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1124, this);
        }
    }

    @Override
    public void onEndingAnimEnd() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(181, 1125);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1125, this);
        }
    }
}
