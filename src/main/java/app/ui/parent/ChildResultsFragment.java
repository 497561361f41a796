/*
 * Lists results for the child held in the shared AppSession selection, in a swipe-refreshable list
 * backed by a ResultsAdapter. Inflation stores the binding, the setup method attaches layout
 * manager, adapter and refresh listener and then loads, and teardown drops the binding. Each load
 * reads the current selection. With no child it shows a message. Otherwise it shows progress and
 * enqueues a results request for the child's admission number together with a per-child cache key.
 */
package app.ui.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.ResultsResponse;

import java.util.concurrent.ConcurrentHashMap;

import app.api.ApiClients;
import app.dispatch.AnnouncementItemBinding;
import app.net.ApiCall;
import app.ui.widget.RefreshListener;
import app.databinding.FragmentListBinding;
import app.session.AppSession;
import app.session.ChildSelection;
import kotlin.jvm.internal.Intrinsics;

public final class ChildResultsFragment extends Fragment {
   public FragmentListBinding binding;
   /**
    * Created with the fragment, so the same adapter survives view recreation while the binding
    * does not.
    */
   public final ResultsAdapter adapter = new ResultsAdapter();

   @Override
   public final void H(View view) {
      FragmentListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      M();
      LinearLayoutManager manager = new LinearLayoutManager(1);
      ((RecyclerView) binding.recyclerView).setLayoutManager(manager);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((RecyclerView) binding.recyclerView).setAdapter(this.adapter);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      RefreshListener refreshHandler = new RefreshListener(16, this);
      ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(refreshHandler);
      this.loadResults();
   }

   public final void loadResults() {
      // Read on every call, so each load uses whichever child is selected at that moment.
      ChildSelection selection = AppSession.selection;
      Child child;
      if (selection != null) {
         child = selection.child;
      } else {
         child = null;
      }

      // Covers both a null selection and a selection without a child; no request is made, so the
      // refresh indicator is stopped here directly.
      if (child == null) {
         FragmentListBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
         this.showMessage("No child selected.");
         return;
      }

      String admissionNo = child.getAdmissionNo();
      FragmentListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((CircularProgressIndicator) binding.progress).setVisibility(0);
      ConcurrentHashMap clients = ApiClients.clientCache;
      ApiCall<ResultsResponse> call = ApiClients.getClient(M()).getResults(admissionNo);
      Context context = M();
      // Example: admission number A12 gives the key "results:A12"; stringPlus appends via string
      // conversion, so a null number gives "results:null".
      String cacheKey = Intrinsics.stringPlus("results:", admissionNo);
      Context applicationContext = context.getApplicationContext();
      // The handler receives the application context, the cache key and this fragment.
      call.enqueue(new AnnouncementItemBinding(applicationContext, cacheKey, this, 24));
   }

   /**
    * Replaces the list with the empty-state view and message; no code in this class makes the list
    * visible again.
    */
   public final void showMessage(String message) {
      FragmentListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) binding.emptyText).setText(message);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((LinearLayout) binding.emptyLayout).setVisibility(0);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((RecyclerView) binding.recyclerView).setVisibility(8);
   }

   @Override
   public final View x(LayoutInflater inflater, ViewGroup group) {
      // Inflates the list layout, keeps its binding for the other methods and returns the root
      // swipe-refresh layout.
      SwipeRefreshLayout root = (SwipeRefreshLayout) (this.binding = FragmentListBinding.inflate(inflater, group)).root;
      return root;
   }

   @Override
   public final void z() {
      // After this the binding is null, so loadResults and showMessage fail at checkNotNull until
      // views are inflated again.
      M_3 = true;
      this.binding = null;
   }
}
