/*
 * Binds the fragment_schedule_selector layout, whose root is a ConstraintLayout. The inflate
 * overloads produce the tree and pass its root to bind. bind requires four children found by id,
 * and throws NullPointerException naming the first one missing. A returned instance therefore has
 * every field set, and it refers to that one tree for its lifetime.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.TabSelectorView;
import com.ixvetix.home.R;

public final class FragmentScheduleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout floatingActionViewContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A TabSelectorView from the shared ui package; the lookup fails unless the view with this id is
   * of that type.
   */
  @NonNull
  public final TabSelectorView scheduleTypeSelector;

  @NonNull
  public final FragmentContainerView selectorContainer;

  private FragmentScheduleSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout floatingActionViewContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull TabSelectorView scheduleTypeSelector,
      @NonNull FragmentContainerView selectorContainer) {
    this.rootView = rootView;
    this.floatingActionViewContainer = floatingActionViewContainer;
    this.nestedScrollView = nestedScrollView;
    this.scheduleTypeSelector = scheduleTypeSelector;
    this.selectorContainer = selectorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root, so bind always sees the layout's own root. When
   * attachToParent is true, addView attaches it afterwards and needs parent to be non-null.
   */
  @NonNull
  public static FragmentScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its search, and a miss stops later lookups. For example, if
   * nestedScrollView is absent, the exception names it, and scheduleTypeSelector and
   * selectorContainer are never looked up.
   */
  @NonNull
  public static FragmentScheduleSelectorBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.floatingActionViewContainer;
      LinearLayout floatingActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionViewContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scheduleTypeSelector;
      TabSelectorView scheduleTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeSelector == null) {
        break missingId;
      }

      id = R.id.selectorContainer;
      FragmentContainerView selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // four children were found.
      return new FragmentScheduleSelectorBinding((ConstraintLayout) rootView,
          floatingActionViewContainer, nestedScrollView, scheduleTypeSelector, selectorContainer);
    }
    // Converts the stored id into its full resource name, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
