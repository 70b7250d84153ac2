/*
 * Runs the registration step that photographs the front side of an ID. The confirm button checks
 * camera permission, and the custom camera contract saves the picture to the front-side URI taken
 * from the view model. For KG and TUNDUK types the photo is passed to processIDFrontSide, and
 * navigation waits for the IDFrontSideRecognitionSuccess event. Foreign types navigate to their
 * back-side scan at once. Both view models are activity-scoped, so this screen shares their state
 * with the other registration screens.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.FragmentScanFrontIdBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils.enable
import kg.beeline.odp.utils.Utils.hideKeyboard
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanIDFrontFragment : BaseFragment<PhotoRecognitionVM, FragmentScanFrontIdBinding>() {

    private val registrationVM: RegistrationVM by activityViewModel()
    override val vm: PhotoRecognitionVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        subscribeToLiveData()
        setupViews()
        // The event name includes the registration type's current value, so each type is logged
        // under its own name; a null value would appear as the text null.
        analytics.logEvent("view_persphoto_1step_${registrationVM.registrationType.value}")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScanFrontIdBinding.inflate(inflater, container, false)

    private fun setupViews() = binding.run {
        lottieView.setAnimation(R.raw.per_front_pass)
        // Lottie counts repeats after the first play, so the animation runs four times in all.
        lottieView.setRepeatCount(3)
        lottieView.playAnimation()

        btnConfirm.setOnClick {
            checkCameraPermission()
        }
    }

    /**
     * The Activity Result API requires registration before the fragment is created, which this
     * property initializer does. A null URI means no picture came back, so the button is enabled
     * again and an error toast is shown. ID types not listed get no action.
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) { uri ->
        if (uri != null) {
            when (registrationVM.idType) {
                IDTypeEnum.KG,
                IDTypeEnum.TUNDUK -> {
                    // Residents go on to the back side only after the front side is recognized
                    vm.processIDFrontSide()
                }
                // Foreign documents skip recognition on this screen and go straight to the foreign
                // back-side scan.
                IDTypeEnum.FOREIGN,
                IDTypeEnum.FOREIGN_ID -> {
                    analytics.logEvent("foreign_person_photo1")
                    findNavController().navigate(R.id.toForeignPassportScanBack)
                }
                else -> Unit
            }
        } else {
            binding.btnConfirm.enable(true)
            showToast(R.string.error_take_picture)
        }
    }

    private fun onTakePicture() {
        // The view model reads the picture from the front-side URI it supplies here. The rear
        // camera is used with an ID-shaped frame.
        cameraContract.launch(
            CameraParameters(
                titleRes = R.string.front_scan_exp,
                frameType = FrameType.ID_FRAME,
                isFrontCamera = false,
                customPath = vm.getDocUri(DocSide.FRONT),
            )
        )
    }

    private fun showPermissionDialog() {
        // The permission callback can arrive after the fragment is detached, when requireContext
        // and requireActivity would throw; isAdded checks for that first.
        if (isAdded) {
            MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
                .setMessage(R.string.giveСameraPermission)
                .setPositiveButton(R.string.turn_on) { dia, _ ->
                    val intent = Intent()
                    // A package URI for this app opens the settings screen on its details page,
                    // where the user can grant the camera permission by hand.
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = uri
                    binding.btnConfirm.enable(true)
                    startActivity(intent)
                    dia.dismiss()
                }
                .setOnDismissListener {
                }
                .setNegativeButton(R.string.no) { dia, _ ->
                    binding.btnConfirm.enable(true)
                    dia.dismiss()
                }.show()
        }
    }

    /**
     * Used below Android Q, where external storage read and write permissions are requested
     * together with the camera.
     */
    private val oldPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            var permissionGranted = true
            // A single denied entry fails the whole request; an empty result map counts as granted
            // and opens the camera.
            for (i in permissions) {
                if (!i.value) {
                    permissionGranted = false
                    break
                }
            }
            if (permissionGranted) {
                onTakePicture()
            } else {
                // When a rationale applies, it is shown and the user may ask again. Otherwise the
                // dialog sends the user to the app's settings screen.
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

    /**
     * From Android Q on, only the camera permission is requested.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onTakePicture()
            } else {
                if (shouldRationale(Manifest.permission.CAMERA)) {
                    showToast(R.string.giveСameraPermission)
                } else {
                    showPermissionDialog()
                }
            }
        }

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
        // Tied to the view lifecycle, so events stop reaching this screen once its view is
        // destroyed; only front-side recognition success is acted on.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RegistrationEvent.IDFrontSideRecognitionSuccess -> {
                    findNavController().navigate(R.id.toKGPassportScanBack)
                }
                else -> Unit
            }
        }
    }
}
