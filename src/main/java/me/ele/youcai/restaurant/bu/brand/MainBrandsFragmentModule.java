/*
 * Dagger module bound to one fragment: the constructor resolves the fragment's ProviderScope, and
 * providePresenter uses it to fetch BrandHallRepository from the application scope rather than the
 * fragment scope.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class MainBrandsFragmentModule {
    public final ProviderScope fragmentDelegate;

    public MainBrandsFragmentModule(Fragment fragment) {
        InstantFixClassMap.get(803, 6361);
        this.fragmentDelegate = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public BrandHallRepository providePresenter() {
        IncrementalChange change = InstantFixClassMap.get(803, 6362);
        return change != null ? (BrandHallRepository) change._access$dispatch(6362, this) : this.fragmentDelegate.toApplicationScope().getInstance(BrandHallRepository.class);
    }
}
