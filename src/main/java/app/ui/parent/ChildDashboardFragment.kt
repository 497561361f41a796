/*
 * Shows the selected child's summary on a pull-to-refresh screen and starts the network loads that
 * fill it. onCreateView inflates the layout and builds the binding. onViewCreated then fills the
 * header from AppSession.selection and calls loadData, and each swipe calls loadData again.
 * loadData sets pendingRequests and turns the refresh indicator on; finishRequest counts down and
 * turns it off at zero or below. The binding is shared by these methods and exists only between
 * onCreateView and onDestroyView, and onViewCreated and loadData read it with !!, so they must run
 * while the view exists.
 */
package app.ui.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.api.ApiClients
import app.databinding.ChildDashboardBinding
import app.dispatch.ThreadsCallback
import app.listeners.ClickActions
import app.session.AppSession
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.lorvazo.parentapp.R
import com.lorvazo.parentapp.ui.TrendDetailView

class ChildDashboardFragment : Fragment() {
    /**
     * Set by onCreateView and cleared by onDestroyView, so it is null at any other time; code that
     * may run after the view is gone has to use safe calls, as finishRequest does.
     */
    @JvmField var binding: ChildDashboardBinding? = null

    // Requests still running before the refresh indicator is cleared
    var pendingRequests = 0

    /**
     * Runs after onCreateView, so binding is already set here. With no selected child the screen
     * shows only the empty view, pull-to-refresh is disabled and loadData is never started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = binding!!
        // Registered before the child check; when no child is selected, disabling swipeRefresh
        // below keeps this listener from firing by gesture.
        ui.swipeRefresh.setOnRefreshListener { loadData() }

        val selection = AppSession.selection
        val child = selection?.child
        if (child == null) {
            ui.swipeRefresh.isEnabled = false
            ui.emptyView.isVisible = true
            ui.contentLayout.isVisible = false
            return
        }

        ui.emptyView.isVisible = false
        ui.contentLayout.isVisible = true
        // Takes the name, or the admission number when the name is null, trims it and uppercases
        // its first character. Example: a null name with admission number "ab12" gives "A"; a name
        // of only spaces is still non-null, trims to empty and gives "?".
        ui.avatarInitial.text = (child.name ?: child.admissionNo).trim().firstOrNull()?.toString()?.uppercase() ?: "?"
        ui.childName.text = child.name ?: ""
        // Null parts are dropped before joining: class "5" and section "B" give "5 - B", class
        // alone gives "5", and both null give an empty string.
        ui.childDetails.text = listOfNotNull(child.className, child.section).joinToString(" - ")
        ui.admissionNo.text = getString(R.string.dashboard_admission, child.admissionNo)

        ui.feesCard.setOnClickListener(ClickActions(4, this))

        // The first load happens here; later loads come from the swipe listener.
        loadData()
    }

    /**
     * Reads the child from AppSession again instead of reusing onViewCreated's local, so a swipe
     * loads whatever selection is current at that moment.
     */
    fun loadData() {
        val child = AppSession.selection?.child
        val admissionNo = child?.admissionNo
        // With no admission number nothing is requested, and the indicator that a swipe may have
        // just turned on is switched off here.
        if (admissionNo == null) {
            binding!!.swipeRefresh.isRefreshing = false
            return
        }

        // Reset to 3 on every load, which replaces any count left over from an earlier load that
        // had not finished.
        pendingRequests = 3
        binding!!.swipeRefresh.isRefreshing = true

        // Each request is enqueued asynchronously, so this method returns at once. Its callback
        // gets the application context, a key built from the admission number, this fragment and
        // its own index.
        ApiClients.getClient(requireContext()).getAttendance(admissionNo, 90)
            .enqueue(DashboardCallback(requireContext().applicationContext, "attendance:$admissionNo", this, 0))

        ApiClients.getClient(requireContext()).getFees(admissionNo)
            .enqueue(DashboardCallback(requireContext().applicationContext, "fee:$admissionNo", this, 1))

        // The trend card is hidden at the start of every load; nothing in this method shows it
        // again.
        binding!!.cardTrend.isVisible = false
        ApiClients.getClient(requireContext()).getTrends(admissionNo)
            .enqueue(DashboardCallback(requireContext().applicationContext, "trends:$admissionNo", this, 2))

        ApiClients.getClient(requireContext()).getMessageThreads()
            .enqueue(ThreadsCallback(requireContext().applicationContext, this, 10, false))
    }

