/*
 * Binds the fragment_legal_terms layout, rooted in a RelativeLayout, and three copies of the
 * fragment_legal_terms_item layout included within it. bind finds each include by its own id as a
 * plain View and hands it to FragmentLegalTermsItemBinding.bind. The holder therefore exposes
 * eula, privacyPolicy and termsConditions as nested bindings rather than views. Each nested bind
 * searches only its own include, so the three copies can reuse the same child ids without
 * clashing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class FragmentLegalTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent acceptButton;

  /**
   * A nested holder whose getRoot() is the included view with the eula id; its loading bar and row
   * are reached through it.
   */
  @NonNull
  public final FragmentLegalTermsItemBinding eula;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FragmentLegalTermsItemBinding privacyPolicy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout settingsContent;

  @NonNull
  public final FragmentLegalTermsItemBinding termsConditions;

  private FragmentLegalTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent acceptButton, @NonNull FragmentLegalTermsItemBinding eula,
      @NonNull LinearLayout footer, @NonNull FragmentLegalTermsItemBinding privacyPolicy,
      @NonNull ScrollView scrollView, @NonNull LinearLayout settingsContent,
      @NonNull FragmentLegalTermsItemBinding termsConditions) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.eula = eula;
    this.footer = footer;
    this.privacyPolicy = privacyPolicy;
    this.scrollView = scrollView;
    this.settingsContent = settingsContent;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.acceptButton;
      ButtonComponent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.eula;
      // Typed as View because only its presence is checked here; its own children are checked by
      // the nested bind.
      View eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }
      // If the include lacks an inner child, this call throws its own NullPointerException naming
      // the inner id, such as legalTermText, instead of leaving this block.
      FragmentLegalTermsItemBinding binding_eula = FragmentLegalTermsItemBinding.bind(eula);

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      FragmentLegalTermsItemBinding binding_privacyPolicy = FragmentLegalTermsItemBinding.bind(privacyPolicy);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The layout id is settings_content, unlike the camel-case field name; the lookup uses the
      // id as written.
      id = R.id.settings_content;
      LinearLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      View termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }
      FragmentLegalTermsItemBinding binding_termsConditions = FragmentLegalTermsItemBinding.bind(termsConditions);

      // The root is cast to RelativeLayout only after all seven lookups, so a root of another type
      // throws ClassCastException here.
      return new FragmentLegalTermsBinding((RelativeLayout) rootView, acceptButton, binding_eula,
          footer, binding_privacyPolicy, scrollView, settingsContent, binding_termsConditions);
    }
    // Names only failures from this layout's own lookups; failures inside an include are thrown by
    // the nested bind and never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
