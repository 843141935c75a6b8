/*
 * Reads a text asset bundled with the app into one string, decoding it with the platform default
 * charset. Line breaks are dropped, and any IOException gives an empty string.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAssetText(Context context, String filename) {
        IncrementalChange change = InstantFixClassMap.get(411, 2695);
        if (change != null)
            return (String) change._access$dispatch(2695, context, filename);


        InputStream in;
        try {
            in = context.getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuffer jsonString = new StringBuffer();
            // readLine strips line terminators and nothing is appended in their place, so an asset
            // holding "a\nb" comes back as "ab", and a caller cannot tell a missing asset from an
            // empty one.
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            reader.close();
            in.close();
            return jsonString.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

    }

}
