/*
 * Binds the fragment_no_robots_found layout, whose single tracked child is an included layout
 * wrapped in its own LayoutImageWithTextBinding. inflate builds the tree and passes its root to
 * bind. bind finds the include's root view by ID and hands it to LayoutImageWithTextBinding.bind,
 * which nests one binding inside the other.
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

public final class FragmentNoRobotsFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutImageWithTextBinding noRobotsFoundScreen;

  private FragmentNoRobotsFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutImageWithTextBinding noRobotsFoundScreen) {
    this.rootView = rootView;
    this.noRobotsFoundScreen = noRobotsFoundScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoRobotsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoRobotsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens only below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_robots_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoRobotsFoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.noRobotsFoundScreen;
      // Looked up as a plain View because only the include's root is found here; its inner views
      // are resolved by the nested binding.
      View noRobotsFoundScreen = ViewBindings.findChildViewById(rootView, id);
      if (noRobotsFoundScreen == null) {
        break missingId;
      }
      // Any check of the included layout's own children happens inside
      // LayoutImageWithTextBinding.bind, after this method has confirmed that the include itself
      // exists.
      LayoutImageWithTextBinding binding_noRobotsFoundScreen = LayoutImageWithTextBinding.bind(noRobotsFoundScreen);

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentNoRobotsFoundBinding((RelativeLayout) rootView, binding_noRobotsFoundScreen
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
