/*
 * Wires a CartManager provider into AbstractSkuHolder instances. Builder.setModule stores the one
 * required SkuModule, and build checks that it is set before calling the private constructor. The
 * constructor runs initialize, which turns the module into cartBizProvider through
 * CartManagerFactory, then builds membersInjector from that provider with a no-op supertype
 * injector. inject hands each holder to membersInjector, so setModule has to come before build,
 * and build before any inject.
 */
package me.ele.youcai.restaurant.bu.base;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerBaseSkuViewHolderComponent implements SkuComponent {
  /**
   * Fixed to true in the static block, so the constructor's null-builder check never throws; the
   * builder is only ever passed in as this from build.
   */
  private static final boolean assertionsDisabled;

  static {
      assertionsDisabled = true;
  }

  /**
   * Assigned once in initialize and read there to build membersInjector, so it has to exist first.
   */
  public Provider<CartManager> cartBizProvider;

  public MembersInjector<AbstractSkuHolder> membersInjector;

  private DaggerBaseSkuViewHolderComponent(Builder builder) {
      InstantFixClassMap.get(1903, 11047);
      if (!assertionsDisabled && builder == null) {
          throw new AssertionError();
      } else {
          initialize(builder);
          return;
      }
  }

  public static Builder builder() {
      IncrementalChange change = InstantFixClassMap.get(1903, 11048);
      if (change != null) {
          return (Builder) change._access$dispatch(11048, new Object[0]);
      } else {
          return new Builder();
      }
  }

  private void initialize(Builder builder) {
      IncrementalChange change = InstantFixClassMap.get(1903, 11049);
      if (change != null) {
          change._access$dispatch(11049, this, builder);

      } else {

          // Order matters: the next statement builds membersInjector from cartBizProvider, so the
          // provider must be created before it.
          this.cartBizProvider = CartManagerFactory.create(Builder.getModule(builder));

          this.membersInjector = SkuMembersInjector.create(MembersInjectors.noOp(),
              cartBizProvider);
      }
  }

  @Override
  public void inject(AbstractSkuHolder abstractSkuHolder) {
      IncrementalChange change = InstantFixClassMap.get(1903, 11050);
      if (change != null) {
          change._access$dispatch(11050, this, abstractSkuHolder);
          return;
      } else {
          // Uses the injector built in initialize, which was created with cartBizProvider as its
          // dependency source.
          membersInjector.injectMembers(abstractSkuHolder);
      }
  }

  public static final class Builder {
      private SkuModule module;

      private Builder() {
          InstantFixClassMap.get(1898, 11028);
      }

      /**
       * Gives initialize access to the builder's private module.
       */
      public static SkuModule getModule(Builder builder) {
          IncrementalChange change = InstantFixClassMap.get(1898, 11032);
          if (change != null) {
              return (SkuModule) change._access$dispatch(11032, builder);
          } else {
              return builder.module;
          }
      }

      public SkuComponent build() {
          IncrementalChange change = InstantFixClassMap.get(1898, 11029);
          if (change != null) {
              return (SkuComponent) change._access$dispatch(11029, this);
          }

          // Guards the one required input: calling build before setModule fails here instead of
          // later inside initialize.
          if (module == null) {
              throw new IllegalStateException("baseSkuViewHolder_DaggerModule must be set");
          }
          return new DaggerBaseSkuViewHolderComponent(this);
      }

      public Builder setModule(SkuModule module) {
          IncrementalChange change = InstantFixClassMap.get(1898, 11030);
          if (change != null) {
              return (Builder) change._access$dispatch(11030, this, module);
          }

          // Rejecting null here means a built component always has a module. The method returns
          // the builder for chaining and can be called again to replace the module.
          if (module == null) {
              throw new NullPointerException("baseSkuViewHolder_DaggerModule");
          } else {
              this.module = module;
              return this;
          }
      }
  }
}
