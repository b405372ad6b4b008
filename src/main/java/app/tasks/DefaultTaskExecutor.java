/*
 * Supplies a four-thread worker pool and a helper that builds a Handler for a Looper, preferring
 * the asynchronous variant.
 */
package app.tasks;

import compat.HandlerFactory;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends executor.AbstractTaskExecutor {
    public final Object mLock = new Object();
    public final ExecutorService mIOThreadExecutor;
    public volatile Handler mMainHandler;

    public DefaultTaskExecutor() {
        // At most four tasks run at once; further submitted tasks wait in the pool's queue until a
        // thread is free.
        mIOThreadExecutor = Executors.newFixedThreadPool(4, new threads.WorkerThreadFactory(1));
    }

    // Creates a handler for the looper, falling back to a plain Handler if the hidden constructor cannot be used
    public static Handler createHandler(Looper looper) {
        // From API 28 the compat factory builds the asynchronous handler, so no reflection is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerFactory.createAsync(looper);
        }
        try {
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                    Looper.class, Handler.Callback.class, boolean.class);
            // Below API 28 the hidden three-argument constructor is called with a null callback
            // and true as its flag. Any of the four reflection exceptions caught below drops
            // through to the plain constructor.
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
            // Hidden constructor absent. Fall back to public constructor.
        } catch (InvocationTargetException ignored) {
        }
        return new Handler(looper);
    }
}
