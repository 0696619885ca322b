/*
 * Binds an obstacle report row: a LinearLayout root holding a card, a loading indicator, the
 * obstacle image and three text views for name, location and debug info. inflate creates the row,
 * optionally attaches it to a parent, and calls bind; bind resolves six children by id in a fixed
 * order and builds the holder only if all are present. The root has no named field of its own and
 * is reached through getRoot.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class ListItemObstacleReportBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  /**
   * Found by the id container_item_tidy_up_summary_image, not by an obstacle-prefixed id like the
   * other children.
   */
  @NonNull

  public final CardView containerItemTidyUpSummaryImage;

  @NonNull

  public final ProgressBar loading;

  @NonNull

  public final CustomTextView obstacleDebugInfo;

  @NonNull

  public final ImageView obstacleImage;

  @NonNull

  public final CustomTextView obstacleLocation;

  @NonNull

  public final CustomTextView obstacleName;

  private ListItemObstacleReportBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerItemTidyUpSummaryImage, @NonNull ProgressBar loading,
      @NonNull CustomTextView obstacleDebugInfo, @NonNull ImageView obstacleImage,
      @NonNull CustomTextView obstacleLocation, @NonNull CustomTextView obstacleName) {
    this.rootView = rootView;
    this.containerItemTidyUpSummaryImage = containerItemTidyUpSummaryImage;
    this.loading = loading;
    this.obstacleDebugInfo = obstacleDebugInfo;
    this.obstacleImage = obstacleImage;
    this.obstacleLocation = obstacleLocation;
    this.obstacleName = obstacleName;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ListItemObstacleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ListItemObstacleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent gives the row layout parameters without attaching it;
    // attachToParent true then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_obstacle_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ListItemObstacleReportBinding bind(@NonNull View rootView) {

    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    // The order is card, loading, debug info, image, location, name; for example, a row lacking
    // both the image and the name fails with the obstacleImage id, because that lookup breaks
    // first.
    missingId: {
      id = R.id.container_item_tidy_up_summary_image;
      CardView containerItemTidyUpSummaryImage = ViewBindings.findChildViewById(rootView, id);
      if (containerItemTidyUpSummaryImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.obstacleDebugInfo;
      CustomTextView obstacleDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (obstacleDebugInfo == null) {
        break missingId;
      }

      id = R.id.obstacleImage;
      ImageView obstacleImage = ViewBindings.findChildViewById(rootView, id);
      if (obstacleImage == null) {
        break missingId;
      }

      id = R.id.obstacleLocation;
      CustomTextView obstacleLocation = ViewBindings.findChildViewById(rootView, id);
      if (obstacleLocation == null) {
        break missingId;
      }

      id = R.id.obstacleName;
      CustomTextView obstacleName = ViewBindings.findChildViewById(rootView, id);
      if (obstacleName == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new ListItemObstacleReportBinding((LinearLayout) rootView,
          containerItemTidyUpSummaryImage, loading, obstacleDebugInfo, obstacleImage,
          obstacleLocation, obstacleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
