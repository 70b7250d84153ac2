package app.flutter.bridge;

/**
 * Receives a call outcome: a value on success, or details plus a message on error.
 */
public interface ResultSink {
    void success(Object obj);

    void error(Object obj, String str);
}
