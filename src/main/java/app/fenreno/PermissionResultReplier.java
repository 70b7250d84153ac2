package app.fenreno;

import io.flutter.plugin.common.MethodChannel;

public final class PermissionResultReplier {
    public final MethodChannel.Result result;

    public PermissionResultReplier(MethodChannel.Result methodResultHolder) {
        this.result = methodResultHolder;
    }

    /**
     * A null status means granted and replies true; the denied code replies false rather than an
     * error.
     */
    public final void replyPermissionStatus(String str) {
        MethodChannel.Result methodResultHolder = this.result;
        if (str == null) {
            methodResultHolder.success(Boolean.TRUE);
            return;
        }
        if (!str.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            if (str.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
                methodResultHolder.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
                return;
            } else {
                methodResultHolder.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                return;
            }
        }
        methodResultHolder.success(Boolean.FALSE);
    }
}
