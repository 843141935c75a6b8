/*
 * Combines the scrollable, Needle web view and Tunnel contracts with the extra hooks
 * NeedleWebViewImpl provides: default plugin registration, title, progress, image and file-chooser
 * listeners, access to its engine, and the debug script URL.
 */
package me.ele.needle;

import me.ele.nebula.adapter.popup.ScrollableWebView;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.Tunnel;

public interface SuperNeedleWebView extends ScrollableWebView, NeedleWebView, Tunnel {

    /**
     * 注册默认插件
     */
    void registerDefaultPlugins(Needle needle);

    void setOnReceiveTitleListener(NeedleWebViewImpl.OnReceiveTitleListener listener);

    void setOnProgressChangedListener(NeedleWebViewImpl.OnProgressChangedListener listener);

    void setImageChooseReponder(ImageChooseResponder imageChooseResponder);

    /**
     * 设置图片点击事件
     */
    void setOnImageClickListener(NeedleWebViewImpl.OnImageClickListener listener);


    /**
     * 针对选择文件事件的拦截
     */
    void setFileChooserInterceptor(FileChooserInterceptor interceptor);

    /**
     * NeedleWebViewImpl creates its engine while constructing, so this returns it from then on.
     */
    NeedleEngine getNeedleEngine();

    /**
     * 获取 调试时 webservice server url
     */
    String getVorlonScriptUrl();

}
