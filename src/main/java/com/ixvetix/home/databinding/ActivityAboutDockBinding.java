/*
 * Binds the activity_about_dock layout, whose LinearLayout root must contain a RecyclerView with
 * id aboutDockList. inflate inflates the layout, optionally adds it to a parent and calls bind,
 * which either returns a binding holding the root and that list or throws naming the missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityAboutDockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aboutDockList;

  private ActivityAboutDockBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aboutDockList) {
    this.rootView = rootView;
    this.aboutDockList = aboutDockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below; passing true for attachToParent with a null parent is
    // not supported.
    View root = inflater.inflate(R.layout.activity_about_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutDockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the only id this exception can name is this one.
      id = R.id.aboutDockList;
      RecyclerView aboutDockList = ViewBindings.findChildViewById(rootView, id);
      if (aboutDockList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root with the list
      // present fails here with ClassCastException.
      return new ActivityAboutDockBinding((LinearLayout) rootView, aboutDockList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
