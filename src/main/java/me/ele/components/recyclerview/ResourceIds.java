/*
 * Holds the integer identifiers this package refers to, grouped into nested classes by resource
 * kind: styleable arrays with their index constants, text appearances, strings, layouts, integers,
 * view ids, drawables, dimensions, colors, bools and attributes. It has only static final fields
 * and no behavior. In StyleableIds, each index constant is a position in one of the int arrays
 * built in its static block, and many array entries equal AttrIds values. A few fields in
 * StyleableIds, LayoutIds and ViewIds are given their values in static blocks instead of at their
 * declaration, which changes how the compiler treats them.
 */
package me.ele.components.recyclerview;

/**
 * Final and made only of static nested classes, so every value is reached as ResourceIds.Kind.name
 * without an instance.
 */
public final class ResourceIds {

    /**
     * Index constants are named Array_attribute, and each value is where that attribute sits in
     * the array with the same prefix, not an id. Within each prefix the constants are listed by
     * name, so declaration order does not follow index order.
     */
    public static final class StyleableIds {
        /**
         * FontFamilyFont indices 0 to 4 are the five android_ entries at the front of its array,
         * and 5 to 9 are the rest. For example, FontFamilyFont_fontStyle 5 reads
         * FontFamilyFont[5], the same value as AttrIds.fontStyle.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * FontFamily indices run 0 to 5 over a six-value array whose entries equal
         * AttrIds.fontProviderAuthority, fontProviderPackage, fontProviderQuery,
         * fontProviderCerts, fontProviderFetchStrategy and fontProviderFetchTimeout, in that
         * order.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * ProgressWheel indices cover 0 to 9 with no gaps. For example,
         * ProgressWheel_matProg_barColor 1 reads ProgressWheel[1], which equals
         * AttrIds.matProg_barColor.
         */
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        /**
         * RecyclerView indices 0 and 1 are the two android_ entries at the front of the array, and
         * 2 to 10 are the rest. For example, RecyclerView_spanCount 3 reads RecyclerView[3], equal
         * to AttrIds.spanCount.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        //空布局
        public static final int recycler_empty_layout;

        // 加载更多布局
        public static final int recycler_load_more_layout;

        //列表布局
        public static final int recycler_main_layout;

        //进度条布局
        public static final int recycler_progress_layout;

        /**
         * Each array lists its values in rising numeric order, and the index constants above are
         * positions into it. An index is only meaningful with the array of its own prefix;
         * FontFamily has six entries while other indices go up to 10.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] ProgressWheel;
        public static final int[] RecyclerView;
        /**
         * Holds AttrIds.empty_layout, load_more_layout, progress_layout and main_layout in that
         * order. That is why recycler_progress_layout is 2 and recycler_main_layout is 3, though
         * main is declared before progress.
         */
        public static final int[] recycler;

