// Stand-in for the IFTTT Connect SDK's ConnectButtonState (not served).
package com.ifttt.connect.ui;

public enum ConnectButtonState {
    Initial, CreateAccount, Login, Enabled, Disabled
}
