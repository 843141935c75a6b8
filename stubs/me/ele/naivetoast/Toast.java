// Stand-in for the toast library's other name (me.ele.naivetoast.Toast): the same toast as NaiveToast.
package me.ele.naivetoast;

import android.content.Context;

public class Toast extends NaiveToast {

    protected Toast(Context context, CharSequence text, int durationMillis) {
        super(context, text, durationMillis);
    }
}
