/*
 * Runs the screen where the user enters a recipient phone number and enables a continue button
 * only while that number is valid. Typed text goes to the shared RecipientViewModel through
 * afterTextChanged. That view model publishes validity events, and the observer turns them into
 * the button's enabled state. Both view models come from sharedViewModel, so the entered number
 * stays with the activity rather than this fragment. Pressing the button navigates to the first
 * personification step.
 */
package kg.beeline.odp.ui.personification.ui.recipient

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import common.retrofit.result.EventObserver
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.RecipientFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecipientFragment : Fragment() {

    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val recipientViewModel: RecipientViewModel by sharedViewModel()
    private val prefs: SharePrefs by inject()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: RecipientFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecipientFragmentBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle(getString(R.string.recipient))

        // Closes any keyboard left open by the previous screen as this one appears.
        Utils.hideKeyboard(this)

        setRecipientText()
        setupViews()
        setupObservers()
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the view model lives on.
        recipientViewModel.isFieldsValid.observe(viewLifecycleOwner, EventObserver{
            binding.goPersonification.isEnabled = it
        })
    }

    private fun setupViews() {
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Fires after every edit, including pastes and deletions, so validity is recomputed
            // from the full current text each time.
            override fun afterTextChanged(s: Editable?) {
                recipientViewModel.setPhoneNumber(s)
            }
        })

        binding.goPersonification.setOnClick {
            Utils.navigate(this, RecipientFragmentDirections.actionRecipientToFirstStep())
        }

        // Returning true on Done consumes the action so only the keyboard is hidden, while false
        // lets other IME actions fall through to default handling.
        binding.editPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(this)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setRecipientText(){
        var text = getString(R.string.recipienttext)
        // When the stored nightMode value is 2, occurrences of 0094FF in the HTML string are
        // replaced with FFCD00 before rendering.
        if (prefs.nightMode == 2) text=text.replace("0094FF", "FFCD00")
        binding.recipientText.text = Utils.useHtml(text)
    }

    override fun onResume() {
        super.onResume()
        recipientViewModel.checkFieldsValid()
    }
}
