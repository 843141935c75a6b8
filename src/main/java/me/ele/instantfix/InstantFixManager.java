/*
 * Runs the patch lifecycle at startup. It sets up reporting and remote config, installs a patch
 * already on disk, then asks the patch service for the current patch. A stored
 * files/instant_fix/fix.apk loads only if the app version code saved with it still matches and its
 * MD5 and encrypted MD5 verify; otherwise the directory and saved info are cleared. A new remote
 * patch is downloaded, verified, copied into that directory and recorded in PatchPrefs, so it
 * takes effect on the next start.
 */
package me.ele.instantfix;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.android.tools.fd.runtime.InstantRunClassLoader;
import com.android.tools.fd.runtime.PatchesLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;

import me.ele.config.freya.IndexConfig;
import me.ele.config.freya.IndexObserver;
import me.ele.instantfix.ut.AppMonitorEvent;
import me.ele.instantfix.ut.ITracker;
import me.ele.instantfix.ut.InstantFixTracker;
import me.ele.patch.AndurilPatch;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.exposed.SimpleDownloadListener;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;
import me.ele.patch.report.ReportEnv;
import me.ele.patch.report.Reporter;
import me.ele.patch.report.Status;

import static me.ele.instantfix.InstantFix.TAG;

class InstantFixManager {

    /**
     * The only file name accepted as a patch, in both the downloaded and the local test directory.
     */
    private static final String patchFileName = "fix.apk";
    private static final String patchDirName = "instant_fix";
    private static final String localPatchDirName = "local_patch";
    /**
     * Config field whose updates trigger a new remote query.
     */
    private static final String pushKey = "instant_fix_push";

    private final Context context;

    private String appKey;

    InstantFixManager(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        // init runs from the constructor, so building the manager immediately installs the stored
        // patch and starts a remote request.
        init();
    }

    private ITracker tracker;

    private void init() {
        // The reporting environment follows the beta flag that InstantFix set before constructing
        // this manager.
        Reporter.setEnv(InstantFix.isBeta() ? ReportEnv.BETA : ReportEnv.PRODUCTION);
        tracker = new InstantFixTracker(context, InstantFix.isBeta());
        AppMonitorEvent.create2(ITracker.TrackType.PATCH_INIT).report(tracker);
        IndexConfig.getInstance().init(context, appKey, FixUtils.getVersionName(context));
        // The disk is loaded before the network request, so a patch downloaded in an earlier run
        // applies in this run, while a newer one is only stored for the next start.
        loadPatches();
        updatePatch();
    }

    private void loadPatches() {
        // In beta builds a test patch in files/local_patch takes precedence; the downloaded patch
        // is tried only when nothing installs from there.
        if (InstantFix.isBeta() && loadPatchFromDir(true)) {
            return;
        }
        //加载补丁包，参数true为加载本地包，false为加载网络下载的补丁
        loadPatchFromDir(false);
    }

    void updatePatch() {
        // The request always uses the production environment; the beta flag only switches on
        // logging.
        final PatchEnv env = PatchEnv.PRODUCTION;
        PatchLog.d(TAG, "updatePatch PatchEnv: " + env);
        //第一次进入app，需要去请求后台的补丁信息进行判断，是否比本地的高，高的话进行更新
        requestRemotePatch(context.getApplicationContext(), PatchType.INSTANT_FIX, env, InstantFix.isBeta());

        //监听后，万一有新的补丁进行推送了，也能及时的更新
        IndexConfig.getInstance().registerIndexHandler(context, "instant_fix_push", new IndexObserver.ObserverListener() {

            @Override
            public void observerUpData(String field, Object value) {
                // Each push of the instant_fix_push field repeats the same remote request with the
                // environment captured above.
                if (TextUtils.equals(pushKey, field)) {
                    requestRemotePatch(context.getApplicationContext(), PatchType.INSTANT_FIX, env, InstantFix.isBeta());
                }
            }
        });
    }

