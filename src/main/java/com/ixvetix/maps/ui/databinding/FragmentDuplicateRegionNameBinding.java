/*
 * Binds the duplicate-region-name layout's edit text, back and close images, and clue, error and
 * title texts to typed final fields, so callers need no lookups of their own. Either inflate
 * overload inflates the layout and hands the new root to bind. A caller can also call bind on a
 * view that already holds this layout. bind resolves all six child ids before it constructs
 * anything, so a returned binding never holds a missing view. The root LinearLayout is reused as
 * the container field instead of being looked up, and getRoot returns that same root for the
 * fragment to display.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentDuplicateRegionNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDuplicateRegionName;

  @NonNull
  public final CustomEditTextNoEmoji editTextDuplicateRegionName;

  @NonNull
  public final ImageView imageDuplicateRegionNameBack;

  @NonNull
  public final ImageView imageDuplicateRegionNameClose;

  @NonNull
  public final CustomTextView textDuplicateRegionNameClue;

  @NonNull
  public final CustomTextView textDuplicateRegionNameErrors;

  @NonNull
  public final CustomTextView textDuplicateRegionNameTitle;

  private FragmentDuplicateRegionNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDuplicateRegionName,
      @NonNull CustomEditTextNoEmoji editTextDuplicateRegionName,
      @NonNull ImageView imageDuplicateRegionNameBack,
      @NonNull ImageView imageDuplicateRegionNameClose,
      @NonNull CustomTextView textDuplicateRegionNameClue,
      @NonNull CustomTextView textDuplicateRegionNameErrors,
      @NonNull CustomTextView textDuplicateRegionNameTitle) {
    // bind passes the same object for rootView and containerDuplicateRegionName, so both fields
    // refer to one LinearLayout.
    this.rootView = rootView;
    this.containerDuplicateRegionName = containerDuplicateRegionName;
    this.editTextDuplicateRegionName = editTextDuplicateRegionName;
    this.imageDuplicateRegionNameBack = imageDuplicateRegionNameBack;
    this.imageDuplicateRegionNameClose = imageDuplicateRegionNameClose;
    this.textDuplicateRegionNameClue = textDuplicateRegionNameClue;
    this.textDuplicateRegionNameErrors = textDuplicateRegionNameErrors;
    this.textDuplicateRegionNameTitle = textDuplicateRegionNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuplicateRegionNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuplicateRegionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching here
    // would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_duplicate_region_name, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuplicateRegionNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip the constructor and fall through to the error
    // path, with id still holding the id that was not found.
    missingId: {
      // The container is the root itself, so this step cannot fail a lookup, but it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout containerDuplicateRegionName = (LinearLayout) rootView;

      id = R.id.edit_text_duplicate_region_name;
      // A null result means no view below rootView has this id; the checks run in field order, so
      // only the first missing view is ever reported.
      CustomEditTextNoEmoji editTextDuplicateRegionName = ViewBindings.findChildViewById(rootView, id);
      if (editTextDuplicateRegionName == null) {
        break missingId;
      }

      id = R.id.image_duplicate_region_name_back;
      ImageView imageDuplicateRegionNameBack = ViewBindings.findChildViewById(rootView, id);
      if (imageDuplicateRegionNameBack == null) {
        break missingId;
      }

      id = R.id.image_duplicate_region_name_close;
      ImageView imageDuplicateRegionNameClose = ViewBindings.findChildViewById(rootView, id);
      if (imageDuplicateRegionNameClose == null) {
        break missingId;
      }

      id = R.id.text_duplicate_region_name_clue;
      CustomTextView textDuplicateRegionNameClue = ViewBindings.findChildViewById(rootView, id);
      if (textDuplicateRegionNameClue == null) {
        break missingId;
      }

      id = R.id.text_duplicate_region_name_errors;
      CustomTextView textDuplicateRegionNameErrors = ViewBindings.findChildViewById(rootView, id);
      if (textDuplicateRegionNameErrors == null) {
        break missingId;
      }

      id = R.id.text_duplicate_region_name_title;
      CustomTextView textDuplicateRegionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDuplicateRegionNameTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every @NonNull field really receives a
      // view.
      return new FragmentDuplicateRegionNameBinding((LinearLayout) rootView,
          containerDuplicateRegionName, editTextDuplicateRegionName, imageDuplicateRegionNameBack,
          imageDuplicateRegionNameClose, textDuplicateRegionNameClue, textDuplicateRegionNameErrors,
          textDuplicateRegionNameTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here with an exception, and the caller never gets
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
