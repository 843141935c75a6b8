package me.ele.needle.utils;

import android.content.Context;

import com.uc.webview.export.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Bridge 相关辅助类
 */
@Deprecated
public class NeedleBridgeUtil {

    private static final String NEEDLE_FETCH_QUEUE = "needle://return/_fetchQueue/";
    private static final String EMPTY_STR = "";
    public static final String UNDERLINE_STR = "_";
    private static final String SPLIT_MARK = "/";

    private static final String INJECTED_BRIDGE_JS_FILE = "NeedleWebViewJavascriptBridge.js";

    private static final String INJECTED_VORLON_JS_FILE = "NeedleVorlonInjector.js";
    private static final String INJECTED_IMAGE_SPIDER_JS_FILE = "NeedleImageSpider.js";

    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";

    public static final String JS_FETCH_QUEUE_FROM_JAVA =
            "javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fetchQueue();";

    public static final String JS_HANDLE_MESSAGE_FROM_JAVA =
            "javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative('%s');";

    public static final String NEEDLE_RETURN_DATA = "needle://return/";

    public static final String NEEDLE_OVERRIDE_SCHEMA = "needle://";

    private NeedleBridgeUtil() {
    }

    /**
     * 去掉Js调用语句的前缀和参数，得到函数名
     *
     * @param originFunction
     * @return eg: javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fetchQueue(); to _fetchQueue
     */
    public static String parseFunctionName(String originFunction) {
        // Strips the fixed bridge prefix, then greedily removes everything from the first "(" to
        // the last ");". Example: "...WebViewJavascriptBridge._handleMessageFromNative('x');"
        // becomes "_handleMessageFromNative".
        return originFunction.
                replace("javascript:!!window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    /**
     * 解析Java层传递过来的数据，还原原始数据格式
     *
     * @param url
     * @return eg: needle://return/notify/JAVA_CB_1 to JAVA_CB_1
     */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(NEEDLE_FETCH_QUEUE)) {
            return url.replace(NEEDLE_FETCH_QUEUE, EMPTY_STR);
        }
        // 解析出参数
        String temp = url.replace(NEEDLE_RETURN_DATA, EMPTY_STR);

        String[] needleCmd = temp.split(SPLIT_MARK);

        if (needleCmd.length >= 2) {
            StringBuilder builder = new StringBuilder();

            for (int i = 1; i < needleCmd.length; i++) {
                builder.append(needleCmd[i]);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * 解析返回Url中的函数名
     *
     * @param url
     * @return eg: needle://return/notify/JAVA_CB_1 to notify
     */
    public static String getFunctionFromReturnUrl(String url) {
        // 解析出函数名
        String temp = url.replace(NEEDLE_RETURN_DATA, EMPTY_STR);

        String[] needleCmd = temp.split(SPLIT_MARK);

        if (needleCmd.length >= 1) {
            return needleCmd[0];
        } else {
            return null;
        }
    }

    /**
     * 将Bridge相关Js文件注入到WebView的HTML页面中
     */
    @Deprecated
    public static void injectBridgeJs2WebView(WebView view) {
        String js = assetFile2Str(view.getContext(), INJECTED_BRIDGE_JS_FILE);
        // If the asset can't be read, js is null and the loaded URL becomes the literal text
        // "javascript:null"; the same holds for the other injectors.
        view.loadUrl("javascript:" + js);
    }

    public static void injectImageSpider2WebView(WebView view) {
        String js = assetFile2Str(view.getContext(), INJECTED_IMAGE_SPIDER_JS_FILE);
        view.loadUrl("javascript:" + js);
    }

    public static void injectVorlonJs2WebView(WebView view, String injectScriptUrl) {
        String js = assetFile2Str(view.getContext(), INJECTED_VORLON_JS_FILE);
        // The asset text is used as a format string with the URL as its only argument, so a
        // literal % in that script must be written as %%.
        js = String.format(js, injectScriptUrl);
        view.loadUrl("javascript:" + js);
    }

    /**
     * 读取Asset里的文件并返回一段String，跳过以//开头的注释行
     */
    public static String assetFile2Str(Context context, String filename) {
        String ret = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            do {
                line = reader.readLine();
                // Lines are joined without newlines, so a kept // line would turn all the code
                // after it into a comment. Only whole-line comments match; a // after code on the
                // same line stays.
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    sb.append(line);
                }
            } while (line != null);

            // Closing the reader also closes in. The finally block closes in again to cover the
            // path where an exception skipped these lines.
            reader.close();
            in.close();
            ret = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        // null when the asset is missing or unreadable; the exception is only printed.
        return ret;
    }

}
