package app.flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

public final class ResultAdapter implements ResultSink {
    public final MethodChannel.Result result;

    public ResultAdapter(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void success(Object obj) {
        result.success(obj);
    }

    @Override
    public final void error(Object obj, String str) {
        // Every error uses the fixed code "sqlite_error", with obj as details.
        result.error("sqlite_error", str, obj);
    }
}
