/*
 * Exposes the views of the smart home partner layout through ten typed final fields and a
 * ConstraintLayout root. inflate builds the tree from R.layout.fragment_smart_home_partner,
 * optionally adds it to a parent, and hands the root to bind. bind resolves the ten children in
 * alphabetical order of their field names. It either returns a binding with every field non-null
 * or throws NullPointerException for the first absent ID, so code holding a binding needs no null
 * checks on these fields.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSmartHomePartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView footnoteText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CustomTextView moreInfoHyperlink;

  @NonNull
  public final ButtonComponent primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView setupHelpHyperlink;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView trademarkText;

  @NonNull
  public final LinearLayout voiceCommandLayout;

  /**
   * Private and called only from bind, after all ten lookups have passed. The parameter order must
   * match the argument order used there: most parameters share the CustomTextView type, so a swap
   * would still compile.
   */
  private FragmentSmartHomePartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView descriptionText, @NonNull CustomTextView footnoteText,
      @NonNull ProgressBar loadingProgressBar, @NonNull CustomTextView moreInfoHyperlink,
      @NonNull ButtonComponent primaryButton, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView setupHelpHyperlink, @NonNull CustomTextView subtitleText,
      @NonNull CustomTextView trademarkText, @NonNull LinearLayout voiceCommandLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.footnoteText = footnoteText;
    this.loadingProgressBar = loadingProgressBar;
    this.moreInfoHyperlink = moreInfoHyperlink;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.setupHelpHyperlink = setupHelpHyperlink;
    this.subtitleText = subtitleText;
    this.trademarkText = trademarkText;
    this.voiceCommandLayout = voiceCommandLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartHomePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartHomePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, and the branch below attaches instead. If
    // attachToParent is true and parent is null, that branch throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_smart_home_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartHomePartnerBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    // Example: if the layout lacks moreInfoHyperlink, the first three lookups succeed and id is
    // left at R.id.moreInfoHyperlink. The remaining six views are never searched.
    missingId: {
      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      CustomTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.moreInfoHyperlink;
      CustomTextView moreInfoHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoHyperlink == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonComponent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setupHelpHyperlink;
      CustomTextView setupHelpHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (setupHelpHyperlink == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.trademarkText;
      CustomTextView trademarkText = ViewBindings.findChildViewById(rootView, id);
      if (trademarkText == null) {
        break missingId;
      }

      id = R.id.voiceCommandLayout;
      LinearLayout voiceCommandLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceCommandLayout == null) {
        break missingId;
      }

      // The argument list follows the constructor's parameter order exactly. ClassCastException
      // results if the root is not a ConstraintLayout.
      return new FragmentSmartHomePartnerBinding((ConstraintLayout) rootView, descriptionText,
          footnoteText, loadingProgressBar, moreInfoHyperlink, primaryButton, scrollView,
          setupHelpHyperlink, subtitleText, trademarkText, voiceCommandLayout);
    }
    // Resolves the recorded integer ID to its resource name for the message, so a missing view is
    // reported by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
