/*
 * Holds typed references to the views of the message center template layout, so callers can use
 * them without repeated id lookups. An instance comes from either inflate overload, which inflates
 * the layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up all thirteen child views in a fixed order. It then either builds the
 * holder or throws an exception naming the first id it could not find. Every field is final and
 * set once in the private constructor, so a holder never changes after it is built.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;

public final class FragmentMessageCenterTemplateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; bind casts it to
   * FrameLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ButtonComponent callToActionButtonPrimary;

  @NonNull
  public final ButtonComponent callToActionButtonSecondary;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final CustomTextView notificationContentDescription;

  @NonNull
  public final CustomTextView notificationContentTitle;

  @NonNull
  public final FrameLayout notificationDetailsContainer;

  @NonNull
  public final LinearLayout notificationDetailsWrapper;

  @NonNull
  public final WebViewLanguageCompat notificationWebView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final ScrollView viewContainer;

  /**
   * Private so that instances come only from bind, which passes each argument only after checking
   * that it is non-null.
   */
  private FragmentMessageCenterTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull ButtonComponent callToActionButtonPrimary,
      @NonNull ButtonComponent callToActionButtonSecondary, @NonNull LinearLayout container,
      @NonNull ImageView imageContent, @NonNull CustomTextView notificationContentDescription,
      @NonNull CustomTextView notificationContentTitle,
      @NonNull FrameLayout notificationDetailsContainer,
      @NonNull LinearLayout notificationDetailsWrapper,
      @NonNull WebViewLanguageCompat notificationWebView, @NonNull FrameLayout toolbar,
      @NonNull CustomVideoView videoView, @NonNull ScrollView viewContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callToActionButtonPrimary = callToActionButtonPrimary;
    this.callToActionButtonSecondary = callToActionButtonSecondary;
    this.container = container;
    this.imageContent = imageContent;
    this.notificationContentDescription = notificationContentDescription;
    this.notificationContentTitle = notificationContentTitle;
    this.notificationDetailsContainer = notificationDetailsContainer;
    this.notificationDetailsWrapper = notificationDetailsWrapper;
    this.notificationWebView = notificationWebView;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.viewContainer = viewContainer;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMessageCenterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false to the inflater: a given parent still supplies layout params, and the
    // return value stays the inflated root rather than the parent that inflate returns when it
    // attaches itself.
    View root = inflater.inflate(R.layout.fragment_message_center_template, parent, false);
    // When attachToRoot is true, parent must be non-null; with a null parent this call throws
    // NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found. For example, if backButton is found but callToActionButtonPrimary is not, id
    // equals R.id.callToActionButtonPrimary on the error path and the later views are never looked
    // up.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callToActionButtonPrimary;
      ButtonComponent callToActionButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButtonPrimary == null) {
        break missingId;
      }

      id = R.id.callToActionButtonSecondary;
      ButtonComponent callToActionButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButtonSecondary == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageContent;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.notificationContentDescription;
      CustomTextView notificationContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentDescription == null) {
        break missingId;
      }

      id = R.id.notificationContentTitle;
      CustomTextView notificationContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentTitle == null) {
        break missingId;
      }

      id = R.id.notificationDetailsContainer;
      FrameLayout notificationDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsContainer == null) {
        break missingId;
      }

      id = R.id.notificationDetailsWrapper;
      LinearLayout notificationDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.notificationWebView;
      WebViewLanguageCompat notificationWebView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ScrollView viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentMessageCenterTemplateBinding((FrameLayout) rootView, backButton,
          callToActionButtonPrimary, callToActionButtonSecondary, container, imageContent,
          notificationContentDescription, notificationContentTitle, notificationDetailsContainer,
          notificationDetailsWrapper, notificationWebView, toolbar, videoView, viewContainer);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the
    // exception message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
