/*
 * Binds the Wi-Fi setup layout: a ConstraintLayout root holding a title bar, an info view
 * template, two buttons, a warning text, a FrameLayout container and two nested sub-layouts.
 * chooseNetwork and enterName are found as plain views and then passed to the bind methods of
 * their own binding classes, so those fields hold nested binding objects rather than views. Both
 * inflate overloads end in bind, which checks the children in field order and throws with the name
 * of the first missing id. The root ends up in both root and the public rootView field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.template.InfoViewTemplate;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_wifi_setup.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutWifiSetupBinding implements ViewBinding {
  /**
   * Returned by getRoot; same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested binding over the sub-layout, built by LayoutChooseAccessPointBinding.bind from the
   * view with id chooseNetwork.
   */
  @NonNull
  public final LayoutChooseAccessPointBinding chooseNetwork;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutEnterWifiPasswordBinding enterName;

  @NonNull
  public final InfoViewTemplate infoView;

  @NonNull
  public final ButtonComponent networkButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent solidButton;

  @NonNull
  public final CommonHeaderBar titleBar;

  @NonNull
  public final CustomTextView warningView;

  private LayoutWifiSetupBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutChooseAccessPointBinding chooseNetwork, @NonNull FrameLayout container,
      @NonNull LayoutEnterWifiPasswordBinding enterName, @NonNull InfoViewTemplate infoView,
      @NonNull ButtonComponent networkButton, @NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent solidButton, @NonNull CommonHeaderBar titleBar,
      @NonNull CustomTextView warningView) {
    this.root = root;
    this.chooseNetwork = chooseNetwork;
    this.container = container;
    this.enterName = enterName;
    this.infoView = infoView;
    this.networkButton = networkButton;
    this.rootView = rootView;
    this.solidButton = solidButton;
    this.titleBar = titleBar;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wifi_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiSetupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Check order: chooseNetwork, container, enterName, infoView, networkButton, solidButton,
    // titleBar, warningView.
    missingId: {
      id = R.id.chooseNetwork;
      View chooseNetwork = ViewBindings.findChildViewById(rootView, id);
      if (chooseNetwork == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before container and the later children
      // are checked, so anything it throws comes ahead of this method's own missing-child report.
      LayoutChooseAccessPointBinding binding_chooseNetwork = LayoutChooseAccessPointBinding.bind(chooseNetwork);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.enterName;
      View enterName = ViewBindings.findChildViewById(rootView, id);
      if (enterName == null) {
        break missingId;
      }
      // The password sub-layout follows the same pattern: the found view goes to
      // LayoutEnterWifiPasswordBinding.bind, and only the resulting binding is kept.
      LayoutEnterWifiPasswordBinding binding_enterName = LayoutEnterWifiPasswordBinding.bind(enterName);

      id = R.id.infoView;
      InfoViewTemplate infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.networkButton;
      ButtonComponent networkButton = ViewBindings.findChildViewById(rootView, id);
      if (networkButton == null) {
        break missingId;
      }

      // The root fills rootView; this cast runs after five lookups and throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solidButton;
      ButtonComponent solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.warningView;
      CustomTextView warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so getRoot and rootView return one
      // object.
      return new LayoutWifiSetupBinding((ConstraintLayout) rootView, binding_chooseNetwork, container,
          binding_enterName, infoView, networkButton, rootView_, solidButton, titleBar, warningView);
    }
    // Names the missing view in the message through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
