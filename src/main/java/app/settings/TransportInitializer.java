/*
 * Factory method of an InstanceCache subclass. It turns each TransportContext key into a
 * BarcodeDetectorImpl built from the application context, the SDK's SdkComponent, a ContextConfig
 * and the key's name.
 */
package app.settings;

import android.content.Context;

import sdk.SdkComponent;
import sdk.SdkContext;
import util.InstanceCache;

public final class TransportInitializer extends InstanceCache {
    @Override
    public final Object create(Object key) {
        // A key of any other type fails this cast with ClassCastException.
        TransportContext c = (TransportContext) key;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        ContextConfig contextConfig = new ContextConfig(context, c);
        String name = c.getName();
        Context applicationContext = sdkContext.getApplicationContext();
        SdkComponent component = sdkContext.get(SdkComponent.class);
        return new BarcodeDetectorImpl(applicationContext, component, contextConfig, name);
    }
}
