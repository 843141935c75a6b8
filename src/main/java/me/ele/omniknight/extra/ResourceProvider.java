/*
 * Loads an Android resource by id and returns it in the form that matches the target field's
 * class. injectResource, registered for ResourceId, reads the id from the annotation and the field
 * type from ProviderContext, then calls getResource with the Application as the Context.
 * getResource tests the class against a fixed sequence of types, uses the first one that matches,
 * and returns null when none does.
 */
package me.ele.omniknight.extra;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.ele.omniknight.inject.InjectProvider;
import me.ele.omniknight.inject.ProviderContext;

/**
 * Android Resource Providers.
 */
public class ResourceProvider {


  /**
   * get android resources by Field Type.
   */
  public static Object getResource(Context context, Class<?> cls, int id) {
    //Context for resources
    Resources resources = context.getResources();

    // Each test asks whether the candidate type is the field's class or a supertype of it; a field
    // typed as BitmapDrawable still matches the Drawable branch, yet getDrawable may return
    // another Drawable subclass.
    if (String.class.isAssignableFrom(cls)) {
      return resources.getString(id);
    }

    if (boolean.class.isAssignableFrom(cls) || Boolean.class.isAssignableFrom(
        cls)) {
      return resources.getBoolean(id);
    }

    // An int or Integer field goes to getInteger below, not to a color lookup; only a
    // ColorStateList field gets the state list.
    if (ColorStateList.class.isAssignableFrom(cls)) {
      return resources.getColorStateList(id);
    }

    if (int.class.isAssignableFrom(cls) || Integer.class.isAssignableFrom(
        cls)) {
      return resources.getInteger(id);
    }

    if (Drawable.class.isAssignableFrom(cls)) {
      return resources.getDrawable(id);
    }

    if (String[].class.isAssignableFrom(cls)) {
      return resources.getStringArray(id);
    }

    if (int[].class.isAssignableFrom(cls) || Integer[].class
        .isAssignableFrom(cls)) {
      // Primitive arrays cannot be cast to Integer[], so an Integer[] field gets a boxed copy;
      // e.g. {1, 2} becomes Integer[]{1, 2}.
      int[] values = resources.getIntArray(id);
      if (int[].class.isAssignableFrom(cls)) {
        return values;
      }
      Integer[] boxed = new Integer[values.length];
      for (int i = 0; i < values.length; i++) {
        boxed[i] = values[i];
      }
      return boxed;
    }

    if (Animation.class.isAssignableFrom(cls)) {
      // Animations are inflated with AnimationUtils, which needs the Context itself rather than
      // just Resources.
      return AnimationUtils.loadAnimation(context, id);
    }

    if (Movie.class.isAssignableFrom(cls)) {
      return resources.getMovie(id);
    }

    // Reached for types not listed above, such as long, float or Object, so such fields receive
    // null.
    return null;
  }

  @InjectProvider(ResourceId.class)
  public static <T> T injectResource(ProviderContext context, Application application) {
    ResourceId annotation = context.getAnnotation(ResourceId.class);

    int id = annotation.value();

    return (T) getResource(application, context.getType(), id);
  }
}
