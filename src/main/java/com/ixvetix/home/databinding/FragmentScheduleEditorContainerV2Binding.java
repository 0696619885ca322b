/*
 * Gives typed access to the views of the fragment_schedule_editor_container_v2 layout. The inflate
 * overloads create the tree and hand its root to bind. bind resolves ten children by id and throws
 * if any is absent, so a constructed instance has every field set. The root must be a
 * ConstraintLayout; getRoot returns it, and it is also stored as mainLayout. Each instance stays
 * tied to the single view tree it was bound to.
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

public final class FragmentScheduleEditorContainerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  /**
   * The layout id for this field is written cl_header_container, unlike the camel-case ids of the
   * other children. Search for that spelling when renaming it in the layout.
   */
  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final ImageButton collapseIcon;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final FragmentContainerView editorContainer;

  /**
   * Filled from the root rather than from a child lookup, so it is the same view that getRoot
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

  private FragmentScheduleEditorContainerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull ImageButton collapseIcon,
      @NonNull Button deleteButton, @NonNull FragmentContainerView editorContainer,
      @NonNull ConstraintLayout mainLayout,
      @NonNull FragmentContainerView missionInitiationContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout scheduleContainer, @NonNull LinearLayout tabSelector) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.clHeaderContainer = clHeaderContainer;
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
   * With no parent, the root gets no container layout params and is not attached to anything.
   */
  @NonNull
  public static FragmentScheduleEditorContainerV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never done by the inflater, so bind always receives the layout's own root. When
   * attachToParent is true, addView attaches the root afterwards, and that call needs parent to be
   * non-null. Even without attaching, a supplied parent still shapes the root's layout params
   * during inflation.
   */
  @NonNull
  public static FragmentScheduleEditorContainerV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_editor_container_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each search is preceded by storing its id in id, and each lookup runs only if all earlier ones
   * succeeded. For example, if cl_header_container is missing, the block is left with id equal to
   * R.id.cl_header_container, and collapseIcon and the later children are never searched. A root
   * that is not a ConstraintLayout throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public static FragmentScheduleEditorContainerV2Binding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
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

      // No search happens here, so id is not updated. A root of the wrong type fails at this cast,
      // before the remaining children are checked.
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

      // clHeaderContainer, mainLayout and scheduleContainer are all ConstraintLayout, and
      // editorContainer and missionInitiationContainer are both FragmentContainerView. Reordering
      // these arguments would compile but bind the wrong views, so the order must follow the
      // constructor's parameter list.
      return new FragmentScheduleEditorContainerV2Binding((ConstraintLayout) rootView, actionButton,
          clHeaderContainer, collapseIcon, deleteButton, editorContainer, mainLayout,
          missionInitiationContainer, nestedScrollView, progressBar, scheduleContainer, tabSelector);
    }
    // Only reached by breaking out of the block. The stored id is converted to its full resource
    // name, so the exception names the exact child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
