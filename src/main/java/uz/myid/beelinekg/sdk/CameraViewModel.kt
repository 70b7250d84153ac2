package uz.myid.beelinekg.sdk

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Hands the camera provider to the capture screens once CameraX is ready. The screens bind their
 * use cases when it arrives. If CameraX can't start, nothing is posted.
 */
class CameraViewModel(application: Application) : AndroidViewModel(application) {
    private val provider = MutableLiveData<ProcessCameraProvider>()

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({ runCatching { future.get() }.onSuccess { provider.value = it } }, ContextCompat.getMainExecutor(application))
    }

    val frameResults: LiveData<ProcessCameraProvider> get() = provider
    val result: LiveData<ProcessCameraProvider> get() = provider

    fun cameraProviderLiveData(): LiveData<ProcessCameraProvider> = provider

    fun resultData(): LiveData<ProcessCameraProvider> = provider
}
