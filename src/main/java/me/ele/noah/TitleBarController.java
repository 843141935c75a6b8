/*
 * Serves web-page container requests for an activity-hosted page by forwarding them to the host's
 * ActionBar, options menu, loading view, progress bar and web view. The host wires it up through
 * the chainable setters, which should run before the page can call in, because most methods use
 * those fields directly. Loading calls switch between the WindVane holder and a plain overlay view
 * depending on the flag and the web view's type. Right-hand menu icons come from a URL or base64
 * data, are loaded by Glide and applied later. The click listener they store, and the collected
 * lifecycle listeners, are read back by the host through the getters.
 */
package me.ele.noah;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.SuperNeedleWebView;
import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.MenuItem;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.plugins.container.menu.BottomMenu;
import me.ele.needle.plugins.container.menu.RAdapterKt;
import me.ele.needle.widget.WebViewProgressBar;
import me.ele.noah.device.NaviBarItem;

class TitleBarController implements NoahNeedle {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private SuperNeedleWebView webView;
    private WebViewProgressBar progressBar;
    /**
     * The host's options menu; the menu methods use item 0, and setDoubleMenu also uses item 1, so
     * it must hold that many items.
     */
    private Menu menu;
    /**
     * Replaced on each setMenuIcon or setDoubleMenu call; the host reads it back to dispatch menu
     * clicks.
     */
    private OnMenuClickListener menuClickListener;
    /**
     * Filled by registerLifeCycleListener and handed to the host through getLifeCycles, which
     * returns this same list, not a copy.
     */
    private List<LifeCycle> lifeCycles = new ArrayList<>();
    /**
     * Kept so the click wrapper in showBottomMenu can hide the menu it belongs to; each call
     * replaces it.
     */
    private BottomMenu bottomMenu = null;
    /**
     * Combined with the web view's type in isWindVaneWebView, so turning it off forces the plain
     * loading overlay even for a WindVane view.
     */
    private boolean useWindVane = true;
    /**
     * Set by createNewInstance or setNewInstance and only stored here for the host to query.
     */
    private boolean newInstance = false;
    private HostActivity host;
    private View loadingLayout;
    /**
     * Anchor view the bottom menu is shown against.
     */
    private View parentView;

    /**
     * Package-private; the host passes itself so page calls can finish it, load URLs and supply
     * the Activity.
     */
    TitleBarController(HostActivity host) {
        this.host = host;
    }

    public TitleBarController setParentView(View parentView) {
        this.parentView = parentView;
        return this;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    /**
     * Both bars are kept; only actionBar is used by the title methods, and each checks it for
     * null.
     */
    public TitleBarController setTitleBar(ActionBar actionBar, Toolbar toolbar) {
        this.actionBar = actionBar;
        this.toolbar = toolbar;
        return this;
    }

    public TitleBarController setLoadingView(View loadingView) {
        this.loadingLayout = loadingView;
        return this;
    }

    public TitleBarController setWebView(SuperNeedleWebView webView) {
        this.webView = webView;
        return this;
    }

    public TitleBarController setMenu(Menu menu) {
        this.menu = menu;
        return this;
    }

    public OnMenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public boolean isUseWindVane() {
        return useWindVane;
    }

    public TitleBarController setUseWindVane(boolean flag) {
        this.useWindVane = flag;
        return this;
    }

    public TitleBarController setNewInstance(boolean flag) {
        this.newInstance = flag;
        return this;
    }

    public boolean isNewInstance() {
        return newInstance;
    }

    public List<LifeCycle> getLifeCycles() {
        return lifeCycles;
    }

    public TitleBarController setProgressBar(WebViewProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    @Override
    public void hideCloseIcon() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeAsUpIndicator(null);
        }
    }

