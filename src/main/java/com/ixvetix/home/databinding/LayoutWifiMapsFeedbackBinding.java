/*
 * Binds the Wi-Fi maps feedback layout, whose NestedScrollView root holds a LinearLayout sheet, a
 * chevron image, a status header RelativeLayout, a bad-regions text and a legend view. bind casts
 * the root first, then finds the five children by id. The private constructor receives the root
 * twice, as rootView for getRoot and as the public bottomSheetContainerWifi. Either inflate
 * overload ends in bind, so every path fails the same way when a child is missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_wifi_maps_feedback.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutWifiMapsFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final NestedScrollView bottomSheetContainerWifi;

  @NonNull
  public final LinearLayout bottomSheetWifi;

  @NonNull
  public final ImageView chevronWifi;

  @NonNull
  public final RelativeLayout statusHeaderWifi;

  @NonNull
  public final CustomTextView wifiBadRegionsText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View wifiLegend;

  private LayoutWifiMapsFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetContainerWifi,
      @NonNull LinearLayout bottomSheetWifi, @NonNull ImageView chevronWifi,
      @NonNull RelativeLayout statusHeaderWifi, @NonNull CustomTextView wifiBadRegionsText,
      @NonNull View wifiLegend) {
    this.rootView = rootView;
    this.bottomSheetContainerWifi = bottomSheetContainerWifi;
    this.bottomSheetWifi = bottomSheetWifi;
    this.chevronWifi = chevronWifi;
    this.statusHeaderWifi = statusHeaderWifi;
    this.wifiBadRegionsText = wifiBadRegionsText;
    this.wifiLegend = wifiLegend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiMapsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiMapsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wifi_maps_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiMapsFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException before any missing-child check.
      NestedScrollView bottomSheetContainerWifi = (NestedScrollView) rootView;

      // Lookups follow bottomSheetWifi, chevronWifi, statusHeaderWifi, wifiBadRegionsText,
      // wifiLegend; the first null leaves its id in id.
      id = R.id.bottomSheetWifi;
      LinearLayout bottomSheetWifi = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWifi == null) {
        break missingId;
      }

      id = R.id.chevronWifi;
      ImageView chevronWifi = ViewBindings.findChildViewById(rootView, id);
      if (chevronWifi == null) {
        break missingId;
      }

      id = R.id.statusHeaderWifi;
      RelativeLayout statusHeaderWifi = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderWifi == null) {
        break missingId;
      }

      id = R.id.wifiBadRegionsText;
      CustomTextView wifiBadRegionsText = ViewBindings.findChildViewById(rootView, id);
      if (wifiBadRegionsText == null) {
        break missingId;
      }

      id = R.id.wifiLegend;
      View wifiLegend = ViewBindings.findChildViewById(rootView, id);
      if (wifiLegend == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts yield the same object.
      return new LayoutWifiMapsFeedbackBinding((NestedScrollView) rootView,
          bottomSheetContainerWifi, bottomSheetWifi, chevronWifi, statusHeaderWifi,
          wifiBadRegionsText, wifiLegend);
    }
    // The id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
