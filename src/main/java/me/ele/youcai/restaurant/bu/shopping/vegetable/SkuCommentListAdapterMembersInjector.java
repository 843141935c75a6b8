/*
 * Dagger members injector that fills a CategoryAdapter. It first runs the BaseAdapter injector on
 * the adapter, then stores a CartManager taken from a Provider in the adapter's cartManager field.
 * injectMembers forwards to injectAdapter, and the static create builds a new injector from the
 * two collaborators.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.widget.BaseAdapter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class SkuCommentListAdapterMembersInjector
  implements MembersInjector<CategoryAdapter>
{
  private static final boolean assertionsDisabled;
  /**
   * Injector for the BaseAdapter supertype, run on the adapter before this class sets its own
   * field.
   */
  public final MembersInjector<BaseAdapter> baseAdapterInjector;
  /**
   * Queried anew on each injection, so the adapter gets whatever the provider returns at that
   * moment.
   */
  public final Provider<CartManager> cartProvider;

  static
  {
    assertionsDisabled = true;
  }

  @Override
  public void injectMembers(CategoryAdapter paramCategoryAdapter) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1785, 10573);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(10573, new Object[] { this, paramCategoryAdapter });
      return;
    }
    injectAdapter(paramCategoryAdapter);
  }

  public SkuCommentListAdapterMembersInjector(MembersInjector<BaseAdapter> baseAdapterInjector, Provider<CartManager> paramProvider)
  {
    InstantFixClassMap.get(1785, 10570);
    if ((!assertionsDisabled) && (baseAdapterInjector == null)) {
      throw new AssertionError();
    }
    this.baseAdapterInjector = baseAdapterInjector;
    if ((!assertionsDisabled) && (paramProvider == null))
      throw new AssertionError();
    this.cartProvider = paramProvider;
  }

  public void injectAdapter(CategoryAdapter paramCategoryAdapter) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1785, 10571);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(10571, new Object[] { this, paramCategoryAdapter });
      return;
    }
    // A null adapter fails here before the base injector or the provider is touched.
    if (paramCategoryAdapter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Supertype members are injected before cartManager is assigned, so if the base injector
    // throws, cartManager stays unset.
    this.baseAdapterInjector.injectMembers(paramCategoryAdapter);
    paramCategoryAdapter.cartManager = ((CartManager)this.cartProvider.get());
  }

  public static MembersInjector<CategoryAdapter> create(MembersInjector<BaseAdapter> paramMembersInjector, Provider<CartManager> paramProvider) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1785, 10572);
    if (localIncrementalChange != null) {
      return (MembersInjector)localIncrementalChange._access$dispatch(10572, new Object[] { paramMembersInjector, paramProvider });
    }
    return new SkuCommentListAdapterMembersInjector(paramMembersInjector, paramProvider);
  }
}
