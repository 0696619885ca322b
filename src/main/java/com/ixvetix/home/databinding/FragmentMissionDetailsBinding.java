/*
 * Binds the mission details layout into a holder that exposes its date and time text, its element
 * and header containers, a help button and a status bar scrim. Either inflate overload inflates
 * the layout and passes the root to bind. bind finds the five children in a fixed order and builds
 * the holder only if all of them are present; otherwise it throws naming the first absent id.
 * statusBarScrim is typed as a plain View, so a view of any class carrying that id satisfies the
 * lookup.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentMissionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dateTimeView;

  @NonNull
  public final LinearLayout elementsContainer;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageButton historyHelp;

  @NonNull
  public final View statusBarScrim;

  private FragmentMissionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView dateTimeView, @NonNull LinearLayout elementsContainer,
      @NonNull FrameLayout headerContainer, @NonNull ImageButton historyHelp,
      @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.dateTimeView = dateTimeView;
    this.elementsContainer = elementsContainer;
    this.headerContainer = headerContainer;
    this.historyHelp = historyHelp;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false keeps the return value as the inflated root; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mission_details, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it names the view that failed. For example,
    // if the first three lookups succeed and historyHelp is absent, the message names historyHelp
    // and statusBarScrim is never looked up.
    missingId: {
      id = R.id.dateTimeView;
      CustomTextView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.elementsContainer;
      LinearLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementsContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.historyHelp;
      ImageButton historyHelp = ViewBindings.findChildViewById(rootView, id);
      if (historyHelp == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMissionDetailsBinding((LinearLayout) rootView, dateTimeView,
          elementsContainer, headerContainer, historyHelp, statusBarScrim);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
