package fr.velneren.skylayer.gui;

/**
 * Executor that is called with a value retrieved by a {@link ValueSetter}
 * @param <T> The type of the retrieved value
 */
public interface RetrievedValueExecutor<T> {
    /**
     * T must match the type parameter of the ValueSetter that calls this.
     */
    void onValueRetrieved(T value);
}
