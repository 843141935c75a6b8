/*
 * Search bar for the category page that cannot be typed into directly: the input field is made
 * unfocusable and cursorless, the go button loses its click handler, and the clear view is made
 * visible. A query listener shows the go button only while the text is empty. The keyboard search
 * action logs an analytics event and then passes the text to that listener's submit method.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.YcSearchView;

public class CategorySearchView extends YcSearchView implements TextView.OnEditorActionListener {

    public CategorySearchView(Context context) {
        this(context, null);
    }

    public CategorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearView.setVisibility(View.VISIBLE);
        // Removes the go button's click listener, while submit stays enabled.
        mGoButton.setOnClickListener(null);
        setSubmitButtonEnabled(true);
        queryEdit.setOnEditorActionListener(this);
        queryEdit.clearFocus();
        queryEdit.setFocusable(false);
        queryEdit.setCursorVisible(false);

        // Replaces the inherited query listener; its submit returns false, reporting the query as
        // not handled.
        mOnQueryChangeListener = new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    mGoButton.setVisibility(View.VISIBLE);
                } else {
                    mGoButton.setVisibility(View.GONE);
                }
                return false;
            }
        };
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The event records the current text as keywords, plus input_info, a JSON string
            // holding type "0" and an empty index_id.
            AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH,
                    ImmutableMap.of("keywords", queryEdit.getText().toString(), "input_info", JSON.toJSONString(ImmutableMap.of("type", "0", "index_id", ""))));
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH && mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(queryEdit.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after logging and submit.
        return false;
    }

    @Override
    public int layoutRes() {
        return R.layout.search_category;
    }
}
