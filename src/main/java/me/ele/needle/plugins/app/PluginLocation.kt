/*
 * Answers the "needle.app.location" plugin call with a single latitude/longitude Response or with
 * a failure. execute ties the lazily built AMapUtils helper to the host's resume, pause and
 * destroy events. With permission, it then installs a location callback and starts the helper;
 * without it, it fails at once and asks the system for the permissions. The clientDoCalled flag is
 * reset at the start of each execute, so only the first outcome of a call reaches succeed or fail
 * and later callbacks are dropped.
 */
package me.ele.needle.plugins.app

import android.app.Activity
import android.support.v4.app.ActivityCompat
import me.ele.needle.api.LifeCycle
import me.ele.needle.api.Needle
import me.ele.needle.api.NeedlePlugin
import me.ele.needle.api.response.ErrorResponse
import me.ele.needle.api.response.ErrorType
import me.ele.needle.utils.AMapUtils

/**
 * navigator.plugin("needle.app.location").catch()
 *          .then { d ->
 *              toast(d.toString())
 *          }
 */
class PluginLocation(val needle: Needle) : NeedlePlugin<Any>(needle) {
    /**
     * Created on first access from needle.activity, not when the plugin is constructed.
     */
    val utils: AMapUtils by lazy { AMapUtils(needle.activity) }
    /**
     * Identifies this plugin's request in the requestPermissions call below.
     */
    val PERMISSION_REQUEST_CODE: Int = 11111
    /**
     * True while the current call still awaits its answer, and false once succeed or fail has been
     * sent.
     */
    var clientDoCalled = true
    override fun execute(param: Any?) {
        // Re-arms the one-answer guard for this call.
        clientDoCalled = true
        needle.registerLifeCycleListener(object : LifeCycle {
            override fun onResume() {
                utils.start()
            }

            override fun onPause() {
                utils.stop()
            }

            override fun onDestroy() {
                utils.destroy()
            }
        })
        if (needle.activity.checkPermissions(genMapPermission())) {
            utils.setCallBack(object : AMapUtils.CallBack {
                override fun onLocation(lng: LatLng?) {
                    if (lng == null) {
                        // A failed fix ends the call with a failure instead of leaving it unanswered.
                        if (clientDoCalled) {
                            fail(ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.errorType, "定位失败"))
                        }
                        clientDoCalled = false
                    }
                    // Only the first non-null fix succeeds, because later fixes arrive with the
                    // flag already false and are ignored.
                    lng?.let {
                        if (clientDoCalled) {
                            succeed(Response(it.latitude, it.longitude))
                        }
                        clientDoCalled = false
                    }
                }
            })
            utils.start()
        } else {
            fail(ErrorResponse(ErrorType.ERROR_TYPE_UNAUTHORIZED.errorType, "请打开定位权限后重试"))
            // Marks the call as answered, so a callback installed by an earlier execute also stays
            // silent, since it checks this same field.
            clientDoCalled = false
            ActivityCompat.requestPermissions(needle.activity, genMapPermission(), PERMISSION_REQUEST_CODE)
        }
    }

    override fun getPluginName(): String {
        return "needle.app.location"
    }
}
