/*
 * Binds the fragment_setup_network layout to six children of its LinearLayout root. These are
 * three TextView fields named for green, red and white connection icons, an error description
 * LinearLayout and two CustomTextView texts. inflate builds the tree and passes it to bind, which
 * resolves each id in order, stops at the first that is absent and reports it by resource name.
 * Only a fully resolved tree reaches the private constructor, so every field of a returned binding
 * is non-null.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three icon fields are separate views with separate ids. The binding only holds references
   * and sets no visibility, so choosing which icon shows happens outside this class.
   */
  @NonNull
  public final TextView connectedIconGreen;

  @NonNull
  public final TextView connectedIconRed;

  @NonNull
  public final TextView connectedIconWhite;

  @NonNull
  public final LinearLayout errorDescContainer;

  @NonNull
  public final CustomTextView networkSetupStatus;

  @NonNull
  public final CustomTextView unableToConnectText;

  /**
   * The three icon parameters share the TextView type and the two texts share CustomTextView, so
   * swapped arguments here or in the call in bind still compile. Keep both orders in step with the
   * field list.
   */
  private FragmentSetupNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedIconGreen, @NonNull TextView connectedIconRed,
      @NonNull TextView connectedIconWhite, @NonNull LinearLayout errorDescContainer,
      @NonNull CustomTextView networkSetupStatus, @NonNull CustomTextView unableToConnectText) {
    this.rootView = rootView;
    this.connectedIconGreen = connectedIconGreen;
    this.connectedIconRed = connectedIconRed;
    this.connectedIconWhite = connectedIconWhite;
    this.errorDescContainer = errorDescContainer;
    this.networkSetupStatus = networkSetupStatus;
    this.unableToConnectText = unableToConnectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root its layout params; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_setup_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Ids are checked green, red and white, then the container, then the two texts. For example,
      // with connectedIconRed and unableToConnectText both absent, the break happens at
      // connectedIconRed and the message names it.
      id = R.id.connectedIconGreen;
      TextView connectedIconGreen = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconGreen == null) {
        break missingId;
      }

      id = R.id.connectedIconRed;
      TextView connectedIconRed = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconRed == null) {
        break missingId;
      }

      id = R.id.connectedIconWhite;
      TextView connectedIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconWhite == null) {
        break missingId;
      }

      id = R.id.errorDescContainer;
      LinearLayout errorDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorDescContainer == null) {
        break missingId;
      }

      id = R.id.networkSetupStatus;
      CustomTextView networkSetupStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkSetupStatus == null) {
        break missingId;
      }

      id = R.id.unableToConnectText;
      CustomTextView unableToConnectText = ViewBindings.findChildViewById(rootView, id);
      if (unableToConnectText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentSetupNetworkBinding((LinearLayout) rootView, connectedIconGreen,
          connectedIconRed, connectedIconWhite, errorDescContainer, networkSetupStatus,
          unableToConnectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
