/*
 * Produces a ComponentAndModule pair for CategoryFilterPopup from a weakly held Application, and
 * is registered under that popup class in "ok_component_builders". buildComponent makes a new
 * CategoryFilterPopupModule and passes it to the DaggerCategoryFilterPopupComponent builder. Each
 * method first asks InstantFixClassMap for a change object for itself. When one exists, the method
 * returns that object's dispatched result instead of running its own body.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategoryFilterPopup.class, module = "ok_component_builders")
public class CategoryFilterPopupComponentBuilder implements ComponentBuilder<Application, CategoryFilterPopupComponent, CategoryFilterPopupModule> {
  public CategoryFilterPopupComponentBuilder() {
    InstantFixClassMap.get(2071, 11857);
  }

  @Override
  public ComponentAndModule build(final WeakReference<Application> application) {
    // When a change object is present, it handles the whole build and no ComponentAndModule is
    // created here.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2071, 11858);
    if (localIncrementalChange != null)
      return ((ComponentAndModule) localIncrementalChange._access$dispatch(11858, this, application));
    return new ComponentAndModule() {
      {
        InstantFixClassMap.get(2035, 11697);
      }

      public CategoryFilterPopupComponent buildComponent() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2035, 11698);
        if (localIncrementalChange != null)
          return ((CategoryFilterPopupComponent) localIncrementalChange._access$dispatch(11698, this));
        // Each call creates a new module and a new component; nothing is cached between calls.
        return me.ele.youcai.restaurant.business.search.DaggerCategoryFilterPopupComponent.builder().setModule(createModule()).build();
      }

      public CategoryFilterPopupModule createModule() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2035, 11699);
        if (localIncrementalChange != null)
          return ((CategoryFilterPopupModule) localIncrementalChange._access$dispatch(11699, this));
        // The Application is read from the weak reference only now, not when build was called. If
        // the reference has been cleared, get() returns null and the module receives null.
        return new CategoryFilterPopupModule(application.get());
      }

      @Override
      public Object module() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2035, 11700);
        if (localIncrementalChange != null)
          return localIncrementalChange._access$dispatch(11700, this);
        // module() and component() each call createModule separately, so the component from
        // component() is built on a different module instance than the one returned here.
        return createModule();
      }

      @Override
      public Object component() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2035, 11701);
        if (localIncrementalChange != null)
          return localIncrementalChange._access$dispatch(11701, this);
        return buildComponent();
      }
    };
  }
}
