package me.ele.config.freya;

/**
 * 用于标识资源，请不要自行修改
 */
public final class R {
    public static final class string {
        public static final int app_name = 2131361920;
    }
}
