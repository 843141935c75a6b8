/*
 * Draws an animated refresh scene: a shadow at the bottom of the bounds, a box above it, two lid
 * bitmaps that turn and slide inward as setPullProgress rises, and batches of the GOOD_IMAGES
 * bitmaps that fly out of the box along curved trails. onBoundsChange must run before draw,
 * because it lays out the shadow, box, lid and trail rectangles, builds three quadratic trails per
 * side and replaces the piece animator. start hands an endlessly repeating main animation to the
 * target view, which then acts as a frame clock: each frame advances a 300 ms box squash and every
 * live piece batch. A batch starts its successor when under 450 ms remain, and finished batches
 * return their pieces to a pool.
 */
package me.ele.components.refresh;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class BoxRefreshDrawable
        extends Drawable
        implements Animatable {
    private static final boolean DEBUG = false;
    /**
     * Lifts the box above the bottom of the bounds by this share of the shadow height, so a 30 px
     * shadow raises it by 9.9 px.
     */
    private static final float BOTTOM_OFFSET_RATIO = 0.33F;
    private static final float PULL_DISTANCE_DP = 4.6F;
    /**
     * Converted to pixels in the constructor. The lid pivots move inward and down by that many
     * pixels times pullProgress.
     */
    private static final float LID_OFFSET_DP = 4.6F;
    public static final float LID_RATIO = 0.678F;
    public static final float FRAME_RATIO = 0.625F;
    private static final int START_DURATION = 2000;
    private static final int LID_DURATION = 300;
    /**
     * Piece i starts i * PIECE_STAGGER ms into its batch and travels for PIECE_DURATION ms. With
     * six pieces the last one starts at 750 ms and ends at 1350 ms.
     */
    private static final int PIECE_DURATION = 600;
    private static final int PIECE_STAGGER = 150;
    /**
     * Used by the piece animator to request redraws. Each request is forwarded to this drawable's
     * own invalidateSelf, scheduleSelf or unscheduleSelf, so the host view redraws it.
     */
    private final Drawable.Callback callback = new Drawable.Callback() {
        public void invalidateDrawable(Drawable d) {
            invalidateSelf();
        }

        public void scheduleDrawable(Drawable d, Runnable r, long delay) {
            scheduleSelf(r, delay);
        }

        public void unscheduleDrawable(Drawable d, Runnable r) {
            unscheduleSelf(r);
        }
    };
    /**
     * The constructor sorts this array in place before loading pieceBitmaps, so pieceBitmaps[i]
     * belongs to GOOD_IMAGES[i]. pickBitmaps relies on that order when it maps a resource id back
     * to a bitmap through a binary search.
     */
    @DrawableRes
    private static final int[] GOOD_IMAGES = {ResourceIds.DrawableIds.good_1, ResourceIds.DrawableIds.good_2, ResourceIds.DrawableIds.good_3, ResourceIds.DrawableIds.good_4, ResourceIds.DrawableIds.good_5, ResourceIds.DrawableIds.good_6};
    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();
    private View targetView;
    /**
     * Vertical scale applied to the box bitmap around the centre of boxBaseRect. It is 1 at rest
     * and dips to 0.85 halfway through each lid cycle.
     */
    private float boxScaleY;
    /**
     * Intrinsic size, computed once from bitmap sizes in the constructor.
     */
    private float contentWidth;
    private float contentHeight;
    private Bitmap boxBitmap;
    private Bitmap shadowBitmap;
    private Bitmap[] lidBitmaps;
    /**
     * The base rectangles keep the layout from layoutViews. boxRect and lidRects are working
     * copies that the lid animation rewrites from them on every frame.
     */
    private RectF boxBaseRect;
    private RectF boxRect;
    private RectF[] lidBaseRects;
    private RectF[] lidRects;
    @DrawableRes
    private int[][] combinations;
    private Bitmap[] pieceBitmaps;
    /**
     * Two rectangles above the box: index 0 spans from the left out to the box centre, index 1
     * from the centre out to the right.
     */
    private RectF[] trailRects;
    /**
     * trails[side][k], where side 0 is left and side 1 is right, and k selects one of three curves
     * on that side.
     */
    private AnimPath[][] trails;
    private int pieceCount;
    private RectF shadowRect;
    private float lidOffsetX;
    private float lidOffsetY;
    /**
     * Drives lid rotation and inset in drawLids. It is stored without clamping.
     */
    private float pullProgress;
    private BitmapAnimator pieceAnimator;
    private Animation lidAnimation;
    private Animation mainAnimation;

    public BoxRefreshDrawable(View targetView) {
        Context context = targetView.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        this.pieceCount = GOOD_IMAGES.length;
        this.targetView = targetView;
        this.boxBitmap = loadBitmap(res, ResourceIds.DrawableIds.box, theme);
        this.shadowBitmap = loadBitmap(res, ResourceIds.DrawableIds.shadow, theme);
        this.lidBitmaps = new Bitmap[2];
        this.lidBitmaps[0] = loadBitmap(res, ResourceIds.DrawableIds.lid_l, theme);
        this.lidBitmaps[1] = loadBitmap(res, ResourceIds.DrawableIds.lid_r, theme);

        // Sorting must happen before permutations and before pieceBitmaps is filled. Both the
        // combination rows and the bitmap indexes then follow the same sorted order.
        Arrays.sort(GOOD_IMAGES);
        this.combinations = permutations(GOOD_IMAGES);
        this.pieceBitmaps = new Bitmap[this.pieceCount];
        for (int i = 0; i < this.pieceCount; i++) {
            this.pieceBitmaps[i] = loadBitmap(res, GOOD_IMAGES[i], theme);
        }

        // Room for both lids, the box and four piece widths. For example, lids 20 px each, a 60 px
        // box and 30 px pieces give 220.
        this.contentWidth = (this.lidBitmaps[0].getWidth() + this.boxBitmap.getWidth() + this.lidBitmaps[1].getWidth() + this.pieceBitmaps[0].getWidth() * 4);
        // Box plus shadow plus 1.3 piece heights, which leaves headroom for pieces rising above
        // the box.
        this.contentHeight = (this.boxBitmap.getHeight() + this.shadowBitmap.getHeight() + this.pieceBitmaps[0].getHeight() * 1.3F);

        this.boxScaleY = 1.0F;
        this.pullProgress = 0.0F;

        // At density 2 the lid offset is 4.6 * 2 = 9.2 px, and the same value is used for X and Y.
        float density = context.getResources().getDisplayMetrics().density;
        this.lidOffsetX = (LID_OFFSET_DP * density);
        this.lidOffsetY = this.lidOffsetX;

        // Also creates lidAnimation, so both animations exist before any start, stop or cancel
        // call.
        createMainAnimation();
    }

    /**
     * The resource must resolve to a BitmapDrawable. Any other drawable type makes the cast throw
     * ClassCastException.
     */
    public Bitmap loadBitmap(Resources res, int resId, Resources.Theme theme) {
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, theme);
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Centres the shadow horizontally at the bottom of the bounds, puts the box above it, and
     * places the lid and trail rectangles relative to the box. buildTrails reads trailRects, so it
     * must run after this.
     */
    private void layoutViews(Rect bounds) {
        RectF shadowRect = new RectF();
        // With bounds 300 px wide starting at 0 and a 100 px shadow, left becomes 100.
        shadowRect.left = (bounds.left + (bounds.width() - this.shadowBitmap.getWidth()) / 2.0F);
        shadowRect.top = (bounds.bottom - this.shadowBitmap.getHeight());
        shadowRect.right = (shadowRect.left + this.shadowBitmap.getWidth());
        shadowRect.bottom = bounds.bottom;
        this.shadowRect = shadowRect;


        RectF boxRect = new RectF();
        float bottomOffset = shadowRect.height() * BOTTOM_OFFSET_RATIO;
        boxRect.left = (bounds.left + (bounds.width() - this.boxBitmap.getWidth()) / 2.0F);
        // Shifting both top and bottom by bottomOffset keeps the box at its bitmap height while it
        // floats above the shadow's lower edge.
        boxRect.top = (bounds.bottom - this.boxBitmap.getHeight() - bottomOffset);
        boxRect.right = (boxRect.left + this.boxBitmap.getWidth());
        boxRect.bottom = (bounds.bottom - bottomOffset);
        this.boxRect = boxRect;
        this.boxBaseRect = new RectF(boxRect);

        RectF[] lidRects = new RectF[2];

        // Both lid rectangles are squares twice the lid width on a side, centred on the box's top
        // corners. Lid width 20 at a top-left corner of (100, 50) gives (80, 30, 120, 70).
        lidRects[0] = new RectF();
        lidRects[0].left = (boxRect.left - this.lidBitmaps[0].getWidth());
        lidRects[0].top = (boxRect.top - this.lidBitmaps[0].getWidth());
        lidRects[0].right = (boxRect.left + this.lidBitmaps[0].getWidth());
        lidRects[0].bottom = (boxRect.top + this.lidBitmaps[0].getWidth());

        lidRects[1] = new RectF();
        lidRects[1].left = (boxRect.right - this.lidBitmaps[1].getWidth());
        lidRects[1].top = (boxRect.top - this.lidBitmaps[1].getWidth());
        lidRects[1].right = (boxRect.right + this.lidBitmaps[1].getWidth());
        lidRects[1].bottom = (boxRect.top + this.lidBitmaps[1].getWidth());
        this.lidRects = lidRects;
        // Copies kept so the lid animation can recompute lidRects from fixed values each frame
        // instead of building on an already shifted rect.
        this.lidBaseRects = new RectF[2];
        this.lidBaseRects[0] = new RectF(lidRects[0]);
        this.lidBaseRects[1] = new RectF(lidRects[1]);

        RectF[] trailRects = new RectF[2];

        // Half the box, plus half a lid square (one lid width), plus three quarters of a piece. A
        // 60 px box, 40 px lid square and 32 px piece give 30 + 20 + 24 = 74.
        float offset = boxRect.width() / 2.0F + lidRects[0].width() / 2.0F + this.pieceBitmaps[0].getWidth() * 0.75F;
        float height = boxRect.height() + this.pieceBitmaps[0].getHeight();

        trailRects[0] = new RectF();
        trailRects[0].left =(boxRect.centerX() - offset);
        // Trails begin a fifth of the box height above its centre. That point lies inside the box,
        // which draw paints last, so pieces appear to come out of it.
        trailRects[0].bottom = (boxRect.centerY() - boxRect.height() / 5.0F);
        trailRects[0].top = (trailRects[0].bottom - height);
        trailRects[0].right = boxRect.centerX();
        trailRects[1] = new RectF();
        trailRects[1].left = boxRect.centerX();
        trailRects[1].bottom = (boxRect.centerY() - boxRect.height() / 5.0F);
        trailRects[1].top = (trailRects[1].bottom - height);
        trailRects[1].right = (boxRect.centerX() + offset);
        this.trailRects = trailRects;
    }

    /**
     * Builds three curves per side. Each starts at the inner bottom corner of its trail rect,
     * rises through a control point about 1.2 trail heights up, and lands near the outer edge. The
     * control point is stored as the anchor of each AnimPath.
     */
    private void buildTrails() {
        int LEFT_SEPARATION = 0;
        int RIGHT_SEPARATION = 1;
        AnimPath[][] trails = new AnimPath[2][3];
        RectF[] trailRects = this.trailRects;
        Path[][] paths = new Path[2][3];
        PathMeasure[][] measures = new PathMeasure[2][3];
        float[][][] anchors = new float[2][3][2];

        float x1 = trailRects[0].right;
        float y3 = trailRects[0].bottom;

        // left trails
        int mix = 0;
        // mix grows by an eighth of the trail width after each curve, truncated to int. Each later
        // curve has a lower control point and ends lower and farther inward. Width 74 and height
        // 92 give a first control point at (x1 - 37, y3 - 110.4) and an end at (x1 - 74, y3 -
        // 29.6). The second curve uses mix 9, and mix / 2 is integer division, giving 4.
        for (int i = 0; i < 3; i++) {
            float x2 = x1 - trailRects[0].width() / 2.0F;
            float y2 = y3 - trailRects[0].height() * 1.2F + mix;
            float x3 = x1 - trailRects[0].width() + mix / 2;
            float y1 = y3 - trailRects[0].width() / 5.0F * 2.0F + mix;

            Path path = new Path();
            path.moveTo(x1, y3);
            path.quadTo(x2, y2, x3, y1);

            paths[LEFT_SEPARATION][i] = path;
            measures[LEFT_SEPARATION][i] = new PathMeasure(path, false);
            anchors[LEFT_SEPARATION][i][0] = x2;
            anchors[LEFT_SEPARATION][i][1] = y2;

            mix = (int) (mix + trailRects[0].width() / 8.0F);
        }

        // right trails
        float x1b = trailRects[1].left;
        float y3b = trailRects[1].bottom;
        // Mirror of the left loop: x offsets are added, so the curves bend rightward, and mix / 2
        // is subtracted, so later end points also move inward.
        mix = 0;
        for (int i = 0; i < 3; i++) {
            float x2 = x1b + trailRects[1].width() / 2.0F;
            float y2 = y3b - trailRects[1].height() * 1.2F + mix;
            float x3 = x1b + trailRects[1].width() - mix / 2;
            float y1 = y3b - trailRects[0].width() / 5.0F * 2.0F + mix;

            Path path = new Path();
            path.moveTo(x1b, y3b);
            path.quadTo(x2, y2, x3, y1);

            paths[RIGHT_SEPARATION][i] = path;
            measures[RIGHT_SEPARATION][i] = new PathMeasure(path, false);
            anchors[RIGHT_SEPARATION][i][0] = x2;
            anchors[RIGHT_SEPARATION][i][1] = y2;

            mix = (int) (mix + trailRects[1].width() / 8.0F);
        }

        for (int j = 0; j < 2; j++) {
            for (int k = 0; k < 3; k++) {
                Path path = paths[j][k];
                PathMeasure measure = measures[j][k];
                float[] trailAnchors = anchors[j][k];
                trails[j][k] = new AnimPath(path, measure, trailAnchors);
            }
        }
        this.trails = trails;
    }

    /**
     * Calling mainAnimation.start() directly starts the lid squash and a first piece batch at
     * once. After that, the target view calls getTransformation on every frame.
     */
    public void start() {
        this.mainAnimation.start();
        this.mainAnimation.setDuration(2000L);
        this.targetView.startAnimation(this.mainAnimation);
    }

    /**
     * Only batches that are not currently animating are cancelled and removed here. Running ones
     * stay in the map until their end listener removes them. Setting cancelled stops any running
     * batch from spawning a successor. Resetting the lid animation restores boxRect and a scale of
     * 1.
     */
    public void cancelAnimations() {
        if (this.pieceAnimator != null) {
            // Collecting into remains first lets the map be changed after the iteration, avoiding
            // ConcurrentModificationException.
            this.pieceAnimator.cancelAll();
        }
        this.lidAnimation.cancel();
        this.lidAnimation.reset();
    }

    public void stop() {
        // Detaching the animation stops the frame clock. The reset then also resets the lid
        // animation and every piece batch, so the box returns to rest and no pieces are drawn.
        this.targetView.clearAnimation();
        this.mainAnimation.reset();
    }

    public boolean isRunning() {
        // mainAnimation repeats without end, so once started this stays true until stop resets it.
        return (this.mainAnimation.hasStarted()) && (!this.mainAnimation.hasEnded());
    }

    protected void onBoundsChange(Rect bounds) {
        // layoutViews must come first: buildTrails reads trailRects, and the new animator below
        // takes the trails it builds.
        layoutViews(bounds);
        buildTrails();


        // A bounds change replaces the animator, and any batches in flight are dropped with it.
        // The new one has no map until startAnimation runs, here if already running or else from start().
        this.pieceAnimator = new BitmapAnimator(this.callback, this.pieceCount, this.pieceBitmaps, this.combinations, this.trails);
        if (isRunning()) {
            this.pieceAnimator.startAnimation();
        }
    }

    /**
     * Painted back to front. The box goes last so it covers pieces at the start of their trails,
     * which lies inside the box. Draw needs bounds to have been set first, since shadowRect and
     * pieceAnimator are null until onBoundsChange runs.
     */
    public void draw(Canvas canvas) {
        drawShadow(canvas);
        drawLids(canvas);
        drawPieces(canvas);
        drawBox(canvas);
    }

    private void drawShadow(Canvas canvas) {
        RectF shadowRect = this.shadowRect;
        float left = shadowRect.left;
        float top = shadowRect.top;

        // The shared matrix is reset before each use because drawLids and drawBox build their own
        // transforms in it.
        this.matrix.reset();
        this.matrix.postTranslate(left, top);
        canvas.drawBitmap(this.shadowBitmap, this.matrix, null);
    }

    private void drawPieces(Canvas canvas) {
        this.pieceAnimator.drawPieces(canvas);
    }

    /**
     * Rotates the lids in opposite directions by a full turn per unit of pull progress. At 0.25
     * the left lid turns -90° and the right +90°. Each pivot sits on a top corner of the box,
     * moved inward and down by the pixel offset times progress.
     */
    private void drawLids(Canvas canvas) {
        RectF boxRect = this.boxRect;
        float[] degrees = new float[2];
        degrees[0] = (this.pullProgress * -360.0F);
        degrees[1] = (-this.pullProgress * -360.0F);

        float[][] px = new float[2][2];
        px[0][0] = (boxRect.left + this.lidOffsetX * this.pullProgress);
        px[0][1] = (boxRect.top + this.lidOffsetY * this.pullProgress);
        px[1][0] = (boxRect.right - this.lidOffsetX * this.pullProgress);
        px[1][1] = (boxRect.top + this.lidOffsetY * this.pullProgress);

        float[][] tx = new float[2][2];
        tx[0][0] = (boxRect.left + this.lidOffsetX * this.pullProgress);
        tx[0][1] = (boxRect.top + this.lidOffsetY * this.pullProgress);
        // The right lid is placed so its right edge meets the box's right side, moved inward with
        // progress. The width is taken from lidBitmaps[0], which matches only if both lid bitmaps
        // are equally wide.
        tx[1][0] = (boxRect.right - this.lidBitmaps[0].getWidth() - this.lidOffsetX * this.pullProgress);
        tx[1][1] = (boxRect.top + this.lidOffsetY * this.pullProgress);

        for (int i = 0; i < 2; i++) {
            this.matrix.reset();
            this.matrix.postRotate(degrees[i], px[i][0], px[i][1]);
            // preTranslate runs before the rotation, so the bitmap is first moved to tx and then
            // turned about the pivot px.
            this.matrix.preTranslate(tx[i][0], tx[i][1]);
            canvas.drawBitmap(this.lidBitmaps[i], this.matrix, null);
        }
    }

    /**
     * Scales the box vertically around the fixed centre of boxBaseRect, then places it at boxRect.
     * During a squash boxRect.top has moved down by the lost height, so scale 0.85 on a 100 px box
     * moves top by 15 px.
     */
    private void drawBox(Canvas canvas) {
        RectF boxRect = this.boxRect;
        RectF boxBaseRect = this.boxBaseRect;
        float px = boxBaseRect.centerX();
        float py = boxBaseRect.centerY();
        float left = boxRect.left;
        float top = boxRect.top;

        this.matrix.reset();
        this.matrix.postScale(1.0F, this.boxScaleY, px, py);
        this.matrix.preTranslate(left, top);
        canvas.drawBitmap(this.boxBitmap, this.matrix, null);
    }

    /**
     * Null-safe. It is true only between an animation's first started frame and its end.
     */
    private static boolean isAnimating(Animation animation) {
        return (animation != null) && (animation.hasStarted()) && (!animation.hasEnded());
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * -1 is the value of PixelFormat.TRANSLUCENT.
     */
    public int getOpacity() {
        return -1;
    }

    /**
     * Stored as given, without clamping, and the drawable redraws at once. A value of 1 turns each
     * lid a full 360°, and 0 leaves the lids flat.
     */
    public void setPullProgress(float progress) {
        this.pullProgress = progress;
        invalidateSelf();
    }

    public float getPullProgress() {
        return this.pullProgress;
    }

    /**
     * Repeats a 300 ms squash forever, and its time is fed in by the main animation's clock. Over
     * one cycle the box scale follows a triangle: 1 at the start, 0.85 at the midpoint, back to 1.
     */
    private void createLidAnimation() {
        Animation animation = new Animation() {
            private final RectF scratch = new RectF();

            protected void applyTransformation(float percent, Transformation t) {
                // Maps percent 0 to 1 onto dp 0 to 2. Percent 0.25 gives dp 0.5 and a scale of 1 -
                // 0.5 * 0.15 = 0.925. Percent 0.75 gives dp 1.5 and the same 0.925.
                float dp = percent * 2.0F;
                float constantFactor = 0.15F;

                if (dp <= 1.0F) {
                    BoxRefreshDrawable.this.boxScaleY = (1.0F - dp * constantFactor);
                } else if (dp <= 2.0F) {
                    BoxRefreshDrawable.this.boxScaleY = (1.0F - (2.0F - dp) * constantFactor);
                }

                float boxHeight = BoxRefreshDrawable.this.boxBaseRect.height();
                // Height lost to the squash. A base height of 80 at scale 0.85 loses 12 px, and
                // the box and both lid rects move their tops down by that much.
                float distance = boxHeight - BoxRefreshDrawable.this.boxScaleY * boxHeight;

                RectF scratch = this.scratch;
                scratch.set(BoxRefreshDrawable.this.boxBaseRect);
                scratch.top = (BoxRefreshDrawable.this.boxBaseRect.top + distance);
                BoxRefreshDrawable.this.boxRect.set(scratch);

                for (int i = BoxRefreshDrawable.this.lidRects.length - 1; i >= 0; i--) {
                    scratch.set(BoxRefreshDrawable.this.lidBaseRects[i]);
                    scratch.top += distance;
                    BoxRefreshDrawable.this.lidRects[i].set(scratch);
                }
                BoxRefreshDrawable.this.invalidateSelf();
            }

            public void reset() {
                super.reset();
                // reset can run before the first layout, for example through stop, when
                // boxBaseRect is still null.
                if (BoxRefreshDrawable.this.boxBaseRect != null) {
                    BoxRefreshDrawable.this.boxRect = new RectF(BoxRefreshDrawable.this.boxBaseRect);
                }
                BoxRefreshDrawable.this.boxScaleY = 1.0F;
            }
        };
        animation.setDuration(300L);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        this.lidAnimation = animation;
    }

    private void createMainAnimation() {
        createLidAnimation();

        final Animation animation = new Animation() {
            // The main animation acts only as a per-frame clock. Each frame advances the lid
            // squash and the piece batches. The pieces advance only once bounds are set and the
            // animator's map holds batches.
            public boolean getTransformation(long t, Transformation outTrans) {
                // Passing null works because the lid animation's applyTransformation never touches
                // its Transformation argument.
                BoxRefreshDrawable.this.lidAnimation.getTransformation(t, null);
                if (BoxRefreshDrawable.this.pieceAnimator != null && BoxRefreshDrawable.this.pieceAnimator.hasAnimations()) {
                    BoxRefreshDrawable.this.pieceAnimator.advance(t, null);
                }
                // The main animation's own timing decides the return value. Since it repeats
                // without end, the view keeps asking for frames.
                return super.getTransformation(t, outTrans);
            }

            public void start() {
                super.start();

                // Restarts the lid cycle. startAnimation then throws away any existing batches and
                // begins a fresh one, but only if bounds already created an animator.
                BoxRefreshDrawable.this.lidAnimation.start();
                if (BoxRefreshDrawable.this.pieceAnimator != null) {
                    BoxRefreshDrawable.this.pieceAnimator.startAnimation();
                }
            }

            public void reset() {
                super.reset();

                BoxRefreshDrawable.this.lidAnimation.reset();
                if (BoxRefreshDrawable.this.pieceAnimator != null) {
                    BoxRefreshDrawable.this.pieceAnimator.resetAnimations();
                }
            }
        };
        // Endless repetition keeps isRunning true and keeps this clock ticking until stop resets
        // it.
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        this.mainAnimation = animation;
    }

    /**
     * The float sizes are truncated to int.
     */
    public int getIntrinsicWidth() {
        return (int) this.contentWidth;
    }

    public int getIntrinsicHeight() {
        return (int) this.contentHeight;
    }

    private static void swap(int[] a, int i, int change) {
        int helper = a[i];
        a[i] = a[change];
        a[change] = helper;
    }

    /**
     * Builds every ordering of arr[k..length-1] by swapping each candidate into slot k and
     * recursing. Each full ordering is copied into list, so length n yields n! rows. An empty
     * array yields no rows.
     */
    private static void permute(int[] arr, int k, int length, List<int[]> list) {
        int i;
        if (k == length - 1) {
            int[] newArray = new int[length];
            System.arraycopy(arr, 0, newArray, 0, length);
            list.add(newArray);
        } else {
            for (i = k; i < length; i++) {
                swap(arr, k, i);
                permute(arr, k + 1, length, list);
                // Swapping back restores arr after each branch, so the caller's array ends in its
                // original order. GOOD_IMAGES must stay sorted for the binary search in
                // pickBitmaps.
                swap(arr, k, i);
            }
        }
    }

    /**
     * For {a, b, c} the rows come out as abc, acb, bac, bca, cba, cab.
     */
    public static int[][] permutations(int[] arr) {
        List<int[]> res1 = new LinkedList();
        permute(arr, 0, arr.length, res1);
        int[][] res2 = new int[res1.size()][];
        res1.toArray(res2);

        return res2;
    }

    /**
     * Bundles a trail curve with its PathMeasure and its control point, called the anchor.
     */
    private static class AnimPath {
        private Path path;
        private PathMeasure measure;
        private float[] anchors;

        public AnimPath(Path path, PathMeasure measure, float[] anchors) {
            this.path = path;
            this.measure = measure;
            this.anchors = anchors;
        }

        public Path getPath() {
            return this.path;
        }

        public PathMeasure getMeasure() {
            return this.measure;
        }

        public float getLength() {
            return this.measure.getLength();
        }

        public float[] getAnchors() {
            return this.anchors;
        }

        /**
         * distance is measured in path-length units, not as a 0 to 1 fraction. PathMeasure pins it
         * to the range 0 to getLength().
         */
        public float[] positionAt(float distance) {
            float[] pos = new float[2];
            this.measure.getPosTan(distance, pos, null);
            return pos;
        }

        public float[] getStart() {
            return positionAt(0.0F);
        }

        public float[] getEnd() {
            return positionAt(getLength());
        }
    }

    /**
     * Maps a fraction to 0 until tryStart reports that the path position has passed the anchor's x
     * coordinate in the direction of travel. The remaining fraction is then rescaled to 0 to 1.
     */
    private static class ThresholdInterpolator implements TimeInterpolator {
        private boolean started;
        private float startFraction;
        private AnimPath path;
        private ThresholdComparator checker;

        interface ThresholdComparator {
            boolean compare(float a, float b);
        }

        public ThresholdInterpolator(AnimPath path) {
            this.path = path;
            float[] start = path.getStart();
            float[] end = path.getEnd();
            // Travel direction comes from comparing the x coordinates of the path's two ends.
            boolean left2right = start[0] < end[0];

            if (left2right) {
                this.checker = new ThresholdInterpolator.ThresholdComparator() {
                    public boolean compare(float a, float b) {
                        return a < b;
                    }
                };
            } else {
                this.checker = new ThresholdInterpolator.ThresholdComparator() {
                    public boolean compare(float a, float b) {
                        return a > b;
                    }
                };
            }
        }

        /**
         * Once the threshold is met, the fraction at that moment is kept as startFraction and
         * every later call returns true at once. elapsedRatio is handed to positionAt as a
         * distance along the path.
         */
        public boolean tryStart(float fraction, float elapsedRatio) {
            if (this.started) {
                return true;
            }

            float[] pos = this.path.positionAt(elapsedRatio);
            float[] anchors = this.path.getAnchors();

            if (passes(pos[0], anchors[0])) {
                this.startFraction = fraction;
                this.started = true;
                return true;
            }

            return false;
        }

        private boolean passes(float position, float anchor) {
            return this.checker.compare(position, anchor);
        }

        /**
         * Stretches the rest of the timeline after the start. startFraction 0.4 and fraction 0.7
         * give 0.3 / 0.6 = 0.5.
         */
        public float getInterpolation(float fraction) {
            if (!this.started) {
                return 0.0F;
            }

            float offset = fraction - this.startFraction;
            float limit = 1.0F - this.startFraction;
            return offset / limit;
        }
    }

    /**
     * A single flying image. Its own Animation moves bounds along path, and it is drawn only while
     * moving.
     */
    private static class BitmapPiece {
        private final Matrix matrix = new Matrix();
        private final Paint paint = new Paint();
        private Animation animation;
        private boolean moving;
        private long startOffset;
        private long duration;
        private Bitmap bitmap;
        private float progress;
        private RectF bounds;
        private AnimPath path;
        private int width;
        private int height;
        private boolean flipped;

        public BitmapPiece() {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(1.0F);
            this.paint.setColor(-16777216);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // A null bitmap, as set by PiecePool.recycle, gives zero size.
            this.width = (bitmap != null ? bitmap.getWidth() : 0);
            this.height = (bitmap != null ? bitmap.getHeight() : 0);
        }

        public void setFlipped(boolean flipped) {
            this.flipped = flipped;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setBounds(RectF bounds) {
            this.bounds = bounds;
        }

        public void setPath(AnimPath path) {
            this.path = path;
        }

        public void setStartOffset(long startOffset) {
            this.startOffset = startOffset;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public boolean isMoving() {
            return this.moving;
        }

        /**
         * The animation is created once and cached, so startOffset and duration are read only at
         * that moment. Later setter calls do not change the cached animation.
         */
        public Animation getAnimation() {
            if (this.animation != null) {
                return this.animation;
            }
            Animation animation = new Animation() {
                protected void applyTransformation(float percent, Transformation transformation) {
                    // percent becomes a distance along the trail: a 200 px path at percent 0.5
                    // puts the piece 100 px in.
                    BoxRefreshDrawable.BitmapPiece.this.progress = (BoxRefreshDrawable.BitmapPiece.this.path.getLength() * percent);

                    float[] pos = BoxRefreshDrawable.BitmapPiece.this.path.positionAt(BoxRefreshDrawable.BitmapPiece.this.progress);
                    // Centres the bitmap on the path point, so a 32 px wide piece has left at x -
                    // 16.
                    float left = pos[0] - BoxRefreshDrawable.BitmapPiece.this.width / 2.0F;
                    float top = pos[1] - BoxRefreshDrawable.BitmapPiece.this.height / 2.0F;
                    BoxRefreshDrawable.BitmapPiece.this.bounds.set(left, top, left + BoxRefreshDrawable.BitmapPiece.this.width, top + BoxRefreshDrawable.BitmapPiece.this.height);
                    // A piece counts as moving only strictly between the start and end of its
                    // path. draw therefore hides it at both ends, including before its staggered
                    // start offset has passed.
                    BoxRefreshDrawable.BitmapPiece.this.moving = (BoxRefreshDrawable.BitmapPiece.this.progress != 0.0F) && (BoxRefreshDrawable.BitmapPiece.this.progress != BoxRefreshDrawable.BitmapPiece.this.path.getLength());
                }

                public void reset() {
                    super.reset();
                    // Clearing moving on reset hides the piece until its next frame with nonzero
                    // progress.
                    BoxRefreshDrawable.BitmapPiece.this.moving = false;
                }
            };
            animation.setStartOffset(this.startOffset);
            animation.setDuration(this.duration);
            this.animation = animation;
            return animation;
        }

        /**
         * Draws only the translation to bounds, with no scaling or rotation.
         */
        public void draw(Canvas canvas) {
            if (!isMoving()) {
                return;
            }

            float left = this.bounds.left;
            float top = this.bounds.top;

            this.matrix.reset();
            this.matrix.preTranslate(left, top);
            canvas.drawBitmap(this.bitmap, this.matrix, null);
        }
    }

    /**
     * Runs overlapping batches of pieces. Each batch is one holder Animation that steps all its
     * pieces, keyed to those pieces in a map whose insertion order is also the draw order. ready
     * and cancelled decide when a running batch may spawn the next one.
     */
    private static class BitmapAnimator {
        interface AnimationCallback {
            void onCycle();

            void onFinished(Animation animation);
        }

        private final Drawable.Callback drawCallback;
        private Random random = new Random();
        private PiecePool pool = new PiecePool();
        /**
         * Set to false by onCycle and back to true by onFinished or startAnimation. At most one
         * new batch can spawn until some batch finishes.
         */
        private boolean ready = true;
        /**
         * Blocks new batches after cancelAll until a batch reset clears it again.
         */
        private boolean cancelled;
        private Map<Animation, BitmapPiece[]> animations;
        private BoxRefreshDrawable.BitmapAnimator.AnimationCallback animationCallback = new BoxRefreshDrawable.BitmapAnimator.AnimationCallback() {
            @Override
            public void onFinished(Animation animation) {
                // Runs from a batch's end listener. The batch's pieces go back to the pool and its
                // entry leaves the map, making room for the next spawn.
                Map<Animation, BoxRefreshDrawable.BitmapPiece[]> animations = BoxRefreshDrawable.BitmapAnimator.this.animations;
                BoxRefreshDrawable.BitmapPiece[] pieces = animations.get(animation);
                BoxRefreshDrawable.BitmapAnimator.this.pool.recycle(pieces);
                animations.remove(animation);
                BoxRefreshDrawable.BitmapAnimator.this.ready = true;
            }

            @Override
            public void onCycle() {
                // Starts the next batch while the calling one is still running, so two batches
                // overlap for their last 450 ms.
                Map<Animation, BoxRefreshDrawable.BitmapPiece[]> animations = BoxRefreshDrawable.BitmapAnimator.this.animations;
                BoxRefreshDrawable.BitmapPiece[] pieces = BoxRefreshDrawable.BitmapAnimator.this.createPieces();
                Animation animation = BoxRefreshDrawable.BitmapAnimator.this.createAnimation(pieces, this);
                animation.start();
                animations.put(animation, pieces);
                BoxRefreshDrawable.BitmapAnimator.this.ready = false;
            }
        };
        private Bitmap[] bitmaps;
        private int[][] combinations;
        private AnimPath[][] paths;
        private int pieceCount;

        public BitmapAnimator(Drawable.Callback callback, int pieceCount, Bitmap[] bitmaps, int[][] combinations, AnimPath[][] paths) {
            this.drawCallback = callback;
            this.pieceCount = pieceCount;
            this.bitmaps = bitmaps;
            this.combinations = combinations;
            this.paths = paths;
        }

        public void cancelAll() {
            if (!hasAnimations()) {
                return;
            }

            Map<Animation, BitmapPiece[]> animations = this.animations;
            List<Animation> remains = new ArrayList();

            for (Map.Entry<Animation, BitmapPiece[]> entry : animations.entrySet()) {
                Animation animation = entry.getKey();
                boolean animating = BoxRefreshDrawable.isAnimating(animation);
                if (!animating) {
                    remains.add(animation);
                }
            }

            for (Animation animation : remains) {
                animation.cancel();
                animations.remove(animation);
            }
            this.cancelled = true;
        }

        /**
         * Chooses a random ordering of GOOD_IMAGES and turns each id into the loaded bitmap
         * through a binary search. The search requires GOOD_IMAGES to be sorted, which the
         * constructor and permute preserve.
         */
        private Bitmap[] pickBitmaps() {
            int combinationSize = this.combinations.length;
            int index = this.random.nextInt(combinationSize);
            int[] combination = this.combinations[index];
            Bitmap[] bitmaps = new Bitmap[this.pieceCount];

            for (int i = 0; i < this.pieceCount; i++) {
                int typeIndex = Arrays.binarySearch(BoxRefreshDrawable.GOOD_IMAGES, combination[i]);
                bitmaps[i] = this.bitmaps[typeIndex];
            }
            return bitmaps;
        }

        private AnimPath[] pickPaths() {
            AnimPath[] paths = new AnimPath[this.pieceCount];

            for (int i = 0; i < this.pieceCount; i++) {
                // Even indexes draw from the left trails and odd ones from the right. Six pieces
                // put 0, 2 and 4 on the left and 1, 3 and 5 on the right, each on a random one of
                // three curves.
                int indexOfTrails = this.random.nextInt(this.paths[(i % 2)].length);
                paths[i] = this.paths[(i % 2)][indexOfTrails];
            }
            return paths;
        }

        private BitmapPiece[] createPieces() {
            BitmapPiece[] pieces = this.pool.obtain(this.pieceCount);
            Bitmap[] bitmaps = pickBitmaps();
            AnimPath[] paths = pickPaths();

            for (int i = 0; i < this.pieceCount; i++) {
                BitmapPiece bitmapPiece = pieces[i];
                bitmapPiece.setFlipped(i % 2 == 0);
                // A fresh RectF is needed because recycle sets bounds to null.
                bitmapPiece.setBounds(new RectF());
                bitmapPiece.setBitmap(bitmaps[i]);
                bitmapPiece.setPath(paths[i]);
                bitmapPiece.setDuration(BoxRefreshDrawable.PIECE_DURATION);
                bitmapPiece.setStartOffset(i * BoxRefreshDrawable.PIECE_STAGGER);
            }
            return pieces;
        }

        /**
         * Builds a holder that steps every piece with the same clock, asks for a redraw, and
         * spawns a successor near its end. Its duration covers the latest piece: 5 * 150 + 600 =
         * 1350 ms for six pieces created with those settings.
         */
        private Animation createAnimation(final BitmapPiece[] pieces, final BoxRefreshDrawable.BitmapAnimator.AnimationCallback callback) {
            Animation holder = new Animation() {
                protected void applyTransformation(float percent, Transformation transformation) {
                    BoxRefreshDrawable.BitmapAnimator.this.invalidate();
                }

                public boolean getTransformation(long t, Transformation outTransform) {
                    BoxRefreshDrawable.BitmapPiece[] pieces1 = pieces;
                    int i = 0;
                    for (int length = pieces1.length; i < length; i++) {
                        BoxRefreshDrawable.BitmapPiece piece = pieces1[i];
                        // Pieces are stepped before the holder, so their bounds are current when
                        // its applyTransformation requests the redraw.
                        piece.getAnimation().getTransformation(t, outTransform);
                    }

                    // Despite its name this is the time left in the batch. A 1350 ms batch that is
                    // 950 ms in has 400 ms left, which is under 450, so it may spawn.
                    long elapsed = getDuration() - (t - getStartTime());
                    long d = 450L;
                    boolean expired = elapsed < d;

                    boolean animating = BoxRefreshDrawable.isAnimating(this);
                    // A successor spawns only while this batch is running, no cancel is pending,
                    // no other successor is already waiting, and a callback exists.
                    if ((animating) && (!BoxRefreshDrawable.BitmapAnimator.this.cancelled) && (expired) && (BoxRefreshDrawable.BitmapAnimator.this.ready) && (callback != null)) {
                        callback.onCycle();
                    }
                    // Once maxDuration has passed this ends the holder, and its listener then
                    // calls onFinished.
                    return super.getTransformation(t, outTransform);
                }

                public void start() {
                    super.start();
                    BoxRefreshDrawable.BitmapPiece[] pieces1 = pieces;

                    // Starting every piece together makes each start offset count from the same
                    // moment as the holder.
                    for (BoxRefreshDrawable.BitmapPiece piece : pieces1) {
                        piece.getAnimation().start();
                    }
                }

                public void reset() {
                    super.reset();
                    BoxRefreshDrawable.BitmapPiece[] pieces1 = pieces;

                    for (BoxRefreshDrawable.BitmapPiece piece : pieces1) {
                        piece.getAnimation().reset();
                    }
                    // Clearing cancelled here lets a later start spawn batches again.
                    BoxRefreshDrawable.BitmapAnimator.this.cancelled = false;
                }
            };
            long maxDuration = 0L;

            for (BoxRefreshDrawable.BitmapPiece piece : pieces) {
                long actualDuration = piece.getAnimation().getStartOffset() + piece.getAnimation().getDuration();
                maxDuration = Math.max(maxDuration, actualDuration);
            }
            holder.setDuration(maxDuration);
            holder.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (callback != null) {
                        callback.onFinished(animation);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            return holder;
        }

        /**
         * Works on a copy of the keys because stepping a batch can add a successor or remove a
         * finished batch from the map. It returns true if any batch still wants frames.
         */
        public boolean advance(long t, Transformation outTransform) {
            Set<Animation> set = this.animations.keySet();
            Animation[] animations = set.toArray(new Animation[set.size()]);
            boolean done = false;

            for (Animation animation : animations) {
                done = (animation.getTransformation(t, outTransform)) || (done);
            }
            return done;
        }

        public boolean hasAnimations() {
            Map<Animation, BoxRefreshDrawable.BitmapPiece[]> animations = this.animations;
            // animations stays null until the first startAnimation, so this is false before then.
            return (animations != null) && (animations.size() > 0);
        }

        public void drawPieces(Canvas canvas) {
            if (hasAnimations()) {
                // A LinkedHashMap draws older batches first, so newer pieces appear on top.
                for (Map.Entry<Animation, BoxRefreshDrawable.BitmapPiece[]> entry : this.animations.entrySet()) {
                    BoxRefreshDrawable.BitmapPiece[] pieces = entry.getValue();
                    for (BoxRefreshDrawable.BitmapPiece piece : pieces) {
                        piece.draw(canvas);
                    }
                }
            }
        }

        /**
         * Recycles all existing batches into the pool and reuses the map, or creates the map on
         * first use, then starts one fresh batch. ready is set to true so that batch may spawn a
         * successor.
         */
        public void startAnimation() {
            Map<Animation, BoxRefreshDrawable.BitmapPiece[]> animations = this.animations;

            if (hasAnimations()) {
                for (Map.Entry<Animation, BoxRefreshDrawable.BitmapPiece[]> entry : animations.entrySet()) {
                    BoxRefreshDrawable.BitmapPiece[] pieces = entry.getValue();
                    this.pool.recycle(pieces);
                }
                animations.clear();
            } else {
                animations = new LinkedHashMap();
            }

            BoxRefreshDrawable.BitmapPiece[] pieces = createPieces();
            Animation animation = createAnimation(pieces, this.animationCallback);
            animation.start();
            animations.put(animation, pieces);

            // Assigned last, because hasAnimations above had to see the previous map.
            this.animations = animations;
            this.ready = true;
        }

        /**
         * Resets batches without removing them. Their pieces stop drawing until the batches are
         * started again.
         */
        public void resetAnimations() {
            if (hasAnimations()) {
                for (Animation animation : this.animations.keySet()) {
                    animation.reset();
                }
            }
        }

        private void invalidate() {
            // The outer callback ignores its Drawable argument, so passing null just invalidates
            // the whole drawable.
            this.drawCallback.invalidateDrawable(null);
        }
    }

    /**
     * Reuses BitmapPiece objects across batches. Pieces come off the head of the list and go back
     * on its tail, and new ones are created only when the list is empty.
     */
    private static class PiecePool {
        private List<BitmapPiece> pool = new LinkedList();

        public BitmapPiece[] obtain(int count) {
            BitmapPiece[] pieces = new BitmapPiece[count];
            // The array is filled from the last slot downward.
            for (int i = count - 1; i >= 0; i--) {
                BoxRefreshDrawable.BitmapPiece piece = this.pool.size() > 0 ? this.pool.remove(0) : new BoxRefreshDrawable.BitmapPiece();
                pieces[i] = piece;
            }
            return pieces;
        }

        public void recycle(BitmapPiece[] pieces) {
            // Clears each piece's bitmap, progress, bounds and path before pooling it. Its cached
            // Animation stays with it for reuse.
            for (int i = pieces.length - 1; i >= 0; i--) {
                BoxRefreshDrawable.BitmapPiece piece = pieces[i];
                piece.setBitmap(null);
                piece.setProgress(0.0F);
                piece.setBounds(null);
                piece.setPath(null);
                this.pool.add(piece);
            }
        }
    }
}
