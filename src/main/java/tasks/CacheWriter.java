/*
 * A Function that gets a saved account and returns a copy with a newer last seen announcement id,
 * or the same account when the announcement list is empty.
 */
package tasks;

import com.lorvazo.parentapp.model.Announcement;
import com.lorvazo.parentapp.model.SavedAccount;

import java.util.List;
import java.util.function.Function;

/**
 * A change to a saved account, chosen by kind. Kind 2: the announcements list was shown, so the
 * newest (first) announcement's id becomes the account's last seen id.
 */
public final class CacheWriter implements Function<SavedAccount, SavedAccount> {
    public final int kind;
    public final Object arg;

    public CacheWriter(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public SavedAccount apply(SavedAccount account) {
        List announcements = (List) arg;
        // With no announcements there is no newest id, so the account is returned as it is.
        if (announcements.isEmpty()) {
            return account;
        }
        // Example: newest id 40 with 42 saved keeps 42, while newest id 45 saves 45.
        int newestId = ((Announcement) announcements.get(0)).getId();
        // An older saved list (offline) does not move the last seen id back. Mask 32 keeps the
        // selected child.
        return SavedAccount.copy(account, null, Math.max(newestId, account.getLastSeenAnnouncementId()), 32);
    }
}
