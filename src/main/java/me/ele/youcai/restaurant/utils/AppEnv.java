/*
 * Holds the environment names that EnvSwitchHandler matches on, plus a lazily created shared
 * instance. Double-checked locking on the class, with the volatile field, creates one instance
 * even when several threads call getInstance at once.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

public class AppEnv {
	private volatile static AppEnv instance;
	public static final String ENV_PROD_SAFE = "PROD-SAFE";
	public static final String ENV_PROD_UNSAFE = "PROD-UNSAFE";
	public static final String ENV_BETA = "BETA";
	public static final String ENV_ALPHA = "ALPHA";
	public static final String ENV_ALTB = "ALTB";
	public static final String ENV_ALTC = "ALTC";
	public static final String ENV_PPE = "PPE";
	public static final String ENV_AR = "AR";

	public static AppEnv getInstance() {
		if (instance == null) {
			synchronized (AppEnv.class) {
				if (instance == null) {
					instance = new AppEnv();
				}
			}
		}
		return instance;
	}

	public AppEnv() {
	}

	public void init(Application application) {

	}
}
