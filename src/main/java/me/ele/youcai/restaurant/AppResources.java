/*
 * Exposes the R.styleable attribute arrays of custom views under two nested holder classes, so
 * view code reads the same arrays through AppResources. The fields hold references to R's arrays,
 * not copies, so writing into an element would change the table obtainStyledAttributes reads
 * everywhere.
 */
package me.ele.youcai.restaurant;

/**
 * Styleable tables of the app's own views, read by the views' obtainStyledAttributes calls.
 * Every value is the generated R value, so it agrees with the resource apk.
 */
public final class AppResources {
    /**
     * Private constructors keep this class and its holders from being instantiated.
     */
    private AppResources() {
    }

    /**
     * Styleables and styleable differ only in case and hold different views' tables; each table
     * must be read from the class that declares it.
     */
    public static final class Styleables {
        private Styleables() {
        }

        public static final int[] CustomToolBar = me.ele.youcai.restaurant.R.styleable.CustomToolBar;
        public static final int[] DividerView = me.ele.youcai.restaurant.R.styleable.DividerView;
        public static final int[] DropDownTabLayout = me.ele.youcai.restaurant.R.styleable.DropDownTabLayout;
        public static final int[] MultiColorDividerView = me.ele.youcai.restaurant.R.styleable.MultiColorDividerView;
        public static final int[] RatioImageView = me.ele.youcai.restaurant.R.styleable.RatioImageView;
        public static final int[] RestrictHeightListView = me.ele.youcai.restaurant.R.styleable.RestrictHeightListView;
        public static final int[] RichTextView = me.ele.youcai.restaurant.R.styleable.RichTextView;
        public static final int[] SegmentedGroup = me.ele.youcai.restaurant.R.styleable.SegmentedGroup;
        public static final int[] ShadowLayout = me.ele.youcai.restaurant.R.styleable.ShadowLayout;
        public static final int[] SpecialCouponDividerView = me.ele.youcai.restaurant.R.styleable.SpecialCouponDividerView;
        public static final int[] SpecialHorizontalView = me.ele.youcai.restaurant.R.styleable.SpecialHorizontalView;
        public static final int[] SquareImageView = me.ele.youcai.restaurant.R.styleable.SquareImageView;
        public static final int[] StretchedLayout = me.ele.youcai.restaurant.R.styleable.StretchedLayout;
        public static final int[] SupplierInfoItem = me.ele.youcai.restaurant.R.styleable.SupplierInfoItem;
    }

    /**
     * Holds the EasyEditText and IndexImageView tables, which Styleables does not have.
     */
    public static final class styleable {
        private styleable() {
        }

        public static final int[] EasyEditText = me.ele.youcai.restaurant.R.styleable.EasyEditText;
        public static final int[] IndexImageView = me.ele.youcai.restaurant.R.styleable.IndexImageView;
    }
}
