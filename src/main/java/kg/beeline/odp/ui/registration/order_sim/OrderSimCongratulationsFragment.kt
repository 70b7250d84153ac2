/*
 * Shows the final screen of the SIM order flow. It fills one text view with the pickup address
 * taken from the shared ObtainingMethodVM and another with a fixed HTML subtitle. In night mode,
 * both texts get the same colour-code swap before being rendered as HTML. System back presses are
 * ignored, and the go-back button finishes the whole host activity.
 */
package kg.beeline.odp.ui.registration.order_sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.address
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentOrderSimCongratulationsBinding
import kg.beeline.odp.ui.registration.order_sim.obtain_method.ObtainingMethodVM
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OrderSimCongratulationsFragment :
    BaseFragment<ObtainingMethodVM, FragmentOrderSimCongratulationsBinding>() {

    private val prefs: SharePrefs by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentOrderSimCongratulationsBinding.inflate(inflater, container, false)

    /**
     * Scoped to the activity, so this fragment reads the same pickAddress that other screens of
     * the activity set.
     */
    override val vm: ObtainingMethodVM by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubText()

        setupViewers()
        setupObservers()

        // The callback is enabled and bound to viewLifecycleOwner, so back presses do nothing
        // while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //do nothing
            }
        })
    }

    private fun setupObservers() {
        vm.pickAddress.observe(viewLifecycleOwner) {
            // With no stored language, the text view keeps its current text.
            prefs.lang?.let { lang ->

                it!!

                // The address is rendered for the stored language and inserted into the HTML
                // string resource.
                var text = getString(R.string.perpickupaddress, it.address(lang))
                // Lighten the dark text colour in the HTML for night mode
                if (prefs.nightMode == MODE_NIGHT_YES) {
                    text = text.replace("121212", "FFFFFF")
                }
                binding.text.text = Utils.useHtml(text)
            }
        }
    }

    private fun setupViewers() {
        binding.gobackhome.setOnClick {
            requireActivity().finish()
        }
    }

    private fun setSubText(){
        var text=getString(R.string.per_finish_exp)
        if (prefs.nightMode == MODE_NIGHT_YES){
            // Same swap as in setupObservers, so both texts match in night mode.
            text=text.replace("121212", "FFFFFF")
        }
        binding.text2.text = Utils.useHtml(text)
    }
}
