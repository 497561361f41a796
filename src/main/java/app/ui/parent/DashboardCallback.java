/*
 * Fills one section of ChildDashboardFragment from the outcome of a request: attendance counts,
 * fee balance and chip, or the exam trend chart, chosen by kind. n handles a received response. A
 * usable body is handed to AccountCache.putValue and then shown, a 401 skips the cache, and any
 * other failure falls back to a copy found in CacheDatabase under accountId::studentId. f handles
 * a thrown error with the same cache fallback. Every path checks fragment.q() and fragment.binding
 * before touching views, and it calls fragment.finishRequest only after passing that check.
 */
package app.ui.parent;

import android.content.Context;
import android.widget.Toast;

import helpers.ObjectHelper;

import app.api.ErrorMessages;
import cache.CacheDatabase;
import cache.CacheEntry;
import com.lorvazo.parentapp.model.AttendanceResponse;
import com.lorvazo.parentapp.model.AttendanceSummary;
import com.lorvazo.parentapp.model.FeeResponse;
import com.lorvazo.parentapp.model.TrendResponse;
import app.databinding.ChildDashboardBinding;
import h4.O_2;
import h4.d_2;
import h4.g;
import i3.AccountCache;
import app.session.AccountStore;
import app.style.ChipStyler;

// kind: 0 = attendance, 1 = fees, anything else = exam trend.
public final class DashboardCallback implements g {
    /**
     * Read by both f and n. Every value other than 0 and 1 takes the trend branch, so an
     * unexpected number is handled as a trend request.
     */
    public final int kind;
    /**
     * Used for the account lookup, the cache database and AccountCache.putValue. The fragment's
     * own context is taken only when building the toast.
     */
    public final Context appContext;
    /**
     * Second half of the cache lookup key, and the key handed to AccountCache.putValue.
     */
    public final String studentId;
    /**
     * Its binding is re-read before each view write because it can be null, and q() must also be
     * true before any view is touched.
     */
    public final ChildDashboardFragment fragment;

    public DashboardCallback(Context context, String studentId, ChildDashboardFragment fragment, int kind) {
        this.kind = kind;
        this.appContext = context;
        this.studentId = studentId;
        this.fragment = fragment;
    }

