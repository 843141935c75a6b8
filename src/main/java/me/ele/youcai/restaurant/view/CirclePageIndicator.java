/*
 * Follows a ViewPager. setViewPager registers the view as page-change listener and as a data-set
 * observer of the pager's adapter. onPageSelected moves the filled circle, and adapter changes
 * trigger a new measure and draw. The page count is read from the adapter each time and is 0 when
 * there is no pager or adapter. Switching pagers unregisters from the old one first.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One small circle per page of a ViewPager, centred in a row; the current page's circle is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * A change in page count can change the width, so both a new layout and a redraw are
     * requested.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels; circles are 6 dp wide with 6 dp gaps between them.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66999999);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // The same pager again returns early, so the listener and observer are never added twice.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            if (this.viewPager.getAdapter() != null) {
                this.viewPager.getAdapter().unregisterDataSetObserver(observer);
            }
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().registerDataSetObserver(observer);
            }
            // Starts from the pager's current item, since onPageSelected reports only later
            // changes.
            currentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Width is count diameters plus count-1 gaps of one diameter, plus padding; the +1 absorbs
        // truncation. Example: radius 6 px and 5 pages give 60 + 48 = 108, so 109 plus padding.
        // resolveSize lets an exact or at-most size from the parent override this.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * 2 * radius) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Centres are four radii apart, one diameter plus one gap. Horizontal padding is ignored
        // and the row is centred in the full width. Example: width 200, radius 6 and 5 pages give
        // step 24 and total 96. The first centre then falls at 52 and the last at 148.
        float step = 4 * radius;
        float total = (count - 1) * step;
        float startX = (getWidth() - total) / 2f;
        // Vertical centre of the area inside top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Not checked against the count; a position past the last page leaves no circle filled.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
