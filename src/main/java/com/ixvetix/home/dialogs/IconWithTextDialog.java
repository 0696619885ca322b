/*
 * Dialog showing a message with either an image or a number as its icon, and it can close itself
 * after a short delay. It inherits dismissal notification from DismissableDialogFragment.
 */
package com.ixvetix.home.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class IconWithTextDialog extends DismissableDialogFragment {

    private static int AUTO_DISMISS_DELAY_MS = 1500;

    int icon;
    String message;
    TextView text;
    ImageView imageIcon;
    TextView textIcon; // used if icon is a number instead of an image

    boolean isNumberIcon;
    boolean autoDismiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature only takes effect before the window's content is set, so the title bar is
        // removed here, ahead of content setup.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void init() {

        if (isNumberIcon) {
            // The number is shown as decimal text, so 3 becomes "3", and the image view is hidden.
            textIcon.setText(String.valueOf(icon));
            imageIcon.setVisibility(View.GONE);
        } else {
            imageIcon.setImageResource(icon);
            textIcon.setVisibility(View.GONE);
        }

        text.setText(message);

        if (autoDismiss) {
            // The Runnable runs on the current thread's looper after AUTO_DISMISS_DELAY_MS. The
            // isAdded check skips dismissal if the fragment was removed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getDialog().dismiss();
                    }
                }
            }, AUTO_DISMISS_DELAY_MS);
        }
        // Auto-dismissing dialogs can be cancelled by the user; the others cannot be cancelled by
        // back press or an outside touch.
        setCancelable(autoDismiss);
    }
}
