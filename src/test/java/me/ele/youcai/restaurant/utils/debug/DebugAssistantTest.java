/*
 * Forces the debug flag that AppUtils keeps, lets the lazily loaded application start, then sets
 * up LauncherActivity and looks up its AssistantView. The panel sits in a DrawerLayout, so it is
 * opened without animation and the main looper is idled before the visible texts are gathered by
 * the recursive texts walk. The gathered texts are then searched for the app's version and the UT
 * switch label.
 */
package me.ele.youcai.restaurant.utils.debug;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import me.ele.assistant.internal.AssistantView;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.youcai.restaurant.component.LauncherActivity;

/**
 * A debug build registers the debug assistant with the app's plugins at start, and each screen gets its panel.
 * (A release build registers nothing: StartAppTest.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugAssistantTest {

    @Test
    public void debugBuildShowsTheAssistantPanelWithTheAppsPlugins() {
        // A debug build: BuildConfig.DEBUG true, as AppUtils.isDebug reads it and keeps it for the process.
        ReflectionHelpers.setStaticField(AppUtils.class, "debugFlag", true);
        // With LazyApplication ON the application is created only on first request, so the flag
        // set above is already in place when the start reads it; swapping the two lines would
        // start the app with the flag unset.
        RuntimeEnvironment.getApplication(); // the app starts

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AssistantView panel = AssistantView.findIn(launcher);
        assertNotNull("no assistant panel", panel);
        ((DrawerLayout) panel.getParent()).openDrawer(GravityCompat.END, false); // the user swipes it in
        // Runs the queued main-thread work so the drawer's opened state is applied and isShown
        // reflects it before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        texts(panel, texts);
        // the first category: the app's version (code 95, name 3.0.7, this build's type) and its UT switch
        assertTrue(texts.toString(), texts.toString().contains("953.0.7"));
        assertTrue(texts.toString(), texts.toString().contains("打开UT实时上传功能"));
    }

    /**
     * Depth-first walk in child order that appends the text of each shown TextView, one per line;
     * children of a hidden group are still visited, but isShown is false for them, so they add
     * nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
