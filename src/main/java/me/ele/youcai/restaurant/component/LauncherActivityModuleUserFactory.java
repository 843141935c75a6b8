/*
 * Adapts LauncherActivityModule.provideUser to a Factory; each get() calls the module again, so
 * nothing is cached between injections.
 */
package me.ele.youcai.restaurant.component;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LauncherActivityModuleUserFactory implements Factory<UserSession> {
  public final LauncherActivityModule module;

  public LauncherActivityModuleUserFactory(LauncherActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {  
    // Null is refused because provideUser carries no @Nullable marker. The exception surfaces when
    // get() runs during injection, not when the factory is created.
    UserSession user = module.provideUser();
    if (user == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return user;
  }

  public static Factory<UserSession> create(LauncherActivityModule module) {  
    return new LauncherActivityModuleUserFactory(module);
  }
}
