package me.ele.foundation;

public final class R {
  public static final class raw {
    public static final int foundation_logo = 2131296258;
  }
  public static final class string {
    public static final int _uuid = 2131361871;
    public static final int app_name = 2131361920;
  }
}
