/*
 * FileLoader stream callback whose source and failure handlers are both native, holding onto the
 * String array given at construction.
 */
package me.ele.paganini.apps;

import java.io.IOException;

import okio.BufferedSource;

import me.ele.paganini.file.FileLoader;

final class InstalledAppsProvider$1 extends FileLoader.StreamCallback {
    /**
     * Assigned directly rather than copied, so later changes the caller makes to the array are
     * visible through this field.
     */
    final /* synthetic */ String[] val$names;

    InstalledAppsProvider$1(String[] names) {
        this.val$names = names;
    }

    @Override
    native public void handleSource(BufferedSource source);

    @Override
    native public void onFailure(IOException e);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
