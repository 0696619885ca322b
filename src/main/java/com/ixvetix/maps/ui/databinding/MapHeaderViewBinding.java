/*
 * Binds the map header layout: a ConstraintLayout root holding back, close, end close and menu
 * images, cancel and done text buttons, a title, and two barriers. The inflate overloads inflate
 * it, optionally attach it, and pass the root to bind; bind resolves each child by id in
 * declaration order, exposes the root as headerView, and either returns a complete holder or
 * throws naming the first id not found. Every field is non-null in a returned holder, so callers
 * need no null checks.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class MapHeaderViewBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView backButton;

  /**
   * A ConstraintLayout Barrier, which tracks the outermost edge of the views it references; it is
   * looked up like any child, and its absence fails bind too.
   */
  @NonNull

  public final Barrier barrierLeftActions;

  @NonNull

  public final Barrier barrierRightActions;

  @NonNull

  public final CustomTextView cancelButton;

  @NonNull

  public final ImageView closeButton;

  @NonNull

  public final CustomTextView doneButton;

  @NonNull

  public final ImageView endCloseButton;

  @NonNull

  public final CustomTextView headerTitle;

  /**
   * The root view, also returned by getRoot.
   */
  @NonNull

  public final ConstraintLayout headerView;

  @NonNull

  public final ImageView menuButton;

  private MapHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Barrier barrierLeftActions, @NonNull Barrier barrierRightActions,
      @NonNull CustomTextView cancelButton, @NonNull ImageView closeButton,
      @NonNull CustomTextView doneButton, @NonNull ImageView endCloseButton,
      @NonNull CustomTextView headerTitle, @NonNull ConstraintLayout headerView,
      @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barrierLeftActions = barrierLeftActions;
    this.barrierRightActions = barrierRightActions;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.endCloseButton = endCloseButton;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
    this.menuButton = menuButton;
  }

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static MapHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static MapHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent as a source of layout parameters only, so the
    // returned view is the header root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static MapHeaderViewBinding bind(@NonNull View rootView) {

    // id names the lookup in progress; when a lookup yields null, the break leaves the block with
    // that id still set.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barrierLeftActions;
      Barrier barrierLeftActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftActions == null) {
        break missingId;
      }

      id = R.id.barrierRightActions;
      Barrier barrierRightActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightActions == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CustomTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      CustomTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.endCloseButton;
      ImageView endCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (endCloseButton == null) {
        break missingId;
      }

      // The id header_title differs in form from the field name headerTitle; the lookup goes by
      // the id.
      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root needs no lookup; the cast sits between header_title and menuButton, so a missing
      // earlier child is reported before a wrong root type would throw ClassCastException.
      ConstraintLayout headerView = (ConstraintLayout) rootView;

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new MapHeaderViewBinding((ConstraintLayout) rootView, backButton, barrierLeftActions,
          barrierRightActions, cancelButton, closeButton, doneButton, endCloseButton, headerTitle,
          headerView, menuButton);
    }
    // For example, a header missing only menuButton passes eight lookups and the root cast, then
    // the ninth lookup breaks and the message carries the menuButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
