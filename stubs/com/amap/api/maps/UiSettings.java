/*
 * Stand-in for the Gaode map SDK's UiSettings: which map controls are shown.
 */
package com.amap.api.maps;

/**
 * Keeps the flags only; nothing here shows or hides a control, unlike the SDK's map.
 */
public class UiSettings {
    private boolean compass, scaleControls, myLocationButton;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }
}
