/*
 * Binds the views of the fragment_favorites_editor layout to typed fields so callers can use them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up twelve required children by id in a fixed order and stops at the first one
 * that is absent. When all twelve are found, it hands them and the root to the private
 * constructor. All fields are final, so one binding always refers to the single tree it was built
 * from.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent;
import com.ixvetix.home.R;

public final class FragmentFavoritesEditorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the root to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  @NonNull
  public final CustomTextView charactersRemainingTextView;

  @NonNull
  public final ImageButton collapseIcon;

  @NonNull
  public final CustomTextView colorTextView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RecyclerView favoriteColorsRecyclerView;

  @NonNull
  public final EditText favoriteEditText;

  @NonNull
  public final ConstraintLayout favoritesContainer;

  @NonNull
  public final ImageView inputWarningIcon;

  @NonNull
  public final FragmentContainerView missionInitiationContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private FragmentFavoritesEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton,
      @NonNull CustomTextView charactersRemainingTextView, @NonNull ImageButton collapseIcon,
      @NonNull CustomTextView colorTextView, @NonNull Button deleteButton,
      @NonNull RecyclerView favoriteColorsRecyclerView, @NonNull EditText favoriteEditText,
      @NonNull ConstraintLayout favoritesContainer, @NonNull ImageView inputWarningIcon,
      @NonNull FragmentContainerView missionInitiationContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.charactersRemainingTextView = charactersRemainingTextView;
    this.collapseIcon = collapseIcon;
    this.colorTextView = colorTextView;
    this.deleteButton = deleteButton;
    this.favoriteColorsRecyclerView = favoriteColorsRecyclerView;
    this.favoriteEditText = favoriteEditText;
    this.favoritesContainer = favoritesContainer;
    this.inputWarningIcon = inputWarningIcon;
    this.missionInitiationContainer = missionInitiationContainer;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attach false, so the root's XML layout params are not resolved
   * against any container; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentFavoritesEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params; attach is
   * always false there and addView is done here instead. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentFavoritesEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView; the labeled block lets any failed lookup jump
   * straight to the error path after the block.
   */
  @NonNull
  public static FragmentFavoritesEditorBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed;
    // e.g. if only deleteButton is absent, four lookups succeed, id becomes R.id.deleteButton, and
    // the remaining seven are never searched.
    int id;
    missingId: {
      id = R.id.actionButton;
      // findChildViewById returns null when no view below rootView carries the id; a view that has
      // the id but a different class fails on this assignment's cast instead.
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.charactersRemainingTextView;
      CustomTextView charactersRemainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (charactersRemainingTextView == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageButton collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.colorTextView;
      CustomTextView colorTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favoriteColorsRecyclerView;
      RecyclerView favoriteColorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoriteEditText;
      EditText favoriteEditText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEditText == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      ConstraintLayout favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.inputWarningIcon;
      ImageView inputWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputWarningIcon == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups returned non-null.
      return new FragmentFavoritesEditorBinding((ConstraintLayout) rootView, actionButton,
          charactersRemainingTextView, collapseIcon, colorTextView, deleteButton,
          favoriteColorsRecyclerView, favoriteEditText, favoritesContainer, inputWarningIcon,
          missionInitiationContainer, nestedScrollView, progressBar);
    }
    // Converts the numeric id to its resource name so the message says which view is missing,
    // rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
