/*
 * Wraps one private SharedPreferences file for reading and writing boolean and int values, shared
 * through a lazily created instance.
 */
package com.umeng.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPre {
	public static SharedPre sharedPre;
	private Context context;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Stores the application context instead of the caller's, so a short-lived Activity passed in
	 * is not kept by the shared instance.
	 */
	public SharedPre(Context context) {
		this.context = context.getApplicationContext();
		sharedPreferences = this.context.getSharedPreferences("UmengUpdateShared", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	/**
	 * The first caller's context creates the instance. Every later call returns that instance and
	 * ignores its own context argument.
	 */
	public static SharedPre getInstance(Context context) {
		if (sharedPre == null) {
			sharedPre = new SharedPre(context);
		}
		return sharedPre;
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		return sharedPreferences.getBoolean(name, defaultValue);
	}

	public boolean getBoolean(String name) {
		return getBoolean(name, false);
	}
	
	/**
	 * commit writes synchronously and returns whether the write succeeded. The same editor is
	 * reused by every setter.
	 */
	public boolean set(String name, boolean value) {
		editor.putBoolean(name, value);
		return editor.commit();
	}
	
	public boolean set(String name, int value) {
		editor.putInt(name, value);
		return editor.commit();
	}
	
	public int getInt(String name, int defaultValue) {
		return sharedPreferences.getInt(name, defaultValue);
	}
	
	public int getInt(String name) {
		return getInt(name, 0);
	}
}
