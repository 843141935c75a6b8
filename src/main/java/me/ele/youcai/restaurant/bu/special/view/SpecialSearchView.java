/*
 * A search box view made of an edit field and a clear icon, inflated from a layout. When the
 * keyboard's search action fires, it sends an analytics event with the typed keywords. It then
 * passes the text to the query listener and, only if that listener is set, runs the search
 * tracker. Callers set the listeners and the initial text through setters and reach both views
 * through getters.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

public class SpecialSearchView extends LinearLayout {
    @BindView(R.id.query_text)
    public EditText mQueryTv;

    @BindView(R.id.iv_clear)
    public ImageView mClearTv;

    /**
     * Null until setQueryListener is called; while it is null, search actions only send analytics.
     */
    public QueryListener queryListener;
    public SearchTrack searchTrack;

    public interface QueryListener {
        void onQuery(String query);
    }

    public interface SearchTrack {
        void trackSearch();
    }

    public SpecialSearchView(Context context) {
        this(context, null);
    }

    public SpecialSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.speical_search_view_layout, this);
        ButterKnife.bind(this);
        mQueryTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The payload carries the raw text as keywords and an input_info JSON string
                    // with type "0" and an empty index_id.
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH, ImmutableMap.of("keywords", mQueryTv.getText().toString(), "input_info", JSON.toJSONString(ImmutableMap.of("type", "0",
                            "index_id", ""))));
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (queryListener != null) {
                        queryListener.onQuery(mQueryTv.getText().toString());
                        // The tracker sits inside the listener branch, so without a query listener
                        // no tracking call is made even if a tracker is set.
                        if (searchTrack != null) {
                            searchTrack.trackSearch();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mQueryTv.clearFocus();
    }

    public void setQueryListener(QueryListener listener) {
        this.queryListener = listener;
    }


    public void setTextChangeListener(TextWatcher listener) {
        // Watchers are added, not replaced, so each call stacks another one; null is ignored.
        if (listener != null) {
            mQueryTv.addTextChangedListener(listener);
        }
    }

    public void setSearchTrack(SearchTrack searchTrack) {
        this.searchTrack = searchTrack;
    }

    public void setmQueryText(String text) {
        // Empty text is ignored, so this cannot be used to clear the field.
        if (!StringUtils2.isEmpty(text)) {
            mQueryTv.setText(text);
        }
    }

    public EditText getmQueryTv() {
        return mQueryTv;
    }

    public ImageView getmClearTv() {
        return mClearTv;
    }
}
