/*
 * Immutable value pairing an integer control code with a URL; toString writes the control code
 * itself and hands the URL and closing parenthesis to CaptureUtils.concatToString.
 */
package app.ait;

import G1.F_2;

import uz.myid.android.sdk.capture.CaptureUtils;

public final class AitEntry implements F_2 {
    public final int controlCode;
    public final String url;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return CaptureUtils.concatToString(sb, this.url, ")");
    }

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }
}
