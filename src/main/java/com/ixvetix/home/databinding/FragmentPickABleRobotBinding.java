/*
 * Binds the fragment_pick_a_ble_robot layout, whose only bound child is an included layout wrapped
 * in its own LayoutSearchRobotsBinding. bind finds the included root by id and passes it to
 * LayoutSearchRobotsBinding.bind, so any failure inside the include comes from that nested call
 * and not from this class's own check.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentPickABleRobotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included screen; its views are reached through this field rather than
   * directly on this class.
   */
  @NonNull
  public final LayoutSearchRobotsBinding searchRobotsScreen;

  private FragmentPickABleRobotBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSearchRobotsBinding searchRobotsScreen) {
    this.rootView = rootView;
    this.searchRobotsScreen = searchRobotsScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickABleRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickABleRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_a_ble_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickABleRobotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.searchRobotsScreen;
      // Typed only as View here; its concrete type matters only to the nested bind it is passed
      // to.
      View searchRobotsScreen = ViewBindings.findChildViewById(rootView, id);
      if (searchRobotsScreen == null) {
        break missingId;
      }
      // Runs only after the include root is known to exist. Exceptions from this nested call pass
      // unchanged out of this bind.
      LayoutSearchRobotsBinding binding_searchRobotsScreen = LayoutSearchRobotsBinding.bind(searchRobotsScreen);

      // The root is cast unchecked to RelativeLayout, so any other root type throws a
      // ClassCastException.
      return new FragmentPickABleRobotBinding((RelativeLayout) rootView, binding_searchRobotsScreen
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
