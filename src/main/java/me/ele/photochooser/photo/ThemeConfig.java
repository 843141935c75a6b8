/*
 * Holds five ARGB colours for the picker screen, each with a builder default. The builder offers
 * two setter names per colour, and the short name forwards to the long one. build snapshots the
 * current values into an immutable theme.
 */
package me.ele.photochooser.photo;

/**
 * Colours of the picker screen.
 */
public class ThemeConfig {

    private final int titleTextColor;
    private final int titleBarColor;
    private final int checkedColor;
    private final int pressedColor;
    private final int buttonColor;

    private ThemeConfig(Builder builder) {
        this.titleTextColor = builder.titleTextColor;
        this.titleBarColor = builder.titleBarColor;
        this.checkedColor = builder.checkedColor;
        this.pressedColor = builder.pressedColor;
        this.buttonColor = builder.buttonColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    /**
     * Each colour can be set under its long (setXxx) or its short name.
     */
    public static class Builder {
        /**
         * Values are packed ARGB ints with alpha in the top byte, so the 0xFF prefix on every
         * default means fully opaque. The title text defaults to opaque white.
         */
        private int titleTextColor = 0xFFFFFFFF;
        /**
         * The title bar, checked and button colours share one default, and the pressed colour has
         * its own darker default.
         */
        private int titleBarColor = 0xFF3F51B5;
        private int checkedColor = 0xFF3F51B5;
        private int pressedColor = 0xFF303F9F;
        private int buttonColor = 0xFF3F51B5;

        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * Writes the same field as setTitleTextColor, so when both names are used the later call
         * wins.
         */
        public Builder textColor(int color) {
            return setTitleTextColor(color);
        }

        public Builder setTitleBarColor(int color) {
            this.titleBarColor = color;
            return this;
        }

        public Builder primaryColor(int color) {
            return setTitleBarColor(color);
        }

        public Builder setCheckedColor(int color) {
            this.checkedColor = color;
            return this;
        }

        public Builder checkedColor(int color) {
            return setCheckedColor(color);
        }

        public Builder setPressedColor(int color) {
            this.pressedColor = color;
            return this;
        }

        public Builder pressedColor(int color) {
            return setPressedColor(color);
        }

        public Builder setButtonColor(int color) {
            this.buttonColor = color;
            return this;
        }

        /**
         * Writes the same field as setButtonColor; whichever of the two is called last decides the
         * button colour.
         */
        public Builder normalColor(int color) {
            return setButtonColor(color);
        }

        /**
         * The built theme keeps the values held at this moment, and later builder calls do not
         * change it.
         */
        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
