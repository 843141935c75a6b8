/*
 * Resolves CartManager and UserSession from the application-wide ProviderScope of the given
 * Application. The scope is looked up once in the constructor. Each provide method then asks it
 * again on every call, with no caching in this class.
 */
package me.ele.youcai.restaurant.plugin;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class YCBusinessModule {
  public final ProviderScope container;

  public YCBusinessModule(Application context) {
    container = ProviderScope.getApplicationScope(context);
  }

  @Provides
  public CartManager provideCartManager() {
    return container.toApplicationScope().getInstance(CartManager.class);
  }

  @Provides
  public UserSession provideLoginedUserManager() {
    return container.toApplicationScope().getInstance(UserSession.class);
  }

}
