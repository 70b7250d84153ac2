/*
 * Bottom sheet for choosing a region. It asks the region view model shared with the activity to
 * supply regions and fills a city list from each result it observes. Tapping an entry passes that
 * entry's ru value to the shared address view model and closes the sheet. A failed load also
 * closes the sheet.
 */
package kg.beeline.odp.ui.personification.ui.sign.dialog

import android.view.LayoutInflater
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.databinding.RegionBottomSheetBinding
import kg.beeline.odp.ui.personification.adapter.CityAdapter
import kg.beeline.odp.ui.personification.ui.obtainingmethod.ObtainingMethodViewModel
import kg.beeline.odp.ui.personification.ui.sign.SignAddressVM
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.data.utils.SharePrefs
import common.retrofit.result.EventObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegionBottomSheet : BaseBottomSheet<RegionBottomSheetBinding>() {

    private val prefs: SharePrefs by inject()
    private val regionVM: ObtainingMethodViewModel by sharedViewModel()
    private val address: SignAddressVM by sharedViewModel()

    override fun createSheet(inflater: LayoutInflater): RegionBottomSheetBinding =
        RegionBottomSheetBinding.inflate(inflater)

    override fun setupSheet() {
        with(binding) {
            regionVM.setClickRegion()

            // The chosen value goes to the activity-scoped address view model, so the parent
            // screen can still read it after dismiss destroys this sheet.
            adapter.regionClickListener {
                address.setRegion(it.ru)
                dismiss()
            }

            recyclerView.adapter = adapter
        }
    }

    /**
     * Created with the sheet instance, so setupSheet and setupObservers use this one adapter.
     */
    val adapter = CityAdapter()

    override fun setupObservers() {
        regionVM.regions.observe(this, EventObserver {
            when (it.status) {
                // Both `!!` assertions throw if a SUCCESS result carries null data or no language
                // is stored in prefs.
                ResultStatus.SUCCESS -> adapter.refresh(it.data!!, prefs.lang!!)

                ResultStatus.ERROR -> dismiss()

                else -> Unit
            }
        })
    }
}
