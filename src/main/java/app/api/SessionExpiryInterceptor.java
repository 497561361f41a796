package app.api;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import R3.A_2;
import R3.o_2;
import R3.p_2;

import app.session.AccountStore;
import app.session.AppSession;

import android.content.Context;
import android.content.Intent;

import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.LoginActivity;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.List;

/**
 * When enabled, a 401 from any endpoint other than {@code login.php} or
 * {@code register.php} clears the cached session data and relaunches the app in
 * a new task: the expired account's token is dropped, then the app opens at
 * {@link MainActivity} if another signed-in account is left, otherwise at {@link LoginActivity}.
 */
public final class SessionExpiryInterceptor implements p_2 {
    public final boolean handleUnauthorized;
    public final Context context;

    /** @param handleUnauthorized false for clients built by
     *                            {@link ApiClients#getClientForAccount}. */
    public SessionExpiryInterceptor(Context context, boolean handleUnauthorized) {
        this.handleUnauthorized = handleUnauthorized;
        this.context = context;
    }

    @Override
    public final A_2 a(W3.f chain) {
        N0.h_2 request = chain.e;
        // The request always proceeds first. The 401 check below only looks at the response, which
        // is returned even after a relaunch.
        A_2 response = chain.b(request);

        String path = ((o_2) request.d).b();
        // A 401 from login or register is excluded, so it reaches the caller as an ordinary error
        // response instead of relaunching the app.
        boolean authEndpoint = StringsKt.endsWith(path, "/login.php", false)
                || StringsKt.endsWith(path, "/register.php", false);

        if (handleUnauthorized && response.l == 401 && !authEndpoint) {
            String expiredKey = AccountStore.getActiveAccountKey(context);
            SavedAccount expiredAccount = AccountStore.getAccount(context, expiredKey);
            // Without an active account, or when the request carried another token (a later 401
            // of a session that already ended), nothing is cleared and no activity is started.
            if (expiredKey != null && ("Bearer " + expiredAccount.getToken())
                    .equals(request.request.header("Authorization"))) {
                List previous = AppSession.accounts;
                // The cached items and selection are cleared before the relaunch, so the new task
                // starts without the old session's data.
                AppSession.accounts = EmptyList.INSTANCE;
                AppSession.selection = null;
                // The expired account's token is dropped, so the next signed-in account, if any,
                // becomes the active one.
                AccountStore.clearSession(context, expiredKey);

                Intent loginIntent = new Intent(context, AccountStore.getActiveAccount(context) != null
                        ? MainActivity.class : LoginActivity.class);
                // NEW_TASK is needed because the context may be the application context, and
                // CLEAR_TASK finishes the activities already in that task.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(loginIntent);
            }
        }

        return response;
    }
}
