/*
 * Gives typed access to the views of the irobot_wizard_setup_header layout, so callers reach them
 * without repeated lookups. Both inflate methods inflate the layout and pass its root to bind.
 * bind finds each required child by id and builds the instance only when all of them are present;
 * otherwise it throws an exception naming the missing id. The root must be a LinearLayout.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class IrobotWizardSetupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton headerCloseIcon;

  @NonNull
  public final ImageButton headerHelpIcon;

  /**
   * No lookup by id fills this field: bind stores the root view itself here, so headerLogo and
   * getRoot() return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout headerLogo;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final LinearLayout iconsView;

  @NonNull
  public final CustomTextView subheaderTitle;

  private IrobotWizardSetupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton headerCloseIcon, @NonNull ImageButton headerHelpIcon,
      @NonNull LinearLayout headerLogo, @NonNull CustomTextView headerTitle,
      @NonNull LinearLayout iconsView, @NonNull CustomTextView subheaderTitle) {
    this.rootView = rootView;
    this.headerCloseIcon = headerCloseIcon;
    this.headerHelpIcon = headerHelpIcon;
    this.headerLogo = headerLogo;
    this.headerTitle = headerTitle;
    this.iconsView = iconsView;
    this.subheaderTitle = subheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrobotWizardSetupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrobotWizardSetupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent is used only to build layout params for
    // it. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.irobot_wizard_setup_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrobotWizardSetupHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first view that was not found.
    // Example: if headerCloseIcon is found but headerHelpIcon is not, the message carries the
    // resource name of R.id.headerHelpIcon.
    int id;
    missingId: {
      id = R.id.headerCloseIcon;
      ImageButton headerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseIcon == null) {
        break missingId;
      }

      id = R.id.headerHelpIcon;
      ImageButton headerHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerHelpIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout, and it runs
      // before the lookups of headerTitle, iconsView and subheaderTitle.
      LinearLayout headerLogo = (LinearLayout) rootView;

      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iconsView;
      LinearLayout iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      id = R.id.subheader_title;
      CustomTextView subheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTitle == null) {
        break missingId;
      }

      return new IrobotWizardSetupHeaderBinding((LinearLayout) rootView, headerCloseIcon,
          headerHelpIcon, headerLogo, headerTitle, iconsView, subheaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