    /**
     * Called with the call and its Throwable. It never stores anything; it only shows cached data
     * or defaults.
     */
    @Override
    public final void f(d_2 call, Throwable t) {
        switch (this.kind) {
        case 0: {
            // The lookup key is the account id, then "::", then the student id. With no current
            // account the literal no-account is used, so a null account and student s7 give
            // no-account::s7.
            String accountId = AccountStore.currentAccountId(this.appContext);
            if (accountId == null) {
                accountId = "no-account";
            }
            // A null entry from ObjectHelper.findEntry counts as a cache miss below.
            CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
            Object cached = null;
            if (cacheEntry != null) {
                // A parse failure of the stored JSON is swallowed and treated like a miss, so the
                // zero display is shown instead.
                try {
                    cached = AccountCache.gson.fromJson(cacheEntry.json, AttendanceResponse.class);
                } catch (Exception unused) {
                }
            }
            // Any non-null parse result is displayed; the cached copy's getOk() is not checked
            // here.
            if (cached != null) {
                AttendanceResponse attendanceResponse = (AttendanceResponse) cached;
                // Every UI path first checks fragment.q() and the binding. When either fails it
                // returns without calling finishRequest, so the fragment is never told this
                // section finished.
                if (!this.fragment.q() || this.fragment.binding == null) {
                    return;
                }
                AttendanceSummary summary = attendanceResponse.getSummary();
                ChildDashboardBinding childDashboardBinding = this.fragment.binding;
                // A cached body without a summary shows 0 in all three counters rather than
                // failing.
                childDashboardBinding.tvPresent.setText(String.valueOf(summary == null ? 0 : summary.getPresent()));
                ChildDashboardBinding childDashboardBinding2 = this.fragment.binding;
                childDashboardBinding2.tvAbsent.setText(String.valueOf(summary == null ? 0 : summary.getAbsent()));
                ChildDashboardBinding childDashboardBinding3 = this.fragment.binding;
                childDashboardBinding3.tvLeave.setText(String.valueOf(summary == null ? 0 : summary.getLeave()));
                Context context = this.fragment.M();
                // Cancels the toast held in the shared ChipStyler.currentToast slot first, so
                // repeated offline notices replace each other instead of queueing. The new toast
                // is stored back for the next caller.
                Toast previousToast = ChipStyler.currentToast;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                // Built from the application context of fragment.M(); 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText(context.getApplicationContext(), "Offline - showing last saved data.", 0);
                toast.show();
                ChipStyler.currentToast = toast;
            } else {
                t.getMessage();
                if (!this.fragment.q()) {
                    return;
                }
                ChildDashboardBinding childDashboardBinding4 = this.fragment.binding;
                if (childDashboardBinding4 == null) {
                    return;
                }
                // With no cache, all three counters are reset to 0 so that numbers from an earlier
                // load do not remain on screen.
                childDashboardBinding4.tvPresent.setText(String.valueOf(0));
                ChildDashboardBinding childDashboardBinding5 = this.fragment.binding;
                childDashboardBinding5.tvAbsent.setText(String.valueOf(0));
                ChildDashboardBinding childDashboardBinding6 = this.fragment.binding;
                childDashboardBinding6.tvLeave.setText(String.valueOf(0));
            }
            // Reached by both the cached branch and the zero branch, so the section completes
            // whichever data was shown.
            this.fragment.finishRequest();
            return;
        }
        // Fee branch. Unlike attendance, a cached fee body is shown without the offline toast.
        case 1: {
            String accountId = AccountStore.currentAccountId(this.appContext);
            if (accountId == null) {
                accountId = "no-account";
            }
            CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
            // Same key scheme as the attendance branch. A missing entry and unreadable JSON both
            // leave cached null.
            Object cached;
            if (cacheEntry != null) {
                try {
                    cached = AccountCache.gson.fromJson(cacheEntry.json, FeeResponse.class);
                } catch (Exception unused) {
                    cached = null;
                }
            } else {
                cached = null;
            }
            if (cached != null) {
                FeeResponse feeResponse = (FeeResponse) cached;
                if (!this.fragment.q()) {
                    return;
                }
                ChildDashboardBinding childDashboardBinding = this.fragment.binding;
                if (childDashboardBinding == null) {
                    return;
                }
                // The balance text is "PKR " plus the stored string with no number formatting. For
                // example, 1500 gives PKR 1500 and a null balance gives PKR 0.
                StringBuilder sb = new StringBuilder();
                sb.append("PKR ");
                String currentBalance = feeResponse.getCurrentBalance();
                if (currentBalance == null) {
                    currentBalance = "0";
                }
                sb.append(currentBalance);
                childDashboardBinding.tvFeeBalance.setText(sb.toString());
                ChildDashboardBinding childDashboardBinding2 = this.fragment.binding;
                // The chip is styled from the cached last status; the no-cache branch passes null
                // instead.
                ChipStyler.styleFeeChip(childDashboardBinding2.chipFeeStatus, feeResponse.getLastStatus());
            } else {
                t.getMessage();
                if (!this.fragment.q()) {
                    return;
                }
                ChildDashboardBinding childDashboardBinding3 = this.fragment.binding;
                if (childDashboardBinding3 == null) {
                    return;
                }
                // Same text as a null balance in a cached body, so a missing cache and empty data
                // look alike.
                childDashboardBinding3.tvFeeBalance.setText("PKR 0");
                ChildDashboardBinding childDashboardBinding4 = this.fragment.binding;
                ChipStyler.styleFeeChip(childDashboardBinding4.chipFeeStatus, null);
            }
            this.fragment.finishRequest();
            return;
        }
        // Trend branch. Like fees, it shows no offline toast when cached data is used.
        default: {
            String accountId = AccountStore.currentAccountId(this.appContext);
            if (accountId == null) {
                accountId = "no-account";
            }
            CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
            Object cached = null;
            if (cacheEntry != null) {
                try {
                    cached = AccountCache.gson.fromJson(cacheEntry.json, TrendResponse.class);
                } catch (Exception unused) {
                }
            }
            if (cached != null) {
                TrendResponse trendResponse = (TrendResponse) cached;
                if (!this.fragment.q() || this.fragment.binding == null) {
                    return;
                }
                // With fewer than two terms, cardTrend's visibility stays as it was and the label
                // and chart are skipped. A single recorded exam therefore shows no trend.
                if (trendResponse.getTerms().size() >= 2) {
                    ChildDashboardBinding childDashboardBinding = this.fragment.binding;
                    // 0 is View.VISIBLE.
                    childDashboardBinding.cardTrend.setVisibility(0);
                    ChildDashboardBinding childDashboardBinding2 = this.fragment.binding;
                    // Only the exact strings Improving, Steady and Declining map to text. Null or
                    // any other value, such as improving in lower case, leaves an empty label.
                    String label = "";
                    String trendLabel = trendResponse.getLabel();
                    if (trendLabel != null) {
                        switch (trendLabel) {
                        case "Improving":
                            label = "\u25b2 Improving since last exam";
                            break;
                        case "Steady":
                            label = "\u25a0 Steady since last exam";
                            break;
                        case "Declining":
                            label = "\u25bc Needs attention since last exam";
                            break;
                        }
                    }
                    childDashboardBinding2.tvTrendLabel.setText(label);
                    ChildDashboardBinding childDashboardBinding3 = this.fragment.binding;
                    // Terms, class average, overall, delta and subjects are passed to
                    // trendChart.setData in this argument order.
                    childDashboardBinding3.trendChart.setData(trendResponse.getTerms(), trendResponse.getClassAvg(), trendResponse.getOverall(), trendResponse.getDelta(), trendResponse.getSubjects());
                }
            } else {
                // Without a cache the trend views are left untouched; only the guard and
                // finishRequest run.
                t.getMessage();
                if (!this.fragment.q() || this.fragment.binding == null) {
                    return;
                }
            }
            this.fragment.finishRequest();
            return;
        }
        }
    }

