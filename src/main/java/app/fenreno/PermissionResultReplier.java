package app.fenreno;

import io.flutter.plugin.common.a_2;

public final class PermissionResultReplier {
    public final a_2 result;

    public PermissionResultReplier(a_2 methodResultHolder) {
        this.result = methodResultHolder;
    }

    /**
     * A null status means granted and replies true; the denied code replies false rather than an
     * error.
     */
    public final void replyPermissionStatus(String str) {
        a_2 methodResultHolder = this.result;
        if (str == null) {
            methodResultHolder.b(Boolean.TRUE);
            return;
        }
        if (!str.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            if (str.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
                methodResultHolder.c("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
                return;
            } else {
                methodResultHolder.c("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                return;
            }
        }
        methodResultHolder.b(Boolean.FALSE);
    }
}
