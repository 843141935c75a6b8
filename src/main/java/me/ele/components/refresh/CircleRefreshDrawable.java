/*
 * Draws an animated refresh indicator made of growing concentric circles over a changing
 * background color, plus a still filled circle whose size follows a progress fraction. start() and
 * stop() flip the running flag and stamp times from the animation clock. draw() turns the time
 * since start into a place in a 2000 ms cycle, and it keeps requesting frames while running and
 * for 1000 ms after stop(). setBounds must come before draw, because the center and every radius
 * come from the clip rectangle's size.
 */
package me.ele.components.refresh;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

final class CircleRefreshDrawable {
    /**
     * Shared by all instances; it maps the linear 0..1 fractions used for the rings and the fade
     * band to the sizes actually drawn.
     */
    private static final Interpolator interpolator = InterpolatorFactory.create();
    /**
     * Length of one ring cycle in ms; draw takes elapsed time modulo this for the position in the
     * cycle and divides by it for the count of finished cycles.
     */
    private static final int durationPulse = 2000;
    /**
     * Fade length in ms after stop(); once it has passed, draw clears stopTime and stops
     * requesting frames.
     */
    private static final int durationFade = 1000;

    private static final int colorDimmed = 0xB3000000;
    private static final int colorLight = 0x4D000000;
    private static final int colorFaint = 0x1A000000;
    private static final int colorInvalid = Integer.MIN_VALUE;

    private final Paint paint = new Paint();
    private final RectF arcBounds = new RectF();
    private View view;
    /**
     * The four colors take turns as background quarters and growing rings; the constructor fills
     * them with the defaults above, and setColors replaces them.
     */
    private int colorStart;
    private int colorMidOne;
    private int colorMidTwo;
    private int colorEnd;
    /**
     * Only setBounds writes it; with an empty rect, cx and every radius are 0 and the clip hides
     * everything.
     */
    private Rect clipRect = new Rect();
    private boolean running;
    /**
     * Both times come from the same animation clock draw reads; a stopTime above 0 means a fade is
     * still under way.
     */
    private long startTime;
    private long stopTime;

    /**
     * Fraction of half the clip width used as the radius of the still circle.
     */
    private float progress;

    public CircleRefreshDrawable(View view) {
        this.view = view;
        this.setColors(colorDimmed, colorInvalid, colorLight, colorFaint);
    }

    void setColors(int healthColor, int zombieColor, int midTwoColor, int endColor) {
        colorStart = healthColor;
        colorMidOne = zombieColor;
        colorMidTwo = midTwoColor;
        colorEnd = endColor;
    }

    /**
     * Besides storing the fraction, it clears startTime and posts a redraw for the next animation
     * frame.
     */
    void setProgress(float progress) {
        this.progress = progress;
        this.startTime = 0;
        ViewCompat.postInvalidateOnAnimation(this.view);
    }

    /**
     * The running guard keeps a repeated call from restarting the cycle; postInvalidate may be
     * called off the UI thread.
     */
    void start() {
        if (!running) {
            progress = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            running = true;
            view.postInvalidate();
        }
    }

    /**
     * Stamping stopTime sends draw into its fade branch; progress is zeroed so the still circle
     * does not return once the fade ends.
     */
    void stop() {
        if (running) {
            progress = 0;
            stopTime = AnimationUtils.currentAnimationTimeMillis();
            running = false;
            view.postInvalidate();
        }
    }

    /**
     * Stays true after stop() until draw sees the fade finish and resets stopTime.
     */
    boolean isRunning() {
        return running || stopTime > 0;
    }