    /**
     * Called with a received response. A body counts as usable only when response.a.b() is true,
     * response.b is non-null and its getOk() is true. Anything else goes to the error handling
     * inside each branch.
     */
    @Override
    public final void n(d_2 call, O_2 response) {
        switch (this.kind) {
        case 0: {
            // The cast to AttendanceResponse relies on kind 0 being paired with an attendance
            // request.
            if (!response.a.b() || response.b == null || !((AttendanceResponse) response.b).getOk()) {
                // When response.a.l is 401 the cache is skipped entirely and the counters are
                // zeroed, so saved data is not shown for that status.
                if (response.a.l == 401) {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q()) {
                        return;
                    }
                    ChildDashboardBinding childDashboardBinding = this.fragment.binding;
                    if (childDashboardBinding == null) {
                        return;
                    }
                    // Resets to 0 so counters from an earlier load do not remain.
                    childDashboardBinding.tvPresent.setText(String.valueOf(0));
                    ChildDashboardBinding childDashboardBinding2 = this.fragment.binding;
                    childDashboardBinding2.tvAbsent.setText(String.valueOf(0));
                    ChildDashboardBinding childDashboardBinding3 = this.fragment.binding;
                    childDashboardBinding3.tvLeave.setText(String.valueOf(0));
                    this.fragment.finishRequest();
                    return;
                }
                // Any other failure or a not-ok body falls back to the cache exactly as f does,
                // including the offline toast.
                String accountId = AccountStore.currentAccountId(this.appContext);
                if (accountId == null) {
                    accountId = "no-account";
                }
                CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
                Object cached;
                if (cacheEntry != null) {
                    try {
                        cached = AccountCache.gson.fromJson(cacheEntry.json, AttendanceResponse.class);
                    } catch (Exception unused) {
                        cached = null;
                    }
                } else {
                    cached = null;
                }
                // The same cache-hit display as in f: counters from the saved summary, 0 where the
                // summary is null.
                if (cached != null) {
                    AttendanceResponse attendanceResponse = (AttendanceResponse) cached;
                    if (!this.fragment.q() || this.fragment.binding == null) {
                        return;
                    }
                    AttendanceSummary summary = attendanceResponse.getSummary();
                    ChildDashboardBinding childDashboardBinding4 = this.fragment.binding;
                    childDashboardBinding4.tvPresent.setText(String.valueOf(summary == null ? 0 : summary.getPresent()));
                    ChildDashboardBinding childDashboardBinding5 = this.fragment.binding;
                    childDashboardBinding5.tvAbsent.setText(String.valueOf(summary == null ? 0 : summary.getAbsent()));
                    ChildDashboardBinding childDashboardBinding6 = this.fragment.binding;
                    childDashboardBinding6.tvLeave.setText(String.valueOf(summary == null ? 0 : summary.getLeave()));
                    Context context = this.fragment.M();
                    Toast previousToast = ChipStyler.currentToast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    Toast toast = Toast.makeText(context.getApplicationContext(), "Offline - showing last saved data.", 0);
                    toast.show();
                    ChipStyler.currentToast = toast;
                } else {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q()) {
                        return;
                    }
                    ChildDashboardBinding childDashboardBinding7 = this.fragment.binding;
                    if (childDashboardBinding7 == null) {
                        return;
                    }
                    childDashboardBinding7.tvPresent.setText(String.valueOf(0));
                    ChildDashboardBinding childDashboardBinding8 = this.fragment.binding;
                    childDashboardBinding8.tvAbsent.setText(String.valueOf(0));
                    ChildDashboardBinding childDashboardBinding9 = this.fragment.binding;
                    childDashboardBinding9.tvLeave.setText(String.valueOf(0));
                }
                this.fragment.finishRequest();
                return;
            }
            // The body is stored before the fragment guard, so it is saved even when the fragment
            // can no longer display it.
            AccountCache.putValue(this.appContext, this.studentId, response.b);
            // Past this guard the fresh body is shown directly, without the offline toast.
            if (!this.fragment.q() || this.fragment.binding == null) {
                return;
            }
            AttendanceSummary summary2 = ((AttendanceResponse) response.b).getSummary();
            ChildDashboardBinding childDashboardBinding10 = this.fragment.binding;
            childDashboardBinding10.tvPresent.setText(String.valueOf(summary2 == null ? 0 : summary2.getPresent()));
            ChildDashboardBinding childDashboardBinding11 = this.fragment.binding;
            childDashboardBinding11.tvAbsent.setText(String.valueOf(summary2 == null ? 0 : summary2.getAbsent()));
            ChildDashboardBinding childDashboardBinding12 = this.fragment.binding;
            childDashboardBinding12.tvLeave.setText(String.valueOf(summary2 == null ? 0 : summary2.getLeave()));
            this.fragment.finishRequest();
            return;
        }
        case 1: {
            // Fee handling follows the attendance pattern: a 401 resets, other failures use the
            // cache, and success stores the body and then displays it.
            if (!response.a.b() || response.b == null || !((FeeResponse) response.b).getOk()) {
                // A 401 resets the balance to PKR 0 and styles the chip with a null status,
                // without consulting the cache.
                if (response.a.l == 401) {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q()) {
                        return;
                    }
                    ChildDashboardBinding childDashboardBinding = this.fragment.binding;
                    if (childDashboardBinding == null) {
                        return;
                    }
                    childDashboardBinding.tvFeeBalance.setText("PKR 0");
                    ChildDashboardBinding childDashboardBinding2 = this.fragment.binding;
                    ChipStyler.styleFeeChip(childDashboardBinding2.chipFeeStatus, null);
                    this.fragment.finishRequest();
                    return;
                }
                String accountId = AccountStore.currentAccountId(this.appContext);
                if (accountId == null) {
                    accountId = "no-account";
                }
                CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
                Object cached;
                if (cacheEntry != null) {
                    try {
                        cached = AccountCache.gson.fromJson(cacheEntry.json, FeeResponse.class);
                    } catch (Exception unused) {
                        cached = null;
                    }
                } else {
                    cached = null;
                }
                // A cached fee body is displayed with the same PKR formatting and null-to-0 rule
                // as a fresh one.
                if (cached != null) {
                    FeeResponse feeResponse = (FeeResponse) cached;
                    if (!this.fragment.q()) {
                        return;
                    }
                    ChildDashboardBinding childDashboardBinding3 = this.fragment.binding;
                    if (childDashboardBinding3 == null) {
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("PKR ");
                    String currentBalance = feeResponse.getCurrentBalance();
                    if (currentBalance == null) {
                        currentBalance = "0";
                    }
                    sb.append(currentBalance);
                    childDashboardBinding3.tvFeeBalance.setText(sb.toString());
                    ChildDashboardBinding childDashboardBinding4 = this.fragment.binding;
                    ChipStyler.styleFeeChip(childDashboardBinding4.chipFeeStatus, feeResponse.getLastStatus());
                } else {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q()) {
                        return;
                    }
                    ChildDashboardBinding childDashboardBinding5 = this.fragment.binding;
                    if (childDashboardBinding5 == null) {
                        return;
                    }
                    childDashboardBinding5.tvFeeBalance.setText("PKR 0");
                    ChildDashboardBinding childDashboardBinding6 = this.fragment.binding;
                    ChipStyler.styleFeeChip(childDashboardBinding6.chipFeeStatus, null);
                }
                this.fragment.finishRequest();
                return;
            }
            // Stored before the guard, as in the attendance branch.
            AccountCache.putValue(this.appContext, this.studentId, response.b);
            if (!this.fragment.q()) {
                return;
            }
            ChildDashboardBinding childDashboardBinding7 = this.fragment.binding;
            if (childDashboardBinding7 == null) {
                return;
            }
            // Success uses the same PKR prefix and null-to-0 rule as the cached path.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("PKR ");
            String currentBalance2 = ((FeeResponse) response.b).getCurrentBalance();
            if (currentBalance2 == null) {
                currentBalance2 = "0";
            }
            sb2.append(currentBalance2);
            childDashboardBinding7.tvFeeBalance.setText(sb2.toString());
            ChildDashboardBinding childDashboardBinding8 = this.fragment.binding;
            ChipStyler.styleFeeChip(childDashboardBinding8.chipFeeStatus, ((FeeResponse) response.b).getLastStatus());
            this.fragment.finishRequest();
            return;
        }
        default: {
            // Trend handling. The success check and the cast assume kind selected a trend request.
            if (!response.a.b() || response.b == null || !((TrendResponse) response.b).getOk()) {
                // A 401 changes no trend views at all; it only completes the section if the
                // fragment guard passes.
                if (response.a.l == 401) {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q() || this.fragment.binding == null) {
                        return;
                    }
                    this.fragment.finishRequest();
                    return;
                }
                // Cache fallback with the same two-term threshold and label mapping as in f.
                String accountId = AccountStore.currentAccountId(this.appContext);
                if (accountId == null) {
                    accountId = "no-account";
                }
                CacheEntry cacheEntry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(this.appContext), accountId + "::" + this.studentId);
                Object cached = null;
                if (cacheEntry != null) {
                    try {
                        cached = AccountCache.gson.fromJson(cacheEntry.json, TrendResponse.class);
                    } catch (Exception unused) {
                    }
                }
                // A cached trend body updates the card only when it has at least two terms.
                if (cached != null) {
                    TrendResponse trendResponse = (TrendResponse) cached;
                    if (!this.fragment.q() || this.fragment.binding == null) {
                        return;
                    }
                    if (trendResponse.getTerms().size() >= 2) {
                        ChildDashboardBinding childDashboardBinding9 = this.fragment.binding;
                        childDashboardBinding9.cardTrend.setVisibility(0);
                        ChildDashboardBinding childDashboardBinding10 = this.fragment.binding;
                        String label = "";
                        String trendLabel = trendResponse.getLabel();
                        if (trendLabel != null) {
                            switch (trendLabel) {
                            case "Improving":
                                label = "\u25b2 Improving since last exam";
                                break;
                            case "Steady":
                                label = "\u25a0 Steady since last exam";
                                break;
                            case "Declining":
                                label = "\u25bc Needs attention since last exam";
                                break;
                            }
                        }
                        childDashboardBinding10.tvTrendLabel.setText(label);
                        ChildDashboardBinding childDashboardBinding11 = this.fragment.binding;
                        childDashboardBinding11.trendChart.setData(trendResponse.getTerms(), trendResponse.getClassAvg(), trendResponse.getOverall(), trendResponse.getDelta(), trendResponse.getSubjects());
                    }
                } else {
                    ErrorMessages.extractErrorMessage(response);
                    if (!this.fragment.q() || this.fragment.binding == null) {
                        return;
                    }
                }
                this.fragment.finishRequest();
                return;
            }
            // Stored before the guard, even when the body has fewer than two terms and will not be
            // drawn.
            AccountCache.putValue(this.appContext, this.studentId, response.b);
            if (!this.fragment.q() || this.fragment.binding == null) {
                return;
            }
            // A successful response with fewer than two terms leaves the trend card as it was.
            if (((TrendResponse) response.b).getTerms().size() >= 2) {
                ChildDashboardBinding childDashboardBinding12 = this.fragment.binding;
                childDashboardBinding12.cardTrend.setVisibility(0);
                ChildDashboardBinding childDashboardBinding13 = this.fragment.binding;
                String label2 = "";
                String trendLabel2 = ((TrendResponse) response.b).getLabel();
                if (trendLabel2 != null) {
                    switch (trendLabel2) {
                    case "Improving":
                        label2 = "\u25b2 Improving since last exam";
                        break;
                    case "Steady":
                        label2 = "\u25a0 Steady since last exam";
                        break;
                    case "Declining":
                        label2 = "\u25bc Needs attention since last exam";
                        break;
                    }
                }
                childDashboardBinding13.tvTrendLabel.setText(label2);
                ChildDashboardBinding childDashboardBinding14 = this.fragment.binding;
                childDashboardBinding14.trendChart.setData(((TrendResponse) response.b).getTerms(), ((TrendResponse) response.b).getClassAvg(), ((TrendResponse) response.b).getOverall(), ((TrendResponse) response.b).getDelta(), ((TrendResponse) response.b).getSubjects());
            }
            this.fragment.finishRequest();
            return;
        }
        }
    }
}
