/*
 * Turns a camera permission status string into exactly one reply on a Flutter
 * MethodChannel.Result. A null status answers true, the denied code answers false, the pending
 * code answers an error with that same code, and any other string answers a generic error.
 */
package app.fenreno;

import io.flutter.plugin.common.MethodChannel;

public final class PermissionResultReplier {
    public final MethodChannel.Result result;

    public PermissionResultReplier(MethodChannel.Result result) {
        this.result = result;
    }

    public final void replyPermissionStatus(String status) {
        if (status == null) {
            result.success(Boolean.TRUE);
            return;
        }
        // The denied status skips both error branches and reaches the false success at the end, so
        // denial is sent as a normal result and not as an error.
        if (!status.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            if (status.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
                result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
                return;
            } else {
                result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                return;
            }
        }
        result.success(Boolean.FALSE);
    }
}
