/*
 * Hosts a ViewPager that fills the layout and adds timed auto-scrolling, optional infinite
 * looping, aspect-ratio sizing and an indicator. Page callbacks go through a BannerPageRelay, to
 * which other listeners are added. Auto-scroll posts autoScrollTask on a main-thread Handler; the
 * task moves one page and reposts itself every interval, and with stopScrollWhenTouch a touch
 * pauses it and release resumes it. In infinite mode the pager is parked on a middle item whose
 * index is a multiple of the data count, and getCurrentItem and setCurrentItem convert between
 * pager positions and data indexes.
 */
package me.ele.components.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import me.ele.banner.R;

public class BannerLayout extends RelativeLayout {

    public static final int DIRECTION_START = 0;

    public static final int DIRECTION_END = 1;

    /**
     * Milliseconds between auto-scroll steps unless banner_interval gives another value.
     */
    public static final int DEFAULT_INTERVAL = 15 * 1000;

    private BannerPageRelay pageListener = new BannerPageRelay(this);

    private Context context;

    /**
     * Width divided by height; zero or a negative value, such as the default -1, turns ratio
     * sizing off.
     */
    private float aspectRatio;

    private long interval;

    private int direction;

    private boolean infinite;

    private boolean stopScrollWhenTouch;

    /**
     * True between starting and stopping auto-scroll; a touch-down checks it to know there is a
     * scroll to pause.
     */
    private boolean autoScrolling;

    /**
     * Set only when a touch paused a running auto-scroll, so release restarts only what the touch
     * stopped.
     */
    private boolean pausedByTouch;

    private BannerIndicator indicator;

    ViewPager viewPager;

    /**
     * Stays null if the reflective swap in initScroller fails.
     */
    private BannerScroller scroller = null;

    private int pendingItem;

