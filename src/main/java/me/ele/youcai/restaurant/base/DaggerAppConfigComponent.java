/*
 * Dependency component that injects AppSettings with a Restaurant and a UserSession, both provided
 * by an AppModule. The builder must be given the module before build; initialize then wires the
 * module's factories into a members injector, which inject delegates to.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Restaurant;

public final class DaggerAppConfigComponent implements AppComponent{
public Provider<Restaurant> restaurantProvider;
public Provider<UserSession> userSessionProvider;
public MembersInjector<AppSettings> membersInjector;

private DaggerAppConfigComponent(AppConfigComponentBuilder builder)
{
    assert builder != null;
    initialize(builder);
}

public static AppConfigComponentBuilder createAppSettings() {
    return new AppConfigComponentBuilder();
}

/**
 * Both providers are created first because the members injector is built from them.
 */
private void initialize(AppConfigComponentBuilder builder){
    this.restaurantProvider = AppModule_ProvideRestaurantFactory.create(builder.appConfigModule);

    this.userSessionProvider = AppModule_ProvideUserFactory.create(builder.appConfigModule);

    this.membersInjector = RestaurantUserInjector.create(restaurantProvider, userSessionProvider);

}

@Override
public void inject(AppSettings directive) {
    membersInjector.injectMembers(directive);
    
}

public static final class AppConfigComponentBuilder {
    public AppModule appConfigModule;

    private AppConfigComponentBuilder(){
    }
    
    public AppComponent build(){
      // build without setAppConfigModule throws IllegalStateException, and setAppConfigModule
      // rejects null with NullPointerException.
      if (appConfigModule ==  null) {
    throw new IllegalStateException("appConfig_DaggerModule must be set");
  }
      return new DaggerAppConfigComponent(this);
  }
    
    public AppConfigComponentBuilder setAppConfigModule(AppModule appConfigModule){
        if(appConfigModule == null) {
	        throw new NullPointerException("appConfig_DaggerModule");
	    }
	    this.appConfigModule = appConfigModule;
        return this;
    }

}
}
