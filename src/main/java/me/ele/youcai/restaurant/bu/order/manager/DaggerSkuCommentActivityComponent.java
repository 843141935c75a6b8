/*
 * Wires SkuCommentActivity injection. The Builder requires an ImageLoaderModule, build passes the
 * builder to the constructor, and initialize turns the module into a UILImageLoader provider and
 * then into a members injector that inject uses. The members injector is created with a no-op base
 * injector, so it fills no superclass fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class DaggerSkuCommentActivityComponent implements SkuCommentComponent {
    public MembersInjector<SkuCommentActivity> membersInjector;

    public Provider<UILImageLoader> imageLoaderProvider;

    private DaggerSkuCommentActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider must exist before the members injector, which receives it at creation.
        this.imageLoaderProvider = ImageLoaderModuleFactory.create(builder.module);

        this.membersInjector = SkuCommentActivityMembersInjector
                .create(MembersInjectors.noOp(), imageLoaderProvider);
    }

    @Override
    public void inject(SkuCommentActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        public ImageLoaderModule module;

        private Builder() {
        }

        public SkuCommentComponent build() {
            // build refuses to run until setModule has been called with a non-null module.
            if (module == null) {
                throw new IllegalStateException("skuCommentActivity_DaggerModule must be set");
            }
            return new DaggerSkuCommentActivityComponent(this);
        }

        public Builder setModule(ImageLoaderModule module) {
            if (module == null) {
                throw new NullPointerException("skuCommentActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
