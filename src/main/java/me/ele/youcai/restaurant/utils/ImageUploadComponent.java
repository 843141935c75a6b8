/*
 * Component registered under the ImageUploadTask class key that fills an ImageUploadTask's
 * injected fields from ImageUploadModule.
 */
package me.ele.youcai.restaurant.utils;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@RegistryModule(
        classKey = ImageUploadTask.class,
        module = "ok_components"
)
@Component(modules = {ImageUploadModule.class})
public interface ImageUploadComponent {
    // Sets the task's service field.
    void inject(ImageUploadTask task);
}
