package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory implements InstanceFactory {
    private final InstanceProvider<com.google.android.gms.internal.ads.co> adComponentProvider;
    private final InstanceProvider<Executor> executorProvider;

    public ProviderFactory(InstanceProvider<com.google.android.gms.internal.ads.co> provider, InstanceProvider<Executor> provider2) {
        this.adComponentProvider = provider;
        this.executorProvider = provider2;
    }

    /**
     * Each call builds a new task that pairs the provided component with the shared
     * AdExecutors.defaultExecutor. checkNotNull fails fast if that executor is null.
     */
    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.co adComponent = this.adComponentProvider.get();
        AdExecutor executor = AdExecutors.defaultExecutor;
        NullChecks.checkNotNull(executor);
        return new ExecutorBoundTask<>(adComponent, executor);
    }
}
