/*
 * Injection factory for SecureService. get and createSecureService build the object with its
 * constructor and then let the supplied MembersInjector fill its injected members; the static
 * create wraps an injector in a new factory.
 */
package me.ele.youcai.restaurant.http;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SecureServiceFactory implements Factory {
    private static final boolean assertionsOff;

    public final MembersInjector<SecureService> secureServiceMembersInjector;

    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        return createSecureService();
    }

    public SecureServiceFactory(MembersInjector<SecureService> membersInjector) {
        // With assertionsOff fixed at true, the injector is stored as given, null included.
        if (assertionsOff || membersInjector != null) {
            this.secureServiceMembersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    public SecureService createSecureService() {
        SecureService secureService = new SecureService();
        // Injection runs after the constructor returns, so members it sets are not yet filled
        // while SecureService's constructor runs.
        secureServiceMembersInjector.injectMembers(secureService);
        return secureService;
    }

    public static Factory<SecureService> create(MembersInjector<SecureService> membersInjector) {
        return new SecureServiceFactory(membersInjector);
    }
}
