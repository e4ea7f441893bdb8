/*
 * Stand-in for the Gaode map SDK's LocationSource: what feeds the map its "my location"; the map
 * activates it with a listener for the fixes and deactivates it.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
