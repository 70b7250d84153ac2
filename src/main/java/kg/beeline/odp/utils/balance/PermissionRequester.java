/*
 * Runs a request for one runtime permission and reports the outcome to a
 * PermissionRequesterListener. request checks the current state and either grants, shows the
 * rationale or asks the system. The activity must forward its permission results to onResult on
 * the same instance, because only the instance's own random request code is handled.
 */
package kg.beeline.odp.utils.balance;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class PermissionRequester {
    private final PermissionRequesterListener listener;
    private final String permission;
    private int requestCode;
    /**
     * Makes the rationale callback fire at most once per instance, and later calls go straight to
     * the system dialog.
     */
    private boolean alertShown = false;

    public PermissionRequester(PermissionRequesterListener listener, String permission) {
        this.listener = listener;
        this.permission = permission;
        // nextInt(30000) returns 0 to 29999, so codes fall between 1024 and 31023.
        this.requestCode = new Random().nextInt(30000) + 1024;
    }

    public void request(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Check whether the permission is already granted
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Show the rationale once if the system suggests it
                if (!alertShown && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    listener.onShouldShowRequestRationale(permission);
                    alertShown = true;
                } else {
                    // Show the system permission dialog
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            } else {
                // Permission already granted
                listener.onGrant(permission);
            }
        } else {
            // On Android 13 and above request the permission directly
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public void onResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Other request codes are ignored, so several requesters can share one activity callback.
        if (requestCode == this.requestCode) {
            // An empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.onGrant(permission);
            } else {
                listener.onDeny(permission);
            }
        }
    }
}
