/*
 * Builds the object graph that supplies a SecureService to ImageUploadTask. builder() hands out a
 * Builder, setModule stores a non-null ImageUploadModule, and build() passes the Builder to the
 * private constructor. The constructor runs initialize, which creates the SecureService provider
 * from the module and then the members injector around it. inject fills an existing task through
 * that injector. Every method first asks InstantFixClassMap for a replacement; when it gets one,
 * it forwards its arguments to _access$dispatch instead of running its own body.
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component that injects a SecureService provider into ImageUploadTask. Obtain it through
 * builder().setModule(...).build().
 */
public final class DaggerImageUploadComponent implements ImageUploadComponent {
    /**
     * Assigned once in initialize and captured by membersInjector.
     */
    public Provider<me.ele.youcai.restaurant.http.SecureService> httpClientProvider;
    public MembersInjector<ImageUploadTask> membersInjector;

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the null check on builder below never throws. build() is the only
        // caller, and it passes itself.
        assertionsDisabled = true;
    }

    private DaggerImageUploadComponent(Builder builder) {
        // The lookup result is discarded, so the constructor always runs its own body.
        InstantFixClassMap.get(410, 2688);
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        } else {
            initialize(builder);
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(410, 2689);
        // Builder's constructor is private, so code outside this class can only get a Builder
        // here.
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(2689, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(410, 2690);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2690, this, builder);
        } else {
            // httpClientProvider has to exist before the members injector that captures it. The
            // noOp injector passed first injects nothing for the supertype.
            this.httpClientProvider = ServiceModuleFactory.create(Builder.getModule(builder));

            this.membersInjector = ImageUploadTaskMembersInjector.create(MembersInjectors.noOp(), httpClientProvider);
        }
    }

    @Override
    public void inject(ImageUploadTask uploadAsyncTask) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(410, 2691);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2691, this, uploadAsyncTask);
        } else {
            // Fills the task's injected members from httpClientProvider, through the injector that
            // initialize set during construction.
            membersInjector.injectMembers(uploadAsyncTask);
        }
    }

    public static final class Builder {
        /**
         * Public, so it can be assigned directly and bypass the null check in setModule; build()
         * still rejects null.
         */
        public ImageUploadModule module;

        private Builder() {
            InstantFixClassMap.get(372, 2480);
        }

        public ImageUploadComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(372, 2481);
            if (incrementalChange != null) {
                return (ImageUploadComponent) incrementalChange._access$dispatch(2481, this);
            } else if (module == null) {
                // Rejecting a missing module here keeps initialize from reading a null module.
                throw new IllegalStateException("uploadAsyncTask_DaggerModule must be set");
            } else {
                return new DaggerImageUploadComponent(this);
            }
        }

        public Builder setModule(ImageUploadModule uploadAsyncTaskModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(372, 2482);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(2482, this, uploadAsyncTaskModule);
            } else if (uploadAsyncTaskModule == null) {
                // Null is rejected at set time rather than left for build() to catch.
                throw new NullPointerException("uploadAsyncTask_DaggerModule");
            } else {
                this.module = uploadAsyncTaskModule;
                // Returns the same Builder so calls can be chained into build().
                return this;
            }
        }

        /**
         * initialize reads the module through this accessor.
         */
        public static ImageUploadModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(372, 2484);
            return incrementalChange != null ? (ImageUploadModule) incrementalChange._access$dispatch(2484, builder) : builder.module;
        }
    }

}
