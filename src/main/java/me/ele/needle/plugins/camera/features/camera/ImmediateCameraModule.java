package me.ele.needle.plugins.camera.features.camera;

/**
 * The camera module that hands the photo back as soon as it is taken.
 */
public class ImmediateCameraModule extends DefaultCameraModule {
}
