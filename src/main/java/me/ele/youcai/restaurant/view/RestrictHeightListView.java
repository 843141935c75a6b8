/*
 * A ListView that caps its measured height at a maximum, read from XML (200dp by default) or set
 * in code, and that does not remeasure while the user scrolls. The scroll listener installed in
 * init records the scroll state. onMeasure recomputes the height only when that state is idle and
 * otherwise reports the last value again. When flagged as inside a scroll view, the list is
 * measured against a very large AT_MOST bound, so it reports its full content height before the
 * cap is applied.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.utils.DensityUtils;

/**
 * 限制高度的ListView
 */
public class RestrictHeightListView extends ListView {

    /**
     * Height last chosen by onMeasure, reported unchanged while scrolling; it stays 0 until the
     * first idle measure.
     */
    public int mHeight;

    public int mMaxHeight;

    public boolean isInScrollView;

    /**
     * -1 means no override, so the parent's height spec is passed to ListView.
     */
    public int expandSpec;

    public int scrollState;

    public RestrictHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RestrictHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mHeight = 0;
        mMaxHeight = 0;
        isInScrollView = false;
        expandSpec = -1;
        scrollState = OnScrollListener.SCROLL_STATE_IDLE;
        parse(context, attrs);
        // A later setOnScrollListener call on this list replaces this listener, after which
        // scrollState no longer updates.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                RestrictHeightListView.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void parse(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.RestrictHeightListView);
        // Index 0 is the maximum height in pixels and index 1 is the scroll-view flag.
        mMaxHeight = typedArray.getDimensionPixelOffset(0, DensityUtils.dpToPx(context, 200.0F));
        isInScrollView = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInScrollView) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top
            // two bits hold the mode.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        // 滚动中不重新测量，沿用上次的高度
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            ViewGroup.LayoutParams params = getLayoutParams();

            super.onMeasure(widthMeasureSpec, expandSpec == -1 ? heightMeasureSpec : expandSpec);
            // The mode comes from the parent's own spec, not from expandSpec.
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            switch (mode) {
                case MeasureSpec.AT_MOST:
                    // For example, content measuring 350px with a 300px cap gives 300, while 250px
                    // stays 250.
                    mHeight = getMeasuredHeight() < mMaxHeight ? getMeasuredHeight() : mMaxHeight;
                    break;
                case MeasureSpec.EXACTLY:
                    // Only a MATCH_PARENT list is capped here; a fixed exact height of, say, 500px
                    // is kept even above a 300px cap.
                    if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && getMeasuredHeight() > mMaxHeight) {
                        mHeight = mMaxHeight;
                    } else {
                        mHeight = getMeasuredHeight();
                    }
                    break;
                default:
                    mHeight = getMeasuredHeight();
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }
}
