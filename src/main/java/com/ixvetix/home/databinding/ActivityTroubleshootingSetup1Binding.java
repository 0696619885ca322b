/*
 * Binds the activity_troubleshooting_setup1 layout under a RelativeLayout root. It holds two
 * includes, a footer row and a header, each wrapped in its own binding, plus a ListView. Inflate
 * creates the tree and hands its root to bind, which resolves the three IDs in order. An included
 * layout is bound as soon as it is found, so errors inside it surface before any later lookups.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityTroubleshootingSetup1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included footer row, built from the view carrying the additionalHelp
   * ID.
   */
  @NonNull
  public final TableRowFooterBinding additionalHelp;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final ListView troubleshootingList;

  private ActivityTroubleshootingSetup1Binding(@NonNull RelativeLayout rootView,
      @NonNull TableRowFooterBinding additionalHelp, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull ListView troubleshootingList) {
    this.rootView = rootView;
    this.additionalHelp = additionalHelp;
    this.headerInclude = headerInclude;
    this.troubleshootingList = troubleshootingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootingSetup1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootingSetup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout's root here, never the parent; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_troubleshooting_setup1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootingSetup1Binding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // Order is additionalHelp, headerInclude, then troubleshootingList; with the footer and list
    // both missing, the footer's ID is the one reported.
    missingId: {
      id = R.id.additionalHelp;
      View additionalHelp = ViewBindings.findChildViewById(rootView, id);
      if (additionalHelp == null) {
        break missingId;
      }
      // TableRowFooterBinding.bind runs its own lookups and can throw for views inside the footer
      // before headerInclude is looked up.
      TableRowFooterBinding binding_additionalHelp = TableRowFooterBinding.bind(additionalHelp);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.troubleshootingList;
      ListView troubleshootingList = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // the lookups succeed.
      return new ActivityTroubleshootingSetup1Binding((RelativeLayout) rootView,
          binding_additionalHelp, binding_headerInclude, troubleshootingList);
    }
    // Turns the missing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
