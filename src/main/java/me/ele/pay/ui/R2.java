/*
 * Gathers the pay UI's resource ids into nested holder classes by kind: colors, drawables,
 * layouts, strings, styles, styleable attribute arrays with their indexes, view ids and
 * dimensions. Every field copies one id from me.ele.youcai.restaurant.R, so R2 adds no ids of its
 * own, and a renamed or removed resource breaks compilation here. Some kinds are split over two
 * holders (DrawableIds and Drawables, StyleIds and Styles, StyleableIds and Styleables). The
 * lower-case holders dimen and resources mix kinds, and a few ids appear in more than one holder
 * with the same value.
 */
package me.ele.pay.ui;

/**
 * Resource ids of the pay UI, grouped the way its classes read them.
 * Every value is the generated R value, so it agrees with the resource apk.
 */
public final class R2 {
    /**
     * R2 and every nested holder have only private constructors and static fields, so none is ever
     * instantiated; Java initializes each nested holder on its own first use, independently of the
     * others.
     */
    private R2() {
    }

    /**
     * Color resource ids; pay_method_text_marketing and pay_text_gray also appear in resources
     * with the same ids, so either holder gives the same color.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        /**
         * These are resource ids, not ARGB values; resolve them through a color lookup such as
         * getColor before passing them to setTextColor or a paint, or the id itself would be drawn
         * as a color.
         */
        public static final int pay_color_4 = me.ele.youcai.restaurant.R.color.pay_color_4;
        public static final int pay_method_text_marketing = me.ele.youcai.restaurant.R.color.pay_method_text_marketing;
        public static final int pay_text_black = me.ele.youcai.restaurant.R.color.pay_text_black;
        public static final int pay_text_gray = me.ele.youcai.restaurant.R.color.pay_text_gray;
    }

    /**
     * Drawable resource ids; pay_banner_default is kept separately in Drawables and two more
     * drawables sit in resources, so a drawable may have to be looked up in three holders.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int pay_divider = me.ele.youcai.restaurant.R.drawable.pay_divider;
        public static final int pay_method_list_arrow_down = me.ele.youcai.restaurant.R.drawable.pay_method_list_arrow_down;
        public static final int pay_method_list_arrow_up = me.ele.youcai.restaurant.R.drawable.pay_method_list_arrow_up;
        public static final int pay_text_password_background = me.ele.youcai.restaurant.R.drawable.pay_text_password_background;
    }

    /**
     * Holds only the banner's default drawable id; a drawable id is the same int whichever holder
     * it is read from.
     */
    public static final class Drawables {
        private Drawables() {
        }

        public static final int pay_banner_default = me.ele.youcai.restaurant.R.drawable.pay_banner_default;
    }

    /**
     * Layout resource ids, the kind taken by LayoutInflater.inflate and setContentView; none of
     * them is a view id, so they must not be passed to findViewById.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int activity_alipay_nopass = me.ele.youcai.restaurant.R.layout.activity_alipay_nopass;
        public static final int activity_confirm_password_digit = me.ele.youcai.restaurant.R.layout.activity_confirm_password_digit;
        public static final int activity_pay = me.ele.youcai.restaurant.R.layout.activity_pay;
        public static final int dialog_alipay_not_pwd_promotion = me.ele.youcai.restaurant.R.layout.dialog_alipay_not_pwd_promotion;
        public static final int fragment_pay = me.ele.youcai.restaurant.R.layout.fragment_pay;
        public static final int fragment_pay_detail = me.ele.youcai.restaurant.R.layout.fragment_pay_detail;
        public static final int password_edit_text_layout = me.ele.youcai.restaurant.R.layout.password_edit_text_layout;
        public static final int pay_banner_view = me.ele.youcai.restaurant.R.layout.pay_banner_view;
        public static final int pay_method_item = me.ele.youcai.restaurant.R.layout.pay_method_item;
        public static final int pay_methods_list = me.ele.youcai.restaurant.R.layout.pay_methods_list;
        public static final int pay_v2_paymethod_info_view_layout = me.ele.youcai.restaurant.R.layout.pay_v2_paymethod_info_view_layout;
        public static final int payv2_deskview_layout = me.ele.youcai.restaurant.R.layout.payv2_deskview_layout;
        public static final int payv2_order_info_view_layout = me.ele.youcai.restaurant.R.layout.payv2_order_info_view_layout;
        public static final int payv2_pay_promotion_view_layout = me.ele.youcai.restaurant.R.layout.payv2_pay_promotion_view_layout;
    }

    /**
     * String resource ids, resolved through Resources.getString or Context.getString; whether an
     * entry takes format arguments is fixed in the string resource itself, not here.
     */
    public static final class StringIds {
        private StringIds() {
        }

        /**
         * A field with the same name, pay_confirm, exists in ViewIds; the two are resources of
         * different types and hold different ints, so the holder name decides which one is meant.
         */
        public static final int pay_confirm = me.ele.youcai.restaurant.R.string.pay_confirm;
        public static final int pay_eleme_locked = me.ele.youcai.restaurant.R.string.pay_eleme_locked;
        public static final int pay_eleme_locked_with_time = me.ele.youcai.restaurant.R.string.pay_eleme_locked_with_time;
        public static final int pay_hint_confirm_password = me.ele.youcai.restaurant.R.string.pay_hint_confirm_password;
        public static final int pay_order_amount_format = me.ele.youcai.restaurant.R.string.pay_order_amount_format;
        public static final int pay_paying = me.ele.youcai.restaurant.R.string.pay_paying;
        public static final int pay_timer = me.ele.youcai.restaurant.R.string.pay_timer;
    }

    /**
     * Style resource ids; Theme_ElemePay_PayDetail lives here and
     * Theme_ElemePay_AlipayNoPassDialog in Styles, and both come from R.style.
     */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int Theme_ElemePay_PayDetail = me.ele.youcai.restaurant.R.style.Theme_ElemePay_PayDetail;
    }

    /**
     * Attribute data of the EasyEditText view: the int[] is the attribute set handed to
     * obtainStyledAttributes, and each int after it is an index into the returned TypedArray, not
     * a resource id.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        /**
         * The field refers to the same array object as R's field, not a copy, so writing into its
         * elements would also change what R holds.
         */
        public static final int[] EasyEditText = me.ele.youcai.restaurant.R.styleable.EasyEditText;
        /**
         * Reading the hint means calling getString with this index on the TypedArray obtained with
         * EasyEditText; the android_ prefix marks platform attributes, while
         * inputTypePhoneSegmentation is the view's own.
         */
        public static final int EasyEditText_android_hint = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_hint;
        public static final int EasyEditText_android_imeOptions = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_imeOptions;
        public static final int EasyEditText_android_inputType = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_inputType;
        public static final int EasyEditText_android_text = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_text;
        public static final int EasyEditText_android_textColor = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_textColor;
        public static final int EasyEditText_android_textColorHint = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_textColorHint;
        public static final int EasyEditText_android_textSize = me.ele.youcai.restaurant.R.styleable.EasyEditText_android_textSize;
        public static final int EasyEditText_inputTypePhoneSegmentation = me.ele.youcai.restaurant.R.styleable.EasyEditText_inputTypePhoneSegmentation;
    }

    /**
     * Attribute arrays and indexes of PasswordView and PayMethodListView, used the same way as in
     * StyleableIds: obtain styled attributes with the array, then read each value at its index.
     */
    public static final class Styleables {
        private Styleables() {
        }

        public static final int[] PasswordView = me.ele.youcai.restaurant.R.styleable.PasswordView;
        public static final int PasswordView_borderColor = me.ele.youcai.restaurant.R.styleable.PasswordView_borderColor;
        public static final int PasswordView_dotColor = me.ele.youcai.restaurant.R.styleable.PasswordView_dotColor;
        public static final int PasswordView_dotSize = me.ele.youcai.restaurant.R.styleable.PasswordView_dotSize;
        public static final int[] PayMethodListView = me.ele.youcai.restaurant.R.styleable.PayMethodListView;
        /**
         * itemLayout and multiSelect are indexes into the PayMethodListView array, and an index is
         * valid only against the TypedArray obtained with that same array, not the PasswordView
         * one.
         */
        public static final int PayMethodListView_itemLayout = me.ele.youcai.restaurant.R.styleable.PayMethodListView_itemLayout;
        public static final int PayMethodListView_multiSelect = me.ele.youcai.restaurant.R.styleable.PayMethodListView_multiSelect;
    }

    /**
     * Holds only the dialog theme id; it is the same kind of value as the ids in StyleIds, so
     * either holder can supply a theme.
     */
    public static final class Styles {
        private Styles() {
        }

        public static final int Theme_ElemePay_AlipayNoPassDialog = me.ele.youcai.restaurant.R.style.Theme_ElemePay_AlipayNoPassDialog;
    }

    /**
     * View ids for findViewById; one id can be carried by views in several layouts, so which view
     * is found depends on the view tree that is searched.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int action_cancel = me.ele.youcai.restaurant.R.id.action_cancel;
        public static final int action_open_alipay_sign = me.ele.youcai.restaurant.R.id.action_open_alipay_sign;
        public static final int bank_promotion_activity_container = me.ele.youcai.restaurant.R.id.bank_promotion_activity_container;
        public static final int bank_promotion_checkbox = me.ele.youcai.restaurant.R.id.bank_promotion_checkbox;
        public static final int banner_indicator = me.ele.youcai.restaurant.R.id.banner_indicator;
        public static final int close_button = me.ele.youcai.restaurant.R.id.close_button;
        public static final int close_order_desc = me.ele.youcai.restaurant.R.id.close_order_desc;
        public static final int container_order_name = me.ele.youcai.restaurant.R.id.container_order_name;
        public static final int content = me.ele.youcai.restaurant.R.id.content;
        public static final int design_bottom_sheet = me.ele.youcai.restaurant.R.id.design_bottom_sheet;
        public static final int easy_edit_text = me.ele.youcai.restaurant.R.id.easy_edit_text;
        public static final int easy_edit_text_clear = me.ele.youcai.restaurant.R.id.easy_edit_text_clear;
        public static final int easy_edit_text_password_open = me.ele.youcai.restaurant.R.id.easy_edit_text_password_open;
        public static final int expand_order_desc = me.ele.youcai.restaurant.R.id.expand_order_desc;
        public static final int forget_password = me.ele.youcai.restaurant.R.id.forget_password;
        public static final int friendly_tips = me.ele.youcai.restaurant.R.id.friendly_tips;
        public static final int hint_confirm_password = me.ele.youcai.restaurant.R.id.hint_confirm_password;
        public static final int label_balance_not_enough = me.ele.youcai.restaurant.R.id.label_balance_not_enough;
        public static final int label_status = me.ele.youcai.restaurant.R.id.label_status;
        public static final int online_paymethod_checkbox = me.ele.youcai.restaurant.R.id.online_paymethod_checkbox;
        public static final int online_paymethod_icon = me.ele.youcai.restaurant.R.id.online_paymethod_icon;
        public static final int online_paymethod_message = me.ele.youcai.restaurant.R.id.online_paymethod_message;
        public static final int online_paymethod_name = me.ele.youcai.restaurant.R.id.online_paymethod_name;
        public static final int order_title = me.ele.youcai.restaurant.R.id.order_title;
        public static final int password = me.ele.youcai.restaurant.R.id.password;
        public static final int pay_action_show_others = me.ele.youcai.restaurant.R.id.pay_action_show_others;
        public static final int pay_again_hint = me.ele.youcai.restaurant.R.id.pay_again_hint;
        public static final int pay_again_hint_2 = me.ele.youcai.restaurant.R.id.pay_again_hint_2;
        public static final int pay_alipay_nopass_disabled = me.ele.youcai.restaurant.R.id.pay_alipay_nopass_disabled;
        public static final int pay_alipay_nopass_enabled = me.ele.youcai.restaurant.R.id.pay_alipay_nopass_enabled;
        public static final int pay_alipay_nopass_view = me.ele.youcai.restaurant.R.id.pay_alipay_nopass_view;
        public static final int pay_amount = me.ele.youcai.restaurant.R.id.pay_amount;
        public static final int pay_amount_hint = me.ele.youcai.restaurant.R.id.pay_amount_hint;
        public static final int pay_banner = me.ele.youcai.restaurant.R.id.pay_banner;
        public static final int pay_confirm = me.ele.youcai.restaurant.R.id.pay_confirm;
        public static final int pay_count_down = me.ele.youcai.restaurant.R.id.pay_count_down;
        public static final int pay_method_container = me.ele.youcai.restaurant.R.id.pay_method_container;
        public static final int pay_method_extra_title = me.ele.youcai.restaurant.R.id.pay_method_extra_title;
        public static final int pay_method_list = me.ele.youcai.restaurant.R.id.pay_method_list;
        public static final int pay_method_status = me.ele.youcai.restaurant.R.id.pay_method_status;
        public static final int pay_methods_thirdparty = me.ele.youcai.restaurant.R.id.pay_methods_thirdparty;
        public static final int pay_order_desc = me.ele.youcai.restaurant.R.id.pay_order_desc;
        public static final int pay_order_detail_name = me.ele.youcai.restaurant.R.id.pay_order_detail_name;
        public static final int pay_order_info = me.ele.youcai.restaurant.R.id.pay_order_info;
        public static final int pay_order_name = me.ele.youcai.restaurant.R.id.pay_order_name;
        public static final int pay_others_pay_card = me.ele.youcai.restaurant.R.id.pay_others_pay_card;
        public static final int pay_switch = me.ele.youcai.restaurant.R.id.pay_switch;
        public static final int pay_thirdparty = me.ele.youcai.restaurant.R.id.pay_thirdparty;
        public static final int pay_timeout = me.ele.youcai.restaurant.R.id.pay_timeout;
        public static final int pay_top_pay_card = me.ele.youcai.restaurant.R.id.pay_top_pay_card;
        public static final int promotion = me.ele.youcai.restaurant.R.id.promotion;
        public static final int promotion_activity_indicator = me.ele.youcai.restaurant.R.id.promotion_activity_indicator;
        public static final int promotion_bank_activity_text = me.ele.youcai.restaurant.R.id.promotion_bank_activity_text;
        public static final int promotion_bank_icon = me.ele.youcai.restaurant.R.id.promotion_bank_icon;
        public static final int promotion_bank_name = me.ele.youcai.restaurant.R.id.promotion_bank_name;
        public static final int show_thirdparty_pay_methods = me.ele.youcai.restaurant.R.id.show_thirdparty_pay_methods;
        public static final int show_thirdparty_pay_methods_divider = me.ele.youcai.restaurant.R.id.show_thirdparty_pay_methods_divider;
        public static final int title_divider = me.ele.youcai.restaurant.R.id.title_divider;
    }

    /**
     * Dimension resource ids for the pay method item's name text; Resources.getDimension or
     * getDimensionPixelSize turns them into pixel sizes for the current density.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int pay_method_item_text_size_name = me.ele.youcai.restaurant.R.dimen.pay_method_item_text_size_name;
        public static final int pay_method_item_text_size_name_large = me.ele.youcai.restaurant.R.dimen.pay_method_item_text_size_name_large;
    }

    /**
     * Mixed holder with two drawable ids and two color ids under one name; the two color ids are
     * the same values as the like-named fields in ColorIds.
     */
    public static final class resources {
        private resources() {
        }

        public static final int pay_method_background = me.ele.youcai.restaurant.R.drawable.pay_method_background;
        public static final int pay_method_background_disabled = me.ele.youcai.restaurant.R.drawable.pay_method_background_disabled;
        public static final int pay_method_text_marketing = me.ele.youcai.restaurant.R.color.pay_method_text_marketing;
        public static final int pay_text_gray = me.ele.youcai.restaurant.R.color.pay_text_gray;
    }
}
