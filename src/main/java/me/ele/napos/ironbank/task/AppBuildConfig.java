/*
 * Carries the build values (debug flag, application id, build type, version code and name) that
 * TaskHub passes to each task's init calls. The constructor is package-private, so code in other
 * packages builds instances through the chained Builder.
 */
package me.ele.napos.ironbank.task;

public class AppBuildConfig {
  private boolean debug;
  private String applicationId;
  private String buildType;
  private int versionCode;
  private String versionName;

  AppBuildConfig(boolean debug, String applicationId, String buildType, int versionCode, String versionName) {
    this.debug = debug;
    this.applicationId = applicationId;
    this.buildType = buildType;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  public boolean isDebug() {
    return debug;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getBuildType() {
    return buildType;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  /**
   * Fields left unset keep Java defaults, so a fresh Builder builds debug=false, versionCode=0 and
   * null strings. Each build() call makes a new instance from the values set so far.
   */
  public static class Builder {
    private boolean debug;
    private String applicationId;
    private String buildType;
    private int versionCode;
    private String versionName;

    public Builder setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public Builder setApplicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }

    public Builder setBuildType(String buildType) {
      this.buildType = buildType;
      return this;
    }

    public Builder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    public Builder setVersionName(String versionName) {
      this.versionName = versionName;
      return this;
    }

    public AppBuildConfig build() {
      return new AppBuildConfig(debug, applicationId, buildType, versionCode, versionName);
    }
  }
}
