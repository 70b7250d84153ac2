/*
 * Runs the selfie step of registration and handles what the capture SDK sends back. Tapping the
 * next button logs an analytics event and posts a selfie-only SDK start request on the shared
 * registration event stream, and the outcome is read from that same stream. A failure shows its
 * message and closes the activity. A result with a selfie marks the selfie status true, returns to
 * the steps screen and passes the image on. A result without one shows a toast and marks the
 * status false.
 */
package kg.beeline.odp.ui.registration.tunduk

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.databinding.TundukScanFaceFragmentBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineGraphicFieldType

class SelfieFragment : BaseFragment<RegistrationVM, TundukScanFaceFragmentBinding>() {
    /**
     * Both view models are activity-scoped, so the event stream and the selfie status are shared
     * with the other registration screens and outlive this fragment.
     */
    override val vm: RegistrationVM by activityViewModel()
    private val tundukVM: TundukVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TundukScanFaceFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupViews()
    }

    private fun setupViews() {
        binding.btnNext.setOnClick {
            analytics.logEvent("pers_tunduk_photo")
            // subscribeToLiveData reads this same event value for the OnGetSKDResult and
            // OnGetSKDFailure outcomes.
            vm.event.value = RegistrationEvent.StartSDKInfocom(BeelineEntryMode.SelfieOnly)
        }
    }

    private fun subscribeToLiveData() {
        vm.event.observe(viewLifecycleOwner) {
            // There is no else branch, so other events, including the StartSDKInfocom posted on
            // click, are ignored here.
            when (it) {
                is RegistrationEvent.OnGetSKDResult -> handleResult(it.data)
                is RegistrationEvent.OnGetSKDFailure -> {
                    showToast(it.msg)
                    activity?.finish()
                }
            }
        }
    }

    private fun handleResult(result: BeelineResult) {
        // The also block runs only for a non-null bitmap, and run returns null, so selfieImage is
        // null whenever no selfie came back.
        val selfieImage =
            result.getGraphicFieldImageByType(BeelineGraphicFieldType.Selfie)?.also {
                tundukVM.setSelfieStatus(true)
                // Passing false keeps tundukRegistrationStepsFragment on the back stack, so it
                // becomes the visible screen.
                findNavController().popBackStack(R.id.tundukRegistrationStepsFragment, false)
            } ?: kotlin.run {
                showToast(R.string.take_face_photo, true)
                tundukVM.setSelfieStatus(false)
                null
            }

        // The single selfie image feeds both the PHOTO and FACE document sides. Nothing is sent
        // when it is absent. The FACE save recycles the bitmap it gets, so it gets its own copy.
        selfieImage?.let {
            vm.getDocUri(it, DocSide.PHOTO)
            vm.getDocUri(it.copy(Bitmap.Config.ARGB_8888, false), DocSide.FACE)
        }
    }
}