    private void requestRemotePatch(Context context, PatchType patchType, PatchEnv env, boolean enableLog) {
        AppMonitorEvent.create2(ITracker.TrackType.PATCH_REQ_CONFIG).report(tracker);

        // The test patch id and test environment come from preferences, so values set there are
        // sent with every request; the id is empty unless set.
        String testPatchId = PatchPrefs.getInstance().getTestPatchId();
        PatchLog.i(TAG, "checkRemotePatch testPatchId: " + testPatchId + ", env: " + PatchPrefs.getInstance().getTestPatchEnv());
        AndurilPatch.buildPatch()
                .patchEnv(env)//(beta/alpha/production)
                .enableLog(enableLog)//是否启动日志
                .patchType(patchType)
                .patchVersion("0.0.0")//patchVersion 补丁版本
                .appBuildVersion(String.valueOf(FixUtils.getVersionCode(context))) //appBuildVersion 取apk的versionCode
                .testPatchId(testPatchId)//补丁的id
                .patchTestEnv(PatchPrefs.getInstance().getTestPatchEnv())//补丁的测试环境
                .execute(new PatchListener() {

                    @Override
                    public void onNewPatch(PatchInfo data) {
                        PatchLog.i(TAG, "onNewPatch: " + data);

                        // A null result, a result without a type, or one of another type is
                        // treated like no patch: the library state is cleared and the local patch
                        // is deleted. The report below writes "null" for missing data.
                        if (data == null || TextUtils.isEmpty(data.getType()) || !PatchType.INSTANT_FIX.getPatchType().equals(data.getType())) {
                            PatchLog.e(TAG, "onNewPatch: Patch is invalid!");
                            AndurilPatch.clear();
                            handleNoPatch();
                        } else {
                            handleNewPatch(data);
                        }
                        AppMonitorEvent.create2(ITracker.TrackType.PATCH_REQ_CONFIG_SUC)
                                .putParam("patch_ver", data != null ? data.getVersion() : "null")
                                .putParam("patch_type", data != null ? data.getType() : "null").report(tracker);
                    }

                    @Override
                    public void onNoPatch() {
                        PatchLog.e(TAG, "onNoPatch");
                        // When the service reports no patch, the stored patch is removed as well,
                        // so it no longer loads from the next start.
                        AndurilPatch.clear();
                        handleNoPatch();
                    }
                });
    }

