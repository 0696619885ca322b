/*
 * Binds the views of the fragment_smart_schedule_editor layout to typed fields, so callers can
 * reach them without calling findViewById themselves. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves each child by its generated ID, casts the root to
 * ConstraintLayout and hands every reference to the private constructor. Instances can only come
 * from these static methods, so a binding always holds a non-null reference in each field; a
 * layout that lacks one of the IDs makes bind throw instead. The fields are final, so a binding
 * always describes the one tree it was built from.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent;
import com.ixvetix.home.R;

public final class FragmentSmartScheduleEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; it is the same object as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent actionButton;

  @NonNull
  public final ConstraintLayout automationContainer;

  @NonNull
  public final CustomTextView automationDescription;

  @NonNull
  public final LinearLayout automationStatusContainer;

  @NonNull
  public final ImageView automationStatusIcon;

  @NonNull
  public final CustomTextView automationStatusText;

  @NonNull
  public final CustomTextView automationTitle;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CustomTextView description;

  /**
   * The three dividers are typed as plain View, so only View methods such as visibility changes
   * are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerTimeLimit;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final LinearLayout elementsContainer;

  /**
   * Not a child lookup: bind fills this with the cast root itself, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SelectableRowComponent map;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SelectableRowComponent repeat;

  @NonNull
  public final ConstraintLayout scheduleContainer;

  @NonNull
  public final SelectableRowComponent startTime;

  @NonNull
  public final LinearLayout tabSelector;

  @NonNull
  public final CustomTextView timeWindowText;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   * Several parameters share a type, for example seven CustomTextView and three
   * SelectableRowComponent, so the order of arguments in bind's call must match this list;
   * swapping two of them would still compile and wire the wrong views.
   */
  private FragmentSmartScheduleEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent actionButton,
      @NonNull ConstraintLayout automationContainer,
      @NonNull CustomTextView automationDescription,
      @NonNull LinearLayout automationStatusContainer, @NonNull ImageView automationStatusIcon,
      @NonNull CustomTextView automationStatusText, @NonNull CustomTextView automationTitle,
      @NonNull Button deleteButton, @NonNull CustomTextView description, @NonNull View divider,
      @NonNull View divider2, @NonNull View dividerTimeLimit, @NonNull ImageButton editButton,
      @NonNull LinearLayout elementsContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull SelectableRowComponent map, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull SelectableRowComponent repeat,
      @NonNull ConstraintLayout scheduleContainer, @NonNull SelectableRowComponent startTime,
      @NonNull LinearLayout tabSelector, @NonNull CustomTextView timeWindowText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.automationContainer = automationContainer;
    this.automationDescription = automationDescription;
    this.automationStatusContainer = automationStatusContainer;
    this.automationStatusIcon = automationStatusIcon;
    this.automationStatusText = automationStatusText;
    this.automationTitle = automationTitle;
    this.deleteButton = deleteButton;
    this.description = description;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerTimeLimit = dividerTimeLimit;
    this.editButton = editButton;
    this.elementsContainer = elementsContainer;
    this.mainLayout = mainLayout;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.repeat = repeat;
    this.scheduleContainer = scheduleContainer;
    this.startTime = startTime;
    this.tabSelector = tabSelector;
    this.timeWindowText = timeWindowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object for the whole life of the binding.
    return rootView;
  }

  @NonNull
  public static FragmentSmartScheduleEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, so the root's own layout_* XML
    // attributes are dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartScheduleEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams; inflate with true
    // would return parent instead of the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_smart_schedule_editor, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSmartScheduleEditorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a jump target: each failed lookup breaks out to the error path after
    // it, while success returns from inside, so the throw is reached only when a view is missing
    // and id still holds the ID that was just tried.
    missingId: {
      // Lookups run in field declaration order.
      id = R.id.actionButton;
      TitleAndDetailsButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // For example, if actionButton is found but automationContainer is not, the break leaves id
      // equal to R.id.automationContainer, and the lookups from automationDescription on never
      // run.
      id = R.id.automationContainer;
      ConstraintLayout automationContainer = ViewBindings.findChildViewById(rootView, id);
      if (automationContainer == null) {
        break missingId;
      }

      id = R.id.automationDescription;
      CustomTextView automationDescription = ViewBindings.findChildViewById(rootView, id);
      if (automationDescription == null) {
        break missingId;
      }

      id = R.id.automationStatusContainer;
      LinearLayout automationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusContainer == null) {
        break missingId;
      }

      id = R.id.automationStatusIcon;
      ImageView automationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusIcon == null) {
        break missingId;
      }

      id = R.id.automationStatusText;
      CustomTextView automationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (automationStatusText == null) {
        break missingId;
      }

      id = R.id.automationTitle;
      CustomTextView automationTitle = ViewBindings.findChildViewById(rootView, id);
      if (automationTitle == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dividerTimeLimit;
      View dividerTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (dividerTimeLimit == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.elementsContainer;
      LinearLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It sits between
      // elementsContainer and map, so a missing elementsContainer is reported before a wrong root
      // type is noticed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.map;
      SelectableRowComponent map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      id = R.id.repeat;
      SelectableRowComponent repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.scheduleContainer;
      ConstraintLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.startTime;
      SelectableRowComponent startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tabSelector;
      LinearLayout tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.timeWindowText;
      CustomTextView timeWindowText = ViewBindings.findChildViewById(rootView, id);
      if (timeWindowText == null) {
        break missingId;
      }

      // The same object already passed the cast into mainLayout above, so this second cast cannot
      // fail here.
      return new FragmentSmartScheduleEditorBinding((ConstraintLayout) rootView, actionButton,
          automationContainer, automationDescription, automationStatusContainer,
          automationStatusIcon, automationStatusText, automationTitle, deleteButton, description,
          divider, divider2, dividerTimeLimit, editButton, elementsContainer, mainLayout, map,
          nestedScrollView, progressBar, repeat, scheduleContainer, startTime, tabSelector,
          timeWindowText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view, for example ending in id/automationContainer, rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so any code that catches a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
