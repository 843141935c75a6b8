/*
 * Shows web content in a toolbar-styled host activity reached through URL routes. onCreate decides
 * what to do with the url extra: load it, hand it to the scheme dispatcher, or fall back to a
 * defaultUrl parameter. Permission results are forwarded to a handler supplied through
 * setPermissionHandler.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.needle.api.NeedlePlugin;
import me.ele.noah.HostActivity;
import me.ele.router.Route;
import me.ele.router.RouteModelAlias;
import me.ele.router.RouterAlias;
import me.ele.scheme.SchemeDispatcher;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.permission.PermissionHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.unsubscribe.UnsubscribePlugin;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;

import net.masonliu.statusbarcolor.StatusBarColorUtil;

@Route(patterns = ":S{url}+")
@RouterAlias(value = "youcai://main/web")
public class YcWebActivity extends HostActivity {

    public static final String extraUrl = "url";
    public static String defaultUrlKey = "defaultUrl";
    public final int requestCode = -1;
    public PermissionHelper permissionHandler;

    /**
     * Does nothing when the url is empty or the context is not an Activity, so no new-task flag is
     * needed to start the screen.
     */
    public static void start(Context context, String url){
        if (!StringUtils2.isEmpty(url)&&context instanceof Activity){
            Intent intent = new Intent(context, YcWebActivity.class);
            intent.putExtra(extraUrl, url);
            context.startActivity(intent);
        }
    }

    @Override
    public List<NeedlePlugin> getPlugins() {
        List<NeedlePlugin> plugins = new ArrayList<>();
        plugins.add(new UnsubscribePlugin(this));
        return plugins;
    }

    @Override
    public void setStartUrl(String startUrl) {

    }

    @Override
    public int getHomeIndicatorRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary));
        setTitleBar(ContextCompat.getColor(this, R.color.white), false, false);

        // Page skipping and the user-agent change happen only after privacy consent; without it,
        // the web view keeps its own agent.
        if (BaseApplication.isPrivacyAgreed()) {
            AnalyticsUtils.skipPage(getActivity());
            String userAgent = AppSettings.getInstance().getUserAgent();
            String userAgentBase = getWebView().getUserAgent();
            // The new agent is the app agent plus a space plus the web view's original agent,
            // passed through AppUtils.getUserAgent, with a fixed token appended.
            getWebView().replaceUserAgent(AppUtils.getUserAgent(userAgent + " " + userAgentBase) + " UT4Aplus/0.2.29");
        }

        String url = getIntent().getStringExtra(extraUrl);
        if (url == null) {
            finish();
            return;
        }
        url = url.trim();

        if (!url.startsWith("http")) {

            if (SchemeDispatcher.getInstance().dispatch(this, url)) {
                finish();
                return;
            }

            // The contains check is only a pre-filter. If the key is not a query parameter, the
            // empty result falls through to finish().
            if (url.contains(defaultUrlKey)) {
                String backupUrl = Uri.parse(url).getQueryParameter(defaultUrlKey);
                if (StringUtils2.isNotEmpty(backupUrl)) {
                    loadUrl(backupUrl);
                    return;
                }
            }
            finish();
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Runs after the content view is set. A missing color resource is printed, and the
            // status bar is left unchanged.
            StatusBarColorUtil.setStatusBarColorAfterSetContentView(this, getResources().getColor(bindWebViewListeners()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the theme entry for color_primary_dark and returns the resource it points to. It
     * falls back to color_primary_dark itself when no resource id results.
     */
    private int bindWebViewListeners() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.color.color_primary_dark, typedValue, true);
        return typedValue.resourceId != 0 ? typedValue.resourceId : R.color.color_primary_dark;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Any exception from the handler is printed rather than thrown, so the activity keeps
            // running.
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPermissionHandler(final PermissionHelper handler) {
        permissionHandler = handler;
    }


    @RouteModelAlias(value = "info")
    public class LoginInfo implements Serializable {

        public String userName;
        public String token;
    }

}
