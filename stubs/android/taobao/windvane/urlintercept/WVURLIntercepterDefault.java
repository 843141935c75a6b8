// Stand-in for the WindVane hybrid SDK: WindVane's default url interceptor (rewrites no url).
package android.taobao.windvane.urlintercept;

public class WVURLIntercepterDefault {
}
