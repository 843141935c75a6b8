/*
 * Bundles the inputs of one picker run behind a builder. The builder constructor takes the
 * activity, image loader and theme, which cannot change afterwards. The pick config and cache
 * directory are optional, and their defaults are filled in when the settings are built.
 */
package me.ele.photochooser.photo;

import android.support.v4.app.FragmentActivity;

import java.io.File;

/**
 * Everything one picker run needs: the activity it runs in, the thumbnail loader, the theme, the
 * pick config and the directory the picked photos are copied to.
 */
public class PickerSettings {

    private final FragmentActivity activity;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final PickConfig config;
    private final File cacheDirectory;

    private PickerSettings(Builder builder) {
        this.activity = builder.activity;
        this.imageLoader = builder.imageLoader;
        this.themeConfig = builder.themeConfig;
        // A missing config becomes one built from PickConfig.Builder defaults: one photo, no crop
        // and no preselected paths.
        this.config = builder.config != null ? builder.config : new PickConfig.Builder().build();
        // This only builds the File path "photoCache" under FileUtils.getRootDirectory for the
        // activity; nothing here creates the folder.
        this.cacheDirectory = builder.cacheDirectory != null ? builder.cacheDirectory
                : new File(FileUtils.getRootDirectory(builder.activity), "photoCache");
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public PickConfig getConfig() {
        return config;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private PickConfig config;
        private File cacheDirectory;

        /**
         * These three are final, so no later builder call can replace them.
         */
        public Builder(FragmentActivity activity, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setConfig(PickConfig config) {
            this.config = config;
            return this;
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        /**
         * Defaults are resolved here, so passing null to setConfig or setCacheDirectory before
         * build falls back to them.
         */
        public PickerSettings build() {
            return new PickerSettings(this);
        }
    }
}