    void draw(Canvas canvas) {
        int width = clipRect.width();
        int height = clipRect.height();
        int cx = width / 2;
        int cy = height / 2;
        int count = canvas.save();
        canvas.clipRect(clipRect);

        if (running || stopTime > 0) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Example: 4500 ms after start, translation is 500, scale is 2 finished cycles, and
            // animationRatio is 25, a quarter of the way through; the ratio always falls in [0,
            // 100).
            long translation = (now - startTime) % durationPulse;
            long scale = (now - startTime) / durationPulse;
            float animationRatio = translation / 20f;

            // the progress circle is only drawn on top while fading out after stop()
            boolean mayDrawProgress = false;
            if (!running) {
                // Ends the loop: stopTime goes back to 0, the canvas returns to its entry state,
                // and no further frame is posted.
                if (now - stopTime >= durationFade) {
                    stopTime = 0;
                    canvas.restoreToCount(count);
                    return;
                }
                // Fade fraction, e.g. 250 ms after stop gives 0.25; arcBounds is then a
                // full-height band 2 × cx × interpolator(0.25) wide, centered on cx, and a layer
                // with alpha 0 is saved over it.
                float fadeRatio = (now - stopTime) % durationFade / 10f / 100f;
                float offset = cx * interpolator.getInterpolation(fadeRatio);
                arcBounds.set(cx - offset, 0, cx + offset, height);
                canvas.saveLayerAlpha(arcBounds, 0, 0);
                mayDrawProgress = true;
            }
            drawBackground(canvas, scale, animationRatio);
            drawPhases(canvas, cx, cy, animationRatio);

            // Restoring to the entry save drops the fade layer, so the circle drawn next lands
            // outside it under a fresh clip.
            if (progress > 0 && mayDrawProgress) {
                canvas.restoreToCount(count);
                count = canvas.save();
                canvas.clipRect(clipRect);
                drawProgressCircle(canvas, cx, cy);
            }

            // Posts the next frame for both running and fading; the idle branch below draws once
            // and posts nothing.
            ViewCompat.postInvalidateOnAnimation(view);
        } else if (progress > 0 && progress <= 1) {
            drawProgressCircle(canvas, cx, cy);
        }
        canvas.restoreToCount(count);
    }

    /**
     * Up to five rings whose windows on the 0..100 ratio overlap, each later one painted over the
     * earlier ones. At ratio 40, for example, the colorMidOne ring is at fraction 0.8 and the
     * colorMidTwo ring at 0.3, and both colorStart rings are outside their windows.
     */
    private void drawPhases(Canvas canvas, int cx, int cy, float animationRatio) {
        if ((animationRatio >= 0) && (animationRatio <= 25)) {
            drawRing(canvas, cx, cy, colorStart, 2 * (25 + animationRatio) / 100.0f);
        }
        if ((animationRatio >= 0) && (animationRatio <= 50)) {
            drawRing(canvas, cx, cy, colorMidOne, (2 * animationRatio) / 100.0f);
        }
        if ((animationRatio >= 25) && (animationRatio <= 75)) {
            drawRing(canvas, cx, cy, colorMidTwo, 2 * (animationRatio - 25) / 100.0f);
        }
        if ((animationRatio >= 50) && (animationRatio <= 100)) {
            drawRing(canvas, cx, cy, colorEnd, 2 * (animationRatio - 50) / 100.0f);
        }

        if ((animationRatio >= 75) && (animationRatio <= 100)) {
            drawRing(canvas, cx, cy, colorStart, 2 * (animationRatio - 75) / 100.0f);
        }
    }

    /**
     * Its translation argument receives the finished-cycle count, so the whole first cycle fills
     * with colorStart; later cycles use colorEnd, colorStart, colorMidOne and colorMidTwo for
     * successive quarters of the ratio.
     */
    private void drawBackground(Canvas canvas, long translation, float animationRatio) {
        if (translation == 0) {
            canvas.drawColor(colorStart);
        } else if ((animationRatio >= 0) && (animationRatio < 25)) {
            canvas.drawColor(colorEnd);
        } else if ((animationRatio >= 25) && (animationRatio < 50)) {
            canvas.drawColor(colorStart);
        } else if ((animationRatio >= 50) && (animationRatio < 75)) {
            canvas.drawColor(colorMidOne);
        } else {
            canvas.drawColor(colorMidTwo);
        }
    }

    /**
     * Example: width 200 and progress 0.5 give radius 50.
     */
    private void drawProgressCircle(Canvas canvas, int cx, int cy) {
        paint.setColor(colorStart);
        canvas.drawCircle(cx, cy, cx * progress, paint);
    }

    /**
     * Scaling about the center makes the circle's radius cx × interpolator(within); the
     * save/restore pair keeps this transform from reaching later rings.
     */
    private void drawRing(Canvas canvas, float cx, float cy, int color, float within) {
        paint.setColor(color);
        canvas.save();
        canvas.translate(cx, cy);
        float interpolationProgress = interpolator.getInterpolation(within);
        canvas.scale(interpolationProgress, interpolationProgress);
        canvas.drawCircle(0, 0, cx, paint);
        canvas.restore();
    }

    /**
     * Updates the existing rect in place; draw reads it on every frame.
     */
    void setBounds(int left, int top, int right, int bottom) {
        clipRect.left = left;
        clipRect.top = top;
        clipRect.right = right;
        clipRect.bottom = bottom;
    }

}
