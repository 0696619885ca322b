/*
 * Binds the layout_provisioning view tree, exposing its header bar, content and timer containers,
 * SSID list scroller, progress bar, debug text, info template and three ButtonComponent buttons.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and passes the
 * root to bind, which looks up twelve children in a fixed order and throws on the first one
 * missing. The root ConstraintLayout is held in two fields, the private rootView_ returned by
 * getRoot and the public rootView, which refer to the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;
import com.ixvetix.home.component.ProvisioningInfoViewTemplate;

public final class LayoutProvisioningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTextView debugInfo;

  @NonNull
  public final ProvisioningInfoViewTemplate infoView;

  @NonNull
  public final ButtonComponent primaryButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not a child lookup: bind stores the cast root here, so rootView and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollviewSsidList;

  @NonNull
  public final ButtonComponent secondaryButton;

  @NonNull
  public final ButtonComponent solidButton;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final CustomTextView timerText;

  @NonNull
  public final CommonHeaderBar titleBar;

  /**
   * Argument order matters: the first ConstraintLayout becomes rootView_ and the seventh becomes
   * rootView; bind passes the same view for both.
   */
  private LayoutProvisioningBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout contentLayout, @NonNull CustomTextView debugInfo,
      @NonNull ProvisioningInfoViewTemplate infoView, @NonNull ButtonComponent primaryButton,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollviewSsidList, @NonNull ButtonComponent secondaryButton,
      @NonNull ButtonComponent solidButton, @NonNull LinearLayout timerContainer,
      @NonNull ImageView timerIcon, @NonNull CustomTextView timerText,
      @NonNull CommonHeaderBar titleBar) {
    this.rootView_ = rootView_;
    this.contentLayout = contentLayout;
    this.debugInfo = debugInfo;
    this.infoView = infoView;
    this.primaryButton = primaryButton;
    this.progress = progress;
    this.rootView = rootView;
    this.scrollviewSsidList = scrollviewSsidList;
    this.secondaryButton = secondaryButton;
    this.solidButton = solidButton;
    this.timerContainer = timerContainer;
    this.timerIcon = timerIcon;
    this.timerText = timerText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutProvisioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProvisioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; with attachToParent
    // true, a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_provisioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProvisioningBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // Each lookup sets id first, so the break leaves the offending id in place; with eleven views
    // present and titleBar absent, the error names titleBar, and an earlier miss stops the search
    // before later views are tried.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.debugInfo;
      CustomTextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.infoView;
      ProvisioningInfoViewTemplate infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonComponent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the bind parameter rather than looked up; throws ClassCastException if the root
      // is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The error message for a miss here shows scrollview_ssid_list, the resource name, not the
      // field name scrollviewSsidList.
      id = R.id.scrollview_ssid_list;
      ScrollView scrollviewSsidList = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewSsidList == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonComponent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.solidButton;
      ButtonComponent solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = R.id.timerContainer;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timerIcon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timerText;
      CustomTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The local rootView_ goes into the public rootView slot, while the first argument, cast
      // again, becomes the private root.
      return new LayoutProvisioningBinding((ConstraintLayout) rootView, contentLayout, debugInfo,
          infoView, primaryButton, progress, rootView_, scrollviewSsidList,
          secondaryButton, solidButton, timerContainer, timerIcon, timerText, titleBar);
    }
    // The message uses the full resource name of the failed id, such as the package-qualified name
    // of R.id.timerIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
