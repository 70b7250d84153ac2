/*
 * Shows the last screen of the personification flow, where the user can close the host activity or
 * open a PDF whose URI is held in SignViewModel. Both view models are activity-scoped through
 * Koin, so an earlier step must have set pdfUri. Failures to open the PDF are reported through
 * PersonificationViewModel's error message.
 */
package kg.beeline.odp.ui.personification.ui.finish

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.UserRegFinishBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.sign.SignViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserRegistrationFinish : BackPressFragment() {

    private lateinit var binding: UserRegFinishBinding
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    /**
     * Activity-scoped, so it holds the same pdfUri that earlier screens of the flow wrote.
     */
    private val sign by sharedViewModel<SignViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = UserRegFinishBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewers()

        viewModel.setAnalytics("view_personification2_finished")
    }

    private fun setupViewers() {
        binding.goBackHome.setOnClick {
            // Ends the whole host activity, not just this fragment; nothing happens if the
            // fragment is detached.
            activity?.finish()
        }

        binding.pdf.setOnClick {
            onOpenPdf()
        }
    }

    private fun onOpenPdf() {
        try {
            // A null URI returns quietly with no error message.
            val pdfUri = sign.pdfUri ?: return

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(pdfUri, "application/pdf")
            // Lets the viewer app read a content URI it does not own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The viewer is not kept in the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            // No installed app handles the application/pdf type.
            val error = getString(R.string.error_app_not_found)
            viewModel.setErrorMessage(error)
            Log.e("SignFragment", "onOpenPdf Exception:", e)
        } catch (e: Exception) {
            // Any other failure gets the generic PDF error instead.
            val error = getString(R.string.error_pdf)
            viewModel.setErrorMessage(error)
            Log.e("SignFragment", "onOpenPdf Exception:", e)
        }
    }

    /**
     * The empty body means this fragment takes no action on back press, so goBackHome is the exit
     * it offers.
     */
    override fun onBackPressed() {
        // NOP
    }
}
