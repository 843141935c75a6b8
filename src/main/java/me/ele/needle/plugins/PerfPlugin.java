/*
 * Exposes the shared Performance recorder to callers of the plugin named needle.internal.perf. It
 * dispatches on the method field to add a checkpoint, end the run or return the recorded list, and
 * any other method fails as a bad request.
 */
package me.ele.needle.plugins;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;

public class PerfPlugin extends NeedlePlugin<PerfPlugin.PerfParam> {

    public PerfPlugin(Needle needle) {
        super(needle);
    }

    @Override
    public void execute(PerfParam param) {
        switch (param.method) {
            case "add":
                // A missing nodeName fails the call as a bad request before anything is recorded.
                if (param.nodeName == null) {
                    fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType(),
                            "No node found"));
                    break;
                }
                // nodeName is a PerfNode, so this reaches the enum overload, which records the
                // node's label.
                Performance.getInstance().addNode(param.nodeName);
                succeed(null);
                break;
            case "end":
                Performance.getInstance().endPerf();
                succeed(null);
                break;
            case "get":
                // Hands back the live record list, Start and any added nodes included.
                succeed(Performance.getInstance().getPerfDataList());
                break;
            default:
                fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType(),
                        "No method found"));
                break;
        }
    }

    @NonNull
    @Override
    public String getPluginName() {
        return "needle.internal.perf";
    }

    class PerfParam {
        @SerializedName("method")
        private String method;

        @SerializedName("nodeName")
        private PerfNode nodeName;

    }
}
