package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class ListItemUnlabeledRoomsBinding implements ViewBinding {
  /**
   * This is the same view as unlabeledRegionContainer; both fields point at the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout unlabeledRegionContainer;

  @NonNull
  public final CustomTextView unlabeledRegionText;

  private ListItemUnlabeledRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unlabeledRegionContainer,
      @NonNull CustomTextView unlabeledRegionText) {
    this.rootView = rootView;
    this.unlabeledRegionContainer = unlabeledRegionContainer;
    this.unlabeledRegionText = unlabeledRegionText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static ListItemUnlabeledRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static ListItemUnlabeledRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_item_unlabeled_rooms, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static ListItemUnlabeledRoomsBinding bind(@NonNull View rootView) {
    // The root itself is the container. It is cast before any lookup, so a root that is not a
    // LinearLayout throws ClassCastException before any missing child is reported.
    LinearLayout unlabeledRegionContainer = (LinearLayout) rootView;
    int id;
    // Only one child is looked up. id keeps its value for the error message if the lookup fails.
    missingId: {
      id = R.id.unlabeledRegionText;
      CustomTextView unlabeledRegionText = ViewBindings.findChildViewById(rootView, id);
      if (unlabeledRegionText == null) {
        break missingId;
      }

      return new ListItemUnlabeledRoomsBinding((LinearLayout) rootView, unlabeledRegionContainer,
          unlabeledRegionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
