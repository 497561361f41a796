// Stand-in for androidx.activity.result.ActivityResultCallback (AndroidX, not served).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
