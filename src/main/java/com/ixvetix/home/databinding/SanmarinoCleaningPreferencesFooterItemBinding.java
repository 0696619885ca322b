/*
 * Inflates the footer layout for cleaning preferences and exposes its four named children as final
 * fields. An instance comes from inflate, which builds the view tree and passes it to bind, or
 * from bind on a tree that is already inflated. Both paths end in the private constructor, so
 * every public field is set once and is non-null afterwards.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.home.R;

public final class SanmarinoCleaningPreferencesFooterItemBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final DiscreteSeekBar jetSprayAmountSeekBar;

  @NonNull
  public final CustomTextView jetSprayAmountTitle;

  @NonNull
  public final LinearLayout padWetnessSetting;

  private SanmarinoCleaningPreferencesFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoIcon, @NonNull DiscreteSeekBar jetSprayAmountSeekBar,
      @NonNull CustomTextView jetSprayAmountTitle, @NonNull LinearLayout padWetnessSetting) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.jetSprayAmountSeekBar = jetSprayAmountSeekBar;
    this.jetSprayAmountTitle = jetSprayAmountTitle;
    this.padWetnessSetting = padWetnessSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SanmarinoCleaningPreferencesFooterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is not attached, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SanmarinoCleaningPreferencesFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the addView below is the only attach step; parent still
    // supplies layout parameters. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.sanmarino_cleaning_preferences_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SanmarinoCleaningPreferencesFooterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // break missingId skips the constructor and reaches the throw with id still holding the last
    // ID assigned, which is the one not found. For example, if infoIcon is found but
    // jetSprayAmountSeekBar is not, the message names jetSprayAmountSeekBar.
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.jetSprayAmountSeekBar;
      DiscreteSeekBar jetSprayAmountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (jetSprayAmountSeekBar == null) {
        break missingId;
      }

      id = R.id.jetSprayAmountTitle;
      CustomTextView jetSprayAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (jetSprayAmountTitle == null) {
        break missingId;
      }

      id = R.id.padWetnessSetting;
      LinearLayout padWetnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (padWetnessSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new SanmarinoCleaningPreferencesFooterItemBinding((LinearLayout) rootView, infoIcon,
          jetSprayAmountSeekBar, jetSprayAmountTitle, padWetnessSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
