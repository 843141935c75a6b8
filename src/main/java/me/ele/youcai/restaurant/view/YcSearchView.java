/*
 * Search box widget that inflates a layout with an edit field, a clear icon and a submit button,
 * and wires them together. Each edit goes through mTextWatcher into onTextChanged, which tells the
 * listener the trimmed text only when it differs from the last seen text, and shows or hides the
 * clear icon. The submit button passes the raw text on only when submitting is enabled and a
 * listener is set. Touch interception can be handed to an outside listener, whose answer then
 * wins. Subclasses can override layoutRes to use a different layout.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;

public class YcSearchView extends FrameLayout {

    public View clearView;
    public EditText queryEdit;
    public ImageButton mGoButton;

    /**
     * Last text seen by onTextChanged, untrimmed; used to skip notifications when the text content
     * has not really changed.
     */
    public CharSequence mOldQueryText;
    /**
     * Defaults to false, so submit clicks do nothing until setSubmitButtonEnabled(true) is called.
     */
    public boolean mSubmitButtonEnabled;
    public OnQueryTextListener mOnQueryChangeListener;
    public YcSearchView.OnInterceptTouchEventListener onInterceptTouchEventListener;
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            YcSearchView.this.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    public YcSearchView(Context context) {
        this(context, null);
    }

    public YcSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // layoutRes() runs during construction, so an override runs before subclass fields are
        // set; the layout must contain iv_clear, iv_search and edit_query, or the lookups below
        // return null and the calls on them fail.
        LayoutInflater.from(context).inflate(layoutRes(), this);

        clearView = findViewById(R.id.iv_clear);
        clearView.setVisibility(GONE);
        mGoButton = (ImageButton) findViewById(R.id.iv_search);
        queryEdit = (EditText) findViewById(R.id.edit_query);
        queryEdit.clearFocus();

        //set listener
        mGoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitButtonEnabled && mOnQueryChangeListener != null) {
                    // Submit passes the untrimmed text, unlike change notifications, which are
                    // trimmed.
                    mOnQueryChangeListener.onQueryTextSubmit(queryEdit.getText().toString());
                }
            }
        });

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearView.setVisibility(GONE);
                // Setting empty text fires the watcher, which tells the listener "" if the text
                // was non-empty.
                queryEdit.setText("");
            }
        });

        queryEdit.addTextChangedListener(mTextWatcher);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener onInterceptTouchEventListener) {
        this.onInterceptTouchEventListener = onInterceptTouchEventListener;
    }

    public void setOnQueryChangeListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setSubmitButtonEnabled(boolean enabled) {
        mSubmitButtonEnabled = enabled;
        // Hides the clear icon whatever the current text is; the next edit shows it again.
        clearView.setVisibility(GONE);
        mGoButton.setVisibility(mSubmitButtonEnabled ? VISIBLE : GONE);
    }

    public void setSubmitIcon(int iconRes) {
        mGoButton.setImageResource(iconRes);
    }

    public void setHint(int res) {
        queryEdit.setHint(res);
    }

    public void setHint(CharSequence hint) {
        queryEdit.setHint(hint);
    }

    public void setText(CharSequence text) {
        queryEdit.setText(text);
        // Moves the caret to the end; skipped for null, where length() would throw.
        if (null != text)
            queryEdit.setSelection(text.length());
    }

    public void setHintTextColor(int color) {
        queryEdit.setHintTextColor(color);
    }

    /**
     * Only the edit field loses focus; the FrameLayout's own clearFocus is not called.
     */
    @Override
    public void clearFocus() {
        queryEdit.clearFocus();
    }

    private void onTextChanged(CharSequence s) {
        // TextUtils.equals compares content on the untrimmed text, so setting "abc" over "abc"
        // sends nothing, but "ab" to "ab " still notifies, with "ab" both times.
        if (mOnQueryChangeListener != null && !TextUtils.equals(s, mOldQueryText)) {
            mOnQueryChangeListener.onQueryTextChange(s.toString().trim());
        }
        mOldQueryText = s.toString();

        clearView.setVisibility(StringUtils2.isEmpty(s.toString()) ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onInterceptTouchEventListener != null) {
            // The listener's answer alone decides; returning true takes touches away from child
            // views, including the edit field.
            return onInterceptTouchEventListener.onInterceptTouchEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void editRequstFocus() {
        queryEdit.requestFocus();
    }

    public void editSetFocusable(boolean focusable) {
        queryEdit.setFocusable(focusable);
    }

    public void editSetFocusableInTouchMode(boolean focusableInTouchMode) {
        queryEdit.setFocusableInTouchMode(focusableInTouchMode);
    }

    @LayoutRes
    public int layoutRes() {
        return R.layout.search_input_view;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public interface OnInterceptTouchEventListener {

        boolean onInterceptTouchEvent();
    }

}
