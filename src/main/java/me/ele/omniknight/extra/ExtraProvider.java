/*
 * Resolves values for fields marked with Extra or FragmentExtra from the Activity intent's extras
 * or the Fragment's arguments Bundle. The two injectExtra methods, registered through
 * InjectProvider, take the key and defaultValue from the annotation and the field type from
 * ProviderContext. They pass these to getExtra, which sends both sources into getBundleExtra. That
 * method picks a typed Bundle getter for the requested class, and for other types tries to unwrap
 * a Parceler-wrapped Parcelable before falling back to the raw stored value.
 */
package me.ele.omniknight.extra;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import org.parceler.Parcels;

import me.ele.omniknight.inject.InjectProvider;
import me.ele.omniknight.inject.ProviderContext;

/**
 * Activity Extra Providers.
 */
public class ExtraProvider {
  private static final String TAG = "ExtraProvider";

  /**
   * get Extra from Fragment.
   */
  public static Object getExtra(Fragment fragment, Class<?> cls, String key, String defaultValue) {

    // getArguments is null when no arguments Bundle was set, and getBundleExtra turns that into a
    // null result.
    return getBundleExtra(fragment.getArguments(), cls, key, defaultValue);
  }

  /**
   * get Extra from Activity.
   */
  public static Object getExtra(Activity activity, Class<?> cls, String key, String defaultValue) {
    // getExtras is null for an intent without extras, which again yields null rather than the
    // default.
    return getBundleExtra(activity.getIntent().getExtras(), cls, key, defaultValue);
  }

  /**
   * get primitive/boolean/String/Serializable 从Activity/Fragment的argument中取得相应的参数。
   * Pojo(with Parceler annotation) types are also supported.
   */
  private static Object getBundleExtra(Bundle extras, Class<?> cls, String key, String defaultValue) {

    if (extras == null) {
      return null;
    }

    // Because of this early return, defaultValue only matters when the key exists but maps to null
    // or to a value of another type, in which case the typed Bundle getters return the default.
    if (!extras.containsKey(key)) {
      return null;
    }

    if (cls == String.class) {
      return extras.getString(key, defaultValue);
    }

    // A null or empty default is parsed as "0", so defaultValue "" on a double field gives 0.0;
    // the default is parsed before the lookup, so a non-numeric default such as "abc" throws
    // NumberFormatException even when the key holds a valid value.
    if (cls == double.class || cls == Double.class) {
      return extras.getDouble(key, Double.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    // Boolean.valueOf is true only for "true" in any case, so an empty default becomes false.
    if (cls == boolean.class || cls == Boolean.class) {
      return extras.getBoolean(key, Boolean.valueOf(defaultValue));
    }

    if (cls == float.class || cls == Float.class) {
      return extras.getFloat(key, Float.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    if (cls == long.class || cls == Long.class) {
      return extras.getLong(key, Long.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    if (cls == short.class || cls == Short.class) {
      return extras.getShort(key, Short.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    if (cls == byte.class || cls == Byte.class) {
      return extras.getByte(key, Byte.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    if (cls == int.class || cls == Integer.class) {
      return extras.getInt(key, Integer.valueOf(isNullOrEmpty(defaultValue) ? "0" : defaultValue));
    }

    // handle parcelable types with Parceler.
    try {
      // Points Parceler at the Bundle's class loader so unwrap can resolve the wrapped class.
      Parcels.setClassLoader(extras.getClassLoader());

      // A stored value that is not Parcelable fails the cast, and a plain Parcelable that Parceler
      // cannot unwrap fails in unwrap; both land in the catch below.
      Parcelable parcelable = (Parcelable) extras.get(key);
      return Parcels.unwrap(parcelable);
    } catch (Throwable e) {
      // The failure is only logged as a warning, then the raw value is used instead.
      Log.w(TAG, e.getLocalizedMessage());
    }

    // Fallback for Serializable, plain Parcelable or any other stored object, returned unchanged.
    return extras.get(key);
  }

  /**
   * The unchecked cast to T relies on getBundleExtra returning an object that fits the field's
   * declared type.
   */
  @InjectProvider(Extra.class)
  public static <T> T injectExtra(ProviderContext context, Activity activity) {

    Extra annotation = context.getAnnotation(Extra.class);

    String key = annotation.key();

    String defaultValue = annotation.defaultValue();

    return (T) getExtra(activity, context.getType(), key, defaultValue);
  }

  @InjectProvider(FragmentExtra.class)
  public static <T> T injectExtra(ProviderContext context, Fragment fragment) {
    FragmentExtra annotation = context.getAnnotation(FragmentExtra.class);

    String key = annotation.key();

    String defaultValue = annotation.defaultValue();

    return (T) getExtra(fragment, context.getType(), key, defaultValue);
  }

  /**
   * A whitespace-only string like " " is not treated as empty, so it reaches the numeric valueOf
   * calls and fails to parse.
   */
  public static boolean isNullOrEmpty(String str) {
    return str == null || "".equalsIgnoreCase(str);
  }
}
