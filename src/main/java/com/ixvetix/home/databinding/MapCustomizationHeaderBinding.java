package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class MapCustomizationHeaderBinding implements ViewBinding {
  /**
   * Same view as headerView. bind() assigns the root to both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * cancelButton and doneButton are CustomTextView, not button widgets. Click handling is attached
   * to text views.
   */
  @NonNull
  public final CustomTextView doneButton;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final ImageView menuButton;

  /**
   * Only bind() calls this, after every lookup succeeds.
   */
  private MapCustomizationHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView cancelButton, @NonNull ImageView closeButton,
      @NonNull CustomTextView doneButton, @NonNull CustomTextView headerTitle,
      @NonNull FrameLayout headerView, @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MapCustomizationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MapCustomizationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, when present, only resolves the root's layout params.
    View root = inflater.inflate(R.layout.map_customization_header, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static MapCustomizationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error names the first missing child in this order.
    missingId: {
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

      // The resource id is header_title, while the field is headerTitle. Renaming either side
      // alone breaks the lookup.
      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a FrameLayout throws ClassCastException
      // only if the four views above were found. If one of them is missing, the missing-id error
      // is thrown instead.
      FrameLayout headerView = (FrameLayout) rootView;

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new MapCustomizationHeaderBinding((FrameLayout) rootView, cancelButton, closeButton,
          doneButton, headerTitle, headerView, menuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
