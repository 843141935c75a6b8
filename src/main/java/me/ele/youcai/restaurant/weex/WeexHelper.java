/*
 * Sets up Weex and loads, renders, updates and feeds data to Weex page bundles. init starts the
 * SDK with WeexImageLoader and registers NativeModule. render reads a bundle through loadBundle,
 * which prefers a file whose path was saved in shared preferences under "weex" + name and
 * otherwise falls back to the asset weex/<name>.js. patchWeex checks for a newer bundle, downloads
 * it, saves its path with storeBundle and posts WeexReloadEvent so listeners can render again from
 * the new file. Every method first hands the call to an IncrementalChange when InstantFixClassMap
 * returns one.
 */
package me.ele.youcai.restaurant.weex;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.taobao.weex.utils.WXLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import me.ele.patch.AndurilPatch;
import me.ele.patch.exposed.DownloadListener;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.model.HomeData;

import okhttp3.internal.Util;

public class WeexHelper {
    public static final String TYPE_WEEX = "weex";
    /**
     * File name pattern for a bundle: the name home gives home.weex.js, and
     * DEBUG_BUNDLE_URL_FORMAT appends the same pattern after its /dist/ path.
     */
    public static final String BUNDLE_FILE_FORMAT = "%s.weex.js";
    public static final String DEBUG_BUNDLE_URL_FORMAT = "http://10.12.66.55:8083" + "/dist/" + BUNDLE_FILE_FORMAT;
    public static final String DEBUG_PROXY_URL = "ws://10.12.78.121:8088/debugProxy/native";
    /**
     * Asset path used by the loadBundle fallback; for example, home maps to weex/home.js in the
     * app assets.
     */
    public static final String ASSET_PATH_FORMAT = "weex/%s.js";
    public static final String PERF_LOG_TAG = "ELE_WEEX_PERF";
    public static final String ERROR_LOG_TAG = "ELE_WEEX_ERROR";
    public static final String GET_HOME_DATA_EVENT = "getHomeData";

    public WeexHelper() {
        InstantFixClassMap.get(8, 17);
    }

