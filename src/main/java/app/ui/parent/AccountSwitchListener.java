/*
 * Handles a choice in the account picker dialog. An index past the saved accounts opens the login
 * screen. An index inside the list makes that account the selected one in the account store and
 * then recreates the main activity.
 */
package app.ui.parent;

import android.content.DialogInterface;
import android.content.Intent;

import app.session.AccountStore;

import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.LoginActivity;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Account switching listener.
 */
public final class AccountSwitchListener implements DialogInterface.OnClickListener {

    public final List accounts;

    public final MainActivity activity;

    public final String currentAccountId;

    public AccountSwitchListener(List accounts, MainActivity activity, String currentAccountId) {
        super();
        this.accounts = accounts;
        this.activity = activity;
        this.currentAccountId = currentAccountId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int intValue = MainActivity.UNSET;
        List accounts = this.accounts;
        Intrinsics.checkNotNullParameter(accounts, "$accounts");
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String currentAccountId = this.currentAccountId;
        // The index equal to the list size is the extra entry after the accounts. With three saved
        // accounts, which == 3 starts LoginActivity, and which 0 to 2 pick an account.
        if (which == accounts.size()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            SavedAccount savedAccount = (SavedAccount) accounts.get(which);
            // Picking the account already in use does nothing, so the activity is not recreated
            // for no reason.
            if (!Intrinsics.areEqual(savedAccount.getAccountKey(), currentAccountId)) {
                AccountStore.select(activity, savedAccount.getAccountKey());
                activity.recreate();
            }
        }
    }
}
