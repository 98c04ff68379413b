/*
 * Each get call takes the value the co provider returns and pairs it with
 * AdExecutors.defaultExecutor in a new ExecutorBoundTask; the executor is checked for null before
 * the task is built.
 */
package unnamed;

import com.google.android.gms.internal.ads.co;

import java.util.concurrent.Executor;

public final class ProviderFactory implements InstanceFactory {
    private final InstanceProvider<co> adComponentProvider;
    private final InstanceProvider<Executor> executorProvider;

    public ProviderFactory(InstanceProvider<co> adComponentProvider, InstanceProvider<Executor> executorProvider) {
        this.adComponentProvider = adComponentProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        co adComponent = this.adComponentProvider.get();
        AdExecutor executor = AdExecutors.defaultExecutor;
        NullChecks.checkNotNull(executor);
        return new ExecutorBoundTask<>(adComponent, executor);
    }
}
