/*
 * Wraps the activity_wizard_setup layout, whose FrameLayout root holds a scrolling step container,
 * a header include, a segmented progress bar include, several buttons, an option checkbox with
 * label, a loading indicator and a debug overlay. Callers inflate or pass an existing root to
 * bind, which finds all fourteen children in a fixed sequence, wraps the two includes in their own
 * bindings and throws on the first one absent. All fifteen fields, root included, are therefore
 * non-null after construction.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityWizardSetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonComponent continueButton;

  @NonNull
  public final RelativeLayout continueButtonContainer;

  /**
   * Looked up by R.id.debug_overlay; the field and ID are spelled differently, so a text search
   * for one will not find the other.
   */
  @NonNull
  public final FrameLayout debugOverlay;

  /**
   * Named header rather than headerInclude and typed as the wizard-specific header binding, unlike
   * the other screens in this package.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding header;

  @NonNull
  public final ButtonComponent linkButton;

  /**
   * Here loading is a ProgressBar, not the FrameLayout used under the same name in the web view
   * screen.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as a CustomTextView rather than a ButtonComponent.
   */
  @NonNull
  public final CustomTextView openWifiSettings;

  @NonNull
  public final CheckBox optionCheckbox;

  @NonNull
  public final CustomTextView optionCheckboxLabel;

  @NonNull
  public final ButtonComponent primaryInvertedButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonComponent secondaryInvertedButton;

  @NonNull
  public final SegmentedProgressBarBinding segmentedProgressBar;

  @NonNull
  public final FrameLayout stepContainer;

  /**
   * Four ButtonComponent, two CustomTextView and two FrameLayout child parameters share types, so
   * a swapped argument compiles silently; keep this order in step with the call in bind.
   */
  private ActivityWizardSetupBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonComponent continueButton, @NonNull RelativeLayout continueButtonContainer,
      @NonNull FrameLayout debugOverlay, @NonNull IrobotWizardSetupHeaderBinding header,
      @NonNull ButtonComponent linkButton, @NonNull ProgressBar loading,
      @NonNull CustomTextView openWifiSettings, @NonNull CheckBox optionCheckbox,
      @NonNull CustomTextView optionCheckboxLabel, @NonNull ButtonComponent primaryInvertedButton,
      @NonNull NestedScrollView scrollView, @NonNull ButtonComponent secondaryInvertedButton,
      @NonNull SegmentedProgressBarBinding segmentedProgressBar,
      @NonNull FrameLayout stepContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueButtonContainer = continueButtonContainer;
    this.debugOverlay = debugOverlay;
    this.header = header;
    this.linkButton = linkButton;
    this.loading = loading;
    this.openWifiSettings = openWifiSettings;
    this.optionCheckbox = optionCheckbox;
    this.optionCheckboxLabel = optionCheckboxLabel;
    this.primaryInvertedButton = primaryInvertedButton;
    this.scrollView = scrollView;
    this.secondaryInvertedButton = secondaryInvertedButton;
    this.segmentedProgressBar = segmentedProgressBar;
    this.stepContainer = stepContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only drives layout-param creation and the addView call does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wizard_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardSetupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. On a null result the break skips to the error
    // path with id still holding that view's ID, so a layout missing both loading and
    // stepContainer reports loading, which is checked earlier.
    missingId: {
      id = R.id.continueButton;
      ButtonComponent continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonContainer;
      RelativeLayout continueButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonContainer == null) {
        break missingId;
      }

      id = R.id.debug_overlay;
      FrameLayout debugOverlay = ViewBindings.findChildViewById(rootView, id);
      if (debugOverlay == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is turned into its binding as soon as it is found, before the later
      // lookups, so a failure further down discards it.
      IrobotWizardSetupHeaderBinding binding_header = IrobotWizardSetupHeaderBinding.bind(header);

      id = R.id.linkButton;
      ButtonComponent linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.openWifiSettings;
      CustomTextView openWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (openWifiSettings == null) {
        break missingId;
      }

      id = R.id.optionCheckbox;
      CheckBox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.optionCheckboxLabel;
      CustomTextView optionCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.primaryInvertedButton;
      ButtonComponent primaryInvertedButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryInvertedButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryInvertedButton;
      ButtonComponent secondaryInvertedButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInvertedButton == null) {
        break missingId;
      }

      id = R.id.segmentedProgressBar;
      View segmentedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentedProgressBar == null) {
        break missingId;
      }
      // The progress bar include follows the same pattern: it is found as a plain View, then
      // wrapped.
      SegmentedProgressBarBinding binding_segmentedProgressBar = SegmentedProgressBarBinding.bind(segmentedProgressBar);

      id = R.id.stepContainer;
      FrameLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityWizardSetupBinding((FrameLayout) rootView, continueButton,
          continueButtonContainer, debugOverlay, binding_header, linkButton, loading,
          openWifiSettings, optionCheckbox, optionCheckboxLabel, primaryInvertedButton, scrollView,
          secondaryInvertedButton, binding_segmentedProgressBar, stepContainer);
    }
    // Reached only through a break; id names the first missing view, and getResourceName gives its
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
