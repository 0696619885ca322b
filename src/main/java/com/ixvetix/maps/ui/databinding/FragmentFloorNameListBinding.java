/*
 * Binds the floor-name-list layout's close image, relative container, done text, recycler list,
 * header row, header title and status-bar space to typed final fields. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also wrap a view that already holds
 * this layout. bind looks up all seven ids in turn and throws on the first one it cannot find, so
 * a returned binding has no null children. The root is kept only for getRoot and is not exposed as
 * a field.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentFloorNameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView doneButton;

  @NonNull
  public final RecyclerView floorNameList;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final Space statusBarScrim;

  private FragmentFloorNameListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout container,
      @NonNull CustomTextView doneButton, @NonNull RecyclerView floorNameList,
      @NonNull LinearLayout header, @NonNull CustomTextView headerTitle,
      @NonNull Space statusBarScrim) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.doneButton = doneButton;
    this.floorNameList = floorNameList;
    this.header = header;
    this.headerTitle = headerTitle;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloorNameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes have nothing to resolve against and are
    // dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloorNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_floor_name_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloorNameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in declaration order, so if both closeButton and container were absent,
      // the error would name closeButton.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.doneButton;
      CustomTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.floorNameList;
      // findChildViewById casts the match to the declared type, so a view with this id but another
      // class throws ClassCastException here instead of returning null.
      RecyclerView floorNameList = ViewBindings.findChildViewById(rootView, id);
      if (floorNameList == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new FragmentFloorNameListBinding((LinearLayout) rootView, closeButton, container,
          doneButton, floorNameList, header, headerTitle, statusBarScrim);
    }
    // id still holds the lookup that just failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
