/*
 * Detects a blank white page by snapshotting a WebView's drawing cache and counting non-white
 * pixels on a 100 by 100 grid of sample points. check takes the snapshot and hands it to
 * checkEmpty, which logs the verdict and the time taken.
 */
package me.ele.needle.health;

import android.graphics.Bitmap;

import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.api.utils.L;

/**
 * 白屏检测工具类
 */
public class BlankChecker {

    public static void check(WebView webview) {

        webview.buildDrawingCache();

        // Copies the cache into an immutable ARGB_8888 bitmap so the pixels stay readable after
        // the cache is destroyed on the next line.
        Bitmap baseBmp = webview.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

        webview.destroyDrawingCache();

        try {
            // Any exception from the scan is printed and swallowed here, so it does not leave
            // check.
            checkEmpty(baseBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void checkEmpty(Bitmap baseBmp){
        long start = System.currentTimeMillis();
        int width = baseBmp.getWidth(), height = baseBmp.getHeight();
        List<Integer> pointlist = new ArrayList<>();
        // Each grid cell is one hundredth of the size; for a 1080-pixel width the cells are 10
        // wide and the centers fall at x = 5, 15, ... 995.
        int tmp_w = width / 100, tmp_h = height / 100;
        for(int w = 0; w < 100; w++) {
            for(int h = 0; h < 100; h++) {
                int centerX = (w * tmp_w + (w + 1) * tmp_w) / 2;
                int centerY = (h * tmp_h + (h + 1) * tmp_h) / 2;
                // 统计采样点周围 3x3 范围内的非白色像素数
                int count = 0;
                for (int x = centerX - 1; x <= centerX + 1; x++) {
                    for (int y = centerY - 1; y <= centerY + 1; y++) {
                        // -1 is opaque white (0xFFFFFFFF), so any other color, transparent
                        // included, counts.
                        if (baseBmp.getPixel(x, y) != -1) {
                            count++;
                        }
                    }
                }
                pointlist.add(count);
            }
        }
        int score = 0;
        for(Integer b : pointlist) {
            score += b;
        }
        // The score is the total of non-white pixels across all 90,000 sampled pixels; more than 9
        // is logged as normal, anything else as blank.
        if (score > 9) {
            L.d("blank check", "正常");
        } else {
            L.d("blank check", "白屏");
        }
        L.d("blank check" + "检测用时", "" + (System.currentTimeMillis() - start));
    }
}
