/*
 * Shows the closing screen of a flow with two HTML-formatted texts and a button that restarts
 * MainActivity in a fresh task. One text is fixed; the other is built from the pickup address held
 * by a view model shared with the host activity. Both texts get the same night-mode substitution
 * before being rendered through Utils.useHtml. Back presses are swallowed while the view exists.
 */
package kg.beeline.odp.ui.personification.ui.finish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.address
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FinsihFragmentBinding
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.personification.ui.obtainingmethod.ObtainingMethodViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FinishFragment : Fragment() {
    private lateinit var binding: FinsihFragmentBinding
    private val prefs: SharePrefs by inject()
    /**
     * Scoped to the activity, so pickAddress carries whatever an earlier screen of the same
     * activity set.
     */
    private val obtainingMethodViewModel by sharedViewModel<ObtainingMethodViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FinsihFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubText()
        setupViewers()
        setupObservers()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // enabled it consumes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigation is disabled on this screen.
                }
            })
    }

    private fun setupObservers() {
        obtainingMethodViewModel.pickAddress.observe(viewLifecycleOwner) { dto ->
            prefs.lang?.let {
                var str = getString(R.string.perpickupaddress, dto.address(it))
                if (prefs.nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
                    // The substitution runs before useHtml, so the HTML parser sees the replaced
                    // string.
                    str = str.replace("121212", "FFFFFF")
                }
                binding.text.text = Utils.useHtml(str)
            }
        }
    }

    private fun setupViewers() {
        binding.gobackhome.setOnClick {
            startActivity(
                Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity?.finish()
        }
    }

    private fun setSubText() {
        var str = getString(R.string.per_finish_exp)
        if (prefs.nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            str = str.replace("121212", "FFFFFF")
        }
        binding.text2.text = Utils.useHtml(str)
    }
}
