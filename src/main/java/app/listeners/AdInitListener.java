package app.listeners;

import android.util.Log;

import com.welrarel.MainActivity;

import java.util.Map;

import ads.AdapterState;
import ads.InitCompleteListener;
import ads.InitResult;

/**
 * Logs one debug line per ad adapter when initialization completes, with its name, description and
 * latency. Nothing else depends on it.
 */
public final class AdInitListener implements InitCompleteListener {

    public final MainActivity activity;

    @Override
    public final void onInitComplete(InitResult initResult) {
        int i = MainActivity.DEFAULT_FLAG;
        Map<String, AdapterState> adapterMap = initResult.getAdapterStatusMap();
        for (String name: adapterMap.keySet()) {
            // Each key comes from the map's own key set, so a value is expected for every name.
            AdapterState status = adapterMap.get(name);
            String logString = String.format("Initialized Adapters -> %s, Description: %s, Latency: %d", name, status.getDescription(), status.getLatency());
            Log.d(activity.debugTag, logString);
        }
    }

    public AdInitListener(final MainActivity activity) {
        this.activity = activity;
    }
}
