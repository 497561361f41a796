/*
 * Runs the parent's main screen for the active account. onCreate builds the toolbar, section bar
 * and child button, sends any pending push token, and loads the children from the server or from
 * the offline copy. showChildren picks a child, selectChild stores it in AppSession and on the
 * account, and showSection swaps that section's fragment into the content area. The onSectionRoot
 * flag is cleared by showFragment and restored by showSection, which is how back returns from a
 * pushed screen. Menu taps reach handleMenuItem through MainActivityCallback; logout and a 401
 * both clear the session, then recheckSession recreates the screen or opens login.
 */
package com.lorvazo.parentapp.ui;

import F0.f;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.api.ApiClients;
import app.api.ErrorMessages;
import app.databinding.ActivityMainBinding;
import app.net.ApiCall;
import app.net.Response;
import app.net.ResponseCallback;
import app.session.AccountStore;
import app.session.AppSession;
import app.session.BiometricLockState;
import app.session.ChildSelection;
import app.ui.parent.AccountSwitchListener;
import app.ui.parent.AnnouncementCallback;
import app.ui.parent.AnnouncementsFragment;
import app.ui.parent.AttendanceFragment;
import app.ui.parent.BiometricToggleAction;
import app.ui.parent.ChatFragment;
import app.ui.parent.ChildDashboardFragment;
import app.ui.parent.ChildResultsFragment;
import app.ui.parent.DiaryFragment;
import app.ui.parent.ExamResultsFragment;
import app.ui.parent.FeesFragment;
import app.ui.parent.GenericDialogListener;
import app.ui.parent.ItemClickListener;
import app.ui.parent.MainActivityCallback;
import app.ui.parent.ToastAction;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.DeviceTokenRequest;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.offline.PrefetchWorker;
import com.lorvazo.parentapp.push.TokenCallback;

import i3.AccountCache;
import i3.DataSyncer;

import e.i_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import session.AppLock;

/**
 * The main screen: the active account's children, the selected child's sections, the
 * announcements badge and the account, lock and sync menu.
 */
public final class MainActivity extends i_2 {
    public static int UNSET;

    /**
     * Stays null when onCreate leaves early for the login screen, which is why onResume and
     * onBackPressed check it before touching views.
     */
    public ActivityMainBinding binding;

    /** The section bar item whose screen shows for the selected child. */
    public int currentSection = R.id.nav_dashboard;

    /** False while a screen opened from a section (a chat, the fees card) is shown: back returns to the section. */
    public boolean onSectionRoot = true;

