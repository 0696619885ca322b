/*
 * Binds the welcome layout: a header, an existing-user text, an image, country and language picker
 * rows and a next button. inflate builds the tree from R.layout.activity_app_welcome and gives the
 * root to bind. bind resolves the six children by ID in order and constructs the binding only when
 * all are present. A missing child makes bind throw a NullPointerException carrying that child's
 * resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityAppWelcomeBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRowComponent countryPickerRow;

  @NonNull
  public final SelectableRowComponent languagePickerRow;

  @NonNull
  public final ButtonComponent nextButton;

  @NonNull
  public final CustomTextView welcomeExistingUser;

  @NonNull
  public final CustomTextView welcomeHeader;

  @NonNull
  public final ImageView welcomeImage;

  private ActivityAppWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRowComponent countryPickerRow,
      @NonNull SelectableRowComponent languagePickerRow, @NonNull ButtonComponent nextButton,
      @NonNull CustomTextView welcomeExistingUser, @NonNull CustomTextView welcomeHeader,
      @NonNull ImageView welcomeImage) {
    this.rootView = rootView;
    this.countryPickerRow = countryPickerRow;
    this.languagePickerRow = languagePickerRow;
    this.nextButton = nextButton;
    this.welcomeExistingUser = welcomeExistingUser;
    this.welcomeHeader = welcomeHeader;
    this.welcomeImage = welcomeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id on the failing view. For
    // instance, a missing nextButton stops the search before welcomeExistingUser is looked up.
    missingId: {
      id = R.id.countryPickerRow;
      SelectableRowComponent countryPickerRow = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerRow == null) {
        break missingId;
      }

      id = R.id.languagePickerRow;
      SelectableRowComponent languagePickerRow = ViewBindings.findChildViewById(rootView, id);
      if (languagePickerRow == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ButtonComponent nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.welcomeExistingUser;
      CustomTextView welcomeExistingUser = ViewBindings.findChildViewById(rootView, id);
      if (welcomeExistingUser == null) {
        break missingId;
      }

      id = R.id.welcomeHeader;
      CustomTextView welcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeader == null) {
        break missingId;
      }

      id = R.id.welcomeImage;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has passed.
      return new ActivityAppWelcomeBinding((RelativeLayout) rootView, countryPickerRow,
          languagePickerRow, nextButton, welcomeExistingUser, welcomeHeader, welcomeImage);
    }
    // Reachable only by a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
