/*
 * Keeps a robot-name EditText to at most 16 bytes. It records the text before each edit and
 * restores that text after the edit when the new text encodes to more than 16 bytes. Each
 * TextWatcher callback is also passed on as a String to an optional TextChangedListener.
 */
package com.ixvetix.home.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watcher for the robot name EditText input. Locks the text input to 16 bytes max.
 */
public class RobotNameTextWatcher implements TextWatcher {

    private String mPreviousRobotName;
    private EditText mRobotNameInput;
    private TextChangedListener mListener;

    public interface TextChangedListener {
        public void beforeTextChanged(String s);
        public void onTextChanged(String s);
        public void afterTextChanged(String s);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        mListener = listener;
    }

    public RobotNameTextWatcher(EditText robotNameInput) {
        mRobotNameInput = robotNameInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This snapshot is what afterTextChanged restores if the edit makes the text too long.
        mPreviousRobotName = s.toString();
        if (mListener != null) {
            mListener.beforeTextChanged(s.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mListener != null) {
            mListener.onTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Revert to the previous name when the new one exceeds 16 bytes
        if (s.toString().getBytes().length > 16) {
            // setText calls this watcher again. The restored text passes the byte check, so the
            // nested call ends without reverting again.
            mRobotNameInput.setText(mPreviousRobotName);
            // Puts the cursor at the end of the restored text.
            mRobotNameInput.setSelection(mRobotNameInput.getText().length());
        }
        if (mListener != null) {
            // Reads the text back from the input rather than using s, so the listener sees the
            // text as it stands after any revert.
            mListener.afterTextChanged(mRobotNameInput.getText().toString());
        }
    }
}
