/*
 * ContentLoadingProgressBar with indeterminate mode switched on in its constructor, so callers
 * only ever call show and hide.
 */
package me.ele.components.progressbar;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

/**
 * Indeterminate loading wheel: show() appears only if the work lasts past a short delay, hide()
 * keeps it up for a minimum time once shown (the ContentLoadingProgressBar rules).
 */
public class ContentLoadingProgressWheel extends ContentLoadingProgressBar {

    public ContentLoadingProgressWheel(Context context) {
        this(context, null);
    }

    public ContentLoadingProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors come through here, so wheels inflated from XML and wheels made in code
        // both spin without progress values.
        setIndeterminate(true);
    }
}
