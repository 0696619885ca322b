/*
 * Wraps the activity_wifi_settings layout with a LinearLayout root, exposing a change-Wi-Fi
 * button, a toolbar include from the common UI package, a CustomTextView and a
 * SelectableRowComponent. The inflate overloads delegate to bind, which finds the four children in
 * order and throws on the first one missing, so a constructed binding never carries a null field.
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
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityWifiSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent changeWifiButtonIntroSetup;

  /**
   * Unlike the other screens here, headerInclude uses LayoutToolbarBinding rather than
   * IrobotHeaderBinding, so callers reach the header's children through that binding's fields.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final CustomTextView wifiDetailsLocalOnlyText;

  @NonNull
  public final SelectableRowComponent wifiDetailsRow;

  private ActivityWifiSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent changeWifiButtonIntroSetup,
      @NonNull LayoutToolbarBinding headerInclude, @NonNull CustomTextView wifiDetailsLocalOnlyText,
      @NonNull SelectableRowComponent wifiDetailsRow) {
    this.rootView = rootView;
    this.changeWifiButtonIntroSetup = changeWifiButtonIntroSetup;
    this.headerInclude = headerInclude;
    this.wifiDetailsLocalOnlyText = wifiDetailsLocalOnlyText;
    this.wifiDetailsRow = wifiDetailsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params while addView
    // below does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns each null lookup into a jump to the error path, carrying the
    // failing ID in id; a layout without wifiDetailsRow passes the first three checks and reports
    // the name of R.id.wifiDetailsRow.
    missingId: {
      id = R.id.changeWifiButtonIntroSetup;
      ButtonComponent changeWifiButtonIntroSetup = ViewBindings.findChildViewById(rootView, id);
      if (changeWifiButtonIntroSetup == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.wifiDetailsLocalOnlyText;
      CustomTextView wifiDetailsLocalOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (wifiDetailsLocalOnlyText == null) {
        break missingId;
      }

      id = R.id.wifiDetailsRow;
      SelectableRowComponent wifiDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (wifiDetailsRow == null) {
        break missingId;
      }

      return new ActivityWifiSettingsBinding((LinearLayout) rootView, changeWifiButtonIntroSetup,
          binding_headerInclude, wifiDetailsLocalOnlyText, wifiDetailsRow);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
