/*
 * Runs the parent registration form. onCreate inflates the layout, looks up its seven required
 * views, builds the binding and then reads the server_url extra. With a usable URL it stores that
 * URL and the school_display_name extra and attaches the submit and link listeners. Otherwise it
 * shows a toast and closes. setLoading toggles the submit button and spinner while a request runs.
 */
package com.lorvazo.parentapp.ui;

import C3.n_2;

import F0.f;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.databinding.AuthScreensBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.parent.RegisterClickListener;

import e.i_2;

import kotlin.text.StringsKt;

/** Parent registration; the school's server URL and display name arrive as Intent extras. */
public final class RegisterActivity extends i_2 {

    // Phone numbers: "03" followed by nine digits.
    public static final n_2 PHONE_PATTERN = new n_2("^03\\d{9}$");

    public AuthScreensBinding binding;
    public String serverUrl;
    public String schoolDisplayName;

    @Override public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        View view = getLayoutInflater().inflate(2131492896, null, false);
        // id tracks the view being looked up, so the final exception can name whichever one was
        // missing.
        int id = 2131296371;
        MaterialButton button = (MaterialButton) f.q(view, 2131296371);
        if (button != null) {
            id = 2131296519;
            TextInputEditText firstInput = (TextInputEditText) f.q(view, 2131296519);
            if (firstInput != null) {
                id = 2131296522;
                TextInputEditText secondInput = (TextInputEditText) f.q(view, 2131296522);
                if (secondInput != null) {
                    id = 2131296523;
                    TextInputEditText thirdInput = (TextInputEditText) f.q(view, 2131296523);
                    if (thirdInput != null) {
                        id = 2131296524;
                        TextInputEditText fourthInput = (TextInputEditText) f.q(view, 2131296524);
                        if (fourthInput != null) {
                            id = 2131296665;
                            CircularProgressIndicator indicator = (CircularProgressIndicator) f.q(view, 2131296665);
                            if (indicator != null) {
                                id = 2131296782;
                                TextView link = (TextView) f.q(view, 2131296782);
                                if (link != null) {
                                    ScrollView root = (ScrollView) view;
                                    binding = new AuthScreensBinding(root, button, firstInput, secondInput, thirdInput, fourthInput, indicator, link, 4);
                                    // The content view is set before the URL check, so the layout
                                    // is attached even if the screen then closes.
                                    setContentView(root);

                                    // getStringExtra returns null when the extra is absent. A
                                    // value of only spaces, such as "   ", also fails the check
                                    // below.
                                    String url = getIntent().getStringExtra("server_url");
                                    // The screen cannot register without a server URL. A null URL,
                                    // or a blank one, shows a toast and closes the
                                    // screen, leaving the buttons without listeners.
                                    if (url != null && !StringsKt.isBlank(url)) {
                                        serverUrl = url;
                                        // The display name is not checked and may be null.
                                        schoolDisplayName = getIntent().getStringExtra("school_display_name");
                                        ((MaterialButton) binding.submitButton).setOnClickListener(new RegisterClickListener(this, 0));
                                        ((TextView) binding.linkText).setOnClickListener(new RegisterClickListener(this, 1));
                                        // Returning here skips the toast and finish below.
                                        return;
                                    }
                                    Toast.makeText(this, "No school selected. Go back and enter your School Code first.", Toast.LENGTH_LONG).show();
                                    // The return after finish() keeps control from reaching the
                                    // exception below.
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passing true disables submit and shows the spinner; false reverses both, hiding the spinner
     * with GONE.
     */
    public final void setLoading(boolean on) {
        ((MaterialButton) binding.submitButton).setEnabled(!on);
        ((CircularProgressIndicator) binding.progress).setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
