/*
 * Registers, under the key BaseSkuOperationView.class in the "ok_component_builders" registry
 * module, a builder that pairs a Dagger component with its module for that view. build holds the
 * Application only through a weak reference. The returned object creates a new module from it on
 * each module() call and builds the component around a fresh module() result.
 */
package me.ele.youcai.restaurant.view;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = BaseSkuOperationView.class, module = "ok_component_builders")
public class BaseSkuOperationView_OKComponentBuilder implements ComponentBuilder<Application, BaseSkuOperationView_DaggerComponent, BaseSkuOperationView_DaggerModule> {
    public BaseSkuOperationView_OKComponentBuilder() {
        InstantFixClassMap.get(248, 1647);
    }

    @Override
    public ComponentAndModule<BaseSkuOperationView_DaggerComponent, BaseSkuOperationView_DaggerModule> build(final WeakReference<Application> component) {
        // A registered change object takes over the whole build; otherwise an anonymous
        // ComponentAndModule capturing the weak reference is returned.
        IncrementalChange incrementalChange = InstantFixClassMap.get(248, 1648);
        return incrementalChange != null ? (ComponentAndModule) incrementalChange._access$dispatch(1648, new Object[]{this, component}) : new ComponentAndModule<BaseSkuOperationView_DaggerComponent, BaseSkuOperationView_DaggerModule>() {
            {
                InstantFixClassMap.get(169, 1071);
            }

            @Override
            public BaseSkuOperationView_DaggerComponent component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(169, 1072);
                // component() calls module() rather than reusing an earlier one, so each component
                // gets its own new module instance.
                return incrementalChange != null ? (BaseSkuOperationView_DaggerComponent) incrementalChange._access$dispatch(1072, new Object[]{this}) : DaggerBaseSkuOperationView_DaggerComponent.builder().baseSkuOperationView_DaggerModule(module()).build();
            }

            @Override
            public BaseSkuOperationView_DaggerModule module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(169, 1073);
                // If the Application has already been collected, component.get() yields null and
                // that null is passed to the module constructor.
                return incrementalChange != null ? (BaseSkuOperationView_DaggerModule) incrementalChange._access$dispatch(1073, new Object[]{this}) : new BaseSkuOperationView_DaggerModule((Application) component.get());
            }
        };
    }
}
