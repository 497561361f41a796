// Stand-in for Retrofit's ExecutorCallbackCall under the name calls.ExecutorCall: the delegate's callbacks are run
// through the executor (the main thread's, for the project's calls).
package calls;

import h4.O_2;
import h4.d_2;
import h4.g;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCall<T> implements d_2<T> {
    public final Executor executor;
    public final d_2<T> delegate;

    public ExecutorCall(Executor executor, d_2<T> delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(g callback) {
        delegate.enqueue(new g() {
            @Override
            public void f(d_2 call, Throwable t) {
                executor.execute(() -> callback.f(ExecutorCall.this, t));
            }

            @Override
            public void n(d_2 call, O_2 response) {
                // Every response goes to n, even for a cancelled call; Retrofit's
                // ExecutorCallbackCall reports those as an IOException failure.
                executor.execute(() -> callback.n(ExecutorCall.this, response));
            }
        });
    }

    @Override
    public O_2 a() throws IOException {
        return delegate.a();
    }
}
