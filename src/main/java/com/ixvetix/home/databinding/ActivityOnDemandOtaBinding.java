/*
 * Binds the over-the-air update layout, whose LinearLayout root holds an included wizard header
 * and a FrameLayout container. bind checks the header first, builds its nested binding, then finds
 * mainContainer; the first absent id becomes a NullPointerException carrying its resource name.
 * inflate creates the tree and hands it to bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityOnDemandOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the wizard header include, created from the include's root view during
   * bind.
   */
  @NonNull
  public final IrobotWizardSetupHeaderBinding headerInclude;

  /**
   * FrameLayout found by id; what is placed inside it is decided by the caller.
   */
  @NonNull
  public final FrameLayout mainContainer;

  private ActivityOnDemandOtaBinding(@NonNull LinearLayout rootView,
      @NonNull IrobotWizardSetupHeaderBinding headerInclude,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnDemandOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityOnDemandOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; attaching happens afterwards so inflate returns this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_on_demand_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnDemandOtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header binding validates its own children and may throw before mainContainer is
      // checked.
      IrobotWizardSetupHeaderBinding binding_headerInclude = IrobotWizardSetupHeaderBinding.bind(headerInclude);

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Cast to LinearLayout only after both lookups succeed.
      return new ActivityOnDemandOtaBinding((LinearLayout) rootView, binding_headerInclude,
          mainContainer);
    }
    // Resolves the id of the missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
