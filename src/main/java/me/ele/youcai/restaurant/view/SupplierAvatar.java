/*
 * Shows a supplier avatar inside a CardView, drawing its content through a circular mask.
 * setAvatar shows the logo image through the image loader, or the supplier name's first character
 * when the logo URL is empty. onSizeChanged sizes a centred square whose side equals the shorter
 * view side, and onDraw uses that square and its inscribed circle. On SDK O and below the circle
 * is drawn with DST_IN; above O the square-minus-circle path is drawn with DST_OUT.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.image.ImageLoaderUtil;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Supplier;

public class SupplierAvatar extends CardView {
    /**
     * The three views are bound by ButterKnife in init, after the avatar_group layout is inflated
     * into this card.
     */
    @BindView(R.id.cv_avatar)
    public FrameLayout mRoot;
    @BindView(R.id.supplier_avatar)
    public ImageView mSupplierAvatar;
    @BindView(R.id.supplier_avatar_text)
    public TextView mSupplierAvatarText;

    public Paint paint;
    public Path path;
    public RectF srcRectF;
    public float radius;
    /**
     * Set by onSizeChanged and stay 0 until the first size is known, so the radius and source rect
     * are empty before that.
     */
    public float width, height;
    /**
     * Chosen once in init by SDK level; onDraw picks the matching path with the same check.
     */
    public Xfermode xfermode;
    //SDK 26以上时，配合PorterDuff.Mode.DST_OUT绘制的路径
    public Path srcPath;

    public SupplierAvatar(Context context) {
        super(context);
        init(context);
    }

    public SupplierAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SupplierAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.avatar_group, this, true);
        ButterKnife.bind(this);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        paint = new Paint();
        path = new Path();
        srcRectF = new RectF();
        // The same SDK_INT <= O check appears in onDraw, so srcPath is only created and used above
        // O.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            srcPath = new Path();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setAvatarRadius(float avatarRadius) {
        // The cast truncates fractional dp. Example: 4.5 becomes 4 dp, which is 8 px at density 2.
        setRadius(getPixelsFromDPs((int) avatarRadius));
    }

    public void setAvatarElevation(float avatarElevation) {
        setCardElevation(getPixelsFromDPs((int) avatarElevation));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) setElevation(avatarElevation);
        // Card elevation and max elevation are both given in pixels.
        setMaxCardElevation(getPixelsFromDPs((int) avatarElevation));
    }

    /**
     * supplier must be non-null, and when its logo URL is empty its name must be non-empty or
     * charAt(0) throws.
     */
    public void setAvatar(Supplier supplier) {
        if (StringUtils2.isEmpty(supplier.getLogoImgUrl())) {
            mSupplierAvatar.setVisibility(GONE);
            mSupplierAvatarText.setVisibility(VISIBLE);
            mSupplierAvatarText.setText(String.valueOf(supplier.getName().charAt(0)));
        } else {
            mSupplierAvatar.setVisibility(VISIBLE);
            mSupplierAvatarText.setVisibility(GONE);
            ImageLoaderUtil.init(getContext()).displayImage(supplier.getLogoImgUrl(), mSupplierAvatar);
        }
    }

    public int getPixelsFromDPs(int dps) {
        Resources r = getContext().getResources();
        // Converts with the display density and truncates. Example: 10 dp at density 3 gives 30
        // px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        return px;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        initSrcRectF();
    }

    /**
     * Example: a 200 by 120 view gives radius 60 and the square left 40, top 0, right 160, bottom
     * 120.
     */
    private void initSrcRectF() {
        // 圆的半径，取宽和高中最短的为标准
        radius = Math.min(width, height) / 2;
        // 源Rect为以View中心为中心、边长为直径的正方形
        float left = (width / 2) - radius;
        float right = (width / 2) + radius;
        float top = (height / 2) - radius;
        float bottom = (height / 2) + radius;
        srcRectF.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 在srcRectF图层上绘制圆形遮罩，实现圆形头像
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        paint.reset();
        path.reset();
        path.addCircle(width / 2, height / 2, radius, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // DST_IN keeps existing pixels only where the circle is drawn.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) canvas.drawPath(path, paint);
        else {
            // The square minus the circle leaves only the corners, which DST_OUT erases.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }
        // The clip limits everything super.onDraw paints afterwards to the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
