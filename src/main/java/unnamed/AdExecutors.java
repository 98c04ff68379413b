/*
 * Holds the single shared AdExecutor, made from a cached thread pool's execute method; the class
 * cannot be instantiated.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class AdExecutors {
    /** The shared executor: runs each task on a pool of background threads. */
    public static final AdExecutor defaultExecutor = Executors.newCachedThreadPool()::execute;

    private AdExecutors() {
    }
}
