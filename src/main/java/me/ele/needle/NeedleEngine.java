package me.ele.needle;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.needle.api.CallBackContext;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.Plugin;
import me.ele.needle.plugins.PluginFactory;
import me.ele.needle.plugins.internal.ErrorHandler;
import me.ele.needle.utils.NeedleBridgeUtil;

@Deprecated
public class NeedleEngine {

    /**
     * Pending reply callbacks, keyed either by a generated JAVA_CB_ id or by the function name
     * parsed from an injected script; each entry is removed once it fires.
     */
    private Map<String, CallBackContext> responseCallbacks = new HashMap<>();
    private Map<String, Plugin> plugins = new HashMap<>();
    private NeedleWebView mNeedleWebView;
    /**
     * Holds messages until flushStartupMessage; the flush sets it to null, after which messages
     * are sent at once.
     */
    private List<Message> startupMessage = new ArrayList<>();

    /**
     * Counter that keeps callback ids unique even when the thread clock part repeats.
     */
    private long uniqueId = 0;

    public NeedleEngine(NeedleWebView needleWebView) {
        this.mNeedleWebView = needleWebView;
    }

    /**
     * Sends the held messages in order exactly once; later calls do nothing because the list is
     * then null.
     */
    public void flushStartupMessage() {
        if (startupMessage != null) {
            for (Message m : startupMessage) {
                dispatchMessage(m);
            }
            startupMessage = null;
        }
    }

    public boolean shouldHandleScheme(String url) {
        if (url.startsWith("needle://return/")) {
            String data = decodeURL(url);
            if (!TextUtils.isEmpty(data)) {
                handlerReturnData(data);
            } else {
                handlerReturnData(url);
            }
            return true;
        } else if (url.startsWith("needle://")) {
            flushMessageQueue();
            return true;
        }
        return false;
    }


    /**
     * Returns an empty string if UTF-8 is unsupported, so the caller falls back to the raw URL.
     */
    private String decodeURL(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void registerDefaultPlugins(Needle host) {
        // Replaces the whole map, so plugins added earlier by registerPlugin are dropped; call
        // this before registerPlugin.
        plugins = new PluginFactory().getPlugins(host);
    }

    /**
     * A matching callback fires once and is then removed; with no match the data is dropped.
     */
    void handlerReturnData(String url) {
        String functionName = NeedleBridgeUtil.getFunctionFromReturnUrl(url);
        CallBackContext responseCallback = responseCallbacks.get(functionName);
        String data = NeedleBridgeUtil.getDataFromReturnUrl(url);
        if (responseCallback != null) {
            responseCallback.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    private void doSend(String handlerName, String data,
                        CallBackContext responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }

        if (responseCallback != null) {
            // For example, the third tracked message sent when the thread clock reads 1500 gets
            // the id JAVA_CB_3_1500.
            long time = ++uniqueId;
            String longTime = time + "_" + SystemClock.currentThreadTimeMillis();
            String callbackString = String.format("JAVA_CB_%s", longTime);
            responseCallbacks.put(callbackString, responseCallback);
            m.setCallbackId(callbackString);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    /**
     * Before flushStartupMessage the message waits in startupMessage; after the flush it goes
     * straight to the page.
     */
    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        // Escapes the JSON so it can sit inside the single-quoted JS string: backslashes are
        // doubled first, then each quote not already after a backslash gets one, so {"a":1}
        // becomes {\"a\":1}.
        String messageJson = m.toJson().replace("\\", "\\\\");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String jsCommand = String.format("javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // Called off the main thread, the message is dropped without notice.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (null != mNeedleWebView && !TextUtils.isEmpty(jsCommand)) {
                mNeedleWebView.loadUrl(jsCommand);
            }
        }
    }

    void flushMessageQueue() {
        // Off the main thread nothing is fetched.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl("javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fetchQueue();", new CallBackContext() {
                @Override
                public void onCallBack(Object response) {
                    List<Message> list;
                    try {
                        // The reply may be a JSON string or an already parsed object, which Gson
                        // serialises again before parsing. A parse error drops the whole batch.
                        if (response instanceof String) {
                            list = Message.toArrayList((String) response);
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response);
                            list = Message.toArrayList(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Message m = list.get(i);
                        String responseId = m.getResponseId();
                        // A responseId means the page is answering an earlier native call; the
                        // matching callback runs once and is removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            CallBackContext function = responseCallbacks.get(responseId);
                            Object responseData = m.getResponseData();
                            if (function != null) {
                                function.onCallBack(responseData);
                                responseCallbacks.remove(responseId);
                            }
                        } else {
                            CallBackContext responseFunction;
                            final String callbackId = m.getCallbackId();
                            // When the page sent a callbackId, the plugin's result is serialised
                            // with Gson and queued back as a message whose responseId is that id.
                            // Otherwise the plugin's result is discarded.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new CallBackContext() {
                                    @Override
                                    public void onCallBack(Object data) {
                                        Message responseMsg = new Message();
                                        responseMsg.setResponseId(callbackId);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(data);
                                        responseMsg.setResponseData(json);
                                        queueMessage(responseMsg);
                                    }
                                };
                            } else {
                                responseFunction = new CallBackContext() {
                                    @Override
                                    public void onCallBack(Object data) {
                                        // do nothing
                                    }
                                };
                            }
                            Plugin handler = null;
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = plugins.get(m.getHandlerName());
                            }
                            if (handler != null) {
                                handler.handle(m.getData(), responseFunction);
                            } else {
                                // Unknown or empty handler names go to ErrorHandler with the
                                // message JSON. It is tied to the container when the container
                                // context is a Needle, and unbound otherwise.
                                if (mNeedleWebView != null) {
                                    Context needle = mNeedleWebView.getContainerContext();
                                    if (needle != null && needle instanceof Needle) {
                                        handler = new ErrorHandler((Needle) needle);
                                    }
                                }
                                if (handler == null) { // e.g. the page is already destroyed and the owning container is unknown
                                    handler = new ErrorHandler();
                                }
                                handler.handle(m != null ? m.toJson() : "Message is null in NeedleEngine", responseFunction);
                            }
                        }
                    }
                }
            });
        }
    }

    void loadUrl(String jsUrl, CallBackContext returnCallback) {
        mNeedleWebView.loadUrl(jsUrl);
        responseCallbacks.put(NeedleBridgeUtil.parseFunctionName(jsUrl),
                returnCallback);
    }

    public void registerPlugin(Plugin plugin) {
        if (plugin != null) {
            // A plugin with the same name replaces the earlier one.
            plugins.put(plugin.getPluginName(), plugin);
        }
    }

    /**
     * A null callback sends a message with no callbackId, so no reply is tracked.
     */
    public void callHandler(String handlerName, String data, CallBackContext callBack) {
        doSend(handlerName, data, callBack);
    }
}
