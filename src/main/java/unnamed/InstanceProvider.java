/*
 * Typed supplier whose get returns a T, with no rule on reuse.
 */
package unnamed;

public interface InstanceProvider<T> {
    T get();
}
