// Stand-in for Sceneform's com.google.ar.sceneform.rendering.DpToMetersViewSizer (not served): a view's size in
// metres is its size in dp divided by dpPerMeters.
package com.google.ar.sceneform.rendering;

import android.view.View;
import com.google.ar.sceneform.math.Vector3;

public class DpToMetersViewSizer implements ViewSizer {
    private final int dpPerMeters;

    public DpToMetersViewSizer(int dpPerMeters) { this.dpPerMeters = dpPerMeters; }

    public int getDpPerMeters() { return dpPerMeters; }

    @Override
    public Vector3 getSize(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        return new Vector3(view.getWidth() / density / dpPerMeters, view.getHeight() / density / dpPerMeters, 0f);
    }
}
