/*
 * Shows the closing screen of a registration flow and logs an analytics event once its view is
 * created. One button finishes the host activity. The other logs an event and opens the view
 * model's contract URI as a PDF in an external viewer app. Failures to open it are reported as
 * toasts.
 */
package kg.beeline.odp.ui.registration.registration

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentRegistrationCongratulationsBinding
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegistrationCongratulationsFragment :
    BaseFragment<RegistrationVM, FragmentRegistrationCongratulationsBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares one RegistrationVM instance with that
     * activity's other fragments.
     */
    override val vm: RegistrationVM by activityViewModel()

    private val analytics: MyAnalyticsImpl by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewers()
        analytics.logEvent("view_personification2_finished")

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationCongratulationsBinding.inflate(inflater, container, false)

    private fun setupViewers() {
        binding.goBackHome.setOnClick {
            // This closes the whole host activity, not only this screen.
            requireActivity().finish()
        }
        binding.pdf.setOnClick {
            analytics.logEvent("pers_look_agreement")
            onOpenPdf()
        }
    }

    private fun onOpenPdf() {
        try {
            // If no contract URI is set, the tap does nothing and shows no toast.
            val fileUri = vm.contractUri ?: return

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, "application/pdf")
                // Lets the receiving app read this URI through the intent.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Keeps the viewer out of the back stack once the user leaves it.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // No installed app can handle a PDF view intent.
            showToast(R.string.error_app_not_found, true)
        } catch (ex: Exception) {
            showToast(R.string.error_pdf, true)
        }
    }
}
