/*
 * Builds the object graph that fills a BaseApplication's injected members. The builder takes an
 * AppModule2, and build() checks it and calls the private constructor. The constructor runs
 * initialize, which wraps the module in two factories and hands both, with a no-op supertype
 * injector, to BaseApplicationInjector. inject(app) then passes the application to that injector.
 * So setModule must come before build(), and initialize must create the providers before the
 * injector.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

//为 BaseApplication 注入依赖的组件，依赖由 AppModule2 提供
public final class DaggerBaseApplicationComponent implements AppComponent2 {
    /**
     * Public and written only in initialize; nothing here reads the providers again after they are
     * handed to the injector.
     */
    public Provider<VegetableCategoryManager> vegetableProvider;
    public Provider<UserSession> userProvider;
    public MembersInjector<BaseApplication> membersInjector;

    /**
     * Only reached through the builder's build(), which has already checked that the module is
     * set.
     */
    private DaggerBaseApplicationComponent(BaseApplicationComponentBuilder baseApplicationComponentBuilder) {
        // Asserts run only when enabled, and on the build() path the builder is this instance, so
        // the check never fails there.
        assert baseApplicationComponentBuilder != null;
        initialize(baseApplicationComponentBuilder);
    }

    /**
     * Each call returns a fresh builder, so components built from separate builders never share a
     * module reference.
     */
    public static BaseApplicationComponentBuilder builder() {
        return new BaseApplicationComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(BaseApplicationComponentBuilder baseApplicationComponentBuilder) {
        // Both providers must exist before the injector is created, because it keeps them.
        // Swapping these lines would hand it nulls.
        this.vegetableProvider = VegetableCategoryManagerFactory.create(baseApplicationComponentBuilder.module);
        this.userProvider = UserSessionFactory.create(baseApplicationComponentBuilder.module);
        // The no-op injector stands in for a supertype that has nothing to inject.
        this.membersInjector = BaseApplicationInjector.create(MembersInjectors.noOp(), vegetableProvider, userProvider);
    }

    @Override
    public void inject(BaseApplication baseApplication) {
        // The whole injection is delegated to the injector built in initialize, which already
        // holds both providers.
        membersInjector.injectMembers(baseApplication);
    }

    public static final class BaseApplicationComponentBuilder {
        /**
         * Public and unchecked, so assigning null here directly skips setModule's check and is
         * caught only by build().
         */
        public AppModule2 module;

        private BaseApplicationComponentBuilder() {
        }

        public AppComponent2 build() {
            // Fails at build time instead of passing a null module to the factories.
            if (module == null) {
                throw new IllegalStateException("baseApplication_DaggerModule must be set");
            }
            return new DaggerBaseApplicationComponent(this);
        }

        /**
         * Null is rejected at once, so build() only fails when setModule was never called.
         */
        public BaseApplicationComponentBuilder setModule(AppModule2 module) {
            if (module == null) {
                throw new NullPointerException("baseApplication_DaggerModule");
            }
            this.module = module;
            // Returning the builder lets calls chain, as in builder().setModule(module).build().
            return this;
        }
    }
}
