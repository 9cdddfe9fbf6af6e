/*
 * Once the Mobile Ads SDK finishes initialising, logs one debug line per mediation adapter under
 * the activity's debug tag, giving the adapter's name, description and latency.
 */
package app.listeners;

import android.util.Log;

import com.welrarel.MainActivity;

import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final MainActivity activity;

    @Override
    public final void onInitializationComplete(InitializationStatus initResult) {
        Map<String, AdapterStatus> adapterMap = initResult.getAdapterStatusMap();
        // Walks the key names and reads each status back from the same map; an empty map logs
        // nothing.
        for (String name: adapterMap.keySet()) {
            AdapterStatus status = adapterMap.get(name);
            String logString = String.format("Initialized Adapters -> %s, Description: %s, Latency: %d", name, status.getDescription(), status.getLatency());
            Log.d(activity.debugTag, logString);
        }
    }

    public AdInitListener(final MainActivity activity) {
        this.activity = activity;
    }
}
