/*
 * Listens for CommonKit environment switches and points H5Config's host and ApiConfig's
 * environment code at the chosen environment, then starts LoginActivity with the stored
 * application. Each AppEnv name maps to one host and one code. A name no case matches leaves both
 * settings unchanged, yet the login screen still starts.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import me.ele.wp.common.backdoor.commonkit.CommonKit;
import me.ele.youcai.restaurant.base.ApiConfig;
import me.ele.youcai.restaurant.base.H5Config;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;

public class EnvSwitchHandler implements CommonKit.EnvSwitchListener {

	private final AppEnv appEnv;
	private final Application application;

	public EnvSwitchHandler(AppEnv appEnv, Application application) {
		this.appEnv = appEnv;
		this.application = application;
	}

	@Override
	public void onEnvChanged(String env) {
		// Switching on a String throws NullPointerException if env is null, so nothing after it
		// runs.
		switch (env) {
			case AppEnv.ENV_ALPHA:
				H5Config.getInstance().setHost("http://alpha.service.example");
				ApiConfig.setEnv("3");
				break;
			case AppEnv.ENV_BETA:
				H5Config.getInstance().setHost("http://alta.service.example");
				ApiConfig.setEnv("2");
				break;
			case AppEnv.ENV_ALTB:
				H5Config.getInstance().setHost("http://altb.service.example");
				ApiConfig.setEnv("8");
				break;
			case AppEnv.ENV_ALTC:
				H5Config.getInstance().setHost("http://altc.service.example");
				ApiConfig.setEnv("6");
				break;
			case AppEnv.ENV_PPE:
				H5Config.getInstance().setHost("https://ppe.service.example");
				ApiConfig.setEnv("7");
				break;
			case AppEnv.ENV_AR:
				H5Config.getInstance().setHost("http://ar.service.example");
				ApiConfig.setEnv("9");
				break;
			// Both production names share one host and differ only in the code handed to
			// ApiConfig.
			case AppEnv.ENV_PROD_UNSAFE:
				H5Config.getInstance().setHost("https://prod.service.example");
				ApiConfig.setEnv("1");
				break;
			case AppEnv.ENV_PROD_SAFE:
				H5Config.getInstance().setHost("https://prod.service.example");
				ApiConfig.setEnv("0");
				break;
		}
		// Runs after every switch, matched or not.
		LoginActivity.start(application);
	}
}
