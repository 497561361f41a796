// Stand-in for two small library pieces under the used name common.Delegate, chosen by kind:
// kind 17 okhttp3.Headers.Builder (add, build); kind 28 the registry provider AndroidX's
// Fragment.registerForActivityResult uses (apply gives the host activity's ActivityResultRegistry).
package common;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

import okhttp3.Headers;

public final class Delegate implements Function {
    public final int kind;
    public final Object owner;
    private final Headers.Builder headers;

    public Delegate(int kind) {
        this(kind, null);
    }

    public Delegate(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.headers = kind == 17 ? new Headers.Builder() : null;
    }

    /** Kind 17: adds a header line. */
    public Delegate add(String name, String value) {
        headers.add(name, value);
        return this;
    }

    /** Kind 17: the headers added so far. */
    public Headers build() {
        return headers.build();
    }

    /** Kind 28: the registry of the activity the fragment is attached to. */
    @Override
    public Object apply(Object unused) {
        switch (kind) {
            case 28: {
                // Always uses the activity's registry; AndroidX first takes the host's own
                // registry when the host provides one.
                e.i_2 activity = ((Fragment) owner).i();
                if (activity == null) {
                    throw new IllegalStateException("Fragment " + owner + " not attached to an activity.");
                }
                return activity.t;
            }
            default:
                throw new IllegalStateException("Delegate kind " + kind);
        }
    }
}
