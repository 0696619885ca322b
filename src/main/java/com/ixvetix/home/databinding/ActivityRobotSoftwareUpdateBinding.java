/*
 * Wraps the robot software update layout so callers get typed references to its views. inflate
 * builds the view tree from the layout resource, bind looks up each required child by ID, and the
 * private constructor stores the results in final public fields. The header is reached through a
 * nested binding rather than a raw view. Call inflate, or call bind on a tree already built from
 * this layout. bind throws a NullPointerException naming the first required ID it cannot find, so
 * dropping or renaming one of these IDs in the layout fails at runtime.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * Holds one reference per required child. Every field is final and set once, so the references
 * stay tied to the tree passed to bind and do not follow a later re-inflation.
 */
public final class ActivityRobotSoftwareUpdateBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot. bind casts the passed
   * view to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Not a view but the binding of the included header, built from the view found under the
   * headerInclude ID.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final CustomTextView softwareVersionText;

  @NonNull
  public final CustomTextView subheaderTitle;

  @NonNull
  public final CustomTextView tipSubheading;

  @NonNull
  public final CustomTextView tipText;

  @NonNull
  public final ButtonComponent updateButton;

  @NonNull
  public final CustomTextView updateText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * present.
   */
  private ActivityRobotSoftwareUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull ProgressBar loading, @NonNull ScrollView mainContainer,
      @NonNull ImageView mainImage, @NonNull CustomTextView softwareVersionText,
      @NonNull CustomTextView subheaderTitle, @NonNull CustomTextView tipSubheading,
      @NonNull CustomTextView tipText, @NonNull ButtonComponent updateButton,
      @NonNull CustomTextView updateText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.headerInclude = headerInclude;
    this.loading = loading;
    this.mainContainer = mainContainer;
    this.mainImage = mainImage;
    this.softwareVersionText = softwareVersionText;
    this.subheaderTitle = subheaderTitle;
    this.tipSubheading = tipSubheading;
    this.tipText = tipText;
    this.updateButton = updateButton;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the result is attached to nothing.
   */
  @NonNull
  public static ActivityRobotSoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotSoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the returned root is the
    // layout's own root view and not the parent. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_robot_software_update, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotSoftwareUpdateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still names the lookup that failed, which the
    // error below reports.
    int id;
    // Each lookup assigns id first and breaks out of this labeled block on null, skipping to the
    // error path. The return inside the block runs only when all eleven lookups succeed.
    // findChildViewById searches beneath the root, not the root itself.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Reached only when the header view exists; the nested bind receives that view as its own
      // root.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.softwareVersionText;
      CustomTextView softwareVersionText = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionText == null) {
        break missingId;
      }

      id = R.id.subheaderTitle;
      CustomTextView subheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTitle == null) {
        break missingId;
      }

      id = R.id.tipSubheading;
      CustomTextView tipSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tipSubheading == null) {
        break missingId;
      }

      id = R.id.tipText;
      CustomTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      ButtonComponent updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateText;
      CustomTextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is another type.
      return new ActivityRobotSoftwareUpdateBinding((RelativeLayout) rootView, bottomContainer,
          binding_headerInclude, loading, mainContainer, mainImage, softwareVersionText,
          subheaderTitle, tipSubheading, tipText, updateButton, updateText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    // Lookups run in field order, so if several IDs are absent only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
