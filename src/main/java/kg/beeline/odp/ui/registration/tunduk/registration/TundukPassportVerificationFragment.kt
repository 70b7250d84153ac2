/*
 * Shows the fetched digital passport as a PDF and lets the user confirm or cancel it. It shares
 * TundukVM with the activity, so the file and the status flags set on other screens are visible
 * here. Confirming records the passport as confirmed, then either goes back if the selfie already
 * succeeded or logs an analytics event and opens the selfie step.
 */
package kg.beeline.odp.ui.registration.tunduk.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.TundukPassportVerificationFragmentBinding
import kg.beeline.odp.ui.registration.tunduk.TundukVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TundukPassportVerificationFragment :
    BaseFragment<TundukVM, TundukPassportVerificationFragmentBinding>() {

    override val vm: TundukVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TundukPassportVerificationFragmentBinding {
        return TundukPassportVerificationFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        vm.digitalPassport.observe(viewLifecycleOwner) { pdfDoc ->
            binding.digitalDoc.fromFile(pdfDoc).load()
        }

        binding.btnCancel.setOnClick {
            // The inclusive pop also removes fillingTundukDataFragment, leaving the screen below
            // it.
            findNavController().popBackStack(R.id.fillingTundukDataFragment, true)
        }

        binding.btnNext.setOnClick {
            // This is set before either branch, so the shared view model records the confirmation
            // whichever way navigation goes.
            vm.setDigitalPassportStatus(isConfirmed = true)

            if (vm.isSelfieSuccess()) {
                findNavController().popBackStack()
            } else {
                analytics.logEvent("pers_tunduk_passport")

                val action = TundukPassportVerificationFragmentDirections.passportVerificationToSelfie()
                findNavController().navigate(action)
            }
        }
    }
}
