/*
 * Marks an Executor as one meant for ad work; it adds no methods.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface AdExecutor extends Executor {
}
