/*
 * Callback that receives the finished images as a list.
 */
package me.ele.needle.plugins.camera.features.camera;

import java.util.List;

import me.ele.needle.plugins.camera.model.Image;

public interface OnImageReadyListener {
    void onImageReady(List<Image> images);
}
