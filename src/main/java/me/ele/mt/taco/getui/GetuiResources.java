/*
 * Holds named integer constants in five nested holder classes, one per kind of resource: strings,
 * mipmaps, a layout, view ids and drawables. Nothing is computed or looked up here, and other code
 * reads the fields directly. Every field is a static final int set from a literal, so the compiler
 * copies its value into each caller, and a changed value only reaches code that is recompiled
 * against this class.
 */
package me.ele.mt.taco.getui;

/**
 * The class is final and has no members of its own apart from the nested classes, so it serves
 * only as a namespace and holds no instance state.
 */
public final class GetuiResources {
    /**
     * Two string constants read by name; each is an independent literal, so editing one leaves the
     * other untouched.
     */
    public static final class StringRes2 {
        public static final int _uuid = 2131361871;
        public static final int app_name = 2131361920;
    }

    /**
     * Two mipmap constants; like every holder here it has only static fields, so callers never
     * need an instance.
     */
    public static final class MipmapRes {
        public static final int foundation_logo = 2131296258;
        public static final int keep = 2131296259;
    }

    /**
     * A single layout constant; any code that refers to that layout through this field gets the
     * literal below inlined.
     */
    public static final class LayoutRes2 {
        public static final int getui_notification = 2130968781;
    }

    /**
     * View id constants. The 52 values are all distinct and together fill one unbroken run of
     * consecutive integers, so no two names share an id. The fields are not listed in numeric
     * order, so finding a free value means checking the whole list, not just the last line.
     */
    public static final class IdRes {
        public static final int getui_big_bigtext_defaultView = 2131821338;
        public static final int getui_big_bigview_defaultView = 2131821337;
        public static final int getui_big_defaultView = 2131821329;
        public static final int getui_big_default_Content = 2131821328;
        public static final int getui_big_imageView_headsup = 2131821326;
        public static final int getui_big_imageView_headsup2 = 2131821321;
        public static final int getui_big_notification = 2131821333;
        public static final int getui_big_notification_content = 2131821336;
        public static final int getui_big_notification_date = 2131821331;
        public static final int getui_big_notification_icon = 2131821330;
        public static final int getui_big_notification_icon2 = 2131821332;
        public static final int getui_big_notification_title = 2131821334;
        public static final int getui_big_notification_title_center = 2131821335;
        public static final int getui_big_text_headsup = 2131821327;
        public static final int getui_bigview_banner = 2131821318;
        public static final int getui_bigview_expanded = 2131821317;
        public static final int getui_headsup_banner = 2131821320;
        public static final int getui_icon_headsup = 2131821322;
        public static final int getui_message_headsup = 2131821325;
        public static final int getui_notification_L = 2131821347;
        public static final int getui_notification_L_context = 2131821352;
        public static final int getui_notification_L_icon = 2131821340;
        public static final int getui_notification_L_line1 = 2131821344;
        public static final int getui_notification_L_line2 = 2131821348;
        public static final int getui_notification_L_line3 = 2131821351;
        public static final int getui_notification_L_right_icon = 2131821353;
        public static final int getui_notification_L_time = 2131821350;
        public static final int getui_notification__style2_title = 2131821311;
        public static final int getui_notification_bg = 2131821303;
        public static final int getui_notification_date = 2131821305;
        public static final int getui_notification_download_L = 2131821341;
        public static final int getui_notification_download_content = 2131821315;
        public static final int getui_notification_download_content_L = 2131821345;
        public static final int getui_notification_download_info_L = 2131821346;
        public static final int getui_notification_download_progressBar_L = 2131821343;
        public static final int getui_notification_download_progressbar = 2131821316;
        public static final int getui_notification_download_title_L = 2131821342;
        public static final int getui_notification_headsup = 2131821319;
        public static final int getui_notification_icon = 2131821304;
        public static final int getui_notification_icon2 = 2131821306;
        public static final int getui_notification_l_layout = 2131821339;
        public static final int getui_notification_style1 = 2131821307;
        public static final int getui_notification_style1_content = 2131821309;
        public static final int getui_notification_style1_title = 2131821308;
        public static final int getui_notification_style2 = 2131821310;
        public static final int getui_notification_style3 = 2131821312;
        public static final int getui_notification_style3_content = 2131821313;
        public static final int getui_notification_style4 = 2131821314;
        public static final int getui_notification_title_L = 2131821349;
        public static final int getui_root_view = 2131821302;
        public static final int getui_time_headsup = 2131821324;
        public static final int getui_title_headsup = 2131821323;
    }

    /**
     * Two drawable constants whose values differ by one; as with the other holders, callers inline
     * them at compile time.
     */
    public static final class DrawableRes2 {
        public static final int push = 2130838030;
        public static final int push_small = 2130838031;
    }
}
