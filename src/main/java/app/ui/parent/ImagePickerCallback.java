/*
 * Serves ChatFragment in two roles. As the photo picker's result callback, it shows a status line
 * and hands the picked URI to a preparation job on the fragment's executor. As the swipe-refresh
 * listener, it fetches newer messages or stops the spinner.
 */
package app.ui.parent;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.emoji2.text.l_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.ChatBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final ChatFragment fragment;

    public ImagePickerCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        ChatFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null result is ignored and the status line stays as it was.
        if (uri != null) {
            ChatBinding chatBinding = fragment.binding;
            Intrinsics.checkNotNull(chatBinding);
            TextView textView = chatBinding.photoStatus;
            textView.setVisibility(0);
            textView.setText("Preparing photo…");
            Context applicationContext = fragment.M().getApplicationContext();
            // The job gets the fragment, the application context and the URI, and runs on the
            // single-thread executor, off the UI thread.
            l_2 prepareTask = new l_2(fragment, applicationContext, uri, 4);
            fragment.executor.execute(prepareTask);
        }
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ChatFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Without a thread id there is nothing to refresh, so only the spinner is turned off.
        if (fragment.threadId != 0) {
            fragment.loadMessages(false);
            return;
        }
        ChatBinding chatBinding = fragment.binding;
        Intrinsics.checkNotNull(chatBinding);
        ((SwipeRefreshLayout) chatBinding.refreshLayout).setRefreshing(false);
    }
}
