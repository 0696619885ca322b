/*
 * A non-cancellable dialog with a success title; its OK action dismisses it and then notifies an
 * optional close listener. The AddTestDialog_ subclass wires its views and the OK click.
 */
package com.ixvetix.home.dialogs;

import android.app.DialogFragment;
import android.widget.TextView;

import com.ixvetix.home.R;

public class AddTestDialog extends DialogFragment {

    TextView message;
    private CloseListener closeListener;

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    protected void init() {
        // Back press and outside taps cannot close it, which leaves okButtonClicked as the way
        // out.
        setCancelable(false);
        getDialog().setTitle(R.string.success);
    }

    public void okButtonClicked() {
        // The dialog is dismissed before the listener runs; with a null listener, notification is
        // simply skipped.
        dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
