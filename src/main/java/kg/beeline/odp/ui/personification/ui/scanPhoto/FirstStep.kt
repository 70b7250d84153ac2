/*
 * Runs the first step of document capture, in which the user photographs the front of a passport.
 * Tapping confirm disables the button and requests permissions according to the API level. Once
 * they are granted, a custom camera contract is launched that writes to a URI supplied by the
 * registration view model. Both view models are shared through Koin's sharedViewModel, so the
 * auth, error and loading state live outside this fragment. When the registration view model emits
 * passportModelProcess, the flow moves to SecondStep; errors, denials and a cancelled capture
 * re-enable the confirm button.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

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

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import common.retrofit.result.EventObserver

import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.containsWord
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.PerinfoFragmentBinding
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.personification.RegistrationViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.ui.personification.utils.firebaseErrors
import kg.beeline.odp.utils.Utils.enable
import kg.beeline.odp.utils.Utils.hideKeyboard
import kg.beeline.odp.utils.Utils.navigate
import kg.beeline.odp.utils.Utils.navigateUp

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FirstStep : BackPressFragment() {
    private lateinit var binding: PerinfoFragmentBinding
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val registration: RegistrationViewModel by sharedViewModel()
    /**
     * A non-null uri means the camera saved the front image, so registration is told the FRONT
     * side is done. A null uri re-enables confirm, shows the take-picture error and hides the
     * loading background.
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) { uri ->
        if (uri != null) {
            registration.onTakeDocPictureDone(DocSide.FRONT)
        } else {
            binding.confirm.enable(true)
            viewModel.setErrorMessage(getString(R.string.error_take_picture))
            viewModel.showLoadingAnimBg(false)
        }
    }
    /**
     * On Q and above only CAMERA is requested. If the user denies but a rationale should still be
     * shown, it is shown and the user may ask again. Otherwise the settings dialog is the only way left to grant
     * it.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            onTakePicture()
            viewModel.showLoadingAnimBg(true)
        } else {
            if (shouldRationale(Manifest.permission.CAMERA)) {
                showToast(R.string.giveСameraPermission)
            } else {
                showPermisionDialog()
            }
        }
    }
    /**
     * Used from M up to, but not including, Q, where the storage permissions are requested
     * together with CAMERA. The picture is taken only if every entry in the result map is true, so
     * denying any one of the three counts as a denial.
     */
    private val oldPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
        if (grantResults.values.all { it }) {
            onTakePicture()
            viewModel.showLoadingAnimBg(true)
        } else {
            if (shouldRationale(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showToast(R.string.giveСameraPermission)
            } else {
                showPermisionDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PerinfoFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Auth runs only when hasAuth is false, so coming back to this screen after authenticating
     * does not repeat it; observers are registered first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        hideKeyboard()
        viewModel.setToolbarTitle("")
        setupObservers()
        setupViewers()
        if (!viewModel.hasAuth) {
            viewModel.auth()
        }
    }

    /**
     * Back presses go through the registration view model, and its actionBackPress event triggers
     * navigateUp in setupObservers.
     */
    override fun onBackPressed() {
        registration.setOnBackPress()
    }

    private fun setupViewers() {
        binding.title.setText(getString(R.string.front_passport_exp))
        binding.lottieView.setAnimation(R.raw.per_front_pass)
        // Lottie counts repeats after the first play, so the animation runs four times in all.
        binding.lottieView.repeatCount = 3
        binding.lottieView.playAnimation()
        binding.confirm.setOnClick {
            // Disabling confirm stops a second tap from launching another request while one is in
            // flight. It is re-enabled by the camera failure path, the settings dialog, error
            // emissions and showPermissionResultError.
            binding.confirm.isEnabled = false
            checkCameraPermission()
        }
    }

    /**
     * Below M there are no runtime permissions, so the camera is launched directly.
     */
    fun checkCameraPermission() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                permission.launch(Manifest.permission.CAMERA)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                oldPermission.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
            else -> {
                onTakePicture()
                viewModel.showLoadingAnimBg(true)
            }
        }
    }

    private fun setupObservers() {
        registration.actionBackPress.observe(viewLifecycleOwner, EventObserver {
            navigateUp()
        })
        // Each emission logs an analytics event whose name ends with the type value and marks
        // registration as coming from more.
        viewModel.personificationType.observe(viewLifecycleOwner) {
            viewModel.setAnalytics("view_persphoto_1step_${it}")
            registration.setFromMore(true)
        }
        viewModel.showPermissionResultError.observe(viewLifecycleOwner) {
            binding.confirm.isEnabled = true
        }
        // Every emission, null included, hides loading and re-enables confirm. Only a non-null
        // message is shown, and a message containing a word from firebaseErrors also restarts
        // auth.
        registration.errorMessage.observe(viewLifecycleOwner) { error ->
            viewModel.showLoadingAnimBg(false)
            binding.confirm.isEnabled = true
            error?.let {
                viewModel.setErrorMessage(it)
                if (firebaseErrors.containsWord(it)) {
                    viewModel.auth()
                }
            }
        }
        // Capture starts only when the result's type equals 1; other types are ignored here.
        viewModel.permissionResult.observe(viewLifecycleOwner, EventObserver {
            if (it.type == 1) {
                onTakePicture()
                viewModel.showLoadingAnimBg(true)
            }
        })
        // Passport processing has finished, so loading is hidden before moving to SecondStep.
        registration.passportModelProcess.observe(viewLifecycleOwner, EventObserver {
            viewModel.showLoadingAnimBg(false)
            navigate(FirstStepDirections.actionFirstStepToSecondStep())
        })
    }

    private fun onTakePicture() {
        // The output location comes from registration for the FRONT side, so the image is written
        // where registration keeps the front document.
        val uri = registration.getDocUri(DocSide.FRONT)
        cameraContract.launch(
            CameraParameters(
                titleRes = R.string.front_scan_exp,
                frameType = FrameType.ID_FRAME,
                isFrontCamera = false,
                customPath = uri
            )
        )
    }

    /**
     * isAdded is checked because requireContext and requireActivity throw once the fragment is
     * detached.
     */
    private fun showPermisionDialog() {
        if (isAdded) {
            MaterialAlertDialogBuilder(requireContext(),R.style.Widget_App_AlertDialog)
                .setMessage(R.string.giveСameraPermission)
                .setPositiveButton(R.string.open) { dialogInterface, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val packageName = requireActivity().packageName
                    // Builds a package: URI with this app's package name, so the settings screen
                    // opens on this app's details page.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    // Confirm is re-enabled before leaving, so the user can tap it again after
                    // granting the permission in settings.
                    binding.confirm.enable(true)
                    startActivity(intent)
                    dialogInterface.dismiss()
                }
                .setNegativeButton(R.string.no) { dialogInterface, _ ->
                    binding.confirm.enable(true)
                    dialogInterface.dismiss()
                }.setOnDismissListener {
                    // Also covers dismissal by back press or an outside tap, where neither button
                    // handler runs.
                    binding.confirm.enable(true)
                }.show()
        }
    }
}
