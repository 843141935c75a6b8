/*
 * Base screen for the app's activities. onCreate injects dependencies, registers the activity with
 * EventBusUtils and sets the action bar display options. onDestroy undoes that registration and
 * releases the ProviderScope for this instance. After creation, onPostCreate tints the status bar
 * with the color given to setStatusBarColor, with the theme's colorPrimaryDark, or not at all.
 * setContentView binds ButterKnife views, the title helpers switch the action bar between its text
 * title and a custom view, and every startActivity call adds the starting class's name as an
 * extra.
 */
package me.ele.youcai.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import java.util.Map;

import me.ele.omniknight.ComponentInjector;
import me.ele.omniknight.ProviderScope;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.AppResources;

import net.masonliu.statusbarcolor.StatusBarColorUtil;

public class BaseActivity extends AppCompatActivity {

    /**
     * statusBarColor holds this value when setStatusBarColor was never called, because an unset
     * int field is also 0; onPostCreate then uses the theme color.
     */
    protected final int defaultColor = Color.TRANSPARENT;

    /**
     * Passing this to setStatusBarColor makes onPostCreate return before it touches the status
     * bar.
     */
    protected final int skipColor = Color.TRANSPARENT - 1; // no need to change the statusBar

    protected Activity activity;

    private int statusBarColor;

    private Intent launchIntent;

    /**
     * Takes effect only if called before onPostCreate, usually from a subclass's onCreate, because
     * the color is applied once during creation.
     */
    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
    }

    /**
     * Resolves the colorPrimaryDark theme attribute, following references, and returns the
     * resource id it ends at; onPostCreate turns that id into a color.
     */
    private int getPrimaryDarkColorRes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so its setContentView and
        // setStatusBarColor calls are done before the color is picked and applied.
        if (statusBarColor == defaultColor) {
            statusBarColor = getResources().getColor(getPrimaryDarkColorRes());
        } else if (statusBarColor == skipColor) {
            return; // no need to change the statusBar
        }
        // setup the custom statusBar color
        StatusBarColorUtil.setStatusBarColorAfterSetContentView(this, statusBarColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so injected fields are ready once a
        // subclass's onCreate continues.
        ComponentInjector.inject(this);
        activity = this;
        // Paired with the unregister in onDestroy; the no-op onEvent(String) below gives every
        // subclass at least one event handler.
        EventBusUtils.register(this);
        initActionBar();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Views are bound right after inflation, so annotated fields are usable as soon as this
        // returns; only this int overload binds.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        ProviderScope.release(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes this activity instead of resolving a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Turns the custom view off and the text title on, undoing setActionBarCustomView; without a
     * support action bar nothing happens.
     */
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setTitle(title);
        }
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setActionCustomView(View customView) {
        setActionBarCustomView(customView, null);
    }

    /**
     * A null layoutParams gives the custom view the action bar's default layout; the text title
     * stays hidden while the custom view shows.
     */
    public void setActionBarCustomView(View customView, ActionBar.LayoutParams layoutParams) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            if (layoutParams != null) {
                actionBar.setCustomView(customView, layoutParams);
            } else {
                actionBar.setCustomView(customView);
            }
        }
    }

    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // DISPLAY_HOME_AS_UP shows the up arrow on every screen, and its clicks arrive in
            // onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO |
                    ActionBar.DISPLAY_HOME_AS_UP |
                    ActionBar.DISPLAY_SHOW_TITLE |
                    ActionBar.DISPLAY_SHOW_HOME);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) item behaves like the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public Map getExtras() {
        return null;
    }

    public FragmentActivity asFragmentActivity() {
        return this;
    }

    public void startActivityOf(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void startActivity(Intent intent) {
        // Lets the started screen read which class started it; startActivityOf also goes through
        // here.
        intent.putExtra("EVENTBUS_REQUEST_CLASSNAME", getClass().getName());
        super.startActivity(intent);
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    /**
     * Default no-op handler for string events.
     */
    public void onEvent(String event) {

    }
}
