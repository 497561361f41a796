/*
 * Stores either views or a scan result in untyped fields, so each reader must know which
 * constructor built the instance and cast to match.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;

/**
 * Merged binding. Kind 3: the login screen (activity_login). Kind 4: the register screen
 * (activity_register). The seven-argument form is a scanner's result record, whose scanned text
 * is held in progress. Fields are cast by the reader.
 */
public final class AuthScreensBinding {
    public Object submitButton;
    public Object textInput;
    public Object schoolCodeInput;
    public Object contactInput;
    public Object nameInput;
    public Object mobileInput;
    public Object emailInput;
    public Object passwordInput;
    public Object inputLayout;
    public Object progress;
    public Object linkText;

    /** Views in their layout's alphabetical id order, after the root. */
    public AuthScreensBinding(View root, View button, View first, View second, View third, View fourth,
                         View indicator, View link, int kind) {
        // The button, the progress indicator and the link take the same argument positions on both
        // screens.
        submitButton = button;
        progress = indicator;
        linkText = link;
        // Any kind other than 3 takes the register mapping; fields belonging to the other screen
        // stay null.
        if (kind == 3) {
            // input_identifier, input_password, input_school_code, input_school_code_layout
            contactInput = first;
            passwordInput = second;
            schoolCodeInput = third;
            // The school code field is reachable under both names.
            textInput = third;
            inputLayout = fourth;
        } else {
            // input_email, input_mobile, input_name, input_password
            emailInput = first;
            mobileInput = second;
            nameInput = third;
            passwordInput = fourth;
        }
    }

    /** Scan result: only the scanned text is read. */
    public AuthScreensBinding(String contents, String format, byte[] rawBytes, Integer orientation,
                         String errorCorrectionLevel, String imagePath, Intent original) {
        // Here progress holds a String, not a view, and every other field is null.
        progress = contents;
    }
}
