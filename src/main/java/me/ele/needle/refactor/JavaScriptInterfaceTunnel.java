/*
 * Bridges a web page and native plugins through a JavaScript interface. The page calls read() with
 * a JSON message, and the message's name picks a plugin from the plugins map. The plugin runs on
 * the UI thread and answers through a callback that puts the result on the same message and passes
 * it to write(). write() and fireEvent() post to the main looper and push JSON back to the page by
 * loading javascript: URLs that call window.__needleBrowserTunnel. registerPlugin() changes the
 * same map that read() looks in.
 */
package me.ele.needle.refactor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.ele.needle.api.CallBackContext;
import me.ele.needle.api.Message;
import me.ele.needle.api.Needle;
import me.ele.needle.api.Plugin;
import me.ele.needle.api.Tunnel;
import me.ele.needle.api.utils.L;
import me.ele.needle.plugins.PluginFactory;
import me.ele.needle.plugins.internal.ErrorHandler;

public class JavaScriptInterfaceTunnel implements Tunnel {

    private static final String TAG = "JavascriptInterface";

    private static final String JS_HANDLE_EVENT_FROM_JAVA =
            "javascript:!!window.__needleBrowserTunnel&&window.__needleBrowserTunnel.on('%s', '%s');";

    private static final String JS_HANDLE_MESSAGE_FROM_JAVA =
            "javascript:!!window.__needleBrowserTunnel&&window.__needleBrowserTunnel.read('%s');";

    private Needle mNeedle;
    private Map<String, Plugin> plugins = new HashMap<>();

    public JavaScriptInterfaceTunnel(Needle needle) {
        mNeedle = needle;
        plugins = new PluginFactory().getPlugins(needle);
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    @Override
    public void read(String event) {
        L.d(TAG, event);

        // A blank event parses to null and is dropped here, with no reply sent to the page.
        final Message message = new Gson().fromJson(event, Message.class);
        if (message == null) {
            return;
        }

        final Plugin finalPlugin = plugins.get(message.getName());
        // The reply reuses the incoming message object, so its name and other fields go back to
        // the page together with the result.
        CallBackContext callBackContext = new CallBackContext() {
            @Override
            public void onCallBack(Object result) {
                message.setResult(result);
                JavaScriptInterfaceTunnel.this.write(message);
            }
        };

        if (finalPlugin == null) {
            // Unknown names go to the error handler, which receives the raw event string so the
            // error text shows the full request. Unlike a found plugin, it is not posted to the UI
            // thread.
            new ErrorHandler(mNeedle).handle(event, callBackContext);
        } else {
            mNeedle.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The plugin gets only the params, serialized back to JSON; it never sees the
                    // message name.
                    finalPlugin.handle(new Gson().toJson(message.getParams()),
                            callBackContext);
                }
            });
        }
    }

    @Override
    public void write(final Message message) {
        // Posting to the main looper lets write() be called from any thread, such as a plugin
        // callback, while loadUrl still runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String data = new Gson().toJson(message);
                if (mNeedle.getWebView() != null) {
                    mNeedle.getWebView().loadUrl(String.format(
                            JS_HANDLE_MESSAGE_FROM_JAVA, filterUnexpectedToken(data)));
                }
            }
        });
    }

    @Override
    public void fireEvent(final String name, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A String payload is passed through as it is, not JSON-encoded, so it reaches the
                // page without added quotes.
                String dataStr = data instanceof String
                        ? (String) data
                        : new Gson().toJson(data);
                if (mNeedle.getWebView() != null) {
                    mNeedle.getWebView().loadUrl(String.format(
                            JS_HANDLE_EVENT_FROM_JAVA, name, filterUnexpectedToken(dataStr)));
                }
            }
        });
    }

    /**
     * Prepares text for the single-quoted argument in the javascript: URL. Backslashes are doubled
     * first, and only then are quotes escaped, so the backslashes added for quotes are not doubled
     * again. Only a quote preceded by a character other than a backslash is escaped; a quote at
     * index 0 stays as it is. Example: {"a":1} becomes {\"a\":1}.
     */
    String filterUnexpectedToken(String str) {
        str = str.replace("\\", "\\\\");
        str = str.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        return str;
    }

    @Override
    public void registerPlugin(Plugin plugin) {
        if (plugin != null) {
            // Keys are the plugin's own name, so registering a plugin whose name is already
            // present replaces that entry.
            plugins.put(plugin.getPluginName(), plugin);
        }
    }
}
