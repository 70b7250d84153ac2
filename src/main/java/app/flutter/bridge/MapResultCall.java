/*
 * Adapts a plain Map to the M2_2 call interface. a() reads keys directly, d() reads the "method"
 * key, and h() reports whether "transactionId" is present. Replies collect in errorInfo.
 * addErrorTo and addResultTo each append one response map built from it to the caller's list, and
 * do nothing when handled is true.
 */
package app.flutter.bridge;

import H5.M2_2;

import O3.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapResultCall extends M2_2 {
    public final Map arguments;
    public final i_2 errorInfo = new i_2(22, false);
    public final boolean handled;

    public MapResultCall(Map map, boolean handled) {
        this.arguments = map;
        this.handled = handled;
    }

    @Override
    public final Object a(String str) {
        return this.arguments.get(str);
    }

    @Override
    public final String d() {
        return (String) this.arguments.get("method");
    }

    @Override
    public final boolean e() {
        return this.handled;
    }

    @Override
    public final ResultSink f() {
        return this.errorInfo;
    }

    @Override
    public final boolean h() {
        return this.arguments.containsKey("transactionId");
    }

    public final void addErrorTo(ArrayList results) {
        if (this.handled) {
            return;
        }
        HashMap response = new HashMap();
        HashMap error = new HashMap();
        // The error map takes errorInfo's Z, w0 and x0 as code, message and data. Z and w0 are
        // cast to String, so a value of another type throws ClassCastException here.
        error.put("code", (String) this.errorInfo.Z);
        error.put("message", (String) this.errorInfo.w0);
        error.put("data", this.errorInfo.x0);
        response.put("error", error);
        results.add(response);
    }

    public final void addResultTo(ArrayList results) {
        if (this.handled) {
            return;
        }
        HashMap response = new HashMap();
        response.put("result", this.errorInfo.Y);
        results.add(response);
    }
}
