/*
 * Hand-built injection component that gives BaseRequestClient instances their UserSession
 * provider. Callers call builder, pass a non-null UserModule to setModule, then call build. The
 * private constructor runs initialize, which creates the provider from the module and wraps it in
 * a members injector. inject then hands each client to that injector.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class BaseRestAdapterComponent implements BaseRequestClientComponent {
    public Provider<UserSession> userProvider;
    public MembersInjector<BaseRequestClient> membersInjector;

    private BaseRestAdapterComponent(BaseRestAdapterComponentBuilder baseRestAdapterComponentBuilder) {
        // Assertions run only when they are enabled, so this check usually does nothing.
        assert baseRestAdapterComponentBuilder != null;
        initialize(baseRestAdapterComponentBuilder);
    }

    public static BaseRestAdapterComponentBuilder builder(){
        return new BaseRestAdapterComponentBuilder();
    }

    public static final class BaseRestAdapterComponentBuilder{

        public UserModule module;

        private BaseRestAdapterComponentBuilder(){

        }

        public BaseRequestClientComponent build(){
            // Calling build without setModule fails here, before initialize could read a null
            // module.
            if(module == null){
                throw new IllegalStateException("baseRestAdapterManager_DaggerModule must be set");
            }
            return new BaseRestAdapterComponent(this);
        }

        public BaseRestAdapterComponentBuilder setModule(UserModule module){
            if (module == null) {
                throw new NullPointerException("baseRestAdapterManager_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    private void initialize(BaseRestAdapterComponentBuilder baseRestAdapterComponentBuilder) {
        this.userProvider = UserProviderFactory.create(baseRestAdapterComponentBuilder.module);
        // Passes Dagger's no-op injector as the first argument, together with the provider made
        // from the module.
        this.membersInjector = BaseRequestClientMembersInjector.create(MembersInjectors.noOp(), userProvider);
    }

    @Override
    public void inject(BaseRequestClient baseRequestClient) {
        // Each call fills the client's injected members through userProvider.
        membersInjector.injectMembers(baseRequestClient);
    }

}
