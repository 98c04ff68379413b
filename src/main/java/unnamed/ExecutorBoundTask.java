/*
 * Pairs a component with the AdExecutor its work runs on; both fields are fixed at construction.
 */
package unnamed;

/**
 * A component paired with the executor that its work runs on.
 */
public final class ExecutorBoundTask<T> {
    public final T component;
    public final AdExecutor executor;

    public ExecutorBoundTask(T component, AdExecutor executor) {
        this.component = component;
        this.executor = executor;
    }
}
