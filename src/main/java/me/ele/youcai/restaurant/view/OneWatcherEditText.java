/*
 * An EditText through which callers swap in a single text watcher at a time with
 * setTextChangedListener.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class OneWatcherEditText extends EditText {

    public TextWatcher textWatcher;

    public OneWatcherEditText(Context context) {
        super(context);
    }

    public OneWatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneWatcherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextChangedListener(TextWatcher listener) {
        // Removes the watcher from the previous call before adding the new one, so repeated calls
        // leave only the latest one. Watchers added directly with addTextChangedListener are not
        // tracked here.
        removeTextChangedListener(textWatcher);
        addTextChangedListener(listener);
        this.textWatcher = listener;
    }
}
