/*
 * Immutable value holding an image's numeric id, file name and path. All three are set once in the
 * constructor and only read afterwards. The class is typed as
 * NeedleActivityUtil.ActivityReturnData.
 */
package me.ele.needle.plugins.camera.model;

import me.ele.needle.api.utils.NeedleActivityUtil;

/**
 * A picked or captured image file.
 */
public class Image implements NeedleActivityUtil.ActivityReturnData {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
