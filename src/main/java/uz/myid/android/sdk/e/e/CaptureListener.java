/*
 * Listener that receives a list of captures and a separate finished signal.
 */
package uz.myid.android.sdk.e.e;

import java.util.List;

public interface CaptureListener {
    void onCaptures(List captures);

    void onFinished();
}
