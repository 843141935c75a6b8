/*
 * Dagger module that keeps, in helper, the fragment-scoped ProviderScope for the given fragment.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import dagger.Module;

import me.ele.omniknight.ProviderScope;

@Module
public class MustBuyModule {

    public final ProviderScope helper;

    public MustBuyModule(Fragment fragment) {
        helper = ProviderScope.getFragmentScope(fragment);
    }
}
