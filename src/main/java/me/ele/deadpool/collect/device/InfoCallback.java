/*
 * Parses process output delivered through ProcessRunner into a JsonObject. It skips the first
 * line, takes the last space-separated token of each remaining line, and joins the tokens with
 * commas. It then stores both the count and the joined string as two properties. Read errors are
 * only logged, and then target is left without these properties.
 */
package me.ele.deadpool.collect.device;

import com.google.gson.JsonObject;

import java.io.IOException;

import me.ele.common.Debuger;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.util.ProcessRunner;

import okio.BufferedSource;

final class InfoCallback extends ProcessRunner.BufferedCallback {

    final JsonObject target;

    InfoCallback(JsonObject target) {
        this.target = target;
    }

    @Override public void onError(IOException e) {
        Debuger.debug(StringDecoder.decode(""),
                StringDecoder.decode(""), e);
    }

    @Override public void onSource(BufferedSource source) throws IOException {
        // The first line is read and discarded.
        source.readUtf8Line();
        StringBuilder sb = new StringBuilder();
        int count = 0;
        int index;
        String line;
        while ((line = source.readUtf8Line()) != null) {
            // Lines without a space are skipped and not counted. For "a b c" the token is "c", and
            // a line ending in a space adds an empty token.
            index = line.lastIndexOf(' ');
            if (index >= 0) {
                count++;
                sb.append(line.substring(index + 1)).append(',');
            }
        }
        // Drops the trailing comma, so tokens x and y turn "x,y," into "x,y". With no tokens the
        // string stays empty and the count is 0.
        if (count > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        target.addProperty(StringDecoder.decode(""), count);
        target.addProperty(StringDecoder.decode(""), sb.toString());
    }
}
