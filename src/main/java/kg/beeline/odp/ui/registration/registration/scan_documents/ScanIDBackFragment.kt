/*
 * Drives the step where the user photographs the back of an identity document. Tapping confirm
 * asks for camera access (camera only on Android 10 and later, camera plus storage before), then
 * opens the custom camera aimed at a back-side URI from PhotoRecognitionVM. When a picture comes
 * back, the document type from the shared RegistrationVM picks the route. KG and TUNDUK documents
 * are sent for recognition, and the screen moves to data validation only when vm.event reports
 * success; foreign documents go straight to the face scan. Denials and failed captures re-enable
 * confirm or point the user to the app settings.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.FragmentScanBackIdBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kg.beeline.odp.R

class ScanIDBackFragment : BaseFragment<PhotoRecognitionVM, FragmentScanBackIdBinding>() {

    /**
     * Both view models come from the host activity's scope, so they are shared with other
     * fragments of that activity rather than created per fragment.
     */
    private val registrationVM: RegistrationVM by activityViewModel()
    override val vm: PhotoRecognitionVM by activityViewModel()
    private val analytics by inject<MyAnalyticsImpl>()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. A null result means no picture came back, so confirm
     * is re-enabled and an error toast is shown.
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) {
        if (it != null) {
            // Any other ID type falls into the empty branch, so a captured picture leads nowhere
            // for it.
            when (registrationVM.idType) {
                IDTypeEnum.KG, IDTypeEnum.TUNDUK -> {
                   // Navigation for this path happens later, in subscribeToLiveData, once the
                   // success event arrives.
                   vm.processIDBackSide()
                }
                IDTypeEnum.FOREIGN, IDTypeEnum.FOREIGN_ID -> {
                    analytics.logEvent("foreign_person_photo2")
                    findNavController().navigate(R.id.toForeignPassportScanFace)
                }
                else -> {}
            }
        } else {
            Utils.enable(binding.confirm, true)
            showToast(R.string.error_take_picture)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanBackIdBinding {
        return FragmentScanBackIdBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        subscribeToLiveData()
        setupViewers()
        // The event name ends with the current registrationType value, so each registration flow
        // logs its own event.
        analytics.logEvent("view_persphoto_2step_${registrationVM.registrationType.value}")
    }

    private fun setupViewers() {
        binding.title.text = getString(R.string.back_passport_exp)
        binding.lottieView.setAnimation(R.raw.per_back_pass)
        // A repeat count of 3 plays the animation four times in all (the first run plus three
        // repeats), then it stops.
        binding.lottieView.repeatCount = 3
        binding.lottieView.playAnimation()
        binding.btnSkip.setOnClick {
            analytics.logEvent("foreign_person_skip")
            findNavController().navigate(R.id.toForeignPassportScanFace)
        }
        // Skip appears only for FOREIGN, not for FOREIGN_ID, even though both take the foreign
        // branch after capture.
        binding.btnSkip.setIsVisible(registrationVM.idType == IDTypeEnum.FOREIGN)
        binding.confirm.setOnClick {
            checkCameraPermission()
        }
    }

    /**
     * Used on Android 10 and later; a true response means the camera was granted.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { response ->
            if (response) {
                onTakePicture()
            } else {
                // If a rationale may still be shown, explain it and let the user ask again.
                // Otherwise the denial is final, and only the settings dialog can help.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showToast(R.string.giveСameraPermission)
                    Utils.enable(binding.confirm, true)
                } else {
                    showPermissionDialog()
                }
            }
        }

    private val oldPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { response ->
            if (response.values.all { it }) {
                onTakePicture()
            } else {
                // shouldRationale is asked about all three permissions together; when it returns
                // false, the settings dialog is the fallback.
                if (shouldRationale(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showToast(R.string.giveСameraPermission)
                } else {
                    showPermissionDialog()
                }
            }
        }

    // Before Android 10 the storage permissions are requested together with the camera.
    private fun checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission.launch(Manifest.permission.CAMERA)
        } else {
            oldPermission.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    private fun subscribeToLiveData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        vm.event.observe(viewLifecycleOwner) {
            // Only the back-side success event is handled; every other RegistrationEvent is
            // ignored here.
            when (it) {
                is RegistrationEvent.IDBackSideRecognitionSuccess -> {
                    findNavController().navigate(R.id.toKGPassportDataValidation)
                }
            }
        }
    }

    private fun onTakePicture() {
        // The target URI for the back-side image comes from the view model and is passed as
        // customPath, together with the rear camera and the ID frame overlay.
        val uri = vm.getDocUri(DocSide.BACK)
        cameraContract.launch(
            CameraParameters(
                titleRes = R.string.back_scan_exp,
                isFrontCamera = false,
                frameType = FrameType.ID_FRAME,
                customPath = uri
            )
        )
    }

    private fun showPermissionDialog() {
        // The isAdded check guards requireContext, which throws once the fragment is detached, for
        // example if the permission result arrives late.
        if (isAdded) MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
            .setMessage(R.string.giveСameraPermission)
            .setPositiveButton(R.string.turn_on) { dialog, _ ->
                val intent = Intent()
                // A package URI for this app makes the settings intent open this app's details
                // page, where the camera permission can be granted by hand.
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = uri
                }
                // Both buttons re-enable confirm so the user can tap it again.
                Utils.enable(binding.confirm, true)

                startActivity(intent)
                dialog.dismiss()
            }.setNegativeButton(R.string.no) { dialog, _ ->
                Utils.enable(binding.confirm, true)
                dialog.dismiss()
            }
            .setOnDismissListener {

            }
            .show()
    }

}
