/*
 * Static helpers that recolor the Android status bar, make it transparent or translucent, offset
 * content beneath it, and switch its icons between light and dark. From Lollipop on, the window's
 * own status bar color and flags are used. On KitKat the window can only make the bar translucent,
 * so a fake view one status bar tall is added: to the decor view for a solid color, or to the
 * content view for a black translucent layer. These views are found again by fixed ids, so later
 * calls recolor or reshow them instead of adding more. Below KitKat most methods do nothing.
 * Dark-icon support is probed in order: MIUI reflection, then Meizu reflection, then the API 23
 * light-status-bar flag.
 */
package me.ele.youcai.restaurant.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.ele.youcai.restaurant.R;

public class StatusBarUtil {
    /**
     * View tag key marking a target view whose top margin has already been grown by the status bar
     * height, so repeat calls don't add it twice.
     */
    public static final int TAG_MARGIN_ADDED = -123;
    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view;
    public static final int TRANSLUCENT_VIEW_ID = R.id.statusbarutil_translucent_view;
    /**
     * Alpha used by the translucent helpers: 112 of 255 gives a black layer about 44% opaque, or
     * scales each color channel to about 56% in blendColor.
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * @param alpha faking status alpha value, between 0 and 255.
     */
    @SuppressWarnings("SameParameterValue")
    public static void setTranslucent(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        // Passes through setStatusBarColor, so the alpha darkens the color via blendColor rather
        // than making the bar see-through.
        setStatusBarColor(activity, activity.getResources().getColor(R.color.black), alpha);
    }

