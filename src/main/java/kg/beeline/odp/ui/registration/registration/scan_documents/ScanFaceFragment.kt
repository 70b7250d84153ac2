/*
 * Takes the user's face photo for registration and then moves on to the address step. Tapping
 * confirm first requests camera permission, plus the two storage permissions below Android 10.
 * Once permission is granted, the custom camera is launched to write into the URI that the view
 * model provides for the FACE side. A non-null result makes the view model process the face, and
 * its FaceProcessSuccess event drives navigation. Both view models are activity-scoped, so the
 * registration type and ID type set elsewhere in the activity are read here.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import android.Manifest
import android.content.DialogInterface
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
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.registration.enums.IDTypeEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.FragmentScanFaceBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanFaceFragment : BaseFragment<PhotoRecognitionVM, FragmentScanFaceBinding>() {
    /**
     * Scoped to the host activity rather than this fragment, so it holds state shared with other
     * screens of the same activity.
     */
    private val registrationVM: RegistrationVM by activityViewModel()
    override val vm: PhotoRecognitionVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    /**
     * функция жизненого цикла
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupViews()
        // The event name ends with the registration type's value, so each flow logs a separate
        // event.
        analytics.logEvent("view_persphoto_3step_${registrationVM.registrationType.value}")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanFaceBinding {
        return FragmentScanFaceBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        // The click never opens the camera directly; the camera opens only from a permission
        // callback after every requested permission is granted.
        binding.btnConfirm.setOnClick { checkCameraPermission() }
    }

    /**
     * запрос прав камеры (до Android 10 также прав на хранилище)
     */
    private fun checkCameraPermission() {
        // On API 29 and above only CAMERA is requested through the single-permission launcher;
        // older versions use the multi-permission launcher.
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

    /**
     * подписка на события обработки фото лица
     */
    private fun subscribeToLiveData() = with(vm) {
        event.observe(viewLifecycleOwner) {
            // Only FaceProcessSuccess is acted on; any other event is ignored.
            when (it) {
                is RegistrationEvent.FaceProcessSuccess -> when (registrationVM.registrationType) {
                    RegistrationTypeEnum.REGISTRATION,
                    RegistrationTypeEnum.ORDER_SIM,
                    RegistrationTypeEnum.REGISTRATION_ESIM,
                    RegistrationTypeEnum.REGISTRATION_REAPED,
                    -> {
                        if (registrationVM.idType == IDTypeEnum.FOREIGN) {
                            analytics.logEvent("foreign_person_photo3")
                        }
                        findNavController().navigate(
                            when (registrationVM.idType!!) {
                                // For example, a TUNDUK ID leads to the KG passport address
                                // screen, while FOREIGN_ID leads to the foreign address screen.
                                IDTypeEnum.KG,
                                IDTypeEnum.TUNDUK -> R.id.toKGPassportAddress
                                IDTypeEnum.FOREIGN,
                                IDTypeEnum.FOREIGN_ID -> R.id.toForeignAddressFragment
                            }
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * функция сохранения фото
     */
    private fun onTakePicture() {
        // The camera gets a hint string, the face frame overlay, a flag and the FACE document URI
        // from the view model.
        cameraContract.launch(
            CameraParameters(
                R.string.face_exp_2,
                FrameType.FACE_FRAME,
                true,
                vm.getDocUri(DocSide.FACE)
            )
        )
    }

    /**
     * доступ к камере
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) { uri ->
        if (uri == null) {
            // A null URI means no photo was returned, so the face is not processed.
            showToast(R.string.error_take_picture)
        } else {
            // The outcome arrives later as an event on vm.event, which the observer above turns
            // into navigation.
            vm.processFace()
        }
    }

    /**
     * Granted opens the camera; a denial where the rationale may still be shown gives a toast;
     * otherwise the settings dialog is shown.
     */
    private val permission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { if (it) onTakePicture() else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) showToast(R.string.giveСameraPermission) else showPermissionDialog() }

    /**
     * функция для камеры
     */
    private val oldPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map ->
        if (map.values.all { it }) {
            // The camera opens only if every one of the three permissions was granted.
            onTakePicture()
        } else {
            // The rationale is shown if any of the three permissions may still show one, and the
            // user may ask again. The dialog is shown only when none can.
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
     * диалог включения камеры
     */

    private fun showPermissionDialog() {
        // The isAdded check keeps requireContext and requireActivity from throwing when the
        // callback arrives after the fragment has detached.
        if (isAdded) {
            val builder = MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
            builder.setMessage(R.string.giveСameraPermission)
            builder.setPositiveButton(R.string.turn_on) { dialog: DialogInterface, _: Int ->
                val intent = Intent()
                // The package URI points the app-details settings screen at this app, where the
                // user can grant the permission by hand.
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = uri
                // The confirm button is passed to Utils.enable with true in both dialog buttons
                // before the dialog closes.
                Utils.enable(binding.btnConfirm, true)
                startActivity(intent)
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int ->
                Utils.enable(binding.btnConfirm, true)
                dialog.dismiss()
            }
            builder.setOnDismissListener { }
            builder.show()
        }
    }
}
