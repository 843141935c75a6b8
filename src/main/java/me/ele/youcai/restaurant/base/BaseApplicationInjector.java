/*
 * Injects BaseApplication's dependencies. It first lets the injector for the UiConstants supertype
 * fill inherited members, then takes one object from each of the two providers and writes it to a
 * static field of BaseApplication. Because those targets are static, every injection overwrites
 * values that all instances share.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class BaseApplicationInjector implements MembersInjector<BaseApplication> {
  public final MembersInjector<UiConstants> superInjector;
  public final Provider<VegetableCategoryManager> vegetableProviderField;
  public final Provider<UserSession> userProviderField;
  
  /**
   * Null arguments are caught here only by assert, which runs only when assertions are enabled.
   */
  public BaseApplicationInjector(MembersInjector<UiConstants> superInjector, Provider<VegetableCategoryManager> vegetableProviderField, Provider<UserSession> userProviderField) {    assert superInjector != null;
    this.superInjector = superInjector;
    assert vegetableProviderField != null;
    this.vegetableProviderField = vegetableProviderField;
    assert userProviderField != null;
    this.userProviderField = userProviderField;
  }
  
  @Override
  public void injectMembers(BaseApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited members are set before this class's own.
    superInjector.injectMembers(instance);
    BaseApplication.vegetableCategoryManager = vegetableProviderField.get();
    BaseApplication.userSession = userProviderField.get();
  }

  public static MembersInjector<BaseApplication> create(MembersInjector<UiConstants> superInjector, Provider<VegetableCategoryManager> vegetableProviderField, Provider<UserSession> userProviderField) {
    return new BaseApplicationInjector(superInjector, vegetableProviderField, userProviderField);
  }
}
