/*
 * Draws a row of page dots, as circles or short lines, for a BannerLayout, and lets touches on
 * that row move the banner. setBannerLayout registers the view as a page change listener.
 * onPageScrolled and onPageSelected then store the position and offset and request a redraw.
 * onDraw places one dot per data item plus a filled dot at the current position. Horizontal drags
 * past the touch slop go to the layout's fake drag, and a tap in an outer third passes the
 * neighbouring index to setCurrentItemInternal. setBannerLayout or attach must run before
 * setCurrentItem, which throws otherwise.
 */
package me.ele.components.banner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import me.ele.banner.R;

public class BannerCircleIndicator extends View implements BannerIndicator {
    private final static int HORIZONTAL = 0;

    private final static int VERTICAL = 1;

    private final static int INVALID_POINTER_ID = -1;

    /**
     * When true, onDraw shifts the row so the dots sit in the middle of the padded length instead
     * of starting at the leading padding.
     */
    private boolean centered;

    /**
     * Body of every dot; page dots are skipped entirely when its alpha is 0.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Marks the current page; it is drawn after all page dots so it covers the dot beneath it.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Outline around each page dot; its width is what getStrokeWidth reports and what placement
     * and measuring add around the radius.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * HORIZONTAL or VERTICAL; decides which axis is the row's long side when measuring and
     * drawing.
     */
    private int orientation;

    private float radius;

    /**
     * When true the fill dot jumps to the selected page; when false it glides with the scroll
     * offset.
     */
    private boolean snap;

    /**
     * Distance between the centres of neighbouring dots; defaults to three radii.
     */
    private float spacing;

    private int drawType;

    /**
     * X of the active pointer at the last handled event; drag deltas are measured from it.
     */
    private float lastTouchX = -1f;

    /**
     * Pointer whose moves drive the drag; reset to INVALID_POINTER_ID when the gesture ends.
     */
    private int activePointerId = INVALID_POINTER_ID;

    /**
     * Set by onPageSelected or restored state; the fill dot uses it only when snap is on.
     */
    private int selectedPage;

    private BannerLayout bannerLayout;

    /**
     * Latest position from onPageScrolled, onPageSelected or setCurrentItem; used by the fill dot
     * when snap is off and as the bound for tap navigation.
     */
    private int currentItem;

    /**
     * Last pager scroll state; onPageSelected only applies a selection while it is idle, unless
     * snap is on.
     */
    private int scrollState;

    /**
     * Set once a move passes touchSlop; while set, moves feed fake drags and the tap zones are
     * skipped on release.
     */
    private boolean isDragging;

    /**
     * Fraction from 0 toward 1 of the way to the next page, as reported by onPageScrolled.
     */
    private float positionOffset;

    private int touchSlop;

    public BannerCircleIndicator(Context context) {
        this(context, null);
    }

