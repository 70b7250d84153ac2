/*
 * Runs the face-photo step of a personification flow: the confirm button asks for camera
 * permission, opens a custom camera on a file URI taken from the registration view model, and
 * reports the FACE side as done when a photo comes back. A later face-photo-processed event then
 * navigates, or sends the SIM recovery request, depending on the personification type saved from
 * the shared view model. Three view models are shared with the host activity and drive the loading
 * overlay and error messages. The permission launchers and camera contract are registered as
 * property initializers, so they exist before the fragment is created, as the Activity Result API
 * requires.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.retrofit.result.EventObserver
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.FragmentScanPhoto3thStepBinding
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.personification.RegistrationViewModel
import kg.beeline.odp.ui.personification.ui.recoverSim.RecoverVM
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ThirdStep : Fragment() {

    /**
     * Each sharedViewModel is scoped to the host activity, so the earlier and later steps of the
     * flow see the same instances and state.
     */
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    private val registration by sharedViewModel<RegistrationViewModel>()
    private val recoverSim by sharedViewModel<RecoverVM>()

    /**
     * Set in onCreateView; any use before that, or from a callback that arrives with no view,
     * throws.
     */
    private lateinit var binding: FragmentScanPhoto3thStepBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanPhoto3thStepBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setToolbarTitle("")
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again when it is recreated.
        setupObservers()
        setupViewers()
    }

    private fun setupViewers() {
        binding.confirm.setOnClick {
            checkCameraPermission()
        }
    }

    private fun checkCameraPermission() {
        // From API 29 only CAMERA is requested. From 23 to 28 the two storage permissions are
        // requested with it. Below 23 runtime permissions do not exist, so the camera opens at
        // once.
        if (Build.VERSION.SDK_INT >= 29) {
            permission.launch(CAMERA)
        } else if (Build.VERSION.SDK_INT >= 23) {
            oldPermission.launch(
                arrayOf(
                    CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
                )
            )
        } else {
            onTakePicture()
            viewModel.showLoadingAnimBg(true)
        }
    }

    /**
     * Stays null until viewModel.personificationType first emits. A face-photo event that arrives
     * while it is null falls to the empty else branch and does nothing.
     */
    var personificationType: PersonificationType? = null

    private fun setupObservers() {
        // The overlay shows only while the status is LOADING. Success and error both hide it.
        recoverSim.result.observe(viewLifecycleOwner) { respond ->
            viewModel.showLoadingAnimBg(respond.status == ResultStatus.LOADING)
            when (respond.status) {
                ResultStatus.SUCCESS -> {
                    Utils.navigate(this, ThirdStepDirections.actionThirdStepToRecoverSimFinish())
                }
                ResultStatus.ERROR -> {
                    // A null message shows no error, although the overlay is still hidden.
                    respond.message?.let {
                        viewModel.setErrorMessage(it)
                    }
                }
                else -> {}
            }
        }
        viewModel.personificationType.observe(viewLifecycleOwner) {
            personificationType = it
            viewModel.setAnalytics("view_persphoto_3step_$it")
        }
        registration.errorMessage.observe(viewLifecycleOwner) {
            viewModel.showLoadingAnimBg(false)
            if (it != null) viewModel.setErrorMessage(it)
        }
        // Only a result of type 1 opens the camera. Any other type is only logged.
        viewModel.permissionResult.observe(viewLifecycleOwner, EventObserver {
            Timber.d("permission Result $it")
            if (it.type == 1) {
                viewModel.showLoadingAnimBg(true)
                onTakePicture()
            }
        })
        this.registration.facePhotoProcess.observe(viewLifecycleOwner, EventObserver {
            viewModel.showLoadingAnimBg(false)
            // The branch uses the cached type from the observer above, not a fresh read from the
            // view model.
            when (personificationType) {
                PersonificationType.OrderSim -> {
                    Utils.navigate(this, ThirdStepDirections.actionThirdStepToSignDoc(null))
                }
                PersonificationType.Registration -> {
                    Utils.navigate(this, ThirdStepDirections.actionThirdStepToSignAddressFragment())
                }
                PersonificationType.RecoverSim -> {
                    // The comparison to true makes a null value count as a regular SIM recovery.
                    if (recoverSim.isRecoverTypeESim.value == true) {
                        viewModel.setAnalytics("send_data_eSim")
                    } else {
                        viewModel.setAnalytics("send_data_recover_sim")
                    }
                    recoverSim.sendRecover()
                }
                else -> {}
            }
        })
    }

    /**
     * A non-null result marks the FACE photo as taken and leaves the loading overlay on for the
     * next processing step. A null result means no picture, so confirm is enabled again, an error
     * is shown and the overlay is hidden.
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) {
        if (it != null) {
            registration.onTakeDocPictureDone(DocSide.FACE)
        } else {
            Utils.enable(binding.confirm, true)
            viewModel.setErrorMessage(getString(R.string.error_take_picture))
            viewModel.showLoadingAnimBg(false)
        }
    }

    private fun onTakePicture() {
        // The same DocSide.FACE key is used for this URI and for onTakeDocPictureDone, so both
        // refer to the same document side.
        val uri = registration.getDocUri(DocSide.FACE)
        cameraContract.launch(
            CameraParameters(
                R.string.face_exp_2,
                FrameType.FACE_FRAME,
                true,
                uri
            )
        )
    }

    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onTakePicture()
                viewModel.showLoadingAnimBg(true)
            } else {
                // If the system would still show a rationale, it is shown and the user may ask again.
                // Otherwise the user can only grant it from the app settings.
                if (shouldShowRequestPermissionRationale(CAMERA)) {
                    showToast(R.string.giveСameraPermission)
                } else {
                    showPermisionDialog()
                }
            }
        }

    private val oldPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Every requested permission must be granted. For example, CAMERA=true, WRITE=false,
            // READ=true gives false. An empty result map gives true, because all() on nothing is
            // true.
            val isGranted = it.values.all { isGranted -> isGranted }
            if (isGranted) {
                onTakePicture()
                viewModel.showLoadingAnimBg(true)
            } else {
                // If a rationale can still be shown, only a toast appears and the user can tap
                // confirm again. Otherwise the settings dialog is offered.
                if (shouldRationale(
                        CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
                    )
                ) {
                    showToast(R.string.giveСameraPermission)
                } else {
                    showPermisionDialog()
                }
            }
        }

    private fun showPermisionDialog() {
        // The isAdded check keeps requireContext from throwing when a late permission callback
        // arrives after the fragment is detached.
        if (isAdded) MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
            .setMessage(R.string.giveСameraPermission)
            .setPositiveButton(R.string.open) { dialog, _ ->
                val intent = Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package-scheme URI opens the system settings page for this app, where
                    // the user can grant the permission by hand.
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    data = uri
                }
                // Both buttons enable confirm again so the user can retry after returning from
                // settings or after declining.
                Utils.enable(binding.confirm, true)
                startActivity(intent)
                dialog.dismiss()
            }.setNegativeButton(R.string.no) { dialog, _ ->
                Utils.enable(binding.confirm, true)
                dialog.dismiss()
            }.setOnDismissListener {
            }.show()
    }
}
