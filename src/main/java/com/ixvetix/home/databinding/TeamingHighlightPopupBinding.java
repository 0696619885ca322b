/*
 * Binds the teaming-highlight popup: a CardView root with a title, a body text and an
 * initiateTeamingHighlightButton view. inflate passes the inflated card to bind, which looks up
 * body, button and title in that order. It throws a NullPointerException naming the first missing
 * one, and otherwise wraps all three with the card.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class TeamingHighlightPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a plain TextView, so any TextView subclass placed under this ID satisfies the lookup.
   */
  @NonNull
  public final TextView bodyPopupTeamingHighlight;

  /**
   * Held as a CustomTextView despite its name, so only that type's API is available without a
   * cast.
   */
  @NonNull
  public final CustomTextView initiateTeamingHighlightButton;

  @NonNull
  public final CustomTextView titlePopupTeamingHighlight;

  private TeamingHighlightPopupBinding(@NonNull CardView rootView,
      @NonNull TextView bodyPopupTeamingHighlight,
      @NonNull CustomTextView initiateTeamingHighlightButton,
      @NonNull CustomTextView titlePopupTeamingHighlight) {
    this.rootView = rootView;
    this.bodyPopupTeamingHighlight = bodyPopupTeamingHighlight;
    this.initiateTeamingHighlightButton = initiateTeamingHighlightButton;
    this.titlePopupTeamingHighlight = titlePopupTeamingHighlight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamingHighlightPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamingHighlightPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the CardView root that bind casts; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.teaming_highlight_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamingHighlightPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If the body is found but initiateTeamingHighlightButton is not, id is
    // R.id.initiateTeamingHighlightButton at the break, so the title is never looked up and the
    // message names the button's ID.
    missingId: {
      id = R.id.body_popup_teaming_highlight;
      TextView bodyPopupTeamingHighlight = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupTeamingHighlight == null) {
        break missingId;
      }

      id = R.id.initiateTeamingHighlightButton;
      CustomTextView initiateTeamingHighlightButton = ViewBindings.findChildViewById(rootView, id);
      if (initiateTeamingHighlightButton == null) {
        break missingId;
      }

      id = R.id.title_popup_teaming_highlight;
      CustomTextView titlePopupTeamingHighlight = ViewBindings.findChildViewById(rootView, id);
      if (titlePopupTeamingHighlight == null) {
        break missingId;
      }

      // The cast requires the popup layout's root to be a CardView.
      return new TeamingHighlightPopupBinding((CardView) rootView, bodyPopupTeamingHighlight,
          initiateTeamingHighlightButton, titlePopupTeamingHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
