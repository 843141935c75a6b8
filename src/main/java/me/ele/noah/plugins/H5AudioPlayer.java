/*
 * Web pages control audio through this plugin. Each of the four actions (play, stop, pause,
 * resume) parses its JSON params, looks up the host's AudioPlayer provider through
 * NoahInitializer, forwards the call and answers the page with success or error. Actions are
 * matched by exact string; any other action gets false and no callback.
 */
package me.ele.noah.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.noah.NoahInitializer;
import me.ele.noah.bridge.AudioPlayer;

import org.json.JSONObject;

/**
 * h5音频播放
 */
public class H5AudioPlayer extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        if ("play".equals(action)) {
            String voiceUrl = null;
            int playIdentifier = 0;
            // If params is not valid JSON or lacks a key, the exception is only logged: voiceUrl
            // stays null, playIdentifier stays 0, and play is still sent to the provider.
            try {
                JSONObject jsonObject = new JSONObject(params);
                voiceUrl = jsonObject.getString("voiceUrl");
                playIdentifier = jsonObject.getInt("playIdentifier");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The provider is looked up on every call by the interface's class name, so when the
            // host has registered none the page receives an error instead.
            AudioPlayer player = (AudioPlayer) NoahInitializer.getApi().getProvider(AudioPlayer.class.getName());
            if (player != null) {
                player.play(voiceUrl, playIdentifier);
                context.success();
            } else {
                context.error();
            }
            return true;

        } else if ("stop".equals(action)) {
            int playIdentifier = 0;
            // As in play, a parse failure leaves playIdentifier at 0 and the stop is still
            // forwarded; pause and resume below behave the same way.
            try {
                JSONObject jsonObject = new JSONObject(params);
                playIdentifier = jsonObject.getInt("playIdentifier");
            } catch (Exception e) {
                e.printStackTrace();
            }

            AudioPlayer player = (AudioPlayer) NoahInitializer.getApi().getProvider(AudioPlayer.class.getName());
            if (player != null) {
                player.stop(playIdentifier);
                context.success();
            } else {
                context.error();
            }
            return true;

        } else if ("pause".equals(action)) {
            int playIdentifier = 0;
            try {
                JSONObject jsonObject = new JSONObject(params);
                playIdentifier = jsonObject.getInt("playIdentifier");
            } catch (Exception e) {
                e.printStackTrace();
            }

            AudioPlayer player = (AudioPlayer) NoahInitializer.getApi().getProvider(AudioPlayer.class.getName());
            if (player != null) {
                player.pause(playIdentifier);
                context.success();
            } else {
                context.error();
            }
            return true;

        } else if ("resume".equals(action)) {
            int playIdentifier = 0;
            try {
                JSONObject jsonObject = new JSONObject(params);
                playIdentifier = jsonObject.getInt("playIdentifier");
            } catch (Exception e) {
                e.printStackTrace();
            }

            AudioPlayer player = (AudioPlayer) NoahInitializer.getApi().getProvider(AudioPlayer.class.getName());
            if (player != null) {
                player.resume(playIdentifier);
                context.success();
            } else {
                context.error();
            }
            return true;
        }
        // Unrecognized actions send nothing back to the page.
        return false;
    }
}
