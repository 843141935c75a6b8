/*
 * Builds the object graph for the after-sales application screen. A caller gets a Builder from
 * builder(), must pass a non-null ApplyAfterSalesModule to setModule, and then calls build(),
 * whose constructor runs initialize once. initialize turns the module into an image-loader
 * Provider and wraps it in the activity's members injector. inject then applies that injector to
 * each ApplyAfterSalesActivity passed in. Every method first asks InstantFixClassMap for an
 * IncrementalChange, and when one is returned it hands its receiver and arguments to
 * _access$dispatch instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class DaggerApplyAfterSalesComponent implements ApplyAfterSalesComponent {
    /**
     * Set to true in the static block, so the builder null check in the private constructor never
     * throws.
     */
    private static final boolean assertionsDisabled;
    public Provider<UILImageLoader> imageLoaderProvider;
    public MembersInjector<ApplyAfterSalesActivity> activityMembersInjector;

    static {
        assertionsDisabled = true;

    }

    /**
     * Public entry that Builder.build uses to reach the private constructor; the Object argument
     * is ignored, and build passes null.
     */
    public DaggerApplyAfterSalesComponent(Builder builder, Object builderAccess) {
        this(builder);
        InstantFixClassMap.get(2232, 12727);
    }

    private DaggerApplyAfterSalesComponent(Builder builder) {
        InstantFixClassMap.get(2232, 12723);
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2232, 12724);
        if (incrementalChange != null) {
            return (Builder) incrementalChange._access$dispatch(12724, new Object[0]);
        }

        return new Builder(null);
    }

    /**
     * The provider is created before the injector because the injector takes it as an argument;
     * the no-op injector covers the activity's supertype members, so only the activity's own
     * fields are filled.
     */
    private void initialize(Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2232, 12725);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12725, new Object[]{this, builder});

        } else {
            this.imageLoaderProvider = ApplyAfterSalesModule_ProvideImageLoaderFactory.create(Builder.getModule(builder));
            this.activityMembersInjector = ApplyAfterSalesActivity_MembersInjector.create(MembersInjectors.noOp(), this.imageLoaderProvider);
        }
    }

    @Override
    public void inject(ApplyAfterSalesActivity applyAfterSalesActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2232, 12726);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12726, new Object[]{this, applyAfterSalesActivity});

        } else {
            // Relies on initialize having run in the constructor, since within this class the
            // injector field is assigned only there.
            this.activityMembersInjector.injectMembers(applyAfterSalesActivity);

        }
    }

    public static final class Builder {
        public ApplyAfterSalesModule applyAfterSalesActivity_DaggerModule;

        private Builder() {
            InstantFixClassMap.get(2247, 12781);
        }

        public ApplyAfterSalesComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2247, 12782);
            if (incrementalChange != null) {
                return (ApplyAfterSalesComponent) incrementalChange._access$dispatch(12782, new Object[]{this});

            } else if (this.applyAfterSalesActivity_DaggerModule == null) {
                throw new IllegalStateException("applyAfterSalesActivity_DaggerModule must be set");
            } else {
                return new DaggerApplyAfterSalesComponent(this, null);
            }
        }

        public Builder setModule(ApplyAfterSalesModule applyAfterSalesModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2247, 12783);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(12783, new Object[]{this, applyAfterSalesModule});

            } else if (applyAfterSalesModule == null) {
                throw new NullPointerException("applyAfterSalesActivity_DaggerModule");
            } else {
                this.applyAfterSalesActivity_DaggerModule = applyAfterSalesModule;
                return this;
            }
        }

        public Builder(Object builderAccess) {
            this();
            InstantFixClassMap.get(2247, 12784);
        }

        /**
         * Static accessor the component uses to read the module; a null builder throws
         * NullPointerException on the field read.
         */
        public static ApplyAfterSalesModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2247, 12785);
            if (incrementalChange != null) {
                return (ApplyAfterSalesModule) incrementalChange._access$dispatch(12785, new Object[]{builder});

            } else {
                return builder.applyAfterSalesActivity_DaggerModule;
            }
        }
    }


}
