/*
 * Subclass of DividerItemDecoration2 whose only addition is a constructor that loads the divider
 * from a drawable resource id through ContextCompat, using the given context's theme.
 */
package me.ele.components.recyclerview.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Divider between the rows of a linear list, drawn with the given drawable (its intrinsic height
 * is the gap).
 */
public class DividerItemDecoration extends me.ele.pay.ui.view.DividerItemDecoration2 {

    public DividerItemDecoration(Drawable divider) {
        super(divider);
    }

    public DividerItemDecoration(Context context, int dividerRes) {
        super(ContextCompat.getDrawable(context, dividerRes));
    }
}
