/*
 * Keeps typed references to the child dashboard's views for the code that fills them; nothing is
 * looked up or checked here.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lorvazo.parentapp.ui.TrendDetailView;

// Views of fragment_child_dashboard; the constructor takes them in the layout's alphabetical id order.
public final class ChildDashboardBinding {
    public final MaterialCardView feesCard;
    public final MaterialCardView cardTrend;
    public final Chip chipFeeStatus;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvAbsent;
    public final TextView admissionNo;
    public final TextView avatarInitial;
    public final TextView childDetails;
    public final TextView childName;
    public final TextView emptyView;
    public final TextView tvFeeBalance;
    public final TextView tvLeave;
    public final TextView tvPresent;
    public final TextView tvTrendLabel;
    public final TrendDetailView trendChart;

    /**
     * Many parameters share a type, so a call with two arguments swapped compiles yet wires the
     * wrong views; keep the call in the same alphabetical order.
     */
    public ChildDashboardBinding(SwipeRefreshLayout root, TextView attendanceTitle, MaterialCardView cardFees,
            MaterialCardView cardTrend, Chip chipFeeStatus, LinearLayout contentLayout, SwipeRefreshLayout swipeRefresh,
            TextView tvAbsent, TextView tvAdmissionNo, TextView tvAvatar, TextView tvChildDetails, TextView tvChildName,
            TextView tvEmpty, TextView tvFeeBalance, TextView tvLeave, TextView tvPresent, TextView tvTrendLabel,
            TrendDetailView viewTrend) {
        // Several fields are renamed from their parameters (for example cardFees becomes feesCard
        // and tvAvatar becomes avatarInitial), so trace a view by its field name.
        this.feesCard = cardFees;
        this.cardTrend = cardTrend;
        this.chipFeeStatus = chipFeeStatus;
        this.contentLayout = contentLayout;
        // swipeRefresh is stored from its own parameter, not from root.
        this.swipeRefresh = swipeRefresh;
        this.tvAbsent = tvAbsent;
        this.admissionNo = tvAdmissionNo;
        this.avatarInitial = tvAvatar;
        this.childDetails = tvChildDetails;
        this.childName = tvChildName;
        this.emptyView = tvEmpty;
        this.tvFeeBalance = tvFeeBalance;
        this.tvLeave = tvLeave;
        this.tvPresent = tvPresent;
        this.tvTrendLabel = tvTrendLabel;
        this.trendChart = viewTrend;
    }
}
