/*
 * Handles network responses, and its behaviour depends on kind. Kind 0 reads an announcements
 * response and, when the first announcement is unread for the selected account, makes a view
 * inside a toolbar menu item visible. Any other kind asks the main activity to recheck the
 * session, whether the call succeeds or fails. The unread test compares the first announcement's
 * id with the account's last seen id.
 */
package app.ui.parent;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.ApiCall;
import app.net.Response;
import app.net.ResponseCallback;
import app.session.AccountStore;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorvazo.parentapp.model.Announcement;
import com.lorvazo.parentapp.model.AnnouncementsResponse;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.List;

import app.databinding.ActivityMainBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Generic API callback, can handle recheck or announcements */
public final class AnnouncementCallback implements ResponseCallback {

    /**
     * 0 selects announcement handling; every other value selects the session recheck path.
     */
    public final int kind;

    public final MainActivity activity;

    public AnnouncementCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull ApiCall call, @NonNull Throwable th) {
        // Failures for kind 0 are dropped silently, so the badge stays as it was.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                MainActivity.recheckSession(activity);
            }
        }
    }

    @Override
    public final void onResponse(@NonNull ApiCall apiCall, @NonNull Response response) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(apiCall, "call");
        switch (kind) {
            case 0: {
                {
                    // The body, the list and its first element are each checked in turn, so a null
                    // body, a null list or an empty list leaves the toolbar untouched.
                    AnnouncementsResponse announcementsResponse = (AnnouncementsResponse) response.body;
                    if (announcementsResponse != null) {
                        List announcements = announcementsResponse.getAnnouncements();
                        if (announcements != null) {
                            // Only the first announcement is compared, so the order of the
                            // returned list decides which one counts.
                            Announcement announcement = (Announcement) CollectionsKt.firstOrNull(announcements);
                            if (announcement != null) {
                                int announcementId = announcement.getId();
                                SavedAccount selectedAccount = AccountStore.getSelectedAccount(activity);
                                // With no selected account the last seen id is 0, so any positive
                                // id counts as unread. Id 5 against 0 shows the badge, and id 5
                                // against a last seen 5 does not.
                                int lastSeenAnnouncementId = selectedAccount != null ? selectedAccount.getLastSeenAnnouncementId() : 0;
                                // Show the unread badge on the announcements menu item
                                if (announcementId > lastSeenAnnouncementId) {
                                    ActivityMainBinding threadRowBinding = activity.binding;
                                    // Reaching this before the activity has set its binding
                                    // throws, as access to an unset late-initialized Kotlin
                                    // property does.
                                    if (threadRowBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    MenuItem itemButtonsFindItem = ((MaterialToolbar) threadRowBinding.toolbar).getMenu().findItem(2131296308);
                                    View actionView = itemButtonsFindItem != null ? itemButtonsFindItem.getActionView() : null;
                                    View viewFindViewById = actionView != null ? actionView.findViewById(2131296441) : null;
                                    // The menu item, its action view or the inner view may be
                                    // absent, and any missing link skips the change.
                                    if (viewFindViewById != null) {
                                        viewFindViewById.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                {
                    MainActivity.recheckSession(activity);
                }
            }
        }
    }
}
