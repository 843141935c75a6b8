/*
 * Draws an animated loading indicator made of three fading rings and two rotating radial lines.
 * Each of these is an ArcDrawable whose ArcSpec maps a frame number from 1 to 45 to a start angle,
 * an alpha and a visibility. startAnimation runs a repeating ValueAnimator over those frames in
 * 1500 ms, pushes each frame into every drawable, and invalidates. onDraw then scales the fixed
 * 130 by 130 design space to the view and draws the visible drawables. It draws nothing while no
 * animator is held.
 */
package me.ele.components.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ClockLoadingView extends View {

    /**
     * Strokes either a half-circle or a single radial line around the centre of its bounds, with
     * radius inset. The angle, alpha and visibility change only through update.
     */
    static class ArcDrawable extends Drawable {

        interface ArcSpec {
            float getAngle(int frame);

            int getAlpha(int frame);

            boolean isVisible(int frame);
        }

        @Retention(RetentionPolicy.CLASS)
        @IntDef({TYPE_ARC, TYPE_PIE})
        @Target({ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.FIELD})
        @interface Type {
        }

        /**
         * TYPE_ARC strokes a 180 degree arc; TYPE_PIE strokes a zero-sweep arc that includes the
         * centre.
         */
        static final int TYPE_ARC = 1;
        static final int TYPE_PIE = 2;

        private final float inset;
        private final Paint paint;
        private final ArcSpec spec;
        @Type
        private final int type;

        private float startAngle;

        private final RectF bounds = new RectF();

        ArcDrawable(float inset, @ColorInt int color, ArcSpec spec) {
            this(inset, color, spec, TYPE_ARC);
        }

        ArcDrawable(float inset, @ColorInt int color, ArcSpec spec, @Type int type) {
            this.inset = inset;
            this.spec = spec;
            this.type = type;

            // The stroke width of 6 is in design units and is scaled along with the canvas in
            // onDraw.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeMiter(3);
        }

        void setColor(@ColorInt int color) {
            paint.setColor(color);
        }

        void update(int frame) {
            // Canvas angles start at three o'clock, so subtracting 90 makes a spec angle of 0
            // point straight up.
            startAngle = spec.getAngle(frame) - 90;
            paint.setAlpha(spec.getAlpha(frame));
            // Only the visibility flag is recorded; onDraw checks it and skips hidden drawables.
            setVisible(spec.isVisible(frame), false);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (type == TYPE_ARC) {
                // Sweeps 180 degrees clockwise from the start angle.
                canvas.drawArc(bounds, startAngle, 180, false, paint);
            } else {
                // A zero sweep with useCenter gives a path from the centre to the start point,
                // which strokes as one line.
                canvas.drawArc(bounds, startAngle, 0, true, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter filter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            // Shrinks the bounds to a box of half-size inset around their centre. For example, 130
            // by 130 with inset 31 is inset by 34 on each side, which gives 34 to 96 and a radius
            // of 31.
            bounds.set(getBounds());
            bounds.inset((bounds.width() / 2) - inset, (bounds.height() / 2) - inset);
        }
    }

    /**
     * The array sets the draw order, so the two radial lines are painted last, over the rings.
     */
    private ArcDrawable[] arcs = new ArcDrawable[5];
    private ValueAnimator animator;
    /**
     * Factor from the 130-unit design space to the view, set in onMeasure.
     */
    private float scale = 1f;

    public ClockLoadingView(Context context) {
        this(context, null);
    }

    public ClockLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ClockLoadingView);
        int color = array.getColor(ResourceIds.StyleableIds.ClockLoadingView_arcColor, 0xFFFFFFFF);
        array.recycle();

        // Ring of radius 31. Over frames 1 to 15 its angle sweeps to 360 while it fades in; it
        // hides for frames 16 to 34; over frames 35 to 45 it turns a full circle again while
        // fading out. For example, frame 40 gives angle 180 and alpha (int)127.5 = 127.
        arcs[0] = new ArcDrawable(
                31f,
                color,
                new ArcDrawable.ArcSpec() {
                    @Override
                    public float getAngle(int frame) {
                        if (frame <= 15) {
                            return 360f * frame / 15;
                        }
                        if (frame < 35) {
                            return 360;
                        }
                        return 360f * (frame - 35) / 10;
                    }

                    @Override
                    public int getAlpha(int frame) {
                        if (frame <= 15) {
                            return (int) (255f * frame / 15);
                        }
                        if (frame < 35) {
                            return 255;
                        }
                        return (int) (255f * (45 - frame) / 10);
                    }

                    @Override
                    public boolean isVisible(int frame) {
                        return frame <= 15 || frame >= 35;
                    }
                }
        );

        // Ring capped at alpha 178. It is hidden before frame 5, turns and fades in over frames 5
        // to 20, hides for 21 to 29, then turns and fades out over 30 to 40. For example, frame 10
        // gives angle 120 and alpha (int)(178 × 5 / 15) = 59.
        arcs[1] = new ArcDrawable(
                46.55f,
                color,
                new ArcDrawable.ArcSpec() {
                    private final int maxAlpha = 178;

                    @Override
                    public float getAngle(int frame) {
                        if (frame < 5) {
                            return 360;
                        }
                        if (frame <= 20) {
                            return 360f * (frame - 5) / 15;
                        }
                        if (frame < 30) {
                            return 360;
                        }
                        if (frame <= 40) {
                            return 360f * (frame - 30) / 10;
                        }
                        return 360;
                    }

                    @Override
                    public int getAlpha(int index) {
                        if (index < 5) {
                            return 0;
                        } else if (index <= 20) {
                            return (int) (maxAlpha * (index - 5f) / 15);
                        } else if (index < 30) {
                            return maxAlpha;
                        } else if (index <= 40) {
                            return (int) (maxAlpha * (40f - index) / 10);
                        } else {
                            return 0;
                        }
                    }

                    @Override
                    public boolean isVisible(int index) {
                        return index >= 5 && (index <= 20 || (index >= 30 && index <= 40));
                    }
                }
        );

        // Ring capped at alpha 76 and visible only for frames 10 to 35. It turns once while fading
        // in up to frame 25, then turns again from 36 degrees while fading out. For example, frame
        // 30 gives angle 180 and alpha 38.
        arcs[2] = new ArcDrawable(
                60.8f,
                color,
                new ArcDrawable.ArcSpec() {
                    private final int maxAlpha = 76;

                    @Override
                    public float getAngle(int index) {
                        if (index < 10) {
                            return 360;
                        } else if (index <= 25) {
                            return 360f * (index - 10) / 15;
                        } else if (index <= 35) {
                            return 360f * (index - 25) / 10;
                        } else {
                            return 360;
                        }
                    }

                    @Override
                    public int getAlpha(int index) {
                        if (index < 10) {
                            return 0;
                        } else if (index <= 25) {
                            return (int) (maxAlpha * (index - 10f) / 15);
                        } else if (index <= 35) {
                            return (int) (maxAlpha * (35f - index) / 10);
                        } else {
                            return 0;
                        }
                    }

                    @Override
                    public boolean isVisible(int index) {
                        return index >= 10 && index <= 35;
                    }
                }
        );

        // Radial line of length 14.8, always visible at full alpha, that makes one full turn per
        // 45-frame cycle.
        arcs[3] = new ArcDrawable(
                14.8f,
                color,
                new ArcDrawable.ArcSpec() {

                    @Override
                    public float getAngle(int frame) {
                        return 360f * frame / 45;
                    }

                    @Override
                    public int getAlpha(int frame) {
                        return 255;
                    }

                    @Override
                    public boolean isVisible(int frame) {
                        return true;
                    }
                },
                ArcDrawable.TYPE_PIE
        );

        // Radial line of length 15.57 that starts 135 degrees ahead and advances 360 degrees every
        // 15 frames, which is three turns per cycle.
        arcs[4] = new ArcDrawable(
                15.57f,
                color,
                new ArcDrawable.ArcSpec() {

                    @Override
                    public float getAngle(int frame) {
                        return 360f * frame / 15 + 135;
                    }

                    @Override
                    public int getAlpha(int frame) {
                        return 255;
                    }

                    @Override
                    public boolean isVisible(int frame) {
                        return true;
                    }
                },
                ArcDrawable.TYPE_PIE
        );

        // All five share the 130 by 130 design square; onDraw scales the canvas instead of
        // resizing these bounds.
        for (ArcDrawable arc : arcs) {
            arc.setBounds(0, 0, 130, 130);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes, not the measured ones, so the scale fits the smaller side. For
        // example, a 65 by 90 spec gives 0.5.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        scale = Math.min(wSize, hSize) / 130f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinitely repeating animator before the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Any previous animator is cancelled and replaced, so the cycle restarts at frame 1. With
     * linear timing over 1500 ms from 1 to 45, the frame advances roughly every 34 ms.
     */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofInt(1, 45);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int p = (int) animation.getAnimatedValue();
                for (ArcDrawable arc : arcs) {
                    arc.update(p);
                }
                // Redraws once all five drawables have taken the new frame.
                invalidate();
            }
        });
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Dropping the reference makes isAnimating false, which blanks onDraw.
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null;
    }

    /**
     * Paint.setColor also replaces the alpha, so the drawables show the new colour's alpha until
     * the next frame's update sets it again.
     */
    public void setArcColor(@ColorInt int color) {
        for (ArcDrawable arc : arcs) {
            arc.setColor(color);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless an animator is held, so a stopped view is blank.
        if (!isAnimating()) {
            return;
        }
        // save and restore keep the scale from carrying into later drawing on this canvas.
        canvas.save();
        canvas.scale(scale, scale);
        for (ArcDrawable arc : arcs) {
            if (arc.isVisible()) {
                arc.draw(canvas);
            }
        }
        canvas.restore();
    }
}
