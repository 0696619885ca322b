/*
 * Binds the table footer row: a LinearLayout root holding one required SelectableRowComponent.
 * inflate optionally adds the root to a parent and then calls bind, which finds footerComponent by
 * ID or throws a NullPointerException with that ID's resource name.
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

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class TableRowFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent footerComponent;

  private TableRowFooterBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent footerComponent) {
    this.rootView = rootView;
    this.footerComponent = footerComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's LinearLayout root, not the
    // parent; attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.table_row_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // With a single lookup, the only ID a break can leave in id is R.id.footerComponent.
    missingId: {
      id = R.id.footerComponent;
      SelectableRowComponent footerComponent = ViewBindings.findChildViewById(rootView, id);
      if (footerComponent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TableRowFooterBinding((LinearLayout) rootView, footerComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
