/*
 * Returns the app's channel string, cached through Hawk under the key "AppChannel". When nothing
 * is cached or the cached channel is empty, it reads the bundled asset file "channel", falls back
 * to "official" if that yields nothing, and saves the result so later calls skip the asset read.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.annotation.Key;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.ele.wp.common.commonutils.StringUtils2;

@Key("AppChannel")
public class AppChannel {
	@SerializedName("channel")
	private String channel;

	private AppChannel() {
	}

	public static String getChannel(Context context) {
		AppChannel appChannel = Hawk.get("AppChannel");
		// Hawk returns null when nothing has been stored yet; a fresh instance has an empty
		// channel and so forces the asset read below.
		if (appChannel == null) {
			appChannel = new AppChannel();
		}

		if (appChannel.isChannelEmpty()) {
			String channel = null;
			try {
				// If opening the asset throws, channel stays null and the "official" fallback
				// applies.
				channel = readStream(context.getAssets().open("channel"));
			}catch (IOException e) {
				e.printStackTrace();
			}

			if (StringUtils2.isEmpty(channel)) {
				channel = "official";
			}
			if (StringUtils2.isNotEmpty(channel)) {
				appChannel.channel = channel;
			}
			// Saving here means the asset is read at most until a non-empty channel is stored.
			appChannel.saveToHawk();
		}

		return appChannel.channel;
	}

	private boolean isChannelEmpty() {
		return StringUtils2.isEmpty(channel);
	}

	private void saveToHawk() {
		Hawk.put("AppChannel", this);
	}

	private static String readStream(InputStream inputStream) {
		BufferedReader in = null;
		StringBuilder text = new StringBuilder();
		try {
			in = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = in.readLine()) != null) {
				// Lines are joined with no separator, so "abc\n" yields "abc"; read errors are
				// swallowed and the text read so far is returned.
				text.append(line);
			}
		}catch (Throwable t) {
		}finally {
			if (in != null) {
				try {
					in.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return text.toString();
	}
}
