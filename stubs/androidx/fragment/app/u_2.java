// Stand-in for the OnPreAttachedListener that androidx.fragment.app.Fragment.registerForActivityResult adds
// (AndroidX, not served), under its used name u_2: once attached, registers the contract and callback with the
// registry the provider gives and puts the launcher into the reference.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class u_2 extends Fragment.OnPreAttachedListener {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public final Fragment fragment;
    public final Function registryProvider;
    public final AtomicReference reference;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public u_2(Fragment fragment, Function registryProvider, AtomicReference reference,
               ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void a() {
        // Keys use the fragment's identity hash and one counter shared by every fragment, where
        // AndroidX uses the fragment's who-id and a counter of its own.
        String key = "fragment_" + System.identityHashCode(fragment) + "_rq#" + NEXT_KEY.getAndIncrement();
        ActivityResultRegistry registry = (ActivityResultRegistry) registryProvider.apply(null);
        reference.set(registry.c(key, fragment, contract, callback));
    }
}
