/*
 * Binds a LinearLayout-rooted setup screen with a help text, a continue button, a video view, a
 * replay ImageButton, a ScrollView and an included header that gets its own nested binding. The
 * two inflate overloads create the view tree and pass it to bind, which looks up each id in turn.
 * Only when all six are present does it build the binding; the first absent id ends the lookup
 * with a NullPointerException naming it.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class ActivityDetectedSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView addRoombaHelpText;

  @NonNull
  public final ButtonComponent continueButton;

  @NonNull
  public final CustomVideoView customVideoView;

  /**
   * A binding for the included header layout rather than a View, so the header's children are
   * reached through its fields.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding header;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final ScrollView scrollView;

  private ActivityDetectedSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView addRoombaHelpText, @NonNull ButtonComponent continueButton,
      @NonNull CustomVideoView customVideoView, @NonNull IrobotWizardSetupHeaderBinding header,
      @NonNull ImageButton replayButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addRoombaHelpText = addRoombaHelpText;
    this.continueButton = continueButton;
    this.customVideoView = customVideoView;
    this.header = header;
    this.replayButton = replayButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectedSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself for bind; with
    // attachToParent true it is added by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_detected_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectedSetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.addRoombaHelpText;
      CustomTextView addRoombaHelpText = ViewBindings.findChildViewById(rootView, id);
      if (addRoombaHelpText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonComponent continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.customVideoView;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only the nested binding is kept; the header binding
      // class's bind wraps it next.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IrobotWizardSetupHeaderBinding binding_header = IrobotWizardSetupHeaderBinding.bind(header);

      // If the nested header bind throws, replayButton and scrollView are never looked up.
      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // binding_header is stored, not the header View, and the cast requires a LinearLayout root.
      return new ActivityDetectedSetupBinding((LinearLayout) rootView, addRoombaHelpText,
          continueButton, customVideoView, binding_header, replayButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
