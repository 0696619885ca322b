/*
 * Holds typed references to the views of the activity_setup_welcome layout, so callers reach them
 * without doing their own ID lookups. An instance comes only from inflate or bind. Inflate builds
 * the view tree and hands its root to bind. Bind finds each required child, binds the header
 * include through its own binding class, and passes everything to the private constructor. Every
 * field is final and set once, so a new view tree needs a new binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivitySetupWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final ButtonComponent nextButton;

  @NonNull
  public final LinearLayout pageIndicators;

  @NonNull
  public final ViewPager setupPager;

  @NonNull
  public final ButtonComponent skipButton;

  private ActivitySetupWelcomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footer,
      @NonNull IrobotHeaderBinding headerInclude, @NonNull ButtonComponent nextButton,
      @NonNull LinearLayout pageIndicators, @NonNull ViewPager setupPager,
      @NonNull ButtonComponent skipButton) {
    this.rootView = rootView;
    this.footer = footer;
    this.headerInclude = headerInclude;
    this.nextButton = nextButton;
    this.pageIndicators = pageIndicators;
    this.setupPager = setupPager;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, the outermost view of the tree.
    return rootView;
  }

  @NonNull
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the parent only supplies layout params and the
    // inflater returns the layout's own root rather than the parent. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // Lookups run in a fixed order and the first failure wins: if nextButton and skipButton are
    // both absent, the message names nextButton only.
    missingId: {
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Binding the include can throw from its own lookups if a view inside the header is missing,
      // before nextButton and the later views are checked.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.nextButton;
      ButtonComponent nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndicators;
      LinearLayout pageIndicators = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicators == null) {
        break missingId;
      }

      id = R.id.setupPager;
      ViewPager setupPager = ViewBindings.findChildViewById(rootView, id);
      if (setupPager == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ButtonComponent skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivitySetupWelcomeBinding((LinearLayout) rootView, footer, binding_headerInclude,
          nextButton, pageIndicators, setupPager, skipButton);
    }
    // getResourceName turns the int ID back into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
