package unnamed;

import javax.annotation.Nonnull;

/**
 * The outcome of an asynchronous call.
 */
public interface ResultCallback {
    void onSuccess(@Nonnull Object result);

    void onFailure(Throwable error);
}
