/*
 * Opens the device's SMS composer with a recipient and a message body taken from the request.
 * execute builds an ACTION_VIEW intent on an sms: URI and starts it from the host activity. It
 * sends neither succeed nor fail back to the caller, so the page gets no result either way.
 */
package me.ele.needle.plugins.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;

public class PluginSMS extends NeedlePlugin<PluginSMS.SMSParam> {
    private Needle mNeedle;

    public PluginSMS(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(final SMSParam param) {
        mNeedle.registerLifeCycleListener(new LifeCycle() {
            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onDestroy() {
            }
        });
        // The tel value is appended as is, so tel 12345 gives sms:12345, and a null tel becomes
        // sms:null through string concatenation.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + param.getTel()));
        // sms_body is the extra that messaging apps read to prefill the text.
        intent.putExtra("sms_body", param.getMessage());
        try {
            mNeedle.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles sms
        }
    }

    @Override
    public String getPluginName() {
        return "needle.app.sms";
    }

    @SuppressWarnings("unused")
    class SMSParam {
        @SerializedName("message")
        private String message;

        @SerializedName("tel")
        private String tel;

        public String getMessage() {
            return message;
        }

        public String getTel() {
            return tel;
        }
    }
}
