/*
 * Wires injection for ModifyLocationActivity. A ComponentBuilder must be given a
 * ModifyLocationModule before build. The private constructor then runs initialize, which turns
 * that module into a UserSession provider and a members injector built around that provider.
 * injectActivity hands an activity to that injector, so the required order is builder(),
 * modifyLocationModule(...), build(), then injectActivity. Each method first checks
 * InstantFixClassMap and dispatches to a replacement change when one exists.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ModifyLocationComponent implements ModifyLocationComponent2 {
    /**
     * Created in initialize from the builder's module; the members injector is built around it, so
     * it must be set first.
     */
    public Provider<UserSession> serviceProvider;
    /**
     * Null until initialize runs; injectActivity depends on the constructor having called
     * initialize.
     */
    public MembersInjector<ModifyLocationActivity> modifyLocationActivityMembersInjector;

    @Override
    public void injectActivity(ModifyLocationActivity modifyLocationActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1256, 8173);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8173, new Object[]{this, modifyLocationActivity});
        } else {
            // Delegates to the injector built in initialize, which fills the activity from
            // serviceProvider.
            this.modifyLocationActivityMembersInjector.injectMembers(modifyLocationActivity);
        }
    }

    public static ComponentBuilder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1256, 8171);
        if (incrementalChange != null) {
            return (ComponentBuilder) incrementalChange._access$dispatch(8171, new Object[0]);
        } else {
            return new ComponentBuilder();
        }
    }

    /**
     * Private, so components are only made through ComponentBuilder.build, which has already
     * checked that the module is set.
     */
    private ModifyLocationComponent(ComponentBuilder builder) {
        InstantFixClassMap.get(1256, 8170);
        assert builder != null;
        initialize(builder);
    }

    private void initialize(ComponentBuilder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1256, 8172);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8172, new Object[]{this, builder});
        } else {
            // The provider is created before the injector because the injector takes it as an
            // argument.
            this.serviceProvider = ModifyLocationUserSessionFactory.create(ComponentBuilder.getModule(builder));
            this.modifyLocationActivityMembersInjector = ModifyLocationActivity_MembersInjector.create(MembersInjectors.noOp(), this.serviceProvider);
        }
    }

    /**
     * Collects the single required module; build refuses to run until it is set.
     */
    public static final class ComponentBuilder {
        public ModifyLocationModule modifyLocationActivity_DaggerModule;

        private ComponentBuilder() {
            InstantFixClassMap.get(1266, 8263);
        }

        /**
         * Returns the component as its interface type. Example: builder().build() without
         * modifyLocationModule(...) throws IllegalStateException.
         */
        public ModifyLocationComponent2 build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1266, 8264);
            if (incrementalChange != null) {
                return (ModifyLocationComponent2) incrementalChange._access$dispatch(8264, new Object[]{this});
            } else if (this.modifyLocationActivity_DaggerModule == null) {
                throw new IllegalStateException("modifyLocationActivity_DaggerModule must be set");
            } else {
                return new ModifyLocationComponent(this);
            }
        }

        public ComponentBuilder modifyLocationModule(ModifyLocationModule modifyLocationModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1266, 8265);
            if (incrementalChange != null) {
                return (ComponentBuilder) incrementalChange._access$dispatch(8265, new Object[]{this, modifyLocationModule});
            } else if (modifyLocationModule == null) {
                throw new NullPointerException("modifyLocationActivity_DaggerModule");
            } else {
                this.modifyLocationActivity_DaggerModule = modifyLocationModule;
                // Returns the builder itself so the call can be chained straight into build().
                return this;
            }
        }

        // Gives the component the module set on this builder.
        public static ModifyLocationModule getModule(ComponentBuilder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1266, 8267);
            return (incrementalChange != null) ? (ModifyLocationModule) incrementalChange._access$dispatch(8267, new Object[]{builder}) : builder.modifyLocationActivity_DaggerModule;
        }
    }
}
