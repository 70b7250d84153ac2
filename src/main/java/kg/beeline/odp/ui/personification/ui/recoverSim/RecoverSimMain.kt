/*
 * Shows the entry screen for restoring a SIM, where the user picks a physical SIM or an eSIM, or
 * opens a help dialog for either. The fragment shares two activity-scoped view models. It sends
 * analytics events through PersonificationViewModel. Through RecoverVM it passes the blur flag and
 * the dialog type to the dialog destination. The same RecoverVM blur flag comes back through an
 * observer that blurs or restores this screen. The flags are set before each navigation, so the
 * dialog finds them already in place.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.euicc.EuiccManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentRecoversimBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.registration.custom.BlurView
import kg.beeline.odp.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecoverSimMain : Fragment() {
    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView returns the
     * same root each time it runs.
     */
    private val binding by lazy { FragmentRecoversimBinding.inflate(layoutInflater) }
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    /**
     * Scoped to the activity, so the recovery dialog reads the same blur and eSIM values written
     * here.
     */
    private val vm by sharedViewModel<RecoverVM>()
    /**
     * Looked up only on first use, which happens inside the API 28 branch of the eSIM click.
     */
    private val mgr by lazy { requireContext().getSystemService(Context.EUICC_SERVICE) as EuiccManager }
    private val blurView: BlurView by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setAnalytics("view_recover_sim_main")
        binding.back.setOnClick { requireActivity().finish() }
        // Back press finishes the whole activity, matching the back button; the callback is
        // removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })

        binding.simCardHelp.setOnClick {
            // Both values are written before navigating so the dialog already sees them; false
            // asks for the physical SIM help.
            vm.setToggleBlur(true)
            vm.isDialogESim(false)
            Utils.navigate(
                this,
                RecoverSimMainDirections.actionRecoverSimMainToRecoveryDialog()
            )
        }
        binding.esimCardHelp.setOnClick {
            vm.setToggleBlur(true)
            vm.isDialogESim(true)
            Utils.navigate(
                this,
                RecoverSimMainDirections.actionRecoverSimMainToRecoveryDialog()
            )
        }
        // The false argument tells the number screen that a physical SIM is being restored.
        binding.simCard.setOnClick {
            viewModel.setAnalytics("selected_recover_sim_card")
            Utils.navigate(
                this,
                RecoverSimMainDirections.actionRecoverSimMainToRecoverSimNumber(false)
            )
        }
        binding.eSim.setOnClick {
                // Navigation happens only on API 28 or later with an enabled eSIM manager; every
                // other case shows the unsupported toast.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mgr?.let { manager ->
                        if (!manager.isEnabled) showEsimToast()
                        else {
                            viewModel.setAnalytics("selected_recover_eSim")
                            Utils.navigate(
                                this,
                                RecoverSimMainDirections.actionRecoverSimMainToRecoverSimNumber(true)
                            )
                        }
                    } ?: showEsimToast()
                } else showEsimToast()
        }
        setupObservers()
    }

    /**
     * Disables the eSIM option for 1000 ms, re-enabling it from the main looper, while the
     * unsupported message shows.
     */
    private fun showEsimToast() {
        binding.eSim.isEnabled = false
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            binding.eSim.isEnabled = true
        }, 1000)
        toast(R.string.esimnotsupported)
    }

    private fun setupObservers() {
        vm.toggleBlur.observe(viewLifecycleOwner) {
            toggleBlur(it)
        }
    }

    /**
     * Blurring draws a snapshot of the coordinator as the frame's foreground and hides the app bar
     * and scroll view; a null snapshot leaves no foreground.
     */
    private fun toggleBlur(isBlur: Boolean) {
        if (!isBlur)
            binding.frame.foreground = null
        else {
            val b = blurView.blur(binding.coordinator)
            binding.frame.foreground = b?.let { BitmapDrawable(resources, it) }
        }
        binding.frame.isVisible = isBlur
        binding.appBar.isVisible = !isBlur
        binding.scrollView.isVisible = !isBlur
    }
}
