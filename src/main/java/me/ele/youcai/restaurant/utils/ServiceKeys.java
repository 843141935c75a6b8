/*
 * Holds three fixed string keys so the same literal text can be shared by name.
 */
package me.ele.youcai.restaurant.utils;

public class ServiceKeys {

    public static final String SERVICE_TIME = "service_time";

    public static final String SERVICE_PHONE = "service_phone";

    public static final String GET_VERIFICATION_CODE_PHONE = "get_verification_code_phone";

}
