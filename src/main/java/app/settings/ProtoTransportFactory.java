/*
 * Provider whose get asks the wrapped TransportFactoryImpl for a transport with the "proto"
 * encoding and a transformer read from a static field.
 */
package app.settings;

import inject.Provider;
import runtime.TransportFactoryImpl;
import transport.Encoding;

public final class ProtoTransportFactory implements Provider {
    public final TransportFactoryImpl factory;

    public ProtoTransportFactory(TransportFactoryImpl transportFactory) {
        super();
        this.factory = transportFactory;
    }

    @Override
    public final Object get() {
        return factory.getTransport(new Encoding("proto"), androidx.navigation.fragment.c_2.v);
    }
}
