/*
 * Wraps the activity_wifi_map_feedback layout: a submit button, an included header, and three
 * includes of one feedback item layout, each bound to its own WifiMapFeedbackItemBinding.
 * Inflation always finishes in bind, which looks the five children up in a fixed order and throws
 * on the first one absent. All public fields are therefore non-null once construction succeeds.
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
import com.ixvetix.home.R;

public final class ActivityWifiMapFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three feedback-item fields share one binding type and are told apart only by the include
   * ID each was found under.
   */
  @NonNull
  public final WifiMapFeedbackItemBinding accurateFeedbackItem;

  @NonNull
  public final ButtonComponent btnSubmit;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final WifiMapFeedbackItemBinding helpfulFeedbackItem;

  @NonNull
  public final WifiMapFeedbackItemBinding interestFeedbackItem;

  private ActivityWifiMapFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull WifiMapFeedbackItemBinding accurateFeedbackItem,
      @NonNull ButtonComponent btnSubmit, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull WifiMapFeedbackItemBinding helpfulFeedbackItem,
      @NonNull WifiMapFeedbackItemBinding interestFeedbackItem) {
    this.rootView = rootView;
    this.accurateFeedbackItem = accurateFeedbackItem;
    this.btnSubmit = btnSubmit;
    this.headerInclude = headerInclude;
    this.helpfulFeedbackItem = helpfulFeedbackItem;
    this.interestFeedbackItem = interestFeedbackItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiMapFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiMapFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens in the addView call, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_wifi_map_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiMapFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits this block with id set to the view just sought, so the message names that
    // view; if both btnSubmit and helpfulFeedbackItem are missing, btnSubmit is reported because
    // it is checked first.
    missingId: {
      id = R.id.accurateFeedbackItem;
      View accurateFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (accurateFeedbackItem == null) {
        break missingId;
      }
      // Each include is bound right after its lookup succeeds, so nested bindings for earlier
      // items already exist when a later lookup fails; they are discarded as the exception
      // propagates.
      WifiMapFeedbackItemBinding binding_accurateFeedbackItem = WifiMapFeedbackItemBinding.bind(accurateFeedbackItem);

      id = R.id.btnSubmit;
      ButtonComponent btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.helpfulFeedbackItem;
      View helpfulFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (helpfulFeedbackItem == null) {
        break missingId;
      }
      WifiMapFeedbackItemBinding binding_helpfulFeedbackItem = WifiMapFeedbackItemBinding.bind(helpfulFeedbackItem);

      id = R.id.interestFeedbackItem;
      View interestFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (interestFeedbackItem == null) {
        break missingId;
      }
      WifiMapFeedbackItemBinding binding_interestFeedbackItem = WifiMapFeedbackItemBinding.bind(interestFeedbackItem);

      // Argument order must match the constructor's parameter list, where the three item bindings
      // share a type and a swap would still compile.
      return new ActivityWifiMapFeedbackBinding((RelativeLayout) rootView,
          binding_accurateFeedbackItem, btnSubmit, binding_headerInclude,
          binding_helpfulFeedbackItem, binding_interestFeedbackItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
