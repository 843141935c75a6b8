/*
 * Concrete module built from values given to its Builder rather than from a subclass. The Builder
 * collects context, name, version, initializer and version provider, and build checks each one
 * with Preconditions.checkNotNull before constructing. The module then returns these stored values
 * from its accessors and hands init to the initializer, so GrandManager can register it like any
 * other GrandModule2.
 */
package me.ele.mt.grand;

import android.content.Context;
import android.support.annotation.NonNull;

import me.ele.mt.grand.internal.Preconditions;

public final class ConfiguredModule extends GrandModule2 {

    private ModuleInitializer initializer;

    private VersionProvider versionProvider;

    private String moduleName;

    private String moduleVersion;

    private Context appContext;

    /**
     * Public and unchecked: building through Builder.build is what makes sure no field is null.
     */
    public ConfiguredModule(Builder builder) {
        super();
        initializer = builder.initializer;
        versionProvider = builder.versionProvider;
        moduleName = builder.name;
        moduleVersion = builder.version;
        appContext = builder.context;
    }

    @Override
    public void init(@NonNull GrandConfig config) {
        // Initialization is delegated entirely to the supplied initializer.
        initializer.initialize(config);
    }

    @NonNull
    @Override
    public VersionProvider provider() {
        return versionProvider;
    }

    @NonNull
    @Override
    public String name() {
        return moduleName;
    }

    @NonNull
    @Override
    public String version() {
        return moduleVersion;
    }

    @NonNull
    @Override
    public Context context() {
        return appContext;
    }

    public static final class Builder {
        /**
         * The only value the Builder requires up front; the other four are set through the chained
         * setters.
         */
        protected final Context context;
        protected String name;
        protected String version;
        protected ModuleInitializer initializer;
        protected VersionProvider versionProvider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Name and version are set together, so there is no setter for just one of them.
         */
        public Builder setNameAndVersion(String name, String ver) {
            this.name = name;
            this.version = ver;
            return this;
        }

        public Builder setInitializer(ModuleInitializer initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder setVersionProvider(VersionProvider versionProvider) {
            this.versionProvider = versionProvider;
            return this;
        }

        /**
         * The checks run in field order, so the first missing value is the one named in the
         * message.
         */
        public ConfiguredModule build() {
            Preconditions.checkNotNull(context, "context == null");
            Preconditions.checkNotNull(name, "name == null");
            Preconditions.checkNotNull(version, "version == null");
            Preconditions.checkNotNull(initializer, "initializer == null");
            Preconditions.checkNotNull(versionProvider, "versionProvider == null");
            return new ConfiguredModule(this);
        }
    }
}
