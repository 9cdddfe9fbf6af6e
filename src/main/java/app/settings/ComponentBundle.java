/*
 * Holds settings, a retry count and device info copied from a holder. holder.first feeds
 * retryCount and holder.second feeds settings.
 */
package app.settings;

import runtime.TransportFactoryImpl;

public final class ComponentBundle {
    public final ClientSettings settings;
    public final Integer retryCount;
    public final DeviceInfo deviceInfo;

    public ComponentBundle(TransportFactoryImpl holder) {
        this.settings = (ClientSettings) holder.second;
        this.retryCount = (Integer) holder.first;
        this.deviceInfo = (DeviceInfo) holder.third;
    }
}