    /**
     * 加载补丁包，true为加载本地(测试)补丁，false为加载下载的补丁
     *
     * @param isLocalPatch
     */
    private boolean loadPatchFromDir(boolean isLocalPatch) {
        PatchLog.i(TAG, "loadPatch: isLocalPatch " + isLocalPatch);
        long begin = System.currentTimeMillis();
        File patchFileDir;
        // Both directories sit directly under the app's private files directory.
        if (isLocalPatch) {
            //测试版， /data/data/包名/files/local_patch 目录下
            patchFileDir = new File(context.getFilesDir(), localPatchDirName);
        } else {
            //正式版， /data/data/包名/files/目录下
            patchFileDir = new File(context.getFilesDir(), patchDirName);
        }
        if (!patchFileDir.exists()) {
            PatchLog.i(TAG, "loadPatch: patchDir is not exists " + patchFileDir.getAbsolutePath());
            return false;
        }
        //目录下面的名字为 fix.apk才会被视为补丁包
        File[] patchFiles = patchFileDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                PatchLog.i(TAG, "accept: " + name);
                return name.equals(patchFileName);
            }
        });
        // The filter passes only fix.apk, so the array holds at most one entry; it is null when
        // the directory can't be listed.
        if (patchFiles == null || patchFiles.length == 0) {
            PatchLog.i(TAG, "loadPatch: can not find patch");
            return false;
        }
        PatchLog.i(TAG, "loadPatch: find patch -> " + patchFiles[0].getAbsolutePath());
        //如果当前app的版本 与之前保存 执行时app的版本不一样，就清空补丁包
        if (!isLocalPatch) {
            //获得该补丁的app版本 如果现在的版本已经变了，那么原来的补丁则作废
            if (PatchPrefs.getInstance().getAppVersionCode() != FixUtils.getVersionCode(context)) {
                // The saved version code defaults to 0, so a file with no saved info is cleared
                // here too. For example, a patch saved under version code 120 is deleted once the
                // app reports 121.
                clearPatch();
                PatchLog.e(TAG, "loadPatch: clear patch because app version code isn't same. ");
                return false;
            }
            //将之前记录与当前补丁的md5 与 加密之后的md5进行匹配比较；雷同的话可以加载，不同的话则作废
            String md5 = PatchPrefs.getInstance().getMd5();
            String verifyCode = PatchPrefs.getInstance().getVeriText();
            // Missing checksum info makes the method return false but keeps the file.
            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(verifyCode)) {
                PatchLog.d(TAG, "loadPatch: keep md5 or veriText is Empty.");
                AppMonitorEvent.create2(ITracker.TrackType.PATCH_CHECK_SUM_EMPTY).report(tracker);
                return false;
            }
            // A file that fails the check is deleted together with its saved info.
            if (!FixUtils.verifyPatchSignature(md5, verifyCode, patchFiles[0])) {
                PatchLog.e(TAG, "loadPatch: clear patch because patch's md5 isn't same. ");
                clearPatch();
                AppMonitorEvent.create2(ITracker.TrackType.PATCH_CHECK_SUM_FAIL).report(tracker);
                return false;
            }
        }
        // Local test patches skip the version and checksum checks and go straight to installation.
        boolean isSuc = installPatch(patchFiles[0]);
        if (isSuc) {
            AppMonitorEvent.create2(ITracker.TrackType.PATCH_INSTALL_SUC).report(tracker);
        }
        // PATCH_INSTALL and the cost are reported for every attempt, successful or not. The cost
        // is wall time since this method began, checks included.
        AppMonitorEvent.create2(ITracker.TrackType.PATCH_INSTALL).report(tracker);
        AppMonitorEvent.create2(ITracker.TrackType.PATCH_INSTALL_COST).putParam("value", String.valueOf(System.currentTimeMillis() - begin)).report(tracker);
        return isSuc;
    }

    private void handleNewPatch(final PatchInfo data) {
        //检查当前手机的系统版本是否支持该补丁
        if (!ApiLevelFilter.isIncludedInApiLevel(data)) {
            // An unsupported API level leaves any existing patch in place and downloads nothing.
            PatchLog.e(TAG, "onNewPatch: new patch file is not support in Android " + String.valueOf(Build.VERSION.SDK_INT));
            return;
        }

        //检查本地是否已经有此补丁，(同样的md5是否下载过)
        if (isPatchDownloaded(data)) {
            PatchLog.d(TAG, "onNewPatch: " + "same patch file in /files/" + patchDirName);
        } else {
            //之前无下载补丁包，则下载补丁包到指定位置
            downloadPatch(data);
        }
    }

    private void handleNoPatch() {
        PatchLog.e(TAG, "handleNoPatch");
        clearPatch();
    }

    /**
     * A fix.apk already in instant_fix counts as downloaded only if it passes the full signature
     * check against this patch's verify code and text; otherwise a download starts.
     */
    private boolean isPatchDownloaded(final PatchInfo data) {
        File patchDownloaded = new File(context.getFilesDir(), patchDirName);
        File[] patchFiles = patchDownloaded.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.equals(patchFileName)) {
                    PatchLog.i(TAG, "isPatchFileExisted accept: " + dir.getAbsolutePath());
                    return FixUtils.verifyPatchSignature(data.getVerifyCode(), data.getVeriText(), new File(dir, name));
                }
                return false;
            }
        });
        return patchFiles != null && patchFiles.length >= 1;
    }

    private void downloadPatch(final PatchInfo data) {
        AndurilPatch.download(data, new SimpleDownloadListener() {

                    @Override
                    public void onDownloadSuccess(File file) {
                        if (file != null && file.exists()) {
                            PatchLog.i(TAG, "onDownloadSuccess: " + file.getAbsolutePath());

                            // The verify code serves as the expected MD5 here. The same value is
                            // saved as md5 and checked again at the next startup.
                            String veriCode = data.getVerifyCode();
                            //重复加载一次，验证md5 是否正确
                            boolean verResult = FixUtils.verifyPatchSignature(veriCode, data.getVeriText(), file);
                            if (!verResult) {
                                //校验补丁包md5 失败的话，就统计
                                AppMonitorEvent.create2(ITracker.TrackType.PATCH_CHECK_SUM_FAIL).putParam("patch_ver", data.getVersion()).putParam("is_download", "1").report(tracker);
                                return;
                            }
                            //拷贝补丁文件到下载目录
                            File targetFile = new File(context.getFilesDir(), patchDirName + File.separator + patchFileName);
                            // The copy overwrites any earlier fix.apk. The saved info that
                            // follows, including the current app version code, is what lets
                            // loadPatchFromDir accept this file on the next start.
                            FixUtils.copyFile(file, targetFile);
                            //记录补丁信息，恢复app的时候，就不用再去下载了
                            PatchPrefs.getInstance().savePatchInfo(veriCode, FixUtils.getVersionCode(context), data.getVersion(), data.getVeriText());
                            //补丁在下一次启动时才会加载
                            PatchLog.i(TAG, "onDownloadSuccess: copy file success!，patch will be loaded after next start!");
                        }
                    }

                    @Override
                    public void onDownloadCancelled() {
                        PatchLog.e(TAG, "onDownloadCancelled: ");
                    }

                    @Override
                    public void onDownloadFailure(Throwable cause) {
                        PatchLog.e(TAG, "onDownloadFailure: ");
                        // A failure is reported to the tracker only when a cause is given.
                        if (cause != null) {
                            cause.printStackTrace();
                            AppMonitorEvent.create2(ITracker.TrackType.PATCH_DOWNLOAD_ERR)
                                    .putParam("patch_ver", data.getVersion())
                                    .putParam("error_description", cause.getMessage()).report(tracker);
                        }
                    }
                }

        );
    }

    private boolean installPatch(File patchFile) {
        try {
            // The optimized-output directory fix_opt is wiped and recreated before every install,
            // so output from an earlier patch file isn't reused; a failed delete is only logged.
            FixUtils.deleteRecursively(new File(context.getFilesDir(), "fix_opt"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        File optFile = new File(context.getFilesDir(), "fix_opt");
        optFile.mkdirs();

        boolean isPatchInstalled = false;
        try {
            //通过 InstantRunClassLoader 加载补丁包中的 AppPatchesLoaderImpl
            Reporter.report(Status.INSTALL, PatchType.INSTANT_FIX);
            // The patch's loader class is resolved without initialization through an
            // InstantRunClassLoader. That loader reads the patch file, writes into fix_opt and has
            // this class's loader as parent.
            Class patchesInfoClass = Class.forName("com.android.tools.fd.runtime.AppPatchesLoaderImpl", false, new InstantRunClassLoader(patchFile.getAbsolutePath(), optFile, getClass().getClassLoader()));
            PatchesLoader loader = (PatchesLoader) patchesInfoClass.newInstance();
            // getPatchedClasses is called reflectively only to log the patched class names.
            Method getPatchedClasses = patchesInfoClass.getDeclaredMethod("getPatchedClasses");
            String[] strings = (String[]) getPatchedClasses.invoke(loader);
            PatchLog.i(TAG, "Got the list of classes: ");
            for (String string : strings) {
                PatchLog.i(TAG, "  * " + string);
            }

            //Fix的核心函数
            if (!loader.load()) {
                // A false from load() returns without the INSTALLED report. Any Throwable, linkage
                // errors included, is reported as an install error and also gives false.
                PatchLog.e(TAG, "Failed to install patch. ");
                return false;
            }
            Reporter.report(Status.INSTALLED, PatchType.INSTANT_FIX);
            isPatchInstalled = true;
            PatchLog.i(TAG, "install patch success. ");
        } catch (Throwable e) {
            if (e != null) {
                AppMonitorEvent.create2(ITracker.TrackType.PATCH_INSTALL_ERR).putParam("error_description", e.toString()).report(tracker);
            }
            PatchLog.e(TAG, "Failed to install patch. ", e);
        }
        return isPatchInstalled;
    }

    /**
     * Deletes the whole instant_fix directory and the saved md5, version code, patch version,
     * update time and verify text. The test id and environment settings are kept.
     */
    private void clearPatch() {
        PatchLog.i(TAG, "clear patch dir");
        try {
            FixUtils.deleteRecursively(new File(context.getFilesDir(), patchDirName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PatchPrefs.getInstance().clearPatchInfo();
    }

}
