// Stand-in for the WindVane hybrid SDK: server environments.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
