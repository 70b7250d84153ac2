/*
 * Receiver for one call outcome: either a success value, or an error with a message and details.
 */
package app.flutter.bridge;

public interface ResultSink {
    void success(Object value);

    void error(Object details, String message);
}
