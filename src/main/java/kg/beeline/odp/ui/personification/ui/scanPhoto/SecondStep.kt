/*
 * Guides the user through photographing the back of the passport. Pressing confirm asks for
 * permission, and the permission step depends on the API level. Once permission is granted, a
 * custom camera opens and writes to the back-side document file supplied by the registration view
 * model. A successful capture is handed to that model, and its passportModelProcess event moves
 * the user on to the data-check screen. Both view models are shared with the activity, so
 * loading-background, error and toolbar state outlive this fragment.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import common.retrofit.result.EventObserver

import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.shouldRationale
import kg.beeline.odp.databinding.PerinfoFragmentBinding
import kg.beeline.odp.ui.registration.camera.contract.CameraParameters
import kg.beeline.odp.ui.registration.camera.contract.CustomCameraContract
import kg.beeline.odp.ui.registration.camera.contract.FrameType
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.personification.RegistrationViewModel
import kg.beeline.odp.utils.Utils

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class SecondStep : Fragment() {
    private val viewModel: PersonificationViewModel
            by sharedViewModel()
    private val registration: RegistrationViewModel by sharedViewModel()

    private lateinit var binding: PerinfoFragmentBinding
    /**
     * The launcher is registered during construction because the Activity Result API requires
     * registration before the fragment starts. A null result means no picture was taken: confirm
     * is enabled again, an error is shown and the loading background is hidden. Otherwise the
     * registration model is told that the back side is done.
     */
    private val cameraContract = registerForActivityResult(CustomCameraContract()) {

        if (it != null) {
            registration.onTakeDocPictureDone(DocSide.BACK)
        } else {
            Utils.enable(binding.confirm,true)
            viewModel.setErrorMessage(getString(R.string.error_take_picture))
            viewModel.showLoadingAnimBg(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = PerinfoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setToolbarTitle("")
        setupObservers()
        setupViewers()
    }

    private fun setupViewers() {
        binding.title.setText(getString(R.string.back_passport_exp))
        binding.lottieView.setAnimation(R.raw.per_back_pass)
        // Lottie repeats three times after the first run, so the animation plays four times in
        // total.
        binding.lottieView.repeatCount = 3
        binding.lottieView.playAnimation()
        binding.confirm.setOnClick {
            checkCameraPermission()
        }
    }

    @SuppressLint("InlinedApi")
    private fun checkCameraPermission() {
        // On Q and above only the camera is requested. From M up to Q, storage read and write
        // access is requested along with it. Below M, permissions are granted at install time, so
        // the camera opens directly.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                permission.launch(Manifest.permission.CAMERA)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                oldPermission.launch(
                        arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
            else -> {
                onTakePicture()
                viewModel.showLoadingAnimBg(true)
            }
        }
    }


    private fun setupObservers() {
        // The analytics event name ends with the personification type. For a type T it becomes
        // "view_persphoto_2step_T".
        viewModel.personificationType.observe(viewLifecycleOwner,{
            viewModel.setAnalytics("view_persphoto_2step_${it}")
        })

        // Every emission hides the loading background, even a null one. Only a non-null message is
        // passed on as an error.
        registration.errorMessage.observe(viewLifecycleOwner) {
            viewModel.showLoadingAnimBg(false)
            it?.let { viewModel.setErrorMessage(it)
            }


        }

        viewModel.permissionResult.observe(viewLifecycleOwner, EventObserver {
            Timber.d("permission Result $it")
            // Only a result of type 1 opens the camera. Any other type is logged and otherwise
            // ignored.
            when (it.type) {

                1 -> {
                    viewModel.showLoadingAnimBg(true)
                    onTakePicture()
                }
            }
        })
        registration.passportModelProcess.observe(viewLifecycleOwner,EventObserver{
            viewModel.showLoadingAnimBg(false)
            // Processing has finished at this point, so the loading background is cleared before
            // navigating to the data-check screen.
            val action = SecondStepDirections.actionSecondStepToCheckdatas()
            Utils.navigate(this, action)
        })
    }

    private fun onTakePicture() {
        // The back-side URI from the registration model is the file the camera writes to. The
        // result callback then reports DocSide.BACK for the same side.
        val mFile = registration.getDocUri(DocSide.BACK)

        cameraContract.launch(
                CameraParameters(
                        R.string.back_scan_exp,
                        FrameType.ID_FRAME,
                        false,
                        mFile
                )
        )
    }

    /**
     * This single-permission launcher is used on Q and above. On a grant the camera is launched
     * first and then the loading background is shown.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            onTakePicture()
            viewModel.showLoadingAnimBg(true)
        } else {
            // If the system still allows a rationale, it is shown and the user may ask again. Otherwise
            // the prompt will no longer appear, so the user is pointed to app settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showToast(R.string.giveСameraPermission)
            } else {
                showPermisionDialog()
            }
        }
    }
    private val oldPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // This launcher covers M up to Q. The camera opens only if no permission came back denied.
        // An empty result map contains no false, so it also counts as granted.
        if (!it.values.contains(false)) {
            onTakePicture()
            viewModel.showLoadingAnimBg(true)

        } else {
            // If a rationale may still be shown for the requested permissions, a toast asks for
            // them again. Otherwise the settings dialog is offered.
            if (shouldRationale(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )) {
                showToast(R.string.giveСameraPermission)
            } else {
                showPermisionDialog()
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun showPermisionDialog() {
        // The permission callback can arrive when the fragment is no longer attached. In that
        // state requireContext and requireActivity would throw, so nothing is shown.
        if (isAdded) {
            MaterialAlertDialogBuilder(requireContext(),R.style.Widget_App_AlertDialog)
                    .setMessage(R.string.giveСameraPermission)
                    .setPositiveButton(R.string.open) { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package-scheme URI with this app's package name opens its details
                        // page in system settings, where the permission can be granted by hand.
                        val uri = Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        // Both dialog buttons re-enable confirm, so the user can retry after
                        // returning from settings or declining.
                        Utils.enable(binding.confirm,true)
                        startActivity(intent)
                        dialog.dismiss()
                    }.setNegativeButton(R.string.no) { dialog, which ->
                        Utils.enable(binding.confirm, true)
                        dialog.dismiss()
                    }.setOnDismissListener {

                    }.show()
        }
    }
}
