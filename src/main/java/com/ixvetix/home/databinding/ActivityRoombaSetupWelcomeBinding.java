/*
 * Wraps the setup welcome layout. inflate builds the tree; bind looks up a button, a header
 * container, an included header and a ViewPager; and the constructor keeps them in final fields.
 * The included header is exposed as its own binding, bound from the view under headerInclude. bind
 * throws a NullPointerException naming the first of the four IDs it cannot find, checked in field
 * order.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivityRoombaSetupWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent continueButton;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * A nested binding for the included header, not the view itself. Its root is the view found with
   * the headerInclude ID.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding headerInclude;

  @NonNull
  public final ViewPager setupPager;

  private ActivityRoombaSetupWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent continueButton, @NonNull LinearLayout headerContainer,
      @NonNull IrobotWizardSetupHeaderBinding headerInclude, @NonNull ViewPager setupPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.headerContainer = headerContainer;
    this.headerInclude = headerInclude;
    this.setupPager = setupPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoombaSetupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoombaSetupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent then adds the root to the parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.activity_roomba_setup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoombaSetupWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      ButtonComponent continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The include is located as a plain View first, so a missing include fails here with the
      // headerInclude ID before the nested bind runs.
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      IrobotWizardSetupHeaderBinding binding_headerInclude = IrobotWizardSetupHeaderBinding.bind(headerInclude);

      id = R.id.setupPager;
      ViewPager setupPager = ViewBindings.findChildViewById(rootView, id);
      if (setupPager == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityRoombaSetupWelcomeBinding((RelativeLayout) rootView, continueButton,
          headerContainer, binding_headerInclude, setupPager);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
