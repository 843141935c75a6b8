/*
 * Fills a FilterPanel's injected fields. It first runs the injector for the BasePopupViewWrapper
 * superclass, then sets categoryProvider from the VegetableCategoryManager provider. create is the
 * static way to obtain one. injectMembers only casts and forwards to injectPanel, so passing
 * anything other than a FilterPanel throws ClassCastException.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;

public final class FilterPanelInjector implements MembersInjector {
    // Always true, so the null checks in the constructor never throw.
    private static final boolean assertionsDisabled;
    public final MembersInjector<BasePopupViewWrapper> baseInjector;
    /**
     * Queried on every injection, so whether panels share one manager depends entirely on this
     * provider.
     */
    public final Provider<VegetableCategoryManager> panelProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object obj) {
        IncrementalChange change = InstantFixClassMap.get(2012, 11607);
        if (change != null) {
            change._access$dispatch(11607, this, obj);
        } else {
            injectPanel((FilterPanel) obj);
        }
    }

    public FilterPanelInjector(MembersInjector<BasePopupViewWrapper> baseInjector, Provider<VegetableCategoryManager> panelProvider) {
        InstantFixClassMap.get(2012, 11604);
        // Because assertionsDisabled is true, both fields are stored even when null. A null then
        // surfaces only later, as a NullPointerException inside injectPanel.
        if (assertionsDisabled || baseInjector != null) {
            this.baseInjector = baseInjector;
            if (assertionsDisabled || panelProvider != null) {
                this.panelProvider = panelProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public void injectPanel(FilterPanel instance) {
        IncrementalChange change = InstantFixClassMap.get(2012, 11605);
        if (change != null) {
            change._access$dispatch(11605, this, instance);
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members are injected before the panel's own field, so base-class state is
            // in place when categoryProvider is set.
            this.baseInjector.injectMembers(instance);
            instance.categoryProvider = this.panelProvider.get();
        }
    }

    public static MembersInjector<FilterPanel> create(MembersInjector<BasePopupViewWrapper> baseInjector, Provider<VegetableCategoryManager> panelProvider) {
        IncrementalChange change = InstantFixClassMap.get(2012, 11606);
        if (change != null) {
            return (MembersInjector) change._access$dispatch(11606, baseInjector, panelProvider);
        }
        return new FilterPanelInjector(baseInjector, panelProvider);
    }
}
