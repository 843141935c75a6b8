/*
 * Dagger factory that asks LoginModule2 for a NaposLogin each time get() is called and fails fast
 * if the module hands back null.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.napos.NaposLogin;

public final class LoginModuleProvideNaposServiceFactory implements Factory<NaposLogin> {

    public final LoginModule2 module;

    public LoginModuleProvideNaposServiceFactory(LoginModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NaposLogin get() {
        return provideNaposService();
    }

    public NaposLogin provideNaposService() {
        NaposLogin naposLogin = module.provideNaposService();
        // A null here throws a NullPointerException, so the fragment is never left holding a null
        // Napos helper.
        if (naposLogin == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return naposLogin;
    }

    public static Factory<NaposLogin> create(LoginModule2 module) {
        return new LoginModuleProvideNaposServiceFactory(module);
    }
}
