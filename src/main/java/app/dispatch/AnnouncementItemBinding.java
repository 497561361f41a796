/*
 * The list-screen callbacks share one flow: f and n choose between a fresh answer, the cached copy
 * and an error. Helper methods switch on kind to pick the response class, the list inside it, the
 * fragment's binding and its adapter. Kind 24 and any unlisted kind fall to the results branch of
 * every switch. Each step that touches views first checks viewGone, since an answer may arrive
 * after the screen's view is destroyed. The offline toast is shared with other code through
 * ChipStyler.currentToast.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorvazo.parentapp.model.AttendanceResponse;
import com.lorvazo.parentapp.model.DiaryResponse;
import com.lorvazo.parentapp.model.FeeResponse;
import com.lorvazo.parentapp.model.ResultsResponse;

import java.util.List;

import app.api.ErrorMessages;
import app.databinding.FragmentListBinding;
import app.style.ChipStyler;
import app.ui.parent.AttendanceFragment;
import app.ui.parent.ChildResultsFragment;
import app.ui.parent.DiaryFragment;
import app.ui.parent.FeesFragment;
import h4.O_2;
import h4.d_2;
import h4.g;
import i3.AccountCache;
import kotlin.collections.EmptyList;

/**
 * One class for several roles, chosen by kind. Kinds 20 (attendance), 22 (fees) and 24 (results)
 * are the response callbacks of those list screens (21, the diary's, is ResponseCallback's and
 * runs here too): a good answer is cached under cacheKey and
 * shown; without a server answer, or with an error other than 401, the cached copy is shown with
 * a toast. Kind 18 holds an announcement row's views (root, title, detail); the lock screen's
 * binding (root, primaryButton, secondaryButton, message) has no kind.
 */
public final class AnnouncementItemBinding implements g {
    /**
     * Only the first constructor fills appContext, cacheKey and fragment, so only those instances
     * can act as call callbacks; the view-holding forms leave them null.
     */
    public final int kind;
    public final Context appContext;
    public final String cacheKey;
    public final Object fragment;

    /**
     * Set only by the row and lock-screen constructors; null in the callback form.
     */
    public final View root;
    public final View title;
    public final View detail;
    public final View primaryButton;
    public final View secondaryButton;
    public final View message;

    public AnnouncementItemBinding(Context appContext, String cacheKey, Object fragment, int kind) {
        this.kind = kind;
        this.appContext = appContext;
        this.cacheKey = cacheKey;
        this.fragment = fragment;
        this.root = this.title = this.detail = this.primaryButton = this.secondaryButton = this.message = null;
    }

    public AnnouncementItemBinding(MaterialCardView root, TextView title, TextView detail, int kind) {
        this.kind = kind;
        this.appContext = null;
        this.cacheKey = null;
        this.fragment = null;
        this.root = root;
        this.title = title;
        this.detail = detail;
        this.primaryButton = this.secondaryButton = this.message = null;
    }

    /**
     * The lock-screen form gets kind 0 and leaves title and detail null.
     */
    public AnnouncementItemBinding(LinearLayout root, Button primaryButton, Button secondaryButton, TextView message) {
        this.kind = 0;
        this.appContext = null;
        this.cacheKey = null;
        this.fragment = null;
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.message = message;
        this.title = this.detail = null;
    }

    /** No answer from the server: the cached copy with its toast, else the error text. */
    @Override
    public final void f(d_2 call, Throwable t) {
        // The cache is tried before the view check because showCached repeats that check itself.
        Object cached = readCache();
        if (cached != null) {
            showCached(cached);
            return;
        }
        // With no cached copy and the view gone, the failure is dropped silently.
        if (viewGone()) {
            return;
        }
        stopProgress();
        showMessage("Could not reach the server: " + t.getMessage());
    }

    /**
     * A 2xx answer with ok true is cached and shown. A 401 shows the server's message; any other
     * failure tries the cached copy first.
     */
    @Override
    public final void n(d_2 call, O_2 response) {
        Object body = response.b;
        // A missing body or ok false falls through to the error path even on a successful status.
        if (response.a.b() && body != null && isOk(body)) {
            // Cached before the view check, so a late answer still refreshes the offline copy.
            AccountCache.putValue(this.appContext, this.cacheKey, body);
            if (viewGone()) {
                return;
            }
            stopProgress();
            showItems(itemsOf(body));
            return;
        }
        // A 401 skips the cached copy so the server's message shows instead of old data. For
        // example, a 500 with a saved copy shows the list and the offline toast, while a 401 shows
        // the extracted error.
        if (response.a.l != 401) {
            Object cached = readCache();
            if (cached != null) {
                showCached(cached);
                return;
            }
        }
        // The error text is extracted before the view check. When none is found, the message is
        // built from label(): kind 22 gives "Could not load fees."
        String error = ErrorMessages.extractErrorMessage(response);
        if (viewGone()) {
            return;
        }
        stopProgress();
        showMessage(error != null ? error : "Could not load " + label() + ".");
    }

