/*
 * Binds the fragment_score_scale layout, whose root is a ConstraintLayout, to three TextView
 * fields and one CardView. bind looks each one up by id in a fixed order and stops at the first
 * that is absent, throwing a NullPointerException with that id's resource name. Otherwise it
 * builds the binding through the private constructor.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentScoreScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cleanTitle;

  @NonNull
  public final TextView dirtyTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final CardView scale;

  private FragmentScoreScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cleanTitle, @NonNull TextView dirtyTitle, @NonNull TextView noDataTitle,
      @NonNull CardView scale) {
    this.rootView = rootView;
    this.cleanTitle = cleanTitle;
    this.dirtyTitle = dirtyTitle;
    this.noDataTitle = noDataTitle;
    this.scale = scale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is attached by hand below, so the binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_score_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreScaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // The layout ids use underscores while the fields are camelCase. Renaming an id such as
      // clean_title means changing this constant, and the error message shows clean_title, not
      // cleanTitle.
      id = R.id.clean_title;
      TextView cleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (cleanTitle == null) {
        break missingId;
      }

      id = R.id.dirty_title;
      TextView dirtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dirtyTitle == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.scale;
      CardView scale = ViewBindings.findChildViewById(rootView, id);
      if (scale == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a tree rooted in any other class throws
      // ClassCastException here, even when all four children exist.
      return new FragmentScoreScaleBinding((ConstraintLayout) rootView, cleanTitle, dirtyTitle,
          noDataTitle, scale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
