/*
 * Runs the login screen and can fill its text input from a scanned QR code. onCreate inflates the
 * layout and looks up each required view in turn. Only when all seven are found does it build the
 * binding and attach listeners to the submit button, the link text and the input layout's end
 * icon; a missing view ends in an exception. launchScanner starts the ZXing capture activity for a
 * result, and onActivityResult writes the trimmed scanned text into the text input. setLoading
 * lets callers disable submit and show the progress indicator while work runs.
 */
package com.lorvazo.parentapp.ui;

import kotlin.text.StringsKt;

import R2.a_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.fragment.app.K_2;

import app.databinding.AuthScreensBinding;

import app.ui.widget.RefreshListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.CaptureActivity;

import app.ui.parent.LoginClickListener;

import e.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Parent app login screen, with a QR scanner for the School Code. */
public final class LoginActivity extends i_2 {
    public static int defaultValue;
    public AuthScreensBinding binding;

    // Activity result launcher, registered under a fresh request key at construction.
    public final d_2 scanLauncher =
        t.c("activity_rq#" + s.getAndIncrement(), this, new K_2(3), new RefreshListener(14, this));

    @Override public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        View view = getLayoutInflater().inflate(2131492894, null, false);
        // id is set to the resource about to be looked up, so if a lookup yields null the
        // exception at the end names exactly that view.
        int id = 2131296369;
        MaterialButton button = (MaterialButton) F0.f.q(view, 2131296369);
        if (button != null) {
            id = 2131296520;
            TextInputEditText firstInput = (TextInputEditText) F0.f.q(view, 2131296520);
            if (firstInput != null) {
                id = 2131296524;
                TextInputEditText secondInput = (TextInputEditText) F0.f.q(view, 2131296524);
                if (secondInput != null) {
                    id = 2131296525;
                    TextInputEditText thirdInput = (TextInputEditText) F0.f.q(view, 2131296525);
                    if (thirdInput != null) {
                        id = 2131296526;
                        TextInputLayout inputLayout = (TextInputLayout) F0.f.q(view, 2131296526);
                        if (inputLayout != null) {
                            id = 2131296665;
                            CircularProgressIndicator indicator = (CircularProgressIndicator) F0.f.q(view, 2131296665);
                            if (indicator != null) {
                                id = 2131296783;
                                TextView link = (TextView) F0.f.q(view, 2131296783);
                                if (link != null) {
                                    ScrollView root = (ScrollView) view;
                                    binding = new AuthScreensBinding(root, button, firstInput, secondInput, thirdInput, inputLayout, indicator, link, 3);
                                    setContentView(root);
                                    // Always start with an empty field.
                                    ((TextInputEditText) binding.textInput).setText("");
                                    ((MaterialButton) binding.submitButton).setOnClickListener(new LoginClickListener(this, 0));
                                    ((TextView) binding.linkText).setOnClickListener(new LoginClickListener(this, 1));
                                    ((TextInputLayout) binding.inputLayout).setEndIconOnClickListener(new LoginClickListener(this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Builds the ZXing scan intent and starts the scanner; the result arrives in onActivityResult.
    public final void launchScanner() {
        // The integrator's extras map, target class, activity and request code are read directly
        // to build the intent by hand.
        a_2 integrator = new a_2(this);
        HashMap extras = integrator.b;
        extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
        extras.put("BEEP_ENABLED", Boolean.FALSE);
        extras.put("PROMPT_MESSAGE", "Scan the School Code QR");
        // Without an explicitly set class, the scanner falls back to the library's
        // CaptureActivity.
        if (integrator.c == null) {
            integrator.c = CaptureActivity.class;
        }
        Activity activity = integrator.a;
        Intent intent = new Intent(activity, integrator.c);
        intent.setAction("com.google.zxing.client.android.SCAN");
        // CLEAR_TOP clears activities above an already running scanner in the task, and
        // CLEAR_WHEN_TASK_RESET removes the scanner when the task is reset from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Each extra is copied with the putExtra overload chosen by its runtime type. For example,
        // BEEP_ENABLED's Boolean takes the Boolean branch, while PROMPT_MESSAGE, a String, falls
        // through to the last branch and is stored as its toString() text, which is the same
        // string.
        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof int[]) {
                intent.putExtra(key, (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(key, (long[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(key, (boolean[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(key, (double[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(key, (float[]) value);
            } else if (value instanceof String[]) {
                intent.putExtra(key, (String[]) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        // The result comes back to onActivityResult with integrator.d as its request code.
        activity.startActivityForResult(intent, integrator.d);
    }

    /**
     * on=true disables the submit button and shows the spinner. on=false re-enables the button and
     * hides the spinner with GONE, so it takes no space.
     */
    public final void setLoading(boolean on) {
        ((MaterialButton) binding.submitButton).setEnabled(!on);
        ((CircularProgressIndicator) binding.progress).setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthScreensBinding scan;
        // 49374 is the request code the scanner is started with.
        if (requestCode == 49374) {
            // -1 is Activity.RESULT_OK; only then are the scan extras read.
            if (resultCode == -1) {
                String contents = data.getStringExtra("SCAN_RESULT");
                String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                int orientationExtra = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // Integer.MIN_VALUE is the getIntExtra default, so it marks a missing orientation,
                // which is stored as null rather than as a number.
                Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scan = new AuthScreensBinding(contents, format, rawBytes, orientation, errorCorrectionLevel, imagePath, data);
            } else {
                // A cancelled or failed scan still yields a result object, but every scan field is
                // null, so nothing is written to the text input.
                scan = new AuthScreensBinding(null, null, null, null, null, null, data);
            }
        } else {
            // Results for other request codes produce no scan result and are passed to the
            // superclass below.
            scan = null;
        }
        // The scanned text is read from the result's progress field. When present, a value such as
        // "  ABC123 " is trimmed to "ABC123" before it is written to the text input; when absent,
        // the call goes to the superclass.
        String scanned = scan != null ? (String) scan.progress : null;
        if (scanned != null) {
            ((TextInputEditText) binding.textInput).setText(StringsKt.trim(scanned).toString());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
