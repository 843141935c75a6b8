/*
 * Registered builder that turns a weak Application reference into a FilterPanelComponent paired
 * with a SearchModule. build only returns an anonymous ComponentAndModule and reads nothing from
 * the reference. Each call to component or module makes a new SearchModule, and component also
 * builds a fresh FilterPanelComponentImpl around its own one, so the two calls never share a
 * module instance.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(
        classKey = FilterPanel.class,
        module = "ok_component_builders"
)
public class SearchComponentBuilder implements ComponentBuilder<Application, FilterPanelComponent, SearchModule> {
    public SearchComponentBuilder() {
        InstantFixClassMap.get(2114, 12093);
    }

    @Override
    public ComponentAndModule build(WeakReference<Application> applicationRef) {
        IncrementalChange change = InstantFixClassMap.get(2114, 12094);
        return change != null ?
                (ComponentAndModule) change._access$dispatch(12094, this, applicationRef) :
                new ComponentAndModule() {
                    {
                        InstantFixClassMap.get(2016, 11623);
                    }

                    @Override
                    public Object component() {
                        IncrementalChange change = InstantFixClassMap.get(2016, 11627);
                        return
                                change != null ?
                                        change._access$dispatch(11627, this) :
                                        buildComponent();
                    }

                    // Each call builds a new component with a newly created module.
                    public FilterPanelComponent buildComponent() {
                        IncrementalChange change = InstantFixClassMap.get(2016, 11624);
                        return
                                change != null ?
                                        (FilterPanelComponent) change._access$dispatch(11624, this) :
                                        FilterPanelComponentImpl.builder().setModule(createModule()).build();
                    }

                    @Override
                    public Object module() {
                        IncrementalChange change = InstantFixClassMap.get(2016, 11626);

                        return
                                change != null ?
                                        change._access$dispatch(11626, this) :
                                        createModule();
                    }

                    // The Application is read from the weak reference at call time. If it has been
                    // collected, null is passed to the SearchModule constructor.
                    public SearchModule createModule() {
                        IncrementalChange change = InstantFixClassMap.get(2016, 11625);
                        return change != null ?
                                (SearchModule) change._access$dispatch(11625, this) :
                                new SearchModule(applicationRef.get());
                    }
                };
    }
}
