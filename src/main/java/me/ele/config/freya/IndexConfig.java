/*
 * Checks a "uuid;url" string against the uuid saved in SharedPreferences and, when the remote uuid
 * is newer, downloads the URL asynchronously with OkHttp. The response is decrypted through
 * SecurityGuard, parsed as a JSON object, and each key/value pair is cached in params, reported
 * when it contains ";", and passed to IndexObserver for delivery on the UI thread. The remote uuid
 * is saved only after a key has been handled. registerIndexHandler first replays any cached value
 * to a new listener, then registers it. params is written on OkHttp's callback thread and read by
 * callers of registerIndexHandler.
 */
package me.ele.config.freya;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class IndexConfig {

    //安全加密算法
    private static final int GCRY_CIPHER_AES128 = 16;
    private volatile OkHttpClient okHttpClient;
    private static final String CRYSTAL_DECRYPT_KEY = "CRYSTAL_DECRYPT_KEY";
    //用于存储一些参数、数据，键值对方式存储
    private HashMap<String, String> params = new HashMap<>();
    //本地存储sp通用名字，此名字不建议后续修改
    private static final String FREYA_INDEX_UUID = "freya_index_uuid";
    //标识存储uuid值的唯一键名
    private static final String UUID = "uuid";
    private static IndexConfig indexConfig;
    //http请求基本字段
    public static final String RESPONSE_HEADER_INDEX = "X-Freya-Index";
    public static final String REQUEST_HEADER_APP_KEY = "X-Sopush-Appkey";
    public static final String REQUEST_HEADER_APP_VERSION = "X-Sopush-Appversion";
    public static final String REQUEST_HEADER_APP_ENV = "X-Sopush-AppEnv";

    protected static Context sContext;
    //注册应用的appkey及appversion
    protected static String appKey;
    protected static String appVersion;

    private static final String TAG = "IndexConfig";

    //单例
    public static IndexConfig getInstance() {
        if (indexConfig == null) {
            synchronized (IndexConfig.class) {
                if (indexConfig == null) {
                    indexConfig = new IndexConfig();
                }
            }
        }
        return indexConfig;
    }


    //初始化appkey，appversion
    public void init(Context context,String appKey, String appVersion) {
        // Both values are required. An empty appKey or appVersion fails fast with a
        // RuntimeException, and the statics are left unchanged.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appVersion)) {
            throw new RuntimeException("appkey or appVersion is invalid");
        }
        this.sContext = context.getApplicationContext();
        this.appKey = appKey;
        this.appVersion = appVersion;
    }

    public void indexUpdateHandler(Context context, String uuidandurlic) {
        if(TextUtils.isEmpty(uuidandurlic)||!uuidandurlic.contains(";")){
            Log.e(TAG, "input string is invalid");
            return;
        }
        String[] uuidAndUrlParts = uuidandurlic.split(";");
        if (uuidAndUrlParts.length < 2) {
            Log.e(TAG, "input string is invalid");
            return;
        }
        String remoteUuid = uuidAndUrlParts[0];
        String httpUrl = uuidAndUrlParts[1];
        String localUuid = getUUID(context);
        // The request runs only when the uuids differ and the remote one is newer. With remote
        // "k-150" and local "k-120", 150 > 120, so it fetches. With no saved uuid, the local value
        // is "" and parsing it fails, so the check returns true and the fetch runs.
        if (remoteUuid.equals(localUuid)||needUpdateByCheckUUIDTimestamp(remoteUuid,localUuid)==false) {            //uuid一致
            Log.d(TAG, "uuid equally");
            return;
        } else {
            netRequest(context, remoteUuid, httpUrl);
        }
    }

    public void registerIndexHandler(Context context, String keyEventName, IndexObserver.ObserverListener observerListener) {
        try {
            if (!TextUtils.isEmpty(keyEventName)) {
                // A listener that registers after data has arrived gets the cached value at once.
                // An exception thrown by the callback is logged, and registration below still
                // happens.
                if (null != params && params.containsKey(keyEventName) && !TextUtils.isEmpty(params.get(keyEventName))) {
                    observerListener.observerUpData(keyEventName, params.get(keyEventName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

        // The observer map keeps one listener per key, so registering again under the same key
        // replaces the earlier listener. An empty key is ignored there.
        IndexObserver.getInstance().addObserver(keyEventName, observerListener);
    }

    public void unregisterIndexHandler(String keyEventName) {
        if (!TextUtils.isEmpty(keyEventName)) {
            IndexObserver.getInstance().remove(keyEventName);
        } else {
            Log.e(TAG, "unregisterIndexHandler keyEvent is null");
        }
    }

    private void netRequest(final Context context, final String netUUID, final String url) {
        OkHttpClient okHttpClient = getOkHttpClient(context);
        final Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .get().url(url).build();

        // enqueue runs the callbacks on an OkHttp worker thread, not the caller's thread. Because
        // of this, parseData runs in the background and the notification has to be posted to the
        // UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + request + ", exception : " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response.isSuccessful()) {
                    String data = null;
                    try {
                        data = response.body().string();
                        parseData(context, netUUID, data);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: failed parsing response body, " + e.toString());
                    }
                } else {
                    Log.d(TAG, "response is failed");
                }
            }
        });


    }

    //返回数据解析
    private void parseData(Context context, String netUUID, String data) {
        // The body is decrypted with the algorithm id and key name constants, and the plaintext is
        // expected to be JSON. Any failure from the decrypt through the parse is caught below and
        // only logged, and the uuid is then not saved.
        String parseData = SecurityGuardManager.getInstance(context).getStaticDataEncryptComp()
                .staticSafeDecrypt(GCRY_CIPHER_AES128, CRYSTAL_DECRYPT_KEY, data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(parseData);
            if (null != jsonObject && jsonObject != null) {
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()){
                    String key = (String)iterator.next();
                    String value = jsonObject.getString(key);
                    if(null!=params){
                        params.put(key, value);
                    }
                    // For a value such as "s1;payload", only the part before the first ";" ("s1")
                    // is recorded as a count event.
                    if(!TextUtils.isEmpty(value)&&value.contains(";")){
                        String[] split = value.split(";");
                        apfAnswersRecord(split[0]);
                    }
                    // The uuid is saved inside the loop, so it is stored only if the object has at
                    // least one key. An empty JSON object leaves the old uuid in place, and the
                    // next handler call fetches again.
                    saveUUID(context, netUUID);
                    Log.i(TAG, "parse data notify observer");
                    // Each key is delivered as a separate notification, with the raw string value
                    // as the message.
                    IndexObserver.getInstance().postUIThreadnotifyObserver(key, value);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parseData " + e.toString());
        }
    }

    private OkHttpClient getOkHttpClient(Context context) {
        // The client is built once, on first use, and reused. It gets a disk cache of 1024 * 1024
        // = 1,048,576 bytes in the app cache directory under "index_econfig_cache".
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(),
                            "index_econfig_cache"),
                            1024 * 1024
                    )).build();
        }
        return okHttpClient;
    }

    //保存更新完成的uuid到本地存储
    private void saveUUID(Context context, String uuid) {
        if (context == null) {
            Log.e(TAG, "saveUUID context is null");
            return;
        }
        SharedPreferences sharedPreferencesUUID = context.getSharedPreferences(FREYA_INDEX_UUID, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferencesUUID.edit();
        edit.putString(UUID, uuid);
        // commit writes synchronously. The uuid is on disk before the observers are notified.
        edit.commit();
    }

    //获取本地存储uuid
    private String getUUID(Context context) {
        if (context == null) {
            Log.e(TAG, "getUUID context is null");
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FREYA_INDEX_UUID, Context.MODE_PRIVATE);
        // "" means no uuid has been saved yet, which makes the timestamp check fall into its
        // exception path.
        return sharedPreferences.getString(UUID, "");
    }

    private void apfAnswersRecord(String uuid){
        HashMap<String,Object> eventAttributes = new HashMap<>();
        eventAttributes.put("id","freya_index_uuid_stats");
        eventAttributes.put("value",uuid);
        APFAnswers.getDefaultInstance().record("count", eventAttributes);
    }

    //补充uuid校验，远端uuid只能大于本地uuid时，才可执行种子更新
    private boolean needUpdateByCheckUUIDTimestamp(String netUUID,String localUUID){

        try{
            int netLength = netUUID.split("-").length;
            int localLength = localUUID.split("-").length;
            long netTimestamp = Long.valueOf(netUUID.split("-")[netLength-1]);
            long localTimestamp = Long.valueOf(localUUID.split("-")[localLength-1]);
            return netTimestamp>localTimestamp?true:false;
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "checkUUIDTimestamp exception:"+e.toString());
        }
        // If either uuid has no numeric last segment, parsing throws and the method returns true,
        // so the update proceeds.
        return true;
    }

}