    public BannerCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.BannerCircleIndicatorStyle);
    }

    public BannerCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor nothing is read, so the paints and fields keep their initial
        // values.
        if (isInEditMode()) { return; }

        //Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_banner_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_banner_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_banner_indicator_orientation);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_banner_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_banner_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_banner_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_banner_indicator_snap);
        final int defaultStrokeColor = res.getColor(R.color.default_banner_indicator_stroke_color);

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerCircleIndicator, defStyle, 0);

        centered = a.getBoolean(R.styleable.BannerCircleIndicator_banner_indicator_centered, defaultCentered);
        orientation = a.getInt(R.styleable.BannerCircleIndicator_android_orientation, defaultOrientation);

        pagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pagePaint.setColor(a.getColor(R.styleable.BannerCircleIndicator_banner_indicator_pageColor, defaultPageColor));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.BannerCircleIndicator_banner_indicator_strokeColor, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.BannerCircleIndicator_banner_indicator_strokeWidth, defaultStrokeWidth));

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(a.getColor(R.styleable.BannerCircleIndicator_banner_indicator_fillColor, defaultFillColor));

        radius = a.getDimension(R.styleable.BannerCircleIndicator_banner_indicator_radius, defaultRadius);
        snap = a.getBoolean(R.styleable.BannerCircleIndicator_banner_indicator_snap, defaultSnap);
        // The spacing default depends on radius, so radius has to be read first.
        spacing = a.getDimension(R.styleable.BannerCircleIndicator_banner_indicator_spacing, 3 * radius);
        drawType = a.getInt(R.styleable.BannerCircleIndicator_banner_indicator_drawType, 0);

        // Page and fill paints use FILL_AND_STROKE with this width, so those dots extend half the
        // width past the radius.
        float strokeWidth = a.getDimension(R.styleable.BannerCircleIndicator_banner_indicator_strokeWidth, defaultStrokeWidth);
        pagePaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeWidth(strokeWidth);

        Drawable background = a.getDrawable(R.styleable.BannerCircleIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        a.recycle();

        // The paging slop, in pixels for this display, is the distance a move must cover before it
        // counts as a drag.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3.3 dp at density 2 gives
        // 6.6 + 0.5 = 7.1, so 7 px.
        return (int) (dp * scale + 0.5f);
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; a relayout is requested because measuring swaps length and
        // thickness.
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public boolean isSnap() {
        return snap;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn without a bound layout, or when there is one data item or none.
        if (bannerLayout == null) { return; }
        // The data count is used, so there is one dot per item, whatever the pager's own page
        // count is.
        final int count = bannerLayout.getAdapter().getDataCount();

        if (count <= 1) {
            return;
        }

        final int longSize;
        final int longPaddingBefore;
        final int longPaddingAfter;
        final int shortPaddingBefore;
        // The "long" values follow the row's axis; shortPaddingBefore is the padding across it.
        if (orientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Across the row, centres sit at padding plus radius plus the full stroke width plus half
        // a pixel, so outlines are not cut off at the top or left edge.
        final float touchCenterOffset = shortPaddingBefore + radius + getStrokeWidth() + 0.5f;
        float startX = longPaddingBefore + radius;
        if (centered) {
            // Example: width 100, no padding, 3 dots, spacing 12, radius 4 gives startX = 4 + 50 -
            // (36 - 4) / 2 = 38, so the dots sit at 38, 50 and 62 around the middle.
            startX += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * spacing - radius) / 2.0f);
        }

        float dX;
        float dY;

        //Draw the page indicators and their strokes
        for (int i = 0; i < count; i++) {
            float x = startX + (i * spacing);
            if (orientation == HORIZONTAL) {
                dX = x;
                dY = touchCenterOffset;
            } else {
                dX = touchCenterOffset;
                dY = x;
            }

            // A fully transparent page paint skips the body but still lets the outline below be
            // drawn.
            if (pagePaint.getAlpha() > 0) {
                drawIndicator(canvas, dX, dY, pagePaint);
            }

            //Only paint stroke if a stroke width was non-zero
            if (getStrokeWidth() > 0) {
                drawIndicator(canvas, dX, dY, strokePaint);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = (snap ? selectedPage : this.currentItem) % count * spacing;
        // The modulo folds a position at or beyond count back into the row; with currentItem 7,
        // count 3 and offset 0.5, the fill sits 1 spacing plus 0.5 spacing from the first dot.
        if (!snap) {
            cx += (positionOffset * spacing);
        }
        if (orientation == HORIZONTAL) {
            dX = startX + cx;
            dY = touchCenterOffset;
        } else {
            dX = touchCenterOffset;
            dY = startX + cx;
        }

        drawIndicator(canvas, dX, dY, fillPaint);
    }

    private void drawIndicator(Canvas canvas, float dX, float dY, Paint paint) {
        if (drawType == 0) {
            canvas.drawCircle(dX, dY, radius, paint);
        } else if (drawType == 1) {
            // Line mode draws a flat dash across the centre even in VERTICAL orientation.
            canvas.drawLine(dX - radius, dY, dX + radius, dY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the base View consumes the event, for instance because it is clickable, the
        // indicator adds no handling of its own.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        // The pager's total count, not the data count, decides whether touches are handled.
        if ((bannerLayout == null) || (bannerLayout.getAdapter().getCount() == 0)) {
            return false;
        }

        // Masking strips the pointer index bits so secondary pointer actions match the cases
        // below.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float deltaX = x - lastTouchX;

                // lastTouchX is not advanced before the slop is crossed, so the delta grows from
                // the down position until it passes touchSlop.
                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    lastTouchX = x;
                    // If no fake drag is running and beginDrag returns false, this move's delta is
                    // dropped.
                    if (bannerLayout.isDragging() || bannerLayout.beginDrag()) {
                        bannerLayout.dragBy(deltaX);
                    }
                }

                break;
            }

            // A newly placed finger takes over the drag, and its x becomes the reference for the
            // next delta.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, index);
                lastTouchX = x;
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of indices 0 and 1 takes over, and
                    // lastTouchX is reset so the next delta does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }

                lastTouchX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Tap zones: with width 300, halfWidth 150 and sixthWidth 50, x < 100 picks the
                // previous item when one exists and x > 200 the next; the middle third falls
                // through.
                if (!isDragging) {
                    final int count = bannerLayout.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentItem > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        // A cancel inside a zone consumes the event without changing the item.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            bannerLayout.setCurrentItemInternal(currentItem - 1);
                        }
                        return true;
                    } else if ((currentItem < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            bannerLayout.setCurrentItemInternal(currentItem + 1);
                        }
                        return true;
                    }
                }
                // The drag state is reset and any fake drag is ended so the pager can settle.
                isDragging = false;
                activePointerId = INVALID_POINTER_ID;
                if (bannerLayout.isDragging()) {
                    bannerLayout.endDrag();
                }
                break;
        }

        return true;
    }

    @Override
    public void setBannerLayout(BannerLayout bannerLayout) {
        // Passing the same layout again returns early, so the indicator is never added twice as a
        // listener.
        if (this.bannerLayout == bannerLayout) {
            return;
        }
        this.bannerLayout = bannerLayout;
        if (bannerLayout.getAdapter() == null) {
            throw new IllegalStateException("BannerLayout does not have adapter instance.");
        }
        // From here the layout's page callbacks reach onPageScrolled, onPageSelected and
        // onPageScrollStateChanged.
        this.bannerLayout.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void attach(BannerLayout bannerLayout, int currentItem) {
        // Binding must come first, because setCurrentItem throws when no layout is bound.
        setBannerLayout(bannerLayout);
        setCurrentItem(currentItem);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        if (this.bannerLayout == null) {
            throw new IllegalStateException("BannerLayout has not been bound.");
        }
        this.bannerLayout.setCurrentItemInternal(currentItem);
        this.currentItem = currentItem;
        invalidate();
    }

    @Override
    public void onDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both values are kept for the non-snap fill position, and the view is redrawn on every
        // scroll step.
        currentItem = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // With snap off, selections that arrive mid-scroll are ignored and onPageScrolled moves
        // the fill dot instead.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentItem = position;
            selectedPage = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The long side follows orientation, so a vertical row swaps which spec each helper
        // receives.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureLength(widthMeasureSpec), measureThickness(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureThickness(widthMeasureSpec), measureLength(heightMeasureSpec));
        }
    }

    /**
     * Determines the size of this view along its orientation
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureLength(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // An exact spec, or having no layout bound yet, takes the spec size as is; otherwise the
        // size is computed and capped only under AT_MOST.
        if (specMode == MeasureSpec.EXACTLY || bannerLayout == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the size according the views count
            final int count = bannerLayout.getAdapter().getDataCount();
            // This reduces to 2 * radius + (count - 1) * spacing + 1 plus padding; with 3 dots,
            // radius 4 and spacing 12 it is 24 + 24 - 16 + 1 = 33.
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * spacing - (count - 1) * 2 * radius + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the size of this view across its orientation
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureThickness(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Otherwise the thickness is one diameter plus the stroke width on both sides, padding and
        // 1 px; radius 4 and stroke 1 give 8 + 2 + 1 = 11 before padding.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the thickness
            result = (int) (2 * radius + getStrokeWidth() * 2 + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * No redraw or relayout is requested, so a new spacing shows at the next draw or measure.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.currentItem;
        // Both positions come from the one saved value, so the fill dot matches in either snap
        // mode.
        selectedPage = savedState.currentItem;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentItem is saved; the other settings come back from attributes when the view is
        // rebuilt.
        savedState.currentItem = currentItem;
        return savedState;
    }

    /**
     * Extends BaseSavedState so the base View state travels alongside currentItem.
     */
    static class SavedState extends BaseSavedState {

        /**
         * Lets Android rebuild the state from a Parcel through the private constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int currentItem;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            // Reads in the order writeToParcel writes: the super state first, then currentItem.
            currentItem = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentItem);
        }
    }
}
