/*
 * Holds environment constants plus static native accessors for an environment value and a debug
 * flag; the static block loads the library those natives link to.
 */
package me.ele.paganini;

/**
 * Description : 配置类
 */
public class PaganiniConfig {

  public static final int PRODUCTION = 0;
  public static final int ALPHA = 1;
  public static final int BETA = 2;
  public static final int LOCAL = 3;
  public static final String TAG = "__BING__";
  private static int status;

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }


  public static  native void setEnv(int env);

  public static native int getEnv();

  public static native boolean isDebug();

}
