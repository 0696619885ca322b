/*
 * Wraps the air purifier status section layout, a ConstraintLayout holding an asset name text and
 * a status icon. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up both views by id, throws naming the first one missing, and otherwise returns a binding
 * that holds both.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class AirPurifierStatusSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final ImageView statusIcon;

  private AirPurifierStatusSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetName, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.assetName = assetName;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirPurifierStatusSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the ConstraintLayout root; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AirPurifierStatusSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.air_purifier_status_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirPurifierStatusSectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new AirPurifierStatusSectionBinding((ConstraintLayout) rootView, assetName,
          statusIcon);
    }
    // For example, with assetName present and statusIcon absent, id is left at statusIcon's id,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
