/*
 * Exposes the five children of the fragment_schedule_editor_tab layout, whose root is a
 * LinearLayout. inflate builds the tree and delegates to bind. bind returns an instance only when
 * every child is found by id, and throws otherwise, so fields are never null.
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

public final class FragmentScheduleEditorTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SelectableRowComponent endTime;

  @NonNull
  public final LinearLayout endTimeField;

  @NonNull
  public final SelectableRowComponent repeat;

  @NonNull
  public final SelectableRowComponent startTime;

  private FragmentScheduleEditorTabBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SelectableRowComponent endTime, @NonNull LinearLayout endTimeField,
      @NonNull SelectableRowComponent repeat, @NonNull SelectableRowComponent startTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.endTime = endTime;
    this.endTimeField = endTimeField;
    this.repeat = repeat;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleEditorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives this layout's root. An optional addView
   * follows, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentScheduleEditorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_editor_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in field order, with id updated before each search. For example, if
   * divider and endTime are found but endTimeField is not, the block is left holding
   * R.id.endTimeField, and repeat and startTime are never looked up.
   */
  @NonNull
  public static FragmentScheduleEditorTabBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endTime;
      SelectableRowComponent endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeField;
      LinearLayout endTimeField = ViewBindings.findChildViewById(rootView, id);
      if (endTimeField == null) {
        break missingId;
      }

      id = R.id.repeat;
      SelectableRowComponent repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.startTime;
      SelectableRowComponent startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here. endTime, repeat and
      // startTime share the type SelectableRowComponent, so swapping their arguments would compile
      // but misbind them.
      return new FragmentScheduleEditorTabBinding((LinearLayout) rootView, divider, endTime,
          endTimeField, repeat, startTime);
    }
    // Converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
