/*
 * Horizontal ProgressBar whose range is fixed at 0 to 100. The one- and two-argument constructors
 * chain to the three-argument one with the platform's horizontal progress bar style.
 */
package me.ele.needle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin horizontal bar showing how far the page has loaded (0 to 100).
 */
public class WebViewProgressBar extends ProgressBar {

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }
}
