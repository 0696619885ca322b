package com.ixvetix.home.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvetix.common.ui.navigation.stack.OnBackPressed;
import com.ixvetix.common.ui.view.template.InfoViewContent;
import com.ixvetix.common.ui.view.template.InfoViewTemplate;
import com.ixvetix.common.ui.view.template.ViewPagerTemplate;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Full screen dialog that shows a list of info content pages in a view pager,
 * with a close button and optional bottom, secondary or hyperlink buttons.
 */
public class FullScreenInfoDialog extends DialogFragment implements OnBackPressed {

    private static final String ARG_CONTENT_LIST = "contentList";
    private static final String ARG_BUTTON_TEXT_LIST = "buttonTextList";
    private static final String ARG_HYPERLINK_TEXT_LIST = "hyperlinkTextList";
    private static final String ARG_SECONDARY_BUTTON_USED = "secondaryButtonUsed";

    /**
     * Read in onViewCreated, so a replacement must be set before the view is created.
     */
    private View.OnClickListener mListener = v -> dismiss(); // default to just dismiss
    private View.OnClickListener mDismissListener = v -> dismiss();
    /**
     * Hyperlink and secondary texts are shown only if a listener is set here before the view is
     * created.
     */
    private View.OnClickListener mHyperlinkListener = null;

    private ViewPagerTemplate mViewPager;
    private int mCloseButtonColor;
    private boolean mOverrideCloseButtonColor = false;

    private OnStartDialogListener mOnStartListener = null;

    // Advances to the next page, or dismisses the dialog on the last page
    public final View.OnClickListener ALT_BOTTOM_BUTTON_LISTENER = view -> {
        // On the last page (index count - 1) this dismisses instead of advancing. With 3 pages,
        // index 2 dismisses.
        int currentItem = getCurrentItem();
        if (getCurrentItem() < getItemCount() - 1) {
            setCurrentItem(++currentItem);
        } else {
            dismiss();
        }
    };

    /**
     * Create new instance of a full screen dialog.
     *
     * @param contentList    content of the pages
     * @param buttonTextList bottom button texts, set if nonnull
     * @return FullScreenInfoDialog
     */
    public static FullScreenInfoDialog newInstance(@NonNull ArrayList<InfoViewContent> contentList,
                                                   @Nullable ArrayList<String> buttonTextList) {
        FullScreenInfoDialog dialog = new FullScreenInfoDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CONTENT_LIST, contentList);
        args.putStringArrayList(ARG_BUTTON_TEXT_LIST, buttonTextList);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Create new instance of a full screen dialog with option to use secondary button.
     *
     * @param contentList         content of the pages
     * @param buttonTextList      bottom button texts, set if nonnull
     * @param hyperlinkTextList   hyperlink or secondary button texts
     * @param secondaryButtonUsed whether the hyperlink texts go to the secondary button instead of the hyperlink
     * @return FullScreenInfoDialog
     */
    public static FullScreenInfoDialog newInstance(@NonNull ArrayList<InfoViewContent> contentList,
                                                   @Nullable ArrayList<String> buttonTextList,
                                                   @Nullable ArrayList<String> hyperlinkTextList,
                                                   boolean secondaryButtonUsed) {
        FullScreenInfoDialog dialog = new FullScreenInfoDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CONTENT_LIST, contentList);
        args.putStringArrayList(ARG_BUTTON_TEXT_LIST, buttonTextList);
        args.putStringArrayList(ARG_HYPERLINK_TEXT_LIST, hyperlinkTextList);
        args.putBoolean(ARG_SECONDARY_BUTTON_USED, secondaryButtonUsed);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.layout_full_screen_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout container = view.findViewById(R.id.container);

        // Extract the content list from arguments and map each content to its respective view
        ArrayList<InfoViewContent> contentList = null;
        // Missing arguments or a missing content list give a pager with no pages.
        if (getArguments() != null) {
            contentList = getArguments().getParcelableArrayList(ARG_CONTENT_LIST);
        }
        List<InfoViewTemplate> views = new ArrayList<>();
        if (contentList != null) {
            for (InfoViewContent content : contentList) {
                views.add(InfoViewTemplate.create(getContext(), content));
            }
        }

        // Create the list adapter
        mViewPager = new ViewPagerTemplate(view.getContext());
        mViewPager.addViews(views);

        // Set up bottom and hyperlink buttons
        ArrayList<String> buttonTextList = getArguments().getStringArrayList(ARG_BUTTON_TEXT_LIST);
        if (buttonTextList != null) {
            mViewPager.setBottomButtonText(buttonTextList);
            mViewPager.setBottomButtonClickListener(mListener);
        }

        ArrayList<String> hyperlinkTextList = getArguments().getStringArrayList(ARG_HYPERLINK_TEXT_LIST);
        // A missing key reads as false, so the hyperlink is the default target for the texts.
        boolean secondaryButtonUsed = getArguments().getBoolean(ARG_SECONDARY_BUTTON_USED);
        if (hyperlinkTextList != null && mHyperlinkListener != null) {
            if (secondaryButtonUsed) {
                mViewPager.setSecondaryButtonText(hyperlinkTextList);
                mViewPager.setSecondaryButtonClickListener(mHyperlinkListener);
            } else {
                mViewPager.setHyperlinkText(hyperlinkTextList);
                mViewPager.setHyperlinkButtonClickListener(mHyperlinkListener);
            }
        }

        // Customize list adapter
        mViewPager.setCloseButtonClickListener(mDismissListener);
        // Applied only if setCloseButtonColor ran before the view was created.
        if (mOverrideCloseButtonColor) {
            mViewPager.setCloseButtonColor(mCloseButtonColor);
        }

        container.addView(mViewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Make container take up whole screen
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so sizing it to MATCH_PARENT in both directions makes
            // the dialog fill the screen.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (mOnStartListener != null) {
            mOnStartListener.onStart();
        }
    }


    /**
     * Listener to handle back button presses
     * Simply does what clicking the close button would do
     */
    @Override
    public boolean onBackPressed() {
        if (mDismissListener != null) {
            // The view argument is null, so a custom dismiss listener must not depend on it.
            mDismissListener.onClick(null);
        }
        return true;
    }

    public void setOnStartListener(OnStartDialogListener listener) {
        mOnStartListener = listener;
    }

    public void setHyperlinkClickListener(View.OnClickListener listener) {
        mHyperlinkListener = listener;
    }

    public void setBottomButtonClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * This listener handles the close button and back presses, and it also runs from onDismiss.
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Invoked with a null view on every dismissal.
        mDismissListener.onClick(null); // do what onClick function of dismiss listener does
    }

    /**
     * Overrides the close button color.
     *
     * @param closeButtonColor color to use for the close button
     */
    public void setCloseButtonColor(int closeButtonColor) {
        mOverrideCloseButtonColor = true;
        mCloseButtonColor = closeButtonColor;
    }

    /**
     * Valid only after onViewCreated, since mViewPager is created there.
     */
    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

    public int getItemCount() {
        return mViewPager.getItemCount();
    }

    interface OnStartDialogListener {
        void onStart();
    }
}
