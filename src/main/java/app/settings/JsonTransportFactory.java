/*
 * Provider whose get asks the wrapped TransportFactoryImpl for a transport with the "json"
 * encoding and the JSON payload transformer, making a fresh request on every call.
 */
package app.settings;

import inject.Provider;
import runtime.TransportFactoryImpl;
import serialization.PayloadTransformer;
import transport.Encoding;

public final class JsonTransportFactory implements Provider {
    public final TransportFactoryImpl factory;

    public JsonTransportFactory(TransportFactoryImpl transportFactory) {
        super();
        this.factory = transportFactory;
    }

    @Override
    public final Object get() {
        return factory.getTransport(new Encoding("json"), PayloadTransformer.JSON);
    }
}
