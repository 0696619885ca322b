/*
 * Gives typed access to the views of the bug report screen, so callers reach them without repeated
 * id lookups. Callers get an instance from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a root that is already inflated. bind resolves every required child by
 * id in a fixed order and throws on the first absent one. When it returns, every field is non-null
 * and tied to that one view tree, and the header include is wrapped in its own nested binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityBugReportBinding implements ViewBinding {
  /**
   * The layout's root, the same view that was given to bind; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent btnSubmitReport;

  @NonNull
  public final Spinner bugReportCategory;

  @NonNull
  public final CustomTextView bugReportDescription;

  @NonNull
  public final Spinner bugReportGroup;

  @NonNull
  public final Spinner bugReportRobotsInvolved;

  @NonNull
  public final SelectableRowComponent bugReportScreenshot;

  @NonNull
  public final CustomTextView contactSupport;

  /**
   * A nested binding for the included header rather than a View; its root is the view found under
   * R.id.headerInclude.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final CustomTextView labelIssueGroup;

  @NonNull
  public final CustomTextView labelIssueType;

  @NonNull
  public final CustomTextView needHelp;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomEditTextView reportDetails;

  @NonNull
  public final CustomTextView reportNoRobot;

  @NonNull
  public final LinearLayout robotConnectionStatusContainer;

  @NonNull
  public final CustomTextView robotConnectionStatusText;

  @NonNull
  public final CustomTextView robotInvolved;

  @NonNull
  public final FrameLayout robotInvolvedContainer;

  @NonNull
  public final CustomTextView textViewGuideUser;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * argument has passed its null check.
   */
  private ActivityBugReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent btnSubmitReport, @NonNull Spinner bugReportCategory,
      @NonNull CustomTextView bugReportDescription, @NonNull Spinner bugReportGroup,
      @NonNull Spinner bugReportRobotsInvolved, @NonNull SelectableRowComponent bugReportScreenshot,
      @NonNull CustomTextView contactSupport, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull CustomTextView labelIssueGroup, @NonNull CustomTextView labelIssueType,
      @NonNull CustomTextView needHelp, @NonNull NestedScrollView nestedScrollView,
      @NonNull CustomEditTextView reportDetails, @NonNull CustomTextView reportNoRobot,
      @NonNull LinearLayout robotConnectionStatusContainer,
      @NonNull CustomTextView robotConnectionStatusText, @NonNull CustomTextView robotInvolved,
      @NonNull FrameLayout robotInvolvedContainer, @NonNull CustomTextView textViewGuideUser) {
    this.rootView = rootView;
    this.btnSubmitReport = btnSubmitReport;
    this.bugReportCategory = bugReportCategory;
    this.bugReportDescription = bugReportDescription;
    this.bugReportGroup = bugReportGroup;
    this.bugReportRobotsInvolved = bugReportRobotsInvolved;
    this.bugReportScreenshot = bugReportScreenshot;
    this.contactSupport = contactSupport;
    this.headerInclude = headerInclude;
    this.labelIssueGroup = labelIssueGroup;
    this.labelIssueType = labelIssueType;
    this.needHelp = needHelp;
    this.nestedScrollView = nestedScrollView;
    this.reportDetails = reportDetails;
    this.reportNoRobot = reportNoRobot;
    this.robotConnectionStatusContainer = robotConnectionStatusContainer;
    this.robotConnectionStatusText = robotConnectionStatusText;
    this.robotInvolved = robotInvolved;
    this.robotInvolvedContainer = robotInvolvedContainer;
    this.textViewGuideUser = textViewGuideUser;
  }

  /**
   * Narrowed to ConstraintLayout because bind casts the root to that type before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout params from a parent and is
   * left unattached.
   */
  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and not the
    // parent, and that root is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bug_report, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBugReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id naming the absent view and
    // falls through to the throw; a full pass returns from inside the block.
    missingId: {
      id = R.id.btnSubmitReport;
      // findChildViewById is generic and its result is cast to the declared type, so a view of
      // another class under this id fails with ClassCastException instead of the missing-view
      // error.
      ButtonComponent btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.bugReportCategory;
      Spinner bugReportCategory = ViewBindings.findChildViewById(rootView, id);
      if (bugReportCategory == null) {
        break missingId;
      }

      id = R.id.bugReportDescription;
      CustomTextView bugReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (bugReportDescription == null) {
        break missingId;
      }

      id = R.id.bugReportGroup;
      Spinner bugReportGroup = ViewBindings.findChildViewById(rootView, id);
      if (bugReportGroup == null) {
        break missingId;
      }

      id = R.id.bugReportRobotsInvolved;
      Spinner bugReportRobotsInvolved = ViewBindings.findChildViewById(rootView, id);
      if (bugReportRobotsInvolved == null) {
        break missingId;
      }

      id = R.id.bugReportScreenshot;
      SelectableRowComponent bugReportScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (bugReportScreenshot == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      CustomTextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // The include is looked up as a plain View and passed to IrobotHeaderBinding.bind, which
      // maps the header's own children.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      // The resource ids for the two issue labels use underscores, while their fields are
      // camelCase, so searches for one name will not find the other.
      id = R.id.label_issue_group;
      CustomTextView labelIssueGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelIssueGroup == null) {
        break missingId;
      }

      id = R.id.label_issue_type;
      CustomTextView labelIssueType = ViewBindings.findChildViewById(rootView, id);
      if (labelIssueType == null) {
        break missingId;
      }

      id = R.id.needHelp;
      CustomTextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.reportDetails;
      CustomEditTextView reportDetails = ViewBindings.findChildViewById(rootView, id);
      if (reportDetails == null) {
        break missingId;
      }

      id = R.id.reportNoRobot;
      CustomTextView reportNoRobot = ViewBindings.findChildViewById(rootView, id);
      if (reportNoRobot == null) {
        break missingId;
      }

      id = R.id.robotConnectionStatusContainer;
      LinearLayout robotConnectionStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotConnectionStatusContainer == null) {
        break missingId;
      }

      id = R.id.robotConnectionStatusText;
      CustomTextView robotConnectionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (robotConnectionStatusText == null) {
        break missingId;
      }

      id = R.id.robotInvolved;
      CustomTextView robotInvolved = ViewBindings.findChildViewById(rootView, id);
      if (robotInvolved == null) {
        break missingId;
      }

      id = R.id.robotInvolvedContainer;
      FrameLayout robotInvolvedContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotInvolvedContainer == null) {
        break missingId;
      }

      id = R.id.textViewGuideUser;
      CustomTextView textViewGuideUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuideUser == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is only reached after every lookup has succeeded;
      // a root of another class throws ClassCastException here.
      return new ActivityBugReportBinding((ConstraintLayout) rootView, btnSubmitReport,
          bugReportCategory, bugReportDescription, bugReportGroup, bugReportRobotsInvolved,
          bugReportScreenshot, contactSupport, binding_headerInclude, labelIssueGroup, labelIssueType,
          needHelp, nestedScrollView, reportDetails, reportNoRobot, robotConnectionStatusContainer,
          robotConnectionStatusText, robotInvolved, robotInvolvedContainer, textViewGuideUser);
    }
    // getResourceName returns the full package:type/entry form, so when the first lookup fails the
    // message ends in ":id/btnSubmitReport".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
