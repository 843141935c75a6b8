/*
 * Factory that the MainBrandsFragment component uses as its BrandHallRepository provider: get
 * calls providePresenter, which asks the module and rejects a null result. Nothing is cached here,
 * so every get reaches the module.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class MainBrandsPresenterFactory implements Factory {
    public final MainBrandsFragmentModule module;
    /**
     * Being true, it disables the constructor's null check on the module, so a null module
     * surfaces only when providePresenter runs.
     */
    private static final boolean assertionsOff = true;

    @Override
    public Object get()
    {
        IncrementalChange change = InstantFixClassMap.get(846, 6548);
        return change != null?change._access$dispatch(6548, new Object[]{this}):this.providePresenter();
    }

    public MainBrandsPresenterFactory(MainBrandsFragmentModule module) {
        InstantFixClassMap.get(846, 6545);
        if(!assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
        }
    }

    public BrandHallRepository providePresenter() {
        IncrementalChange change = InstantFixClassMap.get(846, 6546);
        if(change != null) {
            return (BrandHallRepository)change._access$dispatch(6546, this);
        } else {
            BrandHallRepository presenter = this.module.providePresenter();
            // Matches the non-null contract of the module's @Provides method: a null repository
            // fails here instead of being injected.
            if(presenter == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                return presenter;
            }
        }
    }

    public static Factory<BrandHallRepository> create(MainBrandsFragmentModule module) {
        IncrementalChange change = InstantFixClassMap.get(846, 6547);
        return change != null ? (Factory) change._access$dispatch(6547, module) : new MainBrandsPresenterFactory(module);
    }
}
