/*
 * Binds the activity_help_table_view layout: a LinearLayout holding eight SelectableRowComponent
 * rows, a documents header text, and an included header wrapped in IrobotHeaderBinding. inflate
 * builds the tree and passes the root to bind. bind looks up the ten children in a fixed order and
 * calls the private constructor only once all are present. The first missing child stops the
 * search and bind throws with its resource name, so no binding is ever returned with a null field.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityHelpTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent btnCommonQuestions;

  @NonNull
  public final SelectableRowComponent btnContactIRobot;

  @NonNull
  public final SelectableRowComponent btnMaintainingVideo;

  @NonNull
  public final SelectableRowComponent btnOptimizeVideo;

  @NonNull
  public final SelectableRowComponent btnOwnersManual;

  @NonNull
  public final SelectableRowComponent btnQuickStartGuide;

  @NonNull
  public final SelectableRowComponent btnWarranty;

  @NonNull
  public final SelectableRowComponent btnWelcomeVideo;

  @NonNull
  public final CustomTextView documentsHeader;

  /**
   * A wrapped header binding rather than a plain view; its fields reach the header's own children.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  private ActivityHelpTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent btnCommonQuestions,
      @NonNull SelectableRowComponent btnContactIRobot,
      @NonNull SelectableRowComponent btnMaintainingVideo,
      @NonNull SelectableRowComponent btnOptimizeVideo,
      @NonNull SelectableRowComponent btnOwnersManual,
      @NonNull SelectableRowComponent btnQuickStartGuide,
      @NonNull SelectableRowComponent btnWarranty, @NonNull SelectableRowComponent btnWelcomeVideo,
      @NonNull CustomTextView documentsHeader, @NonNull IrobotHeaderBinding headerInclude) {
    this.rootView = rootView;
    this.btnCommonQuestions = btnCommonQuestions;
    this.btnContactIRobot = btnContactIRobot;
    this.btnMaintainingVideo = btnMaintainingVideo;
    this.btnOptimizeVideo = btnOptimizeVideo;
    this.btnOwnersManual = btnOwnersManual;
    this.btnQuickStartGuide = btnQuickStartGuide;
    this.btnWarranty = btnWarranty;
    this.btnWelcomeVideo = btnWelcomeVideo;
    this.documentsHeader = documentsHeader;
    this.headerInclude = headerInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is created detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only provides layout params. The add below happens
    // on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_help_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpTableViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out on a null result lets the throw name that
    // view. With btnOptimizeVideo missing, the first three rows are found, the search stops there,
    // and later rows and headers are never looked up.
    missingId: {
      id = R.id.btnCommonQuestions;
      SelectableRowComponent btnCommonQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonQuestions == null) {
        break missingId;
      }

      id = R.id.btnContactIRobot;
      SelectableRowComponent btnContactIRobot = ViewBindings.findChildViewById(rootView, id);
      if (btnContactIRobot == null) {
        break missingId;
      }

      id = R.id.btnMaintainingVideo;
      SelectableRowComponent btnMaintainingVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintainingVideo == null) {
        break missingId;
      }

      id = R.id.btnOptimizeVideo;
      SelectableRowComponent btnOptimizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimizeVideo == null) {
        break missingId;
      }

      id = R.id.btnOwnersManual;
      SelectableRowComponent btnOwnersManual = ViewBindings.findChildViewById(rootView, id);
      if (btnOwnersManual == null) {
        break missingId;
      }

      id = R.id.btnQuickStartGuide;
      SelectableRowComponent btnQuickStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickStartGuide == null) {
        break missingId;
      }

      id = R.id.btnWarranty;
      SelectableRowComponent btnWarranty = ViewBindings.findChildViewById(rootView, id);
      if (btnWarranty == null) {
        break missingId;
      }

      id = R.id.btnWelcomeVideo;
      SelectableRowComponent btnWelcomeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeVideo == null) {
        break missingId;
      }

      id = R.id.documentsHeader;
      CustomTextView documentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (documentsHeader == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Wrapping happens last, after all nine other views are found, so errors from
      // IrobotHeaderBinding.bind only arise when those lookups have succeeded.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      return new ActivityHelpTableViewBinding((LinearLayout) rootView, btnCommonQuestions,
          btnContactIRobot, btnMaintainingVideo, btnOptimizeVideo, btnOwnersManual,
          btnQuickStartGuide, btnWarranty, btnWelcomeVideo, documentsHeader, binding_headerInclude);
    }
    // getResourceName converts the saved id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
