/*
 * Wraps the about_this_app_layout tree, whose root is a ConstraintLayout, in an object with typed
 * references to its logo image, two text views and the notices row. inflate is the usual entry
 * point: it inflates the layout, optionally adds it to a parent and delegates to bind. bind checks
 * the four ids in declaration order and returns only when all are present; otherwise it throws
 * with the name of the first absent id.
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

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class AboutThisAppLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final TextView aboutMainText;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final SelectableRowComponent noticesListItem;

  private AboutThisAppLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutLogo, @NonNull TextView aboutMainText, @NonNull TextView appVersion,
      @NonNull SelectableRowComponent noticesListItem) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.aboutMainText = aboutMainText;
    this.appVersion = appVersion;
    this.noticesListItem = noticesListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutThisAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutThisAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so the
    // inflated root is always the view handed to bind.
    View root = inflater.inflate(R.layout.about_this_app_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutThisAppLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id of the failed lookup is still readable after
    // break.
    int id;
    missingId: {
      id = R.id.aboutLogo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.aboutMainText;
      TextView aboutMainText = ViewBindings.findChildViewById(rootView, id);
      if (aboutMainText == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.noticesListItem;
      SelectableRowComponent noticesListItem = ViewBindings.findChildViewById(rootView, id);
      if (noticesListItem == null) {
        break missingId;
      }

      // Unlike the lookups, the root cast happens only here, so a root of the wrong type is
      // detected after all four children were found, as a ClassCastException.
      return new AboutThisAppLayoutBinding((ConstraintLayout) rootView, aboutLogo, aboutMainText,
          appVersion, noticesListItem);
    }
    // For example, with aboutLogo and aboutMainText present but appVersion absent, the third check
    // breaks with id equal to R.id.appVersion, and the exception message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