    /**
     * Names the data in the offline toast and in the fallback error; kind 24 and unknown kinds
     * read "results".
     */
    private String label() {
        switch (this.kind) {
            case 20:
                return "attendance";
            case 21:
                return "diary";
            case 22:
                return "fees";
            default:
                return "results";
        }
    }

    /**
     * The class the cached copy is read back as; for each kind it must match the casts in isOk and
     * itemsOf.
     */
    private Class responseClass() {
        switch (this.kind) {
            case 20:
                return AttendanceResponse.class;
            case 21:
                return DiaryResponse.class;
            case 22:
                return FeeResponse.class;
            default:
                return ResultsResponse.class;
        }
    }

    private boolean isOk(Object body) {
        switch (this.kind) {
            case 20:
                return ((AttendanceResponse) body).getOk();
            case 21:
                return ((DiaryResponse) body).getOk();
            case 22:
                return ((FeeResponse) body).getOk();
            default:
                return ((ResultsResponse) body).getOk();
        }
    }

    /**
     * A null list becomes the empty Kotlin list, so callers can call isEmpty without a null check.
     */
    private List itemsOf(Object body) {
        List list;
        switch (this.kind) {
            case 20:
                list = ((AttendanceResponse) body).getRecords();
                break;
            case 21:
                list = ((DiaryResponse) body).getEntries();
                break;
            case 22:
                list = ((FeeResponse) body).getHistory();
                break;
            default:
                list = ((ResultsResponse) body).getResults();
                break;
        }
        return list != null ? list : EmptyList.INSTANCE;
    }

    /** The copy saved for the active account under cacheKey, or null (also when unreadable). */
    private Object readCache() {
        return AccountCache.getValue(this.appContext, this.cacheKey, responseClass());
    }

    private void showCached(Object cached) {
        if (viewGone()) {
            return;
        }
        stopProgress();
        // An empty cached copy shows the no-records message and no offline toast.
        List items = itemsOf(cached);
        showItems(items);
        if (items.isEmpty()) {
            return;
        }
        // Cancelling the toast held in ChipStyler.currentToast stops repeated offline loads from
        // queueing toast after toast; the new toast then takes its place.
        Toast previous = ChipStyler.currentToast;
        if (previous != null) {
            previous.cancel();
        }
        Toast toast = Toast.makeText(this.appContext, "Offline - showing last saved " + label() + ".", Toast.LENGTH_SHORT);
        toast.show();
        ChipStyler.currentToast = toast;
    }

    private boolean viewGone() {
        // True when the fragment's q() is false or its binding is null; every view step is guarded
        // by it.
        return !((Fragment) this.fragment).q() || binding() == null;
    }

    private FragmentListBinding binding() {
        switch (this.kind) {
            case 20:
                return ((AttendanceFragment) this.fragment).binding;
            case 21:
                return ((DiaryFragment) this.fragment).binding;
            case 22:
                return ((FeesFragment) this.fragment).binding;
            default:
                return ((ChildResultsFragment) this.fragment).binding;
        }
    }

    private void stopProgress() {
        FragmentListBinding binding = binding();
        // Both loading signs are cleared: the progress view and the swipe spinner, which lives on
        // the root because refreshLayout is the root.
        binding.progress.setVisibility(View.GONE);
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
    }

    private void showItems(List items) {
        // An empty list shows the kind's no-records message instead of an empty list view.
        if (items.isEmpty()) {
            switch (this.kind) {
                case 20:
                    showMessage("No attendance records yet.");
                    return;
                case 21:
                    showMessage("No diary entries yet.");
                    return;
                case 22:
                    showMessage("No fee records yet.");
                    return;
                default:
                    showMessage("No results yet.");
                    return;
            }
        }
        FragmentListBinding binding = binding();
        binding.emptyLayout.setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        switch (this.kind) {
            case 20: {
                AttendanceFragment fragment = (AttendanceFragment) this.fragment;
                // Attendance, diary and fees replace the adapter's list and redraw every row;
                // results go through setResults.
                fragment.adapter.items = items;
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            case 21: {
                DiaryFragment fragment = (DiaryFragment) this.fragment;
                fragment.adapter.items = items;
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            case 22: {
                FeesFragment fragment = (FeesFragment) this.fragment;
                fragment.adapter.items = items;
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default:
                ((ChildResultsFragment) this.fragment).adapter.setResults(items);
        }
    }

    private void showMessage(String text) {
        switch (this.kind) {
            case 20:
                ((AttendanceFragment) this.fragment).showMessage(text);
                return;
            case 21:
                ((DiaryFragment) this.fragment).showMessage(text);
                return;
            case 22:
                ((FeesFragment) this.fragment).showEmptyState(text);
                return;
            default:
                ((ChildResultsFragment) this.fragment).showMessage(text);
        }
    }
}
