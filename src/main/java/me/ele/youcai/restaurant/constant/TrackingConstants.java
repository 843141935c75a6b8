/*
 * String keys and event names for tracking, in three groups: general property keys, event names,
 * and event property keys. Every event name has the form YC_<NAME>_ANDROID. Keys are mostly in
 * lower snake_case, and the exceptions are noted where they occur.
 */
package me.ele.youcai.restaurant.constant;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class TrackingConstants {

    // General
    public static final String NAME_KEY = "name";
    /**
     * Most general keys are the field name in lowercase without the _KEY suffix. Some values join
     * words instead, as in the coupon price and refund keys below.
     */
    public static final String BUYER_REMARK_KEY = "buyer_remark";
    public static final String TIME_KEY = "time";
    public static final String YCUSER_ID_KEY = "ycuser_id";
    public static final String GPS_KEY = "gps";
    public static final String IP_KEY = "ip";
    public static final String FN_TRACKING_FEE_KEY = "fn_tracking_fee";
    public static final String LOGISTICS_TIME_KEY = "logistics_time";
    public static final String PW_SUCCESS_KEY = "pw_success";                   // 密码登陆是否成功
    public static final String LOGIN_SUCCESS_KEY = "login_success";             // 登陆操作是否成功
    public static final String PHONE_VERIFY_KEY = "phone_verify";
    public static final String OTP_KEY = "otp";
    public static final String OTP_SUCCESS_KEY = "otp_success";                 // 验证码验证是否成功
    public static final String PHASE_KEY = "phase";
    public static final String ACT_STATUS_KEY = "act_status";
    public static final String PAY_PRICE_KEY = "pay_price";                     // 实付金额
    /**
     * Here the value is "discountcoupon_price", not "discount_coupon_price";
     * MERCHANT_COUPON_PRICE_KEY and the two refund keys join their words the same way. Use the
     * constants rather than rebuilding keys from field names.
     */
    public static final String DISCOUNT_COUPON_PRICE_KEY = "discountcoupon_price";    // 优惠券总金额
    public static final String MERCHANT_COUPON_PRICE_KEY = "merchantcoupon_price";
    public static final String PAY_ID_KEY = "pay_id";
    public static final String REFUND_ORDER_NO_KEY = "refundorder_no";
    public static final String REFUND_ORDER_PRICE_KEY = "refundorder_price";          // 退款总金额

    // Event
    public static final String OPEN_EVENT = "YC_OPEN_ANDROID";
    public static final String LOGIN_EVENT = "YC_LOGIN_ANDROID";
    public static final String RESTAURANT_INFO_EVENT = "YC_RESTAURANTINFO_ANDROID";
    public static final String MODIFY_LOGISTICS_PHONE_EVENT = "YC_MODIFYlLOGISTICSPHONE_ANDROID";
    public static final String FILL_LOGISTICS_ADDRESS_EVENT = "YC_FILLLOGISTICSADDRESS_ANDROID";

    public static final String FIRST_PAGE_EVENT = "YC_FIRSTPAGE_ANDROID";
    public static final String COUPON_CENTRE_EVENT = "YC_COUPONCENTRE_ANDROID";                 // 优惠券页面
    public static final String DISCOUNT_COUPON_EVENT = "YC_DISCOUNTCOUPON_ANDROID";
    public static final String ADD_CART_EVENT = "YC_ADDCART_ANDROID";                           // 加入购物车
    public static final String MODIFY_CART_EVENT = "YC_MODIFYCART_ANDROID";                     // 修改购物车
    public static final String MAKE_ORDER_EVENT = "YC_MAKEORDER_ANDROID";                       // 发起下单
    public static final String GO_TO_PAY_EVENT = "YC_GOTOPAY_ANDROID";
    public static final String ORDER_REFUND_EVENT = "YC_ORDERREFUND_ANDROID";

    // EventKey
    public static final String RESTAURANT_ID_KEY = "restaurant_id";                   // 餐馆ID
    public static final String RESTAURANT_ADDRESS_KEY = "restaurant_address";         // 餐馆地址
    public static final String ORDER_PRICE_KEY = "order_price";                       // 订单金额
    public static final String ORDER_ID_KEY = "order_id";                             // 订单ID
    /**
     * The value is in camelCase, unlike the snake_case keys around it; keep it as written.
     */
    public static final String PAY_TRANS_ID_KEY = "payTransId";                       // 支付流水ID
    public static final String MERCHANT_COUPON_ID_KEY = "merchant_couponid";          // 商家优惠ID
    public static final String DISCOUNT_COUPON_ID_KEY = "discount_couponid";          // 优惠劵ID
    public static final String CART_ID_KEY = "cart_id";                               // 购物车ID
    /**
     * Also in camelCase, like payTransId.
     */
    public static final String MERCHANT_ID_KEY = "merchantId";                        // 商家ID
    public static final String GOODS_ID_KEY = "goods_id";                             // 商品ID
    /**
     * The value shortens count to cnt.
     */
    public static final String GOODS_COUNT_KEY = "goods_cnt";                         // 商品数量
    public static final String LOGISTICS_PHONE_KEY = "logistics_phone";               // 物流手机号
    public static final String LOGISTICS_ADDRESS_KEY = "logistics_address";           // 物流地址

    /**
     * The constructor only performs the InstantFixClassMap lookup; every other member is a static
     * field.
     */
    public TrackingConstants() {
        InstantFixClassMap.get(746, 6183);
    }
}
