/*
 * Collects app and module details for a barcode detector when it is built, then answers two
 * questions for callers: which model name to report, and whether a key may be logged again yet.
 * The constructor reads the package name and app version. It schedules two jobs on the shared
 * v8.TaskExecutor, one from a TextCallable over the module name and one that calls the fetcher. It
 * also resolves a Dynamite module version. Later calls read the load job's state and the
 * lastRequestTimes map; reportAsync hands work to the background executor.
 */
package app.settings;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.ta2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class BarcodeDetectorImpl {
    public final String appVersion;
    public final c6.Deferred fallbackTask;
    public final String packageName;
    public final DetectorConfig config;
    public final int dynamiteVersion;
    /**
     * Maps each RequestKey to the time, in milliseconds, of its last request; shouldLog reads it
     * but no method here writes it.
     */
    public final HashMap lastRequestTimes;
    public final String optionalModuleName;
    public final HashMap cache;
    public final v8.ValueFetcher fetcher;
    public final c6.Deferred loadTask;
    public static ArrayBackedList instance;

    /**
     * Lookup table used only in the constructor: a module name found here is turned into the id
     * that DynamiteModule is queried with.
     */
    public static final ImmutableStringMap MODULE_NAMES = new ImmutableStringMap(new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"});

    public BarcodeDetectorImpl(Context context, v8.ValueFetcher fetcher, DetectorConfigImpl config, String optionalModuleName) {
        this.lastRequestTimes = new HashMap();
        this.cache = new HashMap();
        this.packageName = context.getPackageName();
        this.appVersion = v8.AppUtils.getAppVersion(context);
        this.fetcher = fetcher;
        this.config = config;
        this.optionalModuleName = optionalModuleName;
        loadTask = v8.TaskExecutor.getInstance().schedule(new TextCallable(optionalModuleName));
        fallbackTask = v8.TaskExecutor.getInstance().schedule(fetcher::fetch);
        ImmutableStringMap names = MODULE_NAMES;
        // Names without an entry skip the Dynamite query entirely and get -1, so -1 means "no
        // version known".
        dynamiteVersion = names.containsKey(optionalModuleName) ?
                DynamiteModule.d(context, (String) names.get(optionalModuleName), false) : -1;
    }

    public final String resolveModelName() {
        c6.Deferred task = loadTask;
        // The method never blocks. If the load job is unfinished, the library version lookup for
        // the same module name is returned instead.
        if (task.isComplete()) {
            return (String) task.getResult();
        }
        return h5.LibraryVersions.INSTANCE.versionOf(optionalModuleName);
    }

    // element at the given percentile position of the list
    public static long percentile(ArrayList list, double d) {
        // Example: size 10, d 90 gives ceil(9.0) - 1 = 8; d 0 gives -1, clamped to index 0. An
        // empty list throws IndexOutOfBoundsException, and d above 100 indexes past the end.
        return (Long) list.get(Math.max((int) Math.ceil((d / 100.0d) * list.size()) - 1, 0));
    }

    public final void reportAsync(ta2 report, RequestKey key, String tag) {
        Object lock = v8.TaskExecutor.LOCK;
        // The task is built with this instance, so it runs against the same detector state on
        // another thread.
        v8.BackgroundExecutor.INSTANCE.execute(new LocaleTagTask(this, report, key, tag));
    }

    // true when the key was never seen or its last time is more than 30 seconds old
    public final boolean shouldLog(RequestKey key, long now) {
        HashMap times = lastRequestTimes;
        if (times.get(key) == null) {
            return true;
        }
        // Example: stored 1000, now 31001 gives 30001 > 30000, so true; exactly 30000 ms later
        // gives false.
        return now - (Long) times.get(key) > TimeUnit.SECONDS.toMillis(30L);
    }
}
