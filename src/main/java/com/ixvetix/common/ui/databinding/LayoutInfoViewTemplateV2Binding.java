/*
 * Gives typed access to the thirteen child views of R.layout.layout_info_view_template_v2. These
 * include text views, LinearLayouts named for hero and regular content, a NestedScrollView and a
 * ConstraintLayout Guideline. inflate creates the tree, and bind resolves every child by id in
 * field order, throwing as soon as one is missing. An instance therefore exists only when all
 * thirteen are present. The binding holds references and no state of its own; showing or hiding
 * any of these views is up to callers.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutInfoViewTemplateV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView body;

  /**
   * Because the local in bind is declared as NestedScrollView, a view of another class under this
   * id fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final NestedScrollView contentRegularLayout;

  /**
   * A Guideline only positions other views and draws nothing. It is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final CustomTextView headlineText;

  @NonNull
  public final CustomTextView heroBody;

  @NonNull
  public final CustomTextView hyperlinkButton;

  @NonNull
  public final LinearLayout layoutHero;

  @NonNull
  public final LinearLayout layoutRegular;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout resourceContainer;

  @NonNull
  public final LinearLayout scrollParent;

  /**
   * Called only by bind, after every argument has passed its null check, so the fields need no
   * further validation.
   */
  private LayoutInfoViewTemplateV2Binding(@NonNull FrameLayout rootView, @NonNull CustomTextView body,
      @NonNull NestedScrollView contentRegularLayout, @NonNull Guideline guideline,
      @NonNull CustomTextView headerText, @NonNull CustomTextView headingText,
      @NonNull CustomTextView headlineText, @NonNull CustomTextView heroBody,
      @NonNull CustomTextView hyperlinkButton, @NonNull LinearLayout layoutHero,
      @NonNull LinearLayout layoutRegular, @NonNull ImageButton replayButton,
      @NonNull FrameLayout resourceContainer, @NonNull LinearLayout scrollParent) {
    this.rootView = rootView;
    this.body = body;
    this.contentRegularLayout = contentRegularLayout;
    this.guideline = guideline;
    this.headerText = headerText;
    this.headingText = headingText;
    this.headlineText = headlineText;
    this.heroBody = heroBody;
    this.hyperlinkButton = hyperlinkButton;
    this.layoutHero = layoutHero;
    this.layoutRegular = layoutRegular;
    this.replayButton = replayButton;
    this.resourceContainer = resourceContainer;
    this.scrollParent = scrollParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoViewTemplateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation and is attached separately via addView.
   * attachToParent=true with a null parent therefore throws NullPointerException.
   */
  @NonNull
  public static LayoutInfoViewTemplateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_view_template_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With thirteen lookups in sequence, the reported id is the earliest missing one in this order.
   * For example, if both heroBody and scrollParent are absent, the message names heroBody.
   */
  @NonNull
  public static LayoutInfoViewTemplateV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.body;
      CustomTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contentRegularLayout;
      NestedScrollView contentRegularLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRegularLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.headingText;
      CustomTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.headlineText;
      CustomTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.heroBody;
      CustomTextView heroBody = ViewBindings.findChildViewById(rootView, id);
      if (heroBody == null) {
        break missingId;
      }

      id = R.id.hyperlinkButton;
      CustomTextView hyperlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (hyperlinkButton == null) {
        break missingId;
      }

      id = R.id.layoutHero;
      LinearLayout layoutHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHero == null) {
        break missingId;
      }

      id = R.id.layoutRegular;
      LinearLayout layoutRegular = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegular == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.resourceContainer;
      FrameLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      id = R.id.scrollParent;
      LinearLayout scrollParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollParent == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point. The root is cast to FrameLayout, which
      // must match the layout's top element.
      return new LayoutInfoViewTemplateV2Binding((FrameLayout) rootView, body,
          contentRegularLayout, guideline, headerText, headingText, headlineText, heroBody,
          hyperlinkButton, layoutHero, layoutRegular, replayButton, resourceContainer,
          scrollParent);
    }
    // Runs only after a break, with id left at the failed lookup; getResourceName yields a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
