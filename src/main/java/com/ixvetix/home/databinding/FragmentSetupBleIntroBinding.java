/*
 * Binds the fragment_setup_ble_intro layout, which requires only one child, the progress_status
 * CustomTextView, under a LinearLayout root.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupBleIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView progressStatus;

  private FragmentSetupBleIntroBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView progressStatus) {
    this.rootView = rootView;
    this.progressStatus = progressStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupBleIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBleIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. If attachToParent is set, the
    // view is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_setup_ble_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBleIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // With a single required view, the error path can only report progress_status.
      // findChildViewById does not match rootView itself, so this id must sit on a descendant, not
      // on the root.
      id = R.id.progress_status;
      CustomTextView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      return new FragmentSetupBleIntroBinding((LinearLayout) rootView, progressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
