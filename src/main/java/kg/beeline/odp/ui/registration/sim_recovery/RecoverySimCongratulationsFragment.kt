/*
 * Final screen of a SIM recovery: plays the accepted-status animation, shows the request-sent
 * text, and closes the host activity when the user goes home.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentRecoverySimCongratulationsBinding

/**
 * The end of a SIM recovery: the request is sent; going back home closes the flow.
 */
class RecoverySimCongratulationsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it any earlier throws.
     */
    private lateinit var binding: FragmentRecoverySimCongratulationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecoverySimCongratulationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lottie.setAnimation(R.raw.status_accepted)
        binding.lottie.playAnimation()
        binding.congratulations.setText(R.string.reg_recovery_sent)
        // Finishes the whole activity rather than popping back, so its recovery screens go with
        // it.
        binding.gobackhome.setOnClick { requireActivity().finish() }
    }
}
