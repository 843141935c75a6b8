// Stand-in for the AMap 3D map SDK: a marker icon (a drawable resource or a view).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    public final int resourceId;
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
