/*
 * Two-step sign-in. invoke receives the resolved school, keeps it in school, and sends login.php
 * to that school's API base URL with this object as the callback. n then hands the answer to
 * signedIn with the school's URL and display name, so invoke must run before n. f only ends
 * loading and shows the network error. signedIn is shared with the register answer.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.api.ApiClients;
import app.api.DirectoryClientProvider;
import app.api.ErrorMessages;
import app.session.AccountStore;

import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.DirectoryResolveResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.ParentInfo;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.LoginActivity;
import com.lorvazo.parentapp.ui.MainActivity;

import h4.O_2;
import h4.d_2;
import h4.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sign-in after the School Code is resolved: invoked with the directory's answer, it sends
 * login.php to that school and is also the callback of that call.
 */
public final class LoginFunction extends Lambda implements Function1, g {
    public final LoginActivity activity;
    public final String identifier;
    public final String password;
    public DirectoryResolveResponse school;

    public LoginFunction(LoginActivity activity, String identifier, String password, int arity) {
        super(arity);
        this.activity = activity;
        this.identifier = identifier;
        this.password = password;
    }

    @Override
    public final Object invoke(Object resolved) {
        school = (DirectoryResolveResponse) resolved;
        // The client gets the empty token provider because no account token exists before sign-in.
        ApiClients.createClient(activity.getApplicationContext(), school.getApiBaseUrl(),
                DirectoryClientProvider.EMPTY_TOKEN_PROVIDER, false)
                .login(new LoginRequest(identifier, password)).enqueue(this);
        // Function1 needs a return value; Unit stands for none.
        return Unit.INSTANCE;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        activity.setLoading(false);
        Toast.makeText(activity, "Could not reach the server: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        if (!signedIn(activity, school.getApiBaseUrl(), school.getDisplayName(), response)) {
            activity.setLoading(false);
        }
    }

    /**
     * Handles a login.php or register.php answer: a token saves the account, selects it and opens
     * the main screen; otherwise the error is shown and false returned.
     */
    public static boolean signedIn(Activity activity, String serverUrl, String schoolName, O_2 response) {
        AuthResponse auth = (AuthResponse) response.b;
        if (!response.a.b() || auth == null || !auth.getOk() || auth.getToken() == null) {
            // A successful status without a usable token has no server error to extract, so a
            // generic message is shown; a failed status shows the extracted error.
            String message = response.a.b() ? "Sign in failed." : ErrorMessages.extractErrorMessage(response);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            return false;
        }
        ParentInfo parent = auth.getParent();
        // A missing parent saves id 0 and a null name, and a missing school name is saved as an
        // empty string.
        AccountStore.saveAccount(activity, new SavedAccount(serverUrl, auth.getToken(),
                parent != null ? parent.getId() : 0, parent != null ? parent.getName() : null,
                schoolName != null ? schoolName : "", null, 0));
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task, so back cannot return to
        // the sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
