/*
 * Binds a question list layout: a RelativeLayout root holding a ListView inside a LinearLayout
 * container, plus a header include and a table-row footer include named additionalHelp. bind
 * checks additionalHelp first, then the header, the list and its container, building nested
 * bindings for both includes as it goes. The first missing id ends binding with a
 * NullPointerException carrying its resource name, and inflate simply builds the view tree for
 * bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityQuestionsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Footer row binding for the additionalHelp include; its children are reached through this
   * object.
   */
  @NonNull
  public final TableRowFooterBinding additionalHelp;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  /**
   * Only the ListView is bound; its adapter and item handling are up to the caller.
   */
  @NonNull
  public final ListView questionList;

  /**
   * Container found by id alongside the list, so the caller can show or hide it as a whole.
   */
  @NonNull
  public final LinearLayout questionsContainer;

  private ActivityQuestionsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRowFooterBinding additionalHelp, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull ListView questionList, @NonNull LinearLayout questionsContainer) {
    this.rootView = rootView;
    this.additionalHelp = additionalHelp;
    this.headerInclude = headerInclude;
    this.questionList = questionList;
    this.questionsContainer = questionsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root, which bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionalHelp;
      View additionalHelp = ViewBindings.findChildViewById(rootView, id);
      if (additionalHelp == null) {
        break missingId;
      }
      // The footer binding validates its own children and may throw before the header is even
      // looked up.
      TableRowFooterBinding binding_additionalHelp = TableRowFooterBinding.bind(additionalHelp);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Built right after its include is found, before the list views are checked.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.questionList;
      ListView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.questionsContainer;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      // Passes the two include bindings rather than their raw views; the RelativeLayout cast
      // happens only after all four lookups succeed.
      return new ActivityQuestionsListBinding((RelativeLayout) rootView, binding_additionalHelp,
          binding_headerInclude, questionList, questionsContainer);
    }
    // Maps the id that was last looked up, the missing one, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
