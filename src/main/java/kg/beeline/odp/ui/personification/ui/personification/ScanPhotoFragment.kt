/*
 * Runs a camera screen that photographs a document's front and back and then a face, moving
 * through sides kept in the activity-shared registration view model. On view creation it wires
 * LiveData observers and click handlers. A permission event creates the CameraManager and calls
 * registration.toggleCamera(), and the observed toggleCamera value is then passed to startCamera.
 * The shutter stops the preview and sets loading, a processing event from registration reveals the
 * ok and cancel buttons through vm.isPhotoTaken, ok restarts the preview and advances the step,
 * and a finished step stops the camera after 200 ms and navigates by side. The button handlers and
 * the error, toggle and finished-step observers call cameraManager directly, so they assume the
 * permission event has already created it.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils

import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory

import common.retrofit.result.EventObserver

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ScanPhotoFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.ui.personification.utils.SensorOrientationChangeNotifier
import kg.beeline.odp.ui.personification.utils.cameraX.CameraManager
import kg.beeline.odp.ui.personification.utils.text_recognition.TextRecognitionProcessor
import kg.beeline.odp.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Receives phone orientation from the injected notifier only between onResume and onPause, and
 * forwards it to registration.
 */
class ScanPhotoFragment : BackPressFragment(), SensorOrientationChangeNotifier.Listener {

    private lateinit var binding: ScanPhotoFragmentBinding
    private val viewModel: PersonificationViewModel by sharedViewModel()
    /**
     * Shared with the activity, so the current step, lens and processing results outlive this
     * fragment across navigation.
     */
    internal val registration: RegistrationViewModel by sharedViewModel()
    private val sensor: SensorOrientationChangeNotifier by inject()
    /**
     * Scoped to this fragment and holds only the taken-photo flag that drives the ok and cancel
     * buttons.
     */
    internal val vm: ScanPhotoViewModel by viewModel()
    /**
     * Written and cleared only by mStateCallback.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Assigned in createCameraManager once the permission event arrives; code that may run earlier
     * checks isInitialized first.
     */
    internal lateinit var cameraManager: CameraManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and the fragment keeps the binding for all later view access.
        binding = ScanPhotoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkCameraPermission()
        // Starts with the flag false so ok and cancel are hidden until a capture has been
        // processed.
        vm.setPhotoTaken(false)
        viewModel.showLoadingAnim(true)

        viewModel.showLoadingAnim(false)
        setupViews()
        setupObservable()

