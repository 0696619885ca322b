/*
 * Binds the fragment_atlantis_cleaning_preferences layout to typed fields. Both inflate methods
 * inflate the layout and hand its root to bind. bind looks up six child views by ID and passes
 * them, with the root, to the private constructor. A finished instance therefore holds every view
 * non-null, and getRoot returns the ScrollView at the top of the layout. If any child is absent,
 * bind throws instead of returning a partial binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentAtlantisCleaningPreferencesBinding implements ViewBinding {
  /**
   * This is the top of the layout. bind casts the given view to ScrollView, so the layout root
   * must be a ScrollView or the cast throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SelectableRowComponent highPowerRow;

  @NonNull
  public final SelectableRowComponent reactiveRow;

  @NonNull
  public final SelectableRowComponent standardPowerRow;

  @NonNull
  public final SelectableRowComponent systematicRow;

  @NonNull
  public final CustomTextView tableRowDescription;

  @NonNull
  public final DiscreteSeekBar tableRowSeekbar;

  private FragmentAtlantisCleaningPreferencesBinding(@NonNull ScrollView rootView,
      @NonNull SelectableRowComponent highPowerRow, @NonNull SelectableRowComponent reactiveRow,
      @NonNull SelectableRowComponent standardPowerRow,
      @NonNull SelectableRowComponent systematicRow,
      @NonNull CustomTextView tableRowDescription, @NonNull DiscreteSeekBar tableRowSeekbar) {
    this.rootView = rootView;
    this.highPowerRow = highPowerRow;
    this.reactiveRow = reactiveRow;
    this.standardPowerRow = standardPowerRow;
    this.systematicRow = systematicRow;
    this.tableRowDescription = tableRowDescription;
    this.tableRowSeekbar = tableRowSeekbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtlantisCleaningPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from; the caller adds the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtlantisCleaningPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, while parent still supplies layout parameters. When attachToParent is true the root
    // is added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_atlantis_cleaning_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtlantisCleaningPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break id names the
    // view that failed. For example, if highPowerRow and reactiveRow are found but
    // standardPowerRow is not, the exception reports R.id.standardPowerRow.
    missingId: {
      id = R.id.highPowerRow;
      SelectableRowComponent highPowerRow = ViewBindings.findChildViewById(rootView, id);
      if (highPowerRow == null) {
        break missingId;
      }

      id = R.id.reactiveRow;
      SelectableRowComponent reactiveRow = ViewBindings.findChildViewById(rootView, id);
      if (reactiveRow == null) {
        break missingId;
      }

      id = R.id.standardPowerRow;
      SelectableRowComponent standardPowerRow = ViewBindings.findChildViewById(rootView, id);
      if (standardPowerRow == null) {
        break missingId;
      }

      id = R.id.systematicRow;
      SelectableRowComponent systematicRow = ViewBindings.findChildViewById(rootView, id);
      if (systematicRow == null) {
        break missingId;
      }

      id = R.id.table_row_description;
      CustomTextView tableRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDescription == null) {
        break missingId;
      }

      id = R.id.table_row_seekbar;
      DiscreteSeekBar tableRowSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSeekbar == null) {
        break missingId;
      }

      return new FragmentAtlantisCleaningPreferencesBinding((ScrollView) rootView, highPowerRow,
          reactiveRow, standardPowerRow, systematicRow, tableRowDescription, tableRowSeekbar);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
