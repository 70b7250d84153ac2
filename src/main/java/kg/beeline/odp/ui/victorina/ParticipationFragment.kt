package kg.beeline.odp.ui.victorina

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentVictorinaParticipationBinding
import kg.beeline.odp.model.event.VictorinaEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Start of the quiz for a subscriber who does not take part yet: accepting the rules enables the
 * button, and once the participation request is done the quiz opens.
 */
class ParticipationFragment : BaseFragment<VictorinaVM, FragmentVictorinaParticipationBinding>() {

    override val vm: VictorinaVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVictorinaParticipationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnParticipate.isEnabled = cbRules.isChecked
            cbRules.setOnCheckedChangeListener { _, isChecked -> btnParticipate.isEnabled = isChecked }
            btnParticipate.setOnClick { vm.participate() }
        }
        vm.event.observe(viewLifecycleOwner) {
            if (it is VictorinaEvent.OnSuccessParticipation)
                findNavController().navigate(ParticipationFragmentDirections.toVictorina())
        }
    }
}