    /**
     * Delegates to persistBundle, so an empty path is ignored there and the earlier path is kept.
     */
    public static void storeBundle(String name, String path) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 26);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(26, name, path);
        } else {
            persistBundle(name, path);
        }
    }

    public static void init(Application app) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 18);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(18, app);
        } else {
            // WeexImageLoader is set as the SDK image adapter, so Weex image components are loaded
            // through it.
            InitConfig config = new InitConfig.Builder()
                    .setImgAdapter(new WeexImageLoader())
                    .build();

            // Registering under "NativeModule" gives JavaScript the name it uses to reach the
            // module. Any exception from initialize or registration is printed and swallowed, so
            // startup continues.
            try {
                WXSDKEngine.initialize(app, config);
                WXSDKEngine.registerModule("NativeModule", NativeModule.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void enableRemoteDebug() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 19);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(19);
        } else {
            // Sets WXEnvironment's static remote-debug flag and points the debug proxy at
            // DEBUG_PROXY_URL.
            WXEnvironment.sRemoteDebugMode = true;
            WXEnvironment.sRemoteDebugProxyUrl = DEBUG_PROXY_URL;
        }
    }

    public static void fireHomeDataEvent(WXSDKInstance instance, String eventName, HomeData data) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 20);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(20, instance, eventName, data);
        } else {
            // Builds the payload the page receives: "data" holds the modules list, alongside
            // zoneName and cityName. data must be non-null, or getModules throws
            // NullPointerException, and eventName must match the global event the page listens
            // for, such as GET_HOME_DATA_EVENT.
            Map<String,Object> globalData = new HashMap();
            globalData.put("data", data.getModules());
            globalData.put("zoneName", data.getZoneName());
            globalData.put("cityName", data.getCityName());
            instance.fireGlobalEventCallback(eventName, globalData);
        }
    }

    public static void patchWeex(final String bundle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 21);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(21, bundle);
        } else {
            // Asks for the production patch of type PATCH_REACT_NATIVE with logging on. Nothing is
            // done on onNoPatch or when the download is cancelled or fails, so the previously
            // saved bundle stays in use.
            AndurilPatch.buildPatch()
                    .patchEnv(PatchEnv.PRODUCTION)
                    .enableLog(true)
                    .patchType(PatchType.PATCH_REACT_NATIVE)
                    .execute(new PatchListener() {
                        {
                            InstantFixClassMap.get(7, 14);
                        }

                        @Override
                        public void onNewPatch(PatchInfo patchInfo) {
                            IncrementalChange incrementalChange = InstantFixClassMap.get(7, 15);
                            if (incrementalChange != null) {
                                incrementalChange._access$dispatch(15, this, patchInfo);
                            } else {
                                // A new patch is downloaded at once; progress reports are ignored.
                                AndurilPatch.download(patchInfo, new DownloadListener() {
                                    {
                                        InstantFixClassMap.get(6, 9);
                                    }

                                    @Override
                                    public void onProgressChanged(int percent) {
                                        IncrementalChange incrementalChange = InstantFixClassMap.get(6, 10);
                                        if (incrementalChange != null) {
                                            incrementalChange._access$dispatch(10, this, new Integer(percent));
                                        } else {
                                        }
                                    }

                                    @Override
                                    public void onDownloadSuccess(File file) {
                                        IncrementalChange incrementalChange = InstantFixClassMap.get(6, 11);
                                        if (incrementalChange != null) {
                                            incrementalChange._access$dispatch(11, this, file);
                                        } else {
                                            // The downloaded path is saved under the bundle name
                                            // before WeexReloadEvent is posted, so a listener that
                                            // re-renders reads the new file through loadBundle.
                                            // Posting first could render the old bundle.
                                            WeexHelper.storeBundle(bundle, file.getAbsolutePath());
                                            EventBusUtils.post(new WeexReloadEvent());
                                        }
                                    }

                                    @Override
                                    public void onDownloadCancelled() {
                                        IncrementalChange incrementalChange = InstantFixClassMap.get(6, 12);
                                        if (incrementalChange != null) {
                                            incrementalChange._access$dispatch(12, this);
                                        } else {
                                        }
                                    }

                                    @Override
                                    public void onDownloadFailure(Throwable throwable) {
                                        IncrementalChange incrementalChange = InstantFixClassMap.get(6, 13);
                                        if (incrementalChange != null) {
                                            incrementalChange._access$dispatch(13, this, throwable);
                                        } else {
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNoPatch() {
                            IncrementalChange incrementalChange = InstantFixClassMap.get(7, 16);
                            if (incrementalChange != null) {
                                incrementalChange._access$dispatch(16, this);
                            } else {
                            }
                        }
                    });
        }
    }

    public static void render(WXSDKInstance instance, String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 22);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(22, instance, name);
        } else {
            // Renders the bundle text with page name "weex", no options or init data, and
            // APPEND_ASYNC. The bundle source is read on the caller's thread before render is
            // called.
            instance.render(TYPE_WEEX, loadBundle(instance.getContext(), name), null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    private static void persistBundle(String name, String path) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 23);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(23, name, path);
        } else {
            // A null or empty path is not saved, so any prior path for the same name is kept. The
            // key is "weex" + name, for example weexhome for home.
            if (!TextUtils.isEmpty(path))
                SharedPreferencesUtil.putString(TYPE_WEEX + name, path);
        }
    }

    private static String loadBundle(Context context, String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 24);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(24, context, name);
        } else {
            try {
                // Any exception from reading the preference or the file is printed and treated
                // like an empty result.
                String path = SharedPreferencesUtil.getString(TYPE_WEEX + name);
                String bundleStr = readFile(context, path);
                // readFile returns null for an empty path and "" when the file is missing or
                // unreadable, because FileNotFoundException is an IOException; both cases fall
                // through to the asset.
                if (!TextUtils.isEmpty(bundleStr)) {
                    return bundleStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fall back to the bundle shipped in the assets
            return WXFileUtils.loadAsset(String.format(ASSET_PATH_FORMAT, name), context);
        }
    }

    private static String readFile(Context context, String path) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8, 25);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(25, context, path);
        } else {
            String template = null;
            // A null context or empty path skips reading and returns null; the context is not
            // otherwise used here.
            if (context != null && !TextUtils.isEmpty(path)) {
                BufferedReader bfr = null;
                InputStream in = null;

                String content;
                try {
                    in = new FileInputStream(new File(path));
                    // available() only sizes the builder; the loop reads up to 4096 chars per pass
                    // until read returns -1.
                    StringBuilder builder = new StringBuilder(in.available() + 10);
                    bfr = new BufferedReader(new InputStreamReader(in));
                    char[] buffer = new char[4096];

                    int readCount;
                    while((readCount = bfr.read(buffer)) > 0) {
                        builder.append(buffer, 0, readCount);
                    }

                    content = builder.toString();
                } catch (IOException readException) {
                    readException.printStackTrace();
                    WXLogUtils.e("", readException);
                    // On an I/O failure the error is logged and "" is returned; the finally block
                    // still closes the streams first.
                    return "";
                } finally {
                    // The reader and the underlying stream are closed separately, each with its
                    // own catch, so a failure closing one does not skip the other.
                    if (bfr != null) {
                        try {
                            bfr.close();
                        } catch (IOException closeException) {
                            WXLogUtils.e("WXFileUtils loadAsset: ", closeException);
                        }
                    }

                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException closeException) {
                            WXLogUtils.e("WXFileUtils loadAsset: ", closeException);
                        }
                    }

                    Util.closeQuietly(bfr);
                }

                return content;
            } else {
                return template;
            }
        }
    }


}
