/*
 * Binds the fragment_ppf_picks layout, a LinearLayout root with a title, a description and a
 * RecyclerView of recommendations. inflate inflates without attaching, adds the root to parent
 * only if asked, and then calls bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first id not found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentPpfPicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final RecyclerView recommendationsRecyclerView;

  @NonNull
  public final CustomTextView titleTextView;

  private FragmentPpfPicksBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView descriptionTextView,
      @NonNull RecyclerView recommendationsRecyclerView, @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.recommendationsRecyclerView = recommendationsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpfPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpfPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve into layout params, while false
    // keeps the inflater from attaching and keeps the root as the return value.
    View root = inflater.inflate(R.layout.fragment_ppf_picks, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpfPicksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookup order is descriptionTextView, recommendationsRecyclerView, titleTextView. For
      // example, if only titleTextView is absent, the first two lookups succeed and the error
      // names titleTextView.
      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.recommendationsRecyclerView;
      RecyclerView recommendationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so any other root type throws a
      // ClassCastException.
      return new FragmentPpfPicksBinding((LinearLayout) rootView, descriptionTextView,
          recommendationsRecyclerView, titleTextView);
    }
    // id holds the id of the lookup that failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
