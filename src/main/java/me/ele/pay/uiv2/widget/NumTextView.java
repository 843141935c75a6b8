/*
 * A text view that always draws with one of two fonts loaded from the app's assets, regular or
 * bold. The fonts are cached in static fields, so every instance shares the same loaded Typeface
 * objects once they are created.
 */
package me.ele.pay.uiv2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NumTextView extends AppCompatTextView {

    public NumTextView(Context context) {
        this(context, null);
    }

    public NumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateTypeface(context);
    }

    private void updateTypeface(Context context) {
        Typeface typeface = getTypeface();
        // The bold choice follows whatever typeface the superclass set up from attributes; a null
        // typeface means regular.
        applyTypeface(context, typeface != null && typeface.isBold());
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed Typeface is ignored and only style selects the font. Only exactly BOLD picks
        // bold, so BOLD_ITALIC falls back to regular.
        applyTypeface(getContext(), style == Typeface.BOLD);
    }

    private void applyTypeface(Context context, boolean isBold) {
        super.setTypeface(isBold ? getBoldTypeface(context) : getRegularTypeface(context));
    }

    private static Typeface regularTypeface;
    private static Typeface boldTypeface;

    private static Typeface getRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "CSD_R.otf");
        }
        return regularTypeface;
    }

    private static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "CSD_B.otf");
        }
        return boldTypeface;
    }

}
