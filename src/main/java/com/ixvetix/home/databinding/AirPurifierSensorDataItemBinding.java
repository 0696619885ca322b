/*
 * Binds a sensor data item layout whose views are added straight into a caller-supplied parent
 * instead of under a root of their own, exposing the container, icon, info icon, title and value.
 * inflate adds the layout's children to that parent and then runs bind on the parent. bind finds
 * each view by id and throws naming the first one that is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class AirPurifierSensorDataItemBinding implements ViewBinding {
  /**
   * Whatever view bind was given; through inflate this is the parent itself, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private AirPurifierSensorDataItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull ImageView infoIcon,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.infoIcon = infoIcon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists because the views need an existing parent to be inflated into; the
   * explicit check turns a null parent into NullPointerException("parent") before inflation
   * starts.
   */
  @NonNull
  public static AirPurifierSensorDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views become its children and the
    // returned view is not needed; bind therefore searches parent.
    inflater.inflate(R.layout.air_purifier_sensor_data_item, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as given with no cast, so any view whose descendants carry the five ids can
   * be bound.
   */
  @NonNull
  public static AirPurifierSensorDataItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView passes through unchanged, so getRoot returns the same parent that was used in
      // inflate.
      return new AirPurifierSensorDataItemBinding(rootView, container, icon, infoIcon, title,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
