/*
 * Binds the choose_regions_fragment layout: a LinearLayout root with a divider, a floor Spinner,
 * an ordered regions list, an unnamed-regions text view, and an included floor-to-clean row
 * wrapped in its own ListItemChooseFloorToCleanBinding. inflate creates the tree and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the nested binding from the
 * included view. It either returns a binding holding every piece or throws naming the first id it
 * could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.OrderedListComponent;
import com.ixvetix.home.R;

public final class ChooseRegionsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Spinner floorSelector;

    @NonNull
    public final ListItemChooseFloorToCleanBinding floorToCleanInclude;

    @NonNull
    public final OrderedListComponent orderedRegionsList;

    @NonNull
    public final CustomTextView unnamedRegions;

    private ChooseRegionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull Spinner floorSelector, @NonNull ListItemChooseFloorToCleanBinding floorToCleanInclude,
            @NonNull OrderedListComponent orderedRegionsList, @NonNull CustomTextView unnamedRegions) {
        this.rootView = rootView;
        this.divider = divider;
        this.floorSelector = floorSelector;
        this.floorToCleanInclude = floorToCleanInclude;
        this.orderedRegionsList = orderedRegionsList;
        this.unnamedRegions = unnamedRegions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseRegionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseRegionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than parent; parent, if
        // given, still sets layout params. Passing attachToParent as true with a null parent
        // throws in addView.
        View root = inflater.inflate(R.layout.choose_regions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseRegionsFragmentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.floorSelector;
            Spinner floorSelector = ViewBindings.findChildViewById(rootView, id);
            if (floorSelector == null) {
                break missingId;
            }

            id = R.id.floorToCleanInclude;
            // The include is first found here as a plain View by its id and only then bound. The
            // nested bind is reached only once that view exists, and any failure inside it comes
            // from that class, not from the missingId path here.
            View floorToCleanInclude = ViewBindings.findChildViewById(rootView, id);
            if (floorToCleanInclude == null) {
                break missingId;
            }
            ListItemChooseFloorToCleanBinding binding_floorToCleanInclude = ListItemChooseFloorToCleanBinding.bind(floorToCleanInclude);

            id = R.id.orderedRegionsList;
            OrderedListComponent orderedRegionsList = ViewBindings.findChildViewById(rootView, id);
            if (orderedRegionsList == null) {
                break missingId;
            }

            id = R.id.unnamedRegions;
            CustomTextView unnamedRegions = ViewBindings.findChildViewById(rootView, id);
            if (unnamedRegions == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; the cast fails if the root is not a
            // LinearLayout.
            return new ChooseRegionsFragmentBinding((LinearLayout) rootView, divider, floorSelector,
                    binding_floorToCleanInclude, orderedRegionsList, unnamedRegions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
