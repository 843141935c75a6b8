/*
 * Window abstraction a plugin receives: the host Activity, title bar and menus, loading indicator,
 * lifecycle listeners, and the web view and Tunnel it talks through.
 */
package me.ele.needle.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 窗口抽象，通过Needle对外提供抽象的窗口能力
 *
 */
public interface Needle {

    Activity getActivity();

    void closePage();

    void hideTitleBar();

    // 显示标题栏
    void showTitleBar();

    // 隐藏关闭icon
    void hideCloseIcon();

    void setCustomTitle(String title);

    String getCustomTitle();

    /**
     * NeedlePlugin.fail calls getClass on this result without a null check, so implementations
     * must return a tunnel.
     */
    @NonNull
    Tunnel getTunnel();

    void setDoubleMenu(String url, String title, OnMenuClickListener listener);

    void setMenuIcon(String url, String title, OnMenuClickListener listener);

    void createNewInstance(String url, boolean showTitle);

    void registerLifeCycleListener(LifeCycle lifeCycle);

    void reload(String url);

    NeedleWebView getWebView();

    void onProgressChanged(int progress);

    void showBottomMenu(List<MenuItem> menuItemList, OnBottomMenuClickListener listener);

    void showLoading(boolean cancelable);

    void hideLoading();
}
