/*
 * Converts between density-independent units and pixels using the display metrics of the given
 * context. Each call is first offered to an IncrementalChange from InstantFixClassMap.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class DensityUtils {

    public DensityUtils() {
        InstantFixClassMap.get(356, 2358);
    }

    public static int dpToPx(Context context, float dp) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(356, 2359);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 10 dp at
        // density 2.75 is 27.5 and becomes 28. Negative results are truncated toward zero after
        // the shift.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(2359, context, new Float(dp)))
                .intValue() : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(356, 2360);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(2360, context, new Float(px)))
                .intValue() : (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float spValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(356, 2361);
        // scaledDensity also includes the user's font-size setting, and the result is left
        // unrounded as a float.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(2361, context, new Float(spValue))).floatValue() : spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int pxToDip(Context context, float pxValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(356, 2362);
        // Same computation as pxToDp: 300 px at density 2.0 gives 150.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(2362, context, new Float(pxValue)))
                .intValue() : (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
