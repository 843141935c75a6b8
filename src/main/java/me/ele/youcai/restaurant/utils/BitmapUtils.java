/*
 * Shrinks an image to fit a byte budget. compressFile reads only the bounds of a file and picks a
 * subsampling factor from the longer side. It then decodes the file at that reduced size and hands
 * the bitmap to compressBitmap, which re-encodes it as JPEG at falling quality until it fits. Each
 * method first asks InstantFixClassMap for an IncrementalChange; when one is returned, the call
 * goes with boxed arguments to its _access$dispatch instead of running the body here.
 */
package me.ele.youcai.restaurant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public BitmapUtils() {
        InstantFixClassMap.get(335, 2194);
    }

    /**
     * 将本地图片根据缩放倍数和质量进行压缩
     */
    public static byte[] compressFile(String path, float width, float height, int bigSize) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(335, 2195);
        if (incrementalChange != null) {
            return (byte[]) incrementalChange._access$dispatch(2195, path, new Float(width), new Float(height),
                    new Integer(bigSize));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            // With inJustDecodeBounds set, this decode fills only outWidth and outHeight and
            // returns no bitmap. The flag must be cleared before the second decode, or that decode
            // would also return no pixels.
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // scale of width & height
            int w1 = options.outWidth;
            int h1 = options.outHeight;
            int scale = 1;
            // Only the longer side is checked against its own limit, and a square image is checked
            // against height. Example: 4000x3000 with width 1000 gives scale 4. The decoder rounds
            // inSampleSize down to a power of two, so 3 acts as 2.
            if (w1 > h1 && w1 > width) {
                scale = (int) (options.outWidth / width);
            } else if (w1 <= h1 && h1 > height) {
                scale = (int) (options.outHeight / height);
            }
            // A negative width or height limit makes the quotient negative, and this falls back to
            // decoding at full size.
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;//设置缩放比例
            Bitmap newBM = BitmapFactory.decodeFile(path, options);

            return compressBitmap(newBM, bigSize);
        }
    }

    /**
     * Encodes once at quality 100. While the output exceeds bigSize, it re-encodes at 100, 80, 60,
     * 40, 20 and 0, and it stops after the pass at 0 even if the result is still larger than
     * bigSize. The bitmap itself is neither scaled nor recycled here.
     */
    public static byte[] compressBitmap(Bitmap img, int bigSize) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(335, 2196);
        if (incrementalChange != null) {
            return (byte[]) incrementalChange._access$dispatch(2196, img, new Integer(bigSize));
        } else {
            //压缩图片的质量
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            img.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length > bigSize && options >= 0) {
                baos.reset();
                img.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 20;

            }
            return baos.toByteArray();
        }
    }

}
