/*
 * A lazily created singleton around a security SDK's generic middle-tier component, which getSign,
 * getMiniWua and getWua query. init obtains the component once and records the environment as its
 * enum ordinal; each getter sends that ordinal with its inputs and pulls its result out of the
 * returned map. The getters give an empty string or empty map, rather than an exception, when init
 * has not produced a component, when the SDK returns no output, or when it raises a SecException.
 */
package me.ele.youcai.flowclean;

import android.app.Application;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IMiddleTierGenericComponent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class MiddleTierManager {
    private final static String TAG = "MiddleTierManager";

    private static MiddleTierManager instance = null;

    private IMiddleTierGenericComponent component = null;

    /**
     * Ordinal of the MiddleTierEnv given to init (0 online, 1 pre, 2 daily, in declaration order),
     * sent as env with every SDK call.
     */
    private int env;

    public enum MiddleTierEnv {
        OPEN_MIDDLETIER_ENV_ONLINE, OPEN_MIDDLETIER_ENV_PRE, OPEN_MIDDLETIER_ENV_DAILY
    }

    public static MiddleTierManager getInstance() {
        if (instance == null) {
            synchronized (MiddleTierManager.class) {
                if (instance == null) {
                    instance = new MiddleTierManager();
                }
            }
        }

        return instance;
    }

    private MiddleTierManager() {

    }

    /**
     * Returns at once when a component already exists, so later calls, even with another env,
     * change nothing.
     */
    public synchronized void init(MiddleTierEnv env, Application context) {
        try {
            if (component != null) {
                return;
            }
            // 初始化组件
            component = SecurityGuardManager.getInstance(context.getApplicationContext()).
                    getInterface(
                            IMiddleTierGenericComponent.class);
            HashMap<String, Object> options = new HashMap<String, Object>();
            options.put("auth_code", "");
            // Stored before component.init, so the value is kept even when that call reports
            // failure.
            this.env = env.ordinal();
            // A false result or any exception is only logged; after a false result the component
            // field stays set, so the getters will still call it.
            if (component.init(options)) {
                Log.d(TAG, "init succeed");
            } else {
                Log.d(TAG, "init failed with no errorCode");
            }
        } catch (SecException ex) {
            Log.d(TAG, "init middleTier failed with errorCode " + ex.getErrorCode());
        } catch (Exception ex) {
            Log.d(TAG, "init middleTier failed with unknown exception");
            ex.printStackTrace();
        }
    }

    public String getSign() {
        try {
            if (component == null) {
                Log.d(TAG, "please init first");
                return "";
            }

            HashMap<String, Object> inputs = new HashMap<String, Object>();
            inputs.put("data", "".getBytes("UTF-8"));
            inputs.put("env", env);
            inputs.put("appkey", "YOUR_APP_KEY");

            // 获取签名信息
            HashMap<String, String> outputs = component.getSign(inputs);
            // An empty or missing output map yields an empty string, while a map without an x-sign
            // entry yields null.
            if (outputs != null && !outputs.isEmpty()) {
                // 获取签名结果
                String sign = outputs.get("x-sign");
                Log.d(TAG, "get sign =" + sign);
                return sign;
            } else {
                Log.d(TAG, "get sign failed with no output");
                return "";
            }
        } catch (UnsupportedEncodingException ex) {
            // data转化为字节数组时编码可能不支持
            Log.d(TAG, "your input data transfer to byte utf-8 failed");
        } catch (SecException ex) {
            ex.printStackTrace();
            Log.d(TAG, "get sign failed and SecException errorCode = " + ex.getErrorCode());
        }
        // Reached after either caught exception.
        return "";
    }

    public String getMiniWua() {
        try {
            if (component == null) {
                Log.d(TAG, "please init first");
                return "";
            }
            HashMap<String, Object> inputs = new HashMap<String, Object>();
            inputs.put("env", env);

            // 获取签名信息
            HashMap<String, String> outputs = component.getMiniWua(inputs);
            // Same pattern as getSign, reading x-miniwua instead: an empty string for no output,
            // null if the key is absent.
            if (outputs != null && !outputs.isEmpty()) {
                // 获取签名结果
                String sign = outputs.get("x-miniwua");
                Log.d(TAG, "get x-miniwua =" + sign);
                return sign;
            } else {
                Log.d(TAG, "get x-miniwua failed with no output");
                return "";
            }
        } catch (SecException ex) {
            ex.printStackTrace();
            Log.d(TAG, "get sign failed and SecException errorCode = " + ex.getErrorCode());
        }
        return "";
    }

    /**
     * Returns the SDK's output map as it is; the interceptor reads its wua entry for the e_wua
     * header.
     */
    public HashMap<String, String> getWua() {
        try {
            if (component == null) {
                Log.d(TAG, "please init first");
                return new HashMap<>();
            }

            HashMap<String, Object> inputs = new HashMap<String, Object>();
            inputs.put("data", "".getBytes("UTF-8"));
            inputs.put("env", env);

            // 获取签名信息
            HashMap<String, String> outputs = component.getWua(inputs);
            if (outputs != null && !outputs.isEmpty()) {
                return outputs;
            } else {
                Log.d(TAG, "get wua failed with no output");
                return new HashMap<>();
            }
        } catch (UnsupportedEncodingException ex) {
            // data转化为字节数组时编码可能不支持
            Log.d(TAG, "your input data transfer to byte utf-8 failed");
        } catch (SecException ex) {
            ex.printStackTrace();
            Log.d(TAG, "get sign failed and SecException errorCode = " + ex.getErrorCode());
        }
        // Each failure path handled here returns a new empty map instead of null, so callers can
        // test its size directly.
        return new HashMap<>();
    }
}
