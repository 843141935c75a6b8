/*
 * Dagger module that supplies the login activity's UserSession by asking the application scope,
 * reached from the activity's ProviderScope, for a UserSession instance.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LoginActivityModule {
  public final ProviderScope helper;

  public LoginActivityModule(Activity activity) {
    helper = ProviderScope.getActivityScope(activity);
  }

  @Provides
  public UserSession provideUser() {
    return helper.toApplicationScope().getInstance(UserSession.class);
  }
}
