/*
 * Binds the fragment_cleaning_preferences layout to typed fields: a ScrollView root containing
 * five selectable rows and a restore-default button. inflate creates the hierarchy and delegates
 * to bind. bind looks up all six children by ID in field order and constructs the binding only
 * after every lookup succeeds; otherwise it throws, naming the first missing ID.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentCleaningPreferencesBinding implements ViewBinding {
  /**
   * The same object passed to bind, not a separate child; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SelectableRowComponent binBehaviorRow;

  @NonNull
  public final SelectableRowComponent carpetBoostRow;

  @NonNull
  public final SelectableRowComponent cleaningPassRow;

  @NonNull
  public final SelectableRowComponent edgeCleanRow;

  @NonNull
  public final SelectableRowComponent obstacleDetectionRow;

  @NonNull
  public final ButtonComponent restoreDefault;

  private FragmentCleaningPreferencesBinding(@NonNull ScrollView rootView,
      @NonNull SelectableRowComponent binBehaviorRow,
      @NonNull SelectableRowComponent carpetBoostRow,
      @NonNull SelectableRowComponent cleaningPassRow, @NonNull SelectableRowComponent edgeCleanRow,
      @NonNull SelectableRowComponent obstacleDetectionRow,
      @NonNull ButtonComponent restoreDefault) {
    this.rootView = rootView;
    this.binBehaviorRow = binBehaviorRow;
    this.carpetBoostRow = carpetBoostRow;
    this.cleaningPassRow = cleaningPassRow;
    this.edgeCleanRow = edgeCleanRow;
    this.obstacleDetectionRow = obstacleDetectionRow;
    this.restoreDefault = restoreDefault;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleaningPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleaningPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the layout's own
    // ScrollView. When LayoutInflater attaches the view itself, it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_cleaning_preferences, parent, false);
    // Passing true with a null parent fails in addView, so a true value needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleaningPreferencesBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the ID of the first missing view.
    int id;
    // Lookups stop at the first null. With edgeCleanRow absent, binBehaviorRow, carpetBoostRow and
    // cleaningPassRow are found, id stays at R.id.edgeCleanRow, and obstacleDetectionRow and
    // restoreDefault are never searched.
    missingId: {
      id = R.id.binBehaviorRow;
      SelectableRowComponent binBehaviorRow = ViewBindings.findChildViewById(rootView, id);
      if (binBehaviorRow == null) {
        break missingId;
      }

      id = R.id.carpetBoostRow;
      SelectableRowComponent carpetBoostRow = ViewBindings.findChildViewById(rootView, id);
      if (carpetBoostRow == null) {
        break missingId;
      }

      id = R.id.cleaningPassRow;
      SelectableRowComponent cleaningPassRow = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassRow == null) {
        break missingId;
      }

      id = R.id.edgeCleanRow;
      SelectableRowComponent edgeCleanRow = ViewBindings.findChildViewById(rootView, id);
      if (edgeCleanRow == null) {
        break missingId;
      }

      id = R.id.obstacleDetectionRow;
      SelectableRowComponent obstacleDetectionRow = ViewBindings.findChildViewById(rootView, id);
      if (obstacleDetectionRow == null) {
        break missingId;
      }

      id = R.id.restoreDefault;
      ButtonComponent restoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (restoreDefault == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, after all six views are found. A root of another type
      // therefore surfaces as ClassCastException, not as a missing-view error.
      return new FragmentCleaningPreferencesBinding((ScrollView) rootView, binBehaviorRow,
          carpetBoostRow, cleaningPassRow, edgeCleanRow, obstacleDetectionRow, restoreDefault);
    }
    // Converts the failing integer ID into its resource name for the message; an ID without a name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
