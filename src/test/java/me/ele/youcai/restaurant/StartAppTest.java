/*
 * A single Robolectric test that starts the app from its manifest LAUNCHER intent, logged out, and
 * walks the first run as a user would: privacy consent dialog, welcome pager, SMS login, then the
 * main screen's five tabs. Each screen's visible texts are printed, and PNGs are drawn with native
 * graphics when they are available. It finally starts the launcher again to check that the ad
 * image cached during the first run is shown. The static helpers at the end cover dialog buttons,
 * typing into plain or wrapped edit texts, printing and PNG output; ShopJob supplies navigation,
 * waiting and SMS-code reading.
 */
package me.ele.youcai.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import me.ele.assistant.AssistantManager;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.component.welcome.WelcomeActivity;
import me.ele.youcai.restaurant.view.EasyEditText;

/**
 * The start command (README): launches the app the way Android does — the Application from the
 * manifest, then the LAUNCHER intent — against the backend stand-in on this machine, passes the
 * privacy consent, the welcome pages and the SMS login with clicks, and prints what each screen
 * shows (view tree texts); the main screen is also written as a PNG (target/start-screen.png, the "mine" tab:
 * target/start-screen-mine.png, the last welcome page: target/start-welcome.png). Then the
 * five tabs of the main screen, and the launch ad it fetched shown on the next start.
 * Run: mvn -o -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends ShopJob {

    /**
     * Starts logged out, because this test logs in through the SMS login screen itself.
     */
    public StartAppTest() {
        super(false);
    }

    @Test
    public void startsThroughConsentWelcomeAndLoginToMainScreen() throws Exception {
        // Robolectric builds the Application class named in the manifest before the test runs, so
        // this checks the manifest wiring.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("Application from the manifest", app instanceof BaseApplication);

        // The launcher intent, resolved as the home screen does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", launch);
        // Resolving the intent yields the activity class name, which has to be loaded by hand to
        // build it.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() creates, starts and resumes the launcher; the consent dialog is expected to be
        // up by the time it returns.
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();
        print("launcher", launcher);

        // First start: the privacy consent, agreed with a click.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("privacy consent not shown", consent);
        printDialog(consent);
        // Before agreement the bridge has no WebAppInterface handler, which proves its
        // registration waits for consent.
        assertNull(WVPluginManager.getPluginClass("WebAppInterface"));
        clickPositive(consent);
        assertTrue(BaseApplication.isPrivacyAgreed());
        // Agreeing runs the consent-gated start steps in this run: the web pages' JS bridge has its handlers.
        assertNotNull(WVPluginManager.getPluginClass("WebAppInterface"));
        // The debug assistant registers in debug builds only (this build's BuildConfig.DEBUG).
        assertEquals(BuildConfig.DEBUG, AssistantManager.getInstance() != null);

        // First run: the welcome pages; the user swipes to the last one and taps "enter".
        Activity welcome = next(launcher, WelcomeActivity.class);
        // The pager is read from the activity itself, while the enter button is searched from the
        // decor view so a hidden copy on another page is skipped.
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.view_pager);
        print("welcome", welcome);
        // Jumps to the last page (count minus one); idle() then lets the pager instantiate that
        // page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        View enter = find(welcome.getWindow().getDecorView(), R.id.tv_enter_app);
        assertNotNull("no enter button on the last welcome page", enter);
        // the swipe settles and the page is drawn (the pager scrolls as it draws, as on screen, into
        // target/start-welcome.png): "立即体验" lies inside the window, and the pages start below the action bar if
        // the screen has one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        writePng(welcome, new File("target/start-welcome.png"));
        // Both arrays receive x and y in window coordinates.
        int[] at = new int[2], page = new int[2];
        enter.getLocationInWindow(at);
        pager.getLocationInWindow(page);
        View window = welcome.getWindow().getDecorView();
        ActionBar bar = ((AppCompatActivity) welcome).getSupportActionBar();
        // The button must lie fully inside the window, and the pager's top must not sit above the
        // action bar's height when a bar is showing, or above zero when there is none.
        assertTrue("enter button outside the window or pages under the action bar", at[0] >= 0 && at[0] + enter.getWidth() <= window.getWidth()
                && at[1] >= 0 && at[1] + enter.getHeight() <= window.getHeight()
                && page[1] >= (bar != null && bar.isShowing() ? bar.getHeight() : 0));
        enter.performClick();

        // Not logged in: the login screen; phone, "get code" (the SMS the server sends), code, login.
        Activity login = next(welcome, LoginActivity.class);
        // Lets the login screen finish what it posted while starting before its texts are printed.
        idle();
        print("login", login);
        // the agreement link (《有菜用户协议》) opens the agreement's web page
        login.findViewById(R.id.tv_agreement_link).performClick();
        // next builds the web screen from the intent the link started; its url extra must point to
        // the policy page.
        assertTrue(next(login, YcWebActivity.class).getIntent().getStringExtra("url").endsWith("/policy.html"));
        type(login, R.id.et_phone_number, MOBILE);
        // The get-code control is found under the phone field, so it belongs to that compound
        // input.
        login.findViewById(R.id.et_phone_number).findViewById(R.id.count_down_text).performClick();
        // smsCode waits for the code the server prints to its console for this mobile.
        String code = smsCode(MOBILE);
        assertNotNull("no SMS code sent", code);
        type(login, R.id.verify_code, code);
        login.findViewById(R.id.sure).performClick();

        // The main screen with its five tabs; tapping "mine" shows that page.
        MainActivity main = next(login, MainActivity.class);
        // Waits until the home page's data has come back from the server and the farm name appears
        // in the texts.
        idleUntil(() -> texts(main.getWindow().getDecorView()).contains("绿野农场")); // the home page loads its data
        print("main", main);
        writePng(main, new File("target/start-screen.png"));
        // Tabs and pager pages must both number five for the index mapping below to hold.
        TextView[] tabs = main.tabLayout.getTabs();
        assertEquals(5, tabs.length);
        assertEquals(5, main.viewPager.getAdapter().getCount());
        // Index 4 is the fifth tab; the pager's current item has to follow it.
        tabs[4].performClick();
        idle();
        assertEquals(4, main.viewPager.getCurrentItem());
        print("main, tab " + tabs[4].getText(), main);
        writePng(main, new File("target/start-screen-mine.png"));

        // The launch ad the main screen fetched is cached and shown when the app starts again.
        File adPic = new File(app.getCacheDir(), "ad_info_cache_pic.jpg");
        // The main screen fetches the launch ad in the background; the cached picture file marks
        // that it is done.
        idleUntil(adPic::exists);
        assertTrue("launch ad not cached", adPic.exists());
        // Built again with the same launcher intent while the session is still logged in from the
        // first run.
        Activity again = Robolectric.buildActivity(launcherClass, launch).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_splash_ad).getVisibility());
        print("launcher again, with the ad", again);
        // Two seconds of looper time let the splash with its ad run out before next waits for the
        // main screen, passing over any other intents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(again, MainActivity.class);
    }

    // --- helpers: what a user sees and does -------------------------------------------------

    static void clickPositive(Dialog dialog) {
        // The support and framework AlertDialog classes are unrelated types, so each needs its own
        // cast to reach getButton.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs what the button's listener posted, such as the consent-gated start steps checked
        // after it.
        idle();
    }

    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // EasyEditText wraps an inner EditText, so text goes into that; any other view is cast to
        // EditText.
        if (view instanceof EasyEditText) {
            ((EasyEditText) view).getEditText().setText(text);
        } else {
            ((EditText) view).setText(text);
        }
        idle();
    }

    static void print(String screen, Activity activity) {
        // Prints a header line with the screen's label and class, then every visible text of its
        // window.
        System.out.print("=== screen: " + screen + " (" + activity.getClass().getName() + ")\n" + texts(activity.getWindow().getDecorView()));
    }

    static void printDialog(Dialog dialog) {
        System.out.print("=== dialog\n" + texts(dialog.getWindow().getDecorView()));
    }

    static void writePng(Activity activity, File file) {
        try {
            View root = activity.getWindow().getDecorView();
            // Falls back to 1080 by 1920 when the decor view has not been laid out, because a
            // zero-sized bitmap cannot be created.
            int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates target/ if missing before the file is opened.
            file.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("=== screen written to " + file.getAbsolutePath());
        } catch (Throwable t) {
            // Every failure while drawing or writing is printed instead of thrown, so a run
            // without native graphics still goes through the rest of the test.
            System.out.println("=== no PNG (native graphics unavailable): " + t);
        }
    }
}
