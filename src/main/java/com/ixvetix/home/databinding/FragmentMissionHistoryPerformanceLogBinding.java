/*
 * Binds a LinearLayout whose seven required children are five SelectableRowComponent rows, one
 * ImageButton and one CustomTextView header. The inflate overloads create the tree from
 * fragment_mission_history_performance_log and pass its root to bind. bind resolves each id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. After construction the fields are final and never change, so callers read the
 * rows directly.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentMissionHistoryPerformanceLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent dirtDetectCount;

  @NonNull
  public final ImageButton historyHelp;

  @NonNull
  public final CustomTextView lifeTimeHeader;

  @NonNull
  public final SelectableRowComponent numberOfJobs;

  /**
   * numberOfJobs and numberOfJobsWithHelpButton are separate required rows, so the layout must
   * contain both under distinct ids, and bind fails if either one is absent.
   */
  @NonNull
  public final SelectableRowComponent numberOfJobsWithHelpButton;

  @NonNull
  public final SelectableRowComponent totalDockEmptyCountHolder;

  @NonNull
  public final SelectableRowComponent totalJobTime;

  /**
   * Only assigns fields. It is reached only from bind after all seven lookups have succeeded,
   * which is what keeps every field non-null.
   */
  private FragmentMissionHistoryPerformanceLogBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent dirtDetectCount, @NonNull ImageButton historyHelp,
      @NonNull CustomTextView lifeTimeHeader, @NonNull SelectableRowComponent numberOfJobs,
      @NonNull SelectableRowComponent numberOfJobsWithHelpButton,
      @NonNull SelectableRowComponent totalDockEmptyCountHolder,
      @NonNull SelectableRowComponent totalJobTime) {
    this.rootView = rootView;
    this.dirtDetectCount = dirtDetectCount;
    this.historyHelp = historyHelp;
    this.lifeTimeHeader = lifeTimeHeader;
    this.numberOfJobs = numberOfJobs;
    this.numberOfJobsWithHelpButton = numberOfJobsWithHelpButton;
    this.totalDockEmptyCountHolder = totalDockEmptyCountHolder;
    this.totalJobTime = totalJobTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionHistoryPerformanceLogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no layout params are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionHistoryPerformanceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent. bind needs
    // that root to search its children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_mission_history_performance_log, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionHistoryPerformanceLogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared exit for any missing view, and id records which lookup
    // failed when a break leaves the block.
    missingId: {
      // Lookups follow field order. If historyHelp were missing, dirtDetectCount would already
      // have been found, but the error would name historyHelp and nothing after it would be
      // searched.
      id = R.id.dirtDetectCount;
      SelectableRowComponent dirtDetectCount = ViewBindings.findChildViewById(rootView, id);
      if (dirtDetectCount == null) {
        break missingId;
      }

      id = R.id.historyHelp;
      ImageButton historyHelp = ViewBindings.findChildViewById(rootView, id);
      if (historyHelp == null) {
        break missingId;
      }

      id = R.id.lifeTimeHeader;
      CustomTextView lifeTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimeHeader == null) {
        break missingId;
      }

      id = R.id.numberOfJobs;
      SelectableRowComponent numberOfJobs = ViewBindings.findChildViewById(rootView, id);
      if (numberOfJobs == null) {
        break missingId;
      }

      id = R.id.numberOfJobsWithHelpButton;
      SelectableRowComponent numberOfJobsWithHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (numberOfJobsWithHelpButton == null) {
        break missingId;
      }

      id = R.id.totalDockEmptyCountHolder;
      SelectableRowComponent totalDockEmptyCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (totalDockEmptyCountHolder == null) {
        break missingId;
      }

      id = R.id.totalJobTime;
      SelectableRowComponent totalJobTime = ViewBindings.findChildViewById(rootView, id);
      if (totalJobTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. A different root type throws
      // ClassCastException after every child has been found.
      return new FragmentMissionHistoryPerformanceLogBinding((LinearLayout) rootView,
          dirtDetectCount, historyHelp, lifeTimeHeader, numberOfJobs, numberOfJobsWithHelpButton,
          totalDockEmptyCountHolder, totalJobTime);
    }
    // getResourceName maps the int id to its full package:type/entry name, so a missing
    // totalJobTime is reported with a name ending in id/totalJobTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which keeps its @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
