// Stand-in for the AMap 3D map SDK: a marker on the map (not drawn: its position and icon show nowhere).
package com.amap.api.maps.model;

public class Marker {

    public Marker(MarkerOptions options) {
    }

    public void setPosition(LatLng position) {
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
