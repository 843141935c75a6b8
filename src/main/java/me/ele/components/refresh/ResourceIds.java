/*
 * Holds Android resource ids as static final int constants, one nested class per kind of resource.
 * Each id in a class has the same upper bytes, e.g. 0x7f01 throughout AttrIds, and Android packs
 * the resource type into those bytes, so ids from two classes never name the same kind of
 * resource. StyleableIds ties attributes together: its arrays list attribute ids, and its plain
 * int constants are positions in those arrays. Nothing is computed at runtime.
 */
package me.ele.components.refresh;

public final class ResourceIds {
    /**
     * Attribute ids. Many of them reappear inside the StyleableIds arrays; for instance textColor
     * (0x7f010206) is IconView[0]. The declaration order here is unsorted and carries no meaning,
     * because each constant is read by name.
     */
    public static final class AttrIds {
        /**
         * EMSwipeRefreshLayout[1] holds this same value, which is why
         * EMSwipeRefreshLayout_refreshManager is 1; changing one of them without the other breaks
         * the pairing.
         */
        public static final int refreshManager = 0x7f0101cf;
        public static final int contentOverlayColor = 0x7f0101a5;
        public static final int iconStrokeWidth = 0x7f01020a;
        public static final int arcColor = 0x7f01018d;
        public static final int fontStyle = 0x7f0101fb;
        public static final int textColor = 0x7f010206;
        public static final int itemRadius = 0x7f010207;
        public static final int textSize = 0x7f010208;
        public static final int backgroundColor = 0x7f010211;
        public static final int itemMargin = 0x7f01020c;
        public static final int fontProviderPackage = 0x7f0101f6;
        public static final int isSolid = 0x7f01020d;
        public static final int logoColor = 0x7f010229;
        public static final int fontProviderFetchStrategy = 0x7f0101f9;
        public static final int fontProviderQuery = 0x7f0101f7;
        public static final int boldText = 0x7f010209;
        public static final int font = 0x7f0101fc;
        public static final int contentLayoutRes = 0x7f0101a6;
        public static final int drawablePadding = 0x7f01020f;
        public static final int asset = 0x7f0101d2;
        public static final int character = 0x7f010210;
        public static final int swipeMode = 0x7f0101d0;
        public static final int drawableLeft = 0x7f01020e;
        public static final int fontProviderAuthority = 0x7f0101f5;
        public static final int padding = 0x7f01020b;
        public static final int fontWeight = 0x7f0101fd;
        /**
         * The only entry of MaxHeightScrollView, read through MaxHeightScrollView_mhsv_maxHeight
         * (0).
         */
        public static final int mhsv_maxHeight = 0x7f010245;
        public static final int fontProviderCerts = 0x7f0101f8;
        public static final int fontProviderFetchTimeout = 0x7f0101fa;
    }
    /**
     * Style ids with prefix 0x7f0c. Since every member here is a constant variable, Java copies
     * its value into each class that reads it, so a changed id reaches those readers only after
     * they are rebuilt.
     */
    public static final class StyleIds {
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c007f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c019a;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c0087;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0080;
        public static final int Theme_Design_Dialog_Loading = 0x7f0c01c7;
        public static final int design_error_view_button = 0x7f0c0286;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0086;
        public static final int TextAppearance_Compat_Notification = 0x7f0c007e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0081;
    }
    /**
     * Drawable ids with prefix 0x7f02. good_1 to good_6 run consecutively from 0x7f0200bf to
     * 0x7f0200c4, but the loading_group_* ids follow the text order of their names (_1, _11, _12,
     * _13, _2, ...), not numeric order. Code must not step through them by adding to an id.
     */
    public static final class DrawableIds {
        public static final int design_brand_eleme = 0x7f020097;
        public static final int box = 0x7f02007f;
        public static final int lid_l = 0x7f020192;
        public static final int lid_r = 0x7f020193;
        public static final int design_dialog_positive = 0x7f02009c;
        public static final int loading_img_warlock = 0x7f0201a1;
        public static final int good_4 = 0x7f0200c2;
        public static final int logo = 0x7f0201a5;
        public static final int loading_shadow = 0x7f0201a3;
        public static final int loading_group_32 = 0x7f02019f;
        public static final int design_arrow = 0x7f020095;
        public static final int loading_logo_eleme = 0x7f0201a2;
        public static final int loading_group_21 = 0x7f02019a;
        public static final int loading_group_13 = 0x7f020198;
        public static final int shadow = 0x7f020246;
        public static final int design_shape_error_button = 0x7f0200a6;
        public static final int good_2 = 0x7f0200c0;
        public static final int notification_tile_bg = 0x7f0201ca;
        public static final int good_6 = 0x7f0200c4;
        public static final int loading_group_1 = 0x7f020195;
        public static final int loading_group_33 = 0x7f0201a0;
        public static final int notification_action_background = 0x7f0201c2;
        public static final int humming_bird_bg = 0x7f0200cd;
        public static final int notification_template_icon_bg = 0x7f0202c4;
        public static final int notify_panel_notification_icon_bg = 0x7f0201cb;
        public static final int loading_group_31 = 0x7f02019e;
        public static final int progress_bar_loading = 0x7f020206;
        public static final int good_5 = 0x7f0200c3;
        public static final int loading_group_3 = 0x7f02019d;
        public static final int design_dialog_negative = 0x7f02009a;
        public static final int loading_group_2 = 0x7f020199;
        public static final int notification_template_icon_low_bg = 0x7f0202c5;
        public static final int notification_bg_low_pressed = 0x7f0201c6;
        public static final int design_ic_dialog_close = 0x7f02009f;
        public static final int notification_bg_low_normal = 0x7f0201c5;
        public static final int notification_bg_normal = 0x7f0201c7;
        public static final int good_3 = 0x7f0200c1;
        public static final int notification_bg_normal_pressed = 0x7f0201c8;
        public static final int loading_group_23 = 0x7f02019c;
        public static final int design_dialog_divider = 0x7f020099;
        public static final int notification_bg_low = 0x7f0201c4;
        public static final int notification_bg = 0x7f0201c3;
        public static final int design_selector_error_button = 0x7f0200a5;
        public static final int design_selector_dialog_positive = 0x7f0200a4;
        public static final int loading_group_22 = 0x7f02019b;
        public static final int good_1 = 0x7f0200bf;
        public static final int design_dialog_bg = 0x7f020098;
        public static final int design_selector_dialog_negative = 0x7f0200a3;
        public static final int loading_group_11 = 0x7f020196;
        public static final int loading_group_12 = 0x7f020197;
        public static final int design_dialog_positive_pressed = 0x7f02009d;
        public static final int design_dialog_negative_pressed = 0x7f02009b;
        public static final int design_shape_error_button_pressed = 0x7f0200a7;
        public static final int notification_icon_background = 0x7f0201c9;
        public static final int shape_loading_bg = 0x7f020275;
    }
    /**
     * Color ids with prefix 0x7f0f; each is an id, not an ARGB value, so it has to be resolved
     * through the resources before it is painted.
     */
    public static final class ColorIds {
        public static final int design_brand_color = 0x7f0f0084;
        public static final int secondary_text_default_material_light = 0x7f0f0111;
        public static final int primary_text_default_material_dark = 0x7f0f00fb;
        public static final int notification_icon_bg_color = 0x7f0f00df;
        public static final int ripple_material_light = 0x7f0f0109;
        public static final int design_dialog_dim = 0x7f0f0087;
        public static final int notification_action_color_filter = 0x7f0f0000;
        public static final int secondary_text_default_material_dark = 0x7f0f0110;
    }
    /**
     * Integer resource ids with prefix 0x7f0e; as with colors, these numbers are ids to resolve,
     * not the integer values themselves.
     */
    public static final class IntegerIds {
        public static final int status_bar_notification_info_maxnum = 0x7f0e000f;
        public static final int cancel_button_image_alpha = 0x7f0e0005;
    }
    /**
     * Dimension ids with prefix 0x7f0b; resolving one gives a size for the current display, which
     * the id itself does not carry.
     */
    public static final class DimenIds {
        public static final int compat_button_padding_vertical_material = 0x7f0b0074;
        public static final int notification_small_icon_background_padding = 0x7f0b0136;
        public static final int notification_right_side_padding_top = 0x7f0b0018;
        public static final int notification_big_circle_margin = 0x7f0b0132;
        public static final int notification_action_icon_size = 0x7f0b0130;
        public static final int compat_button_padding_horizontal_material = 0x7f0b0073;
        public static final int notification_action_text_size = 0x7f0b0131;
        public static final int notification_main_column_padding_top = 0x7f0b001c;
        public static final int compat_button_inset_horizontal_material = 0x7f0b0071;
        public static final int notification_content_margin_start = 0x7f0b001b;
        public static final int compat_control_corner_material = 0x7f0b0075;
        public static final int notification_top_pad = 0x7f0b0139;
        public static final int notification_large_icon_height = 0x7f0b0133;
        public static final int notification_small_icon_size_as_large = 0x7f0b0137;
        public static final int notification_large_icon_width = 0x7f0b0134;
        public static final int notification_media_narrow_margin = 0x7f0b001d;
        public static final int notification_subtext_size = 0x7f0b0138;
        public static final int notification_top_pad_large_text = 0x7f0b013a;
        public static final int compat_button_inset_vertical_material = 0x7f0b0072;
        public static final int notification_right_icon_size = 0x7f0b0135;
    }
    /**
     * Layout ids with prefix 0x7f04, passed by id wherever a layout is inflated.
     */
    public static final class LayoutIds {
        public static final int design_dialog_eleme = 0x7f04008b;
        public static final int notification_template_part_time = 0x7f04015d;
        public static final int design_error_server_error = 0x7f04008e;
        public static final int design_layout_box = 0x7f04008f;
        public static final int design_view_content_loading = 0x7f04009e;
        public static final int notification_template_icon_group = 0x7f04015b;
        public static final int notification_template_custom_big = 0x7f04015a;
        public static final int design_error_connect_failed = 0x7f04008d;
        public static final int notification_template_part_chronometer = 0x7f04015c;
        public static final int design_layout_live = 0x7f040091;
        public static final int design_layout_clock = 0x7f040090;
        public static final int design_dialog_loading = 0x7f04008c;
        public static final int notification_action = 0x7f040156;
        public static final int notification_action_tombstone = 0x7f040157;
    }
    /**
     * View ids with prefix 0x7f11, used to look up views inside inflated layouts; an id from
     * another class here has a different prefix, so it never equals any of these.
     */
    public static final class ViewIds {
        public static final int negative_btn = 0x7f11024d;
        public static final int notification_main_column_container = 0x7f110460;
        public static final int title = 0x7f110040;
        public static final int content_container = 0x7f11024a;
        public static final int error_notice_button1 = 0x7f110254;
        public static final int chronometer = 0x7f110463;
        public static final int blocking = 0x7f110096;
        public static final int icon_group = 0x7f110467;
        public static final int content = 0x7f1100d7;
        public static final int async = 0x7f110095;
        public static final int live_text = 0x7f11025d;
        public static final int normal = 0x7f110055;
        public static final int loading_msg = 0x7f110252;
        public static final int loading_view = 0x7f110257;
        public static final int right_side = 0x7f110462;
        public static final int right_icon = 0x7f110468;
        public static final int swipe_view = 0x7f110256;
        public static final int z_axis = 0x7f110085;
        public static final int custom_container = 0x7f11024b;
        public static final int loading_image = 0x7f11025a;
        public static final int tips = 0x7f11024f;
        public static final int root_container = 0x7f110248;
        public static final int notification_background = 0x7f11045f;
        public static final int error_notice_button2 = 0x7f11000e;
        public static final int y_axis = 0x7f110084;
        public static final int line1 = 0x7f11001e;
        public static final int line3 = 0x7f11001f;
        public static final int dialog_container = 0x7f110249;
        public static final int close_btn = 0x7f110250;
        public static final int forever = 0x7f110097;
        public static final int loading_arrow = 0x7f110251;
        public static final int error_notice_text = 0x7f110253;
        public static final int action_container = 0x7f110457;
        public static final int action_image = 0x7f110458;
        public static final int text_image = 0x7f11025b;
        public static final int text2 = 0x7f11003b;
        public static final int arrow_image = 0x7f11025c;
        public static final int action_text = 0x7f110459;
        public static final int content_loading_container = 0x7f110264;
        public static final int btn_container = 0x7f11024c;
        public static final int box_image = 0x7f110255;
        public static final int time = 0x7f1103ed;
        public static final int action_divider = 0x7f110465;
        public static final int positive_btn = 0x7f11024e;
        public static final int text = 0x7f11003a;
        public static final int notification_main_column = 0x7f110461;
        public static final int info = 0x7f110464;
        public static final int italic = 0x7f110098;
        public static final int live_image = 0x7f110258;
        public static final int actions = 0x7f110466;
        public static final int icon = 0x7f1100c6;
        public static final int live_layout = 0x7f110259;
        public static final int content_loading_view = 0x7f110265;
    }
    /**
     * The single string id, prefix 0x7f0a.
     */
    public static final class StringIds {
        public static final int status_bar_notification_info_overflow = 0x7f0a001c;
    }
    /**
     * The single boolean id, prefix 0x7f0d.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 0x7f0d0001;
    }
    /**
     * Each int[] lists attribute ids in ascending order, and each constant named Array_attr is
     * that attribute's position in its array. For example, IconView_character is 10, and
     * IconView[10] is 0x7f010210, the same as AttrIds.character. Inserting into an array or
     * reordering it shifts every later position, so an array and its index constants must change
     * together.
     */
    public static final class StyleableIds {
        /**
         * Twelve entries, 0x7f010206 to 0x7f010211 in steps of one, matched one to one by the
         * twelve IconView_* indices 0 through 11.
         */
        public static final int[] IconView = {0x7f010206, 0x7f010207, 0x7f010208, 0x7f010209, 0x7f01020a, 0x7f01020b,
                0x7f01020c, 0x7f01020d, 0x7f01020e, 0x7f01020f, 0x7f010210, 0x7f010211};
        /**
         * ContentLoadingLayout[1] is 0x7f0101a6, the value of AttrIds.contentLayoutRes.
         */
        public static final int ContentLoadingLayout_contentLayoutRes = 0x00000001;
        public static final int IconView_character = 0x0000000a;
        public static final int ClockLoadingView_arcColor = 0x00000000;
        public static final int EMSwipeRefreshLayout_refreshManager = 0x00000001;
        /**
         * A one-element array pairs with an index of 0, here EleImageView2_asset, whose slot
         * equals AttrIds.asset.
         */
        public static final int[] EleImageView2 = {0x7f0101d2};
        public static final int[] MaxHeightScrollView = {0x7f010245};
        /**
         * The index names with an android_ prefix are exactly the ones whose slot holds a 0x0101
         * id instead of a 0x7f01 one; here slot 0 holds 0x0101000e.
         */
        public static final int EMSwipeRefreshLayout_android_enabled = 0x00000000;
        /**
         * Six entries from 0x7f0101f5 to 0x7f0101fa, one for each FontFamily_fontProvider* index
         * from 0 to 5, in the same order as the AttrIds values.
         */
        public static final int[] FontFamily = {0x7f0101f5, 0x7f0101f6, 0x7f0101f7, 0x7f0101f8, 0x7f0101f9, 0x7f0101fa};
        public static final int FontFamilyFont_font = 0x00000006;
        public static final int FontFamily_fontProviderPackage = 0x00000001;
        public static final int IconView_drawableLeft = 0x00000008;
        public static final int EleImageView2_asset = 0x00000000;
        public static final int IconView_drawablePadding = 0x00000009;
        public static final int FontFamilyFont_fontWeight = 0x00000007;
        public static final int FontFamilyFont_fontStyle = 0x00000005;
        /**
         * Two entries: contentOverlayColor at 0 and contentLayoutRes at 1, matching the two
         * ContentLoadingLayout_* indices.
         */
        public static final int[] ContentLoadingLayout = {0x7f0101a5, 0x7f0101a6};
        public static final int IconView_iconStrokeWidth = 0x00000004;
        public static final int IconView_itemRadius = 0x00000001;
        public static final int IconView_backgroundColor = 0x0000000b;
        /**
         * The last slot of FontFamilyFont, which holds 0x7f0101ff.
         */
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int IconView_isSolid = 0x00000007;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
        public static final int IconView_boldText = 0x00000003;
        public static final int MaxHeightScrollView_mhsv_maxHeight = 0x00000000;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000008;
        public static final int ContentLoadingLayout_contentOverlayColor = 0x00000000;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
        /**
         * Ten entries: five 0x0101 ids in slots 0 to 4 for the android_* indices, then five 0x7f01
         * ids in slots 5 to 9. For example, FontFamilyFont_font is 6, and slot 6 is 0x7f0101fc,
         * equal to AttrIds.font.
         */
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
                0x7f0101fb, 0x7f0101fc, 0x7f0101fd, 0x7f0101fe, 0x7f0101ff};
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int EMSwipeRefreshLayout_swipeMode = 0x00000002;
        public static final int IconView_textSize = 0x00000002;
        public static final int FontFamily_fontProviderQuery = 0x00000002;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int IconView_textColor = 0x00000000;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int LogoSwipeView_logoColor = 0x00000000;
        /**
         * Single entry equal to AttrIds.arcColor, read with ClockLoadingView_arcColor (0).
         */
        public static final int[] ClockLoadingView = {0x7f01018d};
        public static final int IconView_padding = 0x00000005;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        /**
         * Three ascending entries: 0x0101000e at 0, then AttrIds.refreshManager and
         * AttrIds.swipeMode at 1 and 2, matching the three EMSwipeRefreshLayout_* indices.
         */
        public static final int[] EMSwipeRefreshLayout = {0x0101000e, 0x7f0101cf, 0x7f0101d0};
        /**
         * Single entry equal to AttrIds.logoColor, read at LogoSwipeView_logoColor (0).
         */
        public static final int[] LogoSwipeView = {0x7f010229};
        public static final int FontFamily_fontProviderCerts = 0x00000003;
        /**
         * IconView[6] is 0x7f01020c, the value of AttrIds.itemMargin.
         */
        public static final int IconView_itemMargin = 0x00000006;
    }
}
