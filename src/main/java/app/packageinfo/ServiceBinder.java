/*
 * Static wrapper over the executor form of Context.bindService, which exists from API 29. The
 * connection's callbacks run on the given executor.
 */
package app.packageinfo;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {
    /**
     * Parameter order differs from bindService(intent, flags, executor, conn). The result is
     * bindService's own.
     */
    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection conn, Executor executor) {
        return context.bindService(intent, flags, executor, conn);
    }
}
