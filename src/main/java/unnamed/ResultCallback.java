/*
 * onSuccess takes a result marked non-null; onFailure takes the error.
 */
package unnamed;

import javax.annotation.Nonnull;

/**
 * The outcome of an asynchronous call.
 */
public interface ResultCallback<T> {
    void onSuccess(@Nonnull T result);

    void onFailure(Throwable error);
}