    /**
     * Uses <= so the indicator also clears once the count has gone below zero. The safe calls
     * leave the view untouched after onDestroyView has cleared binding.
     */
    fun finishRequest() {
        pendingRequests--
        if (pendingRequests <= 0) binding?.swipeRefresh?.isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is also the SwipeRefreshLayout returned below; attachToRoot is false
        // because the fragment attaches the returned view itself.
        val view = inflater.inflate(2131492917, container, false)
        // Look up every required view; on failure report the ID that was missing
        var missingId = 2131296351
        // missingId is set before each lookup, and the nesting stops at the first null, so the
        // exception names the first view that is not found.
        val attendanceText = ViewBindings.findChildViewById<TextView>(view, 2131296351)
        if (attendanceText != null) {
            missingId = 2131296377
            val feesCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131296377)
            if (feesCard != null) {
                missingId = 2131296378
                val trendsCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131296378)
                if (trendsCard != null) {
                    missingId = 2131296391
                    val statusChip = ViewBindings.findChildViewById<Chip>(view, 2131296391)
                    if (statusChip != null) {
                        missingId = 2131296408
                        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296408)
                        if (contentLayout != null) {
                            // The root is cast rather than looked up, so a root of another type
                            // throws ClassCastException instead of the message below.
                            val swipeRefresh = view as SwipeRefreshLayout
                            missingId = 2131296760
                            val attendanceValue = ViewBindings.findChildViewById<TextView>(view, 2131296760)
                            if (attendanceValue != null) {
                                missingId = 2131296761
                                val admissionNo = ViewBindings.findChildViewById<TextView>(view, 2131296761)
                                if (admissionNo != null) {
                                    missingId = 2131296763
                                    val avatarInitial = ViewBindings.findChildViewById<TextView>(view, 2131296763)
                                    if (avatarInitial != null) {
                                        missingId = 2131296768
                                        val childDetails = ViewBindings.findChildViewById<TextView>(view, 2131296768)
                                        if (childDetails != null) {
                                            missingId = 2131296769
                                            val childName = ViewBindings.findChildViewById<TextView>(view, 2131296769)
                                            if (childName != null) {
                                                missingId = 2131296779
                                                val emptyView = ViewBindings.findChildViewById<TextView>(view, 2131296779)
                                                if (emptyView != null) {
                                                    missingId = 2131296781
                                                    val feeAmount = ViewBindings.findChildViewById<TextView>(view, 2131296781)
                                                    if (feeAmount != null) {
                                                        missingId = 2131296789
                                                        val feeDueDate = ViewBindings.findChildViewById<TextView>(view, 2131296789)
                                                        if (feeDueDate != null) {
                                                            missingId = 2131296791
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131296791) != null) {
                                                                missingId = 2131296794
                                                                val messagesCount = ViewBindings.findChildViewById<TextView>(view, 2131296794)
                                                                if (messagesCount != null) {
                                                                    missingId = 2131296808
                                                                    val trendSummary = ViewBindings.findChildViewById<TextView>(view, 2131296808)
                                                                    if (trendSummary != null) {
                                                                        missingId = 2131296837
                                                                        val trendDetail = ViewBindings.findChildViewById<TrendDetailView>(view, 2131296837)
                                                                        if (trendDetail != null) {
                                                                            binding = ChildDashboardBinding(
                                                                                swipeRefresh, attendanceText, feesCard, trendsCard,
                                                                                statusChip, contentLayout, swipeRefresh, attendanceValue,
                                                                                admissionNo, avatarInitial, childDetails, childName,
                                                                                emptyView, feeAmount, feeDueDate, messagesCount,
                                                                                trendSummary, trendDetail
                                                                            )
                                                                            return swipeRefresh
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, and any finishRequest call that
        // arrives later leaves the indicator alone.
        binding = null
    }
}
