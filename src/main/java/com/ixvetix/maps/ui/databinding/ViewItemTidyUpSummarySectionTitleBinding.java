/*
 * Wraps a layout whose root is a FrameLayout holding one CustomTextView, and exposes the root
 * twice, as rootView and as a header container field. The inflate overloads create the view
 * detached, attach it when asked, and hand the root to bind. bind casts the root and then performs
 * a single id lookup.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class ViewItemTidyUpSummarySectionTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, cast from the view passed to bind.
   */
  @NonNull
  public final FrameLayout containerItemTidyUpSummaryHeader;

  @NonNull
  public final CustomTextView textItemTidyUpSummarySectionTitle;

  private ViewItemTidyUpSummarySectionTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerItemTidyUpSummaryHeader,
      @NonNull CustomTextView textItemTidyUpSummarySectionTitle) {
    this.rootView = rootView;
    this.containerItemTidyUpSummaryHeader = containerItemTidyUpSummaryHeader;
    this.textItemTidyUpSummarySectionTitle = textItemTidyUpSummarySectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTidyUpSummarySectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTidyUpSummarySectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_tidy_up_summary_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTidyUpSummarySectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can come only from the title text view, so the error always
    // names that id. A root that is not a FrameLayout fails earlier, at the cast.
    missingId: {
      // The root view itself is the header container.
      FrameLayout containerItemTidyUpSummaryHeader = (FrameLayout) rootView;

      id = R.id.text_item_tidy_up_summary_section_title;
      CustomTextView textItemTidyUpSummarySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTidyUpSummarySectionTitle == null) {
        break missingId;
      }

      return new ViewItemTidyUpSummarySectionTitleBinding((FrameLayout) rootView,
          containerItemTidyUpSummaryHeader, textItemTidyUpSummarySectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
