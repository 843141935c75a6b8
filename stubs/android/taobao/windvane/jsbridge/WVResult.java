// Stand-in for the WindVane hybrid SDK: result codes of bridge calls.
package android.taobao.windvane.jsbridge;

public class WVResult {
    public static final String RET_SUCCESS = "HY_SUCCESS";
    public static final String RET_FAIL = "HY_FAILED";
    public static final String RET_PARAM_ERR = "HY_PARAM_ERR";
    public static final String RET_NO_METHOD = "HY_NO_HANDLER";
}
