package kg.beeline.odp.ui.registration.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import kg.beeline.odp.R
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.ui.registration.camera.overlay.FaceFrame
import kg.beeline.odp.ui.registration.camera.overlay.IDFrame
import kg.beeline.odp.ui.registration.camera.overlay.SelfieFrame

/**
 * The camera screen of CustomCameraContract: the frame of the asked type over the picture, a title
 * and a shutter that saves the picture to customPath and returns its Uri under "RESULT_KEY".
 * The camera is a device: here it is a stand-in that hands the picture from an image file, the one
 * named after the frame type (id_frame, face_frame, selfie_frame; .png or .jpg) in the folder of the
 * system property "app.camera" (default stubs/data/camera).
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var parameters: CameraParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parameters = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("DATA_KEY", CameraParameters::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("DATA_KEY") as? CameraParameters
        }) ?: return finish()
        setContentView(R.layout.camera_activity)
        findViewById<TextView>(R.id.title).setText(parameters.titleRes)
        val frame = when (parameters.frameType) {
            FrameType.FACE_FRAME -> FaceFrame(this)
            FrameType.ID_FRAME -> IDFrame(this)
            FrameType.SELFIE_FRAME -> SelfieFrame(this)
        }
        findViewById<FrameLayout>(R.id.frame_container).addView(frame)
        findViewById<TextView>(R.id.takePhoto).setOnClickListener { takePicture() }
    }

    private fun takePicture() {
        val picture = devicePicture()
        if (picture == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val out = parameters.customPath ?: File(cacheDir, "camera.jpg")
            out.parentFile?.mkdirs()
            out.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_KEY", Uri.fromFile(out)))
        }
        finish()
    }

    private fun devicePicture(): Bitmap? {
        val folder = File(System.getProperty("app.camera", "stubs/data/camera"))
        val name = parameters.frameType.name.lowercase()
        return listOf("png", "jpg").map { File(folder, "$name.$it") }.firstOrNull { it.isFile }
            ?.let { BitmapFactory.decodeFile(it.path) }
    }
}
