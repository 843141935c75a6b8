/*
 * Subclass that only forwards the two constructors to the support LinearLayoutManager and changes
 * no behavior.
 */
package me.ele.pay.ui.view;

import android.content.Context;

/**
 * The lists' layout manager.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
