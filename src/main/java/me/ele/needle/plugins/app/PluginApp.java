/*
 * Reports to the caller whether a package is installed on the device. execute reads the package
 * name from the request and asks the activity's PackageManager for that package's info. It always
 * succeeds, with a Response whose isAppInstalled flag carries the answer, so a failed lookup shows
 * up as false and never as a plugin failure.
 */
package me.ele.needle.plugins.app;

import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;

public class PluginApp extends NeedlePlugin<PluginApp.AppParam> {

    private Needle mNeedle;

    public PluginApp(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(AppParam param) {
        if (appInstalled(param.getPackageName())) {
            succeed(new Response(true));
        } else {
            succeed(new Response(false));
        }
    }

    /**
     * Every exception from the lookup yields false, so execute never reaches fail. That covers
     * NameNotFoundException and also a NullPointerException if getActivity() returns null.
     */
    private synchronized boolean appInstalled(String uri) {
        try {
            mNeedle.getActivity().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getPluginName() {
        return "needle.app.installation";
    }

    @SuppressWarnings("unused")
    class AppParam {
        @SerializedName("package")
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    @SuppressWarnings("unused")
    class Response {
        @SerializedName("isAppInstalled")
        private boolean isAppInstalled;

        public Response(boolean isAppInstalled) {
            this.isAppInstalled = isAppInstalled;
        }
    }
}