    // 设置 statusbar 的颜色
    @SuppressWarnings("SameParameterValue")
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor, @IntRange(from = 0, to = 255) int alpha) {
        // 版本大于系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop path: drawing system bar backgrounds and dropping the translucent flag are
            // both needed for setStatusBarColor to take effect; the color set is opaque, with
            // alpha folded in as darkening.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(statusColor, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color API, so the bar is made translucent and a colored
            // view one status bar tall is placed in the decor view.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
            if (fakeView != null) {
                // A view hidden by hideStatusBarViews is reshown and recolored rather than
                // duplicated.
                if (fakeView.getVisibility() == View.GONE) {
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(blendColor(statusColor, alpha));
            } else {
                decorView.addView(createStatusBarView(activity, statusColor, alpha));
            }
            // Makes the content children take the bar's inset as padding, so they don't draw
            // beneath the fake view.
            setChildrenFitsSystemWindows(activity);
        }
    }

    /**
     * @param alpha faking status alpha value, between 0 and 255.
     */
    @SuppressWarnings("unused")
    public static void setTranslucentAlpha(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Clears the bar to transparent first, then lays a black layer with the given alpha on the
        // content view.
        setTransparent(activity);
        addTranslucentView(activity, alpha);
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        transparentStatusBarCompat(activity);
        setChildrenFitsSystemWindows(activity);
    }

    @SuppressWarnings("unused")
    public static void setTopMargin(Activity activity, View targetView) {
        // With alpha 0 the added layer is fully transparent, so in effect only the margin offset
        // shows.
        setTopMarginWithAlpha(activity, 0x00, targetView);
    }

    @SuppressWarnings("unused")
    public static void setTopMarginTranslucent(Activity activity, View targetView) {
        setTopMarginWithAlpha(activity, DEFAULT_STATUS_BAR_ALPHA, targetView);
    }

    public static void setTopMarginWithAlpha(Activity activity, @IntRange(from = 0, to = 255) int alpha, View targetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Content is now laid out under the bar; the margin added below compensates for that.
        setTransparentStatusBar(activity);
        addTranslucentView(activity, alpha);
        if (targetView != null) {
            // The tag makes the margin grow only once per view: for example, a topMargin of 16 px
            // with a 72 px bar becomes 88 px on the first call and stays 88 px afterwards.
            Object haveSetOffset = targetView.getTag(TAG_MARGIN_ADDED);
            if (haveSetOffset != null && ((boolean) haveSetOffset)) {
                return;
            }
            // The target's layout params must be MarginLayoutParams, otherwise this cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity), layoutParams.rightMargin, layoutParams.bottomMargin);
            targetView.setTag(TAG_MARGIN_ADDED, true);
        }
    }

    public static void setTopMarginWithDefaultAlpha(Activity activity, View targetView) {
        setTopMarginWithAlphaCompat(activity, DEFAULT_STATUS_BAR_ALPHA, targetView);
    }

    /**
     * On KitKat only, this afterwards removes any fake bar view left by setStatusBarColor and
     * resets the first content child's padding, so the new top margin is the only offset.
     */
    public static void setTopMarginWithAlphaCompat(Activity activity, @IntRange(from = 0, to = 255) int alpha, View targetView) {
        setTopMarginWithAlpha(activity, alpha, targetView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            removeFakeStatusBarView(activity);
        }
    }

    /**
     * Hides the views rather than removing them, so setStatusBarColor and addTranslucentView
     * later reshow and recolor the same views.
     */
    public static void hideStatusBarViews(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
        if (fakeView != null) fakeView.setVisibility(View.GONE);
        View translucentView = decorView.findViewById(TRANSLUCENT_VIEW_ID);
        if (translucentView != null) translucentView.setVisibility(View.GONE);
    }

    @TargetApi(19)
    private static void removeFakeStatusBarView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
        if (fakeView != null) {
            decorView.removeView(fakeView);
            // Assumes the content view's first child exists and is a ViewGroup; the padding that
            // fitsSystemWindows gave it is zeroed.
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup childView = (ViewGroup) rootView.getChildAt(0);
            childView.setPadding(0, 0, 0, 0);
        }
    }

    private static void addTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Looks the layer up by id so repeat calls reuse one view; alpha 112 gives the color
        // 0x70000000.
        View fakeTranslucentView = contentView.findViewById(TRANSLUCENT_VIEW_ID);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            fakeTranslucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            // The new layer is appended as the last child of the content view, so it draws above
            // the earlier children.
            contentView.addView(createTranslucentView(activity, alpha));
        }
    }

    private static View createStatusBarViewDefault(Activity activity, @ColorInt int color) {
        return createStatusBarView(activity, color, 0);
    }

    private static View createStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        View view = new View(activity);
        // Full width and exactly one status bar tall.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(blendColor(color, alpha));
        view.setId(FAKE_STATUS_BAR_VIEW_ID);
        return view;
    }

    private static void setChildrenFitsSystemWindows(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = rootView.getChildCount();
        // Only ViewGroup children are changed: fitsSystemWindows makes them apply the window
        // insets as padding, and clipToPadding keeps their content inside that padding.
        for (int i = 0; i < count; i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent bar plus LAYOUT_FULLSCREEN and LAYOUT_STABLE lets content draw behind
            // the bar while the insets stay stable.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Using the same value and mask turns only the translucent flag on and leaves the
            // other window flags as they are.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void transparentStatusBarCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Unlike setTransparentStatusBar, this also makes the navigation bar translucent.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static View createTranslucentView(Activity activity, int alpha) {
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        view.setId(TRANSLUCENT_VIEW_ID);
        return view;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimen by name at run time; the pixel size it returns depends on
        // device density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private static int blendColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the color unchanged, including its own alpha byte; any other alpha
        // scales each channel toward black and returns an opaque color.
        if (alpha == 0) return color;
        // Worked case: white with alpha 112 gives a factor of 1 - 112/255 = 143/255, so each
        // channel is 255 * factor + 0.5 = 143.5, truncated to 143, giving 0xFF8F8F8F; the + 0.5
        // rounds to nearest before truncation.
        float alphaF = 1 - alpha / 255f;
        int red = (int) ((color & 0xff) * alphaF + 0.5);
        int green = (int) (((color >> 8) & 0xff) * alphaF + 0.5);
        int blue = (int) (((color >> 16) & 0xff) * alphaF + 0.5);
        // Each byte is written back to the bit position it was read from, and the alpha byte is
        // forced to 0xFF.
        return 0xff000000 | (blue << 16) | (green << 8) | red;
    }

    // 设置状态栏暗色模式
    // 返回 1 代表 miui
    // 返回 2 代表 魅族
    // 返回 3 代表 android 6.0
    // 返回 0 代表不支持
    public static int applyDarkMode(final Activity activity, final boolean dark) {
        if (activity == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // MIUI is tried first and Meizu second, and the first reflection that succeeds decides
            // the code. The MIUI attempt replaces the decor's system UI flags even when it returns
            // false.
            if (setMiuiDarkIcon(activity.getWindow(), dark)) {
                return 1;
            }
            if (setMeizuDarkIcon(activity.getWindow(), dark)) {
                return 2;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // dark means dark icons: LIGHT_STATUS_BAR asks for a dark foreground on a light
                // bar.
                if (dark) {
                    activity.getWindow().getDecorView().setSystemUiVisibility
                            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility
                            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                return 3;
            }
        }
        return 0;
    }

    /**
     * type is a code returned by applyDarkMode; 0 or any other value does nothing.
     */
    public static void setDarkModeOn(final Activity activity, int type) {
        if (type == 1) {
            setMiuiDarkIcon(activity.getWindow(), true);
        } else if (type == 2) {
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (type == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setDarkModeOff(final Activity activity, int type) {
        if (type == 1) {
            setMiuiDarkIcon(activity.getWindow(), false);
        } else if (type == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        } else if (type == 3) {
            // Zero clears every system UI flag, including LAYOUT_FULLSCREEN and LAYOUT_STABLE,
            // which applyDarkMode(false) keeps.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // When either field is absent from LayoutParams, getDeclaredField throws and the
                // catch returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field holds the bit mask, and the instance field holds the window's
                // flag set; the bit is set with OR or cleared with AND-NOT.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params only affect the window once they are written back here.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the argument passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // setExtraFlags(value, mask) updates only the masked bits: passing the flag as the
                // value sets it, passing 0 clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether or not the MIUI call succeeded, so any non-null window has its decor's
            // system UI flags replaced.
            if (dark) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        return result;
    }

}
