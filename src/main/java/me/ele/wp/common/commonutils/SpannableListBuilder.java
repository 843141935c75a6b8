/*
 * Builds one styled text from a list of attribute maps. Each map adds a run of text plus spans
 * that cover only that run, and offset tracks where the current run starts.
 */
package me.ele.wp.common.commonutils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import java.util.HashMap;
import java.util.List;

public class SpannableListBuilder {
    public static final String KEY_STRING = "string";
    public static final String KEY_COLOR = "color";
    public static final  String KEY_SIZE = "size";
    public static final String KEY_RELATIVE_SIZE = "relativesize";
    public static final String KEY_DELETE = "delete";

    /**
     * Each map needs a String under KEY_STRING. KEY_COLOR and KEY_SIZE take ints,
     * KEY_RELATIVE_SIZE takes a float, and KEY_DELETE adds strikethrough whatever its value. For
     * ["ab" with a color, "cde" with a size], the color covers 0–2 and the size covers 2–5. A
     * missing string or a wrong value type makes the whole call return null.
     */
    public static SpannableStringBuilder buildFromList(List<HashMap<String, Object>> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        int offset = 0;
        for (int i = 0; i < spans.size(); i++) {
            HashMap<String, Object> attr = spans.get(i);
            try {
                String str = (String) attr.get(KEY_STRING);
                builder.append(str);
                int strLength = str.length();
                if (attr.containsKey(KEY_COLOR)) {
                    int color = (int) attr.get(KEY_COLOR);
                    // Exclusive-exclusive spans do not grow when later runs are appended at their
                    // end.
                    builder.setSpan(new ForegroundColorSpan(color), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_SIZE)) {
                    // AbsoluteSizeSpan with a single int takes the size in pixels.
                    int size = (int) attr.get(KEY_SIZE);
                    builder.setSpan(new AbsoluteSizeSpan(size), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_RELATIVE_SIZE)) {
                    float relativeSize = (float) attr.get(KEY_RELATIVE_SIZE);
                    builder.setSpan(new RelativeSizeSpan(relativeSize), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_DELETE)) {
                    builder.setSpan(new StrikethroughSpan(), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                offset += strLength;
            } catch (Exception ex) {
                return null;
            }
        }
        return builder;
    }
}
