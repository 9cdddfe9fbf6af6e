/*
 * Lazily builds one shared holder for a private SharedPreferences file and returns it from
 * getInstance. The first call takes instanceLock, so concurrent first callers still end up with a
 * single instance. The preferences are opened through the application context, so the activity or
 * service passed in is not kept.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public static SignInPrefs instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();

    public SignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPrefs getInstance(Context context) {
        Objects.requireNonNull(context);

        instanceLock.lock();
        try {

            if (instance == null) {
                // Passing the application context rather than the caller's context means a
                // short-lived activity is not held for the life of the process.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;

        } finally {
            instanceLock.unlock();
        }
    }
}
