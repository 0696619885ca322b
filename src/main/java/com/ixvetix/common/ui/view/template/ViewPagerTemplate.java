/*
 * Shows caller-supplied views as swipeable pages, with a row of dots, a close button and three
 * text buttons whose labels follow the current page. The constructor inflates the layout, stacks
 * its children in a vertical column through ChildStacking, and installs a PagerAdapter that serves
 * views straight from the shared pages list. addViews appends to that list and rebuilds the dots.
 * Every state change goes through update, which rereads the pager's current item. update runs at
 * construction, after addViews and each text setter, and on each page selection.
 */
package com.ixvetix.common.ui.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.databinding.LayoutViewPagerTemplateBinding;
import com.ixvetix.common.ui.utils.ChildStacking;
import com.ixvetix.common.ui.view.ButtonComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of info views that the user swipes through, with a dot for each page, a close button and,
 * under the pages, a bottom button, a secondary button and a hyperlink whose texts follow the
 * page shown (a list of texts: one for each page, or the last one for the pages after it).
 */
public class ViewPagerTemplate extends FrameLayout {

    private final LayoutViewPagerTemplateBinding binding;
    /**
     * Backs both the adapter and the dot count. Views stay here even while the pager has detached
     * them from its container, and the list only grows.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Per-page label lists, where null or empty hides the matching button. Each list is stored by
     * reference, so later edits to it show only at the next update.
     */
    @Nullable
    private List<String> bottomTexts;
    @Nullable
    private List<String> secondaryTexts;
    @Nullable
    private List<String> hyperlinkTexts;

    public ViewPagerTemplate(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerTemplate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutViewPagerTemplateBinding.inflate(LayoutInflater.from(context), this, true);
        LinearLayout column = ChildStacking.stackChildren(binding.getRoot(), LinearLayout.VERTICAL,
                new int[]{R.id.closeButton, R.id.viewContainer, R.id.pageIndicatorContainer, R.id.bottomButton,
                        R.id.secondaryButton, R.id.hyperlinkButton}, NO_ID);
        column.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Inside the vertical column, a height of 0 with weight 1 makes the pager take whatever
        // height the other rows leave.
        binding.viewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        binding.closeButton.setImageResource(R.drawable.ic_ui_close);
        binding.closeButton.setBackground(null);
        // Each page view is its own key object, so isViewFromObject is plain identity. destroyItem
        // only detaches the view while pages keeps it, so instantiateItem can add the same view
        // again later.
        binding.viewContainer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Re-running update on every page change keeps the button texts and the selected dot in
        // step with the visible page.
        binding.viewContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        // With no pages and no texts yet, this first pass hides all three text buttons and the dot
        // row.
        update();
    }

    public void addViews(List<? extends View> views) {
        pages.addAll(views);
        // Tells the pager the count changed, so it asks the adapter again for pages.
        binding.viewContainer.getAdapter().notifyDataSetChanged();
        // Dots are rebuilt from scratch for the whole list, so repeated calls leave exactly one
        // dot per page rather than one dot per added view.
        binding.pageIndicatorContainer.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.page_indicator);
            binding.pageIndicatorContainer.addView(dot);
        }
        update();
    }

    public int getCurrentItem() {
        return binding.viewContainer.getCurrentItem();
    }

    /**
     * Only moves the pager; texts and dots refresh through the page-change listener, not through a
     * direct update call.
     */
    public void setCurrentItem(int index) {
        binding.viewContainer.setCurrentItem(index);
    }

    public int getItemCount() {
        return pages.size();
    }

    public void setBottomButtonText(@Nullable List<String> texts) {
        bottomTexts = texts;
        update();
    }

    public void setSecondaryButtonText(@Nullable List<String> texts) {
        secondaryTexts = texts;
        update();
    }

    public void setHyperlinkText(@Nullable List<String> texts) {
        hyperlinkTexts = texts;
        update();
    }

    public void setBottomButtonClickListener(@Nullable OnClickListener listener) {
        binding.bottomButton.setOnClickListener(listener);
    }

    public void setSecondaryButtonClickListener(@Nullable OnClickListener listener) {
        binding.secondaryButton.setOnClickListener(listener);
    }

    public void setHyperlinkButtonClickListener(@Nullable OnClickListener listener) {
        binding.hyperlinkButton.setOnClickListener(listener);
    }

    public void setCloseButtonClickListener(@Nullable OnClickListener listener) {
        binding.closeButton.setOnClickListener(listener);
    }

    public void setCloseButtonColor(@ColorInt int color) {
        binding.closeButton.setColorFilter(color);
    }

    /**
     * Example with three pages, showing page 1: each button takes its text for index 1, and dot 1
     * is selected while dots 0 and 2 are not. The dot row stays visible because there is more than
     * one page.
     */
    private void update() {
        int page = getCurrentItem();
        setPageText(binding.bottomButton, bottomTexts, page);
        setPageText(binding.secondaryButton, secondaryTexts, page);
        setPageText(binding.hyperlinkButton, hyperlinkTexts, page);
        for (int i = 0; i < binding.pageIndicatorContainer.getChildCount(); i++) {
            binding.pageIndicatorContainer.getChildAt(i).setSelected(i == page);
        }
        binding.pageIndicatorContainer.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * The index is clamped to the list's last entry. With two texts and page 4, min(4, 1) picks
     * the second text, so one text serves every later page.
     */
    private static void setPageText(ButtonComponent button, @Nullable List<String> texts, int page) {
        if (texts == null || texts.isEmpty()) {
            button.setVisibility(GONE);
            return;
        }
        button.setText(texts.get(Math.min(page, texts.size() - 1)));
        button.setVisibility(VISIBLE);
    }
}
