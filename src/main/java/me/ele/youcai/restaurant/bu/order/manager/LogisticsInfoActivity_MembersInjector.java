/*
 * Fills a LogisticsInfoActivity in two steps. First the base injector handles the fields declared
 * for TrackedActivity, then the user field gets a UserSession from the provider. The provider is
 * asked on every injection, so each call assigns whatever session it returns at that moment.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LogisticsInfoActivity_MembersInjector
        implements MembersInjector<LogisticsInfoActivity> {
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<UserSession> userServiceProvider;

    public LogisticsInfoActivity_MembersInjector(
            MembersInjector<TrackedActivity> baseInjector,
            Provider<UserSession> userServiceProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(LogisticsInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are injected before the subclass field, following class hierarchy order.
        baseInjector.injectMembers(instance);
        instance.user = userServiceProvider.get();
    }

    public static MembersInjector<LogisticsInfoActivity> create(
            MembersInjector<TrackedActivity> baseInjector,
            Provider<UserSession> userServiceProvider) {
        return new LogisticsInfoActivity_MembersInjector(baseInjector, userServiceProvider);
    }

}
