// Stand-in for the AMap 3D map SDK: a camera move (zoom level or bounds with padding).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(float zoom, LatLngBounds bounds, int padding) {
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
