/*
 * Converts between bitmaps, drawables, byte arrays and streams, and builds rounded or circular
 * images and solid-color shape drawables. Every rounding path (toCircle, decodeRoundedResource and
 * both BitmapDrawable wrappers) goes through roundCorners. roundCorners paints an opaque mask into
 * a fresh ARGB_8888 bitmap, then draws the source only where that mask is. Encoding uses
 * Bitmap.compress, and compressToBytes also backs toInputStream.
 */
package me.ele.wp.common.commonutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 所有函数都是同步方法，避免在主线程中执行
 */
public class BitmapUtils {
    public static final int PERCENT_25 = 25;
    public static final int PERCENT_50 = 50;
    public static final int PERCENT_75 = 75;
    public static final int PERCENT_100 = 100;

    private BitmapUtils() {
    }

    public static Bitmap decodeRoundedResource(Resources resources, @DrawableRes int resId) {
        return toCircle(BitmapFactory.decodeResource(resources, resId));
    }

    /**
     * The radius is half the width, so a square bitmap becomes a full circle: a 200x200 source
     * gets radius 100. A non-square bitmap only gets corners of half its width.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        return roundCorners(bitmap, bitmap.getWidth() / 2);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // The output is ARGB_8888 whatever the source config, so the area outside the rounded
        // shape can stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so the mask drawn next is the only opaque
        // area.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this color's full alpha matters, because SRC_IN later replaces the mask's color
        // with the source pixels.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, inside the
        // rounded rect, so the corners stay transparent. It must come after the mask is drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used for source and destination, so the bitmap is copied 1:1 without
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 获取一个纯色的圆角矩形Drawable
     *
     * @param radius 圆角半径
     * @param rgb    rgb字符串，格式为r,g,b，如:233,233,233
     * @return 彩色的圆角矩形Drawable
     */
    public static Drawable roundRectDrawableFromRgb(int radius, String rgb) {
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values.
        float r = radius;
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        // A malformed rgb string gives a gray drawable through parseRgbColor instead of throwing.
        drawable.getPaint().setColor(parseRgbColor(rgb));
        return drawable;
    }

    /**
     * 获取一个纯色的圆角矩形Drawable
     *
     * @param radius 圆角半径
     * @param color  颜色
     * @return 彩色的圆角矩形Drawable
     */
    public static Drawable roundRectDrawable(int radius, @ColorInt int color) {
        float r = radius;
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * 获取一个纯色的圆形Drawable
     *
     * @param color 颜色
     * @return 彩色的圆形Drawable
     */
    public static Drawable circleDrawable(@ColorInt int color) {
        // The oval fills the drawable's bounds, so it is a circle only when those bounds are
        // square.
        OvalShape rr = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * 从rgb字符串创建颜色
     *
     * @param rgb rgb字符串，格式为r,g,b，如:233,233,233
     * @return Color
     */
    public static
    @ColorInt
    int parseRgbColor(String rgb) {
        // Needs at least three comma-separated parts. Parts after the third are ignored and spaces
        // around each number are trimmed, so " 233, 233 ,233" parses.
        String[] rgbAry = rgb.split(",");
        try {
            return Color.rgb(Integer.parseInt(rgbAry[0].trim()), Integer.parseInt(rgbAry[1].trim
                    ()), Integer.parseInt(rgbAry[2].trim()));
        } catch (Exception e) {//ignore
            // Any parse failure gives gray. For example "233,233" has no third part, raises an
            // index error and returns Color.GRAY.
            return Color.GRAY;
        }
    }

    public static BitmapDrawable roundCornersDrawable(Resources res,
                                                      BitmapDrawable src, int radius) {
        // Rounds the drawable's underlying bitmap into a new BitmapDrawable.
        final Bitmap bitmap = src.getBitmap();
        return new BitmapDrawable(res, roundCorners(bitmap, radius));
    }

    public static BitmapDrawable toRoundedBitmapDrawable(Resources res,
                                                         Bitmap bitmap, int radius) {
        return new BitmapDrawable(res, roundCorners(bitmap, radius));
    }

    public static InputStream toInputStream(Bitmap bitmap,
                                            Bitmap.CompressFormat format, int quality) {
        // A null bitmap gives a null stream, not an empty one.
        if (bitmap == null) {
            return null;
        } else {
            return new ByteArrayInputStream((compressToBytes(bitmap, format,
                    quality)));
        }
    }

    /**
     * An empty array returns null without calling the decoder. Otherwise the whole array is
     * decoded, and BitmapFactory returns null if it cannot decode the data.
     */
    public static Bitmap decodeBytes(byte[] data) {
        return data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0,
                data.length);
    }

    public static Drawable drawableFromBytes(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        return Drawable.createFromStream(in, null);
    }

    /**
     * 把位图bitmap压缩到字节流中，在函数return前会自动调用baos.close()函数并
     * 抑制掉IOException的抛出
     *
     * @param bitmap  要压缩的位图
     * @param format  压缩的格式
     * @param quality 压缩的质量
     * @return 位图所对应的字节数组
     */
    public static byte[] compressToBytes(Bitmap bitmap,
                                         Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        try {
            baos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray still
            // returns the written bytes afterwards.
            IoUtils.closeQuietly(baos);
        }
        return baos.toByteArray();
    }

    /**
     * 把位图bitmap压缩到字节流中，在函数return前会自动调用baos.close()函数并
     * 抑制掉IOException的抛出
     *
     * @param bitmap  要压缩的位图
     * @param format  压缩的格式
     * @param quality 压缩的质量
     * @return 位图所对应的字节数组
     */
    public static byte[] compressToBytesLong(Bitmap bitmap,
                                             Bitmap.CompressFormat format, int quality, long bytesLength) {
        // Encodes the bitmap the same way as compressToBytes and returns the whole byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        try {
            baos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(baos);
        }
        return baos.toByteArray();
    }

    /**
     * 把位图bitmap压缩到outputSteam流中
     *
     * @param bitmap      要压缩的位图
     * @param format      压缩的格式
     * @param quality     压缩的质量
     * @param outputSteam 输出位图流
     */
    public static void compressToStream(Bitmap bitmap,
                                        Bitmap.CompressFormat format, int quality, OutputStream outputSteam) {
        // The caller's stream is flushed and then closed here, so it must not be written to after
        // this call.
        bitmap.compress(format, quality, outputSteam);
        try {
            outputSteam.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(outputSteam);
        }
    }
}
