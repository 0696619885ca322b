/*
 * Wraps an inflated air purifier bottom control layout whose root is a CardView, and holds
 * references to its title texts, icons, two option lists, guidelines and overlay text. Callers get
 * an instance from either inflate overload, which inflates the layout resource and hands the root
 * to bind, or by calling bind on a view they already have. bind resolves each child by id in a
 * fixed order and throws as soon as one is absent, so a returned binding has every field set. The
 * instance keeps no state beyond these final references.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;
import com.ixvetix.home.view.airpurifier.OptionListView;

public final class AirPurifierBottomControlBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it and getRoot return
   * the same CardView object.
   */
  @NonNull
  public final CardView airPurifierBottomControl;

  @NonNull
  public final TextView collapsedTitleDesc;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final OptionListView fanMode;

  @NonNull
  public final Guideline fanModeGuideline;

  @NonNull
  public final OptionListView fanSpeed;

  @NonNull
  public final Guideline fanSpeedGuideline;

  @NonNull
  public final TextView fanSpeedOverlay;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView openArrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuideline;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private AirPurifierBottomControlBinding(@NonNull CardView rootView, @NonNull CardView airPurifierBottomControl,
      @NonNull TextView collapsedTitleDesc, @NonNull ImageView controlIcon,
      @NonNull OptionListView fanMode, @NonNull Guideline fanModeGuideline,
      @NonNull OptionListView fanSpeed, @NonNull Guideline fanSpeedGuideline,
      @NonNull TextView fanSpeedOverlay, @NonNull TextView footer, @NonNull ImageView openArrow,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.airPurifierBottomControl = airPurifierBottomControl;
    this.collapsedTitleDesc = collapsedTitleDesc;
    this.controlIcon = controlIcon;
    this.fanMode = fanMode;
    this.fanModeGuideline = fanModeGuideline;
    this.fanSpeed = fanSpeed;
    this.fanSpeedGuideline = fanSpeedGuideline;
    this.fanSpeedOverlay = fanSpeedOverlay;
    this.footer = footer;
    this.openArrow = openArrow;
    this.subtitle = subtitle;
    this.title = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes in the XML have no parent to build
   * layout params from, and the caller must supply params when adding the view.
   */
  @NonNull
  public static AirPurifierBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirPurifierBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent and bind
    // receives the CardView; parent only supplies layout params here, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.air_purifier_bottom_control, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying the expected ids, including one inflated elsewhere; lookups
   * run in field order, so with both fanMode and footer absent the exception names fanMode.
   */
  @NonNull
  public static AirPurifierBottomControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails at once with
      // ClassCastException rather than with the missing-view message.
      CardView airPurifierBottomControl = (CardView) rootView;

      id = R.id.collapsedTitleDesc;
      TextView collapsedTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitleDesc == null) {
        break missingId;
      }

      id = R.id.controlIcon;
      ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon == null) {
        break missingId;
      }

      id = R.id.fanMode;
      OptionListView fanMode = ViewBindings.findChildViewById(rootView, id);
      if (fanMode == null) {
        break missingId;
      }

      id = R.id.fanModeGuideline;
      Guideline fanModeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fanModeGuideline == null) {
        break missingId;
      }

      id = R.id.fanSpeed;
      OptionListView fanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeed == null) {
        break missingId;
      }

      id = R.id.fanSpeedGuideline;
      Guideline fanSpeedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeedGuideline == null) {
        break missingId;
      }

      id = R.id.fanSpeedOverlay;
      TextView fanSpeedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeedOverlay == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.openArrow;
      ImageView openArrow = ViewBindings.findChildViewById(rootView, id);
      if (openArrow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleGuideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is cast again for the private root
      // field, which is the same object already held in airPurifierBottomControl.
      return new AirPurifierBottomControlBinding((CardView) rootView, airPurifierBottomControl,
          collapsedTitleDesc, controlIcon, fanMode, fanModeGuideline, fanSpeed, fanSpeedGuideline,
          fanSpeedOverlay, footer, openArrow, subtitle, title, titleGuideline);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
