/*
 * Base class for dialogs that reports each dismissal to one optional listener; a new
 * setOnDismissListener call replaces the previous listener.
 */
package com.ixvetix.home.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public abstract class DismissableDialogFragment extends DialogFragment {

    protected OnDismissListener mListener;

    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework's own dismissal handling runs first, and only then is the listener told.
        super.onDismiss(dialog);

        if (mListener != null) {
            mListener.dismissed();
        }
    }

    public interface OnDismissListener {
        void dismissed();
    }
}
