/*
 * Stand-in for the Gigya SDK's screen-set fragment (not served). The screen set is not rebuilt: the
 * fragment shows plain native views for the screen that the app's page asks for (the startScreen of
 * its params): the login screen (email, password, "Log in", and ways to the register and
 * forgot-password screens), the register screen (email, password, "Create account") and the
 * forgot-password screen (email, "Send"), the change-password screen (current and new password,
 * "Save") and the profile screen (first and last name, "Save"). It reports each screen's load once it is on screen. A
 * submit with every field filled tells the callback as a screen set does: after submit (no error);
 * on login and register also a session for that email (no password is checked), login, and hide
 * (the screen set's own close then finishes the host, which swallows that finish); on the
 * change-password and profile screens the session's new password or the account's new names (the
 * host closes itself on the submit, as it does for the screen set). An empty field
 * shows a message on the form and signs nothing in.
 */
package com.gigya.android.sdk.ui.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.Config;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.network.GigyaError;
import com.ixvetix.home.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GigyaPluginFragment<A> extends Fragment {
    private static final String LOGIN = "gigya-login-screen";
    private static final String REGISTER = "gigya-register-screen";
    private static final String FORGOT_PASSWORD = "gigya-forgot-password-screen";
    private static final String CHANGE_PASSWORD = "gigya-change-password-screen";
    private static final String UPDATE_PROFILE = "gigya-update-profile-screen";

    private IGigyaWebBridge<A> webBridge;
    private Config config;
    private String html;
    private GigyaPluginCallback<A> callback;
    private LinearLayout form;

    public void setWebBridge(IGigyaWebBridge<A> webBridge) {
        this.webBridge = webBridge;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setCallback(GigyaPluginCallback<A> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        show(startScreen());
        return form;
    }

    /** The startScreen of the params that the app's page carries ({@code var params = {...};}). */
    private String startScreen() {
        int start = html == null ? -1 : html.indexOf('{', html.indexOf("params"));
        int end = start < 0 ? -1 : html.indexOf('}', start);
        try {
            return end < 0 ? "" : new JSONObject(html.substring(start, end + 1)).optString("startScreen");
        } catch (JSONException e) {
            return "";
        }
    }

    private void show(String screen) {
        form.removeAllViews();
        boolean login = LOGIN.equals(screen);
        boolean register = REGISTER.equals(screen);
        boolean forgotPassword = FORGOT_PASSWORD.equals(screen);
        EditText email = login || register || forgotPassword
                ? field(R.id.gigyaEmail, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) : null;
        EditText password = login || register
                ? field(R.id.gigyaPassword, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD) : null;
        boolean changePassword = CHANGE_PASSWORD.equals(screen);
        boolean updateProfile = UPDATE_PROFILE.equals(screen);
        EditText one = changePassword ? field(R.id.gigyaPassword, "Current password", InputType.TYPE_TEXT_VARIATION_PASSWORD)
                : updateProfile ? field(R.id.gigyaFirstName, "First name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME) : null;
        EditText two = changePassword ? field(R.id.gigyaNewPassword, "New password", InputType.TYPE_TEXT_VARIATION_PASSWORD)
                : updateProfile ? field(R.id.gigyaLastName, "Last name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME) : null;
        TextView message = new TextView(requireContext());
        message.setId(R.id.gigyaMessage);
        message.setVisibility(View.GONE);
        form.addView(message);
        String submit = login ? "Log in" : register ? "Create account" : forgotPassword ? "Send" : null;
        if (submit != null) {
            button(submit, v -> submit(screen, email, password, message));
        }
        if (one != null) {
            button("Save", v -> change(screen, one, two, message));
        }
        if (login) {
            button("Create an account", v -> show(REGISTER));
            button("Forgot password?", v -> show(FORGOT_PASSWORD));
        }
        // Reported after the app's own work of adding the fragment (it arms its timeout then).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded() && callback != null) {
                callback.onAfterScreenLoad(new GigyaPluginEvent(event("afterScreenLoad", screen)));
            }
        });
    }

    private EditText field(int id, String hint, int variation) {
        EditText field = new EditText(requireContext());
        field.setId(id);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        form.addView(field);
        return field;
    }

    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        form.addView(button);
    }

    @SuppressWarnings("unchecked")
    private void submit(String screen, EditText email, EditText password, TextView message) {
        String address = email.getText().toString().trim();
        if (address.isEmpty() || (password != null && password.getText().length() == 0)) {
            message.setText(password == null ? "Enter your email." : "Enter your email and password.");
            message.setVisibility(View.VISIBLE);
            return;
        }
        if (password != null) {
            Gigya.getInstance().login(address, password.getText().toString());
        }
        if (callback == null) {
            return;
        }
        Map<String, Object> submitted = event("afterSubmit", screen);
        String operation = REGISTER.equals(screen) ? "/accounts.register"
                : LOGIN.equals(screen) ? "/accounts.login" : "/accounts.resetPassword";
        submitted.put("response", "{\"errorCode\":0,\"statusMessage\":\"OK\",\"operation\":\"" + operation + "\"}");
        callback.onAfterSubmit(new GigyaPluginEvent(submitted));
        if (password == null) {
            show(LOGIN);
            return;
        }
        Gigya.getInstance().getAccount(new GigyaCallback<GigyaAccount>() {
            @Override
            public void onSuccess(GigyaAccount account) {
                callback.onLogin((A) account);
            }

            @Override
            public void onError(GigyaError error) {
            }
        });
        callback.onHide(new GigyaPluginEvent(event("hide", screen)), "finished");
        requireActivity().finish();
    }

    /** Both fields filled: the session's new password or the account's new names, and the submit reported (accounts.setAccountInfo). */
    private void change(String screen, EditText one, EditText two, TextView message) {
        String first = one.getText().toString().trim();
        String second = two.getText().toString().trim();
        if (first.isEmpty() || second.isEmpty()) {
            message.setText("Fill in both fields.");
            message.setVisibility(View.VISIBLE);
            return;
        }
        if (CHANGE_PASSWORD.equals(screen)) {
            Gigya.getInstance().setPassword(two.getText().toString());
        } else {
            Gigya.getInstance().setProfile(first, second);
        }
        if (callback != null) {
            Map<String, Object> submitted = event("afterSubmit", screen);
            submitted.put("response", "{\"errorCode\":0,\"statusMessage\":\"OK\",\"operation\":\"/accounts.setAccountInfo\"}");
            callback.onAfterSubmit(new GigyaPluginEvent(submitted));
        }
    }

    private static Map<String, Object> event(String name, String screen) {
        Map<String, Object> event = new HashMap<>();
        event.put("eventName", name);
        event.put("screen", screen);
        return event;
    }
}
