/*
 * Gives typed access to the views of the contact screen: four selectable contact rows, a
 * description, a separator and a toolbar include. inflate inflates the layout and hands its root
 * to bind. bind resolves each child by id in declaration order and throws naming the first one
 * missing; otherwise it builds an instance whose fields are all non-null. The toolbar include is
 * exposed as its own nested binding, found under the toolbarInclude id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityContactTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent callListItem;

  @NonNull
  public final CustomTextView contactDescription;

  /**
   * Typed as plain View because no narrower type is needed; the lookup therefore accepts a view of
   * any class under this id.
   */
  @NonNull
  public final View contactSeparator;

  @NonNull
  public final SelectableRowComponent emailListItem;

  @NonNull
  public final SelectableRowComponent onlineListItem;

  @NonNull
  public final SelectableRowComponent serialNumberListItem;

  /**
   * Found under R.id.toolbarInclude; the header bindings earlier in this document use
   * R.id.headerInclude instead, so the ids are not interchangeable.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  /**
   * Private; bind constructs it only after every lookup has returned non-null.
   */
  private ActivityContactTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent callListItem, @NonNull CustomTextView contactDescription,
      @NonNull View contactSeparator, @NonNull SelectableRowComponent emailListItem,
      @NonNull SelectableRowComponent onlineListItem,
      @NonNull SelectableRowComponent serialNumberListItem,
      @NonNull LayoutToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.callListItem = callListItem;
    this.contactDescription = contactDescription;
    this.contactSeparator = contactSeparator;
    this.emailListItem = emailListItem;
    this.onlineListItem = onlineListItem;
    this.serialNumberListItem = serialNumberListItem;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; the parent only supplies layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactTableViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so on a break it names the missing view for the message
    // after the block.
    missingId: {
      id = R.id.callListItem;
      SelectableRowComponent callListItem = ViewBindings.findChildViewById(rootView, id);
      if (callListItem == null) {
        break missingId;
      }

      id = R.id.contactDescription;
      CustomTextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contactSeparator;
      // Since the target type is View, this lookup can fail only by absence, never by
      // ClassCastException.
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      id = R.id.emailListItem;
      SelectableRowComponent emailListItem = ViewBindings.findChildViewById(rootView, id);
      if (emailListItem == null) {
        break missingId;
      }

      id = R.id.onlineListItem;
      SelectableRowComponent onlineListItem = ViewBindings.findChildViewById(rootView, id);
      if (onlineListItem == null) {
        break missingId;
      }

      id = R.id.serialNumberListItem;
      SelectableRowComponent serialNumberListItem = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberListItem == null) {
        break missingId;
      }

      // The include is checked last, so a layout missing both a row and the toolbar reports the
      // row.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // LayoutToolbarBinding.bind maps the toolbar's own children from the include root found
      // above.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // rootView must be a LinearLayout; any other root class throws ClassCastException here.
      return new ActivityContactTableViewBinding((LinearLayout) rootView, callListItem,
          contactDescription, contactSeparator, emailListItem, onlineListItem,
          serialNumberListItem, binding_toolbarInclude);
    }
    // For a missing email row this yields a name ending in ":id/emailListItem", used in the
    // message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
