/*
 * Wraps a Flutter MethodCall and its MethodChannel.Result in the M2_2 call interface. a() reads
 * call arguments and d() gives the method name. Replies go through one ResultAdapter, built in the
 * constructor.
 */
package app.flutter.bridge;

import H5.M2_2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCallRequest extends M2_2 {
    public final MethodCall call;
    public final ResultAdapter resultWrapper;

    public MethodCallRequest(MethodCall methodCall, MethodChannel.Result result) {
        this.call = methodCall;
        this.resultWrapper = new ResultAdapter(result);
    }

    @Override
    public final Object a(String str) {
        return this.call.argument(str);
    }

    @Override
    public final String d() {
        return this.call.method;
    }

    @Override
    public final ResultSink f() {
        return this.resultWrapper;
    }

    @Override
    public final boolean h() {
        Object arguments = this.call.arguments;
        // Null arguments count as having no transactionId, and a Map or JSONObject is checked for
        // that key. Any other argument type throws ClassCastException.
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof Map) {
            return ((Map) arguments).containsKey("transactionId");
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).has("transactionId");
        }
        throw new ClassCastException();
    }
}
