// Stand-in for the IFTTT Connect SDK's ConnectButton (not served): a plain button that keeps its
// configuration and listeners. Once set up it reports its first state, Initial, as the real button
// does after loading the connection; it calls no IFTTT service.
package com.ifttt.connect.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ifttt.connect.api.Connection;
import com.ifttt.connect.api.ConnectionApiClient;

import java.util.ArrayList;
import java.util.List;

public class ConnectButton extends AppCompatButton {
    private final List<ButtonStateChangeListener> listeners = new ArrayList<>();
    private Configuration configuration;
    private ConnectButtonState state = ConnectButtonState.Initial;
    private ConnectResult connectResult;

    public ConnectButton(Context context) {
        this(context, null);
    }

    public ConnectButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText("Connect");
    }

    /**
     * Loads no connection and sets no click action, so tapping starts no connect flow, unlike the
     * IFTTT button.
     */
    public void setup(Configuration configuration) {
        this.configuration = configuration;
        post(() -> setState(ConnectButtonState.Initial));
    }

    public void addButtonStateChangeListener(ButtonStateChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stored here; the IFTTT button continues its connect flow from the result.
     */
    public void setConnectResult(@Nullable ConnectResult result) {
        connectResult = result;
    }

    private void setState(ConnectButtonState next) {
        ConnectButtonState previous = state;
        state = next;
        // Listeners get a Connection holding only the configured id, not the fetched connection
        // with name, status and services that the IFTTT SDK passes.
        Connection connection = new Connection(configuration.connectionId);
        for (ButtonStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(next, previous, connection);
        }
    }

    public static final class Configuration {
        final String email;
        final Uri redirectUri;
        final String connectionId;
        final ConnectionApiClient client;
        final CredentialsProvider credentialsProvider;
        final boolean skipConnectionConfiguration;

        private Configuration(Builder builder) {
            email = builder.email;
            redirectUri = builder.redirectUri;
            connectionId = builder.connectionId;
            client = builder.client;
            credentialsProvider = builder.credentialsProvider;
            skipConnectionConfiguration = builder.skipConnectionConfiguration;
        }

        public static Builder newBuilder(String email, Uri redirectUri) {
            return new Builder(email, redirectUri);
        }

        public static final class Builder {
            private final String email;
            private final Uri redirectUri;
            private String connectionId;
            private ConnectionApiClient client;
            private CredentialsProvider credentialsProvider;
            private boolean skipConnectionConfiguration;

            private Builder(String email, Uri redirectUri) {
                this.email = email;
                this.redirectUri = redirectUri;
            }

            public Builder withConnectionId(String connectionId) {
                this.connectionId = connectionId;
                return this;
            }

            public Builder withClient(ConnectionApiClient client, CredentialsProvider credentialsProvider) {
                this.client = client;
                this.credentialsProvider = credentialsProvider;
                return this;
            }

            public Builder skipConnectionConfiguration() {
                skipConnectionConfiguration = true;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
