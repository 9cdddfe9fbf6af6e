/*
 * Provider that builds a new Service on every get call from five injected providers. The
 * authenticator, health checker and partitioner are fetched at once. The connection factory and
 * executor providers are passed on wrapped by inject.Providers.lazy.
 */
package app.stream;

import java.util.concurrent.Executor;

public final class ServiceFactory implements inject.Provider {
    public final inject.Provider<Authenticator> authProvider;
    public final inject.Provider<ConnectionFactory> connectionFactoryProvider;
    public final inject.Provider<HealthChecker> healthCheckerProvider;
    public final inject.Provider<Executor> mgThreadpoolProvider;
    public final inject.Provider<Partitioner> partitionerProvider;

    public ServiceFactory(inject.Provider<Authenticator> authProvider, inject.DelegateProvider connectionFactoryProvider, inject.Provider<HealthChecker> healthCheckerProvider, inject.Provider<Executor> mgThreadpoolProvider, inject.Provider<Partitioner> partitionerProvider) {
        this.authProvider = authProvider;
        this.connectionFactoryProvider = connectionFactoryProvider;
        this.healthCheckerProvider = healthCheckerProvider;
        this.mgThreadpoolProvider = mgThreadpoolProvider;
        this.partitionerProvider = partitionerProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in the order authenticator, connection factory, health checker, executor,
        // partitioner.
        return new Service(this.authProvider.get(), inject.Providers.lazy(this.connectionFactoryProvider), this.healthCheckerProvider.get(), inject.Providers.lazy(this.mgThreadpoolProvider), this.partitionerProvider.get());
    }
}
