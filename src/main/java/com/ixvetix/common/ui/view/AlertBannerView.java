/*
 * A FrameLayout inflates the banner layout into itself. It then moves the start image, the title
 * and the end image into a new horizontal row in the layout's root, and the title takes the width
 * the images leave. Both images start hidden. Each image setter goes through setImage, which
 * optionally tints the drawable, installs the click listener, and shows the image only when a
 * drawable is given.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.databinding.LayoutAlertBannerBinding;
import com.ixvetix.common.ui.utils.ChildStacking;

/**
 * An alert banner: an optional start image, a title, and an optional end image (such as a close
 * button), in a row.
 */
public class AlertBannerView extends FrameLayout {

    private final LayoutAlertBannerBinding binding;

    public AlertBannerView(Context context) {
        this(context, null);
    }

    public AlertBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutAlertBannerBinding.inflate(LayoutInflater.from(context), this, true);
        // The inflated root is made to wrap its content, so the banner is only as tall as its row.
        binding.getRoot().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // The three children are moved into a row inserted as the root's first child. The title
        // gets width 0 and weight 1, so it fills the room the images leave.
        ChildStacking.stackChildren(binding.getRoot(), LinearLayout.HORIZONTAL,
                new int[]{R.id.bannerStartImage, R.id.titleText, R.id.bannerEndImage}, R.id.titleText);
        int padding = getResources().getDimensionPixelSize(R.dimen.small_margin);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        // Horizontal padding only, keeping a small gap between the title and each image.
        binding.titleText.setPadding(padding, 0, padding, 0);
        binding.bannerStartImage.setVisibility(GONE);
        binding.bannerEndImage.setVisibility(GONE);
    }

    @Nullable
    public CharSequence getTitle() {
        return binding.titleText.getText();
    }

    public void setTitle(@Nullable CharSequence title) {
        // Unlike the images, the title keeps its visibility when its text is empty.
        binding.titleText.setText(title);
    }

    public void setStartImageResource(@Nullable Drawable image, @Nullable OnClickListener listener) {
        setImage(binding.bannerStartImage, image, null, listener);
    }

    /**
     * @param tint a colour resource that the image is tinted with, or null to keep its colours
     */
    public void setStartImageResource(@Nullable Drawable image, @Nullable @ColorRes Integer tint, @Nullable OnClickListener listener) {
        setImage(binding.bannerStartImage, image, tint, listener);
    }

    public void setEndImageResource(@Nullable Drawable image, @Nullable OnClickListener listener) {
        setImage(binding.bannerEndImage, image, null, listener);
    }

    public void setEndImageContentDescription(@Nullable String description) {
        binding.bannerEndImage.setContentDescription(description);
    }

    private void setImage(ImageView view, @Nullable Drawable image, @Nullable Integer tint, @Nullable OnClickListener listener) {
        if (image != null && tint != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. Tinting happens only when both the image
            // and the tint are given.
            image = DrawableCompat.wrap(image.mutate());
            DrawableCompat.setTint(image, ContextCompat.getColor(getContext(), tint));
        }
        view.setImageDrawable(image);
        view.setOnClickListener(listener);
        // Clickable follows the listener: passing null makes the image not clickable again, which
        // setOnClickListener(null) alone does not do.
        view.setClickable(listener != null);
        // A null drawable hides the image, so passing null is how a caller removes it.
        view.setVisibility(image == null ? GONE : VISIBLE);
    }
}
