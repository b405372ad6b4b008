package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    /**
     * An asynchronous handler on the looper, as API 28 offers it.
     */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
