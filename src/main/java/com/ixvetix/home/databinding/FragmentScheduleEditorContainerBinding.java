/*
 * Holds typed references to the views of the fragment_schedule_editor_container layout, so callers
 * can reach each child without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds every required child by id and only then calls the private
 * constructor, so no instance exists unless all nine looked-up children are present. The root must
 * be a ConstraintLayout, and it is exposed both through getRoot and as mainLayout. All fields are
 * final and set once, so an instance stays tied to the one tree it was bound to.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent;
import com.ixvetix.home.R;

public final class FragmentScheduleEditorContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  @NonNull
  public final ImageButton collapseIcon;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final FragmentContainerView editorContainer;

  /**
   * Not a child: bind fills this from the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FragmentContainerView missionInitiationContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout scheduleContainer;

  @NonNull
  public final LinearLayout tabSelector;

  private FragmentScheduleEditorContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton, @NonNull ImageButton collapseIcon,
      @NonNull Button deleteButton, @NonNull FragmentContainerView editorContainer,
      @NonNull ConstraintLayout mainLayout,
      @NonNull FragmentContainerView missionInitiationContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout scheduleContainer, @NonNull LinearLayout tabSelector) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.collapseIcon = collapseIcon;
    this.deleteButton = deleteButton;
    this.editorContainer = editorContainer;
    this.mainLayout = mainLayout;
    this.missionInitiationContainer = missionInitiationContainer;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.scheduleContainer = scheduleContainer;
    this.tabSelector = tabSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentScheduleEditorContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind works on the layout's own root rather than
   * on the parent. The parent, if given, still supplies layout params. Attaching happens
   * afterwards through addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentScheduleEditorContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_editor_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each child in field order and stores its id in id before each search, so the
   * failure path reports the one that was not found. For example, if the first four lookups
   * succeed and missionInitiationContainer is absent, id still holds
   * R.id.missionInitiationContainer and the remaining lookups never run. A root that is not a
   * ConstraintLayout fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static FragmentScheduleEditorContainerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageButton collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editorContainer;
      FragmentContainerView editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value. If the root has the wrong type,
      // the cast fails at this point, before the later children are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.missionInitiationContainer;
      FragmentContainerView missionInitiationContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionInitiationContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleContainer;
      ConstraintLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.tabSelector;
      LinearLayout tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      // Several parameters share a type: editorContainer and missionInitiationContainer are both
      // FragmentContainerView, and mainLayout and scheduleContainer are both ConstraintLayout.
      // Swapping any such pair would still compile but would bind the wrong view, so the argument
      // order must match the constructor's parameter order.
      return new FragmentScheduleEditorContainerBinding((ConstraintLayout) rootView, actionButton,
          collapseIcon, deleteButton, editorContainer, mainLayout, missionInitiationContainer,
          nestedScrollView, progressBar, scheduleContainer, tabSelector);
    }
    // getResourceName turns the recorded int id into its full resource name. The message therefore
    // names the child's package, type and entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
