/*
 * Binds the fragment_remote_connection_error layout: a RelativeLayout root with title and
 * description CustomTextViews, a help ButtonComponent and an included header. The header is not
 * stored as a plain view. Its root is found by ID and wrapped in its own
 * IrobotWizardSetupHeaderBinding, so its inner views are reached through that nested binding.
 * inflate creates the tree detached, attaches on request and calls bind, which checks the views in
 * a fixed order and throws on the first missing one.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentRemoteConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView errorDescriptionText;

  @NonNull
  public final CustomTextView errorTitleText;

  /**
   * Nested binding built from the include's root view, not the raw view itself.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding headerInclude;

  @NonNull
  public final ButtonComponent helpButton;

  private FragmentRemoteConnectionErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView errorDescriptionText, @NonNull CustomTextView errorTitleText,
      @NonNull IrobotWizardSetupHeaderBinding headerInclude, @NonNull ButtonComponent helpButton) {
    this.rootView = rootView;
    this.errorDescriptionText = errorDescriptionText;
    this.errorTitleText = errorTitleText;
    this.headerInclude = headerInclude;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteConnectionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorDescriptionText;
      CustomTextView errorDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionText == null) {
        break missingId;
      }

      id = R.id.errorTitleText;
      CustomTextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Looked up as a plain View because only its ID is needed here; typed access to its contents
      // comes from the nested bind below.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested binding is made before helpButton is looked up, so it runs even if helpButton
      // later turns out to be missing.
      IrobotWizardSetupHeaderBinding binding_headerInclude =
          IrobotWizardSetupHeaderBinding.bind(headerInclude);

      id = R.id.helpButton;
      ButtonComponent helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      return new FragmentRemoteConnectionErrorBinding((RelativeLayout) rootView,
          errorDescriptionText, errorTitleText, binding_headerInclude, helpButton);
    }
    // Names the missing view among the four IDs checked in this layout; views inside the include
    // are not checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
