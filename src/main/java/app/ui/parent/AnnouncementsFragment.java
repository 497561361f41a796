/*
 * Shows announcements in a swipe-refreshable list backed by a MultiTypeAdapter in mode 0. The
 * inflate method stores the list binding. The setup method attaches the layout manager, adapter
 * and refresh listener and then starts a load. The teardown method drops the binding. Every method
 * here that reads the binding fails at checkNotNull outside that window, so calls must come after
 * inflation and before teardown.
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
import com.lorvazo.parentapp.model.AnnouncementsResponse;

import java.util.concurrent.ConcurrentHashMap;

import app.api.ApiClients;
import app.dispatch.TaskHandler;
import app.net.ApiCall;
import app.ui.widget.RefreshListener;
import app.databinding.FragmentListBinding;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementsFragment extends Fragment {
   public FragmentListBinding binding;
   public final MultiTypeAdapter adapter;

   /**
    * The adapter's items field has no initializer, so it starts empty here; otherwise getItemCount
    * would dereference null before any data arrives.
    */
   public AnnouncementsFragment() {
      EmptyList empty = EmptyList.INSTANCE;
      MultiTypeAdapter adapter = new MultiTypeAdapter(0);
      adapter.items = empty;
      this.adapter = adapter;
   }

   /**
    * Takes the fragment as an argument rather than using this. It puts the text in the empty-state
    * view, makes that layout visible (0) and removes the list from layout (8, gone), re-reading
    * the binding before each step.
    */
   public static final void showMessage(AnnouncementsFragment fragment, String message) {
      FragmentListBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) binding.emptyText).setText(message);
      binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      ((LinearLayout) binding.emptyLayout).setVisibility(0);
      binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      ((RecyclerView) binding.recyclerView).setVisibility(8);
   }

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
      // The list is in place before the listener and the first load, so a response always has an
      // adapter to reach.
      RefreshListener refreshHandler = new RefreshListener(9, this);
      ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(refreshHandler);
      this.loadAnnouncements();
   }

   /**
    * Shows the progress indicator before the request goes out; nothing in this class hides it
    * again.
    */
   public final void loadAnnouncements() {
      FragmentListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((CircularProgressIndicator) binding.progress).setVisibility(0);
      ConcurrentHashMap clients = ApiClients.clientCache;
      ApiCall<AnnouncementsResponse> call = ApiClients.getClient(M()).getAnnouncements(30);
      Context applicationContext = M().getApplicationContext();
      // The response handler gets the application context together with this fragment.
      call.enqueue(new TaskHandler(applicationContext, 10, this));
   }

   @Override
   public final View x(LayoutInflater inflater, ViewGroup group) {
      // Inflates the list layout, keeps the binding for the other methods and returns its root
      // swipe-refresh layout as the fragment's view.
      SwipeRefreshLayout root = (SwipeRefreshLayout) (this.binding = FragmentListBinding.inflate(inflater, group)).root;
      return root;
   }

   @Override
   public final void z() {
      // Dropping the binding means any later load or message call fails at checkNotNull instead of
      // touching detached views.
      M_3 = true;
      this.binding = null;
   }
}
