/*
 * Handles clicks on the login screen, and its action picks what the button does. Action 0
 * validates the school code, contact and password, then resolves the school code through the
 * directory service with a login function as the follow-up. Action 1 resolves the school code
 * alone and hands the result to an action handler. Any other action starts the camera scanner, or
 * passes the camera permission to the scan launcher first. Both network paths put the activity
 * into its loading state before enqueueing, and both read inputs from the activity's binding,
 * which must already be set.
 */
package app.ui.parent;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.api.DirectoryServiceHolder;
import app.auth.LoginFunction;
import app.databinding.AuthScreensBinding;
import app.dispatch.ApiCallback;
import app.api.DirectoryApi;
import app.ui.util.ActionHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvazo.parentapp.ui.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Onclick listener for the login screen.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values other than 0 and 1 all lead to the camera scanner
     * path.
     */
    public final int action;

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        switch (action) {
            case 0: {
                {
                    int intValue = LoginActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AuthScreensBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // School code and contact are trimmed, but the password is taken as typed, so
                    // leading or trailing spaces stay part of it.
                    String trim = StringsKt.trim(String.valueOf(((TextInputEditText) binding.schoolCodeInput).getText())).toString();
                    AuthScreensBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String trim2 = StringsKt.trim(String.valueOf(((TextInputEditText) binding2.contactInput).getText())).toString();
                    AuthScreensBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String strValueOf = String.valueOf(((TextInputEditText) binding3.passwordInput).getText());
                    // The school code is checked first, so with every field empty only the school
                    // code message appears.
                    if (trim.length() == 0) {
                        Toast.makeText(activity, "Enter your School Code.", Toast.LENGTH_SHORT).show();
                    } else if (trim2.length() == 0 || strValueOf.length() == 0) {
                        Toast.makeText(activity, "Enter your mobile/email and password.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Loading starts before the call is enqueued, and this listener never
                        // turns it off.
                        activity.setLoading(true);
                        // The login function holds the contact and password. It is wrapped
                        // together with the activity in the callback for the resolve call.
                        LoginFunction loginFunction = new LoginFunction(activity, trim2, strValueOf, 1);
                        // A null service value fails this check at once, before any request is
                        // built.
                        Object value = DirectoryServiceHolder.service.getValue();
                        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                        ((DirectoryApi) value).resolve(trim).enqueue(new ApiCallback(loginFunction, activity));
                    }
                }
                return;
            }
            case 1: {
                {
                    int intValue2 = LoginActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AuthScreensBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String trim3 = StringsKt.trim(String.valueOf(((TextInputEditText) binding.schoolCodeInput).getText())).toString();
                    // Only the school code is needed here; contact and password are not read.
                    if (trim3.length() == 0) {
                        Toast.makeText(activity, "Enter your School Code first.", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.setLoading(true);
                        ActionHandler actionHandler = new ActionHandler(5, activity);
                        Object value2 = DirectoryServiceHolder.service.getValue();
                        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                        ((DirectoryApi) value2).resolve(trim3).enqueue(new ApiCallback(actionHandler, activity));
                    }
                }
                return;
            }
            default: {
                {
                    int intValue3 = LoginActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A result of 0 from this check starts the scanner at once. Any other result
                    // passes the camera permission string to the scan launcher instead.
                    if (B.f.a(activity, "android.permission.CAMERA") == 0) {
                        activity.launchScanner();
                    } else {
                        activity.scanLauncher.a("android.permission.CAMERA");
                    }
                }
            }
        }
    }
}
