/*
 * Holds the two views of the fragment_legal_terms_item layout, a ProgressBar and a
 * SelectableRowComponent inside a FrameLayout root. It is either inflated on its own through
 * inflate or bound to an existing include by bind. FragmentLegalTermsBinding calls bind once for
 * each of its three includes.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentLegalTermsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar legalTermLoading;

  @NonNull
  public final SelectableRowComponent legalTermText;

  private FragmentLegalTermsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar legalTermLoading, @NonNull SelectableRowComponent legalTermText) {
    this.rootView = rootView;
    this.legalTermLoading = legalTermLoading;
    this.legalTermText = legalTermText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalTermsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone copy with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalTermsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal_terms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalTermsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.legalTermLoading;
      // Lookups stay under the given root, so each include resolves its own legalTermLoading and
      // legalTermText even though all copies share these ids.
      ProgressBar legalTermLoading = ViewBindings.findChildViewById(rootView, id);
      if (legalTermLoading == null) {
        break missingId;
      }

      id = R.id.legalTermText;
      SelectableRowComponent legalTermText = ViewBindings.findChildViewById(rootView, id);
      if (legalTermText == null) {
        break missingId;
      }

      // The cast requires the include's root to be a FrameLayout; any other root throws
      // ClassCastException after both children are found.
      return new FragmentLegalTermsItemBinding((FrameLayout) rootView, legalTermLoading,
          legalTermText);
    }
    // The message names the inner id, so a failure raised while binding FragmentLegalTermsBinding
    // can point to this layout rather than to the include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
