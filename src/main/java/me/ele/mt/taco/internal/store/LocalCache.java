/*
 * Persists the alias snapshot, sharding key and value, alias, channel option and app version in
 * the _taco SharedPreferences. It also mirrors the snapshot into a file on external storage when
 * storage permission is granted. Preference saves are queued on the io executor and use commit,
 * while the getters read preferences on the calling thread, so a read just after a save may still
 * see the old value. loadSnapshot reconciles the two copies, and the app key used to parse them
 * follows ShardingState changes.
 */
package me.ele.mt.taco.internal.store;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import me.ele.common.BaseValueProvider;
import me.ele.common.Debuger;
import me.ele.mt.taco.internal.ShardingState;
import me.ele.mt.taco.internal.identity.AliasKey;
import me.ele.util.IOUtils;
import me.ele.util.SharedPreferencesUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LocalCache implements ShardingState.ShardingListener {

    private static final String TAG = "LocalCache";

    private static final String PREFS_NAME = "_taco";
    private static final String KEY_CONTENT = "taco_content";
    private static final String KEY_VERSION = "taco_version";
    private static final String KEY_SHARDING_KEY = "taco_sharding_key";
    private static final String KEY_SHARDING_VAL = "taco_sharding_val";
    private static final String KEY_ALIAS = "taco_alias";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_CHANNEL_OPT = "taco_ChannelOpt";

    private Context context;
    private SharedPreferences prefs;
    private String appKey;

    private Executor executor = BaseValueProvider.io();

    public LocalCache(@NonNull Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.prefs = SharedPreferencesUtils.provideUnified(context, PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Ignores a null or incomplete snapshot. Otherwise the key form goes to preferences
     * asynchronously and to the file synchronously on the calling thread.
     */
    public void saveSnapshot(AliasKey snapshot) {
        if(snapshot == null || !snapshot.isComplete()) {
            return;
        }
        final String content = snapshot.toKey();

        saveContent(content);
        writeContentFile(content);
    }

    /**
     * When nothing is stored, the sharding getters return null, getAlias and getAppVersion return
     * an empty string, and getChannelOpt returns -1.
     */
    public String getShardingKey() {
        return prefs.getString(KEY_SHARDING_KEY, null);
    }

    public String getShardingValue() {
        return prefs.getString(KEY_SHARDING_VAL, null);
    }

    public void saveSharding(final String key, final String value) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit()
                        .putString(KEY_SHARDING_KEY, key)
                        .putString(KEY_SHARDING_VAL, value)
                        .commit();
            }
        });
    }

    public String getAlias() {
        return prefs.getString(KEY_ALIAS, "");
    }

    public void saveAlias(final String alias) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putString(KEY_ALIAS, alias).commit();
            }
        });
    }

    public void saveChannelOpt(final int channelOpt) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putInt(KEY_CHANNEL_OPT, channelOpt).commit();
            }
        });
    }

    public int getChannelOpt() {
        return prefs.getInt(KEY_CHANNEL_OPT, -1);
    }

    public void saveAppVersion(final String version) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putString(KEY_APP_VERSION, version).commit();
            }
        });
    }

    public String getAppVersion() {
        return prefs.getString(KEY_APP_VERSION, "");
    }

    /**
     * Preferences win. With read permission, the file fills in when preferences give no snapshot
     * and is then copied back to preferences; when the two snapshots are not equal, the file is
     * overwritten with the preferences version. Without read permission, only the preferences copy
     * is consulted.
     */
    public AliasKey loadSnapshot() {
        String snapshotivized = prefs.getString(KEY_CONTENT, "");
        AliasKey snapshot = AliasKey.parse(snapshotivized, appKey);
        if (PermissionChecker.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            String fileContent = readContentFile();
            if(snapshot == null) {
                snapshot = AliasKey.parse(fileContent, appKey);
                if(snapshot != null) {
                    saveContent(snapshot.toKey());
                }
            } else {
                AliasKey fileSnapshot = AliasKey.parse(fileContent, appKey);
                if(!snapshot.equals(fileSnapshot)) {
                    writeContentFile(snapshot.toKey());
                }
            }

        }

        return snapshot;
    }

    /**
     * Removes every key in this preferences file and then truncates the external file to empty,
     * both on the executor.
     */
    public void clearCache() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit().clear().commit();
                writeContentFile("");
            }
        });
    }

    /**
     * Synchronized because it runs both on callers' threads (saveSnapshot, loadSnapshot) and on
     * the executor (clearCache). Without write permission it returns silently. An IOException is
     * only logged, which may leave a partly written file.
     */
    private synchronized void writeContentFile(final String content) {
        if (PermissionChecker.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            return;
        }

        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(getCacheFile()));
            sink.writeUtf8(content);
            sink.flush();
        } catch (IOException e) {
            Debuger.debug(TAG, "", e);
        } finally {
            IOUtils.closeQuietly(sink);
        }
    }

    private void saveContent(final String content) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putString(KEY_CONTENT, content).commit();
            }
        });
    }

    /**
     * Returns the whole file as UTF-8, or an empty string when it cannot be read, including when
     * it does not exist yet.
     */
    private String readContentFile() {
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(getCacheFile()));
            return source.readUtf8();
        } catch (IOException e) {
            Debuger.debug(TAG, "", e);
        } finally {
            IOUtils.closeQuietly(source);
        }
        return "";
    }

    /**
     * Builds the path external storage/package name/taco/.security; the returned path is the file
     * itself, and only its parent directory is created here.
     */
    private File getCacheFile() {
        File cacheDir = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName() + "/taco/.security");
        if(!cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdirs();
        }
        return cacheDir;
    }

    @Override
    public void onShardingChanged(@NonNull String appKey, @NonNull String unit) {
        this.appKey = appKey;
    }
}
