/*
 * Wraps the setup personalize layout, which has a name input, a video view with a replay button,
 * and a done button. inflate builds the tree, bind finds eleven required children by ID, and the
 * private constructor stores them in final fields. The header is reached through a nested binding
 * built from the included view. Callers inflate, or bind a tree already built from this layout,
 * then read the fields. bind throws a NullPointerException naming the first ID it fails to find,
 * in field order.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

/**
 * All eleven references are final and fixed at bind time; nothing here updates them if the tree
 * changes.
 */
public final class ActivitySetupPersonalizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent btnDone;

  @NonNull
  public final CustomVideoView customVideoView;

  /**
   * Holds the header's own binding rather than a view; the included view under headerInclude is
   * its root.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding headerInclude;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final LinearLayout robotInfoContainer;

  @NonNull
  public final CustomTextView robotInfoView;

  @NonNull
  public final LinearLayout robotNameContainer;

  @NonNull
  public final EditText robotNameInput;

  @NonNull
  public final CustomTextView robotnameLabel;

  @NonNull
  public final LinearLayout videoViewContainer;

  /**
   * Reached only from bind after all lookups succeed, so none of these arguments is null.
   */
  private ActivitySetupPersonalizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent btnDone, @NonNull CustomVideoView customVideoView,
      @NonNull IrobotWizardSetupHeaderBinding headerInclude, @NonNull ProgressBar loading,
      @NonNull ImageButton replayButton, @NonNull LinearLayout robotInfoContainer,
      @NonNull CustomTextView robotInfoView, @NonNull LinearLayout robotNameContainer,
      @NonNull EditText robotNameInput, @NonNull CustomTextView robotnameLabel,
      @NonNull LinearLayout videoViewContainer) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.customVideoView = customVideoView;
    this.headerInclude = headerInclude;
    this.loading = loading;
    this.replayButton = replayButton;
    this.robotInfoContainer = robotInfoContainer;
    this.robotInfoView = robotInfoView;
    this.robotNameContainer = robotNameContainer;
    this.robotNameInput = robotNameInput;
    this.robotnameLabel = robotnameLabel;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent; otherwise the root is returned unattached.
    View root = inflater.inflate(R.layout.activity_setup_personalize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupPersonalizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. Each later one follows the same pattern: set id, find the view, and
      // break out of the labeled block on null.
      id = R.id.btnDone;
      ButtonComponent btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.customVideoView;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      // The include must exist before the nested binding can be created, so its absence is
      // reported as headerInclude.
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested bind runs midway through the sequence, before loading and the later views are
      // checked.
      IrobotWizardSetupHeaderBinding binding_headerInclude = IrobotWizardSetupHeaderBinding.bind(headerInclude);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.robotInfoContainer;
      LinearLayout robotInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotInfoContainer == null) {
        break missingId;
      }

      id = R.id.robotInfoView;
      CustomTextView robotInfoView = ViewBindings.findChildViewById(rootView, id);
      if (robotInfoView == null) {
        break missingId;
      }

      id = R.id.robotNameContainer;
      LinearLayout robotNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotNameContainer == null) {
        break missingId;
      }

      // Typed as EditText. A view of another type under this ID throws ClassCastException at the
      // assignment rather than the NullPointerException below.
      id = R.id.robotNameInput;
      EditText robotNameInput = ViewBindings.findChildViewById(rootView, id);
      if (robotNameInput == null) {
        break missingId;
      }

      // Spelled with a lowercase n to match its ID exactly; the field and ID names must stay
      // identical.
      id = R.id.robotnameLabel;
      CustomTextView robotnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (robotnameLabel == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      LinearLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Reached only once all eleven views are found. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivitySetupPersonalizeBinding((RelativeLayout) rootView, btnDone,
          customVideoView, binding_headerInclude, loading, replayButton, robotInfoContainer,
          robotInfoView, robotNameContainer, robotNameInput, robotnameLabel, videoViewContainer);
    }
    // For example, if robotNameInput is the first absent view, id holds R.id.robotNameInput and
    // getResourceName gives its package:id/robotNameInput name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
