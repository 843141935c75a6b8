/*
 * Holds server error codes as constants, plus a SparseArray from some of them to user-facing
 * messages, filled once in the static block. BaseResponseCallback looks a code up through
 * getMessage only when the server sent no message of its own. Codes without an entry return null
 * from getMessage.
 */
package me.ele.youcai.restaurant.http;

import android.util.SparseArray;

/**
 * 表示为错误的网络错误码，例如 466:店铺休息
 * 注意:500 为服务端问题
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static final int SUCCESS = 200; // 成功

    public static final int CREATED = 201; // 创建成功


    public static final int CODE_207 = 207;


    public static final int CODE_209 = 209;


    public static final int CODE_251 = 251;


    public static final int CODE_252 = 252;


    public static final int CODE_253 = 253;


    public static final int CODE_481 = 481;


    public static final int CODE_4908 = 4908;


    public static final int PRICE_OR_STOCK_CHANGED = 465; // 商品价格或库存变化


    public static final int SERVER_ERROR = 500; // 服务端错误


    public static final int SHOP_DELIVERY_PRICE_CHANGED = 490; // 店铺起送价改变


    public static final int SHOP_CLOSED = 466; // 店铺休息


    public static final int CART_NOT_EXIST = 488; // 购物车不存在


    public static final int CODE_499 = 499;


    public static final int CODE_4202 = 4202;


    public static final int CODE_4102 = 4102;


    public static final int CODE_4991 = 4991;


    public static final int CODE_4992 = 4992;


    public static final int CODE_4104 = 4104;


    public static final int VERIFY_CODE_ERROR = 482; // 验证码错误


    public static final int INVITE_CODE_ERROR = 436; // 邀请码错误

    /**
     * Shares the value 451 with PHONE_NUMBER_ABNORMAL below, so both names refer to one code.
     */
    public static final int PHONE_INPUT_ERROR = 451; // 手机输入错误

    /**
     * 绑定商家相关异常
     */
    //绑定商家账号时，输入的餐厅号有误 4350
    public static final int TABLE_NUMBER_ERROR = 4350;
    //商家未绑定手机号
    public static final int SHOP_PHONE_NOT_BOUND = 447;
    //手机号不正常
    public static final int PHONE_NUMBER_ABNORMAL = 451;
    //商家账号不存在
    public static final int SHOP_ACCOUNT_NOT_EXIST = 4351;
    //商家手机号不正常
    public static final int SHOP_PHONE_ABNORMAL = 4352;
    //商家已经绑定过
    public static final int SHOP_PHONE_ALREADY_BOUND = 4353;

    public static final int MOBILE_VERIFY_CODE_ERROR = 4354; // 手机验证码错误
    public static final int SHOP_ACCOUNT_NOT_FOUND = 4355; // 未找到商家账号
    public static final int USER_NOT_FOUND = 4356; // 未找到该用户
    public static final int PHONE_RESTAURANT_MISMATCH = 4357; // 手机号与餐厅号不匹配

    /**
     * Public and mutable, so any code may add or replace entries; a lookup sees the latest put for
     * each key.
     */
    public static final SparseArray<String> messages = new SparseArray<>();

    static {
        messages.put(MOBILE_VERIFY_CODE_ERROR, "手机验证码错误");
        messages.put(SHOP_ACCOUNT_NOT_FOUND, "未找到示例平台商家账号");
        messages.put(USER_NOT_FOUND, "未找到该用户");
        messages.put(PHONE_RESTAURANT_MISMATCH, "手机号和餐厅号不匹配");
        messages.put(INVITE_CODE_ERROR, "邀请码错误");
        messages.put(PHONE_INPUT_ERROR, "手机输入错误");


        messages.put(PRICE_OR_STOCK_CHANGED, "商品价格或库存有变");
        messages.put(SHOP_DELIVERY_PRICE_CHANGED, "店铺起送价有改变");
        messages.put(SHOP_CLOSED, "有店铺休息");
        messages.put(CART_NOT_EXIST, "购物车不存在");
        messages.put(VERIFY_CODE_ERROR, "验证码错误");

        //商家账号
        messages.put(TABLE_NUMBER_ERROR, "输入餐厅号有误,请重新填写");
        messages.put(SHOP_PHONE_NOT_BOUND, "示例平台商家未绑定手机号,请先绑定手机号");
        // Uses the same key as PHONE_INPUT_ERROR, which was put earlier, so this message replaces
        // that one and getMessage(451) returns this text.
        messages.put(PHONE_NUMBER_ABNORMAL, "示例平台商家绑定的手机号不正常");
        messages.put(SHOP_PHONE_ABNORMAL, "示例平台商家绑定的手机号不正常");
        messages.put(SHOP_PHONE_ALREADY_BOUND, "该示例平台商家已经绑定过");
        messages.put(SHOP_ACCOUNT_NOT_EXIST, "示例平台商家账号不存在");
    }

    /**
     * Returns null for a code with no entry, for example 207 or 500.
     */
    public static String getMessage(int code) {
        return messages.get(code);
    }

    /**
     * Only exactly 200 counts, so 201 CREATED returns false here, unlike the 2xx range that
     * BaseResponseCallback accepts.
     */
    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }
}
