/*
 * Dagger module that supplies the coupon center's UserSession by going from the activity's
 * ProviderScope to application scope.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class CouponCenterModule {
  /**
   * Scope of the Activity given at construction; the UserSession lookup starts here.
   */
  public final ProviderScope activityHelper;

  public CouponCenterModule(Activity activity) {
    InstantFixClassMap.get(2337, 13184);
    this.activityHelper = ProviderScope.getActivityScope(activity);
  }

  @Provides
  public UserSession provideUserService() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2337, 13185);
    if (incrementalChange != null) {
      return (UserSession) incrementalChange._access$dispatch(13185, this);
    }
    // The session is looked up by class in the application scope reached from the activity scope.
    return activityHelper.toApplicationScope().getInstance(UserSession.class);
  }
}
