/*
 * Sends data as events through one of two transports, picked by the context's format: 0 means JSON
 * and anything else means proto. The constructor initializes TransportRuntime with the Android
 * context and gets a factory for the shared destination. It then wraps the providers in Lazy, the
 * JSON one only if the destination supports json.
 */
package app.settings;

import android.content.Context;

import com.google.android.gms.internal.ads.ta2;

import backend.Destination;
import components.Lazy;
import runtime.TransportFactoryImpl;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.Event;
import transport.Priority;
import transport.Transport;

public final class TransportImpl implements TransportFactory {
    public Lazy jsonFactory;
    public final TransportContext config;
    public final Lazy protoFactory;

    public TransportImpl(Context context, TransportContext c) {
        this.config = c;
        Destination destination = Destination.INSTANCE;
        TransportRuntime.initialize(context);
        TransportFactoryImpl registry = TransportRuntime.getInstance().newFactory(destination);
        // Without json support, jsonFactory stays null and send drops format-0 data without error.
        if (Destination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            this.jsonFactory = new Lazy<>(new JsonTransportFactory(registry));
        }
        this.protoFactory = new Lazy<>(new ProtoTransportFactory(registry));
    }

    public static Event buildRecord(TransportContext c, ta2 data) {
        int format = c.getFormat();
        int flag = data.a;
        byte[] payload = data.c(format);
        // A nonzero flag gives DEFAULT priority and zero gives VERY_LOW; for example, flag 5 maps
        // to DEFAULT.
        return new Event<>(payload, flag != 0 ? Priority.DEFAULT : Priority.VERY_LOW);
    }

    @Override
    public final void send(ta2 data) {
        TransportContext c = this.config;
        Lazy provider;
        if (c.getFormat() == 0) {
            provider = this.jsonFactory;
            if (provider == null) {
                return;
            }
        }
        else {
            provider = this.protoFactory;
        }
        ((Transport) provider.get()).send(TransportImpl.buildRecord(c, data));
    }
}
