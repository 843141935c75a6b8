/*
 * Debug panel plugin that shows build details as its display name: version code, version name,
 * commit hash, build type and build time. The name is built once in initPrefs, so it does not
 * change until initPrefs runs again.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;

import me.ele.assistant.AssistantPlugin;
import me.ele.wp.common.commonutils.AppUtils;

public class AppVersionInfo2 extends AssistantPlugin {

    public Application application;

    public AppVersionInfo2() {}

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        this.application = application;
        setIdentifier("");
        setName(AppUtils.getVersionCode(application) + "" +
                AppUtils.getVersionName(application) +
                "\nCommit：" + AppUtils.getCommitHash() +
                "" + AppUtils.getBuildType() +
                "" + AppUtils.getBuildTime());
    }
}
