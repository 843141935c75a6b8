/*
 * Supplies the SkuComponent and SkuModule registered for AbstractSkuHolder in the
 * ok_component_builders module, through an anonymous ComponentAndModule that captures the
 * application WeakReference. Each call of module() makes a fresh SkuModule from the referenced
 * Application. Each call of component() builds a fresh DaggerBaseSkuViewHolderComponent around yet
 * another new SkuModule, so the two calls never share a module instance. Each method other than
 * the constructor and the initializer block first asks InstantFixClassMap for an
 * IncrementalChange; when one exists, it returns that change's dispatched result instead of
 * running its own body.
 */
package me.ele.youcai.restaurant.bu.base;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = AbstractSkuHolder.class, module = "ok_component_builders")
public class AppComponentProvider implements ComponentBuilder<Application, SkuComponent, SkuModule> {

    public AppComponentProvider() {
        InstantFixClassMap.get(1923, 11174);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> appRef) {
        IncrementalChange change = InstantFixClassMap.get(1923, 11175);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(11175, this, appRef);
        }

        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1917, 11138);
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1917, 11142);
                if (change != null) {
                    return change._access$dispatch(11142, this);
                }
                return createComponent();
            }

            public SkuComponent createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1917, 11139);
                if (change != null) {
                    return (SkuComponent) change._access$dispatch(11139, this);
                }
                // createModule runs again here, so the component gets its own new module rather
                // than the one module() returns. Builder.build would throw IllegalStateException
                // on a null module, which a fresh new never produces.
                return DaggerBaseSkuViewHolderComponent.builder().setModule(createModule()).build();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1917, 11141);
                if (change != null) {
                    return change._access$dispatch(11141, this);
                }
                return createModule();
            }

            public SkuModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1917, 11140);
                if (change != null) {
                    return (SkuModule) change._access$dispatch(11140, this);
                }
                // The Application is read from the weak reference each time a module is created,
                // not when build ran, so it reflects whatever the reference holds at that moment.
                return new SkuModule(appRef.get());
            }
        };
    }
}
