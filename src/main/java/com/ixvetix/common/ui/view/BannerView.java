/*
 * A FrameLayout inflates the banner layout and then nests its views in code. Title and body go
 * into a vertical column inside the text container. That container and the dismiss button then go
 * into a horizontal row, with the text taking the spare width. Title and body hide themselves when
 * empty, and the dismiss button stays hidden until it is shown. A dismiss tap always hides the
 * whole banner; setDismissButtonResource adds a callback that runs after that.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.databinding.LayoutBannerBinding;
import com.ixvetix.common.ui.utils.ChildStacking;

/**
 * A banner with a title, a body and an optional dismiss button. The dismiss button hides the
 * banner, then runs its listener.
 */
public class BannerView extends FrameLayout {

    private final LayoutBannerBinding binding;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutBannerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // NO_ID as the fill id means no child fills; in a vertical stack each child gets full
        // width anyway.
        LinearLayout text = ChildStacking.stackChildren(binding.textContainer, LinearLayout.VERTICAL,
                new int[]{R.id.titleText, R.id.bodyText}, NO_ID);
        // The new column gets full width and wrapped height inside the text container.
        text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The text container gets width 0 and weight 1 in this row, so the dismiss button keeps
        // its own size at the end.
        ChildStacking.stackChildren(binding.getRoot(), LinearLayout.HORIZONTAL,
                new int[]{R.id.textContainer, R.id.dismissButton}, R.id.textContainer);
        TextViewCompat.setTextAppearance(binding.titleText, R.style.TextStyle_Body_Heavy_White);
        TextViewCompat.setTextAppearance(binding.bodyText, R.style.TextStyle_Compact_White);
        // Clearing both texts at construction hides them until a caller sets non-empty text.
        setTitle(null);
        setBody(null);
        setDismissButtonVisibility(false);
    }

    @Nullable
    public CharSequence getTitle() {
        return binding.titleText.getText();
    }

    public void setTitle(@Nullable CharSequence title) {
        setTextOrGone(binding.titleText, title);
    }

    @Nullable
    public CharSequence getBody() {
        return binding.bodyText.getText();
    }

    public void setBody(@Nullable CharSequence body) {
        setTextOrGone(binding.bodyText, body);
    }

    private static void setTextOrGone(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        // Null and empty text both count as empty and hide the view; for example, setTitle("")
        // leaves the title GONE.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setBodyStyle(@StyleRes int style) {
        TextViewCompat.setTextAppearance(binding.bodyText, style);
    }

    public void setDismissButtonVisibility(boolean visible) {
        binding.dismissButton.setVisibility(visible ? VISIBLE : GONE);
        // The default close icon and the listener that hides the banner are installed only when
        // the button has no listener yet. A listener from setDismissButtonResource is therefore
        // kept.
        if (visible && !binding.dismissButton.hasOnClickListeners()) {
            binding.dismissButton.setImageResource(R.drawable.ic_ui_close);
            binding.dismissButton.setBackground(null);
            binding.dismissButton.setOnClickListener(v -> setVisibility(GONE));
        }
    }

    public void setDismissButtonResource(@Nullable Drawable icon, @Nullable Runnable onDismiss) {
        binding.dismissButton.setImageDrawable(icon);
        binding.dismissButton.setBackground(null);
        // The banner is hidden first, so onDismiss runs with it already GONE; a null onDismiss
        // just hides it.
        binding.dismissButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        // A null icon hides the button, though the listener above is still installed.
        binding.dismissButton.setVisibility(icon == null ? GONE : VISIBLE);
    }
}
