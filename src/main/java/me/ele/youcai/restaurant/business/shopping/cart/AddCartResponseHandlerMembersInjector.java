/*
 * Member injector for AddCartResponseHandler. It holds an injector for the BaseResponseCallback
 * superclass and a CartManager provider. injectMembers rejects null, runs the superclass injector
 * on the handler, then stores a CartManager from the provider in cartStore. create only wraps the
 * constructor.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.http.BaseResponseCallback;

/**
 * Fills an AddCartResponseHandler's members: first those declared for its BaseResponseCallback
 * superclass, then cartStore.
 */
public final class AddCartResponseHandlerMembersInjector implements MembersInjector<AddCartResponseHandler> {
    /**
     * Runs first on every injection and receives the handler typed as its superclass.
     */
    public final MembersInjector<BaseResponseCallback<CartResponse>> activityInjector;
    public final Provider<CartManager> cartManagerProvider;

    /**
     * True when the JVM runs this class without assertions, so the constructor's null checks are
     * active only with assertions enabled.
     */
    private static final boolean assertionsDisabled;

    static {
        boolean z;
        // desiredAssertionStatus is read once, when the class is initialized.
        if (AddCartResponseHandlerMembersInjector.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    public AddCartResponseHandlerMembersInjector(MembersInjector<BaseResponseCallback<CartResponse>> activityInjector, Provider<CartManager> cartManagerProvider) {
        // With assertions off, null arguments are stored as given and only fail on first use.
        if (assertionsDisabled || activityInjector != null) {
            this.activityInjector = activityInjector;
            if (assertionsDisabled || cartManagerProvider != null) {
                this.cartManagerProvider = cartManagerProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public void injectMembers(AddCartResponseHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the subclass field.
        this.activityInjector.injectMembers(instance);
        // Calls get() on every injection. Whether the same CartManager comes back is up to the
        // provider.
        instance.cartStore = this.cartManagerProvider.get();
    }

    public static MembersInjector<AddCartResponseHandler> create(MembersInjector<BaseResponseCallback<CartResponse>> activityInjector, Provider<CartManager> cartManagerProvider) {
        // Same checks as the constructor, with no caching, so each call returns a new injector.
        return new AddCartResponseHandlerMembersInjector(activityInjector, cartManagerProvider);
    }
}
