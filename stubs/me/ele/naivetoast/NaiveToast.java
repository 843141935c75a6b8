// Stand-in for the pay UI's toast library (me.ele.naivetoast): shows an Android Toast, long when asked
// for 3.5 s or more (Android's long toast), else short.
package me.ele.naivetoast;

import android.content.Context;

public class NaiveToast {

    private final android.widget.Toast toast;

    protected NaiveToast(Context context, CharSequence text, int durationMillis) {
        toast = android.widget.Toast.makeText(context, text, durationMillis >= 3500
                ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
    }

    public static NaiveToast makeText(Context context, CharSequence text, int durationMillis) {
        return new NaiveToast(context, text, durationMillis);
    }

    public void show() {
        toast.show();
    }
}
