/*
 * Wraps one file path as a single-element Image list with id 0. The name is the path's last
 * segment, so /sdcard/a/b.jpg gives b.jpg.
 */
package me.ele.needle.plugins.camera.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds Image lists from file paths.
 */
public class ImageFactory {
    public static List<Image> singleListFromPath(String path) {
        List<Image> images = new ArrayList<>();
        images.add(new Image(0, new File(path).getName(), path));
        return images;
    }
}
