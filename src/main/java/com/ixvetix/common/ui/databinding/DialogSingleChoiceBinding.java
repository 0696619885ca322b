/*
 * Binds the dialog_single_choice layout, whose root is a LinearLayout holding a title, a close
 * image, a RecyclerView list and two ButtonComponents. inflate creates the tree and hands its root
 * to bind, which resolves all five children once and stores them in final fields for the dialog
 * code to use.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent buttonSingleChoiceMain;

  @NonNull
  public final ButtonComponent buttonSingleChoiceSecondary;

  @NonNull
  public final ImageView imageSingleChoiceClose;

  @NonNull
  public final RecyclerView listSingleChoice;

  @NonNull
  public final TextView textSingleChoiceTitle;

  private DialogSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent buttonSingleChoiceMain,
      @NonNull ButtonComponent buttonSingleChoiceSecondary,
      @NonNull ImageView imageSingleChoiceClose, @NonNull RecyclerView listSingleChoice,
      @NonNull TextView textSingleChoiceTitle) {
    this.rootView = rootView;
    this.buttonSingleChoiceMain = buttonSingleChoiceMain;
    this.buttonSingleChoiceSecondary = buttonSingleChoiceSecondary;
    this.imageSingleChoiceClose = imageSingleChoiceClose;
    this.listSingleChoice = listSingleChoice;
    this.textSingleChoiceTitle = textSingleChoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, not parent. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id naming that view, so only the first missing child in the
    // order below is reported even if several are absent. For example, with buttonSingleChoiceMain
    // present and buttonSingleChoiceSecondary missing, the message names the secondary button.
    missingId: {
      id = R.id.buttonSingleChoiceMain;
      ButtonComponent buttonSingleChoiceMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonSingleChoiceMain == null) {
        break missingId;
      }

      id = R.id.buttonSingleChoiceSecondary;
      ButtonComponent buttonSingleChoiceSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSingleChoiceSecondary == null) {
        break missingId;
      }

      id = R.id.imageSingleChoiceClose;
      ImageView imageSingleChoiceClose = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleChoiceClose == null) {
        break missingId;
      }

      id = R.id.listSingleChoice;
      RecyclerView listSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (listSingleChoice == null) {
        break missingId;
      }

      id = R.id.textSingleChoiceTitle;
      TextView textSingleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSingleChoiceTitle == null) {
        break missingId;
      }

      // All five children exist at this point. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new DialogSingleChoiceBinding((LinearLayout) rootView, buttonSingleChoiceMain,
          buttonSingleChoiceSecondary, imageSingleChoiceClose, listSingleChoice,
          textSingleChoiceTitle);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
