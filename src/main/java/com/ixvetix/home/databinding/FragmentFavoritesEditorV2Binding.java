/*
 * Binds the views of the fragment_favorites_editor_v2 layout to typed fields for callers that
 * drive the screen. inflate builds the tree from that layout and passes its root to bind. bind
 * resolves thirteen required children in declaration order and throws on the first one it cannot
 * find. On success it wraps them, with the root cast to ConstraintLayout, in an immutable holder.
 * The field names match the layout ids except clHeaderContainer, which is read from the id
 * cl_header_container.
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

public final class FragmentFavoritesEditorV2Binding implements ViewBinding {
  /**
   * The root is stored separately from the children and returned by getRoot; it is the view a
   * fragment would return as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  @NonNull
  public final CustomTextView charactersRemainingTextView;

  /**
   * The field name is a camel-cased form of R.id.cl_header_container, so searching the layout for
   * clHeaderContainer will not find this view.
   */
  @NonNull
  public final ConstraintLayout clHeaderContainer;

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
  public final FragmentContainerView missionInitiationV2Container;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that instances exist only through bind, which guarantees every argument is non-null
   * before it gets here.
   */
  private FragmentFavoritesEditorV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton,
      @NonNull CustomTextView charactersRemainingTextView,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull ImageButton collapseIcon,
      @NonNull CustomTextView colorTextView, @NonNull Button deleteButton,
      @NonNull RecyclerView favoriteColorsRecyclerView, @NonNull EditText favoriteEditText,
      @NonNull ConstraintLayout favoritesContainer, @NonNull ImageView inputWarningIcon,
      @NonNull FragmentContainerView missionInitiationV2Container,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.charactersRemainingTextView = charactersRemainingTextView;
    this.clHeaderContainer = clHeaderContainer;
    this.collapseIcon = collapseIcon;
    this.colorTextView = colorTextView;
    this.deleteButton = deleteButton;
    this.favoriteColorsRecyclerView = favoriteColorsRecyclerView;
    this.favoriteEditText = favoriteEditText;
    this.favoritesContainer = favoritesContainer;
    this.inputWarningIcon = inputWarningIcon;
    this.missionInitiationV2Container = missionInitiationV2Container;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller is responsible for attaching getRoot() and for layout
   * params that depend on the container.
   */
  @NonNull
  public static FragmentFavoritesEditorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attach false, so the root's layout params are built from parent without
   * adding it; the root is then added by addView only when attachToParent is true, which requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentFavoritesEditorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites_editor_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either stores a view or breaks out of the labeled block, so code after the block
   * runs only on failure.
   */
  @NonNull
  public static FragmentFavoritesEditorV2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is updated just before each search, it names the
    // failing view after a break.
    int id;
    missingId: {
      id = R.id.actionButton;
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.charactersRemainingTextView;
      CustomTextView charactersRemainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (charactersRemainingTextView == null) {
        break missingId;
      }

      // E.g. if only this header container is absent, the first two lookups succeed, the break
      // leaves id as R.id.cl_header_container, the other ten views are skipped, and the message
      // names cl_header_container.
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

      id = R.id.missionInitiationV2Container;
      // A FragmentContainerView found here only has to carry the id; whatever is shown inside it
      // is managed outside this class.
      FragmentContainerView missionInitiationV2Container = ViewBindings.findChildViewById(rootView, id);
      if (missionInitiationV2Container == null) {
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

      // All thirteen children are non-null at this point; the cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentFavoritesEditorV2Binding((ConstraintLayout) rootView, actionButton,
          charactersRemainingTextView, clHeaderContainer, collapseIcon, colorTextView, deleteButton,
          favoriteColorsRecyclerView, favoriteEditText, favoritesContainer, inputWarningIcon,
          missionInitiationV2Container, nestedScrollView, progressBar);
    }
    // getResourceName turns the integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
