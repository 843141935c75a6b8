/*
 * Immutable set of pick options built through the nested builder. The builder starts from
 * defaults, each setter returns the builder for chaining, and build copies the current builder
 * fields into a new config. The picker reads the limits, the preselected paths and the crop
 * settings back through the getters.
 */
package me.ele.photochooser.photo;

import java.util.ArrayList;

/**
 * What the picker may return: how many photos, which are already chosen, and the crop wanted.
 */
public class PickConfig {

    private final int maxCount;
    private final boolean cropEnabled;
    /**
     * Holds the same list object the builder had, so changes a caller makes to that list
     * afterwards show through getSelectedPaths.
     */
    private final ArrayList<String> selectedPaths;
    private final int cropWidth;
    private final int cropHeight;
    private final int aspectRatio;

    private PickConfig(Builder builder) {
        this.maxCount = builder.maxCount;
        this.cropEnabled = builder.cropEnabled;
        this.selectedPaths = builder.selectedPaths;
        this.cropWidth = builder.cropWidth;
        this.cropHeight = builder.cropHeight;
        this.aspectRatio = builder.aspectRatio;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public static class Builder {
        /**
         * Defaults to a single photo when setMaxCount is never called.
         */
        private int maxCount = 1;
        private boolean cropEnabled;
        /**
         * Starts as an empty list, and setSelectedPaths turns null into a new empty list, so a
         * built config never holds null here.
         */
        private ArrayList<String> selectedPaths = new ArrayList<>();
        /**
         * Unset crop width, height and aspect ratio stay 0.
         */
        private int cropWidth;
        private int cropHeight;
        private int aspectRatio;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        public Builder setSelectedPaths(ArrayList<String> selectedPaths) {
            this.selectedPaths = selectedPaths == null ? new ArrayList<String>() : selectedPaths;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public Builder setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        /**
         * Each call makes a new config, but configs built from the same builder share its
         * selectedPaths list.
         */
        public PickConfig build() {
            return new PickConfig(this);
        }
    }
}
