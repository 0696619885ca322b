/*
 * Wraps the air purifier history detail layout, a NestedScrollView holding an AQI chart and its
 * placeholder, day and week buttons, empty-graph and status texts, an info panel with a tab
 * selector and an action button, a progress bar, a fragment container and an included header.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves each
 * child by id in a fixed order, binds the included header through IrobotHeaderBinding, and throws
 * naming the first absent id. A returned instance holds a non-null reference for every field and
 * keeps no other state.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.TabSelectorView;
import com.ixvetix.home.R;
import com.ixvetix.home.history.airpurifier.AirPurifierAQIChart;

public final class AirPurifierHistoryDetailedFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AirPurifierAQIChart chart;

  @NonNull
  public final FrameLayout chartPlaceholder;

  @NonNull
  public final Button day;

  @NonNull
  public final TextView emptyGraphText;

  @NonNull
  public final Guideline guideline2;

  /**
   * Holds the nested binding that IrobotHeaderBinding.bind produced for the view with id header,
   * not the header view itself.
   */
  @NonNull
  public final IrobotHeaderBinding header;

  @NonNull
  public final TextView historyStatus;

  @NonNull
  public final ButtonComponent infoActionButton;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TabSelectorView infoTab;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FragmentContainerView outdoorAttributionView;

  @NonNull
  public final Button week;

  /**
   * Private; instances come only from bind, after all fourteen child references have been found.
   */
  private AirPurifierHistoryDetailedFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AirPurifierAQIChart chart, @NonNull FrameLayout chartPlaceholder,
      @NonNull Button day, @NonNull TextView emptyGraphText, @NonNull Guideline guideline2,
      @NonNull IrobotHeaderBinding header, @NonNull TextView historyStatus,
      @NonNull ButtonComponent infoActionButton, @NonNull TextView infoDescription,
      @NonNull TabSelectorView infoTab, @NonNull TextView infoTitle,
      @NonNull ProgressBar loadingProgress, @NonNull FragmentContainerView outdoorAttributionView,
      @NonNull Button week) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartPlaceholder = chartPlaceholder;
    this.day = day;
    this.emptyGraphText = emptyGraphText;
    this.guideline2 = guideline2;
    this.header = header;
    this.historyStatus = historyStatus;
    this.infoActionButton = infoActionButton;
    this.infoDescription = infoDescription;
    this.infoTab = infoTab;
    this.infoTitle = infoTitle;
    this.loadingProgress = loadingProgress;
    this.outdoorAttributionView = outdoorAttributionView;
    this.week = week;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is detached and has no layout
   * params from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static AirPurifierHistoryDetailedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirPurifierHistoryDetailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the NestedScrollView itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.air_purifier_history_detailed_fragment, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root type is checked only at the end: a root that is not a NestedScrollView passes every
   * lookup and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static AirPurifierHistoryDetailedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      AirPurifierAQIChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartPlaceholder;
      FrameLayout chartPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chartPlaceholder == null) {
        break missingId;
      }

      id = R.id.day;
      Button day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.emptyGraphText;
      TextView emptyGraphText = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is required at this level; the nested
      // bind below handles the rest.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method before history_status
      // and the later ids are checked.
      IrobotHeaderBinding headerBinding = IrobotHeaderBinding.bind(header);

      // The resource id is written in snake case while the field is historyStatus, so renaming the
      // id in the layout requires changing this R.id reference to match.
      id = R.id.history_status;
      TextView historyStatus = ViewBindings.findChildViewById(rootView, id);
      if (historyStatus == null) {
        break missingId;
      }

      id = R.id.infoActionButton;
      ButtonComponent infoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (infoActionButton == null) {
        break missingId;
      }

      id = R.id.infoDescription;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.infoTab;
      TabSelectorView infoTab = ViewBindings.findChildViewById(rootView, id);
      if (infoTab == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.outdoorAttributionView;
      FragmentContainerView outdoorAttributionView = ViewBindings.findChildViewById(rootView, id);
      if (outdoorAttributionView == null) {
        break missingId;
      }

      id = R.id.week;
      Button week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups; the cast of rootView here is where a root of the
      // wrong type fails.
      return new AirPurifierHistoryDetailedFragmentBinding((NestedScrollView) rootView, chart,
          chartPlaceholder, day, emptyGraphText, guideline2, headerBinding, historyStatus,
          infoActionButton, infoDescription, infoTab, infoTitle, loadingProgress,
          outdoorAttributionView, week);
    }
    // id holds the value set just before the failed lookup; for example, if chart exists but
    // chartPlaceholder does not, the message names chartPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
