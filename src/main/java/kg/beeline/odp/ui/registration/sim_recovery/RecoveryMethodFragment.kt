/*
 * Lets the user choose whether to recover a physical SIM or an eSIM, and opens the recovery form
 * with an isEsim flag. The eSIM path is taken only on Android P or later when the eUICC manager
 * reports it is enabled; otherwise a toast is shown. The help buttons set blur to true on the view
 * model and open RecoveryDialog. The view model is shared across the activity, and its blur
 * LiveData swaps the scroll view for a blurred snapshot frame.
 */
package kg.beeline.odp.ui.registration.sim_recovery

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
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentRecoveryMethodBinding
import kg.beeline.odp.ui.registration.custom.BlurView
import kg.beeline.odp.ui.registration.sim_recovery.dialog.RecoveryDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RecoveryMethodFragment :
    BaseFragment<SimRecoveryVM, FragmentRecoveryMethodBinding>() {
    private val analytics: MyAnalyticsImpl by inject()

    /**
     * Lazy, so the system service is looked up on the first eSIM tap, once the fragment is
     * attached; requireContext would throw before that.
     */
    private val mgr: EuiccManager by lazy {
        requireContext().getSystemService(Context.EUICC_SERVICE) as EuiccManager
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecoveryMethodBinding {
        return FragmentRecoveryMethodBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Scoped to the activity, so every fragment of that activity using activityViewModel gets this
     * same instance and its blur state.
     */
    override val vm: SimRecoveryVM by activityViewModel()

    private val blurView: BlurView by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_recover_sim_main")

        // Back press finishes the whole activity instead of popping the navigation stack. Tying it
        // to viewLifecycleOwner removes the callback when the view is destroyed.
        val back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)

        binding.simCardHelp.setOnClick {
            // Blur is switched on before the dialog opens; this fragment never sets it back to
            // false.
            vm.setToggleBlur(true)
            RecoveryDialog.start(childFragmentManager, false)
        }

        binding.esimCardHelp.setOnClick {
            vm.setToggleBlur(true)
            RecoveryDialog.start(childFragmentManager, true)
        }

        binding.simCard.setOnClick {
            analytics.logEvent("selected_recover_sim_card")
            findNavController().navigate(
                RecoveryMethodFragmentDirections.toRecoveryForm(
                    isEsim = false
                )
            )
        }

        binding.eSim.setOnClick {
            // EuiccManager.isEnabled is only reached on API 28 (P) or later; older devices go
            // straight to the toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mgr != null
                    && mgr.isEnabled
                ) {
                    analytics.logEvent("selected_recover_eSim")
                    findNavController().navigate(
                        RecoveryMethodFragmentDirections.toRecoveryForm(
                            isEsim = true
                        )
                    )
                } else showEsimToast()
            } else showEsimToast()
        }
        setupObservers()
    }

    private fun showEsimToast() {
        // Keep the eSIM card disabled for a second so repeated taps don't stack toasts
        binding.eSim.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.eSim.isEnabled = true
            },
            1_000
        )
        toast(
            R.string.esimnotsupported
        )
    }

    private fun setupObservers() {
        vm.toggleBlur.observe(viewLifecycleOwner) { toggleBlur(it) }
    }

    /**
     * With isBlur true, the coordinator is captured through blurView.blur and drawn as the frame's
     * foreground; a null bitmap leaves no foreground. The frame and the scroll view always get
     * opposite visibility, so only one is shown.
     */
    private fun toggleBlur(isBlur: Boolean) {
        with(binding) {
            frame.foreground = if (isBlur) {
                blurView.blur(coordinator)?.let { BitmapDrawable(resources, it) }
            } else {
                null
            }
            frame.setIsVisible(isBlur)
            scrollView.setIsVisible(!isBlur)
        }
    }
}
