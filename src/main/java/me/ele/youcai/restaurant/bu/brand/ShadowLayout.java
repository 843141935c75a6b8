/*
 * FrameLayout that draws a shadow around its content. initAttributes reads shape, radius, color,
 * offsets and sides from XML and creates a ShadowDrawable. onMeasure enlarges the measured size to
 * leave room for the shadow, and dispatchDraw installs the drawable as the background after the
 * children draw. The shadowSides bit flags choose which edges get extra room.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

public class ShadowLayout extends FrameLayout {
    public int shadowColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    /**
     * Bit flags from the SIDE_ constants; the default 4369 is SIDE_ALL, the sum 1 + 16 + 256 +
     * 4096.
     */
    public int shadowSides;
    public int shape;
    public ShadowDrawable shadowDrawable;
    /**
     * These values must match the shape codes that ShadowDrawable.draw checks.
     */
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 16;
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_TOP = 16;
    public static final int SIDE_RIGHT = 256;
    public static final int SIDE_BOTTOM = 4096;
    public static final int SIDE_ALL = 4369;

    public ShadowLayout(@NonNull Context context) {
        this(context, null, 0);
        InstantFixClassMap.get(790, 6299);

    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(790, 6300);

    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(790, 6301);

        // These are defaults in case the styled attributes cannot be read; initAttributes replaces
        // each of them from the attribute set, using the fallbacks given there.
        this.shadowColor = 0;
        this.shadowRadius = 0.0F;
        this.shadowDx = 0.0F;
        this.shadowDy = 0.0F;
        this.shadowSides = 4369;
        this.shape = 1;
        this.initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // As in every method here, a non-null IncrementalChange takes over the call and the body
        // below is skipped.
        IncrementalChange change = InstantFixClassMap.get(790, 6302);
        if (change != null) {
            change._access$dispatch(6302, this, attrs);
        } else {
            // Indices 0 to 5 are positions in the ShadowLayout styleable array, read below as
            // radius, color, dx, dy, shape and sides; a missing attribute falls back to the
            // default passed to its getter, which is black for the color.
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, AppResources.Styleables.ShadowLayout);
            if (array != null) {
                this.shape = array.getInt(4, 1);
                this.shadowRadius = array.getDimension(0, 0.0F);
                this.shadowColor = array.getColor(1, this.getContext().getResources().getColor(R.color.black));
                this.shadowDx = array.getDimension(2, 0.0F);
                this.shadowDy = array.getDimension(3, 0.0F);
                this.shadowSides = array.getInt(5, 4369);
                array.recycle();
            }

            // The drawable captures the values read above; changing these fields later does not
            // affect it.
            this.shadowDrawable = new ShadowDrawable(this.shape, this.shadowColor, this.shadowRadius, this.shadowDx, this.shadowDy);
            // The drawable's paint shadow layer depends on software rendering.
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IncrementalChange change = InstantFixClassMap.get(790, 6303);
        if (change != null) {
            change._access$dispatch(6303, this, widthMeasureSpec, heightMeasureSpec);
        } else {
            // The first pass measures the children normally; its result is then enlarged and
            // measured again with EXACTLY specs, so the final size includes the shadow area.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            float sLeft = this.shadowRadius;
            float sTop = this.shadowRadius;
            float sRight = (float) this.getMeasuredWidth();
            float sBottom = (float) this.getMeasuredHeight();
            int width = this.getWidth();
            // Example: measured 100 by 50 with radius 5, all sides, dx 2 and dy 3 gives left -5,
            // top -5, right 105 + 2 = 107 and bottom 55 + 3 = 58, so the layout becomes 112 by 63.
            if ((this.shadowSides & 1) == 1) {
                sLeft = -this.shadowRadius;
            } else {
                sLeft = 0.0F;
            }

            if ((this.shadowSides & 16) == 16) {
                sTop = -this.shadowRadius;
            } else {
                sTop = 0.0F;
            }

            if ((this.shadowSides & 256) == 256) {
                sRight = (float) this.getMeasuredWidth() + this.shadowRadius;
            }

            if ((this.shadowSides & 4096) == 4096) {
                sBottom = (float) this.getMeasuredHeight() + this.shadowRadius;
            }

            // The offsets are added on the right and bottom even when those sides are not flagged;
            // a negative offset shrinks that extra room.
            if (this.shadowDx != 0.0F) {
                sRight += this.shadowDx;
            }

            if (this.shadowDy != 0.0F) {
                sBottom += this.shadowDy;
            }

            // The float span is truncated to int before being used as a size.
            int mWidthSize = MeasureSpec.getSize((int) (sRight - sLeft));
            int mHeightSize = MeasureSpec.getSize((int) (sBottom - sTop));
            super.onMeasure(MeasureSpec.makeMeasureSpec(mWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeightSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IncrementalChange change = InstantFixClassMap.get(790, 6304);
        if (change != null) {
            change._access$dispatch(6304, this, canvas);
        } else {
            super.dispatchDraw(canvas);
            // Children are drawn first; the shadow background set here is drawn behind them on
            // later passes, and every pass sets the same drawable instance.
            ViewCompat.setBackground(this, this.shadowDrawable);
        }
    }

    // Padding set from outside is ignored.
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        IncrementalChange change = InstantFixClassMap.get(790, 6305);
        if (change != null) {
            change._access$dispatch(6305, this, left, top, right, bottom);
        }
    }

    // Padding set from outside is ignored.
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        IncrementalChange change = InstantFixClassMap.get(790, 6306);
        if (change != null) {
            change._access$dispatch(6306, this, start, top, end, bottom);
        }
    }

    private float dpToPx(float dp) {
        IncrementalChange change = InstantFixClassMap.get(790, 6307);
        // Example: at density 2, 10 dp gives 10 * 2 + 0.5 = 20.5.
        return change != null ? ((Number) change._access$dispatch(6307, this, dp)).floatValue() : dp * this.getContext().getResources().getDisplayMetrics().density + 0.5F;
    }

    private int pxToDp(float px) {
        IncrementalChange change = InstantFixClassMap.get(790, 6308);
        // Rounds to the nearest dp by adding 0.5 before truncating; at density 2, 21 px gives
        // (int)(10.5 + 0.5) = 11.
        return change != null ? ((Number) change._access$dispatch(6308, this, px)).intValue() : (int) (px / this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

}
