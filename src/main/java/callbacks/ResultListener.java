package callbacks;

/**
 * Receives the outcome of a consent request on the main thread.
 */
public interface ResultListener {
    void onResult(Object result);
}
