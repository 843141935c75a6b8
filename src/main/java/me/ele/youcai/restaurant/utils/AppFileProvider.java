/*
 * Subclasses the support library FileProvider without adding behavior; its constructor only
 * performs an InstantFixClassMap lookup.
 */
package me.ele.youcai.restaurant.utils;

import android.support.v4.content.FileProvider;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class AppFileProvider extends FileProvider {
    public AppFileProvider() {
        InstantFixClassMap.get(386, 2529);
    }
}
