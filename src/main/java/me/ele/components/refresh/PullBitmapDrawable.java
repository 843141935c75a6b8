/*
 * Draws a bitmap scaled to the drawable's height and centered horizontally, starting one
 * bounds-height above the top so it is hidden, then slides it into view as a pulled region moves.
 * onBoundsChange and setBitmap together build the base bitmap matrix, and updateMatrices resets
 * the visible rectangle to the hidden one. moveBy shifts that visible rectangle, buffering deltas
 * in pendingOffset until bounds exist. draw combines the visible-versus-hidden offset with the
 * base matrix on each frame.
 */
package me.ele.components.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * 拉动加载图片的动画，作为Pull的assets
 *
 */
class PullBitmapDrawable extends Drawable implements Animatable {

    private final static float RATIO = .15f;
    private Bitmap bitmap;
    private Matrix bitmapMatrix;
    private Matrix drawMatrix;
    /**
     * Reused by every draw call, which resets it before rebuilding the per-frame offset.
     */
    private Matrix scaleMatrix = new Matrix();
    private Rect bounds;
    /**
     * The bounds moved up by their own height, where the pulled region starts fully hidden; draw
     * measures movement relative to it.
     */
    private Rect hiddenBounds;

    /**
     * Copy of hiddenBounds that moveBy and setVisibleTop shift; it stays null until the first
     * onBoundsChange, and updateMatrices resets it to the hidden position.
     */
    private Rect visibleBounds;

    private int intrinsicWidth;
    private int intrinsicHeight;
    /**
     * Sum of moveBy deltas received while visibleBounds was still null, applied with the next
     * moveBy after bounds exist; e.g. moveBy(10) twice before bounds, then moveBy(5), moves the
     * top by 25.
     */
    private int pendingOffset;

    PullBitmapDrawable(Context context) {
    }

    /**
     * @return 隐藏被挡住时相对顶部的位置
     */
    private int getHiddenOffset() {
        // Negative bounds height, so a height of 120 gives -120 and the hidden region sits just
        // above the drawn area.
        return -bounds.height();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.bounds = new Rect(bounds);
        // Intrinsic size follows the current bounds, so it reads 0 until bounds are first set.
        intrinsicWidth = this.bounds.width();
        intrinsicHeight = this.bounds.height();

        hiddenBounds = new Rect(bounds);
        int offset = getHiddenOffset();
        // 将bounds在上一个Top处视为不可见的区域
        hiddenBounds.offset(0, offset);

        // The bitmap matrix needs both the bitmap and the bounds; whichever of setBitmap and
        // onBoundsChange runs second builds it.
        if (bitmap != null) {
            bitmapMatrix = computeBitmapMatrix(bitmap);
        }

        // Any earlier moves are discarded here, since visibleBounds is recopied from the new
        // hidden position.
        updateMatrices();
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        if (bounds != null) {
            bitmapMatrix = computeBitmapMatrix(bitmap);
            updateMatrices();
        }
    }

    /**
     * Compute the matrix to transform the bitmap to the final draw bounds
     *
     * @return the matrix the transform the bitmap with
     */
    private Matrix computeBitmapMatrix(Bitmap bitmap) {
        int width = bounds.width();
        int height = bounds.height();

        int bitmapWidth = bitmap.getWidth();

        // Fits the bitmap to the bounds height and centers it horizontally; e.g. bounds 300x120
        // and a 400x200 bitmap give scale 0.6, scaled width 240, offsetX 30 and offsetY -120.
        final float scale = (float) height / bitmap.getHeight();

        int actualBitmapWidth = (int) (scale * bitmapWidth + .5f);
        int offsetX = -(actualBitmapWidth - width) / 2;
        int offsetY = getHiddenOffset();

        Matrix resultMatrix = new Matrix();
        resultMatrix.postTranslate(offsetX, offsetY);
        // preScale after postTranslate makes the matrix scale first and translate second, so the
        // offsets are in scaled drawable pixels.
        resultMatrix.preScale(scale, scale);

        return resultMatrix;
    }

    public void setVisibleTop(int top) {
        // Positions the visible region absolutely; ignored until bounds have been set.
        if (visibleBounds != null) {
            visibleBounds.offsetTo(visibleBounds.left, top);
            invalidateSelf();
        }
    }

    /**
     * 移动被拉出来的部分的区域
     * Move source region area vertically
     *
     * @param offset the delta from last top, positive or negative
     */
    void moveBy(int offset) {
        if (visibleBounds != null) {
            offset += pendingOffset;
            setVisibleTop(visibleBounds.top + offset);
            pendingOffset = 0;
        } else {
            pendingOffset += offset;
        }
    }

    /**
     * Init visible bounds and draw matrix
     */
    void updateMatrices() {
        if (hiddenBounds != null) {
            // A separate copy, so shifting visibleBounds never moves hiddenBounds.
            visibleBounds = new Rect(hiddenBounds);
        }

        if (bitmapMatrix != null) {
            // Kept as its own object because draw overwrites it with setConcat, which would
            // otherwise overwrite bitmapMatrix.
            drawMatrix = new Matrix(bitmapMatrix);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        throw new RuntimeException("Hey, you can't stop me");
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        if (bitmap == null || bitmap.isRecycled() || drawMatrix == null || visibleBounds == null) {
            return;
        }
        // scale the drawable to match the visible bounds.
        scaleMatrix.reset();
        // visibleBounds is only moved, never resized, in this class, so both ratios come out as 1.
        float scaleX = (float) visibleBounds.width() / hiddenBounds.width();
        float scaleY = (float) visibleBounds.height() / hiddenBounds.height();
        scaleMatrix.postScale(scaleX, scaleY);
        // translate the visible area to cover the bitmap region
        float offsetX = visibleBounds.left - hiddenBounds.left;
        // Distance pulled from the hidden spot; e.g. a hidden top of -120 moved to -40 gives a
        // downward shift of 80.
        float offsetY = visibleBounds.top - hiddenBounds.top;
        scaleMatrix.preTranslate(offsetX, offsetY);

        // The bitmap is first mapped by bitmapMatrix into the hidden position, then shifted by the
        // pull offset.
        drawMatrix.setConcat(scaleMatrix, bitmapMatrix);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawMatrix, null);
        }
    }

    /**
     * Alpha and color filters are ignored; draw passes a null Paint.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
