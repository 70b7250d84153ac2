/*
 * Bottom sheet that lets the user pick a new set of powers for a tariff. show stores the
 * composition and callback on a fresh instance, and setupViews reads them. setupViews marks the
 * powers that are already connected, lists them first, and hands them to the adapter in
 * change-powers mode. Every switch change checks again whether the confirm button may be enabled,
 * and confirming passes the selected service codes to the callback before closing.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetDigitalPowersBinding
import kg.beeline.odp.ui.tariff.details.PowerComposition
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.NotConnectedPowersRV
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.OnPowerSwitchChangeListener

class ChangePowersBottomSheet: BottomSheetDialogFragment(), OnPowerSwitchChangeListener {

    private val binding by lazy { BottomSheetDigitalPowersBinding.inflate(layoutInflater) }

    /**
     * The adapter reports switch changes back to this sheet through onSwitchChange.
     */
    private val adapter = NotConnectedPowersRV(this)

    private lateinit var composition: PowerComposition
    private lateinit var onSuperpowersChange: (List<String>) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Recreated by the system without show(), the sheet has no composition and closes itself.
        if (!::composition.isInitialized) {
            dismiss()
            return
        }
        // A missing container or count gives 0, and that value also goes into the instruction
        // text.
        val maxPowersCount = composition.tariff.powers_container?.max_powers_count ?: 0

        binding.rvPowers.adapter = adapter

        binding.textChangePowers.text = getString(R.string.change_powers_instructions, maxPowersCount)

        val powers = composition.tariff.powers_container?.powers

        val powersState = composition.powersState
        // Mark powers that are already connected; others keep their current state
        powers?.forEach { power ->
            if (powersState?.currentSuperPowers?.any { it == power.service_code } == true) {
                power.isSelected = true
            }
        }

        // sortedByDescending puts true before false and keeps the original order within each
        // group, so connected powers come first.
        val sortedPowers = powers?.sortedByDescending { it.isSelected }

        adapter.setPowers(powers = sortedPowers ?: listOf(), maxPowersCount = maxPowersCount, isChangePowersMode = true)

        binding.btnConfirm.setOnClick {
            // A null service code becomes an empty string, so the list keeps one entry for each
            // selected power.
            val superPowers = adapter.selectedPowers.map { it.service_code ?: "" }
            onSuperpowersChange.invoke(superPowers)
            dismiss()
        }
    }

    override fun onSwitchChange(isActive: Boolean, position: Int) {
        val maxPowersCount = composition.tariff.powers_container?.max_powers_count ?: 0

        val currentPowers = composition.powersState?.currentSuperPowers ?: emptyList()
        val newPowers = adapter.selectedPowers.filter { it.isSelected }.map { it.service_code }

        // Confirm is enabled only when exactly maxPowersCount powers are selected and at least one
        // of them is not already connected. For example, with current [a, b] and a max of 2,
        // selecting [a, b] keeps it disabled, while selecting [a, c] enables it.
        binding.btnConfirm.isEnabled = !currentPowers.containsAll(newPowers) && newPowers.size == maxPowersCount
    }

    companion object {
        fun show(
            composition: PowerComposition,
            fragmentManager: FragmentManager,
            function: (List<String>) -> Unit
        ){
            // composition and the callback are set on the instance before show(), and setupViews
            // reads them; a sheet recreated without them closes itself.
            val digitalPowersDialog = ChangePowersBottomSheet()
            digitalPowersDialog.composition = composition
            digitalPowersDialog.onSuperpowersChange = function
            digitalPowersDialog.show(fragmentManager,null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.clearState()
    }
}
