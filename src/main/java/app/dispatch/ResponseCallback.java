/*
 * Passes both callbacks unchanged to an AnnouncementItemBinding built from the same context, cache
 * key, fragment and kind, so this class adds no handling of its own.
 */
package app.dispatch;

import android.content.Context;

import h4.O_2;
import h4.d_2;
import h4.g;

/**
 * Response callback chosen by kind. Kind 21: the diary list (DiaryFragment); it is handled like
 * the other list screens, by AnnouncementItemBinding of the same kind.
 */
public final class ResponseCallback implements g {
    public final int kind;
    public final AnnouncementItemBinding handler;

    public ResponseCallback(Context appContext, String cacheKey, Object fragment, int kind) {
        this.kind = kind;
        // The handler is built once here and serves every call this callback receives.
        this.handler = new AnnouncementItemBinding(appContext, cacheKey, fragment, kind);
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        this.handler.f(call, t);
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        this.handler.n(call, response);
    }
}
