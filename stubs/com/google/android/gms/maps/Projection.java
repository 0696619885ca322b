// Replaces play-services-maps' Projection (see GoogleMap): the region that a camera shows on a view
// of the given size, in Web Mercator with 256 dp tiles (a zoom step doubles the scale).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double world;
    private final double x;
    private final double y;
    private final double halfWidth;
    private final double halfHeight;

    /**
     * Unlike the real map's projection, the camera's tilt and bearing are ignored here. The
     * visible region is therefore always a north-up rectangle centred on the target.
     */
    Projection(CameraPosition camera, float widthDp, float heightDp) {
        world = 256 * Math.pow(2, camera.zoom);
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        x = (camera.target.longitude + 180) / 360 * world;
        y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * world;
        halfWidth = widthDp / 2.0;
        halfHeight = heightDp / 2.0;
    }

    private LatLng at(double px, double py) {
        double lng = px / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world))));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = at(x - halfWidth, y + halfHeight);
        LatLng nearRight = at(x + halfWidth, y + halfHeight);
        LatLng farLeft = at(x - halfWidth, y - halfHeight);
        LatLng farRight = at(x + halfWidth, y - halfHeight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