        static {
            // These finals are assigned here rather than at their declaration, so they are not
            // compile-time constants. Other classes read them when StyleableIds is initialized
            // instead of having the numbers copied in, and they cannot be used as switch case
            // labels.
            recycler_empty_layout = 0;
            recycler_load_more_layout = 1;
            recycler_main_layout = 3;
            recycler_progress_layout = 2;
            FontFamily = new int[]{2130772469, 2130772470, 2130772471, 2130772472, 2130772473, 2130772474};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130772475, 2130772476,
                    2130772477, 2130772478, 2130772479};
            ProgressWheel = new int[]{2130772583, 2130772584, 2130772585, 2130772586, 2130772587, 2130772588,
                    2130772589, 2130772590, 2130772591, 2130772592};
            RecyclerView = new int[]{16842948, 16842993, 2130772596, 2130772597, 2130772598, 2130772599, 2130772600,
                    2130772601, 2130772602, 2130772603, 2130772604};
            recycler = new int[]{2130772829, 2130772830, 2130772831, 2130772832};
        }
    }

    /**
     * Fields set at their declaration, like all the ids here, are compile-time constants copied
     * into each class that uses them, so a changed value only reaches those classes when they are
     * recompiled.
     */
    public static final class TextAppearanceIds {
        public static final int TextAppearance_Compat_Notification = 2131492990;
        public static final int TextAppearance_Compat_Notification_Info = 2131492991;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493274;
        public static final int TextAppearance_Compat_Notification_Time = 2131492992;
        public static final int TextAppearance_Compat_Notification_Title = 2131492993;
        public static final int Widget_Compat_NotificationActionContainer = 2131492998;
        public static final int Widget_Compat_NotificationActionText = 2131492999;
    }

    /**
     * String resource ids, each a compile-time constant.
     */
    public static final class StringIds {
        public static final int app_name = 2131361920;
        public static final int default_progressbar = 2131362045;
        public static final int note_pull_refreshing = 2131362288;
        public static final int status_bar_notification_info_overflow = 2131361820;
    }

    /**
     * Three layout ids are set in the static block below and the six notification_ ones at their
     * declaration.
     */
    public static final class LayoutIds {
        public static final int default_load_more_layout;
        public static final int default_main_layout;
        public static final int default_progress_layout;
        public static final int notification_action = 2130968918;
        public static final int notification_action_tombstone = 2130968919;
        public static final int notification_template_custom_big = 2130968922;
        public static final int notification_template_icon_group = 2130968923;
        public static final int notification_template_part_chronometer = 2130968924;
        public static final int notification_template_part_time = 2130968925;

        static {
            // Reading a compile-time constant such as notification_action does not initialize
            // LayoutIds; reading one of these three does, which runs this block first.
            default_load_more_layout = 2130968710;
            default_main_layout = 2130968711;
            default_progress_layout = 2130968712;
        }
    }

    /**
     * Integer resource ids; the one entry is a compile-time constant.
     */
    public static final class IntegerIds {
        public static final int status_bar_notification_info_maxnum = 2131623951;
    }

    /**
     * The four id_ fields are set in the static block and the rest at their declaration; all are
     * listed by name regardless of how they are set.
     */
    public static final class ViewIds {
        public static final int action_container = 2131821655;
        public static final int action_divider = 2131821669;
        public static final int action_image = 2131821656;
        public static final int action_text = 2131821657;
        public static final int actions = 2131821670;
        public static final int async = 2131820693;
        public static final int blocking = 2131820694;
        public static final int chronometer = 2131821667;
        public static final int forever = 2131820695;
        public static final int icon = 2131820742;
        public static final int icon_group = 2131821671;
        public static final int id_empty;
        public static final int id_progress;
        public static final int id_recyclerview;
        public static final int id_sticky_container;
        public static final int info = 2131821668;
        public static final int italic = 2131820696;
        public static final int item_touch_helper_previous_elevation = 2131820572;
        public static final int line1 = 2131820574;
        public static final int line3 = 2131820575;
        public static final int normal = 2131820629;
        public static final int notification_background = 2131821663;
        public static final int notification_main_column = 2131821665;
        public static final int notification_main_column_container = 2131821664;
        public static final int pull_note = 2131821122;
        public static final int right_icon = 2131821672;
        public static final int right_side = 2131821666;
        public static final int text = 2131820602;
        public static final int text2 = 2131820603;
        public static final int time = 2131821549;
        public static final int title = 2131820608;

        static {
            // Each of the four blank id_ finals must be assigned exactly once in this block, or
            // the class does not compile.
            id_empty = 2131820566;
            id_progress = 2131820568;
            id_recyclerview = 2131820570;
            id_sticky_container = 2131820571;
        }
    }

    /**
     * Drawable resource ids, all compile-time constants.
     */
    public static final class DrawableIds {
        public static final int notification_action_background = 2130837954;
        public static final int notification_bg = 2130837955;
        public static final int notification_bg_low = 2130837956;
        public static final int notification_bg_low_normal = 2130837957;
        public static final int notification_bg_low_pressed = 2130837958;
        public static final int notification_bg_normal = 2130837959;
        public static final int notification_bg_normal_pressed = 2130837960;
        public static final int notification_icon_background = 2130837961;
        public static final int notification_template_icon_bg = 2130838212;
        public static final int notification_template_icon_low_bg = 2130838213;
        public static final int notification_tile_bg = 2130837962;
        public static final int notify_panel_notification_icon_bg = 2130837963;
    }

    /**
     * Dimension resource ids, all compile-time constants.
     */
    public static final class DimenIds {
        public static final int compat_button_inset_horizontal_material = 2131427441;
        public static final int compat_button_inset_vertical_material = 2131427442;
        public static final int compat_button_padding_horizontal_material = 2131427443;
        public static final int compat_button_padding_vertical_material = 2131427444;
        public static final int compat_control_corner_material = 2131427445;
        public static final int fastscroll_default_thickness = 2131427497;
        public static final int fastscroll_margin = 2131427498;
        public static final int fastscroll_minimum_range = 2131427499;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427514;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427515;
        public static final int item_touch_helper_swipe_escape_velocity = 2131427516;
        public static final int notification_action_icon_size = 2131427632;
        public static final int notification_action_text_size = 2131427633;
        public static final int notification_big_circle_margin = 2131427634;
        public static final int notification_content_margin_start = 2131427355;
        public static final int notification_large_icon_height = 2131427635;
        public static final int notification_large_icon_width = 2131427636;
        public static final int notification_main_column_padding_top = 2131427356;
        public static final int notification_media_narrow_margin = 2131427357;
        public static final int notification_right_icon_size = 2131427637;
        public static final int notification_right_side_padding_top = 2131427352;
        public static final int notification_small_icon_background_padding = 2131427638;
        public static final int notification_small_icon_size_as_large = 2131427639;
        public static final int notification_subtext_size = 2131427640;
        public static final int notification_top_pad = 2131427641;
        public static final int notification_top_pad_large_text = 2131427642;
    }

    /**
     * Color resource ids, all compile-time constants.
     */
    public static final class ColorIds {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689695;
        public static final int ripple_material_light = 2131689737;
        public static final int secondary_text_default_material_light = 2131689745;
    }

    /**
     * Bool resource ids; the one entry is a compile-time constant.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 2131558401;
    }

    /**
     * Attribute ids. Many reappear as entries of the StyleableIds arrays, which is what ties an
     * attribute name to an index constant there.
     */
    public static final class AttrIds {
        public static final int empty_layout = 2130772829;
        public static final int fastScrollEnabled = 2130772600;
        public static final int fastScrollHorizontalThumbDrawable = 2130772603;
        public static final int fastScrollHorizontalTrackDrawable = 2130772604;
        public static final int fastScrollVerticalThumbDrawable = 2130772601;
        public static final int fastScrollVerticalTrackDrawable = 2130772602;
        /**
         * font, fontStyle and fontWeight equal FontFamilyFont[6], [5] and [7].
         */
        public static final int font = 2130772476;
        public static final int fontProviderAuthority = 2130772469;
        public static final int fontProviderCerts = 2130772472;
        public static final int fontProviderFetchStrategy = 2130772473;
        public static final int fontProviderFetchTimeout = 2130772474;
        public static final int fontProviderPackage = 2130772470;
        public static final int fontProviderQuery = 2130772471;
        public static final int fontStyle = 2130772475;
        public static final int fontWeight = 2130772477;
        /**
         * layoutManager, spanCount, reverseLayout, stackFromEnd and the five fastScroll values
         * fill RecyclerView[2] to RecyclerView[10].
         */
        public static final int layoutManager = 2130772596;
        public static final int load_more_layout = 2130772830;
        public static final int main_layout = 2130772832;
        /**
         * The ten matProg_ values are exactly the entries of the ProgressWheel array.
         */
        public static final int matProg_barColor = 2130772584;
        public static final int matProg_barSpinCycleTime = 2130772588;
        public static final int matProg_barWidth = 2130772591;
        public static final int matProg_circleRadius = 2130772589;
        public static final int matProg_fillRadius = 2130772590;
        public static final int matProg_linearProgress = 2130772592;
        public static final int matProg_progressIndeterminate = 2130772583;
        public static final int matProg_rimColor = 2130772585;
        public static final int matProg_rimWidth = 2130772586;
        public static final int matProg_spinSpeed = 2130772587;
        public static final int progress_layout = 2130772831;
        public static final int reverseLayout = 2130772598;
        public static final int spanCount = 2130772597;
        public static final int stackFromEnd = 2130772599;
    }
}