    @Override
    public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        SavedAccount account = AccountStore.getActiveAccount(this);
        if (account == null) {
            // No signed-in account is left (cleared session): sign in again.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The layout is inflated without a parent, and the binding then looks up its four views by
        // id in that root; everything below reads views through the binding, so it must exist
        // first.
        View view = getLayoutInflater().inflate(2131492895, null, false);
        binding = new ActivityMainBinding(view, f.q(view, R.id.toolbar), f.q(view, R.id.btn_choose_child),
                f.q(view, R.id.fragment_container), f.q(view, R.id.section_bar));
        setContentView(view);

        MainActivityCallback callback = new MainActivityCallback(this);
        MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar;
        toolbar.setTitle(account.getSchoolLabel());
        toolbar.setSubtitle(account.getParentName());
        toolbar.inflateMenu(R.menu.main_toolbar);
        toolbar.setOnMenuItemClickListener(callback);
        // The badge item has its own action view, and taps on an action view do not reach the
        // toolbar's menu item listener, so it needs its own click listener.
        View badgeItem = toolbar.getMenu().findItem(2131296308).getActionView();
        badgeItem.setOnClickListener(new ItemClickListener(badgeItem, 1, this));
        ActionMenuView sectionBar = (ActionMenuView) binding.sectionBar;
        getMenuInflater().inflate(R.menu.main_sections, sectionBar.getMenu());
        sectionBar.setOnMenuItemClickListener(callback);
        ((Button) binding.childButton).setOnClickListener(v -> showChildPicker());
        // Makes the checkable app lock item match the stored setting before the user sees the
        // menu.
        updateMenuItemState();

        sendPendingToken();
        new BiometricToggleAction(this, 1).invoke();
        // The saved state is null only on a fresh launch, so a rotation or recreate() does not
        // queue a second prefetch.
        if (sis == null) {
            WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(PrefetchWorker.class));
        }
        // Comes last because its callbacks call selectChild and showSection, which need the
        // binding and toolbar set up above.
        loadChildren(account);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // No binding means onCreate sent the user to login and finished; nothing below applies
        // then.
        if (binding == null) {
            return;
        }
        // The lock screen is started on top of this one, so this screen is still there behind it
        // after unlocking.
        if (AppLock.isLockRequired(this)) {
            startActivity(new Intent(this, LockActivity.class));
        }
        // Announcements are fetched again on every resume, not only on create;
        // AnnouncementCallback with kind 0 handles the answer.
        ApiClients.getClient(this).getAnnouncements(1).enqueue(new AnnouncementCallback(this, 0));
    }

    @Override
    public final void onPause() {
        // Time of last use while unlocked; the lock is due LOCK_AFTER_MS after it.
        if (!AppLock.isLockRequired(this)) {
            BiometricLockState.lastActiveMillis = SystemClock.elapsedRealtime();
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // A pushed screen such as a chat is replaced by the current section's screen instead of
        // leaving the activity.
        if (binding != null && !onSectionRoot) {
            showSection(currentSection);
            return;
        }
        super.onBackPressed();
    }

    /** The children of the account from children.php; offline, the copy the last sync saved. */
    public final void loadChildren(SavedAccount account) {
        // The key is read before the request, so a failure or a 401 acts on the account that was
        // active when the request started, even if another account becomes active meanwhile.
        String accountKey = account.getAccountKey();
        ApiClients.getClient(this).getChildren().enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // With no network the children come from the last sync's copy; only when there is
                // no copy either does the user see the failure message.
                List<Child> cached = cachedChildren(accountKey);
                if (cached != null) {
                    showChildren(cached);
                } else {
                    new ToastAction(MainActivity.this, 0).invoke(getString(R.string.children_failed));
                }
            }

            @Override
            public void onResponse(ApiCall call, Response response) {
                ChildrenResponse body = (ChildrenResponse) response.body;
                // A missing body or ok false is not treated as success, and falls through to the
                // status check below.
                if (body != null && body.getOk()) {
                    showChildren(body.getChildren());
                    return;
                }
                if (response.response.statusCode == 401) {
                    // The server no longer accepts this account's token. A screen already closing
                    // (relaunched by SessionExpiryInterceptor) leaves the next step to the new one.
                    AccountStore.clearSession(MainActivity.this, accountKey);
                    if (!isFinishing()) {
                        recheckSession(MainActivity.this);
                    }
                    return;
                }
                // Any other error, such as a 500, shows the server's message, or a generic one,
                // and leaves the screen as it is.
                new ToastAction(MainActivity.this, 0).invoke(ErrorMessages.extractErrorMessage(response));
            }
        });
    }

    /**
     * Reads the children response the last sync saved under the account's "children" key; returns
     * null when nothing was saved, which the caller treats as having no offline copy.
     */
    private List<Child> cachedChildren(String accountKey) {
        ChildrenResponse cached = AccountCache.getValueForAccount(this, accountKey, "children", ChildrenResponse.class);
        return cached != null ? cached.getChildren() : null;
    }

    /** Keeps the list and selects the account's saved child, else the first one. */
    public final void showChildren(List<Child> children) {
        // The answer can arrive after the activity is destroyed; its views must not be touched
        // then.
        if (isDestroyed()) {
            return;
        }
        // The list goes into AppSession.accounts, which showChildPicker reads later.
        AppSession.accounts = children;
        SavedAccount account = AccountStore.getActiveAccount(this);
        String savedAdm = account != null ? account.getSelectedChildAdm() : null;
        Child chosen = null;
        for (Child child : children) {
            // Matching is by admission number. If the saved child is no longer in the list, the
            // first child is chosen; an empty list leaves chosen null, and selectChild then shows
            // the no-child label.
            if (savedAdm != null && savedAdm.equals(child.getAdmissionNo())) {
                chosen = child;
                break;
            }
        }
        if (chosen == null && !children.isEmpty()) {
            chosen = children.get(0);
        }
        selectChild(chosen);
    }

    /** Sets the session's selection, keeps it on the account and shows the current section for it. */
    public final void selectChild(Child child) {
        Button childButton = (Button) binding.childButton;
        if (child == null) {
            AppSession.selection = null;
            childButton.setText(R.string.child_none);
        } else {
            // A null child clears the selection above; any other child replaces it, so the section
            // fragments read the new child.
            AppSession.selection = new ChildSelection(child);
            String key = AccountStore.getActiveAccountKey(this);
            if (key != null) {
                // Saving the admission number on the account lets the next showChildren, even
                // after a restart, select the same child.
                AccountStore.updateAccount(this, key, a -> SavedAccount.copy(a, child.getAdmissionNo(), 0, 64));
            }
            childButton.setText(getString(R.string.child_label, child.getDisplayLabel()));
        }
        // The current section is shown again, so it reloads for the new child.
        showSection(currentSection);
    }

    /**
     * Lists the loaded children by display label; picking one calls selectChild with the child at
     * the same position.
     */
    public final void showChildPicker() {
        List<Child> children = AppSession.accounts;
        // With no children loaded there is nothing to pick, and no dialog opens.
        if (children.isEmpty()) {
            return;
        }
        String[] labels = new String[children.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = children.get(i).getDisplayLabel();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_choose_child)
                .setItems(labels, (dialog, which) -> selectChild(children.get(which)))
                .show();
    }

    /** Toolbar and section bar items (MainActivityCallback). */
    public final boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sync) {
            // The sync runs with true as its second argument, and BiometricToggleAction with kind
            // 2 runs when it finishes.
            DataSyncer.refresh(this, true, new BiometricToggleAction(this, 2)::invoke);
        } else if (id == R.id.action_app_lock) {
            // The kind depends on whether the lock is on now: 3 when enabled, 0 when not.
            new BiometricToggleAction(this, AppLock.isEnabled(this) ? 3 : 0).invoke();
        } else if (id == R.id.action_accounts) {
            showAccounts();
        } else if (id == R.id.action_logout) {
            SavedAccount account = AccountStore.getActiveAccount(this);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.logout_title)
                    .setMessage(getString(R.string.logout_message, account != null ? account.getSchoolLabel() : ""))
                    .setPositiveButton(R.string.menu_logout, new GenericDialogListener(0, this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (sectionFor(id) != null) {
            // Reached for any id that sectionFor knows; the fragment built for that check is
            // discarded and showSection builds a new one.
            showSection(id);
        } else {
            // False tells the caller that this item was not handled here.
            return false;
        }
        return true;
    }

    /** The accounts with a session, then "add account" (AccountSwitchListener). */
    public final void showAccounts() {
        // Only accounts that still hold a token are offered; accounts whose session was cleared
        // stay saved but are left out.
        List<SavedAccount> accounts = new ArrayList<>();
        for (SavedAccount a : AccountStore.getAccounts(this)) {
            if (a.getToken() != null) {
                accounts.add(a);
            }
        }
        // One slot more than there are accounts, for "add account", which is always last. With two
        // accounts the array has three labels, and index 2 means add.
        String[] labels = new String[accounts.size() + 1];
        for (int i = 0; i < accounts.size(); i++) {
            SavedAccount a = accounts.get(i);
            // Label is "parent - school" when the parent name is known, else just the school
            // label.
            labels[i] = (a.getParentName() != null ? a.getParentName() + " - " : "") + a.getSchoolLabel();
        }
        labels[accounts.size()] = getString(R.string.accounts_add);
        new AlertDialog.Builder(this)
                .setTitle(R.string.accounts_title)
                .setItems(labels, new AccountSwitchListener(accounts, this, AccountStore.getActiveAccountKey(this)))
                .show();
    }

    /**
     * Builds a new fragment for a section bar id, or returns null for any other id; each call
     * creates a fresh instance.
     */
    private static Fragment sectionFor(int id) {
        if (id == R.id.nav_dashboard) {
            return new ChildDashboardFragment();
        } else if (id == R.id.nav_attendance) {
            return new AttendanceFragment();
        } else if (id == R.id.nav_fees) {
            return new FeesFragment();
        } else if (id == R.id.nav_diary) {
            return new DiaryFragment();
        } else if (id == R.id.nav_results) {
            return new ChildResultsFragment();
        } else if (id == R.id.nav_announcements) {
            return new AnnouncementsFragment();
        } else if (id == R.id.nav_messages) {
            return new ExamResultsFragment();
        }
        return null;
    }

    /**
     * Hides the announcements badge dot when that section opens, records the section and shows its
     * screen.
     */
    public final void showSection(int id) {
        if (id == R.id.nav_announcements) {
            MenuItem badgeItem = ((MaterialToolbar) binding.toolbar).getMenu().findItem(2131296308);
            // Opening the announcements section hides the badge's dot view; other sections leave
            // it as it is.
            badgeItem.getActionView().findViewById(2131296441).setVisibility(View.GONE);
        }
        currentSection = id;
        showFragment(sectionFor(id));
        // Set after showFragment, because showFragment always clears the flag; in the other order
        // a section would count as a pushed screen.
        onSectionRoot = true;
    }

    /** Shows a screen in the content area, in place of the one shown. */
    public final void showFragment(Fragment fragment) {
        onSectionRoot = false;
        // The replace is not added to the fragment back stack, so the system has nothing to pop;
        // onBackPressed handles the return to the section itself.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** Opens the chat of a thread; thread 0 starts a new one with that child and recipient. */
    public final void openMessageThread(int threadId, String title, String admissionNo, String recipient) {
        // The thread id, title, child's admission number and recipient travel to ChatFragment as
        // its arguments.
        Bundle args = new Bundle();
        args.putInt("thread", threadId);
        args.putString("title", title);
        args.putString("student", admissionNo);
        args.putString("recipient", recipient);
        ChatFragment chat = new ChatFragment();
        chat.setArguments(args);
        showFragment(chat);
    }

    /** The app-lock item shows whether the lock is on. */
    public final void updateMenuItemState() {
        // Called from onCreate, and whenever the lock setting may have changed, to keep the check
        // mark in step.
        MenuItem item = ((MaterialToolbar) binding.toolbar).getMenu().findItem(R.id.action_app_lock);
        item.setChecked(AppLock.isEnabled(this));
    }

    /** The confirmed logout: the account's session ends here and logout.php is told. */
    public final void showConfirmation() {
        SavedAccount account = AccountStore.getActiveAccount(this);
        // With no active account there is nothing to log out, and recheckSession picks the next
        // screen.
        if (account == null) {
            recheckSession(this);
            return;
        }
        // The account's own client still sends the token after the session is cleared.
        ApiCall call = ApiClients.getClientForAccount(this, account).logout();
        // The session and the in-memory children and selection are cleared before the request is
        // queued, so nothing of the old account stays on screen whatever the server answers.
        AccountStore.clearSession(this, account.getAccountKey());
        AppSession.accounts = EmptyList.INSTANCE;
        AppSession.selection = null;
        // The logout answer goes to AnnouncementCallback with kind 1.
        call.enqueue(new AnnouncementCallback(this, 1));
    }

    /** Shows the account that is active now, or the login screen when none is left. */
    public static void recheckSession(MainActivity activity) {
        // When another account still has a session, recreate rebuilds this screen for that
        // account.
        if (AccountStore.getActiveAccount(activity) != null) {
            activity.recreate();
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // New task and clear task remove every screen of the old session, so back cannot return to
        // it from login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** A push token that came before any account is sent once there is one. */
    private void sendPendingToken() {
        // The token is kept in the "parent_app_prefs" preferences under "pending_fcm_token" until
        // an account exists.
        SharedPreferences prefs = getSharedPreferences("parent_app_prefs", MODE_PRIVATE);
        String token = prefs.getString("pending_fcm_token", null);
        if (token == null) {
            return;
        }
        // Every account with a session registers the same token, so each account's server can send
        // pushes to this device.
        for (SavedAccount a : AccountStore.getAccounts(this)) {
            if (a.getToken() != null) {
                ApiClients.getClientForAccount(this, a).registerDeviceToken(new DeviceTokenRequest(token)).h(new TokenCallback());
            }
        }
        // The token is removed as soon as the requests are queued, whatever their outcome; the
        // next start finds nothing pending.
        prefs.edit().remove("pending_fcm_token").apply();
    }
}
