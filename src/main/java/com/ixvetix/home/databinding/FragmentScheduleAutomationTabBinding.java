/*
 * Binds the schedule automation tab layout: a ConstraintLayout root with a nested top container,
 * title and description texts, a status row, an edit button, a progress bar, a repeat row,
 * time-window text and a divider. The inflate overloads create the tree and pass it to bind. bind
 * resolves eleven ids in a fixed order and throws at the first one absent, so a holder exists only
 * when all eleven were found. The fields are final and non-null, so callers can use them directly
 * after binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentScheduleAutomationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView automationDescription;

  @NonNull
  public final LinearLayout automationStatusContainer;

  @NonNull
  public final ImageView automationStatusIcon;

  @NonNull
  public final CustomTextView automationStatusText;

  @NonNull
  public final CustomTextView automationTitle;

  /**
   * Typed as a plain View because the lookup accepts any view type under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SelectableRowComponent repeatRowComponent;

  @NonNull
  public final CustomTextView timeWindowText;

  /**
   * This is a ConstraintLayout found by id below the root, so it is a separate object from the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Private, so bind is the only way in. It passes the root and eleven children that are each
   * checked for null.
   */
  private FragmentScheduleAutomationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView automationDescription,
      @NonNull LinearLayout automationStatusContainer, @NonNull ImageView automationStatusIcon,
      @NonNull CustomTextView automationStatusText, @NonNull CustomTextView automationTitle,
      @NonNull View divider, @NonNull ImageButton editButton,
      @NonNull ProgressBar loadingProgressBar, @NonNull SelectableRowComponent repeatRowComponent,
      @NonNull CustomTextView timeWindowText, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.automationDescription = automationDescription;
    this.automationStatusContainer = automationStatusContainer;
    this.automationStatusIcon = automationStatusIcon;
    this.automationStatusText = automationStatusText;
    this.automationTitle = automationTitle;
    this.divider = divider;
    this.editButton = editButton;
    this.loadingProgressBar = loadingProgressBar;
    this.repeatRowComponent = repeatRowComponent;
    this.timeWindowText = timeWindowText;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleAutomationTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root's layout_ attributes are dropped
    // until the view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleAutomationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while detached gives the layout root with parent-based
    // LayoutParams. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_automation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleAutomationTabBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With eleven lookups, the order decides which of several missing views is reported. Each
    // assignment to id comes before its lookup. Example: if editButton and topContainer are both
    // missing, the loop stops at editButton, reports R.id.editButton, and never searches
    // loadingProgressBar or the views after it.
    missingId: {
      id = R.id.automationDescription;
      CustomTextView automationDescription = ViewBindings.findChildViewById(rootView, id);
      if (automationDescription == null) {
        break missingId;
      }

      id = R.id.automationStatusContainer;
      LinearLayout automationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusContainer == null) {
        break missingId;
      }

      id = R.id.automationStatusIcon;
      ImageView automationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusIcon == null) {
        break missingId;
      }

      id = R.id.automationStatusText;
      CustomTextView automationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusText == null) {
        break missingId;
      }

      id = R.id.automationTitle;
      CustomTextView automationTitle = ViewBindings.findChildViewById(rootView, id);
      if (automationTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // A plain View result still fails the null check if no descendant has this id, so the
      // divider is required like every other view.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.repeatRowComponent;
      SelectableRowComponent repeatRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (repeatRowComponent == null) {
        break missingId;
      }

      id = R.id.timeWindowText;
      CustomTextView timeWindowText = ViewBindings.findChildViewById(rootView, id);
      if (timeWindowText == null) {
        break missingId;
      }

      id = R.id.topContainer;
      // The nested container is found because it sits below the root. Only the root's own id would
      // be missed by this child search.
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentScheduleAutomationTabBinding((ConstraintLayout) rootView,
          automationDescription, automationStatusContainer, automationStatusIcon,
          automationStatusText, automationTitle, divider, editButton, loadingProgressBar,
          repeatRowComponent, timeWindowText, topContainer);
    }
    // id here is always the id that caused the break, and its package:type/entry name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
