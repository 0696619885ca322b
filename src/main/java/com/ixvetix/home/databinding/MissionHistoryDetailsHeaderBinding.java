package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class MissionHistoryDetailsHeaderBinding implements ViewBinding {
  /**
   * Root of the header. bind() fills the four children below only when all of them are found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id is accepted without a class mismatch.
   */
  @NonNull
  public final View headerDotDivider;

  /**
   * Typed as TextView here, not CustomTextView, so the layout may use either for this id.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final CustomTextView missionIdText;

  /**
   * Private, so bind() is the only way to create an instance.
   */
  private MissionHistoryDetailsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull View headerDotDivider, @NonNull TextView headerTitle,
      @NonNull ImageButton menuButton, @NonNull CustomTextView missionIdText) {
    this.rootView = rootView;
    this.headerDotDivider = headerDotDivider;
    this.headerTitle = headerTitle;
    this.menuButton = menuButton;
    this.missionIdText = missionIdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MissionHistoryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MissionHistoryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent only resolves the root's layout params.
    View root = inflater.inflate(R.layout.mission_history_details_header, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static MissionHistoryDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing id is reported. For example, if the divider and
    // menuButton are both absent, the divider is named.
    missingId: {
      // The snake_case ids header_dot_divider and header_title differ from the camelCase fields.
      // The lookup uses the resource id, not the field name.
      id = R.id.header_dot_divider;
      View headerDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDotDivider == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.missionIdText;
      CustomTextView missionIdText = ViewBindings.findChildViewById(rootView, id);
      if (missionIdText == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all four children are found. A different root
      // type throws ClassCastException.
      return new MissionHistoryDetailsHeaderBinding((FrameLayout) rootView, headerDotDivider,
          headerTitle, menuButton, missionIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
