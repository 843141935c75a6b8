/*
 * Debug screen whose buttons drive the offline package library and print results into an editable
 * text field used as a log. A single onClick dispatches on the view id. It can start a package
 * update, show the stored global config, open a URL in DebugWebActivity, list zip files with size,
 * md5 and time, query or delete database records by name or "*", clear the cache, or clear the
 * log.
 */
package me.ele.libspeedboat.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.OfflinePackageManager;
import me.ele.libspeedboat.ResourceIds;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.cache.PackageDatabase;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.PackageInfo;

public class DebugActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String NEWLINE = "\n";
    /**
     * Written after each file entry so that entries in the log are visibly separated.
     */
    public static final String LOG_SEPARATOR = NEWLINE + "__________" + NEWLINE;
    private View fetchButton, configButton, loadButton, queryDbButton, fileButton,
            dbQueryButton, deleteDbButton, cleanTextButton;
    private EditText urlInput, dbInput, contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_speedboat_debug);
        setTitle("离线包调试页面(Speedboat)");
        fetchButton = findViewById(ResourceIds.id.bt_fetch);
        configButton = findViewById(ResourceIds.id.bt_config);
        loadButton = findViewById(ResourceIds.id.bt_load);
        queryDbButton = findViewById(ResourceIds.id.bt_query_db);
        fileButton = findViewById(ResourceIds.id.bt_file);
        urlInput = (EditText)findViewById(ResourceIds.id.et_url);
        contentView = (EditText)findViewById(ResourceIds.id.tv_content);
        dbInput = (EditText)findViewById(ResourceIds.id.ev_db);
        dbQueryButton = findViewById(ResourceIds.id.bt_query_db);
        deleteDbButton = findViewById(ResourceIds.id.bt_delete_db);
        cleanTextButton = findViewById(ResourceIds.id.bt_clean_text);
        // The clear-cache button is only given the listener and is not kept in a field.
        findViewById(ResourceIds.id.bt_clear_cache).setOnClickListener(this);
        fetchButton.setOnClickListener(this);
        configButton.setOnClickListener(this);
        loadButton.setOnClickListener(this);
        queryDbButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        dbQueryButton.setOnClickListener(this);
        deleteDbButton.setOnClickListener(this);
        cleanTextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.bt_fetch) {
            OfflinePackageManager.getInstance().updatePackage();
        } else if (id == ResourceIds.id.bt_config) {
            SharedPreferences sp = getSharedPreferences("sp_offline", Context.MODE_PRIVATE);
            // Reads the config JSON from "sp_offline". If none is stored, fromJson returns null,
            // and the toString call throws into the catch that shows the error toast.
            String content = sp.getString("global_config", null);
            try {
                GlobalConfig config = Speedboat.GSON.fromJson(content, GlobalConfig.class);
                appendLog(String.valueOf(config.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "配置文件异常", Toast.LENGTH_SHORT).show();
            }
        } else if (id == ResourceIds.id.bt_load) {
            Intent intent = new Intent(this, DebugWebActivity.class);
            String url = urlInput.getText().toString();
            // An empty input falls back to the field's hint, so the hint serves as a default URL.
            intent.putExtra(DebugWebActivity.EXTRA_DATA, TextUtils.isEmpty(url) ? urlInput.getHint
                    ().toString() : url);
            startActivity(intent);
        } else if (id == ResourceIds.id.bt_file) {
            // Lists the zip directory, not the unpacked one. A missing directory produces no
            // output, and an empty one shows a toast.
            File file = new File(Speedboat.appVersion);
            if (file != null && file.exists() && file.isDirectory()) {
                File[] fileList = file.listFiles();
                if (fileList != null && fileList.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < fileList.length; i++) {
                        File item = fileList[i];
                        try {
                            // Size is whole kilobytes with truncation, so 1500 bytes shows as "1
                            // k". An md5 or I/O error affects only that file's entry, and the loop
                            // continues.
                            builder.append(String.format(Locale.CHINA, "file: %s, size: %d k, "
                                            + "md5: %s,  updateTime: %s", item.getName(),
                                    item.length() / 1024, FileHelper.getFileMd5(item),
                                    formatTime(item.lastModified())));
                        } catch (IOException e) {
                            e.printStackTrace();
                            builder.append(String.format("file: %s 异常", item.getName()));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            builder.append(String.format("file: %s 异常", item.getName()));
                        }
                        builder.append(LOG_SEPARATOR);
                    }
                    appendLog(builder.toString());
                } else {
                    Toast.makeText(getApplicationContext(), "无本地离线包数据", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == ResourceIds.id.bt_query_db) {
            String value = dbInput.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                List<PackageInfo> list = null;
                // "*" lists every record; any other text is looked up as a single package name.
                if (value.equals("*")) {
                    list = PackageDatabase.getInstance(getApplicationContext()).getAllPackages();
                } else {
                    PackageInfo info = PackageDatabase.getInstance(getApplicationContext())
                                                       .getPackageByName(value);
                    if (info != null) {
                        list = new ArrayList<>();
                        list.add(info);
                    }
                }
                // When a name lookup finds no record, list stays null and nothing is logged.
                if (list != null) {
                    appendLog(list != null ? list.toString() : "无记录");
                }
            }
        } else if (id == ResourceIds.id.bt_delete_db) {
            String value = dbInput.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                if (value.equals("*")) {
                    PackageDatabase.getInstance(getApplicationContext()).countPackages();
                    new AlertDialog.Builder(this)
                            .setTitle("是否要删除所有离线包?")
                            .setPositiveButton("删除", new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming "*" deletes the whole Speedboat.appVersion
                                    // directory of zips; database records are not touched here.
                                    FileHelper.deleteFile(new File(Speedboat.appVersion));
                                    Toast.makeText(getApplicationContext(), "删除成功", Toast
                                            .LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // A found record is passed to updatePackage. A result below 1 shows the
                    // failure toast; otherwise the success toast shows and a matching zip is
                    // offered for deletion.
                    PackageInfo info = PackageDatabase.getInstance(getApplicationContext())
                                                       .getPackageByName(value);
                    if (info == null) {
                        Toast.makeText(getApplicationContext(), "无此离线包", Toast.LENGTH_SHORT).show();
                    } else if (PackageDatabase.getInstance(getApplicationContext())
                                              .updatePackage(info) < 1) {
                        Toast.makeText(getApplicationContext(), "有数据库记录，删除失败", Toast
                                .LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT)
                             .show();
                        // The second dialog appears only when the zip built from the record's key
                        // exists as a regular file.
                        final File zipFile = PackageCacheUtils.getPackageZipFile(info);
                        if (zipFile != null && zipFile.isFile() && zipFile.exists()) {
                            new AlertDialog.Builder(this)
                                    .setTitle("本地有对应的离线包，是否要删除?")
                                    .setPositiveButton("删除", new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FileHelper.deleteFile(zipFile);
                                            Toast.makeText(getApplicationContext(), "文件删除成功",
                                                    Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        } else if (id == ResourceIds.id.bt_clear_cache) {
            OfflinePackageManager.getInstance().clearCache();
        } else if (id == ResourceIds.id.bt_clean_text) {
            clearLog();
        } else {
            Toast.makeText(getApplicationContext(), "无该响应事件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the default locale and builds a new formatter on every call, as each call formats one
     * file's time.
     */
    private String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    /**
     * Prefixes a newline and moves the cursor to the end, so the newest output stays in view.
     */
    private void appendLog(String value) {
        contentView.append(NEWLINE);
        contentView.append(value);
        contentView.setSelection(contentView.getText().length());
    }

    private void clearLog() {
        // Resets the log from a string resource and places the cursor after it.
        contentView.setText(ResourceIds.string.speedboat_empty);
        contentView.setSelection(contentView.getText().length());
    }
}
