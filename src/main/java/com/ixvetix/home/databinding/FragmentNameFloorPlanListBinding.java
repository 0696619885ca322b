/*
 * Binds the floor-plan name list layout: a RelativeLayout root that also serves as the container
 * field, and a RecyclerView named floorPlanNameList. inflate builds
 * R.layout.fragment_name_floor_plan_list and hands the root to bind. bind's single lookup either
 * succeeds and reaches the private constructor or throws a NullPointerException naming the missing
 * id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentNameFloorPlanListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same instance as rootView, so getRoot and container return one object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView floorPlanNameList;

    private FragmentNameFloorPlanListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull RecyclerView floorPlanNameList) {
        this.rootView = rootView;
        this.container = container;
        this.floorPlanNameList = floorPlanNameList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNameFloorPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNameFloorPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_name_floor_plan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNameFloorPlanListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Taken from the root by cast rather than by lookup, so it can never trigger the
            // missing-view path. The only id that can be reported is floorPlanNameList.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.floorPlanNameList;
            RecyclerView floorPlanNameList = ViewBindings.findChildViewById(rootView, id);
            if (floorPlanNameList == null) {
                break missingId;
            }

            return new FragmentNameFloorPlanListBinding((RelativeLayout) rootView, container,
                    floorPlanNameList);
        }
        // Reached only when floorPlanNameList is absent, since it is the sole lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
