/*
 * Untyped supplier: callers must cast the Object that get returns.
 */
package unnamed;

/**
 * Makes a new instance on each call.
 */
public interface InstanceFactory {
    Object get();
}
