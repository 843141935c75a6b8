/*
 * Static helpers for the app's screens: sizing and colouring the status bar, hiding the soft
 * keyboard, opening the dialer for a given or configured service number, throttling taps, and
 * turning prices, dates and HTML into text. Most methods stand alone. The phone helpers chain:
 * dialServicePhone calls getServicePhone, which then feeds dialPhone. The padding and placeholder
 * helpers both size themselves from getStatusBarHeight. The click checks and elapsedSecondsSince
 * keep their last times in static fields shared by every caller, so one screen's taps or mark
 * change the next caller's answer.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.config.ConfigCore;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;

/**
 * Small UI helpers of the app: status bar, keyboard, phone calls, price and date text, click
 * throttling.
 */
public final class UiUtils {

    /**
     * Taps closer together than this are one tap (a bounce).
     */
    private static final long RAPID_CLICK_INTERVAL = 100;
    /**
     * Taps closer together than this are a run of repeats, as in the cart's 500 ms batching.
     */
    private static final long REPEAT_CLICK_INTERVAL = 500;
    /**
     * Package name that isNaposInstalled looks up through the package manager.
     */
    private static final String NAPOS_PACKAGE = "me.ele.napos";

    /**
     * Time of the last isRapidClick call, from elapsedRealtime; 0 means never called, so the first
     * call is never rapid.
     */
    private static long lastRapidClickTime;
    /**
     * Kept apart from lastRapidClickTime so the 100 ms and 500 ms checks never reset each other.
     */
    private static long lastRepeatClickTime;
    /**
     * Wall-clock milliseconds last stored by elapsedSecondsSince; 0 means no mark yet.
     */
    private static long markTime;

    private UiUtils() {
    }

    // ---- status bar

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's own status_bar_height dimension by name; getIdentifier gives 0 when
        // no such resource exists, and the height is then taken as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Pads the top of the view by the status bar height, for pages drawn under a transparent
     * status bar.
     */
    public static void adjustStatusBarPadding(Activity activity, View view) {
        // Before KitKat the bar cannot be made translucent, so content never lies under it and no
        // padding is needed. The top padding is replaced, not added to, so a second call leaves
        // the same padding and any top padding from the layout is lost.
        if (activity == null || view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    /**
     * Shows the status-bar placeholder: the view gets the status bar height.
     */
    public static void setupPlaceholder(Activity activity, View placeholder) {
        if (activity == null || placeholder == null) {
            return;
        }
        placeholder.setVisibility(View.VISIBLE);
        // There is no version check here, so the placeholder is shown on every API level. A view
        // without layout params is made visible but keeps its old height.
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight(activity);
            placeholder.setLayoutParams(params);
        }
    }

    /**
     * Lets the content draw under a fully transparent status bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the translucent flag is cleared and the window draws the bar
            // background itself, so setStatusBarColor can paint it fully transparent. The layout
            // flags let the content extend under the bar, and they are OR-ed in so existing
            // visibility flags stay.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no setStatusBarColor, so the system's translucent bar is the closest it
            // gets.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * light = true: dark icons on a light status bar; false: light icons.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light-status-bar flag exists only from Marshmallow; on older versions the call does
        // nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the LIGHT_STATUS_BAR bit changes, so flags set earlier, such as those from
        // makeStatusBarTransparent, are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getToolbarHeight(Context context) {
        // Resolves the theme's actionBarSize and gives 0 if the theme does not define it. The
        // array is recycled in finally, so it is released even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    // ---- keyboard

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // A view not attached to a window has a null token, and then nothing happens.
        hideKeyboardForToken(activity, view.getWindowToken());
    }

    public static void hideKeyboardForToken(Activity activity, IBinder windowToken) {
        if (activity == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    // ---- phone

    /**
     * Opens the dialer with the number filled in; an empty number does nothing.
     */
    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and does not place the call; the number is trimmed
        // first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The customer service number: the service_phone setting, else the built-in number.
     */
    public static String getServicePhone(Context context) {
        // The same lookup as AppSettings.getString(module, key, default): the remote config value,
        // or the default when the config cannot answer.
        try {
            String phone = ConfigCore.getValue("me.ele.youcai.restaurant", "service_phone", String.class);
            // An empty string from the config is returned as is, and dialPhone then does nothing.
            return phone != null ? phone : context.getString(R.string.tel_customer_service);
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.tel_customer_service);
        }
    }

