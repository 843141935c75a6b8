/*
 * Draws a filled logo shape that is revealed bit by bit as a progress value rises. setPercent
 * strokes a growing stretch of an arc path into an offscreen bitmap, and onDraw uses that bitmap
 * as a DST_IN mask over the logo so only the stroked part stays visible. Beyond 70% a separate
 * tail shape is also drawn, scaled up from nothing and placed ahead of the stroke's end on the
 * arc. All paths are laid out in a fixed 784 by 842 design space, scaled down to the view in
 * onDraw.
 */
package me.ele.components.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class LogoSwipeView extends View {

    private final Paint logoPaint;
    private final Paint strokePaint;
    private final Paint maskPaint;
    private final Path logoPath;
    private final Path arcPath;
    private final Path movingPath = new Path();
    private final float[] position = new float[2];
    private final Matrix matrix = new Matrix();
    private final Path segmentPath = new Path();
    private final PathMeasure pathMeasure;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private boolean shouldDraw = false;
    private boolean showTail = false;
    private float scale = 1;

    public LogoSwipeView(Context context) {
        this(context, null);
    }

    public LogoSwipeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LogoSwipeView);
        int logoColor = typedArray.getColor(ResourceIds.StyleableIds.LogoSwipeView_logoColor, 0xffffffff);
        typedArray.recycle();

        logoPaint = new Paint();
        logoPaint.setAntiAlias(true);
        logoPaint.setColor(logoColor);
        logoPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xff000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The width is in design units, wide enough that the stroked arc covers the logo's band as
        // the mask.
        strokePaint.setStrokeWidth(350);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // DST_IN keeps the already drawn logo only where the cached stroke bitmap is opaque, so
        // the stroke acts as a reveal mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        logoPath = buildLogoPath();
        arcPath = buildTailPath();
        pathMeasure = new PathMeasure(buildArcPath(), false);

        // A software layer gives the view its own offscreen buffer, so the DST_IN mask clips the
        // logo alone and not whatever lies beneath the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fits the 842-unit design height into the smaller side; a 421 px square view gives a
        // scale of 0.5.
        scale = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / (float) 842;
    }

    public void setPercent(float percent) {
        // A percent of zero or less clears drawing and skips building the stroke, leaving the
        // cached bitmap untouched.
        shouldDraw = percent > 0;
        if (!shouldDraw) {
            invalidate();
            return;
        }
        float totalLength = pathMeasure.getLength();
        float stop = totalLength * percent;
        segmentPath.reset();
        // Taking the segment from 0 each call redraws the whole stroke, so a falling percent
        // shrinks the reveal as well as a rising one grows it.
        pathMeasure.getSegment(0, stop, segmentPath, true);
        if (cacheBitmap == null) {
            // Created lazily at the design-space size so it lines up with the paths under the same
            // canvas scale, then reused and cleared each call.
            cacheBitmap = Bitmap.createBitmap(784, 842, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
        cacheBitmap.eraseColor(0);
        cacheCanvas.drawPath(segmentPath, strokePaint);
        showTail = percent > 0.7f;
        if (showTail) {
            // The tail sits 15% of the arc ahead of the stroke's end, capped at the arc's end; its
            // local scale maps last from 0.85 to 1 onto 0 to 1, so percent 0.8 gives last 0.95 and
            // scale about 0.67.
            float last = Math.min(1, percent + 0.15f);
            float scale = (2 * last - 1.7f) / 0.3f;
            matrix.setScale(scale, scale);
            arcPath.transform(matrix, movingPath);
            stop = last * totalLength;
            pathMeasure.getPosTan(stop, position, null);
            // The tail path is centered near its own origin, so scaling grows it in place before
            // it is moved to the point on the arc.
            movingPath.offset(position[0], position[1]);
        }
        invalidate();
    }

    /**
     * Setting this to true before any positive setPercent still draws nothing, since onDraw also
     * needs the cached bitmap.
     */
    public void setShouldDraw(boolean shouldDraw) {
        this.shouldDraw = shouldDraw;
        invalidate();
    }

    public void setLogoColor(@ColorInt int logoColor) {
        logoPaint.setColor(logoColor);
        invalidate();
    }

    private Path buildLogoPath() {
        Path path = new Path();
        path.reset();
        path.moveTo(189.0f, 67.87f);
        path.cubicTo(381.0f, -58.63f, 637.37f, -2.89f, 762.9f, 190.09f);
        path.cubicTo(769.23f, 201.88f, 775.56f, 212.6f, 781.9f, 224.4f);
        path.lineTo(781.9f, 225.47f);
        path.cubicTo(786.12f, 236.19f, 782.95f, 249.06f, 773.46f, 255.47f);
        path.lineTo(386.31f, 510.63f);
        path.cubicTo(375.76f, 518.13f, 362.05f, 514.92f, 354.66f, 504.2f);
        path.lineTo(334.66f, 473.11f);
        path.cubicTo(316.73f, 445.24f, 325.17f, 407.71f, 352.59f, 389.49f);
        path.lineTo(600.49f, 225.49f);
        path.cubicTo(611.0f, 218.0f, 614.16f, 204.0f, 606.78f, 193.3f);
        path.cubicTo(605.73f, 191.16f, 604.67f, 189.01f, 602.56f, 187.94f);
        path.cubicTo(506.56f, 107.54f, 366.27f, 95.74f, 255.51f, 168.64f);
        path.cubicTo(119.43f, 259.77f, 80.4f, 445.23f, 169.0f, 583.53f);
        path.cubicTo(257.6f, 721.83f, 440.1f, 761.53f, 576.18f, 671.44f);
        path.cubicTo(603.61f, 653.22f, 640.53f, 661.79f, 658.46f, 689.66f);
        path.lineTo(677.46f, 719.66f);
        path.cubicTo(683.79f, 730.38f, 681.68f, 743.25f, 672.19f, 750.75f);
        path.cubicTo(662.7f, 759.33f, 652.19f, 766.83f, 640.54f, 774.34f);
        path.cubicTo(448.54f, 900.84f, 192.22f, 846.17f, 66.69f, 651.05f);
        path.cubicTo(-57.79f, 456.0f, -2.94f, 195.45f, 189.0f, 67.87f);
        path.close();
        return path;
    }

    private Path buildArcPath() {
        Path path = new Path();
        path.reset();
        path.moveTo(277.18f, 413.13f);
        path.lineTo(657.31f, 156.52f);
        path.cubicTo(592.23f, 62.27f, 483.45f, 0.5f, 360.25f, 0.5f);
        path.cubicTo(161.0f, 0.5f, -0.5f, 162.0f, -0.5f, 361.25f);
        path.cubicTo(-0.5f, 560.5f, 161.0f, 722.0f, 360.25f, 722.0f);
        path.cubicTo(534.58f, 722.0f, 680.03f, 598.34f, 713.67f, 434.0f);
        // The shift places the arc in the same coordinates as the logo so the mask stroke lines up
        // with it.
        path.offset(35.0f, 60.0f);
        return path;
    }

    private Path buildTailPath() {
        Path path = new Path();
        path.reset();
        path.moveTo(88.41f, 3.35f);
        path.cubicTo(99.0f, -3.09f, 112.68f, 0.13f, 120.06f, 9.78f);
        path.lineTo(145.38f, 49.45f);
        path.lineTo(145.17f, 49.13f);
        path.cubicTo(166.36f, 81.76f, 157.5f, 125.35f, 125.24f, 147.1f);
        path.lineTo(86.38f, 172.74f);
        path.cubicTo(75.76f, 180.24f, 62.0f, 177.0f, 54.66f, 166.3f);
        path.lineTo(4.0f, 87.0f);
        path.cubicTo(-3.36f, 76.25f, -0.2f, 62.31f, 10.35f, 54.81f);
        path.lineTo(88.41f, 3.35f);
        path.close();
        // Moves the shape so its origin lies near its middle, which lets setPercent scale it
        // around that point.
        path.offset(-78.5f, -88.5f);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shouldDraw || cacheBitmap == null) {
            return;
        }
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawPath(logoPath, logoPaint);
        // The mask is drawn after the logo and under the same scale, so it trims the logo but not
        // the tail drawn next.
        canvas.drawBitmap(cacheBitmap, 0, 0, maskPaint);
        if (showTail) {
            canvas.drawPath(movingPath, logoPaint);
        }
        canvas.restore();
    }

}
