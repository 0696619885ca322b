/*
 * Binds a debug overlay list entry: two TextViews, one for a key and one for its value, inside a
 * LinearLayout root. inflate loads the layout and passes it to bind. bind looks up each child by
 * id and throws a NullPointerException naming the first id that is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ListItemDebugOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugEntryKey;

  @NonNull
  public final TextView debugEntryValue;

  private ListItemDebugOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugEntryKey, @NonNull TextView debugEntryValue) {
    this.rootView = rootView;
    this.debugEntryKey = debugEntryKey;
    this.debugEntryValue = debugEntryValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_debug_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDebugOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the missing view's id for the message after this block.
    missingId: {
      // The layout ids are snake_case, debug_entry_key and debug_entry_value, while the Java
      // fields are camelCase; renaming an id in the layout means updating these R.id references.
      id = R.id.debug_entry_key;
      TextView debugEntryKey = ViewBindings.findChildViewById(rootView, id);
      if (debugEntryKey == null) {
        break missingId;
      }

      id = R.id.debug_entry_value;
      TextView debugEntryValue = ViewBindings.findChildViewById(rootView, id);
      if (debugEntryValue == null) {
        break missingId;
      }

      return new ListItemDebugOverlayBinding((LinearLayout) rootView, debugEntryKey,
          debugEntryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
