/*
 * Starts the camera activity for a result. The parameters go in as one Serializable extra, and a
 * Uri comes back only when the activity ends with RESULT_OK and returns an Intent; a cancel or a
 * missing Intent yields null.
 */
package kg.beeline.odp.ui.registration.camera.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import kg.beeline.odp.ui.registration.camera.CameraActivity

class CustomCameraContract: ActivityResultContract<CameraParameters, Uri?>() {

    override fun createIntent(context: Context, input: CameraParameters): Intent {
        val intent = Intent(context, CameraActivity::class.java)
        // The activity has to read the parameters under this same key.
        intent.putExtra("DATA_KEY", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The typed getParcelableExtra overload exists only from API 33, the first level above
            // S_V2.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getParcelableExtra("RESULT_KEY", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("RESULT_KEY")
            }
        }

        return null
    }

}
