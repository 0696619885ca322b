/*
 * Binds the fragment_cleaning_presets layout, a ScrollView root, to typed fields for its preset
 * rows, two LinearLayout containers, a ViewStub and two sub-views wrapped by their own binding
 * classes. bind looks up twelve children by ID in a fixed order. The two wrapped children are
 * found as plain Views and passed straight to their binding's bind, so this class stores those
 * bindings rather than the raw views. Construction happens only after every lookup succeeds, and a
 * missing ID aborts with an exception naming it.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentCleaningPresetsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SelectableRowComponent binBehaviorRow;

  @NonNull
  public final SelectableRowComponent cleaningPassRow;

  /**
   * Keeps referring to the stub object itself. Once inflated, a ViewStub removes itself from its
   * parent, so the inflated content comes from ViewStub.inflate's return value, not from this
   * field.
   */
  @NonNull
  public final ViewStub cleaningPassesStub;

  /**
   * Holds the binding produced from the cleaningPowerContainer view, not the view itself.
   */
  @NonNull
  public final TableRowSeekbarWithDescriptionBinding cleaningPowerContainer;

  @NonNull
  public final LinearLayout cleaningPresetsContainer;

  /**
   * Like cleaningPowerContainer, this stores a binding built from the found view rather than the
   * view.
   */
  @NonNull
  public final CleaningPresetsHeaderItemBinding cleaningPresetsHeader;

  @NonNull
  public final SelectableRowComponent customClean;

  @NonNull
  public final LinearLayout customCleanContainer;

  @NonNull
  public final SelectableRowComponent detailedClean;

  @NonNull
  public final SelectableRowComponent gentleModeRow;

  @NonNull
  public final SelectableRowComponent obstacleDetectionRow;

  @NonNull
  public final SelectableRowComponent quietCompleteClean;

  private FragmentCleaningPresetsBinding(@NonNull ScrollView rootView,
      @NonNull SelectableRowComponent binBehaviorRow,
      @NonNull SelectableRowComponent cleaningPassRow, @NonNull ViewStub cleaningPassesStub,
      @NonNull TableRowSeekbarWithDescriptionBinding cleaningPowerContainer,
      @NonNull LinearLayout cleaningPresetsContainer,
      @NonNull CleaningPresetsHeaderItemBinding cleaningPresetsHeader,
      @NonNull SelectableRowComponent customClean, @NonNull LinearLayout customCleanContainer,
      @NonNull SelectableRowComponent detailedClean, @NonNull SelectableRowComponent gentleModeRow,
      @NonNull SelectableRowComponent obstacleDetectionRow,
      @NonNull SelectableRowComponent quietCompleteClean) {
    this.rootView = rootView;
    this.binBehaviorRow = binBehaviorRow;
    this.cleaningPassRow = cleaningPassRow;
    this.cleaningPassesStub = cleaningPassesStub;
    this.cleaningPowerContainer = cleaningPowerContainer;
    this.cleaningPresetsContainer = cleaningPresetsContainer;
    this.cleaningPresetsHeader = cleaningPresetsHeader;
    this.customClean = customClean;
    this.customCleanContainer = customCleanContainer;
    this.detailedClean = detailedClean;
    this.gentleModeRow = gentleModeRow;
    this.obstacleDetectionRow = obstacleDetectionRow;
    this.quietCompleteClean = quietCompleteClean;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleaningPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleaningPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is deferred because LayoutInflater
    // returns the parent when it attaches, and bind needs the layout's own ScrollView.
    View root = inflater.inflate(R.layout.fragment_cleaning_presets, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleaningPresetsBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the ID of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. If cleaningPowerContainer is missing,
    // id stays R.id.cleaningPowerContainer, its nested bind never runs, and every lookup from
    // cleaningPresetsContainer on is skipped.
    missingId: {
      id = R.id.binBehaviorRow;
      SelectableRowComponent binBehaviorRow = ViewBindings.findChildViewById(rootView, id);
      if (binBehaviorRow == null) {
        break missingId;
      }

      id = R.id.cleaningPassRow;
      SelectableRowComponent cleaningPassRow = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassRow == null) {
        break missingId;
      }

      id = R.id.cleaningPassesStub;
      ViewStub cleaningPassesStub = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPassesStub == null) {
        break missingId;
      }

      id = R.id.cleaningPowerContainer;
      // Typed as plain View because the field holds a binding, not this view. The null check comes
      // first so the nested bind only receives a view that exists.
      View cleaningPowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPowerContainer == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, before cleaningPresetsContainer and
      // the later views are looked up.
      TableRowSeekbarWithDescriptionBinding cleaningPowerContainerBinding = TableRowSeekbarWithDescriptionBinding.bind(cleaningPowerContainer);

      id = R.id.cleaningPresetsContainer;
      LinearLayout cleaningPresetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsContainer == null) {
        break missingId;
      }

      id = R.id.cleaningPresetsHeader;
      // Same pattern as cleaningPowerContainer: located as a View, checked for null, then wrapped
      // by CleaningPresetsHeaderItemBinding.bind.
      View cleaningPresetsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsHeader == null) {
        break missingId;
      }
      CleaningPresetsHeaderItemBinding cleaningPresetsHeaderBinding = CleaningPresetsHeaderItemBinding.bind(cleaningPresetsHeader);

      id = R.id.customClean;
      SelectableRowComponent customClean = ViewBindings.findChildViewById(rootView, id);
      if (customClean == null) {
        break missingId;
      }

      id = R.id.customCleanContainer;
      LinearLayout customCleanContainer = ViewBindings.findChildViewById(rootView, id);
      if (customCleanContainer == null) {
        break missingId;
      }

      id = R.id.detailedClean;
      SelectableRowComponent detailedClean = ViewBindings.findChildViewById(rootView, id);
      if (detailedClean == null) {
        break missingId;
      }

      id = R.id.gentleModeRow;
      SelectableRowComponent gentleModeRow = ViewBindings.findChildViewById(rootView, id);
      if (gentleModeRow == null) {
        break missingId;
      }

      id = R.id.obstacleDetectionRow;
      SelectableRowComponent obstacleDetectionRow = ViewBindings.findChildViewById(rootView, id);
      if (obstacleDetectionRow == null) {
        break missingId;
      }

      id = R.id.quietCompleteClean;
      SelectableRowComponent quietCompleteClean = ViewBindings.findChildViewById(rootView, id);
      if (quietCompleteClean == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the raw views, to the constructor. The ScrollView cast
      // is the last step and throws ClassCastException for any other root type.
      return new FragmentCleaningPresetsBinding((ScrollView) rootView, binBehaviorRow,
          cleaningPassRow, cleaningPassesStub, cleaningPowerContainerBinding,
          cleaningPresetsContainer, cleaningPresetsHeaderBinding, customClean, customCleanContainer,
          detailedClean, gentleModeRow, obstacleDetectionRow, quietCompleteClean);
    }
    // Turns the failing ID into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
