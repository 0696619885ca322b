/*
 * Binds an inline list of three cleaning pass rows under a LinearLayout root. inflate creates
 * R.layout.layout_inline_cleaning_passes. bind resolves each SelectableRowComponent by id, then
 * reuses the root as the group field. The binding only holds references; it adds no listeners or
 * selection state.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class LayoutInlineCleaningPassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent cleaningPassAutomatic;

  @NonNull
  public final SelectableRowComponent cleaningPassOne;

  @NonNull
  public final SelectableRowComponent cleaningPassTwo;

  /**
   * The same object as the root returned by getRoot. bind assigns the cast root rather than
   * looking up an id.
   */
  @NonNull
  public final LinearLayout inlineCleaningPassesGroup;

  private LayoutInlineCleaningPassesBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent cleaningPassAutomatic,
      @NonNull SelectableRowComponent cleaningPassOne,
      @NonNull SelectableRowComponent cleaningPassTwo,
      @NonNull LinearLayout inlineCleaningPassesGroup) {
    this.rootView = rootView;
    this.cleaningPassAutomatic = cleaningPassAutomatic;
    this.cleaningPassOne = cleaningPassOne;
    this.cleaningPassTwo = cleaningPassTwo;
    this.inlineCleaningPassesGroup = inlineCleaningPassesGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInlineCleaningPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInlineCleaningPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root with parent's layout params. The
    // optional addView then attaches it, and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_inline_cleaning_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInlineCleaningPassesBinding bind(@NonNull View rootView) {
    int id;
    // Rows are checked in the order automatic, one, two. The first one absent is the one named in
    // the exception, e.g. com.ixvetix.home:id/cleaningPassOne.
    missingId: {
      id = R.id.cleaningPassAutomatic;
      // findChildViewById infers SelectableRowComponent from the assignment. A view with this id
      // but another class therefore fails with ClassCastException instead of reaching the null
      // check.
      SelectableRowComponent cleaningPassAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassAutomatic == null) {
        break missingId;
      }

      id = R.id.cleaningPassOne;
      SelectableRowComponent cleaningPassOne = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassOne == null) {
        break missingId;
      }

      id = R.id.cleaningPassTwo;
      SelectableRowComponent cleaningPassTwo = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassTwo == null) {
        break missingId;
      }

      // Cast after the rows, so a wrong root type surfaces only once all three rows are found.
      LinearLayout inlineCleaningPassesGroup = (LinearLayout) rootView;

      // The cast root fills both the private root and inlineCleaningPassesGroup.
      return new LayoutInlineCleaningPassesBinding((LinearLayout) rootView, cleaningPassAutomatic,
          cleaningPassOne, cleaningPassTwo, inlineCleaningPassesGroup);
    }
    // The block exits at the first null, so id is the last row tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
