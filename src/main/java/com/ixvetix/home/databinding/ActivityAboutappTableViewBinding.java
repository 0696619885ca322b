/*
 * Binds the activity_aboutapp_table_view layout, whose root is a RelativeLayout, to eight typed
 * fields: three LinearLayout containers, two custom text views, two selectable rows and an
 * included header exposed as a nested binding. inflate builds the tree, optionally attaches it to
 * a parent, and calls bind. bind checks the ids in a fixed order, builds the header binding once
 * its root is found, and returns a fully populated instance or throws naming the first id that is
 * missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityAboutappTableViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final CustomTextView followTitle;

  @NonNull
  public final CustomTextView iAllRightsReserved;

  /**
   * Holds a nested binding for the included header, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final IrobotHeaderBinding iRobotHeader;

  @NonNull
  public final LinearLayout iconsWrapper;

  @NonNull
  public final SelectableRowComponent languagePickerRow;

  @NonNull
  public final LinearLayout settingsContent;

  @NonNull
  public final SelectableRowComponent versionContainer;

  /**
   * Three LinearLayout and two CustomTextView parameters sit among the others, so callers must
   * keep this exact order to assign each view to its matching field.
   */
  private ActivityAboutappTableViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout followContainer, @NonNull CustomTextView followTitle,
      @NonNull CustomTextView iAllRightsReserved, @NonNull IrobotHeaderBinding iRobotHeader,
      @NonNull LinearLayout iconsWrapper, @NonNull SelectableRowComponent languagePickerRow,
      @NonNull LinearLayout settingsContent, @NonNull SelectableRowComponent versionContainer) {
    this.rootView = rootView;
    this.followContainer = followContainer;
    this.followTitle = followTitle;
    this.iAllRightsReserved = iAllRightsReserved;
    this.iRobotHeader = iRobotHeader;
    this.iconsWrapper = iconsWrapper;
    this.languagePickerRow = languagePickerRow;
    this.settingsContent = settingsContent;
    this.versionContainer = versionContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutappTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutappTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_aboutapp_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutappTableViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.followContainer;
      LinearLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.followTitle;
      CustomTextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.iAllRightsReserved;
      CustomTextView iAllRightsReserved = ViewBindings.findChildViewById(rootView, id);
      if (iAllRightsReserved == null) {
        break missingId;
      }

      id = R.id.iRobotHeader;
      View iRobotHeader = ViewBindings.findChildViewById(rootView, id);
      if (iRobotHeader == null) {
        break missingId;
      }
      // Called only after the header root was found; if a later lookup fails, this binding is
      // dropped along with the rest.
      IrobotHeaderBinding binding_iRobotHeader = IrobotHeaderBinding.bind(iRobotHeader);

      id = R.id.iconsWrapper;
      LinearLayout iconsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconsWrapper == null) {
        break missingId;
      }

      id = R.id.languagePickerRow;
      SelectableRowComponent languagePickerRow = ViewBindings.findChildViewById(rootView, id);
      if (languagePickerRow == null) {
        break missingId;
      }

      // The resource id is settings_content while the field is settingsContent; this line is where
      // the two are tied together.
      id = R.id.settings_content;
      LinearLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.versionContainer;
      SelectableRowComponent versionContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eight lookups succeed.
      return new ActivityAboutappTableViewBinding((RelativeLayout) rootView, followContainer,
          followTitle, iAllRightsReserved, binding_iRobotHeader, iconsWrapper, languagePickerRow,
          settingsContent, versionContainer);
    }
    // If settings_content is absent but the six earlier ids are present, id equals
    // R.id.settings_content here, so the message names it and versionContainer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
