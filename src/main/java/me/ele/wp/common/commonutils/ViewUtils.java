/*
 * Helpers for Android views: visibility toggles, sizing in dp or px, enabling a whole view tree,
 * dp/sp/px conversion and screen size. Most visibility and sizing helpers ignore a null view. Each
 * sizing setter passes its unit to setWidth, setHeight or setSize. That method converts the value
 * through toPixels and either edits the view's existing LayoutParams or builds new ones with
 * createLayoutParams. All conversions read the density from the Context's display metrics.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Added before the int cast so positive results round to the nearest pixel instead of
     * truncating.
     */
    private static final float ROUNDING_OFFSET = 0.5f;

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 判断一个 view 是否是gone
     */
    public static boolean isGone(View view) {
        if (view != null) {
            return view.getVisibility() == View.GONE;
        }
        return false;
    }

    /**
     * 判断一个view是否可见
     */
    public static boolean isVisible(View view) {
        if (view != null) {
            return view.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * 给一个view设置gone的 flag
     */
    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 把一个 view 设置为可见
     */
    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        setGone(view);
    }

    public static void show(View view) {
        setVisible(view);
    }

    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setWidthDp(View view, int width) {
        setWidth(view, width, TypedValue.COMPLEX_UNIT_DIP);
    }
    public static void setWidthPx(View view, int width){
        setWidth(view,width,TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * With existing params only the width changes and the height is kept. Without them, new params
     * get WRAP_CONTENT for the height.
     */
    private static void setWidth(View view, int width, int unit) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = toPixels(view, width, unit);
            // Reassigning the params, even the same object, makes the view request a new layout so
            // the edited width takes effect.
            view.setLayoutParams(params);
            return;
        }
        params = createLayoutParams(view, width, WRAP_CONTENT, unit);
        view.setLayoutParams(params);
    }

    public static void setHeightDp(View view, int height) {
        setHeight(view, height, TypedValue.COMPLEX_UNIT_DIP);
    }

    public static void setHeightPx(View view,int height){
        setHeight(view,height, TypedValue.COMPLEX_UNIT_PX);
    }
    /**
     * Mirror of setWidth: without existing params the width falls back to WRAP_CONTENT.
     */
    private static void setHeight(View view, int height, int unit) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = toPixels(view, height, unit);
            view.setLayoutParams(params);
            return;
        }
        params = createLayoutParams(view, WRAP_CONTENT, height, unit);
        view.setLayoutParams(params);
    }

    /**
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through untouched, as do px values; only dp
     * values are scaled. Example: 15 dp at density 1.5 gives 15 * 1.5 + 0.5 = 23 px. A dp value of
     * -1 or -2 is therefore read as the layout flag, not as a size.
     */
    private static int toPixels(View view, int value, int unit) {
        if (value == MATCH_PARENT) {
            return value;
        }
        if (value == WRAP_CONTENT) {
            return value;
        }
        if (!isDpUnit(unit)) {
            return value;
        }
        return dp2px(view.getContext(), (float) value);
    }

    public static void setSizeDp(View view, int width, int height) {
        setSize(view, width, height, TypedValue.COMPLEX_UNIT_DIP);
    }
    public static void setSizePx(View view, int width, int height) {
        setSize(view, width, height, TypedValue.COMPLEX_UNIT_PX);
    }

    private static void setSize(View view, int width, int height, int unit) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = toPixels(view, width, unit);
            params.height = toPixels(view, height, unit);
            view.setLayoutParams(params);
            return;
        }
        params = createLayoutParams(view, width, height, unit);
        view.setLayoutParams(params);
    }

    /**
     * Builds plain ViewGroup.LayoutParams in pixels. When the view already has a ViewGroup parent,
     * it asks that parent to convert them into its own params subclass by calling
     * generateLayoutParams reflectively.
     */
    private static ViewGroup.LayoutParams createLayoutParams(View view, int width, int height, int unit) {
        if (view == null) {
            return null;
        }

        ViewParent parent = view.getParent();
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(toPixels(view, width, unit), toPixels(view, height, unit));
        if (!(parent instanceof ViewGroup)) {
            return params;
        }
        try {
            // let the parent convert the params into its own LayoutParams type
            View parentView = (View) view.getParent();
            // getDeclaredMethod looks only at the parent's concrete class, not its superclasses.
            // If the method is not declared there, or invoking it fails, the exception is printed
            // and the plain params are returned.
            Method method =
                    parentView.getClass().getDeclaredMethod("generateLayoutParams", new Class[] {ViewGroup.LayoutParams.class});
            method.setAccessible(true);
            return (ViewGroup.LayoutParams) method.invoke(parentView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Walks the tree depth first, setting the flag on each view before its children.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + ROUNDING_OFFSET);
    }

    /**
     * Unlike dp2px this truncates without rounding: 14 sp at a scaled density of 2.625 gives
     * 36.75, returned as 36.
     */
    public static int sp2px(Context context, float spValue) {
        float pxValue = 0f;
        pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
        return (int) pxValue;
    }

    /**
     * Rounds like dp2px: 100 px at density 3 gives 33.33 + 0.5, returned as 33.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + ROUNDING_OFFSET);
    }

    public static void setBackgroundKeepPadding(View view, int res) {
        Drawable drawable = view.getResources().getDrawable(res);
        setBackgroundKeepPadding(view, drawable);
    }

    /**
     * Adds the drawable's own padding onto the view's current padding. The current padding is read
     * before setBackgroundDrawable because setting a background can change it, and the sums are
     * reapplied afterwards. Example: padding 8 on all sides with a drawable padding of 4 gives 12.
     */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        Rect rect = new Rect();
        drawable.getPadding(rect);
        int top = view.getPaddingTop() + rect.top;
        int left = view.getPaddingLeft() + rect.left;
        int right = view.getPaddingRight() + rect.right;
        int bottom = view.getPaddingBottom() + rect.bottom;
        view.setBackgroundDrawable(drawable);
        view.setPadding(left, top, right, bottom);
    }
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The whole margin in dp is converted once and subtracted: 1080 px wide at density 3 with a 16
     * dp margin gives 1080 - 48 = 1032.
     */
    public static int getScreenWidthWithMargin(Context context, int marginDp) {
        int screenW = getScreenWidth(context);
        return screenW - dp2px(context, marginDp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightWithMargin(Context context, int marginDp) {
        int screenH = getScreenHeight(context);
        return screenH - dp2px(context, marginDp);
    }

    private static boolean isDpUnit(int unit) {
        return TypedValue.COMPLEX_UNIT_DIP == unit;
    }
}
