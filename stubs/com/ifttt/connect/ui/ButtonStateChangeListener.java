// Stand-in for the IFTTT Connect SDK's ButtonStateChangeListener (not served).
package com.ifttt.connect.ui;

import com.ifttt.connect.api.Connection;
import com.ifttt.connect.api.ErrorResponse;

public interface ButtonStateChangeListener {
    void onStateChanged(ConnectButtonState currentState, ConnectButtonState previousState, Connection connection);

    void onError(ErrorResponse errorResponse);
}
