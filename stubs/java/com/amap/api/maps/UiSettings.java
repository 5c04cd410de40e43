// Stand-in for the AMap 3D map SDK: map controls and gestures, kept in fields.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;
    boolean allGesturesEnabled = true;
    int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
