/*
 * Builds the object graph that supplies an Application to UILImageLoader. builder() hands out a
 * Builder, setModule stores a non-null AppModule, and build() passes the Builder to the private
 * constructor. The constructor runs initialize, which creates the Application provider from the
 * module and then wraps it in the members injector. injectImageLoader fills an existing
 * UILImageLoader through that injector. Every method first asks InstantFixClassMap for a
 * replacement; when it gets one, it forwards its arguments to _access$dispatch instead of running
 * its own body.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Component that builds an Application provider from an AppModule and injects it into
 * UILImageLoader. Obtain it through builder(), calling setModule before build().
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Assigned once in initialize and captured by the members injector created right after it.
     */
    public Provider<Application> applicationProvider;
    public MembersInjector<UILImageLoader> membersInjector;

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the null check on builder below never throws. build() is the only
        // caller, and it passes itself.
        assertionsDisabled = true;
    }

    private DaggerAppComponent(Builder builder) {
        // The lookup result is discarded, so the constructor always runs its own body.
        InstantFixClassMap.get(354, 2347);
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        } else {
            initialize(builder);
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(354, 2348);
        // Builder's constructor is private, so code outside this class can only get a Builder
        // here.
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(2348, new Object[0]) : new Builder();
    }

    /**
     * The provider has to exist before the members injector is created, because the injector
     * captures it.
     */
    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(354, 2349);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2349, this, builder);
        } else {
            // build() has already rejected a null module, so getModule returns a non-null module
            // here.
            this.applicationProvider = ApplicationModuleFactory.create(Builder.getModule(builder));

            this.membersInjector = UILImageLoaderMembersInjector.create(applicationProvider);
        }
    }

    @Override
    public void injectImageLoader(UILImageLoader imageloader) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(354, 2350);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2350, this, imageloader);
        } else {
            // Uses the injector that initialize set during construction.
            membersInjector.injectMembers(imageloader);
        }
    }

    public static final class Builder {
        /**
         * Public, so it can be assigned directly and bypass the null check in setModule; build()
         * still rejects null.
         */
        public AppModule module;

        private Builder() {
            InstantFixClassMap.get(355, 2353);
        }

        public AppComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(355, 2354);
            if (incrementalChange != null) {
                return (AppComponent) incrementalChange._access$dispatch(2354, this);
            } else if (module == null) {
                // Rejecting a missing module here keeps initialize from reading a null module.
                throw new IllegalStateException("uILImageLoader_DaggerModule must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        public Builder setModule(AppModule appModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(355, 2355);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(2355, this, appModule);
            } else if (appModule == null) {
                // Null is rejected at set time rather than left for build() to catch.
                throw new NullPointerException("uILImageLoader_DaggerModule");
            } else {
                this.module = appModule;
                // Returns the same Builder so calls can be chained into build().
                return this;
            }
        }

        /**
         * initialize reads the module through this accessor.
         */
        public static AppModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(355, 2357);
            return incrementalChange != null ? (AppModule) incrementalChange._access$dispatch(2357, builder) : builder.module;
        }
    }

}
