/*
 * Shows a bottom sheet listing regions and hands the Russian name of the tapped region to a
 * callback from the caller. The companion `show` sets `regions` and `action` on a new instance
 * before showing it. `setupSheet` then fills the adapter in the stored language, or "ru" if none
 * is stored, and dismisses the sheet after a click.
 */
package kg.beeline.odp.ui.registration.registration.subscription_agreement.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.databinding.RegionBottomSheetBinding
import kg.beeline.odp.ui.registration.adapter.CityAdapter
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.android.ext.android.inject

class RegionBottomSheet : BaseBottomSheet<RegionBottomSheetBinding>() {

    private val prefs by inject<SharePrefs>()

    private lateinit var regions: List<RegionDTO>
    private lateinit var action: (String) -> Unit

    private val adapter: CityAdapter = CityAdapter()

    override fun setupSheet() {
        // Both lateinit fields are set only through `show`, so a sheet built any other way, such
        // as one the system recreates, would throw on first access. This check closes the sheet
        // instead.
        if (!kotlin.run { this::action.isInitialized } || !kotlin.run { this::regions.isInitialized }) {
            dismiss()
            return
        }
        binding.recyclerView.adapter = adapter
        adapter.refresh(regions, prefs.lang ?: "ru")
        adapter.regionClickListener {
            // The callback always gets the `ru` field, whatever language the list is shown in.
            action(it.ru)
            dismiss()
        }
    }

    override fun createSheet(inflater: LayoutInflater) =
        RegionBottomSheetBinding.inflate(inflater)

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            regions: List<RegionDTO>,
            action: ((String) -> Unit)
        ) {
            RegionBottomSheet().apply {
                this.regions = regions
                this.action = action
                show(fragmentManager, "")
            }
        }
    }
}
