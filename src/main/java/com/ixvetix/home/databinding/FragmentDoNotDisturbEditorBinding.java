/*
 * Binds the do-not-disturb editor layout to typed fields. inflate loads the layout resource and
 * hands its root to bind, which looks up eleven child views by id and builds the binding only once
 * every one is found. The fields are final and set once by the private constructor, so a caller
 * holds a fixed set of views for the life of that root. A caller either uses one of the two
 * inflate methods or calls bind on a root it already has. Either way, bind casts the root to
 * ConstraintLayout.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent;
import com.ixvetix.home.R;

public final class FragmentDoNotDisturbEditorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  @NonNull
  public final CustomTextView characterLimitTextView;

  @NonNull
  public final CustomEditTextView customLabelEditText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final SelectableRowComponent endTimeRowComponent;

  @NonNull
  public final SelectableRowComponent labelRowComponent;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SelectableRowComponent repeatRowComponent;

  @NonNull
  public final SelectableRowComponent startTimeRowComponent;

  /**
   * Private, so an instance can only come from bind, which checks every argument for null before
   * calling this.
   */
  private FragmentDoNotDisturbEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton,
      @NonNull CustomTextView characterLimitTextView,
      @NonNull CustomEditTextView customLabelEditText, @NonNull Button deleteButton,
      @NonNull View divider, @NonNull SelectableRowComponent endTimeRowComponent,
      @NonNull SelectableRowComponent labelRowComponent, @NonNull ProgressBar loadingProgressBar,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull SelectableRowComponent repeatRowComponent,
      @NonNull SelectableRowComponent startTimeRowComponent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.characterLimitTextView = characterLimitTextView;
    this.customLabelEditText = customLabelEditText;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.endTimeRowComponent = endTimeRowComponent;
    this.labelRowComponent = labelRowComponent;
    this.loadingProgressBar = loadingProgressBar;
    this.nestedScrollView = nestedScrollView;
    this.repeatRowComponent = repeatRowComponent;
    this.startTimeRowComponent = startTimeRowComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoNotDisturbEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoNotDisturbEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it, and leaves the add to attachToParent. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_do_not_disturb_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so missing views are reported
    // the same way in both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentDoNotDisturbEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, it still names the view that was not
      // found. For example, if actionButton is found but characterLimitTextView is not, the block
      // breaks with id equal to R.id.characterLimitTextView.
      id = R.id.actionButton;
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.characterLimitTextView;
      CustomTextView characterLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (characterLimitTextView == null) {
        break missingId;
      }

      id = R.id.customLabelEditText;
      CustomEditTextView customLabelEditText = ViewBindings.findChildViewById(rootView, id);
      if (customLabelEditText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endTimeRowComponent;
      SelectableRowComponent endTimeRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRowComponent == null) {
        break missingId;
      }

      id = R.id.labelRowComponent;
      SelectableRowComponent labelRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (labelRowComponent == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.repeatRowComponent;
      SelectableRowComponent repeatRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (repeatRowComponent == null) {
        break missingId;
      }

      id = R.id.startTimeRowComponent;
      SelectableRowComponent startTimeRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRowComponent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new FragmentDoNotDisturbEditorBinding((ConstraintLayout) rootView, actionButton,
          characterLimitTextView, customLabelEditText, deleteButton, divider, endTimeRowComponent,
          labelRowComponent, loadingProgressBar, nestedScrollView, repeatRowComponent,
          startTimeRowComponent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // view's declared name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
