/*
 * Holds typed references to the views of the fragment_choose_wifi layout so callers can reach them
 * without their own ID lookups. Either inflate overload creates the layout and passes its root to
 * bind, or a caller hands an already inflated root to bind directly. bind resolves all eleven
 * child views by ID and builds the instance only if every one is found, after which the final
 * fields never change; a missing view aborts with an exception naming its resource.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentChooseWifiBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it with that concrete type
   * instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView advanceOptions;

  @NonNull
  public final CustomTextView connectedIconGreen;

  @NonNull
  public final RelativeLayout currentWifiNetwork;

  @NonNull
  public final CustomTextView invalidPasswordMessage;

  @NonNull
  public final CheckBox noPasswordRequired;

  @NonNull
  public final CustomTextView noWifiNetworkMessage;

  @NonNull
  public final CustomTextView passwordHeader;

  @NonNull
  public final CustomEditTextView passwordInput;

  @NonNull
  public final CustomTextView questionTextView;

  @NonNull
  public final CustomTextView wifiHeader;

  @NonNull
  public final CustomTextView wifiNetworkTextView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private FragmentChooseWifiBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView advanceOptions, @NonNull CustomTextView connectedIconGreen,
      @NonNull RelativeLayout currentWifiNetwork, @NonNull CustomTextView invalidPasswordMessage,
      @NonNull CheckBox noPasswordRequired, @NonNull CustomTextView noWifiNetworkMessage,
      @NonNull CustomTextView passwordHeader, @NonNull CustomEditTextView passwordInput,
      @NonNull CustomTextView questionTextView, @NonNull CustomTextView wifiHeader,
      @NonNull CustomTextView wifiNetworkTextView) {
    this.rootView = rootView;
    this.advanceOptions = advanceOptions;
    this.connectedIconGreen = connectedIconGreen;
    this.currentWifiNetwork = currentWifiNetwork;
    this.invalidPasswordMessage = invalidPasswordMessage;
    this.noPasswordRequired = noPasswordRequired;
    this.noWifiNetworkMessage = noWifiNetworkMessage;
    this.passwordHeader = passwordHeader;
    this.passwordInput = passwordInput;
    this.questionTextView = questionTextView;
    this.wifiHeader = wifiHeader;
    this.wifiNetworkTextView = wifiNetworkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's own layout_ attributes into
    // LayoutParams and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always deferred here because LayoutInflater returns the parent rather than the
    // new root when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_choose_wifi, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseWifiBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that failed. For
    // example, if passwordInput is absent, the first seven lookups succeed, id is left at
    // R.id.passwordInput, and the lookups for questionTextView, wifiHeader and wifiNetworkTextView
    // are skipped.
    missingId: {
      id = R.id.advanceOptions;
      CustomTextView advanceOptions = ViewBindings.findChildViewById(rootView, id);
      if (advanceOptions == null) {
        break missingId;
      }

      id = R.id.connectedIconGreen;
      CustomTextView connectedIconGreen = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconGreen == null) {
        break missingId;
      }

      id = R.id.currentWifiNetwork;
      RelativeLayout currentWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (currentWifiNetwork == null) {
        break missingId;
      }

      id = R.id.invalidPasswordMessage;
      CustomTextView invalidPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidPasswordMessage == null) {
        break missingId;
      }

      id = R.id.noPasswordRequired;
      CheckBox noPasswordRequired = ViewBindings.findChildViewById(rootView, id);
      if (noPasswordRequired == null) {
        break missingId;
      }

      id = R.id.noWifiNetworkMessage;
      CustomTextView noWifiNetworkMessage = ViewBindings.findChildViewById(rootView, id);
      if (noWifiNetworkMessage == null) {
        break missingId;
      }

      id = R.id.passwordHeader;
      CustomTextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomEditTextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      CustomTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.wifiHeader;
      CustomTextView wifiHeader = ViewBindings.findChildViewById(rootView, id);
      if (wifiHeader == null) {
        break missingId;
      }

      id = R.id.wifiNetworkTextView;
      CustomTextView wifiNetworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast to LinearLayout
      // here, so a root of another type fails with ClassCastException only after all the searches.
      return new FragmentChooseWifiBinding((LinearLayout) rootView, advanceOptions,
          connectedIconGreen, currentWifiNetwork, invalidPasswordMessage, noPasswordRequired,
          noWifiNetworkMessage, passwordHeader, passwordInput, questionTextView, wifiHeader,
          wifiNetworkTextView);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException for an ID with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
