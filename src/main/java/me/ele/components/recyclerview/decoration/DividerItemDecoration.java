package me.ele.components.recyclerview.decoration;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Divider between the rows of a linear list, drawn with a drawable resource.
 */
public class DividerItemDecoration extends me.ele.pay.ui.view.DividerItemDecoration2 {

    public DividerItemDecoration(Context context, int dividerRes) {
        super(ContextCompat.getDrawable(context, dividerRes));
    }
}
