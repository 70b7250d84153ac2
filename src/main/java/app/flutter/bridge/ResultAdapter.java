/*
 * Forwards ResultSink replies to a Flutter MethodChannel.Result, passing success values straight
 * through.
 */
package app.flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

public final class ResultAdapter implements ResultSink {
    public final MethodChannel.Result result;

    public ResultAdapter(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void success(Object value) {
        result.success(value);
    }

    /**
     * The parameter order differs from MethodChannel.Result.error: details comes first here and is
     * passed last, as the error details.
     */
    @Override
    public final void error(Object details, String message) {
        // Every error uses the fixed code "sqlite_error".
        result.error("sqlite_error", message, details);
    }
}
