/*
 * Handles clicks on the lock screen. Action 0 opens the lock dialog. Any other action empties the
 * in-memory session, clears the stored session of every saved account and moves to the login
 * screen.
 */
package app.ui.parent;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.session.AccountStore;
import app.session.AppSession;

import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.LockActivity;
import com.lorvazo.parentapp.ui.LoginActivity;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/** Lock click listener. */
public final class LockClickListener implements View.OnClickListener {

    /**
     * 0 opens the lock dialog; every other value performs the full sign-out.
     */
    public final int action;

    public final LockActivity activity;

    public LockClickListener(LockActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        switch (action) {
            case 0: {
                {
                    int intValue = LockActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.showLockDialog();
                }
                return;
            }
            default: {
                {
                    int intValue2 = LockActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Empties the in-memory account list and child selection, then calls
                    // clearSession for every saved account key.
                    List accounts = AppSession.accounts;
                    AppSession.accounts = EmptyList.INSTANCE;
                    AppSession.selection = null;
                    for (SavedAccount savedAccount : (List<SavedAccount>) AccountStore.getAccounts(activity)) {
                        AccountStore.clearSession(activity, savedAccount.getAccountKey());
                    }
                    // After login is started, finish() removes the lock screen so it is not left
                    // behind the login screen.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(268468224);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }
}
