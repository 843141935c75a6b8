/*
 * Builds styled text by chaining StyleSpec runs onto one SpannableStringBuilder. A StyleSpec
 * stores its text and chosen attributes as boxed values in a map. append reads that map, appends
 * the text, sets one span per attribute over exactly the appended range, then advances offset.
 * getBuilder returns the live builder, so later appends still change it.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.Map;

/**
 * 支持链式链接的builder
 * 这个效率会差一些，因为有很多装箱和拆箱
 */

public final class StyledTextBuilder {
    private static final String KEY_STRING = "string";
    private static final String KEY_COLOR = "color";
    private static final String KEY_SIZE = "size";
    private static final String KEY_RELATIVE_SIZE = "relativesize";
    private static final String KEY_DELETE = "delete";
    private static final String KEY_STYLE = "style";

    public static class StyleSpec {
        Map<String, Object> attributes;

        private StyleSpec(String str) {
            if (StringUtils2.isEmpty(str)) {
                // Null text becomes empty, so a spec made by of always carries a String.
                str = "";
            }
            attributes = new ArrayMap<>();
            attributes.put(KEY_STRING, str);
        }

        public static StyleSpec of(String str) {
            return new StyleSpec(str);
        }

        public StyleSpec setSize(int size) {
            attributes.put(KEY_SIZE, size);
            return this;
        }

        public StyleSpec setSizeDp(Context context, int size) {
            // Stores the pixel value from ViewUtils.dp2px, the same unit setSize takes.
            attributes.put(KEY_SIZE, ViewUtils.dp2px(context, size));
            return this;
        }

        public StyleSpec setColorRes(Context context, @ColorRes int colorRes) {
            attributes.put(KEY_COLOR, context.getResources().getColor(colorRes));
            return this;
        }


        public StyleSpec setColorString(String colorString) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string here in
            // the setter, outside append's catch.
            attributes.put(KEY_COLOR, Color.parseColor(colorString));
            return this;
        }

        public StyleSpec setColor(int color) {
            attributes.put(KEY_COLOR, color);
            return this;
        }

        public StyleSpec setRelativeSize(float size) {
            attributes.put(KEY_RELATIVE_SIZE, size);
            return this;
        }

        public StyleSpec setStrikethrough(boolean showStrikethrough) {
            // The value is stored even when false; append adds strikethrough only for true.
            attributes.put(KEY_DELETE, showStrikethrough);
            return this;
        }

        public StyleSpec setStyle(int style) {
            // Takes a typeface style such as Typeface.BOLD, which append applies through
            // StyleSpan.
            attributes.put(KEY_STYLE, style);
            return this;
        }

        /**
         * Returns the spec's own map, so changes made through it affect later appends of this
         * spec.
         */
        public Map<String, Object> getAttributes() {
            return attributes;
        }
    }

    private SpannableStringBuilder builder = new SpannableStringBuilder("");
    /**
     * Length of the text appended so far, where the next run's spans start.
     */
    private int offset = 0;

    public StyledTextBuilder(StyleSpec style) {
        append(style);
    }

    public StyledTextBuilder() {

    }

    /**
     * A null spec is ignored and the builder is returned as is, so chains keep working.
     */
    public StyledTextBuilder append(StyleSpec style) {
        if (style != null) {
            Map<String, Object> attr = style.getAttributes();
            try {
                String str = (String) attr.get(KEY_STRING);
                builder.append(str);
                int strLength = str.length();
                // An empty run gets no spans, because Android rejects zero-length
                // exclusive-exclusive spans.
                if (strLength == 0) {
                    return this;
                }
                if (attr.containsKey(KEY_COLOR)) {
                    int color = (int) attr.get(KEY_COLOR);
                    builder.setSpan(new ForegroundColorSpan(color), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_SIZE)) {
                    int size = (int) attr.get(KEY_SIZE);
                    builder.setSpan(new AbsoluteSizeSpan(size), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_RELATIVE_SIZE)) {
                    float relativeSize = (float) attr.get(KEY_RELATIVE_SIZE);
                    builder.setSpan(new RelativeSizeSpan(relativeSize), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The value is checked as well as the key, so setStrikethrough(false) leaves the
                // run plain.
                if (attr.containsKey(KEY_DELETE) && (boolean) attr.get(KEY_DELETE)) {
                    builder.setSpan(new StrikethroughSpan(), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (attr.containsKey(KEY_STYLE)) {
                    int typefaceStyle = (int) attr.get(KEY_STYLE);
                    builder.setSpan(new StyleSpan(typefaceStyle), offset, offset + strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // For example, appending "¥" and then "12.5" puts the second run's spans on 1–5.
                offset += strLength;
            } catch (Exception ex) {
                // A wrong value type stops styling this run, and the builder is returned without
                // further spans.
                return this;
            }
        }
        return this;
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