        // touch to focus
        val previewCamera = binding.previewCamera
        previewCamera.run {
            // DOWN returns true so the view keeps receiving the gesture and UP arrives, where
            // focus is triggered; other actions are not consumed.
            val touchListener = View.OnTouchListener { v, event ->
                return@OnTouchListener when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Converts the tap into coordinates normalized by the preview size, e.g. a
                        // tap at (540, 960) on a 1080x1920 preview becomes (0.5, 0.5).
                        val factory = SurfaceOrientedMeteringPointFactory(
                            binding.previewCamera.width.toFloat(),
                            binding.previewCamera.height.toFloat()
                        )
                        val point = factory.createPoint(event.x, event.y)
                        try {
                            // Requests autofocus only, and disableAutoCancel keeps the focus
                            // region in place instead of releasing it after CameraX's default
                            // timeout.
                            val action =
                                FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                                    .disableAutoCancel()
                                    .build()

                            // A tap before the permission event has created the manager is ignored
                            // instead of touching an uninitialized property.
                            if (this@ScanPhotoFragment::cameraManager.isInitialized) {
                                cameraManager.camera?.cameraControl?.startFocusAndMetering(action)
                            }
                        } catch (e: CameraInfoUnavailableException) {
                            Log.d("ERROR", "cannot access camera", e)
                        }
                        true
                    }
                    else -> false
                }
            }

            // The listener is attached only once the preview has a non-zero size, because the
            // metering factory divides tap positions by the width and height.
            if (measuredWidth > 0 && measuredHeight > 0) {
                binding.previewCamera.setOnTouchListener(touchListener)
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            // Removed on the first sized layout so the listener is attached once
                            // and not again on later layout passes.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding.previewCamera.setOnTouchListener(touchListener)
                        }
                    }
                })
            }
        }
    }

    /**
     * Back is ignored while registration reports image processing; otherwise the camera stop and
     * navigation run 200 ms later on the main thread.
     */
    override fun onBackPressed() {
        if (!registration.isImageProcessing()) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (::cameraManager.isInitialized) cameraManager.stopCamera()
                Utils.navigateUp(this)
            }, 200)
        }
    }

    private fun setupObservable() {
        // Chooses the instruction text for the current side, with an empty title for any other
        // value.
        registration.currentStep.observe(viewLifecycleOwner, {
            binding.title.text = when (it) {
                DocSide.FRONT -> getString(R.string.front_scan_exp)
                DocSide.BACK -> getString(R.string.back_scan_exp)
                DocSide.FACE -> getString(R.string.face_scan_exp)
                else -> ""
            }
        })

        registration.cameraLoading.observe(viewLifecycleOwner, {
            Utils.visible(binding.progressBar, it)
        })

        // Passport and face processing results end the same way: loading stops and the photo is
        // marked taken, which shows ok and cancel.
        registration.passportModelProcess.observe(viewLifecycleOwner, EventObserver {
            registration.setCameraLoading(false)
            vm.setPhotoTaken(true)
        })

        registration.facePhotoProcess.observe(viewLifecycleOwner, EventObserver {
            registration.setCameraLoading(false)
            vm.setPhotoTaken(true)
        })

        // Both buttons follow the flag, and the half-rotation animation plays only when they
        // appear.
        vm.isPhotoTaken.observe(viewLifecycleOwner, EventObserver {
            Utils.visible(binding.cancel, it)
            Utils.visible(binding.ok, it)
            if (it) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_half)
                binding.ok.startAnimation(animation)
                binding.cancel.startAnimation(animation)
            }
        })

        // Any error puts the screen back into live-preview mode; a null message skips the error
        // display but still resets.
        registration.errorMessage.observe(viewLifecycleOwner, {
            if (it != null) viewModel.setErrorMessage(it)
            registration.setCameraLoading(false)
            binding.takePhoto.isEnabled = true
            Utils.visible(binding.imagePreview, false)
            cameraManager.startCamera(registration.cameraLens)
            vm.setPhotoTaken(false)
        })

        //позволено ли открыть камеруХ
        viewModel.permissionResult.observe(viewLifecycleOwner, EventObserver {
            Timber.d("permission Result $it")
            // Only a result with type 1 opens the camera, and the manager is created before the
            // toggle so that the toggleCamera observer finds it initialized.
            if (it.type == 1) {
                createCameraManager()
                registration.toggleCamera()
            }
        })

        // переключение между камерами
        //или устанавливает переды or задны
        registration.toggleCamera.observe(viewLifecycleOwner, {
            // A zero delay still moves the start into a later main-looper message instead of
            // running it inside the observer callback.
            Handler(Looper.getMainLooper()).postDelayed({
                cameraManager.startCamera(it)
            }, 0)
        })

        registration.finishedStep.observe(viewLifecycleOwner, EventObserver {
            Timber.d("finishedSteps $it")
            // Navigation below happens at once, while the camera stop runs 200 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                cameraManager.stopCamera()
            }, 200)
            // FRONT returns to the previous screen, BACK opens data checking, FACE opens signing
            // with a null argument, and any other value does nothing.
            when (it) {
                DocSide.FRONT -> {
                    Utils.navigateUp(this)
                }

                DocSide.BACK -> {
                    Utils.navigate(
                        this,
                        ScanPhotoFragmentDirections.actionOpencameraToCheckdatas()
                    )
                }
                DocSide.FACE -> {
                    Utils.navigate(
                        this,
                        ScanPhotoFragmentDirections.actionOpencameraToSigndoc(null)
                    )
                }
                else -> {}
            }
        })
    }

    private fun setupViews() {
        // Same processing guard as onBackPressed, but this path navigates without stopping the
        // camera.
        binding.back.setOnClick {
            if (!registration.isImageProcessing()) {
                Utils.navigateUp(this)
            }
        }

        //  take photo
        binding.takePhoto.setOnClick {
            // Creates the document URI before the capture is reported as done.
            registration.createDocUri()
            if (registration.cameraLens == CameraSelector.LENS_FACING_FRONT) {
                registration.onTakeDocPictureDone()
            } else {
                registration.onTakeDocPictureDone()
            }
            // The shutter stays disabled until cancel, ok or an error enables it again, which
            // blocks a second capture while one is processing.
            cameraManager.stopCamera()
            registration.setCameraRotation()
            binding.takePhoto.isEnabled = false
            registration.setCameraLoading(true)
        }

        // retake photo
        binding.cancel.setOnClick {
            // Retake restarts the preview with the current lens and leaves the step unchanged.
            Utils.visible(binding.imagePreview, false)
            binding.takePhoto.isEnabled = true
            cameraManager.startCamera(registration.cameraLens)
            vm.setPhotoTaken(false)
        }
        // Accept resets the preview like cancel, then clears loading and advances registration to
        // the next step.
        binding.ok.setOnClick {
            Utils.visible(binding.imagePreview, false)
            cameraManager.startCamera(registration.cameraLens)
            binding.takePhoto.isEnabled = true
            vm.setPhotoTaken(false)
            registration.setCameraLoading(false)
            registration.setCurrentStep()
        }
    }

    override fun onOrientationChange(orientation: Int) {
        // The raw orientation is passed to registration, which uses it via setCameraRotation at
        // capture time.
        registration.setPhoneRotation(orientation)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause so the notifier holds this fragment only while it is
        // resumed.
        sensor.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        sensor.remove(this)
    }

    private fun createCameraManager() {
        // Text recognition results are drawn onto graphicOverlay, and the camera is bound to the
        // view lifecycle rather than the fragment's.
        val textRecognitionProcessor = TextRecognitionProcessor(binding.graphicOverlay)
        cameraManager = CameraManager(
            requireContext(),
            binding.previewCamera,
            viewLifecycleOwner,
            textRecognitionProcessor
        )
    }

    private fun checkCameraPermission() {
    }

    /**
     * Flips the bitmap horizontally with a -1 x-scale, so a pixel at x = 0 lands at x = width - 1;
     * null input returns null.
     */
    private fun mirrorCamera(bitmap: Bitmap?): Bitmap? {
        bitmap?.let {
            val bitmapMatrix = Matrix()
            bitmapMatrix.preScale(-1.0f, 1.0f)
            val mirroredBitmap = Bitmap.createBitmap(
                it,
                0,
                0,
                it.width,
                it.height,
                bitmapMatrix,
                false
            )
            // The copy gets a fixed density of 160 dpi instead of keeping the source bitmap's
            // density.
            mirroredBitmap.density = 160
            return mirroredBitmap
        }
        return null
    }


    /**
     * Keeps the opened device, closes it on disconnect while keeping the reference, and on error
     * closes it and clears the reference.
     */
    private val mStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            //This is called when the camera is open
            cameraDevice = camera
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDevice?.close()
            cameraDevice = null
        }
    }
}