    @Override
    public void hideTitleBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void showTitleBar() {
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public String getCustomTitle() {
        // With no action bar this returns an empty string rather than null.
        return actionBar != null ? actionBar.getTitle().toString() : "";
    }

    @Override
    public void setCustomTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // The WindVane holder draws its own loading view; otherwise the overlay set by
        // setLoadingView is shown and made clickable so touches do not reach the page beneath.
        if (isWindVaneWebView()) {
            getHolder().showLoadingView();
        } else {
            loadingLayout.setClickable(true);
            loadingLayout.setVisibility(View.VISIBLE);
            if (cancelable) {
                // Only a cancelable request lets a tap on the overlay dismiss it; a non-cancelable
                // one leaves any listener from an earlier call in place.
                loadingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideLoading();
                    }
                });
            }
        }
    }

    @Override
    public void hideLoading() {
        if (isWindVaneWebView()) {
            getHolder().hideLoadingView();
        } else {
            // The overlay is hidden 100 ms later on the main looper, so this may be called from
            // any thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    loadingLayout.setClickable(false);
                }
            }, 100);
        }
    }

    @Override
    public void closePage() {
        host.finish();
    }

    @Override
    public Activity getActivity() {
        return host;
    }

    @Override
    public NeedleWebView getWebView() {
        return webView;
    }

    @NonNull
    @Override
    public Tunnel getTunnel() {
        // The same web view object serves as both the NeedleWebView and the Tunnel.
        return webView;
    }

    @Override
    public void reload(String s) {
        webView.reload(s);
    }

    @Override
    public void showBottomMenu(List<MenuItem> list, OnBottomMenuClickListener clickListener) {
        final OnBottomMenuClickListener listener = clickListener;
        // The caller's listener is wrapped so that a tap runs it first and then hides this bottom
        // menu.
        bottomMenu = new BottomMenu(this.host,
                RAdapterKt.test(new OnBottomMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        listener.onClick(menuItem);
                        // bottomMenu is read when the tap happens, so it refers to the most
                        // recently shown menu.
                        if (bottomMenu != null) {
                            bottomMenu.hide();
                        }
                    }
                }, this.host, list));
        bottomMenu.show(parentView, getWebView().getHost());
    }

    /**
     * Configures menu item 0 from either a text label or an icon, and stores the listener for
     * clicks on it.
     */
    @Override
    public void setMenuIcon(String data, String perfix, OnMenuClickListener menuListener) {
        menuClickListener = menuListener;
        // A non-empty label takes priority: the item shows that text with no icon and data is
        // ignored.
        if (!TextUtils.isEmpty(perfix)) {
            android.view.MenuItem menuItem0 = this.menu.getItem(0);
            menuItem0.setVisible(true);
            menuItem0.setTitle(perfix);
            menuItem0.setIcon(0);
            return;
        }
        // Empty data with no label still shows item 0, with an empty title and no icon.
        if (TextUtils.isEmpty(data)) {
            android.view.MenuItem menuItem0 = this.menu.getItem(0);
            menuItem0.setVisible(true);
            menuItem0.setTitle("");
            menuItem0.setIcon(0);
        } else if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
            Glide.with(this.host).load(data).asBitmap().into(new SimpleTarget() {
                public void setIconFromBitmap(Bitmap bitmap,
                        GlideAnimation<? super Bitmap> animation) {
                    // Glide delivers the bitmap later, so the menu is checked again at that point.
                    if (TitleBarController.this.menu == null) {
                        return;
                    }
                    android.view.MenuItem menuItem0 = TitleBarController.this.menu.getItem(0);
                    menuItem0.setVisible(true);
                    // A null bitmap falls back to the placeholder icon resource.
                    if (bitmap == null) {
                        menuItem0.setIcon(me.ele.needle.framework.R.mipmap.needle_more);
                    } else {
                        menuItem0.setIcon(
                                new BitmapDrawable(TitleBarController.this.host.getResources(), bitmap));
                    }
                }

                @Override
                public void onResourceReady(Object paramObject, GlideAnimation paramGlideAnimation) {
                    // asBitmap makes Glide deliver a Bitmap, so the raw Object is cast here.
                    setIconFromBitmap((Bitmap) paramObject, paramGlideAnimation);
                }
            });
        } else {
            String base64Data = data;
            // A data-URI header is stripped by keeping only the text after the first comma, so
            // "header,payload" becomes "payload"; a comma at index 0 is not treated as a header
            // and the string is kept whole.
            if (data.indexOf(",") > 0) {
                base64Data = data.substring(data.indexOf(",") + 1);
            }
            try {
                // Invalid base64 makes decode throw IllegalArgumentException, which the catch
                // below logs, leaving item 0 unchanged.
                byte[] decode = Base64.decode(base64Data, Base64.DEFAULT);
                Glide.with(this.host).load(decode).asBitmap().into(new SimpleTarget() {
                    public void setIconFromBitmap(Bitmap bitmap,
                            GlideAnimation<? super Bitmap> animation) {
                        android.view.MenuItem menuItem0 = TitleBarController.this.menu.getItem(0);
                        menuItem0.setVisible(true);
                        if (bitmap == null) {
                            menuItem0.setIcon(me.ele.needle.framework.R.mipmap.needle_more);
                        } else {
                            menuItem0.setIcon(
                                    new BitmapDrawable(TitleBarController.this.host.getResources(),
                                            bitmap));
                        }
                    }

                    @Override
                    public void onResourceReady(Object paramObject, GlideAnimation paramGlideAnimation) {
                        setIconFromBitmap((Bitmap) paramObject, paramGlideAnimation);
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Fills menu items 0 and 1 from data and prefix respectively; each source is either an http
     * URL or base64 image data.
     */
    @Override
    public void setDoubleMenu(String data, String prefix, OnMenuClickListener menuListener) {
        menuClickListener = menuListener;
        android.view.MenuItem menuItem0 = this.menu.getItem(0);
        android.view.MenuItem menuItem1 = this.menu.getItem(1);
        // Only when both sources are null are both items hidden; one null source just leaves its
        // item as it was.
        if (data == null && prefix == null) {
            menuItem0.setVisible(false);
            menuItem1.setVisible(false);
            return;
        }
        // The array is final so the asynchronous Glide targets can look up their item by index.
        final android.view.MenuItem[] menuItems = {menuItem0, menuItem1};
        String[] sources = {data, prefix};
        for (int i = 0; i < sources.length; i++) {
            String source = sources[i];
            // Empty or non-http sources fall through to the base64 branch, where an empty string
            // decodes to no bytes.
            if (!TextUtils.isEmpty(source) && source.startsWith("http")) {
                // The loop index is copied into a final local so each target remembers which item
                // it fills.
                final int index = i;
                Glide.with(this.host).load(source).asBitmap().into(new SimpleTarget() {
                    public void setIconFromBitmap(Bitmap bitmap,
                            GlideAnimation<? super Bitmap> animation) {
                        if (TitleBarController.this.menu == null) {
                            return;
                        }
                        android.view.MenuItem menuItem = menuItems[index];
                        menuItem.setVisible(true);
                        if (bitmap == null) {
                            menuItem.setIcon(me.ele.windvane.needleadapter.R.mipmap.needle_more);
                        } else {
                            menuItem.setIcon(
                                    new BitmapDrawable(TitleBarController.this.host.getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onResourceReady(Object paramObject, GlideAnimation paramGlideAnimation) {
                        setIconFromBitmap((Bitmap) paramObject, paramGlideAnimation);
                    }
                });
            } else if (source != null) {
                // Same header stripping as in setMenuIcon: only the text after the first comma is
                // decoded.
                if (source.indexOf(",") > 0) {
                    source = source.substring(source.indexOf(",") + 1);
                }
                try {
                    byte[] decode = Base64.decode(source, Base64.DEFAULT);
                    final int index = i;
                    Glide.with(this.host).load(decode).asBitmap().into(new SimpleTarget() {
                        public void setIconFromBitmap(Bitmap bitmap,
                                GlideAnimation<? super Bitmap> animation) {
                            android.view.MenuItem menuItem = menuItems[index];
                            menuItem.setVisible(true);
                            if (bitmap == null) {
                                menuItem.setIcon(me.ele.windvane.needleadapter.R.mipmap.needle_more);
                            } else {
                                menuItem.setIcon(
                                        new BitmapDrawable(TitleBarController.this.host.getResources(),
                                                bitmap));
                            }
                        }

                        @Override
                        public void onResourceReady(Object paramObject, GlideAnimation paramGlideAnimation) {
                            setIconFromBitmap((Bitmap) paramObject, paramGlideAnimation);
                        }
                    });
                } catch (Exception e1) {
                    // A decode failure affects only this item; the loop goes on to the next
                    // source.
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Listeners are appended in order, and registering the same one twice adds it twice.
     */
    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        lifeCycles.add(lifeCycle);
    }

    /**
     * Whatever the argument, hides item 0 and clears its title and icon.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (menu != null) {
            android.view.MenuItem menuItem0 = menu.getItem(0);
            if (menuItem0 != null) {
                menuItem0.setVisible(false);
                menuItem0.setTitle("");
                menuItem0.setIcon(0);
            }
        }
    }

    @Override
    public void createNewInstance(String s, boolean b) {
        // An empty URL is ignored and does not change the newInstance flag.
        if (!TextUtils.isEmpty(s)) {
            host.loadUrl(s);
            this.newInstance = b;
        }
    }

    /**
     * At 100 the bar is set full and hidden; any other value makes a hidden bar visible again, so
     * a new load shows it once more.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress == 100) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (newProgress <= 10) {
            progressBar.setProgress(10);
        }
        progressBar.setProgress(newProgress);
    }

    @Override
    public EventfulWebView getHolder() {
        // Unchecked cast; callers use it only when isWindVaneWebView holds, or the view must be an
        // EventfulWebView.
        return (EventfulWebView) webView;
    }

    @Override
    public void setOptions(NaviBarItem options) {
        // A "text" item shows options.title as a label; any other type uses options.icon as an
        // image source.
        if ("text".equals(options.type)) {
            setMenuIcon("", options.title, new OnMenuClickListener() {
                @Override
                public void OnClick(int id) {
                    // Clicks fire the right-item event into the page, and only when the view can
                    // fire events.
                    if (webView instanceof EventfulWebView) {
                        ((EventfulWebView) webView).fireEvent("TBNaviBar.rightItem.clicked", "");
                    }
                }
            });
        } else {
            setMenuIcon(options.icon, "", new OnMenuClickListener() {
                @Override
                public void OnClick(int id) {
                    if (webView instanceof EventfulWebView) {
                        ((EventfulWebView) webView).fireEvent("TBNaviBar.rightItem.clicked", "");
                    }
                }
            });
        }
    }

    /**
     * True only when the flag is on and the view is a WVUCWebView; the null check is also covered
     * by instanceof.
     */
    boolean isWindVaneWebView() {
        return useWindVane && webView != null && webView instanceof WVUCWebView;
    }

}
