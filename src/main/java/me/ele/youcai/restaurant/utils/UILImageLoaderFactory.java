/*
 * Creates UILImageLoader instances for the injection graph: each get() constructs a new loader and
 * has the members injector fill its fields before returning it.
 */
package me.ele.youcai.restaurant.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UILImageLoaderFactory implements Factory<UILImageLoader> {
    /**
     * Always true after class load, so the constructor's null check is never evaluated.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public final MembersInjector<UILImageLoader> membersInjector;

    public UILImageLoaderFactory(MembersInjector<UILImageLoader> membersInjector) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public UILImageLoader get() {
        UILImageLoader instance = new UILImageLoader();
        // Injection happens before the instance is returned, so callers never see the loader with
        // its fields unset.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UILImageLoader> create(MembersInjector<UILImageLoader> membersInjector) {
        return new UILImageLoaderFactory(membersInjector);
    }
}