    private Handler handler;

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change redraws the indicator and, when looping, moves back to the middle item
            // because the counts may have changed.
            if (indicator != null) {
                indicator.onDataSetChanged();
            }
            if (infinite) {
                resetToInitialItem();
            }
        }
    };

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                return;
            }
            int count = adapter.getCount();
            // With one page or none the task returns without reposting, which ends the loop.
            if (count <= 1) {
                return;
            }

            int current = viewPager.getCurrentItem();
            // Any direction other than DIRECTION_START moves forward.
            if (direction == DIRECTION_START) {
                current--;
            } else {
                current++;
            }

            // Before the first page, a looping banner jumps to the last page without animation.
            // Reaching count moves it back to the middle item. A non-looping banner stays at its
            // end but keeps rescheduling.
            if (current < 0) {
                if (infinite) {
                    viewPager.setCurrentItem(count - 1);
                }
            } else if (current == count) {
                if (infinite) {
                    resetToInitialItem();
                }
            } else {
                viewPager.setCurrentItem(current, true);
            }
            // Removing before posting keeps at most one pending step.
            handler.removeCallbacks(this);
            handler.postDelayed(this, interval);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The main looper makes every auto-scroll step run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        readAttributes(context, attrs);

        viewPager = new ViewPager(context);
        viewPager.setOnPageChangeListener(pageListener);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, layoutParams);
        // The scroller swap needs the pager created above.
        initScroller();
        setOffscreenPageLimit(2);
    }

    public void setOffscreenPageLimit(int offscreenPageLimit) {
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
    }

    /**
     * read XML attrs when construct, do not call it yourself!!!
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        aspectRatio = ta.getFloat(R.styleable.BannerLayout_banner_aspectRatio, -1f);
        interval = ta.getInt(R.styleable.BannerLayout_banner_interval, DEFAULT_INTERVAL);
        infinite = ta.getBoolean(R.styleable.BannerLayout_banner_infinite, true);
        stopScrollWhenTouch = ta.getBoolean(R.styleable.BannerLayout_banner_stopScrollWhenTouch, true);
        direction = ta.getInt(R.styleable.BannerLayout_banner_direction, DIRECTION_END);
        ta.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the pending step; the autoScrolling flag is left unchanged.
        handler.removeCallbacks(autoScrollTask);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener.addOnPageChangeListener(listener);
    }

    public void setOnPageTouchListener(View.OnTouchListener onTouchListener) {
        viewPager.setOnTouchListener(onTouchListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // if indicator set in xml, use the child view as the indicator
        this.indicator = (BannerIndicator) findViewById(R.id.banner_indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidthMeasureSpec = widthMeasureSpec;
        int realHeightMeasureSpec = heightMeasureSpec;
        // If the width is wrap_content and the height is match_parent or fixed, the width becomes
        // height * ratio (400 * 2.5 = 1000). Otherwise the height becomes width / ratio (1080 / 2
        // = 540). getDefaultSize yields 0 for an UNSPECIFIED spec.
        if (aspectRatio > 0) {
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT && lp.width < 0) {
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height >= 0) {
                    int width = (int) (getDefaultSize(0, heightMeasureSpec) * aspectRatio);
                    realWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
            } else {
                int height = (int) (getDefaultSize(0, widthMeasureSpec) / aspectRatio);
                realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(realWidthMeasureSpec, realHeightMeasureSpec);
    }

    public void startAutoScroll() {
        BannerAdapter bannerAdapter = (BannerAdapter) viewPager.getAdapter();
        if (bannerAdapter == null) {
            return;
        }
        // Auto-scroll needs at least two data items; otherwise neither the flag nor the task is
        // set.
        if (bannerAdapter.getDataCount() <= 1) {
            return;
        }
        autoScrolling = true;
        postAutoScroll(interval);
    }

    public void startAutoScrollDelayed(int millis) {
        BannerAdapter bannerAdapter = (BannerAdapter) viewPager.getAdapter();
        if (bannerAdapter == null) {
            return;
        }
        if (bannerAdapter.getDataCount() <= 1) {
            return;
        }
        autoScrolling = true;
        // Only the first step waits millis; the task then reposts itself with interval.
        postAutoScroll(millis);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Has no effect when the scroller could not be installed.
     */
    public void setScrollDurationFactor(double factory) {
        if (scroller != null) {
            scroller.setScrollDurationFactor(factory);
        }
    }

    private void postAutoScroll(long delayMillis) {
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, delayMillis);
    }

    private void initScroller() {
        try {
            // Replaces the pager's private mScroller with a BannerScroller built on ViewPager's
            // private static interpolator; a missing field is caught and printed, leaving scroller
            // null.
            Field sField = ViewPager.class.getDeclaredField("mScroller");
            sField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new BannerScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            sField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (stopScrollWhenTouch) {
            // A touch-down pauses a running auto-scroll; release or cancel restarts it only if
            // this touch did the pausing.
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                if (pausedByTouch) {
                    pausedByTouch = false;
                    startAutoScroll();
                }
            }
        }
        BannerAdapter adapter = getAdapter();
        // With no adapter or no data, the parent may intercept and children never see the event.
        if (adapter == null || adapter.getDataCount() == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BannerAdapter getAdapter() {
        return (BannerAdapter) viewPager.getAdapter();
    }

    public void setAdapter(BannerAdapter adapter) {
        BannerAdapter oldAdapter = (BannerAdapter) viewPager.getAdapter();
        // The old adapter is unregistered so its changes stop reaching dataSetObserver.
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        viewPager.setAdapter(adapter);
        // The adapter learns the loop mode before the first reset, because the initial item is
        // computed from its counts.
        adapter.setInfiniteLoop(infinite);
        adapter.registerDataSetObserver(dataSetObserver);
        if (infinite) {
            resetToInitialItem();
        }

        if (indicator != null) {
            indicator.setBannerLayout(this);
        }

    }

    private int getInitialItem() {
        int dataCount = getAdapter().getDataCount();
        int count = getAdapter().getCount();
        if (dataCount == 0) {
            // Guards the division below; with no data the pager's middle page is used.
            return count / 2;
        }
        // The result is a multiple of dataCount, so it maps to data item 0; with dataCount 3 and
        // count 300 it is 3 * (50 + 1) = 153.
        return dataCount * (count / dataCount / 2 + 1);
    }

    private void resetToInitialItem() {
        int initialItem = getInitialItem();
        viewPager.setCurrentItem(initialItem, false);
    }

    /* package */
    boolean isDragging() {
        return viewPager.isFakeDragging();
    }

    /* package */
    boolean beginDrag() {
        // Returns false when the pager cannot start a fake drag, such as while the user is
        // dragging it.
        return viewPager.beginFakeDrag();
    }

    /* package */
    void dragBy(float xOffset) {
        viewPager.fakeDragBy(xOffset);
    }

    /* package */
    void setCurrentItemInternal(int item) {
        pendingItem = item;
    }

    public int getCurrentItem() {
        BannerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getDataCount();
        if (count <= 0) {
            return 0;
        }
        // Pager position folded into a data index; pager item 155 with 3 data items gives 2.
        return viewPager.getCurrentItem() % count;
    }

    public void setCurrentItem(int item) {
        BannerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int dataCount = adapter.getDataCount();
        if (dataCount <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // The target stays in the current block of dataCount pages; from pager item 154 with 3
        // items, startItem is 153 and item 2 goes to 155.
        int startItem = currentItem - currentItem % dataCount;
        viewPager.setCurrentItem(item + startItem);
    }

    /* package */
    void endDrag() {
        viewPager.endFakeDrag();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        // Takes effect when the task next reposts itself.
        this.interval = interval;
    }

    public int getDirection() {
        // Any stored value other than DIRECTION_START is reported as DIRECTION_END, matching how
        // autoScrollTask steps.
        return direction == DIRECTION_START ? DIRECTION_START : DIRECTION_END;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;

        BannerAdapter adapter = (BannerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            // Re-running setAdapter reapplies the loop flag to the adapter and, when looping,
            // recentres the pager.
            setAdapter(adapter);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setAspectRatio(float ratio) {
        // No relayout is requested; the ratio applies at the next measure.
        this.aspectRatio = ratio;
    }

}
