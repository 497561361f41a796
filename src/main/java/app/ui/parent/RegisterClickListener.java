/*
 * Handles clicks on the registration screen, with kind choosing the action. Kind 0 reads the form,
 * normalises and validates it, then sends a registration request; any other kind simply finishes
 * the activity. Validation stops at the first failing rule and shows one short toast, so only one
 * problem is reported per tap. The request goes through a client built for the activity's server
 * URL with an empty token provider, and loading is switched on just before it is sent.
 */
package app.ui.parent;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.api.ApiClients;
import app.api.DirectoryClientProvider;
import common.RegexMatchResult;
import app.databinding.AuthScreensBinding;
import text.MatchGroups;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvazo.parentapp.model.RegisterRequest;
import com.lorvazo.parentapp.ui.RegisterActivity;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        // One listener class serves more than one button; the caller chooses the branch through
        // kind.
        switch (this.kind) {
            case 0:
                RegisterActivity.PHONE_PATTERN.getClass();
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                AuthScreensBinding binding = registerActivity.binding;
                String localNumber = null;
                if (binding == null) {
                    // Reached only when the activity's binding was never set, which raises
                    // Kotlin's uninitialized-property error; the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The name is trimmed but never checked below, so an empty name is sent as an
                // empty string.
                String name = StringsKt.trim(String.valueOf(((TextInputEditText) binding.nameInput).getText())).toString();
                AuthScreensBinding binding2 = registerActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String rawMobile = StringsKt.trim(String.valueOf(((TextInputEditText) binding2.mobileInput).getText())).toString();
                // Keep only digits and '+' from the entered number.
                StringBuilder digits = new StringBuilder();
                int length = rawMobile.length();
                int i = 0;
                while (i < length) {
                    char charAt = rawMobile.charAt(i);
                    if (Character.isDigit(charAt) || charAt == '+') {
                        digits.append(charAt);
                    }
                    i++;
                }
                String mobile = digits.toString();
                Intrinsics.checkNotNullExpressionValue(mobile, "toString(...)");
                // Accepts 92 followed by ten digits starting with 3, with an optional leading '+';
                // group 1 captures the part after 92. Example: "+92 300-123 4567" is first
                // stripped to "+923001234567", which matches and yields "3001234567".
                Pattern internationalPattern = Pattern.compile("^\\+?92(3\\d{9})$");
                Intrinsics.checkNotNullExpressionValue(internationalPattern, "compile(...)");
                Matcher matcher = internationalPattern.matcher(mobile);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                // find(0) searches from the start, and the pattern's anchors mean only a
                // whole-string match counts; no match leaves localNumber null.
                RegexMatchResult match = !matcher.find(0) ? null : new RegexMatchResult(matcher, mobile);
                if (match != null) {
                    if (((MatchGroups) match.groups) == null) {
                        match.groups = new MatchGroups(match);
                    }
                    MatchGroups matchGroups = (MatchGroups) match.groups;
                    Intrinsics.checkNotNull(matchGroups);
                    localNumber = (String) matchGroups.get(1);
                }
                // Normalise to the local form starting with 0.
                if (localNumber != null) {
                    mobile = "0".concat(localNumber);
                } else {
                    // A bare ten-digit number starting with 3 also gains a leading 0, so
                    // "3001234567" becomes "03001234567". Anything else, including an already
                    // local "03001234567", passes through unchanged to the checks below.
                    Pattern localPattern = Pattern.compile("^3\\d{9}$");
                    Intrinsics.checkNotNullExpressionValue(localPattern, "compile(...)");
                    if (localPattern.matcher(mobile).matches()) {
                        mobile = "0".concat(mobile);
                    }
                }
                AuthScreensBinding binding3 = registerActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String rawEmail = StringsKt.trim(String.valueOf(((TextInputEditText) binding3.emailInput).getText())).toString();
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps lowercasing independent of the device language.
                String email = rawEmail.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(email, "toLowerCase(...)");
                AuthScreensBinding binding4 = registerActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The password is not trimmed, so leading and trailing spaces count towards its
                // length.
                String password = String.valueOf(((TextInputEditText) binding4.passwordInput).getText());
                // The emptiness check runs on the normalised mobile, so input made only of spaces
                // or dashes counts as empty. Name is not part of this check.
                if (mobile.length() == 0 || email.length() == 0 || password.length() == 0) {
                    // Duration 0 is Toast.LENGTH_SHORT, as in the other toasts here.
                    Toast.makeText(registerActivity, "Mobile number, email address and password are all required.", 0).show();
                    return;
                } else if (!((Pattern) RegisterActivity.PHONE_PATTERN.pattern).matcher(mobile).matches()) {
                    Toast.makeText(registerActivity, "Enter a valid mobile number, e.g. 03001234567.", 0).show();
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(registerActivity, "Enter a valid email address.", 0).show();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(registerActivity, "Password must be at least 6 characters.", 0).show();
                    return;
                } else {
                    registerActivity.setLoading(true);
                    ConcurrentHashMap clients = ApiClients.clientCache;
                    String serverUrl = registerActivity.serverUrl;
                    if (serverUrl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serverUrl");
                        throw null;
                    }
                    Context applicationContext = registerActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // A fresh client is created here for the activity's server URL, with the empty
                    // token provider and its last argument false. The request carries the
                    // normalised mobile and lowercased email, and the queued callback is given the
                    // activity.
                    ApiClients.createClient(applicationContext, serverUrl, DirectoryClientProvider.EMPTY_TOKEN_PROVIDER, false).register(new RegisterRequest(name, mobile, email, password)).enqueue(new androidx.lifecycle.F_2(23, registerActivity));
                    return;
                }
            default:
                RegisterActivity.PHONE_PATTERN.getClass();
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // Any kind other than 0 closes the screen without reading the form.
                registerActivity.finish();
                return;
        }
    }
}
