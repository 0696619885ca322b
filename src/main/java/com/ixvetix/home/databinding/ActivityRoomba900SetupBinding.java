/*
 * Wraps a layout holding a list view, a progress bar, text views and a button, giving callers
 * typed references to them. inflate builds the view tree, bind fetches seven required children by
 * ID, and the private constructor stores them in final public fields. Callers use inflate, or bind
 * on a tree already built from this layout, then read the fields and getRoot. If any of the seven
 * IDs is absent beneath the root, bind throws a NullPointerException naming the first one in
 * lookup order.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * Each public field is final and holds a view found once by bind. The fields are only as current
 * as the tree that was passed to bind.
 */
public final class ActivityRoomba900SetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detectedContainer;

  @NonNull
  public final CustomTextView detectedRobotText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ButtonComponent openWifiSettingsButton;

  @NonNull
  public final CustomTextView robotsDiscoveredTextView;

  @NonNull
  public final ProgressBar scanningForRobotsProgressBar;

  /**
   * Typed as a plain View, so bind accepts any view type under this ID.
   */
  @NonNull
  public final View topDivider;

  private ActivityRoomba900SetupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detectedContainer, @NonNull CustomTextView detectedRobotText,
      @NonNull ListView listView, @NonNull ButtonComponent openWifiSettingsButton,
      @NonNull CustomTextView robotsDiscoveredTextView,
      @NonNull ProgressBar scanningForRobotsProgressBar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.detectedContainer = detectedContainer;
    this.detectedRobotText = detectedRobotText;
    this.listView = listView;
    this.openWifiSettingsButton = openWifiSettingsButton;
    this.robotsDiscoveredTextView = robotsDiscoveredTextView;
    this.scanningForRobotsProgressBar = scanningForRobotsProgressBar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomba900SetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Without a container, layout params from the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomba900SetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment happens below only when asked, which keeps the
    // return value as the layout root rather than the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_roomba_900_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomba900SetupBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to that lookup, so control
    // falls to the error after it. For example, if listView is absent, detectedContainer and
    // detectedRobotText are found, id is R.id.listView, and the later lookups never run.
    missingId: {
      id = R.id.detectedContainer;
      RelativeLayout detectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (detectedContainer == null) {
        break missingId;
      }

      id = R.id.detectedRobotText;
      CustomTextView detectedRobotText = ViewBindings.findChildViewById(rootView, id);
      if (detectedRobotText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.openWifiSettingsButton;
      ButtonComponent openWifiSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openWifiSettingsButton == null) {
        break missingId;
      }

      id = R.id.robotsDiscoveredTextView;
      CustomTextView robotsDiscoveredTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotsDiscoveredTextView == null) {
        break missingId;
      }

      id = R.id.scanningForRobotsProgressBar;
      ProgressBar scanningForRobotsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scanningForRobotsProgressBar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityRoomba900SetupBinding((RelativeLayout) rootView, detectedContainer,
          detectedRobotText, listView, openWifiSettingsButton, robotsDiscoveredTextView,
          scanningForRobotsProgressBar, topDivider);
    }
    // Converts the failing ID to its resource name for the message. This is the only exit besides
    // the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
