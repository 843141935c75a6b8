/*
 * Holds string values naming user actions: the two login methods, requesting a verification code,
 * login and register clicks, confirm, success and failed outcomes, a group of entries whose values
 * share the center_ prefix, and notice and message clicks. All values are lowercase snake_case.
 * The class has no behavior beyond its constructor's InstantFixClassMap lookup.
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class EventNames {
    public EventNames() {
        InstantFixClassMap.get(381, 2517);
    }

    /**
     * These fields are public static and not final, so any code can reassign one, and every later
     * reader then sees the new value.
     */
    public static String verificationCodeLogin = "by_verification_code";
    public static String passcodeLogin = "by_passcode";
    public static String getVerificationCode = "get_verification_code";
    public static String clickLogin = "click_login";
    public static String clickRegister = "click_register";
    public static String confirm = "comfirm";
    public static String success = "success";
    public static String failed = "failed";
    public static String centerToPay = "center_to_pay";
    public static String centerToDelivery  = "center_to_delivery";
    public static String centerToReceive  = "center_to_receive";
    public static String centerToRetrieve  = "center_to_retrive";
    public static String centerCheckAll  = "center_check_all";
    public static String centerBenefits  = "center_benefits";
    public static String centerCollection  = "center_collection";
    public static String centerCoupon  = "center_coupon";
    public static String centerComplain  = "center_complain";
    public static String centerService  = "center_service";
    public static String centerManager  = "center_manager";
    public static String centerShare  = "center_share";
    public static String centerBd  = "center_bd";
    public static String centerLinkNapos  = "center_link_napos";
    public static String centerSetting  = "center_setting";
    public static String centerNotice  = "center_notice";
    public static String clickNotice = "click_notice";
    public static String clickMessage = "click_message";
}
