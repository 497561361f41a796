/*
 * Handles the resolve.php answer for LoginActivity. A usable school continues through onResolved
 * without ending loading, while a network failure or an unusable answer ends loading and shows a
 * toast.
 */
package app.dispatch;

import android.widget.Toast;

import app.api.ErrorMessages;

import com.lorvazo.parentapp.model.DirectoryResolveResponse;
import com.lorvazo.parentapp.ui.LoginActivity;

import h4.O_2;
import h4.d_2;
import h4.g;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The directory's answer to resolve.php for the login screen. A resolved school goes to
 * onResolved; anything else turns loading off and shows the error.
 */
public final class ApiCallback implements g {
    public final Function1 onResolved;
    public final LoginActivity activity;

    public ApiCallback(Function1 onResolved, LoginActivity activity) {
        this.onResolved = onResolved;
        this.activity = activity;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        // Loading is turned off so the user can try again.
        activity.setLoading(false);
        Toast.makeText(activity, "Could not reach the server: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        DirectoryResolveResponse body = (DirectoryResolveResponse) response.b;
        // A school counts as resolved only with response.a.b() true, a parsed body, ok true and an
        // API base URL that is neither null nor blank, so a URL of only spaces is rejected.
        if (response.a.b() && body != null && body.getOk()
                && body.getApiBaseUrl() != null && !StringsKt.isBlank(body.getApiBaseUrl())) {
            onResolved.invoke(body);
            return;
        }
        activity.setLoading(false);
        // A 2xx answer without a school carries no readable error.
        String message = response.a.b() ? "School Code not found." : ErrorMessages.extractErrorMessage(response);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
