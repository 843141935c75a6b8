/*
 * Sets a UILImageLoader's application field from an Application provider, rejecting a null target.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UILImageLoaderMembersInjector implements MembersInjector<UILImageLoader> {
    /**
     * Always true after class load, so the null check on the provider in the constructor is never
     * evaluated.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public final Provider<Application> applicationProvider;

    public UILImageLoaderMembersInjector(Provider<Application> applicationProvider) {
        if (!assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    @Override
    public void injectMembers(UILImageLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is consulted on every injection, not once at construction.
        instance.application = applicationProvider.get();
    }

    public static MembersInjector<UILImageLoader> create(Provider<Application> applicationProvider) {
        return new UILImageLoaderMembersInjector(applicationProvider);
    }
}