    public static void dialServicePhone(Context context) {
        // Returns before getServicePhone, which needs the context for its fallback string.
        if (context == null) {
            return;
        }
        dialPhone(context, getServicePhone(context));
    }

    public static void callCustomerService(Context context) {
        // Another entry point with the same behaviour as dialServicePhone.
        dialServicePhone(context);
    }

    public static boolean isNaposInstalled(Context context) {
        try {
            // Any package info found means the package is installed; NameNotFoundException means
            // it is not.
            context.getPackageManager().getPackageInfo(NAPOS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- clicks

    /**
     * True when called again within 100 ms of the previous call (a bounced tap).
     */
    public static boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: calls at 1000 and 1080 ms give false, then true, and a third at 1250 gives
        // false. The time is stored on every call, even a rapid one, so taps kept 90 ms apart stay
        // rapid after the first.
        boolean rapid = lastRapidClickTime != 0 && now - lastRapidClickTime < RAPID_CLICK_INTERVAL;
        lastRapidClickTime = now;
        return rapid;
    }

    /**
     * True when called again within 500 ms of the previous call (taps in one run).
     */
    public static boolean isFastRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        // The same rule with 500 ms. Calls at 1000, 1400 and 1800 give false, true and true,
        // because each call moves the reference point. A run lasts as long as the gaps stay under
        // 500 ms.
        boolean repeat = lastRepeatClickTime != 0 && now - lastRepeatClickTime < REPEAT_CLICK_INTERVAL;
        lastRepeatClickTime = now;
        return repeat;
    }

    /**
     * Given a time in ms, marks it and returns 0; given 0, returns the whole seconds passed since
     * the last mark (0 if none).
     */
    public static long elapsedSecondsSince(long time) {
        // A positive time replaces any earlier mark; a negative time takes the branch for 0.
        if (time > 0) {
            markTime = time;
            return 0;
        }
        if (markTime == 0) {
            return 0;
        }
        // The mark is compared with currentTimeMillis, so callers must pass wall-clock ms.
        // Example: a mark at 10000 and now at 12750 give 2, because integer division drops the
        // part second. Math.max gives 0 when the clock reads earlier than the mark.
        return Math.max(0, (System.currentTimeMillis() - markTime) / 1000);
    }

    // ---- text

    public static Spanned fromHtmlCompat(String html) {
        // Null becomes empty text instead of an exception. LEGACY mode parses like the
        // one-argument call used before Nougat, so the text looks the same on every version.
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * "¥" plus the price with at most two decimals: 12.50 gives "¥12.5".
     */
    public static String formatPrice(double price) {
        return "¥" + StringUtils2.formatPrice(price);
    }

    /**
     * As formatPrice for a price held as text; text that is no number gives "".
     */
    public static String formatPriceString(String price) {
        // Whitespace around a number is trimmed; text of only spaces trims to empty, makes
        // parseDouble throw, and gives "".
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return formatPrice(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Two ms timestamps as "yyyy.MM.dd-yyyy.MM.dd".
     */
    public static String formatDateRange(long start, long end) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.CHINA fixes the digit style, while the device's default time zone decides the
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(new Date(start)) + "-" + format.format(new Date(end));
    }

    /**
     * The items joined by commas; null or empty gives "".
     */
    public static String joinAll(List<String> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        // No spaces are put after the commas, and a null item appears as "null".
        return TextUtils.join(",", items);
    }

    // ---- drawables, toasts

    public static Drawable getDrawableCompat(Resources resources, int id) {
        // Passes a null theme, so theme attributes inside the drawable are not resolved;
        // ResourcesCompat covers the API differences of getDrawable.
        return ResourcesCompat.getDrawable(resources, id, null);
    }

    /**
     * Builds a filled rectangle with the same radius, in pixels, on all four corners.
     */
    public static GradientDrawable createSolidRoundRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A centred toast with the string resource at the given text size (sp).
     */
    public static void showCustomToastRes(Context context, int resId, int textSizeSp) {
        if (context == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(resId);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for this display's density; the corners use half of it, 6 dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // 0xCC000000 is black at about 80% opacity, so the text shows white on a dark rounded box.
        textView.setBackground(createSolidRoundRect(padding / 2f, 0xCC000000));
        // Takes the application context, so the toast keeps no reference to an Activity passed in.
        // The custom TextView replaces the standard toast layout.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
