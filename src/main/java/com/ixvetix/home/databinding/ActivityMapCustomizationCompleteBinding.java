/*
 * Binds the activity_map_customization_complete layout, whose root is a ScrollView, to final typed
 * fields. inflate builds the tree and hands the root to bind, which looks up the required children
 * by id in a fixed order and builds the binding only when all are found; a missing one throws. The
 * root is exposed twice, through getRoot and through the public mainContainer field, and both
 * point at the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityMapCustomizationCompleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ButtonComponent cleanRoomNowButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomTextView headerText;

  /**
   * The same object as the private rootView: bind assigns it by casting the root, not by id
   * lookup.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final CustomTextView maybeLater;

  @NonNull
  public final ButtonComponent scheduleRoomCleaningButton;

  @NonNull
  public final FrameLayout setupCompleteResourceContainer;

  /**
   * Private, so instances come only from bind; rootView and mainContainer receive the same
   * reference there.
   */
  private ActivityMapCustomizationCompleteBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView bodyText, @NonNull ButtonComponent cleanRoomNowButton,
      @NonNull LinearLayout contentContainer, @NonNull CustomTextView headerText,
      @NonNull ScrollView mainContainer, @NonNull CustomTextView maybeLater,
      @NonNull ButtonComponent scheduleRoomCleaningButton,
      @NonNull FrameLayout setupCompleteResourceContainer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cleanRoomNowButton = cleanRoomNowButton;
    this.contentContainer = contentContainer;
    this.headerText = headerText;
    this.mainContainer = mainContainer;
    this.maybeLater = maybeLater;
    this.scheduleRoomCleaningButton = scheduleRoomCleaningButton;
    this.setupCompleteResourceContainer = setupCompleteResourceContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapCustomizationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapCustomizationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only supplies layout params and the
    // returned view is this layout's root; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_map_customization_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapCustomizationCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cleanRoomNowButton;
      ButtonComponent cleanRoomNowButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanRoomNowButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // No id lookup or null check: the root itself serves as mainContainer, so it is never the
      // view reported missing. A root that is not a ScrollView throws ClassCastException here,
      // before the last three lookups run.
      ScrollView mainContainer = (ScrollView) rootView;

      // Checks resume after the root cast; if maybeLater is absent, the message names maybeLater,
      // since id was set to it just before the lookup.
      id = R.id.maybeLater;
      CustomTextView maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.scheduleRoomCleaningButton;
      ButtonComponent scheduleRoomCleaningButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRoomCleaningButton == null) {
        break missingId;
      }

      id = R.id.setupCompleteResourceContainer;
      FrameLayout setupCompleteResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupCompleteResourceContainer == null) {
        break missingId;
      }

      // rootView is cast again; this cannot fail here, since the same cast already succeeded for
      // mainContainer.
      return new ActivityMapCustomizationCompleteBinding((ScrollView) rootView, bodyText,
          cleanRoomNowButton, contentContainer, headerText, mainContainer, maybeLater,
          scheduleRoomCleaningButton, setupCompleteResourceContainer);
    }
    // id is the last one set before the break, for example R.id.setupCompleteResourceContainer
    // when that view is absent, rendered as package:id/setupCompleteResourceContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
